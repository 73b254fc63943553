/*
 * Loads the summon home's entry layout and, through separate calls, the user's ongoing order of
 * each of the three kinds, passing each payload to its own view callback. The three order loads
 * differ only in the type code they send and the callback they reach. Each reads the user id and
 * token from the application's current user at the moment it is called.
 */
package app.order.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * The summon home: its entry layout and the user's ongoing orders. Order types: 1 pub, 2 voice,
 * 0 text summon.
 */
public class ChatSummonPresenter extends BaseClubPresenter<ChatSummonView> {

    /**
     * Type codes sent to the server to choose which kind of ongoing order comes back.
     */
    public static final int TYPE_SUMMON = 0;
    public static final int TYPE_PUB = 1;
    public static final int TYPE_VOICE = 2;

    public void loadHomeLayout() {
        request(apiService.getHomeLayout(), t -> view.onHomeLayoutLoaded(t.getData()));
    }

    public void loadSummonOrder() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        request(apiService.getOngoingChatOrder(userInfo.getUserId(), userInfo.getToken(), TYPE_SUMMON),
                t -> view.onSummonOrderLoaded(t.getData()));
    }

    public void loadVoiceOrder() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        request(apiService.getOngoingChatOrder(userInfo.getUserId(), userInfo.getToken(), TYPE_VOICE),
                t -> view.onVoiceOrderLoaded(t.getData()));
    }

    public void loadPubOrder() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        request(apiService.getOngoingChatOrder(userInfo.getUserId(), userInfo.getToken(), TYPE_PUB),
                t -> view.onPubOrderLoaded(t.getData()));
    }
}
