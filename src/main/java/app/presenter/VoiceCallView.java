/*
 * Callbacks that VoiceCallPresenter uses for user details, the public profile, the in-progress
 * voice order, forwarding results tied to their original event, and the channel id once the voice
 * call is over.
 */
package app.presenter;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import com.norviza.clubprogram.base.view.BaseView;

public interface VoiceCallView extends BaseView {
    void onUserDetail(UserData data, boolean result);

    void onVoiceOrderDetail(VoiceOrderData data);

    void showUserInfo(PubUserInfoBean data);

    void onForwardCallMessageSuccess(BaseEvent event);

    void onForwardCallMessageFail(BaseEvent event);

    void onVoiceOverSuccess(String channelId);
}
