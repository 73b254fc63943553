/*
 * Loads the friend list for a given target id and gives it to a FriendListView as one flat list of
 * string ids, or as an error message. The request runs on the RxJava io scheduler and reports back
 * on the Android main thread, with the subscription registered through addDisposable.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.FriendListData;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class FriendListPresenter extends BasePresenter<FriendListView> {

    /**
     * targetId is passed straight to getFriendList; ChatListPresenter calls the same endpoint with
     * null.
     */
    public void loadFriends(Long targetId) {
        addDisposable(
                apiService.getFriendList(targetId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData<FriendListData>>(view) {
                            @Override
                            public void onNext(BaseData<FriendListData> data) {
                                super.onNext(data);
                                // Drops the result when the view was detached during the request.
                                if (view == null) {
                                    return;
                                }
                                if (data.getCode() == 1) {
                                    // Close, normal and public friends are appended in that order,
                                    // with no deduplication. For example close [5], normal [] and
                                    // public [8] give ["5", "8"].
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
                                    view.showFriendIds(friendIds);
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
                                // Any transport failure shows the same fixed message rather than
                                // the throwable's details.
                                view.showError("删除失败");
                            }
                        })
        );
    }
}
