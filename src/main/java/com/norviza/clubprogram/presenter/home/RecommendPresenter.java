/*
 * Loads one list of recommended members for a type, using the logged-in user's id and token. The
 * response is sorted into a list, an expired login or a failure.
 */
package com.norviza.clubprogram.presenter.home;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RecommendPresenter extends BasePresenter<RecommendContract.View> implements RecommendContract.Presenter {

    @Override
    public void getHomeUserList(String type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The third model argument is null; only type changes between calls.
        addRxSubscribe(mModel.getHomeUserList(userInfo.getUserId(), userInfo.getToken(), null, type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<List<UserInfo>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<UserInfo>> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onHomeUserList(t.getData() != null ? t.getData() : new ArrayList<>());
                        } else if (t.getMsg() != null && t.getMsg().contains("token验证失败")) {
                            mView.onTokenExpired();
                        } else {
                            // Other server failures show the message and then call
                            // onHomeUserListFailed, while a transport error below calls only the
                            // latter.
                            mView.showToast(t.getMsg());
                            mView.onHomeUserListFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onHomeUserListFailed();
                        }
                    }
                }));
    }
}
