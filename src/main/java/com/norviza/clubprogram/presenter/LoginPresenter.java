/*
 * Runs the login requests on the io scheduler and delivers their results to the view on the main
 * thread. Sending a code and the two login routes each subscribe through addRxSubscribe. The SMS
 * and one-click routes share LoginObserver, so both report the same way. A reply counts as success
 * only with code 1, and for login also with non-null data; any other reply passes the server
 * message to the failure callback, and a failed connection passes null.
 */
package com.norviza.clubprogram.presenter;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    @Override
    public void sendCode(String mobile) {
        addRxSubscribe(mModel.getCode(mobile).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<String>>(mView) {
                    @Override
                    public void onNext(BaseData<String> t) {
                        // The base observer sees every reply before the checks below.
                        super.onNext(t);
                        // The view may have detached while the request ran; in that case the reply
                        // is dropped.
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onCodeSent();
                        } else {
                            mView.onCodeFailed(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // BaseObserver's own error handling runs first; null then tells the
                            // view that no server message exists.
                            mView.onCodeFailed(null);
                        }
                    }
                }));
    }

    @Override
    public void login(String mobile, String code) {
        addRxSubscribe(mModel.confirmCode(mobile, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new LoginObserver()));
    }

    @Override
    public void oneClickLogin(String mobile, String appId, String token) {
        // One-click login goes through apiService rather than mModel, but uses the same observer
        // as code login.
        addRxSubscribe(apiService.loginWithClickToken(mobile, appId, token).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new LoginObserver()));
    }

    private class LoginObserver extends BaseObserver<BaseData<UserData>> {
        LoginObserver() {
            super(mView);
        }

        @Override
        public void onNext(BaseData<UserData> t) {
            super.onNext(t);
            if (mView == null) {
                return;
            }
            // Code 1 with null data still counts as a failure: that reply calls onLoginFailed with
            // its message.
            if (t.getCode() == 1 && t.getData() != null) {
                mView.onLoginSuccess(t.getData());
            } else {
                mView.onLoginFailed(t.getMsg());
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            if (mView != null) {
                mView.onLoginFailed(null);
            }
        }
    }
}
