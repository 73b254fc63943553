/*
 * Declares the profile page's view callbacks and presenter requests. The presenter remembers the
 * user given to loadUserInfo, so loadDynamicList and deleteFriend take no user argument and act on
 * that stored user.
 */
package com.norviza.clubprogram.presenter.dynamic;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

/**
 * 俱乐部版个人资料页：用户资料、动态列表、好友关系、俱乐部申请、相册和备注。
 */
public interface DynamicListContract {

    interface View extends BaseView {
        /**
         * myself is true when the loaded profile belongs to the logged-in user, decided by
         * comparing user ids.
         */
        void onLoadUserInfoBack(UserData userData, boolean myself);

        void onLoadUserInfoFailed();

        /**
         * refresh is true when the list was requested from the first page, telling the view to
         * replace its list rather than append to it.
         */
        void onDynamicListBack(List<DynamicData> dataList, boolean refresh);

        void onDynamicListFailed();

        void onDynamicLickSuccess(String dynamicId);

        void onDeleteDynamicSuccess(String dynamicId);

        void onDeleteFriendSuccess();

        void onConfirmApplySuccess();

        void onApplySuccess();

        void onApplyJoinClubSuccess();

        void onTokenExpired();

        void onAttentionSuccess();

        /**
         * Receives the remark text the caller sent, not a value from the server.
         */
        void onUserRemarkSuccess(String value);

        void onPraiseSuccess();

        void onRewardSuccess();

        void onUploadPhotoSuccess();

        void onJoinClubSuccess(ApplyData applyData);

        void onVoiceOverSuccess();

        void userDetailSuccess(UserData data);

        void onUnlockSuccess();

        void setUserBasicInfo(UserInfo userInfo);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * refreshLayout may be null. When it is given, the presenter stops its spinner once a
         * response or an error arrives.
         */
        void loadUserInfo(String targetId, SwipeRefreshLayout refreshLayout);

        /**
         * Does nothing until loadUserInfo has set a target user.
         */
        void loadDynamicList();

        void getUserBasicInfo();

        void talkRelation(String targetUserId);

        void deleteFriend();

        void applyJoinClubOpen(int clubId, String title);

        void applyJoinClubNeedPhoto(int clubId, int type, String mediaPath);

        void uploadPhoto(String photoUrl);

        void praiseDynamic(String dynamicId, String userId);

        void rewardDynamic(String dynamicId, int diamond, String targetId);

        void userRemark(String targetId, String remark);
    }
}
