/*
 * Defines how the club guide screen asks for one random club and gets it back.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ClubData;

/**
 * 俱乐部引导页上随机展示的一个俱乐部。
 */
public interface RandomClubContract {

    interface View extends BaseView {
        void getClubSuccess(ClubData data);
    }

    interface Presenter extends IPresenter<View> {
        void getRandomClub();
    }
}
