/*
 * Lists the gift collection rewards of the user whose id comes in the targetUserId extra. initView
 * builds a title bar under a transparent status bar and sets up the list. It must run before
 * loadData, because loadData sends targetUserId to the presenter, and the rewards come back in
 * showCollectionRewards. A reward's get button opens SubmitGiftCustomActivity for a result, and an
 * OK result reloads the list.
 */
package com.norviza.clubprogram.view.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.view.club.adapter.GiftCollectionRewardsAdapter;

import java.util.List;

import app.presenter3.CollectionRewardsPresenter;
import app.presenter3.CollectionRewardsView;

import app.util.ClubUtil;

/**
 * 用户礼物集齐奖励
 */
public class UserGiftCollectionRewardsActivity extends BaseMvpActivity<CollectionRewardsPresenter> implements CollectionRewardsView {

    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.recycle_content)
    RecyclerView contentRecyclerView;

    private GiftCollectionRewardsAdapter rewardsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gift_collection_rewards;
    }

    @Override
    protected void initView() {
        super.initView();
        ClubUtil.setStatusBarTransparent(this, true);
        // With a transparent status bar the content starts at the top edge, so the title bar gets
        // a fixed height and a top margin equal to the status bar height; a 24 px status bar puts
        // the title 24 px down.
        FrameLayout titleLayout = findViewById(R.id.include_title);
        int statusBarHeight = ClubUtil.getStatusBarHeight(this);
        int titleHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_44);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, titleHeight);
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleLayout.setLayoutParams(layoutParams);

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        TextView titleTv = findViewById(R.id.tv_title);
        titleTv.setText("礼物集齐奖励");

        targetUserId = getIntent().getStringExtra("targetUserId");
        rewardsAdapter = new GiftCollectionRewardsAdapter();
        rewardsAdapter.setListener(new GiftCollectionRewardsAdapter.OnGetClickListener() {
            @Override
            public void onGetClick() {
                // Request code 100064 must match the check in onActivityResult for the reload to
                // happen.
                startActivityForResult(new Intent(UserGiftCollectionRewardsActivity.this, SubmitGiftCustomActivity.class), 100064);
            }
        });
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        contentRecyclerView.setAdapter(rewardsAdapter);
    }

    @Override
    public void showError(String message) {
        showToast(message);
    }

    private String targetUserId;
    @Override
    protected void loadData() {
        presenter.loadCollectionRewards(targetUserId);
    }

    @Override
    protected void initListener() {



    }

    @Override
    protected CollectionRewardsPresenter createPresenter() {
        return new CollectionRewardsPresenter();
    }

    @Override
    public void showCollectionRewards(List<CollectionRewardsData> collectionRewardsData) {
        // Replaces the whole list, then marks load-more as ended, since all rewards come in one
        // response.
        rewardsAdapter.setNewData(collectionRewardsData);
        rewardsAdapter.loadMoreEnd();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed submissions leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100064) {
                presenter.loadCollectionRewards(targetUserId);
            }
        }
    }
}
