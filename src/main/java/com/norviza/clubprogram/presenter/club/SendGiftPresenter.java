/*
 * Loads gift templates and sends a club invite that carries a gift template id.
 */
package com.norviza.clubprogram.presenter.club;

import java.util.ArrayList;

public class SendGiftPresenter extends BaseClubPresenter<SendGiftContract.View> implements SendGiftContract.Presenter {

    /**
     * 申请类型：3 为俱乐部邀请
     */
    private static final int TYPE_CLUB_INVITE = 3;

    @Override
    public void loadGiftTemplates() {
        // A null template list reaches the view as an empty one.
        request(mModel.giftTemplates(), t -> mView.onLoadGiftTemplatesBack(t.getData() == null ? new ArrayList<>() : t.getData()));
    }

    @Override
    public void inviteGroupNeedGift(int clubId, String targetUserId, int giftTemplateId) {
        // This is the same invite call as in GroupPickContactsPresenter, with the gift template id
        // in the slot that one fills with 0.
        request(mModel.inviteMemberToClub(clubId, targetUserId, giftTemplateId, TYPE_CLUB_INVITE), t -> mView.onInviteSuccess());
    }
}
