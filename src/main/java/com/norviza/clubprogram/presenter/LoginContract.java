/*
 * Pairs the login presenter with its view. The presenter sends a code or logs in, and the view
 * gets one success or failure callback for each request.
 */
package com.norviza.clubprogram.presenter;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.login.UserData;

/**
 * 登录：本机号码一键登录，或手机号加短信验证码登录
 */
public interface LoginContract {

    interface Presenter extends IPresenter<View> {
        //发送验证码
        void sendCode(String mobile);

        //验证码登录
        void login(String mobile, String code);

        //一键登录，token 由运营商一键登录服务给出
        void oneClickLogin(String mobile, String appId, String token);
    }

    interface View extends BaseView {
        void onCodeSent();

        /**
         * msg is the server's message on a rejected reply, and null when the request itself
         * failed, as LoginPresenter passes on error.
         */
        void onCodeFailed(String msg);

        /**
         * isUserExist 为 "0" 时是未注册的号码，registerMobile/registerCode 用于完善资料后注册
         */
        void onLoginSuccess(UserData userData);

        /**
         * Same rule as onCodeFailed: a server message, or null after a failed connection.
         */
        void onLoginFailed(String msg);
    }
}
