/*
 * Fetches one user's profile with the logged-in user's id and token from the application object,
 * and passes the profile to the view on success.
 */
package com.norviza.clubprogram.presenter.home;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserDetailPresenter extends BasePresenter<UserDetailContract.View> implements UserDetailContract.Presenter {

    @Override
    public void getUserDetail(String targetUserId) {
        // The login is read each time the method is called, so every lookup uses the current id
        // and token.
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        addRxSubscribe(mModel.getUserDetail(userInfo.getUserId(), userInfo.getToken(), targetUserId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<UserData>>(mView) {
                    @Override
                    public void onNext(BaseData<UserData> t) {
                        super.onNext(t);
                        // A code other than 1, or a transport error, produces no view callback
                        // here, so the view hears only about success.
                        if (mView != null && t.getCode() == 1) {
                            mView.userDetailSuccess(t.getData());
                        }
                    }
                }));
    }
}
