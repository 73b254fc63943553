package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ValidationPresenter extends BasePresenter<ValidationView> {
    public void validateCode(String code) {
        // The code is sent with a fixed second argument of 2. A rejected code reports false and
        // shows the server message as a toast. A thrown error reports false with no toast.
        addDisposable(apiService.sendVerifications(code, 2).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onValidated(true);
                        } else {
                            view.onValidated(false);
                            view.showToast(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onValidated(false);
                    }
                }));
    }

    public void checkAccount(String account) {
        // The current user's id and token are read from MyApplication at call time. userInfo must
        // already be set, because it is dereferenced before the request is built.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.certifyAlipayAccount(userInfo.getUserId(), userInfo.getToken(), account).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        // Both callbacks return early when view is null.
                        if (view == null) {
                            return;
                        }
                        if (item.getCode() == 1) {
                            // Success carries a null message. Failure carries the server message,
                            // or null after a thrown error.
                            view.onVerifyResult(true, null);
                        } else {
                            view.onVerifyResult(false, item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        view.onVerifyResult(false, null);
                    }
                }));
    }
}
