/*
 * Defines removing several club members in one request, with the view told once on success.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;

/**
 * 移除俱乐部成员。
 */
public interface RemoveMembersContract {

    interface View extends BaseView {
        void removeSuccess();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * userIds: the chosen members' ids, comma separated.
         */
        void removeClubMembers(String userId, String token, int clubId, String userIds);
    }
}
