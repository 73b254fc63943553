/*
 * Shows one lucky bag, chosen by the bagTemplateId intent extra, across three tabs that share a
 * single grid RecyclerView: the bag's gifts, a fragment shop, and the user's collected gifts.
 * switchTab puts that tab's adapter on the list, then either asks the presenter to load the tab's
 * data or reuses the cached bean. The presenter answers through the show callbacks, which cache
 * the bean, fill the adapter and call updateTopViews to redraw the header for whichever tab is
 * current. Pull-to-refresh reloads only the current tab. An exchange goes from requestExchange to
 * a confirm dialog in showExchangeDialog to confirmExchange, and onExchangeSuccess then reloads
 * the shop.
 */
package com.norviza.clubprogram.view.club.activity;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.LuckyBagDetailBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentBean;
import com.norviza.clubprogram.entiy.LuckyBagFragmentItemBean;
import com.norviza.clubprogram.entiy.UserLuckyBagDetailBean;
import com.norviza.clubprogram.view.club.adapter.LuckyBagFragmentAdapter;
import com.norviza.clubprogram.view.club.adapter.LuckyBagItemAdapter;
import com.norviza.clubprogram.view.club.adapter.LuckyBagUserItemAdapter;
import com.norviza.clubprogram.view.microphone.LuckyBagFragmentDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyBagRewardDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyBagRuleDialogFragment;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;

import app.presenter.LuckyBagDetailPresenter;
import app.presenter.LuckyBagDetailView;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.StringUtil;
import app.util.TitleBarController;

public class LuckyBagDetailActivity extends BaseMvpActivity<LuckyBagDetailPresenter> implements LuckyBagDetailView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_lucky_bag_desc)
    TextView luckyBagDescTv;
    @BindView(R.id.img_lucky_bag_background)
    ImageView luckyBagBackgroundImg;
    @BindView(R.id.img_lucky_bag_name)
    ImageView luckyBagNameImg;
    @BindView(R.id.tv_tip_for_lucky_bag)
    TextView tipForLuckyBagTv;
    @BindView(R.id.img_user_lucky_bag_tab)
    ImageView userLuckyBagTabImg;
    @BindView(R.id.img_fragment_tab)
    ImageView fragmentTabImg;
    @BindView(R.id.img_lucky_bag_tab)
    ImageView luckyBagTabImg;
    @BindView(R.id.layout_fragment_top_info)
    FrameLayout fragmentTopInfoLayout;
    @BindView(R.id.tv_my_fragment_count)
    TextView myFragmentCountTv;
    @BindView(R.id.tv_fragment_record)
    TextView fragmentRecordTv;
    @BindView(R.id.img_lucky_bag_rule)
    ImageView luckyBagRuleImg;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layout_lucky_bag_detail_content)
    LinearLayout layoutLuckyBagDetailContent;
    /**
     * One adapter per tab, all kept for the activity's life and swapped onto the same RecyclerView
     * by switchTab, so each keeps its own data while hidden.
     */
    private LuckyBagItemAdapter itemAdapter;
    private LuckyBagUserItemAdapter userItemAdapter;
    private LuckyBagFragmentAdapter fragmentAdapter;

    /**
     * Cached result of the last load for each tab; null means not loaded yet, which is what makes
     * switchTab request data instead of reusing it. bagDetail also supplies the bag name for the
     * tip text on tabs 0 and 2.
     */
    private LuckyBagDetailBean bagDetail;
    private LuckyBagFragmentBean fragmentBean;
    private UserLuckyBagDetailBean userBagDetail;
    private long bagTemplateId;
    /**
     * -1 matches no tab, so the first switchTab(0) in initView is not skipped by the same-tab
     * check.
     */
    private int tabIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lucky_bag_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read as an int and widened to long; if the extra is absent, 0 is used as the id for
        // every load and dialog.
        bagTemplateId = getIntent().getIntExtra("bagTemplateId", 0);
        itemAdapter = new LuckyBagItemAdapter();
        fragmentAdapter = new LuckyBagFragmentAdapter();
        userItemAdapter = new LuckyBagUserItemAdapter();
        // Three columns for every tab, since the layout manager is set once here and not changed
        // on tab switch.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(3, 0, 0));
        // The tab images map to indices out of on-screen naming order: the bag tab is 0, the user
        // tab is 2 and the fragment tab is 1.
        luckyBagTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(0);
            }
        });
        userLuckyBagTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(2);
            }
        });
        fragmentTabImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(1);
            }
        });
        fragmentRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both dialogs receive the same bagTemplateId, so they show data for this bag
                // only.
                LuckyBagRewardDialogFragment.newInstance(bagTemplateId)
                        .show(getSupportFragmentManager(), "LuckyBagRewardDialogFragment");
            }
        });
        myFragmentCountTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyBagFragmentDialogFragment.newInstance(bagTemplateId)
                        .show(getSupportFragmentManager(), "LuckyBagFragmentDialogFragment");
            }
        });
        // Only the exchange button inside a shop row triggers anything; other child clicks are
        // ignored. requestExchange only starts the exchange; confirmExchange is called from the
        // dialog in showExchangeDialog.
        fragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                LuckyBagFragmentItemBean item = (LuckyBagFragmentItemBean) adapter.getItem(position);
                if (view.getId() == R.id.tv_exchange) {
                    presenter.requestExchange(item.getGiftFragmentsShopId());
                }
            }
        });
        luckyBagRuleImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuckyBagRuleDialogFragment luckyBagRuleDialogFragment = new LuckyBagRuleDialogFragment();
                luckyBagRuleDialogFragment.show(getSupportFragmentManager(), "LuckyBagRuleDialogFragment");
            }
        });
        // Reloads only the current tab; any index other than 0 or 1 falls to the user tab. The
        // spinner is stopped again by the show callbacks or by the error callbacks.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (tabIndex == 0) {
                    presenter.loadBagDetail(bagTemplateId);
                } else if (tabIndex == 1) {
                    presenter.loadFragmentShop(bagTemplateId);
                } else {
                    presenter.loadUserBagDetail(bagTemplateId);
                }
            }
        });
        // Opens the gift tab, which starts the first bag detail load because bagDetail is still
        // null.
        switchTab(0);
    }

    // Tabs: 0 = gifts in the bag, 1 = fragment shop, 2 = user's collected gifts
    private void switchTab(int index) {
        // Re-selecting the current tab does nothing, so it neither reloads nor redraws the header.
        if (index == tabIndex) {
            return;
        }
        tabIndex = index;
        if (index == 0) {
            userLuckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            fragmentTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            luckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_selected);
            // The adapter is attached before data arrives, so a later showBagDetail fills the list
            // already on screen; cached data is put back with setNewData.
            recyclerView.setAdapter(itemAdapter);
            if (bagDetail == null) {
                presenter.loadBagDetail(bagTemplateId);
            } else {
                itemAdapter.setNewData(bagDetail.getGiftBagDetailList());
            }
        } else if (index == 2) {
            userLuckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_selected);
            fragmentTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            luckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            recyclerView.setAdapter(userItemAdapter);
            if (userBagDetail == null) {
                presenter.loadUserBagDetail(bagTemplateId);
            } else {
                userItemAdapter.setNewData(userBagDetail.getBagUserDetailList());
            }
        } else {
            // Every index other than 0 and 2, including 1, selects the fragment shop.
            userLuckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            fragmentTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_selected);
            luckyBagTabImg.setImageResource(R.mipmap.bg_lucky_bag_tab_unselected);
            recyclerView.setAdapter(fragmentAdapter);
            if (fragmentBean == null) {
                presenter.loadFragmentShop(bagTemplateId);
            } else {
                fragmentAdapter.setNewData(fragmentBean.getShopInfoList());
            }
        }
        // The header is redrawn at once from cached beans; while data is still loading, texts keep
        // their previous values until the show callback calls updateTopViews again.
        updateTopViews();
    }

    /**
     * Picks the header for the current tab: the tip text for tabs 0 and 2, the fragment count
     * block for tab 1. Text is only set when its bean is cached, otherwise the view keeps what it
     * had.
     */
    private void updateTopViews() {
        if (tabIndex == 0) {
            tipForLuckyBagTv.setVisibility(View.VISIBLE);
            fragmentTopInfoLayout.setVisibility(View.GONE);
            if (bagDetail != null) {
                // fromHtmlCompat renders the font tag, so the bag name appears in pink inside the
                // brackets.
                tipForLuckyBagTv.setText(ClubUtil.fromHtmlCompat(String.format("* 赠送<font color=\"#FF3399\">【%s】</font>礼物，双方都可以获得对应的心动碎片，收礼方获得开出的礼物～", bagDetail.getBagName())));
            }
        } else if (tabIndex == 1) {
            tipForLuckyBagTv.setVisibility(View.GONE);
            fragmentTopInfoLayout.setVisibility(View.VISIBLE);
            if (fragmentBean != null) {
                // The count gets a trailing '>' beside it; tapping this view opens the fragment
                // dialog set up in initView.
                myFragmentCountTv.setText(fragmentBean.getUserFragmentsCount() + ">");
            }
        } else {
            tipForLuckyBagTv.setVisibility(View.VISIBLE);
            fragmentTopInfoLayout.setVisibility(View.GONE);
            // The user tab reads the bag name from bagDetail, not userBagDetail, so this tip is
            // only set once the gift tab's data has loaded.
            if (bagDetail != null) {
                tipForLuckyBagTv.setText(ClubUtil.fromHtmlCompat(String.format("* 点亮<font color=\"#FF3399\">【%s】</font>所有礼物图鉴奖励20心动碎片～", bagDetail.getBagName())));
            }
        }
    }

    @Override
    protected void onReload() {

    }

    @Override
    protected LuckyBagDetailPresenter createPresenter() {
        return new LuckyBagDetailPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void showBagDetail(LuckyBagDetailBean bagDetail) {
        // Also runs after a refresh of tab 0, so every step here must tolerate being repeated.
        swipeLayout.setRefreshing(false);
        new TitleBarController(this).setTitle(bagDetail.getBagName());
        // An empty description leaves the view in whatever state the layout or an earlier call
        // left it.
        if (!StringUtil.isEmpty(bagDetail.getBagDescription())) {
            luckyBagDescTv.setVisibility(View.VISIBLE);
            luckyBagDescTv.setText(bagDetail.getBagDescription());
        }
        ImageLoader.loadDefault(luckyBagBackgroundImg, bagDetail.getMainBackgroundUrl());
        ImageLoader.loadDefault(luckyBagNameImg, bagDetail.getNameBackgroundUrl());
        // Cached before updateTopViews so the tip text can read the bag name.
        this.bagDetail = bagDetail;
        itemAdapter.setNewData(bagDetail.getGiftBagDetailList());
        updateTopViews();
        // The colour string must be in a form Color.parseColor accepts, such as #RRGGBB, or it
        // throws IllegalArgumentException. It becomes a 3 dp stroke on the content's background,
        // which must be a GradientDrawable for the cast to succeed.
        if (bagDetail.getBackgroundColor() != null) {
            int color = Color.parseColor(bagDetail.getBackgroundColor());
            GradientDrawable gradientDrawable = (GradientDrawable) layoutLuckyBagDetailContent.getBackground();
            gradientDrawable.setStroke(ClubUtil.dpToPx(this, 3), color);
        }
    }

    /**
     * Caches and fills the user adapter even if another tab is showing; updateTopViews then
     * redraws only the current tab's header.
     */
    @Override
    public void showUserBagDetail(UserLuckyBagDetailBean bagDetail) {
        swipeLayout.setRefreshing(false);
        this.userBagDetail = bagDetail;
        userItemAdapter.setNewData(userBagDetail.getBagUserDetailList());
        updateTopViews();
    }

    /**
     * Runs on first load, on refresh and after a successful exchange, and the header redraw
     * updates the fragment count shown on tab 1.
     */
    @Override
    public void showFragmentList(LuckyBagFragmentBean bagDetail) {
        swipeLayout.setRefreshing(false);
        this.fragmentBean = bagDetail;
        fragmentAdapter.setNewData(fragmentBean.getShopInfoList());
        updateTopViews();
    }

    @Override
    public void showExchangeDialog(String msg, long giftShopId) {
        CommonWarningDialog dialog = new CommonWarningDialog(this, new CommonWarningDialog.OnWarningActionListener() {
            @Override
            public void onConfirm() {
                presenter.confirmExchange(bagTemplateId, giftShopId);
            }

            @Override
            public void cancel() {
            }
        }, msg);
        dialog.show();
    }

    @Override
    public void onExchangeSuccess() {
        showToast("兑换成功");
        // Reloading the shop refreshes both the list and the user's fragment count after the
        // exchange.
        presenter.loadFragmentShop(bagTemplateId);
    }

    /**
     * The failure callbacks below show a toast; the error callbacks also stop the refresh spinner.
     */
    @Override
    public void onNetworkError(String errMsg) {
        swipeLayout.setRefreshing(false);
        showToast(errMsg);
    }

    @Override
    public void onMessage(String msg) {
        showToast(msg);
    }

    @Override
    public void onWarning(String msg) {
        showToast(msg);
    }

    @Override
    public void onError(String msg) {
        swipeLayout.setRefreshing(false);
        showToast(msg);
    }

    @Override
    public void onRequestFailed(String errMsg) {
        swipeLayout.setRefreshing(false);
        showToast(errMsg);
    }
}
