/*
 * Shows the user's chat bubble decorations in a two-column grid and lets them pick one to open a
 * bottom panel with its price or how to get it. Purchases and use requests go to ShopPresenter,
 * which reports back through the ShopView callbacks. The list arrives in onDecorationMarketLoaded,
 * which puts a "no bubble" placeholder at index 0 and then restores the selection.
 * selectedPosition and each item's selected flag are kept in step by selectItem, which ends by
 * redrawing the panel. A successful use rewrites every item's using flag and posts an
 * AvatarChangedEvent when the id matches an item.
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
import com.norviza.clubprogram.view.my.adapter.MyDressUpBubbleAdapter;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.List;

import app.event.AvatarChangedEvent;
import event.RenewSuccessEvent;

import com.yj.videoshow.widgets.CommonWarningDialog;

import app.presenter3.ShopPresenter;
import app.presenter3.ShopView;

import app.util.ClubUtil;
import app.util.DeepLinkHandler;
import app.util.ImageLoader;
import app.util.TextLengthUtils;


import org.greenrobot.eventbus.EventBus;

public class MyDressUpBubbleFragment extends BaseMvpFragment<ShopPresenter> implements ShopView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_go_and_get)
    TextView tvGoAndGet;
    @BindView(R.id.layout_bottom)
    LinearLayout bottomLayout;
    @BindView(R.id.img_bubble)
    ImageView bubbleImg;
    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;

    /**
     * Sentinel for "nothing selected"; selectItem also compares against the literal -1, so the two
     * must stay equal.
     */
    private static int NO_SELECTION = -1;
    private MyDressUpBubbleAdapter adapter;
    /**
     * Index into decorations, which also matches the adapter rows because both use the same list.
     */
    private int selectedPosition = NO_SELECTION;
    /**
     * Holds the list from the most recent successful load, including the placeholder at index 0;
     * until that load it is null, and selectItem ignores taps.
     */
    private List<DecorationBean> decorations;

    // Position 0 is the "no bubble" placeholder, so the panel stays hidden for it
    private void refreshBottomPanel(){
        // For example, index 0 (the placeholder) or -1 hides the panel, while index 2 shows it and
        // fills it from decorations.get(2).
        if (selectedPosition==NO_SELECTION||selectedPosition==0){
            bottomLayout.setVisibility(View.GONE);
            return;
        }else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        DecorationBean decoration = decorations.get(selectedPosition);
        ImageLoader.load(bubbleImg,decoration.getImage());
        // Type 1 shows a price and a renew button; e.g. diamond 30 and expireDays 7 give
        // "30钻石/7天".
        if (decoration.getType()==1){
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvGoAndGet.setVisibility(View.VISIBLE);
            tvPrice.setText(decoration.getDiamond()+"钻石/"+decoration.getExpireDays()+"天");
            tvGoAndGet.setText("续费");
        }else {
            // Type 2 with a blank activity URL hides the button because a click has nowhere to go;
            // other types keep it and show the activity description instead of a price.
            if (decoration.getType()==2&&TextLengthUtils.isBlankText(decoration.getActivityUrl())){
                tvGoAndGet.setVisibility(View.GONE);
            }else {
                tvGoAndGet.setVisibility(View.VISIBLE);
            }
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(decoration.getActivityDesc());
            tvGoAndGet.setText("前往获取");
        }
        // The extra note line appears only when the item carries non-blank note text.
        if (TextLengthUtils.isBlankText(decoration.getDescNote())){
            avatarDetailTv.setVisibility(View.GONE);
        }else {
            avatarDetailTv.setVisibility(View.VISIBLE);
            avatarDetailTv.setText(decoration.getDescNote());
        }

    }
    /**
     * Toggles the selection. With nothing selected, a tap selects that row. Tapping the selected
     * row clears it. Tapping another row moves the mark, e.g. from 3 to 5 clears row 3, marks row
     * 5 and redraws both.
     */
    private void selectItem(int position){
        if (decorations==null||decorations.size()==0){
            return;
        }
        if(selectedPosition== -1){
            selectedPosition=position;
            // Skips marking when position itself is -1, which is how onDecorationMarketLoaded
            // passes through "no selection".
            if (selectedPosition!= NO_SELECTION){
                decorations.get(position).setSelected(true);
                adapter.notifyItemChanged(position);
            }
        }else if(selectedPosition==position){
            decorations.get(selectedPosition).setSelected(false);
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition= NO_SELECTION;
        }else {
            decorations.get(selectedPosition).setSelected(false);
            adapter.notifyItemChanged(selectedPosition);

            selectedPosition=position;

            decorations.get(position).setSelected(true);
            adapter.notifyItemChanged(position);
        }
        refreshBottomPanel();
    }
    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new MyDressUpBubbleAdapter();
        // Two columns; the spacing decoration below is built for the same span count.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),2));
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, 0, 0);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is turned off in onDecorationMarketLoaded, including its null-list
                // branch.
                presenter.loadDecorations();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectItem(position);
            }
        });

        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Chooses the action by the selected item's type: 1 renews after confirmation, 2
                // follows the activity link, and any other type opens the income ranking screen.
                if (decorations.get(selectedPosition).getType()==1){
                    // 续费
                    final DecorationBean selected = decorations.get(selectedPosition);
                    CommonWarningDialog dialog = new CommonWarningDialog(getContext(), new CommonWarningDialog.OnWarningActionListener() {
                        @Override
                        public void onConfirm() {
                            presenter.buyCommodity(selected.getMessageDecorationId());
                        }

                        @Override
                        public void cancel() {

                        }
                    }, "购买【"+decorations.get(selectedPosition).getName()+"】聊天气泡，有效期"
                            +decorations.get(selectedPosition).getExpireDays()+"天，需支付"
                            +decorations.get(selectedPosition).getDiamond()+"钻石，是否确认购买？");
                    dialog.setCancelLabel("考虑下");
                    dialog.setConfirmLabel("确定");
                    dialog.show();
                }else if (decorations.get(selectedPosition).getType()==2){
                    if (TextLengthUtils.isBlankText(decorations.get(selectedPosition).getActivityUrl())){
                        return;
                    }else {
                        if (TextLengthUtils.isBlankText(decorations.get(selectedPosition).getActivityUrl())){
                            return;
                        }else if (!DeepLinkHandler.handleLink(getActivity(),getChildFragmentManager(),decorations.get(selectedPosition).getActivityUrl())){
                            WebviewActivity.start(getActivity(), ClubUtil.appendAuthParamsSafe(decorations.get(selectedPosition).getActivityUrl()));
                        }
                    }
                }else {
                    Intent intent=new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });

        // Per-item buttons inside the grid: buy asks for the same confirmation as renewing from
        // the panel, and use sends the id with no prompt.
        adapter.setUseListener(new MyDressUpBubbleAdapter.ClickListener() {
            @Override
            public void buy(DecorationBean decoration) {
                CommonWarningDialog dialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
                    @Override
                    public void onConfirm() {
                        presenter.buyCommodity(decoration.getMessageDecorationId());
                    }

                    @Override
                    public void cancel() {

                    }
                }, "购买【"+decoration.getName()+"】聊天气泡，有效期"
                        +decoration.getExpireDays()+"天，需支付"
                        +decoration.getDiamond()+"钻石，是否确认购买？");
                dialog.setCancelLabel("考虑下");
                dialog.setConfirmLabel("确定");
                dialog.show();

            }
            @Override
            public void use(long decorationId) {
                presenter.useDecoration(decorationId);
            }
        });
    }

    @Override
    public void onPurchaseSuccess() {
        // The list is not reloaded here; the RenewSuccessEvent lets subscribers react to the
        // purchase.
        showToast("续费成功");
        EventBus.getDefault().post(new RenewSuccessEvent());
    }

    @Override
    public void onPurchaseFailed(String msg) {
        // Only when the current user's sex is 1 and the message contains the insufficient-balance
        // text is a recharge dialog shown instead of a toast.
        if (MyApplication.getInstance().getCurrentUser().getSex()==1&&msg.contains("余额不足")){
            RechargeDialogFragment dialog=RechargeDialogFragment.newInstance("0");
            dialog.show(getChildFragmentManager(),"RechargeDialogFragment");
        }else {
            showToast(msg);
        }
    }

    @Override
    public void onUseSuccess(long decorationId) {
        showToast("使用成功");

        // Exactly the items whose id equals decorationId become in use and every other item is
        // cleared, so at most one bubble shows as active when ids are unique.
        for (DecorationBean decoration : decorations) {
            if (decoration.getMessageDecorationId() == decorationId) {
                decoration.setUsing(1);
                EventBus.getDefault().post(new AvatarChangedEvent());
            } else {
                decoration.setUsing(0);
            }
        }

        // A full redraw is used because any row's using flag may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUseFailed(String msg) {
        showToast(msg);
    }

    /**
     * This fragment acts only on the decoration market list and on purchase and use results, so
     * this callback and the other list callbacks are left empty.
     */
    @Override
    public void onAvatarFramesLoaded(List<AvatarFrameBean> frames) {

    }

    @Override
    public void onDecorationsLoaded(List<DecorationBean> decorations) {

    }

    @Override
    public void onCommoditiesLoaded(List<CommodityBean> commodities) {

    }

    @Override
    public void onDecorationMarketLoaded(List<DecorationBean> decorations) {
        // A failed load keeps the previous list and selection and only stops the spinner.
        if (decorations==null){
            showToast("加载失败");
            if (swipeLayout.isRefreshing()){
                swipeLayout.setRefreshing(false);
            }
            return;
        }
        // The list passed in is stored and then changed in place, so the presenter's list also
        // receives the placeholder.
        this.decorations=decorations;

        // Placeholder entry for "no bubble", marked in use when nothing else is
        DecorationBean decoration = new DecorationBean();
        // The placeholder is in use by default and is cleared once any loaded item has using 1;
        // e.g. flags [0,1,0] give it 0, and all zeros give it 1.
        decoration.setUsing(1);
        for (DecorationBean decoration1 : this.decorations) {
            if (decoration1.getUsing()==1){
                decoration.setUsing(0);
                break;
            }
        }

        this.decorations.add(0,decoration);
        // The adapter gets the same list object, so the indices passed to notifyItemChanged in
        // selectItem match its rows.
        adapter.setNewData(decorations);
        // Marks the list as complete, with no further pages to load.
        adapter.loadMoreEnd();
        // Re-applies the previous index through the toggle. A value of -1 stays unselected. A
        // previously selected index equals selectedPosition, so it is deselected and the panel is
        // hidden. An index past the end of the new list is dropped first.
        if (selectedPosition>=this.decorations.size()){
            selectedPosition=NO_SELECTION;
        }
        selectItem(selectedPosition);
        // Ends the pull-to-refresh spinner once the new list and selection are in place.
        if (swipeLayout.isRefreshing()){
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAvatarFrameMarketLoaded(List<AvatarFrameBean> frames) {

    }

    @Override
    protected int getLayoutId() {
        // Layout that must contain every view id bound by the generated binding class.
        return R.layout.fragment_my_dress_up_bubble;
    }

    @Override
    protected void loadData() {
        // The first load, which also fills the list that selectItem and the click handlers depend
        // on.
        presenter.loadDecorations();
    }
}
