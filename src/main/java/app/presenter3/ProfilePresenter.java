/*
 * Maps the generic DataActionView hooks onto profile requests: forward-platform status, a user's
 * basic info, a nickname change and the profile modification config. Each request posts its result
 * to a ProfileView on the Android main thread, and each response callback returns early when the
 * view field is null. Only the nickname change reports failures in full. Of the three reads, one
 * toasts a rejected code, two ignore it, and none handles transport errors.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.login.UserInfo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ProfilePresenter extends BasePresenter<ProfileView> implements DataActionView {


    /**
     * Fetches the forward-platform status. A non-1 code toasts the server message, and transport
     * errors produce no view callback.
     */
    @Override
    public void onRefresh() {
        addSubscription(apiService.getForwardPlatformStatus().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformStatusData>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformStatusData> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showForwardPlatformStatus(result.getData());
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Loads the logged-in user's basic info; userId is sent as the platform id. A code other than
     * 1 produces no view callback.
     */
    @Override
    public void onSelect(Long userId) {
        // The caller's own id and token come from the cached UserInfo, which must be present
        // because it is dereferenced without a check.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addSubscription(apiService.getUserBasicInfo(userInfo.getUserId(), userInfo.getToken(), userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showUserInfo(result.getData());
                        }
                    }
                }));
    }

    /**
     * Sends content as the new nickname together with someId. On code 1 the string returned by the
     * server, not the submitted content, goes to onModifySuccess. A rejected code shows the server
     * message, and a transport error shows a fixed message.
     */
    @Override
    public void onEdit(String content, Long someId) {
        addSubscription(apiService.modifyNickname(content, someId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.onModifySuccess(result.getData());
                        } else {
                            view.showModifyError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) return;
                        view.showModifyError("修改失败");
                    }
                }));
    }

    /**
     * Fetches the profile modification config for id. Only code 1 reaches the view; other codes
     * and transport errors produce no callback.
     */
    @Override
    public void onRemove(Long id) {
        addSubscription(apiService.getProfileModifyConfig(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ProfileModifyConfigBean>>(view) {
                    @Override
                    public void onNext(BaseData<ProfileModifyConfigBean> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showProfileConfig(result.getData());
                        }
                    }
                }));
    }

}
