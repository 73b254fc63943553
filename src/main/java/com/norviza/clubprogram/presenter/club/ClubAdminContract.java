/*
 * The view hears only about success. On any reply other than code 1, BaseClubPresenter shows the
 * message as a toast and calls neither method.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;

/**
 * 俱乐部秘书：设一位成员为秘书，或取消秘书。
 */
public interface ClubAdminContract {

    interface View extends BaseView {
        void updateSuccess();

        void cancelSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void updateClubAdmin(String userId, String token, int clubId, String targetUserId);

        /**
         * Cancelling names no target user, only the club.
         */
        void cancelClubAdmin(String userId, String token, int clubId);
    }
}
