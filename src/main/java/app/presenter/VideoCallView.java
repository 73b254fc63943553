/*
 * Callbacks that VideoCallPresenter uses for user details, the in-progress order, forwarding
 * results keyed by their original event, and the channel id of an ended call.
 */
package app.presenter;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;

import com.norviza.clubprogram.base.view.BaseView;

public interface VideoCallView extends BaseView {
    void onUserDetail(UserData data, boolean result);

    void showVideoOrder(VideoOrderData data);

    void onForwardCallMessageSuccess(BaseEvent event);

    void onForwardCallMessageFail(BaseEvent event);

    void onCallEnded(String channelId);
}
