/*
 * One update call sends the amount type and the send hour, kept as a string. The view hears only
 * about success.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;

/**
 * 每日红包：人均金额模板和发放时间。
 */
public interface DailyRedpacketContract {

    interface View extends BaseView {
        void updateSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void updateDailyRedpacket(String userId, String token, int clubId, int diamondType, String diamondSendHour);
    }
}
