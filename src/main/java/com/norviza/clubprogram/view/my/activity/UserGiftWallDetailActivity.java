/*
 * Shows one user's gift wall: a header with name, avatar, totals and rank, a horizontal strip of
 * collection tabs, and a five-column grid of the gifts in the selected tab. The grid can switch
 * between the tab's unlocked and locked lists. initViews reads the intent extras and wires every
 * listener, loadData asks GiftPresenter for the collections and the summary, and the presenter
 * answers through the GiftView callbacks below. selectedTabIndex is the shared state: it is -1
 * until a non-empty collection list arrives, then it indexes collectionAdapter. Each
 * GiftCollectionData keeps its own showUnlock flag, so a tab reopens in the mode it was left in.
 * Lighting a gift either opens a recipient picker on the user's own wall, or sends the gift after
 * a diamond-cost confirmation on someone else's wall.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.GiftDetailInfoData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.view.club.adapter.GiftCollectionAdapter;
import com.norviza.clubprogram.view.club.adapter.GiftDetailAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import java.util.List;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.presenter3.GiftView;
import app.presenter3.GiftPresenter;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.ClubUtil;

/**
 * 礼物墙详情页
 * <p>
 * 详细的礼物墙收藏情况
 */
public class UserGiftWallDetailActivity extends BaseMvpActivity<GiftPresenter> implements GiftView {

    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.img_avatar)
    ImageView avatarImg;
    @BindView(R.id.tv_name)
    TextView nameTv;

    @BindView(R.id.tv_gift_wall_all)
    TextView giftWallAllTv;
    @BindView(R.id.tv_gift_wall_send)
    TextView giftWallSendTv;
    @BindView(R.id.tv_gift_wall_received)
    TextView giftWallReceivedTv;
    @BindView(R.id.tv_gift_wall_rank)
    TextView giftWallRankTv;

    @BindView(R.id.recycle_tab)
    RecyclerView recycleViewTab;
    @BindView(R.id.recycle_content)
    RecyclerView recycleViewContent;
    @BindView(R.id.img_scroll_tip)
    ImageView scrollTipImg;

    @BindView(R.id.tv_show_unlock)
    TextView showUnlockTv;
    @BindView(R.id.tv_show_lock)
    TextView showLockTv;

    @BindView(R.id.img_gift_bonus)
    ImageView giftBonusImg;
    @BindView(R.id.view_gift_collection_rank)
    LinearLayout giftCollectionRankView;


    private GiftCollectionAdapter collectionAdapter;
    private LinearLayoutManager tabLayoutManager;
    private GiftDetailAdapter detailAdapter;

    /**
     * Index of the highlighted tab in collectionAdapter, or -1 before any collection data has been
     * shown; the unlocked/locked toggles use -1 to ignore taps.
     */
    private int selectedTabIndex = -1;

    /**
     * 请求参数
     */
    private String targetUserId;
    // 是否是自己的收藏墙
    private boolean isSelfWall = false;
    // 浏览来源
    private int source = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_gift_wall_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ClubUtil.setLightStatusBar(this, true);

        // 设置沉浸式标题栏
        FrameLayout titleView = (FrameLayout) findViewById(R.id.include_title);
        // The title bar is pushed down by the status bar height and keeps a fixed 44dp height, so
        // it sits below the status bar when the status bar is drawn over the content.
        int statusBarHeight = ClubUtil.getStatusBarHeight(this);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleView.setLayoutParams(layoutParams);

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        targetUserId = getIntent().getStringExtra("targetUserId");
        source = getIntent().getIntExtra("source", 0);
        // equals is called on the logged-in user's id, so a missing targetUserId extra gives false
        // here rather than an exception.
        isSelfWall = MyApplication.getInstance().getUserInfo().getUserId().equals(targetUserId);
        String name = getIntent().getStringExtra("name");
        String avatar = getIntent().getStringExtra("avatar");
        nameTv.setText(name);
        ImageLoader.loadDefault(avatarImg, avatar);


        // 礼物收藏 tab
        collectionAdapter = new GiftCollectionAdapter();
        tabLayoutManager = new LinearLayoutManager(this);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleViewTab.setLayoutManager(tabLayoutManager);
        recycleViewTab.setAdapter(collectionAdapter);
        collectionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the tab that is already selected does nothing, so its current grid and
                // mode are kept.
                if (selectedTabIndex == position) {
                    return;
                }
                // Only the old and new rows are rebound, which moves the highlight without
                // redrawing the whole strip.
                GiftCollectionData oldItem = (GiftCollectionData) adapter.getItem(selectedTabIndex);
                oldItem.setSelected(false);
                collectionAdapter.notifyItemChanged(selectedTabIndex);

                GiftCollectionData item = (GiftCollectionData) adapter.getItem(position);
                item.setSelected(true);
                collectionAdapter.notifyItemChanged(position);
                selectedTabIndex = position;
                // The grid follows the new tab's remembered showUnlock flag, not the mode of the
                // tab being left.
                detailAdapter.setOwned(item.isShowUnlock());
                detailAdapter.setNewData(item.isShowUnlock() ? item.getUnlockedList() : item.getLockedList());
                updateUnlockTabs(item.isShowUnlock());
            }
        });
        recycleViewTab.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // 判断到底没有
                updateScrollTip();
            }
        });


        // 礼物详情区域
        detailAdapter = new GiftDetailAdapter(isSelfWall);
        // The column count of the GridLayoutManager and the GridSpaceItemDecoration must both stay
        // 5 so the spacing matches the columns.
        recycleViewContent.setLayoutManager(new GridLayoutManager(this, 5));
        recycleViewContent.addItemDecoration(new GridSpaceItemDecoration(5, 0, 0));
        recycleViewContent.setAdapter(detailAdapter);
        // 设置空状态
        detailAdapter.setEmptyView(R.layout.layout_data, recycleViewContent);
        // 设置点亮响应事件
        detailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                GiftDetailInfoData detailInfo = (GiftDetailInfoData) adapter.getItem(position);
                // Items whose canAskForCollection is 0 ignore every child click, including
                // tv_light.
                if (detailInfo == null || detailInfo.getCanAskForCollection() == 0) {
                    return;
                }
                if (view.getId() == R.id.tv_light) {
                    // 点亮
                    if (isSelfWall) {
                        // On the user's own wall, lighting opens a picker for the recipient of
                        // this gift template instead of sending right away.
                        SendAvatarContactSearchActivity.startGift(UserGiftWallDetailActivity.this, detailInfo.getGiftTemplateId());
                    } else {

                        // On another user's wall, a confirmation dialog first shows the diamond
                        // cost. Only onConfirm sends the gift to targetUserId, passing the fixed
                        // arguments 1 and 7 and the browsing source read from the intent. The
                        // result comes back through showGiftSent or showGiftSendError.
                        CommonWarningDialog warningDialog = new CommonWarningDialog(UserGiftWallDetailActivity.this, new CommonWarningDialog.OnWarningActionListener() {
                            @Override
                            public void onConfirm() {
                                EaseGift gift = new EaseGift(detailInfo.getLogo(), detailInfo.getName(), detailInfo.getDiamond());
                                gift.setGift_template_id((int) detailInfo.getGiftTemplateId());
                                presenter.sendGift(targetUserId, gift, 1, 7, source);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "点亮【" + detailInfo.getName() + "】礼物需要消耗" + detailInfo.getDiamond() + "钻石");
                        warningDialog.setConfirmLabel("确定");
                        warningDialog.show();
                    }
                }
            }
        });

        // 已点亮 / 未点亮切换
        showUnlockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTabIndex == -1) {
                    return;
                }
                GiftCollectionData item = (GiftCollectionData) collectionAdapter.getItem(selectedTabIndex);
                // The mode is stored on the tab item, so leaving this tab and coming back later
                // restores it.
                item.setShowUnlock(true);
                detailAdapter.setOwned(item.isShowUnlock());
                detailAdapter.setNewData(item.getUnlockedList());
                updateUnlockTabs(true);
            }
        });
        showLockTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectedTabIndex == -1) {
                    return;
                }
                GiftCollectionData item = (GiftCollectionData) collectionAdapter.getItem(selectedTabIndex);
                item.setShowUnlock(false);
                detailAdapter.setOwned(item.isShowUnlock());
                detailAdapter.setNewData(item.getLockedList());
                updateUnlockTabs(false);
            }
        });

        // 领取奖励入口
        if (!TextLengthUtils.isBlankText(targetUserId) && targetUserId.equals(MyApplication.getInstance().getUserInfo().getUserId())) {
            giftBonusImg.setVisibility(View.VISIBLE);
        } else {
            giftBonusImg.setVisibility(View.GONE);
        }
        giftBonusImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserGiftWallDetailActivity.this, UserGiftCollectionRewardsActivity.class);
                intent.putExtra("targetUserId", targetUserId);
                startActivity(intent);
            }
        });

        // 查看点亮排行榜
        giftCollectionRankView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The rank screen is opened with no extras, so it does not depend on which wall is
                // being viewed.
                Intent intent = new Intent(UserGiftWallDetailActivity.this, GiftCollectionRankActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        // Two separate requests; their results reach showGiftCollection and showGiftInfo.
        presenter.loadGiftCollection(targetUserId);
        presenter.loadGiftInfo(targetUserId);
    }

    @Override
    protected void initData() {

    }

    /**
     * 展示收藏
     */
    @Override
    public void showGiftCollection(List<GiftCollectionData> giftCollections) {
        // A null or empty result leaves the tabs, the grid and selectedTabIndex as they were.
        if (giftCollections == null || giftCollections.size() == 0) {
            return;
        }
        // The first tab is marked selected before setNewData, so the first render already shows it
        // highlighted.
        selectedTabIndex = 0;
        giftCollections.get(0).setSelected(true);
        collectionAdapter.setNewData(giftCollections);
        // Marks the list as complete, since collections are loaded in one response without paging.
        collectionAdapter.loadMoreEnd();

        detailAdapter.setOwned(giftCollections.get(0).isShowUnlock());
        // The grid opens on the first tab, in that tab's own unlocked or locked mode.
        detailAdapter.setNewData(giftCollections.get(0).isShowUnlock() ? giftCollections.get(0).getUnlockedList() : giftCollections.get(0).getLockedList());
        updateScrollTip();

        // 更新tab
        updateUnlockTabs(giftCollections.get(0).isShowUnlock());
    }

    /**
     * 更新已点亮/未点亮 样式
     */
    private void updateUnlockTabs(boolean isShowUnlock) {
        // The active side gets pink text and the selected background, while the other side is
        // dimmed to the sixty-percent-white colour.
        if (isShowUnlock) {
            showLockTv.setTextColor(getResources().getColor(R.color.white_transparency_sixty_color));
            showLockTv.setBackgroundResource(R.drawable.bg_unlock_unselected);
            showUnlockTv.setTextColor(Color.parseColor("#FF6699"));
            showUnlockTv.setBackgroundResource(R.drawable.bg_unlock_selected);
        } else {
            showUnlockTv.setTextColor(getResources().getColor(R.color.white_transparency_sixty_color));
            showUnlockTv.setBackgroundResource(R.drawable.bg_unlock_unselected);
            showLockTv.setTextColor(Color.parseColor("#FF6699"));
            showLockTv.setBackgroundResource(R.drawable.bg_unlock_selected);
        }
    }

    /**
     * 送礼 成功
     */
    @Override
    public void showGiftSent(GiftSendData giftSendData) {
        // Only a toast is shown; the grid and the counters are not reloaded here.
        showToast("送礼成功");
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }


    // 更新滚动提示
    private void updateScrollTip() {
        // Compares the 1-based position of the last visible tab with the tab count. With 8 tabs
        // and index 4 last visible, 5 < 8, so the tip shows. With index 7 visible, 8 >= 8, so it
        // hides. With no tabs, -1 + 1 = 0 >= 0, so it hides.
        if (tabLayoutManager.findLastVisibleItemPosition() + 1 >= collectionAdapter.getItemCount()) {
            scrollTipImg.setVisibility(View.GONE);
        } else {
            scrollTipImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGiftSendError(String msg) {
        showToast(msg);
    }

    @Override
    public void showGiftLoadError(String msg) {
        showToast(msg);
    }

    /**
     * 展示礼物及收藏率
     */
    @Override
    public void showGiftInfo(BaseGiftInfoData data) {
        // Shown as unlocked templates over all templates, for example 12 of 40 becomes "12/40".
        giftWallAllTv.setText(data.getUnlockedGiftTemplateCount() + "/" + data.getTotalGiftTemplateCount());
        giftWallSendTv.setText(String.valueOf(data.getSentGiftCount()));
        giftWallReceivedTv.setText(String.valueOf(data.getReceivedGiftCount()));
        // A rank of 0 is treated as not ranked. Any other value is shown as the number followed by
        // 名.
        if (data.getGiftCollectionRank() == 0) {
            giftWallRankTv.setText("未上榜");
        } else {
            giftWallRankTv.setText(data.getGiftCollectionRank() + "名");
        }
    }
}
