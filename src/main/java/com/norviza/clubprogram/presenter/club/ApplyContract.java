/*
 * Contract for the apply notice screen. The presenter loads a page of applications or confirms
 * one, and the view receives either the list or a confirm signal.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ApplyData;

import java.util.List;

/**
 * 申请通知：好友和俱乐部的申请、邀请列表，以及通过一条申请。
 */
public interface ApplyContract {

    interface View extends BaseView {
        void setList(List<ApplyData> list);

        void confirmSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getApplyList(String userId, String token, int page);

        void confirmApply(int applyId);

        /**
         * This string form parses its id to an int and forwards it to the int form.
         */
        void confirmApply(String applyId);
    }
}
