/*
 * Callbacks that ChatListPresenter uses to push friend ids, live streams, conversations and error
 * messages to the chat list screen.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.LiveInfoData;
import com.norviza.clubprogram.entiy.LocalConversationBean;

import com.norviza.clubprogram.base.view.BaseView;

import java.util.List;

public interface ChatListView extends BaseView {
    void showFriendIds(List<String> ids, boolean isRefresh);

    void showLiveList(List<LiveInfoData> data);

    void showConversations(List<LocalConversationBean> conversations);

    void showError(String error);
}
