/*
 * Defines the exchange for parties the user applied to: paged application lists by type,
 * cancelling an application, and checking in on arrival with a position. Each result reaches the
 * view keyed by the application id.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.PartyApplyData;

import java.util.List;

/**
 * 我报名的聚会：报名列表（进行中 0 / 已结束 1）、取消报名、到场签到。
 */
public interface MyPartWomanContract {

    interface View extends BaseView {
        void onLoadPartyApplyList(List<PartyApplyData> data);

        void onLoadPartyApplyListFailed();

        void onCancelApplySuccess(int applyId);

        void onConfirmMeetingSuccess(int applyId);
    }

    interface Presenter extends IPresenter<View> {
        void applyPartyList(int type);

        /**
         * The next applyPartyList of that type asks for page 1 again.
         */
        void resetPageRecord(int type);

        void cancelApplyParties(PartyApplyData data);

        /**
         * lng, lat: the place the user is at, encrypted as the app sends positions.
         */
        void confirmArriveParties(PartyApplyData data, String lng, String lat);
    }
}
