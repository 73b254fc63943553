package com.norviza.clubprogram.presenter;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.login.DeviceData;
import com.norviza.clubprogram.entiy.login.UserData;

public interface MainContract {

    interface Presenter extends IPresenter<View> {

        /**
         * The flag is handed back unchanged as needRefreshCount in View.onLoadUserInfoBack.
         */
        void loadUserInfo(boolean showBack);

        void getVersion();

        void getCheckResult(String readyIds);

        void addFace(String faceToken, String faceImage);

        void getUserBasicInfo();

        void uploadOppoActiveData(DeviceData data, String type);

        /**
         * The device data is used only when the order reports pay status 2, to send an activation
         * upload of type "7".
         */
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
         * getUserBasicInfo always passes false for needRefreshCount.
         */
        void onLoadUserInfoBack(boolean needRefreshCount, UserData userData);

        void onLoadUserFail();

        void onVersionSuccess();

        void onVersionFail();
        //登录过期
        void onTokenExpired();

        void addSuccess();

        void addFail(String msg);

        void onRelationCount(int count);

    }
}
