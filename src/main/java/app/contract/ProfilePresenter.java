/*
 * Presenter for a user profile screen. Each public method sends one apiService request on the io
 * scheduler, switches back to the Android main thread, and passes the reply to the attached
 * ProfileView, treating a response code of 1 as success. Every callback except the one in
 * clearRedPoint returns early when view is null, so a late reply updates nothing. refreshProfile
 * records the profile being viewed and resets paging, and on success it chains loadDynamics, which
 * reads that id and advances pageIndex. The current user's id and token come from the
 * MyApplication singleton, and loadSelfInfo and clearRedPoint also write back to state cached
 * there.
 */
package app.contract;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import app.event.RedPointClearedEvent;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class ProfilePresenter extends BasePresenter<ProfileView> {

    /**
     * Page counter for the dynamics list. While it is 1, the next successful loadDynamics tells
     * the view to replace the list; any higher value makes it append. refreshProfile resets it to
     * 1 and each successful load adds one.
     */
    private int pageIndex = 1;
    /**
     * Id of the profile being shown. refreshProfile sets it and loadDynamics passes it as the
     * target to getDynamicsByTime; it stays null until refreshProfile has run.
     */
    private String targetUserId;

    private int getPageIndex() {
        return pageIndex;
    }

    private void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Sends msg to the addTalkBlacklist endpoint. Code 1 calls view.onSuccess; any other code
     * shows the server message through showMessage. There is no onError override, so network
     * failures get only ApiObserver's own handling.
     */
    public void followUser(String msg) {
        addSubscription(apiService.addTalkBlacklist(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onSuccess();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Fetches the forward-platform status. type is not sent to the server; the callback captures
     * it and hands it back unchanged to showPlatformStatus with the data, while a non-1 code shows
     * a toast instead.
     */
    public void loadPlatformStatus(int type) {
        addSubscription(apiService.getForwardPlatformStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformStatusData>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformStatusData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showPlatformStatus(data.getData(), type);
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Requests gift info for msg. Only a code-1 reply reaches the view; any other code is dropped
     * without a message.
     */
    public void loadGiftInfo(String msg) {
        addSubscription(apiService.getBaseGiftInfo(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<BaseGiftInfoData>>(view) {
                    @Override
                    public void onNext(BaseData<BaseGiftInfoData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) view.showGiftInfo(data.getData());
                    }
                })
        );
    }

    /**
     * Same shape as loadGiftInfo, but for guard info: a non-1 code produces no view call.
     */
    public void loadGuardInfo(String msg) {
        addSubscription(apiService.getGuardInfo(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GuardInfoData>>(view) {
                    @Override
                    public void onNext(BaseData<GuardInfoData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showGuardInfo(data.getData());
                        }
                    }
                })
        );
    }

    /**
     * Reloads the logged-in user's own basic info, passing null as the third argument. On success
     * it copies only the diamond balance into MyApplication's cached UserData, saves that object
     * through updateUserData, and then hands the full reply to the view; the other cached fields
     * keep their old values.
     */
    public void loadSelfInfo() {
        addSubscription(apiService.getUserBasicInfo(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            UserData data1 = MyApplication.getInstance().getAllUserData();
                            data1.getUserInfo().setAssetDiamond(data.getData().getAssetDiamond());
                            MyApplication.getInstance().updateUserData(data1);

                            view.showSelfInfo(data.getData());
                        }
                    }
                })
        );
    }

    /**
     * Loads the UserData of the user named by msg, authenticated with the current user's id and
     * token; non-1 codes are ignored. Unlike refreshProfile, it neither records targetUserId nor
     * chains loadDynamics.
     */
    public void loadUserData(String msg) {
        UserInfo loginInfo = MyApplication.getInstance().getUserInfo();
        addSubscription(apiService.getUser(loginInfo.getUserId(), loginInfo.getToken(), msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showUserProfile(data.getData());
                        }
                    }
                })
        );
    }

    /**
     * Loads singer info for msg; only a code-1 reply reaches showSingerInfo.
     */
    public void loadSingerInfo(String msg) {
        addSubscription(apiService.getSingerInfo(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SingerInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<SingerInfoBean> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showSingerInfo(data.getData());
                        }
                    }
                })
        );
    }

    /**
     * Requests dynamics of targetUserId, so refreshProfile must have set it first; the view's
     * replace flag comes from pageIndex.
     */
    public void loadDynamics() {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        String currentUserId = user.getUserId();
        String token = user.getToken();
        addSubscription(apiService.getDynamicsByTime(currentUserId, token, targetUserId, "0", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            // The flag is read before the increment. Example: after
                            // refreshProfile, pageIndex is 1, so the first success passes
                            // replace=true and sets pageIndex to 2; a later call passes false and
                            // the view appends.
                            view.showDynamics(data.getData(), pageIndex == 1);
                            setPageIndex(getPageIndex() + 1);
                        } else {
                            view.showToast(data.getMsg());
                            view.showLoadError();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view == null) return;
                        view.showLoadError();
                    }
                })
        );
    }

    /**
     * Main refresh entry. It records userId as targetUserId and resets pageIndex to 1 before any
     * request, so the loadDynamics chained on success replaces the list for this profile. isSelf
     * compares the logged-in id with userId, so a null current id would throw
     * NullPointerException. The refreshLayout spinner is stopped on both the success and error
     * paths, but only while view is non-null.
     */
    public void refreshProfile(String userId, SwipeRefreshLayout refreshLayout) {
        targetUserId = userId;
        pageIndex = 1;

        UserInfo user = MyApplication.getInstance().getUserInfo();
        String currentUserId = user.getUserId();
        String token = user.getToken();

        boolean isSelf = currentUserId.equals(userId);

        addSubscription(apiService.getUser(currentUserId, token, userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        // The spinner stops before the code is checked, so it clears whether or
                        // not the profile loaded.
                        refreshLayout.setRefreshing(false);
                        if (data.getCode() == 1) {
                            view.showProfileWithFollow(data.getData(), isSelf);
                            // Dynamics load only after the profile has arrived, so a failed
                            // profile request leaves the dynamics list as it was.
                            loadDynamics();
                        } else {
                            view.showProfileLoadFailed();
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (view == null) return;
                        view.showProfileLoadFailed();
                        refreshLayout.setRefreshing(false);
                    }
                })
        );
    }

    /**
     * Sends msg to removeTalkBlacklist. Code 1 calls onOperationSuccess, not onSuccess as
     * followUser does; any other code shows the server message.
     */
    public void unfollowUser(String msg) {
        addSubscription(apiService.removeTalkBlacklist(msg)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onOperationSuccess();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * Resets the counters of type typeStr on the server, then mirrors the reset in MyApplication's
     * cached red-point list. This callback never uses view, so it has no null-view check.
     */
    public void clearRedPoint(final String typeStr) {
        addSubscription(apiService.resetRedPoints(typeStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RedPointBean>>(view) {
                    @Override
                    public void onNext(BaseData<RedPointBean> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            List<RedPointBean> list = MyApplication.getInstance().getRedPoints();
                            // With a null cached list there is nothing to mirror locally, and the
                            // server reset still stands.
                            if (list == null) return;
                            // Each bean whose type equals typeStr is set to 0. For every match,
                            // the whole list is stored back and a RedPointClearedEvent is posted,
                            // so two matches post two events.
                            for (RedPointBean bean : list) {
                                if (typeStr.equals(bean.getType())) {
                                    bean.setCount(0);
                                    MyApplication.getInstance().setRedPoints(list);
                                    EventBus.getDefault().post(new RedPointClearedEvent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                })
        );
    }

    /**
     * Saves remark as the current user's note for userId. Code 1 passes the new remark to the view
     * and shows a fixed success toast; any other code shows the server message.
     */
    public void setRemark(final String userId, String remark) {
        addSubscription(apiService.modifyRemark(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), userId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onRemarkSaved(remark);
                            view.showToast("备注成功");
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                })
        );
    }
}
