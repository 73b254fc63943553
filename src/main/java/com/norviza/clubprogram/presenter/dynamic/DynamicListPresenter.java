/*
 * Loads one user's profile and then their dynamics, and sends actions such as deleting the friend,
 * adding remarks, praising and rewarding. Every call goes through request, which subscribes on an
 * IO thread, observes on the main thread and registers the disposable. Every result check goes
 * through succeeded. A successful loadUserInfo resets the time cursor and immediately chains
 * loadDynamicList, so the first page follows the profile without the view asking for it.
 */
package com.norviza.clubprogram.presenter.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

import api.ApiObserver;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 俱乐部版个人资料页。loadUserInfo 记下目标用户，之后的动态分页、删好友都针对这个用户；
 * 动态按时间分页，下一页从上一页最后一条的 topTimestamp 开始（"0" 为第一页）。
 */
public class DynamicListPresenter extends BasePresenter<DynamicListContract.View> implements DynamicListContract.Presenter {

    /**
     * Set at the start of loadUserInfo, before any response arrives, and read later by
     * loadDynamicList and deleteFriend.
     */
    private String targetId;
    /**
     * Cursor sent with the next dynamics request; the value "0" also marks that request as a
     * refresh.
     */
    private String topTimestamp = "0";

    /**
     * The one place where threading and disposal are applied, so each action supplies only its
     * observable and its observer.
     */
    private <T> void request(Observable<T> observable, ApiObserver<T> observer) {
        addDisposable(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Answers false and reports an expired login when the server says the token is no longer
     * valid; any other failure shows the server message.
     */
    private boolean succeeded(BaseData data) {
        // A null view counts as failure. This lets callers use view right after a true result, but
        // they must check it again before calling a failure callback.
        if (view == null) {
            return false;
        }
        if (data.getCode() == 1) {
            return true;
        }
        // Any message containing the substring token is treated as an expired login. A null
        // message goes to showToast.
        if (data.getMsg() != null && data.getMsg().contains("token")) {
            view.onTokenExpired();
        } else {
            view.showToast(data.getMsg());
        }
        return false;
    }

    @Override
    public void loadUserInfo(String targetId, SwipeRefreshLayout refreshLayout) {
        this.targetId = targetId;
        // The logged-in user's id and token come from the application object and are sent with the
        // request.
        UserInfo self = MyApplication.getInstance().getUserInfo();
        request(mModel.getUserDetail(self.getUserId(), self.getToken(), targetId), new ApiObserver<BaseData<UserData>>(view) {
            @Override
            public void onNext(BaseData<UserData> data) {
                super.onNext(data);
                // The spinner is stopped before the success check, so it stops on any server
                // answer.
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (succeeded(data)) {
                    // myself is decided on the device by comparing ids, not by a flag from the
                    // server.
                    view.onLoadUserInfoBack(data.getData(), self.getUserId().equals(targetId));
                    // The cursor is reset before loadDynamicList is chained, so that call requests
                    // the first page with refresh true. In the other order it would page on from
                    // the previous cursor.
                    topTimestamp = "0";
                    loadDynamicList();
                } else if (view != null) {
                    view.onLoadUserInfoFailed();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(false);
                }
                if (view != null) {
                    view.onLoadUserInfoFailed();
                }
            }
        });
    }

    @Override
    public void loadDynamicList() {
        if (targetId == null) {
            return;
        }
        // Captured before the request, so a later cursor update cannot change how this response is
        // shown.
        final boolean refresh = "0".equals(topTimestamp);
        UserInfo self = MyApplication.getInstance().getUserInfo();
        request(mModel.dynamicList(self.getUserId(), self.getToken(), targetId, topTimestamp),
                new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> data) {
                        super.onNext(data);
                        if (succeeded(data)) {
                            List<DynamicData> list = data.getData();
                            if (list == null) {
                                list = new ArrayList<>();
                            }
                            // Example: the first call sends "0" and receives three items, and the
                            // cursor becomes the third item's topTimestamp. The next call sends
                            // that value with refresh false. An empty page leaves the cursor
                            // unchanged, so asking again repeats the same request.
                            if (!list.isEmpty()) {
                                topTimestamp = list.get(list.size() - 1).getTopTimestamp();
                            }
                            view.onDynamicListBack(list, refresh);
                        } else if (view != null) {
                            view.onDynamicListFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onDynamicListFailed();
                        }
                    }
                });
    }

    @Override
    public void getUserBasicInfo() {
        request(mModel.getUserBasicInfo(), new ApiObserver<BaseData<UserInfo>>(view) {
            @Override
            public void onNext(BaseData<UserInfo> data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.setUserBasicInfo(data.getData());
                }
            }
        });
    }

    @Override
    public void talkRelation(String targetUserId) {
        // Success is reported to the view as onAttentionSuccess.
        request(mModel.talkRelation(targetUserId, 0), new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.onAttentionSuccess();
                }
            }
        });
    }

    @Override
    public void deleteFriend() {
        // Acts on the user stored by loadUserInfo, so it relies on that call having run first.
        request(mModel.deleteFriend(targetId), new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.onDeleteFriendSuccess();
                }
            }
        });
    }

    @Override
    public void applyJoinClubOpen(int clubId, String title) {
        request(mModel.applyJoinClubOpen(clubId, title), new ApiObserver<BaseData<ApplyData>>(view) {
            @Override
            public void onNext(BaseData<ApplyData> data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.onJoinClubSuccess(data.getData());
                }
            }
        });
    }

    @Override
    public void applyJoinClubNeedPhoto(int clubId, int type, String mediaPath) {
        request(mModel.applyJoinClubNeedPhoto(clubId, type, mediaPath), new ApiObserver<BaseData<String>>(view) {
            @Override
            public void onNext(BaseData<String> data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.onApplyJoinClubSuccess();
                }
            }
        });
    }

    @Override
    public void uploadPhoto(String photoUrl) {
        request(mModel.uploadPhoto(photoUrl), new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.onUploadPhotoSuccess();
                }
            }
        });
    }

    @Override
    public void praiseDynamic(String dynamicId, String userId) {
        request(mModel.likeDynamic(1, dynamicId), new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.onPraiseSuccess();
                }
            }
        });
    }

    @Override
    public void rewardDynamic(String dynamicId, int diamond, String targetId) {
        request(mModel.rewardDynamic(dynamicId, diamond), new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (succeeded(data)) {
                    view.onRewardSuccess();
                }
            }
        });
    }

    @Override
    public void userRemark(String targetId, String remark) {
        request(mModel.userRemark(targetId, remark), new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (succeeded(data)) {
                    // Echoes the remark that was passed in, not anything from the response.
                    view.onUserRemarkSuccess(remark);
                }
            }
        });
    }
}
