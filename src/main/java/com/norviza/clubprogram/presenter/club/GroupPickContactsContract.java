/*
 * Defines what the invite-friends screen and its presenter exchange: the presenter loads the
 * friend list and sends club invites, and the view gets the list and then one success or failure
 * for each invite.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.List;

/**
 * 邀请好友加入俱乐部。
 */
public interface GroupPickContactsContract {

    interface View extends BaseView {
        void setList(List<MemberData> list);

        void inviteSuccess(String userId);

        void inviteFail(String msg);
    }

    interface Presenter extends IPresenter<View> {
        void friendList();

        void inviteMemberToClub(int clubId, String targetUserId);
    }
}
