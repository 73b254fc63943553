/*
 * Defines the exchange for parties the user started. The presenter loads paged lists, cancels
 * parties and answers applicants, and the view receives lists, failures, and the ids touched by
 * each success.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.PartyListData;

import java.util.List;

/**
 * 我发起的聚会：聚会列表（进行中 0 / 已结束 1）、撤回聚会、同意报名、确认见面或退回红包。
 */
public interface MyPartyManContract {

    interface View extends BaseView {
        void onLoadPartyList(List<PartyListData> partyListData);

        void onLoadPartyListFailed();

        void onPartyCancelSuccess(int partyId);

        void onAgreeApplyPartiesSuccess(int partyApplyId);

        /**
         * 报名的人已经在别的聚会，不能再同意
         */
        void showAlreadyInOtherParty();

        void onVerifyArriveSuccess(int partyId, int partyApplyId);

        /**
         * reason is handed back with the party and apply ids; it is the same text the presenter
         * sent with the no-show request.
         */
        void onVerifyUnArriveSuccess(int partyId, int partyApplyId, String reason);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The next page of list type (0 ongoing, 1 finished).
         */
        void loadPartyList(int type);

        /**
         * The next loadPartyList of this type asks for the first page again.
         */
        void resetPageRecord(int type);

        void cancelParty(int partyId);

        /**
         * Applicants come as PartyApplyListBean entries of a loaded party, and the presenter reads
         * their apply id and party id.
         */
        void agreeApplyParties(PartyListData.PartyApplyListBean applyListBean);

        void verifyArrive(PartyListData.PartyApplyListBean applyListBean);

        void verifyUnArrive(PartyListData.PartyApplyListBean applyListBean, String reason);
    }
}
