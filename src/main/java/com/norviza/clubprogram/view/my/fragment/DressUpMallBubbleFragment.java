/*
 * Shows chat-bubble decorations in a two-column grid and a bottom panel for the one the user has
 * tapped. ShopPresenter.loadDecorationMarket is called on first load and on pull-to-refresh, and
 * onDecorationsLoaded takes a decoration list, stores it, passes it to the adapter and runs the
 * selection toggle again. selectedPosition and each bean's selected flag together hold the
 * selection. selectDecoration keeps the two in step and then calls updateBottomPanel, which
 * redraws the panel from that index. Depending on the bean's type, the panel's action button buys
 * the bubble after a confirm dialog, opens the bubble's activity link, or opens
 * IncomeRankActivity.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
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
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.SendAvatarContactSearchActivity;
import com.norviza.clubprogram.view.my.adapter.DressUpBubbleAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.List;

import event.RenewSuccessEvent;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.presenter3.ShopPresenter;
import app.presenter3.ShopView;

import app.util.DeepLinkHandler;
import app.util.ClubUtil;
import app.util.ImageLoader;
import app.util.TextLengthUtils;


import org.greenrobot.eventbus.EventBus;

public class DressUpMallBubbleFragment extends BaseMvpFragment<ShopPresenter> implements ShopView {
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

    @BindView(R.id.img_bubble)
    ImageView bubbleImg;

    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;

    /**
     * Built in initViews, so it is null until the view has been created.
     */
    private DressUpBubbleAdapter bubbleAdapter;

    // Marks that no bubble is currently selected
    private static int NO_SELECTION = -1;
    /**
     * Index into decorations, or NO_SELECTION. Every handler that reads the selected bean uses
     * this index.
     */
    private int selectedPosition = NO_SELECTION;

    /**
     * The last list accepted by onDecorationsLoaded, and null before that. The selected flags that
     * the toggle logic sets live on the beans in this list.
     */
    private List<DecorationBean> decorations;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dress_up_mall_bubble;
    }

    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        bubbleAdapter = new DressUpBubbleAdapter();
        // Two columns, with GridSpaceItemDecoration given the same column count and zero spacing
        // values.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(bubbleAdapter);

        // A pull reloads the whole market. The spinner is stopped in onDecorationsLoaded on both
        // the success path and the null path.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadDecorationMarket();
            }
        });

        bubbleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap toggles the row: it selects the row, moves the selection to it, or clears
                // it if it was already selected.
                selectDecoration(position);
            }
        });

        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (decorations == null || decorations.size() == 0) {
                    return;
                }
                // The bean's type picks the action. Type 1 asks for confirmation and purchases
                // only if the user confirms. The dialog text is built from the bean's name, expiry
                // days and diamond price.
                if(decorations.get(selectedPosition).getType() == 1){
                    final DecorationBean selected = decorations.get(selectedPosition);
                    CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
                        @Override
                        public void onConfirm() {
                            // The bubble bought is the one selected when the dialog opened.
                            presenter.buyCommodity(selected.getMessageDecorationId());
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "购买【" + decorations.get(selectedPosition).getName() + "】聊天气泡，有效期" + decorations.get(selectedPosition).getExpireDays() + "天，需支付" + decorations.get(selectedPosition).getDiamond() + "钻石，是否确认购买？");
                    // The button labels are set after construction and before show, so the dialog
                    // appears with them.
                    commonWarningDialog.setCancelText("考虑下");
                    commonWarningDialog.setConfirmText("确定");
                    commonWarningDialog.show();
                }else if(decorations.get(selectedPosition).getType()  == 2){
                    // A blank activity URL makes the click do nothing. updateBottomPanel also
                    // hides this button in that case.
                    if (TextLengthUtils.isBlankText(decorations.get(selectedPosition).getActivityUrl())) {
                        return;
                    }
                    if(TextLengthUtils.isBlankText(decorations.get(selectedPosition).getActivityUrl())){
                        return;
                    }
                    // DeepLinkHandler gets the first try. If it returns false, the URL is opened
                    // in WebviewActivity with the parameters from ClubUtil.appendAuthParamsSafe
                    // added.
                    if(!DeepLinkHandler.handleLink(getActivity(),getChildFragmentManager(),decorations.get(selectedPosition).getActivityUrl())){
                        WebviewActivity.start(getActivity(), ClubUtil.appendAuthParamsSafe(decorations.get(selectedPosition).getActivityUrl()));
                    }

                }else {
                    // Any type other than 1 or 2 goes to IncomeRankActivity, without extras.
                    Intent intent = new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });

        tvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the whole selected bean to the send screen. updateBottomPanel shows this
                // button only for type 1 bubbles.
                SendAvatarContactSearchActivity.startBubble(getActivity(), decorations.get(selectedPosition));
            }
        });


    }

    @Override
    protected void loadData() {
        // The first load, which uses the same presenter call as pull-to-refresh.
        presenter.loadDecorationMarket();
    }

    /**
     * There are three cases. With nothing selected, the tapped row becomes selected. Tapping the
     * selected row clears it. Tapping another row moves the selection. For example, with 3
     * selected, a tap on 5 clears row 3's flag, sets row 5's flag and refreshes both rows, while a
     * second tap on 5 leaves selectedPosition at -1.
     */
    private void selectDecoration(int position) {
        if (decorations == null || decorations.size() == 0) {
            return;
        }
        if (selectedPosition == NO_SELECTION) {
            selectedPosition = position;
            // onDecorationsLoaded may pass NO_SELECTION in. This check stops decorations.get(-1)
            // from being called in that case.
            if (position != NO_SELECTION) {
                decorations.get(position).setSelected(true);
                // notifyItemChanged rebinds only that row, so the adapter redraws it from the flag
                // that was just changed.
                bubbleAdapter.notifyItemChanged(selectedPosition);
            }
        } else {
            if (selectedPosition == position) {
                decorations.get(selectedPosition).setSelected(false);
                bubbleAdapter.notifyItemChanged(selectedPosition);
                selectedPosition = NO_SELECTION;
            } else {
                decorations.get(selectedPosition).setSelected(false);
                // The old row is cleared and refreshed before the index moves, because once
                // selectedPosition is reassigned the old index is gone.
                bubbleAdapter.notifyItemChanged(selectedPosition);

                selectedPosition = position;
                decorations.get(position).setSelected(true);
                bubbleAdapter.notifyItemChanged(position);
            }
        }

        // Runs after every branch, including the early case where nothing changes, so the panel
        // always matches selectedPosition.
        updateBottomPanel();
    }

    /**
     * Hides the panel when nothing is selected. Otherwise it fills the panel from
     * decorations.get(selectedPosition), so that index must be within the current list.
     */
    private void updateBottomPanel() {
        if (selectedPosition == NO_SELECTION) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);

            DecorationBean decorationBean = decorations.get(selectedPosition);

            ImageLoader.loadDefault(bubbleImg, decorationBean.getImage());
            // Type 1 is the only type that shows a price and the send button. For example,
            // getDiamond() 30 and getExpireDays() 7 give "30钻石/7天", and the button reads "购买".
            if(decorationBean.getType() == 1){
                tvDesc.setVisibility(View.GONE);
                tvPrice.setVisibility(View.VISIBLE);
                tvPrice.setText(decorationBean.getDiamond() + "钻石/" + decorationBean.getExpireDays() + "天");
                tvSend.setVisibility(View.VISIBLE);
                tvGoAndGet.setVisibility(View.VISIBLE);
                tvGoAndGet.setText("购买");
            }else {
                // For type 2, the button is shown only when there is an activity URL, which
                // matches the blank-URL early return in the click handler. All other non-1 types
                // always show the button, labelled "前往获取", with the activity description shown
                // instead of the price.
                if (decorationBean.getType() == 2) {
                    if (TextLengthUtils.isBlankText(decorationBean.getActivityUrl())) {
                        tvGoAndGet.setVisibility(View.GONE);
                    } else {
                        tvGoAndGet.setVisibility(View.VISIBLE);
                    }
                } else {
                    tvGoAndGet.setVisibility(View.VISIBLE);
                }
                tvPrice.setVisibility(View.GONE);
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(decorationBean.getActivityDesc());
                tvSend.setVisibility(View.GONE);
                tvGoAndGet.setText("前往获取");
            }

            // The detail note row is shown only when the bean has a note that is not blank.
            if(TextLengthUtils.isBlankText(decorationBean.getDescNote())){
                avatarDetailTv.setVisibility(View.GONE);
            }else {
                avatarDetailTv.setVisibility(View.VISIBLE);
                avatarDetailTv.setText(decorationBean.getDescNote());
            }


        }


    }

    @Override
    public void onAvatarFramesLoaded(List<AvatarFrameBean> avatarFrames) {

    }

    @Override
    public void onDecorationsLoaded(List<DecorationBean> decorations) {
        // A null list counts as a failed load: the old data and selection are kept, and the
        // refresh spinner is stopped.
        if (decorations == null) {
            showToast("加载失败");
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            return;
        }
        // Stored before the toggle runs, so selectDecoration and updateBottomPanel index into the
        // new list.
        this.decorations = decorations;
        bubbleAdapter.setNewData(decorations);
        // The whole market arrives in one call, so the adapter is told there are no more pages.
        bubbleAdapter.loadMoreEnd();
        // Passing the current index into the toggle logic clears any prior selection on the new
        // list and hides the panel. With nothing selected, it only hides the panel. An index past
        // the end of the new list is dropped first.
        if (selectedPosition >= decorations.size()) {
            selectedPosition = NO_SELECTION;
        }
        selectDecoration(selectedPosition);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onCommoditiesLoaded(List<CommodityBean> commodities) {

    }

    @Override
    public void onPurchaseSuccess() {
        // RenewSuccessEvent is posted on EventBus before the wear dialog opens, so subscribers are
        // told whether or not the user wears the bubble.
        EventBus.getDefault().post(new RenewSuccessEvent());
        CommonWarningDialog commonWarningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
            @Override
            public void onConfirm() {
                // Wears the bean at selectedPosition as it is when the user confirms.
                presenter.useDecoration(decorations.get(selectedPosition).getMessageDecorationId());
            }

            @Override
            public void cancel() {

            }
        }, "购买成功，是否立即佩戴");
        commonWarningDialog.setConfirmText("佩戴");
        commonWarningDialog.show();
    }

    @Override
    public void onDecorationMarketLoaded(List<DecorationBean> decorationMarketList) {

    }

    @Override
    public void onAvatarFrameMarketLoaded(List<AvatarFrameBean> avatarMarketList) {

    }

    @Override
    public void onPurchaseFailed(String message) {
        // Only when the user info's getSex() returns 1 and the message contains "余额不足" does a
        // RechargeDialogFragment open, with argument "0". Every other failure message is shown as
        // a toast.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && message.contains("余额不足")) {
            RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
        } else {
            showToast(message);
        }
    }

    @Override
    public void onUseSuccess(long decorationId) {
        // The toast does not use decorationId.
        showToast("佩戴成功");
    }

    @Override
    public void onUseFailed(String message) {

    }
}
