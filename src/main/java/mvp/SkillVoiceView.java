/*
 * Receives the submit result; dismissLoading defaults to the base view's dismissProgress.
 */
package mvp;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * 达人语音认证弹窗：录好的语音上传后提交审核。
 */
public interface SkillVoiceView extends BaseView {

    void onSkillVoiceSubmitted();

    default void dismissLoading() {
        dismissProgress();
    }
}
