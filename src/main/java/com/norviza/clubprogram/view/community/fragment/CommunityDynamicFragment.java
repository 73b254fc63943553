/*
 * Runs the community feed: a header row of topic chips above a paged list of posts, both filled by
 * a CommunityPresenter through the CommunityContract.View callbacks. The presenter keeps the page
 * index. refresh sets it to 1 before loading, and onHomeDynamicList replaces the list on page 1
 * and appends on later pages. A like tap stores its row in targetPosition, and onPraiseSuccess
 * updates that row. The fragment is subscribed to EventBus from initView until onDestroy and
 * reloads from page 1 on each DynamicEvent.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.RandTaskResult;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.DynamicEvent;
import com.norviza.clubprogram.presenter.community.CommunityContract;
import com.norviza.clubprogram.presenter.community.CommunityPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.community.activity.CommunityTopicActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.adapter.MyDynamicAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区的动态页：顶部一排话题（点开进话题页），下面是动态列表（按页加载，点开进动态详情，可点赞）
 */
public class CommunityDynamicFragment extends BaseMvpFragment<CommunityPresenter> implements CommunityContract.View,
        BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    private RecyclerView recycleView;
    private SwipeRefreshLayout refreshLayout;
    private LinearLayout layoutTopics;
    private MyDynamicAdapter adapter;
    /**
     * Adapter position of the post whose like request was sent last; it is set before
     * praiseDynamic and read in onPraiseSuccess.
     */
    private int targetPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_community_dynamic;
    }

    @Override
    protected CommunityPresenter createPresenter() {
        return new CommunityPresenter();
    }

    @Override
    protected void initView() {
        // Registered here and removed in onDestroy; onEvent calls refresh, which needs the
        // presenter and adapter set up below.
        EventBus.getDefault().register(this);
        recycleView = rootView.findViewById(R.id.recycleView);
        refreshLayout = rootView.findViewById(R.id.refreshLayout);
        adapter = new MyDynamicAdapter(new ArrayList<>(), false, false);
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        recycleView.setAdapter(adapter);
        // Inflated with the list as parent but not attached, so it gets list layout params; the
        // adapter then adds it as a header above the posts.
        View headerView = LayoutInflater.from(mContext).inflate(R.layout.item_community_topics_header, recycleView, false);
        layoutTopics = headerView.findViewById(R.id.layout_topics);
        adapter.addHeaderView(headerView);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end, until
        // loadMoreEnd stops it.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        presenter.setSwipeRefreshLayout(refreshLayout);
        refreshLayout.setOnRefreshListener(this::refresh);
    }

    @Override
    protected void loadData() {
        // Topics load only here; refresh reloads the posts but not the chips.
        presenter.getTopicList();
        onLoadMoreRequested();
    }

    /**
     * 从第一页重新加载
     */
    public void refresh() {
        // Page 1 makes onHomeDynamicList replace the list instead of appending to it.
        presenter.setPageIndex(1);
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // Both filters are null, so the unfiltered home feed is requested at the presenter's
        // current page.
        presenter.getHomeDynamicList(null, null);
    }

    @Override
    public void onTopicList(List<TopicData> topicDataList) {
        // Old chips are removed first, so each call rebuilds the row instead of adding duplicates.
        layoutTopics.removeAllViews();
        for (TopicData topicData : topicDataList) {
            TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_dynamic_topic, layoutTopics, false);
            tv.setText(topicData.getTitle());
            tv.setOnClickListener(v -> CommunityTopicActivity.enterCommunityTopicActivity(this, topicData.getTopicId(),
                    topicData.getTitle(), topicData.getContent(), topicData.getSummonType(), null));
            layoutTopics.addView(tv);
        }
    }

    @Override
    public void onHomeDynamicList(List<DynamicData> dynamicDataList) {
        // An empty page 1 clears the list; an empty later page keeps the posts already loaded. In
        // both cases loadMoreEnd stops further load-more calls.
        if (dynamicDataList.isEmpty()) {
            if (presenter.getPageIndex() == 1) {
                adapter.setNewData(new ArrayList<>());
            }
            adapter.loadMoreEnd();
        } else {
            // After a refresh, 10 returned posts replace the list; on page 2 they are added after
            // the posts already loaded.
            if (presenter.getPageIndex() == 1) {
                adapter.setNewData(dynamicDataList);
            } else {
                adapter.addData(dynamicDataList);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData dynamicData = (DynamicData) adapter.getItem(position);
        if (dynamicData != null) {
            CommunityDetailActivity.startFromFragment(this, dynamicData.getDynamicId());
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicData dynamicData = (DynamicData) adapter.getItem(position);
        if (dynamicData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar:
                UserHomepageActivity.enterUserHomepageActivity(this, dynamicData.getUserId());
                break;
            case R.id.tv_topic_name:
                // A topic opened from a post passes no content and summon type "0", unlike the
                // header chips, which pass the topic's own values.
                CommunityTopicActivity.enterCommunityTopicActivity(this, dynamicData.getTopicId(), dynamicData.getTopicTitle(), null, "0", null);
                break;
            case R.id.tv_like:
                // Liking one's own post is blocked by comparing the current user's id with the
                // poster's.
                if (MyApplication.getInstance().getUserData().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己点赞");
                    return;
                }
                // An already-liked post is ignored, so its count is never raised twice.
                if (dynamicData.getIsLike() == 1) {
                    return;
                }
                targetPosition = position;
                presenter.praiseDynamic(dynamicData.getDynamicId(), dynamicData.getUserId());
                break;
            case R.id.iv_accost://向TA撩一下
                // Chat is blocked only when sex is 2 and the certification flag is 0; any other
                // combination opens it.
                if (MyApplication.getInstance().getUserData().getSex() == 2 && MyApplication.getInstance().getUserData().getIsCommunityCertification() == 0) {
                    // 女性认证
                    showToast("请先完成认证");
                    return;
                }
                // The chat target is the poster's user id with "co.user." in front.
                ChatActivity.enterChatActivity(mActivity, "co.user." + dynamicData.getUserId());
                break;
            default:
                break;
        }
    }

    @Override
    public void onPraiseSuccess() {
        // If the adapter has no item at the saved row, for example after a refresh shortened the
        // list, nothing changes.
        DynamicData dynamicData = adapter.getItem(targetPosition);
        if (dynamicData == null) {
            return;
        }
        dynamicData.setIsLike(1);
        // Updated on the spot, so a count of 7 becomes 8 without reloading the page; setData
        // redraws that row.
        dynamicData.setLikeCount(dynamicData.getLikeCount() + 1);
        adapter.setData(targetPosition, dynamicData);
    }

    @Override
    public void onRewardSuccess() {
    }

    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(mActivity, "登录信息已过期，请重新登录");
    }

    @Override
    public void getListSuccess(List<ClubData> clubDataList) {
    }

    @Override
    public void onHomeTopDynamicList(List<DynamicData> dynamicDataList) {
    }

    @Override
    public void onSummonUser(List<UserInfo> dataList) {
    }

    @Override
    public void getRandTaskSuccess(RandTaskResult randTaskResult) {
    }

    @Override
    public void applySuccess(ApplyData applyData) {
    }

    @Override
    public void visitorJoinSuccess() {
    }

    /**
     * 发布、删除动态之后刷新
     */
    @Subscribe
    public void onEvent(DynamicEvent event) {
        // Every DynamicEvent, whatever it holds, reloads the posts from page 1.
        refresh();
    }

    @Override
    public void onDestroy() {
        // The check avoids unregistering a subscriber that was never registered, for example when
        // initView did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
