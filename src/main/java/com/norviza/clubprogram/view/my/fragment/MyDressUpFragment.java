/*
 * Lists avatar frames in a two-column pull-to-refresh grid and lets the user select one to preview
 * on their own avatar, with a bottom panel to renew, buy, or go and get it. ShopPresenter loads
 * the list and performs purchase and use, and its results come back through the ShopView callbacks
 * here. The loaded list gets a placeholder at index 0 and is the same list the adapter shows, so
 * adapter positions index avatarFrames directly. selectedPosition links the grid highlight to the
 * bottom panel, and selectItem always ends by calling updateBottomPanel so the two stay in step.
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
import com.norviza.clubprogram.view.my.adapter.MyDressUpAvatarAdapter;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import app.presenter3.ShopPresenter;
import app.presenter3.ShopView;

import app.util.ClubUtil;
import app.util.DeepLinkHandler;
import app.util.TextLengthUtils;

import com.yj.videoshow.widgets.CommonWarningDialog;

import java.util.List;

import app.event.AvatarChangedEvent;
import event.RenewSuccessEvent;

import org.greenrobot.eventbus.EventBus;

public class MyDressUpFragment extends BaseMvpFragment<ShopPresenter> implements ShopView {

    /**
     * Sentinel for selectedPosition meaning nothing is highlighted; any other value is an index
     * into avatarFrames, where index 0 is the placeholder.
     */
    private static int NO_SELECTION = -1;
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

    /**
     * 底部布局
     */
    @BindView(R.id.layout_bottom)
    LinearLayout bottomLayout;

    @BindView(R.id.view_avatar)
    AvatarFrameView previewAvatarView;

    private MyDressUpAvatarAdapter adapter;
    /**
     * Null until the first successful load; after that it is the very list the adapter displays,
     * so flags changed here appear once a row is notified.
     */
    private List<AvatarFrameBean> avatarFrames;
    private int selectedPosition = NO_SELECTION;

    @BindView(R.id.tv_avatar_detail)
    TextView avatarDetailTv;


    @Override
    protected ShopPresenter createPresenter() {
        return new ShopPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_dress_up;
    }

    @Override
    protected void loadData() {
        presenter.loadAvatarFrameMarket();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new MyDressUpAvatarAdapter();
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));

        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));
        recyclerView.setAdapter(adapter);

        // The spinner is stopped in onAvatarFrameMarketLoaded, whether or not a list arrives.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.loadAvatarFrameMarket();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter position is used unchanged as an index into avatarFrames, which is
                // valid because the adapter holds that same list.
                selectItem(position);
            }
        });

        tvGoAndGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads avatarFrames at selectedPosition, so it needs a loaded list and a current
                // selection; updateBottomPanel hides bottomLayout when there is none. Type 1 asks
                // to confirm a diamond purchase, type 2 follows the frame's activity link, and any
                // other type opens IncomeRankActivity.
                if (avatarFrames.get(selectedPosition).getType() == 1) {
                    final AvatarFrameBean frame = avatarFrames.get(selectedPosition);
                    CommonWarningDialog dialog = new CommonWarningDialog(getContext(),
                            new CommonWarningDialog.OnWarningActionListener() {
                                @Override
                                public void onConfirm() {
                                    // The frame is the one that was selected when the dialog
                                    // was opened.
                                    presenter.buyAvatarFrame(frame.getAvatarFrameId());
                                }

                                @Override
                                public void cancel() {

                                }
                            }, "购买【" + avatarFrames.get(selectedPosition).getName() + "】头像框，" +
                            "有效期" + avatarFrames.get(selectedPosition).getExpireDays() + "天，" +
                            "需支付" + avatarFrames.get(selectedPosition).getDiamond() + "钻石，" +
                            "是否确认购买？");
                    dialog.setCancelLabel("考虑下");
                    dialog.setConfirmLabel("确定");
                    dialog.show();
                } else if (avatarFrames.get(selectedPosition).getType() == 2) {
                    // With a blank activity URL the click does nothing; updateBottomPanel already
                    // hides the button for a type-2 frame in that case.
                    if (!TextLengthUtils.isBlankText(avatarFrames.get(selectedPosition).getActivityUrl())) {
                        if (TextLengthUtils.isBlankText(avatarFrames.get(selectedPosition).getActivityUrl())) {
                            return;
                        }
                        // A link that DeepLinkHandler reports as handled stops here; otherwise the
                        // URL is passed through ClubUtil.appendAuthParamsSafe and opened in
                        // WebviewActivity.
                        if (DeepLinkHandler.handleLink(getActivity(), getChildFragmentManager(), avatarFrames.get(selectedPosition).getActivityUrl())) {
                            //处理成功，不再继续处理
                            return;
                        }
                        WebviewActivity.start(getActivity(), ClubUtil.appendAuthParamsSafe(avatarFrames.get(selectedPosition).getActivityUrl()));
                    }
                } else {
                    Intent intent = new Intent(getActivity(), IncomeRankActivity.class);
                    startActivity(intent);
                }
            }
        });
        // Card actions from the adapter bypass the selection: use sends the id straight to the
        // presenter, with the result in onUseSuccess, and buy shows the same confirmation text as
        // the bottom button for the frame passed in.
        adapter.setUseListener(new MyDressUpAvatarAdapter.ClickListener() {
            @Override
            public void use(long commodityId) {
                presenter.useCommodity(commodityId);
            }

            @Override
            public void buy(AvatarFrameBean frame) {
                CommonWarningDialog dialog = new CommonWarningDialog(getActivity(),
                        new CommonWarningDialog.OnWarningActionListener() {
                            @Override
                            public void onConfirm() {
                                presenter.buyAvatarFrame(frame.getAvatarFrameId());
                            }

                            @Override
                            public void cancel() {

                            }
                        },
                        "购买【" + frame.getName() + "】头像框，有效期" + frame.getExpireDays() + "天，需支付" + frame.getDiamond() + "钻石，是否确认购买？");
                dialog.setCancelLabel("考虑下");
                dialog.setConfirmLabel("确定");
                dialog.show();
            }
        });
    }
    /**
     * Toggles the highlight and only notifies the rows that changed. For example, with item 2
     * selected, selecting 5 clears 2, sets 5 and notifies both; selecting 5 again clears it and
     * returns to NO_SELECTION. Nothing happens before a list is loaded or when it is empty.
     */
    private void selectItem(int position) {
        if (avatarFrames == null || avatarFrames.size() == 0) {
            return;
        }
        if (selectedPosition == -1) {
            selectedPosition = position;
            // Covers the reload path, where NO_SELECTION itself is passed in and no row may be
            // marked; only the panel update below then runs.
            if(selectedPosition!=NO_SELECTION){
                avatarFrames.get(position).setSelected(true);
                adapter.notifyItemChanged(position);
            }
        } else if (selectedPosition == position) {
            avatarFrames.get(selectedPosition).setSelected(false);
            adapter.notifyItemChanged(selectedPosition);

            selectedPosition = NO_SELECTION;
        } else {
            avatarFrames.get(selectedPosition).setSelected(false);
            adapter.notifyItemChanged(selectedPosition);
            selectedPosition = position;
            avatarFrames.get(position).setSelected(true);
            adapter.notifyItemChanged(position);
        }
        updateBottomPanel();
    }

    /**
     * Hides the panel when nothing is selected and for the placeholder at index 0; otherwise
     * previews the selected frame on the user's avatar and fills the rows by frame type.
     */
    private void updateBottomPanel() {
        if (selectedPosition == NO_SELECTION || selectedPosition == 0) {
            bottomLayout.setVisibility(View.GONE);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);
        AvatarFrameBean frameBean = avatarFrames.get(selectedPosition);
        // Needs MyApplication to hold a UserInfo; its avatar, sex and vip values go to the preview
        // together with the frame image.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        previewAvatarView.setAvatarFrame(userInfo.getAvatar(), frameBean.getImage(), userInfo.getSex(), userInfo.getVip());
        if (frameBean.getType() == 1) {
            tvDesc.setVisibility(View.GONE);
            tvPrice.setVisibility(View.VISIBLE);
            tvGoAndGet.setVisibility(View.VISIBLE);
            // For example, a frame with diamond 30 and expireDays 7 shows "30钻石/7天", and the
            // button gets the 续费 label.
            tvPrice.setText(frameBean.getDiamond() + "钻石" + "/" + frameBean.getExpireDays() + "天");
            tvGoAndGet.setText("续费");
        } else {
            // Only a type-2 frame without an activity URL loses the button; other types that are
            // not 1 keep it, and clicking it opens IncomeRankActivity.
            if (frameBean.getType() == 2 && TextLengthUtils.isBlankText(frameBean.getActivityUrl())) {
                tvGoAndGet.setVisibility(View.GONE);
            } else {
                tvGoAndGet.setVisibility(View.VISIBLE);
            }
            tvPrice.setVisibility(View.GONE);
            tvDesc.setVisibility(View.VISIBLE);
            tvDesc.setText(frameBean.getActivityDesc());
            tvGoAndGet.setText("前往获取");
        }
        if (TextLengthUtils.isBlankText(frameBean.getDescNote())) {
            avatarDetailTv.setVisibility(View.GONE);
        } else {
            avatarDetailTv.setVisibility(View.VISIBLE);
            avatarDetailTv.setText(frameBean.getDescNote());
        }
    }

    @Override
    public void onAvatarFramesLoaded(List<AvatarFrameBean> list) {
    }

    @Override
    public void onAvatarFrameMarketLoaded(List<AvatarFrameBean> avatars) {
        // A null list counts as a failed load: the toast shows, the spinner stops, and the earlier
        // list and selection stay unchanged.
        if (avatars == null) {
            showToast("加载失败");
            if (swipeLayout.isRefreshing()) {
                swipeLayout.setRefreshing(false);
            }
            return;
        }
        // Keeps the caller's list itself, so inserting the placeholder also changes the list given
        // to setNewData, which keeps adapter positions and avatarFrames indices identical.
        avatarFrames = avatars;

        // The first entry is a placeholder standing for "no frame", in use when no other frame is
        AvatarFrameBean bean = new AvatarFrameBean();
        // The placeholder starts out in use and is cleared once any loaded frame has using == 1.
        // For example, [A using 0, B using 1] becomes [placeholder using 0, A, B].
        bean.setUsing(1);
        for (AvatarFrameBean avatar : avatars) {
            if(avatar.getUsing() == 1){
                bean.setUsing(0);
                break;
            }
        }
        avatarFrames.add(0,bean);

        adapter.setNewData(avatars);
        adapter.loadMoreEnd();
        // An index beyond the new list is dropped. A still-valid index takes selectItem's
        // equal-position branch, so after any reload nothing is selected and the panel is hidden.
        if (selectedPosition >= avatarFrames.size()) {
            selectedPosition = NO_SELECTION;
        }
        selectItem(selectedPosition);
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onDecorationMarketLoaded(List<DecorationBean> list) {

    }

    @Override
    public void onPurchaseSuccess() {
        // Only reports the purchase and posts RenewSuccessEvent; the grid is not reloaded here.
        showToast("续费成功");
        EventBus.getDefault().post(new RenewSuccessEvent());
    }

    @Override
    public void onPurchaseFailed(String msg) {
        // When getSex() is 1 and the message contains 余额不足, a RechargeDialogFragment opens instead
        // of the toast. Every other failure just shows the message. msg must be non-null, because
        // contains is called on it.
        if(MyApplication.getInstance().getUserInfo().getSex()==1&&msg.contains("余额不足")){
            RechargeDialogFragment.newInstance("0").show(getChildFragmentManager(), "RechargeDialogFragment");
        }else {
            showToast(msg);
        }
    }

    @Override
    public void onUseSuccess(long commodityId) {
        showToast("使用成功");
        // Marks as in use each frame whose getAvatarFrameId equals the used id and clears all
        // others. An AvatarChangedEvent with that frame's image is posted for each match, then the
        // whole grid is redrawn. Requires avatarFrames to be loaded.
        for (AvatarFrameBean frames : avatarFrames) {
            if(frames.getAvatarFrameId()==commodityId){
                frames.setUsing(1);
                EventBus.getDefault().post(new AvatarChangedEvent(frames.getImage(),100));
            }else {
                frames.setUsing(0);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onUseFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onDecorationsLoaded(List<DecorationBean> list) {
    }

    @Override
    public void onCommoditiesLoaded(List<CommodityBean> list) {

    }
}
