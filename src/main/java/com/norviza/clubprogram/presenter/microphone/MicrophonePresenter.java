/*
 * Loads the voice user list and the summon data from the model, each on an IO thread with results
 * on the main thread. The voice list is fetched only for the first page, and the summon result
 * carries back the caller's mode.
 */
package com.norviza.clubprogram.presenter.microphone;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.SummonData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MicrophonePresenter extends BasePresenter<MicrophoneContract.View> implements MicrophoneContract.Presenter {

    @Override
    public void getVoiceList(String type, int page) {
        // The voice list is served as a single page.
        if (page > 1) {
            // Example: page 2 returns an empty list at once with no request, which the view can
            // read as the end of the list.
            mView.onVoiceList(new ArrayList<>());
            return;
        }
        // Only type reaches the model; page is never sent.
        addRxSubscribe(mModel.userVoiceList(type)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<List<UserInfo>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<UserInfo>> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onVoiceList(t.getData() != null ? t.getData() : new ArrayList<>());
                        } else {
                            // A null message becomes an empty string, matching the empty string
                            // sent on a transport error below.
                            mView.onVoiceError(t.getMsg() != null ? t.getMsg() : "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.onVoiceError("");
                        }
                    }
                }));
    }

    @Override
    public void getSummonData(int mode) {
        addRxSubscribe(mModel.getSummonData()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<SummonData>>(mView) {
                    @Override
                    public void onNext(BaseData<SummonData> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        // Requires both code 1 and non-null data; a success code with null data
                        // falls to the toast branch instead.
                        if (t.getCode() == 1 && t.getData() != null) {
                            mView.onSummonDetailSuccess(t.getData(), mode);
                        } else {
                            // There is no failure callback for summon data, so the view only sees
                            // a toast, whose text may be null.
                            mView.showToast(t.getMsg());
                        }
                    }
                }));
    }
}
