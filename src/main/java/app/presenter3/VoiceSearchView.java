/*
 * Callbacks for the voice search screen: the user list (null on failure), a sent message's
 * position, or a send error.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.base.view.BaseView;

import java.util.List;

// 语音搜索视图接口
public interface VoiceSearchView extends BaseView {
    void showVoiceSearchUsers(List<VoiceSearchUserBean> list);
    void onMessageSent(int position); // 发送消息
    void showSendError(String errorMessage); // 发送错误提示
}
