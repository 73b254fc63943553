/*
 * Loads dynamics by time for a user, with one overload for the logged-in user and one for any
 * target user plus an isVideo value. Both read the caller's id and token from MyApplication and
 * send them with the request. Each runs the request on the IO scheduler and delivers the list to
 * DynamicListView.showDynamics on the main thread when the code is 1.
 */
package app.presenter2;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 用户动态
 */
public class UserDynamicPresenter extends BasePresenter<DynamicListView> {
    /**
     * 加载用户动态
     */
    public void loadUserDynamics() {
        // User info is read once per call and dereferenced, so it must be non-null.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The user's own id is sent twice, in the first and third positions, with a fixed "0" and
        // 0 as the last two arguments.
        addDisposable(apiService.getDynamicsByTime(userInfo.getUserId(), userInfo.getToken(), userInfo.getUserId(), "0", 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        // Other codes are dropped here with no toast, unlike the overload below.
                        if (baseData.getCode() == 1) {
                            view.showDynamics(baseData.getData());
                        }
                    }
                }));
    }

    /**
     * 加载某个用户的动态：isVideo 为 1 时只加载视频动态
     */
    public void loadUserDynamics(String targetUserId, int isVideo) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // Same request, with targetUserId as the third argument and isVideo passed through as the
        // last.
        addDisposable(apiService.getDynamicsByTime(userInfo.getUserId(), userInfo.getToken(), targetUserId, "0", isVideo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showDynamics(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }
}
