/*
 * Fetches the voice-call tier templates on an IO thread and delivers them to the view on the main
 * thread. A null list is replaced with an empty one, and a response code other than 1 shows the
 * server message as a toast instead.
 */
package com.norviza.clubprogram.presenter.microphone;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.summon.VoiceTemplateBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class VoiceChoosePresenter extends BasePresenter<VoiceChooseContract.View> implements VoiceChooseContract.Presenter {

    @Override
    public void getVoiceTemplates() {
        // The subscription is handed to addRxSubscribe from the base presenter rather than kept in
        // a field here.
        addRxSubscribe(mModel.getVoiceTemplates()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<List<VoiceTemplateBean>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<VoiceTemplateBean>> t) {
                        super.onNext(t);
                        // The view may have detached by the time the response reaches the main
                        // thread, so delivery stops here.
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            // Code 1 is the success case, and a null payload becomes an empty
                            // list, so the view never receives null.
                            mView.onVoiceTemplates(t.getData() != null ? t.getData() : new ArrayList<>());
                        } else {
                            mView.showToast(t.getMsg());
                        }
                    }
                }));
    }
}
