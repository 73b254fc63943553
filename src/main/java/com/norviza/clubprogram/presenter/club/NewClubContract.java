/*
 * Defines the exchange for finding clubs by city. The presenter loads the list and joins a club by
 * message, by photo or by accepting an invite, and the view gets the list, the join results, the
 * invite acceptance, and a call when the login token is no longer valid.
 */
package com.norviza.clubprogram.presenter.club;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ClubData;

import java.util.List;

/**
 * 按城市找俱乐部：俱乐部列表、留言申请、拍照申请和接受邀请。
 */
public interface NewClubContract {

    interface View extends BaseView {
        void setList(List<ClubData> clubData);

        void applyJoinClubSuccess();

        void applyJoinClubFail(String msg);

        void confirmSuccess();

        void onTokenExpired();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The list's pull-to-refresh spinner, stopped when a list reply arrives.
         */
        void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout);

        void getNewClubList(int type, String cityCode);

        /**
         * clubInviteId must be a decimal integer string, because the presenter parses it.
         */
        void confirmApply(String clubInviteId);

        void applyJoinClub(int clubId, int type, String content);

        /**
         * photoUrl: the photo the camera screen took and uploaded.
         */
        void applyJoinClubNeedPhoto(int clubId, int type, String photoUrl);
    }
}
