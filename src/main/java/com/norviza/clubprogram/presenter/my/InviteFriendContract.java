/*
 * Declares empty view and presenter interfaces for the invite-friends screen, which only inherit
 * the base view and presenter contracts.
 */
package com.norviza.clubprogram.presenter.my;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;

/**
 * 邀请好友页面。
 */
public interface InviteFriendContract {

    interface View extends BaseView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
