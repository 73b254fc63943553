/*
 * Callbacks the call screen receives: when the call ends, and when the user data and the voice
 * order data arrive.
 */
package mvp;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

/**
 * 来电页面（CallActivity）的回调
 */
public interface CallView extends BaseView {
    void onCallEnded();

    void onUserInfoLoaded(UserData detailInfo);

    void onVoiceOrderLoaded(VoiceOrderData data);
}
