/*
 * Declares the two sides of a presenter and its view: the Presenter starts server requests, and
 * the View receives the results through callbacks such as showUserData, onTokenExpired or
 * onRelationCount. IPresenter is typed on this View, so the presenter calls back into this
 * interface only.
 */
package com.norviza.clubprogram.presenter;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.login.DeviceData;
import com.norviza.clubprogram.entiy.login.UserData;

public interface MainContract {

    interface Presenter extends IPresenter<View> {

        /**
         * The flag is handed back unchanged as needRefreshCount in View.showUserData.
         */
        void loadUserInfo(boolean showBack);

        void checkVersion();

        void getCheckResult(String imageUrl);

        void addFace(String mobile, String faceUrl);

        void getUserBasicInfo();

        void uploadOppoActiveData(DeviceData data, String type);

        void getPayStatus(String orderNo, DeviceData data);

        //获取关注数
        void getRelationCount();
        //激活召唤卡
        void getCardVip();
        //获取召唤卡
        void getCardList();

        void redpacketAccost();
    }

    interface View extends BaseView {
        /**
         * MainPresenter's loadUserInfo passes its own flag here, while getUserBasicInfo always
         * passes false with a new UserData that holds only the returned basic UserInfo.
         */
        void showUserData(boolean needRefreshCount, UserData userData);

        void onUserLoadFailed();

        void onVersionLoaded();

        void onVersionFailed();
        //登录过期
        void onTokenExpired();

        void onVerifySuccess();

        void showVerifyFailed(String msg);

        void onRelationCount(int count);

        void showServiceUrl(String url);

        void onProfileReady();

    }
}
