/*
 * Callbacks for a voice submission. isRequestCancelled lets the presenter drop results once the
 * page is closed.
 */
package n8;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * 提交语音认证的结果。
 */
public interface VoiceView extends BaseView {
    void onSubmitSuccess();

    void showErrorMessage(String msg);

    /**
     * 页面已关闭时为 true，结果不再回调。
     */
    boolean isRequestCancelled();

    void onRequestFinished(boolean success);
}
