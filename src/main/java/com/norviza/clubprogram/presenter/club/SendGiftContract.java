/*
 * Defines the gift screen's exchange: the presenter loads gift templates and invites a user into a
 * club with a chosen gift, and the view gets the template list and the invite result.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

/**
 * 选礼物：礼物模板，以及带礼物邀请加入俱乐部。
 */
public interface SendGiftContract {

    interface View extends BaseView {
        void onLoadGiftTemplatesBack(List<GiftTemplateData> giftTemplateDataList);

        void onSendGiftSuccess(GiftTemplateData giftTemplateData, GiftSendData giftSendData);

        void onSendGiftFail();

        void onApplySuccess();

        void onInviteSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void loadGiftTemplates();

        /**
         * Invites targetUserId into the club with a gift.
         */
        void inviteGroupNeedGift(int clubId, String targetUserId, int giftTemplateId);
    }
}
