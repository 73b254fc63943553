/*
 * Loads the signed-in user's friends and invites chosen users into a club, each invite as a
 * separate request with type 3 and no gift.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.ArrayList;

public class GroupPickContactsPresenter extends BaseClubPresenter<GroupPickContactsContract.View> implements GroupPickContactsContract.Presenter {

    /**
     * 申请类型：3 为俱乐部邀请
     */
    private static final int TYPE_CLUB_INVITE = 3;

    @Override
    public void friendList() {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // A null data list is replaced by an empty list, so setList never receives null from here.
        request(mModel.friendList(userInfo.getUserId(), userInfo.getToken()),
                t -> mView.setList(t.getData() == null ? new ArrayList<>() : t.getData()));
    }

    /**
     * Each invite answers on its own, so a failed one still counts toward the screen's tally.
     */
    @Override
    public void inviteMemberToClub(int clubId, String targetUserId) {
        // The 0 is the gift template id, the same slot SendGiftPresenter fills with a chosen gift;
        // both failure handlers end in inviteFail, and the no-argument one uses a fixed message.
        request(mModel.inviteMemberToClub(clubId, targetUserId, 0, TYPE_CLUB_INVITE), t -> mView.inviteSuccess(targetUserId),
                msg -> mView.inviteFail(msg), () -> mView.inviteFail("邀请失败"));
    }
}
