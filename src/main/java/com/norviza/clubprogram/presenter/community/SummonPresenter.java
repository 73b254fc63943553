/*
 * Posts a summon dynamic through the model and reports the outcome to SummonContract.View. The
 * call runs on an IO thread, is observed on the main thread and is registered with addRxSubscribe.
 * Code 1 delivers the returned details; any other code delivers a failure text.
 */
package com.norviza.clubprogram.presenter.community;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.SummonDetail;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SummonPresenter extends BasePresenter<SummonContract.View> implements SummonContract.Presenter {

    /**
     * 召唤动态的类型
     */
    private static final int DYNAMIC_TYPE_SUMMON = 2;

    @Override
    public void summonDynamics(String content, String topicId) {
        // The progress indicator is raised before subscribing. This method never lowers it, so
        // that falls to the observer or the view.
        mView.showProgress("");
        // The first two model arguments are null. content and topicId pass through unchanged, so a
        // null topicId reaches the model as null.
        addRxSubscribe(mModel.summonDynamics(null, null, content, topicId, DYNAMIC_TYPE_SUMMON)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<SummonDetail>>(mView) {
                    @Override
                    public void onNext(BaseData<SummonDetail> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onSummonSuccess(t.getData());
                        } else {
                            // A null server message is replaced with a fixed fallback text, so
                            // this branch never passes null.
                            mView.onSummonFail(t.getMsg() != null ? t.getMsg() : "召唤失败");
                        }
                    }
                }));
    }
}
