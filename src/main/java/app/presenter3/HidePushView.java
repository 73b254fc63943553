/*
 * Lets HidePushPresenter set the on-screen hide-push switch once an update response arrives.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

// 隐藏推送消息视图接口
public interface HidePushView extends BaseView {
    void setHidePushState(boolean enabled); // 设置推送状态
}
