/*
 * One request fetches the whole game template set, which reaches the view as a single ClubGame
 * object.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ClubGame;

/**
 * 俱乐部游戏：真心话和大冒险的惩罚模板。
 */
public interface ClubGameContract {

    interface View extends BaseView {
        void setList(ClubGame clubGame);
    }

    interface Presenter extends IPresenter<View> {
        void getClubGameList();
    }
}
