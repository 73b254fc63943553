/*
 * Fetches topics and publishes a dynamic through the model, each on an IO thread with results on
 * the main thread. Topic loading reports only success. Publishing reports success, a server
 * failure with its message, or a transport error as a failure with a null message.
 */
package com.norviza.clubprogram.presenter.dynamic;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.community.TopicData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PublishDynamicPresenter extends BasePresenter<PublishDynamicContract.View> implements PublishDynamicContract.Presenter {

    @Override
    public void getTopicList() {
        addRxSubscribe(mModel.getTopicBySex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<List<TopicData>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<TopicData>> t) {
                        super.onNext(t);
                        // A failed topic request is silent here: there is no toast and no
                        // callback, so the view keeps whatever topics it already had.
                        if (mView != null && t.getCode() == 1) {
                            mView.onTopicList(t.getData() != null ? t.getData() : new ArrayList<>());
                        }
                    }
                }));
    }

    @Override
    public void publishDynamic(String content, String photo, String topicId, String contentType) {
        // The caller's four values pass through unchanged; the model's fifth argument is null.
        addRxSubscribe(mModel.dynamics(content, photo, topicId, contentType, null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<PublishDynamicData>>(mView) {
                    @Override
                    public void onNext(BaseData<PublishDynamicData> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onPublishSuccess(t.getData());
                        } else {
                            mView.onPublishFailed(t.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            // Passes null, so the view has no server reason here and must supply
                            // its own text.
                            mView.onPublishFailed(null);
                        }
                    }
                }));
    }
}
