/*
 * Declares the community screen's exchange between view and presenter: topics, a paged list of
 * dynamics, pinned dynamics, praise, reward, topic heat and chat relation. Requests return
 * nothing, and results come back only through the View callbacks.
 */
package com.norviza.clubprogram.presenter.community;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.RandTaskResult;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

/**
 * 社区：话题、动态列表（按页）、点赞、打赏
 */
public interface CommunityContract {

    /**
     * The page for getHomeDynamicList is not a parameter. It is read and advanced inside the
     * presenter, so a caller resets it there before a refresh.
     */
    interface Presenter extends IPresenter<View> {
        //话题列表
        void getTopicList();

        //动态列表，当前页见 getPageIndex，topicId 为空时是全部话题
        void getHomeDynamicList(String topicId, String summonType);

        //置顶动态
        void getHomeTopDynamicList();

        //点赞
        void praiseDynamic(String dynamicId, String userId);

        //打赏
        void rewardDynamic(String dynamicId, int amount, String toUserId);

        //增加话题热度
        void addTopicHeat(String topicId);

        //建立聊天关系
        void talkRelation(String userId);
    }

    /**
     * CommunityPresenter invokes these on the Android main thread, after checking that its view
     * reference is not null.
     */
    interface View extends BaseView {
        void getListSuccess(List<ClubData> clubDataList);

        void onTopicList(List<TopicData> topicDataList);

        void onHomeDynamicList(List<DynamicData> dynamicDataList);

        void onHomeTopDynamicList(List<DynamicData> dynamicDataList);

        //登录过期
        void onTokenExpired();

        void onSummonUser(List<UserInfo> dataList);

        /**
         * Carries no id, so the view must keep track of which dynamic it praised; onRewardSuccess
         * works the same way.
         */
        void onPraiseSuccess();

        void getRandTaskSuccess(RandTaskResult randTaskResult);

        void applySuccess(ApplyData applyData);

        void onRewardSuccess();

        void visitorJoinSuccess();
    }
}
