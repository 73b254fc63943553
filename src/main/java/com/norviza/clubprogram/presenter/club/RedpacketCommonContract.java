/*
 * Defines sending a plain red packet in a club: the presenter takes the amount and the count as
 * strings, and the view gets the new packet's id.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;

/**
 * 在俱乐部里发普通红包。
 */
public interface RedpacketCommonContract {

    interface View extends BaseView {
        /**
         * rpid: the new red packet's id.
         */
        void onSendSuccess(String rpid);
    }

    interface Presenter extends IPresenter<View> {
        void sendPacket(int clubId, String diamond, String count);
    }
}
