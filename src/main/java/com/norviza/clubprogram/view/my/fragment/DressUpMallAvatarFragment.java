/*
 * An avatar-frame shop laid out as a two-column grid where at most one frame can be selected. The
 * loaded list and selectedIndex are shared state. selectItem sets the items' selected flags,
 * refreshes the changed cells and rebuilds the bottom panel, which previews the frame on the
 * user's own avatar and shows the buttons for the frame's type. Both bottom buttons read
 * avatarList.get(selectedIndex) and can only be pressed while the panel is visible, that is, while
 * something is selected. A purchase result posts RenewSuccessEvent and then offers to wear the
 * frame.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.SendAvatarContactSearchActivity;
import com.norviza.clubprogram.view.my.adapter.DressUpAvatarAdapter;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.List;

import event.RenewSuccessEvent;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.presenter3.ShopPresenter;
import app.presenter3.ShopView;

import app.util.DeepLinkHandler;
import app.util.ClubUtil;
import app.util.TextLengthUtils;


import org.greenrobot.eventbus.EventBus;

public class DressUpMallAvatarFragment extends BaseMvpFragment<ShopPresenter> implements ShopView {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_desc)
    TextView tvDesc;

    @BindView(R.id.tv_send)
    TextView tvSend;

    @BindView(R.id.tv_go_and_get)
    TextView tvGoAndGet;

    @BindView(R.id.layout_bottom)
    LinearLayout bottomLayout;

    @BindView(R.id.view_avatar)
    AvatarFrameView previewAvatarView;

    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;

    /**
     * -1 marks that no frame is selected.
     */
    private static int NO_POSITION = -1;

    private DressUpAvatarAdapter avatarAdapter;

    /**
     * Is either NO_POSITION or a valid index into avatarList.
     */
    private int selectedIndex = NO_POSITION;
    /**
     * The same list the adapter holds, so the setSelected flags changed here are what the grid
     * cells show.
     */
    private List<AvatarFrameBean> avatarList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_up_mall_avatar;
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    /**
     * 更新底部布局
     */
    private void updateBottomPanel() {
        // Hiding the panel when nothing is selected also hides the buttons whose handlers index
        // avatarList with selectedIndex.
        if (selectedIndex == NO_POSITION) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
            AvatarFrameBean avatarFrame = avatarList.get(selectedIndex);
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            previewAvatarView.showAvatarFrame(userInfo.getAvatar(), avatarFrame.getImage(), userInfo.getSex(), userInfo.getVip());
            // Type 1 is a shop item: the price line shows, for example, diamond 100 and expireDays
            // 30 as "100钻石/30天", and the send and buy buttons appear.
            if (avatarFrame.getType() == 1) {
                tvDesc.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(avatarFrame.getDiamond() + "钻石/" + avatarFrame.getExpireDays() + "天");
                tvSend.setVisibility(View.VISIBLE);
                tvGoAndGet.setVisibility(View.VISIBLE);
                tvGoAndGet.setText("购买");
            } else {
                // A type-2 frame without an activity URL has nowhere to go, so its get button is
                // hidden; every other non-shop frame shows "前往获取" (go and get).
                if (avatarFrame.getType() == 2 && TextLengthUtils.isBlankText(avatarFrame.getActivityUrl())) {
                    tvGoAndGet.setVisibility(View.GONE);
                } else {
                    tvGoAndGet.setVisibility(View.VISIBLE);
                }
                tvPrice.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(avatarFrame.getActivityDesc());
                tvSend.setVisibility(View.GONE);
                tvGoAndGet.setText("前往获取");
            }
            // The detail note row is shown only when the note has text.
            if (TextLengthUtils.isBlankText(avatarFrame.getDescNote())) {
                avatarDetailTv.setVisibility(View.GONE);
            } else {
                avatarDetailTv.setVisibility(View.VISIBLE);
                avatarDetailTv.setText(avatarFrame.getDescNote());
            }
        }
    }

    /**
     * 选中或者取消选中
     */
    private void selectItem(int position) {
        // With no frames it returns before updateBottomPanel, so the panel stays as it was.
        if (avatarList == null || avatarList.size() == 0) {
            return;
        }
        // Example: nothing selected and a tap on 3 selects 3; a second tap on 3 clears it; a tap
        // on 5 while 3 is selected clears 3 and selects 5. Calling this with -1 while nothing is
        // selected changes nothing but the panel.
        if (selectedIndex == -1) {
            selectedIndex = position;
            if (position != NO_POSITION) {
                avatarList.get(position).setSelected(true);
                avatarAdapter.notifyItemChanged(selectedIndex);
            }
        } else if (selectedIndex == position) { // 取消选中
            avatarList.get(selectedIndex).setSelected(false);
            avatarAdapter.notifyItemChanged(selectedIndex);
            selectedIndex = NO_POSITION;
        } else { // 改变选中的item
            avatarList.get(selectedIndex).setSelected(false);
            avatarAdapter.notifyItemChanged(selectedIndex);
            selectedIndex = position;
            avatarList.get(selectedIndex).setSelected(true);
            avatarAdapter.notifyItemChanged(selectedIndex);
        }
        updateBottomPanel();
    }

    @Override
    public void onAvatarFramesLoaded(List<AvatarFrameBean> avatarFrames) {
        // A null list means the load failed: the old list and selection are kept and only the
        // spinner is stopped.
        if (avatarFrames == null) {
            showToast("加载失败");
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            return;
        }
        avatarList = avatarFrames;
        avatarAdapter.setNewData(avatarFrames);
        // All frames arrive in one response, so load-more is ended at once.
        avatarAdapter.loadMoreEnd();

        // 更新选择头像框. An index past the end of the new list is dropped first.
        if (selectedIndex >= avatarList.size()) {
            selectedIndex = NO_POSITION;
        }
        // With the index now -1 or in range, this either keeps nothing selected or clears the
        // earlier selection (see the toggle branch) and then refreshes the panel.
        selectItem(selectedIndex);

        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        avatarAdapter = new DressUpAvatarAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(avatarAdapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAvatarFrames();
            }
        });
        avatarAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });

        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the action by the type of the selected frame: 1 buys, 2 opens the
                // activity link, and anything else opens IncomeRankActivity.
                if (avatarList.get(selectedIndex).getType() == 1) { // 商城购买
                    final AvatarFrameBean selected = avatarList.get(selectedIndex);
                    CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(),
                            new CommonWarningDialog.OnWarningActionListener() {
                                @Override
                                public void onConfirm() {
                                    // The frame bought is the one selected when the dialog was
                                    // built.
                                    presenter.buyAvatarFrame(selected.getAvatarFrameId());
                                }

                                @Override
                                public void cancel() {

                                }
                            }, "购买【" + avatarList.get(selectedIndex).getName() + "】头像框"
                            + "，有效期" + avatarList.get(selectedIndex).getExpireDays()
                            + "天，需支付" + avatarList.get(selectedIndex).getDiamond() + "钻石，是否确认购买？");
                    commonWarningDialog.setCancelLabel("考虑下");
                    commonWarningDialog.setConfirmLabel("确定");
                    commonWarningDialog.show();
                } else if (avatarList.get(selectedIndex).getType() == 2) { // H5活动

                    // A blank URL makes the tap do nothing; updateBottomPanel already hides this
                    // button in that case.
                    if (TextLengthUtils.isBlankText(avatarList.get(selectedIndex).getActivityUrl())) {
                        return;
                    }
                    if (TextLengthUtils.isBlankText(avatarList.get(selectedIndex).getActivityUrl())) {
                        return;
                    }

                    // DeepLinkHandler gets the URL first; if it returns false, the URL is opened
                    // in WebviewActivity with auth params added.
                    if (!DeepLinkHandler.handleLink(getActivity(), getChildFragmentManager(), avatarList.get(selectedIndex).getActivityUrl())) {
                        WebviewActivity.start(getActivity(), ClubUtil.appendAuthParamsSafe(avatarList.get(selectedIndex).getActivityUrl()));
                    }

                } else {
                    Intent intent = new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The send button is visible only for type-1 frames, so this always passes a shop
                // frame.
                SendAvatarContactSearchActivity.startAvatar(getActivity(), avatarList.get(selectedIndex));
            }
        });
    }

    @Override
    protected void loadData() {
        presenter.loadAvatarFrames();
    }

    @Override
    public void onCommoditiesLoaded(List<CommodityBean> commodities) {

    }

    @Override
    public void onPurchaseSuccess() {
        // Posts on the default EventBus before the wear dialog is shown, so subscribers hear of
        // the purchase whether or not the user wears the frame.
        EventBus.getDefault().post(new RenewSuccessEvent());
        CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(),
                new CommonWarningDialog.OnWarningActionListener() {
                    @Override
                    public void onConfirm() {
                        // Wears the frame selected when the user confirms, which is read again
                        // from selectedIndex at that moment.
                        presenter.useCommodity(avatarList.get(selectedIndex).getAvatarFrameId());
                    }

                    @Override
                    public void cancel() {

                    }
                }, "购买成功，是否立即佩戴");
        commonWarningDialog.setConfirmLabel("佩戴");
        commonWarningDialog.show();
    }

    @Override
    public void onPurchaseFailed(String error) {
        // Only when the user's sex is 1 and the error says "余额不足" (insufficient balance) does this
        // open the recharge dialog; any other failure is shown as a toast.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && error.contains("余额不足")) {
            RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
        } else {
            showToast(error);
        }
    }

    @Override
    public void onUseSuccess(long avatarFrameId) {
        showToast("佩戴成功");
    }

    @Override
    public void onUseFailed(String error) {
        showToast(error);
    }

    @Override
    public void onDecorationsLoaded(List<DecorationBean> decorations) {

    }

    @Override
    public void onDecorationMarketLoaded(List<DecorationBean> decorationMarket) {

    }

    @Override
    public void onAvatarFrameMarketLoaded(List<AvatarFrameBean> avatarFrames) {

    }
}
