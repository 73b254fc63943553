/*
 * Declares the home recommendation exchange: one request per recommendation type, answered by a
 * member list, a failure signal or an expired-login signal.
 */
package com.norviza.clubprogram.presenter.home;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

/**
 * 首页推荐：按推荐类型加载一页会员卡片
 */
public interface RecommendContract {

    interface Presenter extends IPresenter<View> {
        //加载推荐会员，type 为推荐页的类型（"0"、"1"）
        void getHomeUserList(String type);
    }

    interface View extends BaseView {
        void onHomeUserList(List<UserInfo> userInfoList);

        /**
         * Carries no message; the presenter shows any server text as a separate toast.
         */
        void onHomeUserListFailed();

        //登录过期
        void onTokenExpired();
    }
}
