/*
 * Callbacks for a game screen: game details and matched users, each with its own failure method;
 * user and voice order details; the forwarding result for a call event, success or fail; and the
 * channel id once a voice call is over.
 */
package app.presenter;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface GameView extends BaseView {
    void onGetGameDetailSuccess(GameDetailData data);

    void onGetGameDetailFailed(String error);

    void onGetGameMatchGirlsSuccess(List<UserInfo> data);

    void onGetGameMatchGirlsFailed(String error);

    void onUserDetail(UserData data, boolean result);

    void onVoiceOrderDetail(VoiceOrderData data);

    void onForwardCallMessageSuccess(BaseEvent event);

    void onForwardCallMessageFail(BaseEvent event);

    void onVoiceOverSuccess(String channelId);
}
