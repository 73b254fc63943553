/*
 * Loads the forwarding-platform status and the friend list, each on the io scheduler with results
 * on the main thread. For contacts it picks one of three lists by friend type and copies it. It
 * then tags each entry with an index letter taken from its nickname and sorts the copy before
 * giving it to the view.
 */
package presenter;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.FriendListData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import api.ApiObserver;
import contract.ContactView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 通讯录：friendType 1 亲友，2 好友，3 小酒馆；platformId 为代收平台（null 为本平台）。
 * 列表按昵称首字母排序，不是字母的归在 "#"。
 */
public class ContactPresenter extends BasePresenter<ContactView> {

    public void loadPlatformStatus() {
        addDisposable(apiService.getForwardPlatformStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformStatusData>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformStatusData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Data is shown only when the code is 1 and data is present; anything else
                        // shows the server's message.
                        if (data.getCode() == 1 && data.getData() != null) {
                            view.showPlatforms(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * refreshLayout is stopped on every reply and every error, before the view null check, so it
     * must not be null.
     */
    public void loadContacts(final SwipeRefreshLayout refreshLayout, final int friendType, Long platformId) {
        addDisposable(apiService.getFriendList(platformId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                    @Override
                    public void onNext(BaseData<FriendListData> data) {
                        super.onNext(data);
                        refreshLayout.setRefreshing(false);
                        if (view == null) {
                            return;
                        }
                        // A failed code or missing data shows the message and leaves the current
                        // list unchanged.
                        if (data.getCode() != 1 || data.getData() == null) {
                            view.showToast(data.getMsg());
                            return;
                        }
                        // Type 1 picks close friends and type 2 normal friends; any other value
                        // falls through to the pub list.
                        List<ContactMemberData> source = friendType == 1 ? data.getData().getCloseFriends()
                                : friendType == 2 ? data.getData().getNormalFriends() : data.getData().getPubFriends();
                        // Copying keeps the response's own list out of the sort, and a null list
                        // becomes an empty one, so the view is shown an empty contact list.
                        List<ContactMemberData> contacts = source == null ? new ArrayList<ContactMemberData>() : new ArrayList<>(source);
                        for (ContactMemberData contact : contacts) {
                            contact.setLetter(letterOf(contact.getNickname()));
                        }
                        // Runs after every letter is set, using the ordering that
                        // ContactMemberData itself defines.
                        Collections.sort(contacts);
                        view.showContacts(contacts);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Only the refresh indicator is reset on error; the view gets no callback
                        // here.
                        refreshLayout.setRefreshing(false);
                    }
                }));
    }

    /**
     * Maps a nickname to its index letter: "bob" gives "B", while "小明" or "7up" gives "#", and so
     * does a null or empty nickname.
     */
    private static String letterOf(String nickname) {
        if (nickname == null || nickname.isEmpty()) {
            return "#";
        }
        // Locale.ROOT keeps uppercasing independent of the device language, so "i" always becomes
        // "I" and passes the A–Z check.
        String first = nickname.substring(0, 1).toUpperCase(Locale.ROOT);
        return first.charAt(0) >= 'A' && first.charAt(0) <= 'Z' ? first : "#";
    }
}
