/*
 * Declares the voice list screen: voice users paged by type and the summon status, with callbacks
 * for lists, errors and summon data.
 */
package com.norviza.clubprogram.presenter.microphone;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.community.SummonData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

/**
 * 连麦列表：语音用户列表和召唤状态
 */
public interface MicrophoneContract {

    interface Presenter extends IPresenter<View> {
        //type 1推荐2最新，page 从 1 开始
        void getVoiceList(String type, int page);

        //mode 0 只刷新免费次数，其他值进入召唤页
        void getSummonData(int mode);
    }

    interface View extends BaseView {
        void onVoiceList(List<UserInfo> userInfos);

        void onVoiceError(String msg);

        /**
         * mode is the value given to getSummonData, returned unchanged so the view knows which
         * action asked.
         */
        void onSummonDetailSuccess(SummonData summonData, int mode);

        void onRandGirlSuccess(List<String> avatarList);

        void onLuckGift(List<UserInfo> recordList);
    }
}
