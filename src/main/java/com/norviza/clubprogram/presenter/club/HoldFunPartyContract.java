/*
 * Defines the exchange for posting a party: the presenter posts either a public party for several
 * members or a private one for a single invited user, and the view gets the created party's data
 * or an error text.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.HoldPartyData;

/**
 * 发布聚会：公开聚会，或邀请一个人的私人聚会。
 */
public interface HoldFunPartyContract {

    interface View extends BaseView {
        void onHoldFunPartySuccess(HoldPartyData data);

        void onHoldFunPartyFailed(String error);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * day: yyyyMMdd; diamond: the red packet per member.
         */
        void holdFunParty(String barId, String day, int userCount, int diamond);

        void holdPrivateFunParty(String barId, String day, int diamond, String targetUserId);
    }
}
