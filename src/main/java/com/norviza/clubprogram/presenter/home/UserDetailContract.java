/*
 * Declares a single user lookup: the presenter takes a target user id, and the view receives that
 * user's profile data on success, with no failure callback.
 */
package com.norviza.clubprogram.presenter.home;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.login.UserData;

/**
 * 查询一个用户的资料（会话列表里还不认识的联系人）
 */
public interface UserDetailContract {

    interface Presenter extends IPresenter<View> {
        void getUserDetail(String targetUserId);
    }

    interface View extends BaseView {
        void userDetailSuccess(UserData userData);
    }
}
