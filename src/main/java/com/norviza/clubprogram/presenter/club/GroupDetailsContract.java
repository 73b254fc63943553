/*
 * Contract for the club settings page. It loads the club, edits the name and introduction, flips
 * settings switches and leaves the club. Each switch call carries a switchId that comes back in
 * the result, so one view can run several toggles.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ClubData;

/**
 * 俱乐部资料：成员、名称和介绍、秘书、每日红包、任务和开关，以及退出俱乐部。
 */
public interface GroupDetailsContract {

    interface View extends BaseView {
        void setClubData(ClubData clubData);

        /**
         * type 0: the name; 1: the introduction.
         */
        void onClubTextChanged(int type, String content);

        /**
         * switchId is returned unchanged, so the view can tell which toggle the reply belongs to.
         */
        void onSwitchChanged(int switchId, boolean checked);

        /**
         * Carries the value that was requested, not the previous one, together with the same
         * switchId.
         */
        void onSwitchFailed(int switchId, boolean checked);

        void onExitClubSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getClubDetail(int clubId);

        void changeClubName(int clubId, String name);

        void changeClubDesc(int clubId, String introduce);

        void setClubHidden(int clubId, boolean hidden, int switchId);

        void setClubNeedPhoto(int clubId, boolean needPhoto, int switchId);

        /**
         * Takes no checked argument: this call only ever turns the open day on.
         */
        void openClubDay(int clubId, int switchId);

        void exitClub(int clubId);
    }
}
