/*
 * Drives the chat list screen. It fetches the friend list and the recommended live streams from
 * apiService, reads conversations from the shared ConversationCache, and hands each result to a
 * ChatListView. Network requests run on the RxJava io scheduler, and their callbacks run on the
 * Android main thread, so every view call from them happens on the UI thread. Each subscription is
 * passed to addDisposable from BasePresenter. Conversation loading is synchronous and keeps the
 * last list in a field, and removeConversationListener detaches a listener from the chat client
 * only when one is set.
 */
package app.presenter;

import com.daltelix.chat.AdapterClient;
import com.daltelix.wrapper.AdapterConversationListener;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.FriendListData;
import com.norviza.clubprogram.entiy.LiveInfoData;
import com.norviza.clubprogram.entiy.LocalConversationBean;

import app.chat.ConversationCache;
import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChatListPresenter extends BasePresenter<ChatListView> {
    /**
     * Holds the list last handed to the view by loadConversations; each call replaces it rather
     * than merging into it.
     */
    private List<LocalConversationBean> conversations = new ArrayList<>();
    /**
     * Stays null until assigned; removeConversationListener checks for null before detaching it
     * from the chat manager.
     */
    private AdapterConversationListener conversationListener;

    /**
     * Requests the friend list with a null target and flattens its three groups into one id list;
     * isRefresh is passed through unchanged to showFriendIds.
     */
    public void loadFriends(boolean isRefresh) {
        addDisposable(
                apiService.getFriendList(null)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                            @Override
                            public void onNext(BaseData<FriendListData> data) {
                                super.onNext(data);
                                // The view may have been detached while the request was in flight,
                                // so the result is dropped when it is null.
                                if (view == null) {
                                    return;
                                }
                                // A code of 1 marks success; any other code shows the server's
                                // message instead.
                                if (data.getCode() == 1) {
                                    // Ids keep group order: close friends first, then normal, then
                                    // public. For example close [7], normal [3, 9] and public []
                                    // give ["7", "3", "9"]. An id found in more than one group is
                                    // added once per group.
                                    List<String> friendIds = new ArrayList<>();
                                    for (ContactMemberData item : data.getData().getCloseFriends()) {
                                        friendIds.add(String.valueOf(item.getUserId()));
                                    }
                                    for (ContactMemberData item : data.getData().getNormalFriends()) {
                                        friendIds.add(String.valueOf(item.getUserId()));
                                    }
                                    for (ContactMemberData item : data.getData().getPubFriends()) {
                                        friendIds.add(String.valueOf(item.getUserId()));
                                    }
                                    view.showFriendIds(friendIds, isRefresh);
                                } else {
                                    view.showError(data.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                if (view == null) {
                                    return;
                                }
                                // Any transport failure shows this fixed message, not the
                                // throwable's details.
                                view.showError("删除失败");
                            }
                        })
        );
    }

    /**
     * Only a successful response (code 1) reaches the view; other codes and errors leave the live
     * list as it was.
     */
    public void loadLiveList() {
        addDisposable(
                apiService.getRecommendedLiveStreamList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData<List<LiveInfoData>>>(view) {
                            @Override
                            public void onNext(BaseData<List<LiveInfoData>> data) {
                                super.onNext(data);
                                if (view == null) {
                                    return;
                                }
                                if (data.getCode() == 1) {
                                    view.showLiveList(data.getData());
                                }
                            }
                        })
        );
    }

    /**
     * Reads from the cache on the calling thread and updates the view at once. isReverseOrder
     * chooses the cache's sorted list; otherwise the plain list is used.
     */
    public void loadConversations(boolean isClearUnRead, boolean isReverseOrder) {
        if (isReverseOrder) {
            conversations = ConversationCache.getInstance().getSortedConversations(false);
        } else {
            conversations = ConversationCache.getInstance().getConversations(false);
        }
        // This call has no null check on view, unlike the network callbacks, so loadConversations
        // must only be called while a view is attached.
        view.showConversations(conversations);
    }

    public void removeConversationListener() {
        if (conversationListener != null) {
            AdapterClient.getInstance().chatManager().removeConversationEventListener(conversationListener);
        }
    }
}
