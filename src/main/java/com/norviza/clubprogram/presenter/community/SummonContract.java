/*
 * Declares the summon-post exchange: one presenter request carrying text and an optional topic,
 * answered either by success with the summon details or by a failure message.
 */
package com.norviza.clubprogram.presenter.community;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.community.SummonDetail;

/**
 * 发起召唤
 */
public interface SummonContract {

    interface Presenter extends IPresenter<View> {
        //发起召唤，topicId 可为空
        void summonDynamics(String content, String topicId);
    }

    interface View extends BaseView {
        void onSummonSuccess(SummonDetail summonDetail);

        //失败的提示，余额不足时含“余额不足”
        void onSummonFail(String errorMsg);
    }
}
