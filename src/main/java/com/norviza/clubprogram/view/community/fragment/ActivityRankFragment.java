/*
 * Shows an activity leaderboard. The first three entries fill fixed podium slots, and the rest go
 * into a RecyclerView through RankItemAdapter, padded with blank rows up to the number of awarded
 * places. onLazyLoad and swipe-to-refresh both ask the presenter for data, and showRankList is the
 * view callback that receives it and redraws everything. Avatar and nickname clicks, on the podium
 * and in the list, all open UserHomepageActivity for that entry's user, always passing 6.
 * initViews must run before showRankList, because it creates rankAdapter and reads awardCount from
 * VersionData.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.community.ActivityRankData;
import com.norviza.clubprogram.view.community.adapter.RankItemAdapter;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import i8.ActivityRankPresenter;
import i8.ActivityRankView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;

public class ActivityRankFragment extends BaseMvpFragment<ActivityRankPresenter> implements ActivityRankView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_game_icon)
    ImageView ivGameIcon;
    @BindView(R.id.iv_rank_2)
    ImageView ivRank2;
    @BindView(R.id.tv_name_2)
    TextView tvName2;
    @BindView(R.id.tv_income_2)
    TextView tvIncome2;
    @BindView(R.id.iv_rank_1)
    ImageView ivRank1;
    @BindView(R.id.tv_name_1)
    TextView tvName1;
    @BindView(R.id.tv_income_1)
    TextView tvIncome1;
    @BindView(R.id.iv_rank_3)
    ImageView ivRank3;
    @BindView(R.id.tv_name_3)
    TextView tvName3;
    @BindView(R.id.tv_income_3)
    TextView tvIncome3;

    /**
     * Total number of awarded places, podium included. It stays at 10 when the application has no
     * VersionData.
     */
    private int awardCount = 10;

    /**
     * Exists from initViews until onDestroy.
     */
    RankItemAdapter rankAdapter;

    /**
     * Resets one podium slot to its empty look. It only sets the avatar and text, and it does not
     * remove click listeners.
     */
    private void showEmptyRank(ImageView avatar, TextView nickname, TextView score) {
        avatar.setImageResource(R.mipmap.club_bg_dynamic_goddesslist_atavar_null);
        nickname.setText("虚位以待");
        score.setText("- -");
    }

    /**
     * Fills one podium slot from bean. The income is formatted the same way as in RankItemAdapter,
     * for example "1500" becomes "1,500", and a null or non-numeric income throws. Both the avatar
     * and the nickname open the homepage of bean's user.
     */
    private void bindTopRank(ImageView avatar, TextView nickname, TextView score, ActivityRankData.GameRankListBean bean) {
        ImageLoader.loadImage(avatar, bean.getAvatar(), R.mipmap.club_bg_dynamic_goddesslist_atavar_null);
        nickname.setText(bean.getNickname());

        Typeface typeface = Typeface.createFromAsset(mContext.getAssets(), "fonts/bebasneue.otf");

        DecimalFormat incomeFormat = new DecimalFormat("#,###");
        String rankIncome = incomeFormat.format(Double.parseDouble(bean.getGameIncome()));
        score.setText(rankIncome);
        score.setTypeface(typeface);

        // Each listener captures this bean, so rebinding the slot replaces the listener together
        // with the user it opens.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.openHomepageFromFragmentSource(ActivityRankFragment.this, bean.getUserId(), 6);
            }
        });
        nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHomepageActivity.openHomepageFromFragmentSource(ActivityRankFragment.this, bean.getUserId(), 6);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_activity_rank;
    }

    @Override
    protected ActivityRankPresenter createPresenter() {
        return new ActivityRankPresenter();
    }

    @Override
    protected void onLazyLoad() {
        // The first load. Data comes back through showRankList.
        mPresenter.loadRankData();
    }

    @Override
    protected void initViews() {
        super.initViews();
        recycleView.setLayoutManager(new LinearLayoutManager(mContext));
        // When VersionData is null, the game icon is not loaded and awardCount keeps its default.
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            ImageLoader.loadImage(ivGameIcon, versionData.getGameBackgroudUrl(), R.mipmap.club_bg_picture_preload_05);
            awardCount = versionData.getGameAwardUserCount();
        }

        // A refresh reloads everything, and showRankList stops the spinner.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadRankData();
            }
        });

        rankAdapter = new RankItemAdapter();
        recycleView.setAdapter(rankAdapter);
        // Child clicks arrive only from real rows, because RankItemAdapter registers them only
        // when getUserId() is non-null.
        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ActivityRankData.GameRankListBean item = (ActivityRankData.GameRankListBean) adapter.getItem(position);
                // getItem returns null when no item exists at the position, so the click is
                // ignored in that case.
                if (item == null) {
                    return;
                }

                UserHomepageActivity.openHomepageFromFragmentSource(ActivityRankFragment.this, item.getUserId(), 6);
            }
        });
    }

    @Override
    public void showRankList(ActivityRankData bean) {
        // Stops the refresh spinner when the data arrives, whether the load came from a swipe or
        // not.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
        // All three slots are reset first, so a list with fewer than three entries leaves the
        // lower slots empty rather than showing stale users.
        showEmptyRank(ivRank1, tvName1, tvIncome1);
        showEmptyRank(ivRank2, tvName2, tvIncome2);
        showEmptyRank(ivRank3, tvName3, tvIncome3);

        List<ActivityRankData.GameRankListBean> topRankList = bean.getGameRankList();
        // A null list is treated as empty: every podium slot stays empty and the list is made up
        // of placeholders only.
        if (topRankList == null) {
            topRankList = new ArrayList<>();
        }
        List<ActivityRankData.GameRankListBean> rankList = new ArrayList<>();
        // Indices 0 to 2 go to podium slots 1 to 3, and every later entry is appended to the list
        // in the same order, so the list's position 0 is rank 4.
        for (int i = 0; i < topRankList.size(); i++) {
            if (i < 3) {
                switch (i) {
                    case 0:
                        bindTopRank(ivRank1, tvName1, tvIncome1, topRankList.get(i));
                        break;
                    case 1:
                        bindTopRank(ivRank2, tvName2, tvIncome2, topRankList.get(i));
                        break;
                    case 2:
                        bindTopRank(ivRank3, tvName3, tvIncome3, topRankList.get(i));
                        break;
                }
            } else {
                rankList.add(topRankList.get(i));
            }
        }

        // Pad the list with empty placeholders up to the number of awarded places
        int needEmptyNumber = awardCount - 3 - rankList.size();
        // With awardCount 10 and 5 entries, 3 go to the podium and 2 to the list, so 10 - 3 - 2 =
        // 5 blanks are added, giving rows 04 to 10. With 20 entries the count is negative, the
        // loop does not run, and all 17 rows are shown.
        for (int i = 0; i < needEmptyNumber; i++) {
            // RankItemAdapter renders any bean whose getUserId() is null as an empty place.
            rankList.add(new ActivityRankData.GameRankListBean());
        }
        // setNewData replaces the adapter's whole list, so rows from an earlier load never remain.
        rankAdapter.setNewData(rankList);
    }

    /**
     * Opens the game description from VersionData in a web view, and does nothing when VersionData
     * is null.
     */
    @OnClick({R.id.view_game_desc})
    public void onViewClicked() {
        VersionData versionData = MyApplication.getInstance().getVersionData();
        if (versionData != null) {
            WebviewActivity.start(mContext, versionData.getGameDes());
        }
    }

    @Override
    public void onDestroy() {
        // Drops the adapter reference before the base class tears down.
        rankAdapter = null;
        super.onDestroy();
    }
}
