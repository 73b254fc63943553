/*
 * Contract for the club home page. It pages through clubs, loads a club's detail or basic info,
 * and sends the two kinds of join request.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.ClubData;

import java.util.List;

/**
 * 俱乐部主页：俱乐部详情、申请加入和开放日体验。
 */
public interface ClubNewContract {

    interface View extends BaseView {
        void getListSuccess(List<ClubData> list);

        void setClubData(ClubData clubData);

        /**
         * The basic-info lookup takes a string club id, while the detail lookup takes an int.
         */
        void setClubBasicInfo(ClubData clubData);

        /**
         * Receives the ApplyData that the reply to an application carries.
         */
        void applySuccess(ApplyData applyData);

        /**
         * A visitor join returns nothing to the view but this signal.
         */
        void visitorJoinSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getClubList(int page);

        void getClubDetail(int clubId);

        void getClubBasicInfo(String clubId);

        void applyJoinClubOpen(int clubId, String content);

        void applyJoinClubVisitor(int clubId);
    }
}
