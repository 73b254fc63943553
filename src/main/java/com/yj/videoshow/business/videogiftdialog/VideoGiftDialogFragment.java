/*
 * Shows the gift panel for the live stream whose id is passed through newInstance, and sends the
 * chosen gift and quantity through GiftPresenter. onViewCreated reads the stream id, requests the
 * gift groups and sets up the title list. onGiftsLoaded fills the titles, selects the first group
 * and builds the quantity presets. selectGroup calls buildGiftPages, which splits the group's
 * gifts into pages of eight with a matching dot indicator. A send request can come from the send
 * button with the chosen quantity, or from a gift's own action with a quantity of 1.
 * onSendGiftResult updates the wallet balance, refreshes gifts that meet its combo check and
 * dismisses for gifts whose isCombo is not 1. onStart lays the window out full screen from the
 * bottom.
 */
package com.yj.videoshow.business.videogiftdialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpDialogFragment;
import com.yj.videoshow.bean.GetGiftListBean;
import com.yj.videoshow.bean.GiftTemplateResponseBean;
import com.yj.videoshow.bean.SendGiftResponseBean;
import com.yj.videoshow.bean.VideoGiftNumBean;
import com.yj.videoshow.business.videoadapter.VideoDotAdapter;
import com.yj.videoshow.business.videoadapter.VideoGiftAdapter;
import com.yj.videoshow.business.videoadapter.VideoGiftNumberAdapter;
import com.yj.videoshow.business.videoadapter.VideoGiftSceneTitleAdapter;

import fd.GiftPresenter;
import fd.GiftView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.common.CommonUtils;
import session.UserSession;

/**
 * 礼物弹窗
 * 用于弹出礼物列表
 */
public class VideoGiftDialogFragment extends BaseMvpDialogFragment<GiftPresenter> implements View.OnClickListener, GiftView {

    private final String TAG = "VideoGiftDialogFragment";

    /**
     * Stores the stream id under "liveStreamId"; onViewCreated reads it back and uses 0 when the
     * key is missing.
     */
    public static VideoGiftDialogFragment newInstance(long liveStreamId) {
        Bundle args = new Bundle();
        VideoGiftDialogFragment fragment = new VideoGiftDialogFragment();
        args.putLong("liveStreamId", liveStreamId);
        fragment.setArguments(args);
        return fragment;
    }

    RecyclerView giftRecycler;
    TextView diamondText;
    RecyclerView dotRecycler;
    TextView numberText;
    RecyclerView numberRecycler;
    TextView rechargeButton;

    RelativeLayout giftLayout; // 礼物的recyclerview填充的layout
    LinearLayout sendLayout; // 赠送礼物的layout
    RecyclerView titleRecycler; // 标题的recyclerview
    LinearLayout giftPanel;

    /**
     * Mirrors numberRecycler's visibility and is flipped by taps on the quantity label.
     */
    private boolean numberListVisible = false; // 记录数量选择列表是否展开
    /**
     * Quantity used by the send button; a preset tap changes it, and a group switch leaves it as
     * it is.
     */
    private int selectedNumber = 1; // 默认送出1份礼物
    private int currentPage = 0; // 记录礼物横向列表当前显示的页码，默认为0
    private RecyclerView.OnScrollListener pageScrollListener;
    /**
     * First gift of the shown group until a gift tap replaces it; both send paths and
     * onSendGiftResult read it.
     */
    private GiftTemplateResponseBean selectedGift;
    private VideoGiftNumberAdapter numberAdapter;
    /**
     * Kept as a field so onSendGiftResult can refresh the current pages.
     */
    private VideoGiftAdapter giftAdapter;
    private long liveStreamId;

    private List<GetGiftListBean> groups = new ArrayList<>();
    private VideoGiftSceneTitleAdapter titleAdapter;
    /**
     * Index of the highlighted title; -1 means none is highlighted.
     */
    private int selectedGroupIndex = -1; // 记录选中的礼物大类


    private void buildGiftPages(List<GiftTemplateResponseBean> gifts) {

        // Preselects the first gift, both in the static VideoGiftAdapter.selectedGiftId and in
        // selectedGift.
        if (gifts.size() > 0) {
            VideoGiftAdapter.selectedGiftId = gifts.get(0).getid();
            selectedGift = gifts.get(0);
        }
        // 构造数据
        List<List<GiftTemplateResponseBean>> dataList = new ArrayList<>();
        // Groups gifts into pages of eight. For example, 10 gifts give pages of 8 and 2, and an
        // empty group gives no pages and no dots.
        List<GiftTemplateResponseBean> giftList = null;
        for (GiftTemplateResponseBean gift : gifts) {
            if (giftList == null) {
                giftList = new ArrayList<>();
            }

            if (giftList.size() != 8) {
                giftList.add(gift);
            }
            if (giftList.size() == 8) {
                // 已经装满data，创建一个新的data
                dataList.add(giftList);
                giftList = new ArrayList<>();
            }
        }
        if (giftList != null && giftList.size() != 0) {
            // 最后一个未装满8个元素的data
            dataList.add(giftList);
        }

        // 初始化gift list
        giftAdapter = new VideoGiftAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftRecycler.setLayoutManager(layoutManager);
        giftRecycler.setAdapter(giftAdapter);
        // A gift tap only stores the selection, while a gift action sends straight away.
        giftAdapter.setGiftClickListener(new VideoGiftAdapter.GiftClickListener() {
            @Override
            public void onGiftSelected(GiftTemplateResponseBean gift) {
                selectedGift = gift;
            }

            @Override
            public void onGiftAction(GiftTemplateResponseBean gift, int position) {

                // The gift is stamped with the current time and every page is redrawn. The request
                // then sends one unit of selectedGift and passes the page position.
                gift.setLastSendTime(System.currentTimeMillis());
                giftAdapter.notifyDataSetChanged();

                mPresenter.sendGift(liveStreamId, selectedGift.getid(), 1, position);
            }

        });

        // 初始化小圆点的容器
        List<Integer> pageCountList = new ArrayList<>();
        // One dot per page, each holding its page index.
        for (int i = 0; i < dataList.size(); i++) {
            pageCountList.add(i);
        }
        VideoDotAdapter dotAdapter = new VideoDotAdapter(pageCountList);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity());
        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        dotRecycler.setLayoutManager(layoutManager2);
        dotRecycler.setAdapter(dotAdapter);

        // 设置监听器
        if (pageScrollListener != null) {
            // Removes the listener added for the previous group, so only the current dot adapter
            // follows scrolling.
            giftRecycler.removeOnScrollListener(pageScrollListener);
        }
        pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Items are whole pages, so the first visible position is the page index.
                int newPage = layoutManager.findFirstVisibleItemPosition();
                if (currentPage != newPage) {
                    currentPage = newPage;
                    dotAdapter.setSelectedPosition(currentPage);
                }
            }
        };
        giftRecycler.addOnScrollListener(pageScrollListener);
    }


    /**
     * Builds the seven quantity presets and is called again on each load. Tapping a preset
     * collapses the list, stores the count and shows it; for example, the 520 row sets
     * selectedNumber to 520 and the label to "520".
     */
    private void initNumberList() {
        List<VideoGiftNumBean> numList = new ArrayList<>();
        numList.add(new VideoGiftNumBean(1, "一心一意"));
        numList.add(new VideoGiftNumBean(2, "好事成双"));
        numList.add(new VideoGiftNumBean(10, "十全十美"));
        numList.add(new VideoGiftNumBean(66, "一切顺利"));
        numList.add(new VideoGiftNumBean(188, "要抱抱"));
        numList.add(new VideoGiftNumBean(520, "我爱你"));
        numList.add(new VideoGiftNumBean(1314, "一生一世"));
        numberAdapter = new VideoGiftNumberAdapter(numList);
        numberRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        numberRecycler.setAdapter(numberAdapter);

        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 收起数量选择列表
                numberListVisible = false;
                numberRecycler.setVisibility(View.GONE);

                VideoGiftNumBean bean = (VideoGiftNumBean) adapter.getItem(position);
                selectedNumber = bean.getNumber();
                // Concatenating with "" passes a string; TextView.setText(int) would treat the
                // number as a resource id.
                numberText.setText(selectedNumber + "");
            }
        });
    }

    // 选择某个Group，刷新UI
    private void selectGroup(int groupPosition) {
        // Returns early for the highlighted title, so its pages and scroll position stay as they
        // are.
        if (groupPosition == selectedGroupIndex) {
            // 已经是当前选中项，不需要做任何事
            return;
        }
        if (selectedGroupIndex != -1) {
            // 之前有选中的项，需要先取消选中
            titleAdapter.getItem(selectedGroupIndex).setSelected(false);
            titleAdapter.notifyItemChanged(selectedGroupIndex);
        }
        // 选中新的项
        selectedGroupIndex = groupPosition;
        titleAdapter.getItem(selectedGroupIndex).setSelected(true);
        titleAdapter.notifyItemChanged(selectedGroupIndex);

        // 显示礼物
        buildGiftPages(Arrays.asList(groups.get(groupPosition).getGifts()));
        giftLayout.setVisibility(View.VISIBLE);
        // A group switch shows the gift and send areas and hides the quantity list.
        sendLayout.setVisibility(View.VISIBLE);
        numberRecycler.setVisibility(View.GONE);
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    /**
     * get礼物列表接口请求回调，更新礼物列表（默认选中第一个分类）
     *
     * @param groups
     */
    @Override
    public void onGiftsLoaded(List<GetGiftListBean> groups) {
        // The first group, if any, is shown after a load, and the quantity presets are rebuilt on
        // every load.
        this.groups = groups;
        // titleAdapter shares the same list, so a title position indexes groups directly in
        // selectGroup.
        titleAdapter.setNewData(groups);
        if (groups.size() > 0) {
            selectGroup(0);
        }
        initNumberList();
    }

    @Override
    public void onSendGiftResult(SendGiftResponseBean result) {
        // The returned balance is formatted with CommonUtils.formatDecimal, written into the
        // session wallet and shown in the label.
        UserSession.getInstance().getWallet().updateDiamondBalance(CommonUtils.formatDecimal(result.getDiamondBalance()));
        diamondText.setText(CommonUtils.formatDecimal(result.getDiamondBalance().doubleValue()));

        // Runs only when the quantity is 1, isCombo is 1 and combo is 0. For example, with isCombo
        // 1 and combo 0, a send of 1 restamps the gift and redraws it, while a send of 10 does
        // neither.
        if (selectedNumber == 1 && selectedGift.getIsCombo() == 1 && selectedGift.getCombo() == 0) {

            selectedGift.setLastSendTime(System.currentTimeMillis()); // 如果是单个连击礼物，刷新一下
            giftAdapter.notifyDataSetChanged();
        }
        // A gift whose isCombo is 1 leaves the dialog open after a send; any other value closes
        // it.
        if (selectedGift.getIsCombo() != 1) {
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_dialog_gift;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.video_btn_recharge) {
            UserSession.getInstance().getWallet().showRecharge(getChildFragmentManager());
        } else if (viewId == R.id.video_tv_gift_number) {
            if (numberListVisible) {
                numberListVisible = false;
                numberRecycler.setVisibility(View.GONE);
            } else {
                numberListVisible = true;
                numberRecycler.setVisibility(View.VISIBLE);
            }
        } else if (viewId == R.id.video_tv_gift_send) {
            // selectedGift is null until a group with at least one gift has been shown.
            if (selectedGift == null) {
                return;
            }
            // The send button always passes 0 as the position argument.
            mPresenter.sendGift(liveStreamId, selectedGift.getid(), selectedNumber, 0);
        } else if (viewId == R.id.video_view_root) {
            dismiss();
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views; recharge, the quantity label, send and the root view all use this
        // fragment as their click listener.
        View view = inflater.inflate(getLayoutId(), container, false);
        giftRecycler = view.findViewById(R.id.video_recycleView);
        diamondText = view.findViewById(R.id.video_tv_asset_diamond);
        dotRecycler = view.findViewById(R.id.video_recycler_view_dot);
        numberText = view.findViewById(R.id.video_tv_gift_number);
        numberRecycler = view.findViewById(R.id.video_recycler_view_number);
        rechargeButton = view.findViewById(R.id.video_btn_recharge);
        giftLayout = view.findViewById(R.id.video_layout_gift);
        sendLayout = view.findViewById(R.id.video_layout_send_gift);
        titleRecycler = view.findViewById(R.id.video_tab_title_recycler_view);
        giftPanel = view.findViewById(R.id.video_view_gift);

        rechargeButton.setOnClickListener(this);
        numberText.setOnClickListener(this);
        view.findViewById(R.id.video_tv_gift_send).setOnClickListener(this);
        view.findViewById(R.id.video_view_root).setOnClickListener(this);
        return view;
    }

    @Override
    public void onError(String message) {
        showToast(message);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 设置dialog背景全屏
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.VideoBottomDialog);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        diamondText.setText(UserSession.getInstance().getWallet().getDiamondBalance());

        // getArguments must be non-null, which holds when the fragment is built through
        // newInstance.
        liveStreamId = getArguments().getLong("liveStreamId", 0);
        mPresenter.loadGiftList();

        // 是否显示充值按钮
        if (UserSession.getInstance().getRechargeStatus() == 1) {
            rechargeButton.setVisibility(View.VISIBLE);
        } else {
            rechargeButton.setVisibility(View.GONE);
        }

        // 场景横向列表
        titleAdapter = new VideoGiftSceneTitleAdapter();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(layoutManager1);
        titleRecycler.setAdapter(titleAdapter);
        // Tapping a title switches the gift pages to that group.
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(position);
            }
        });

        diamondText.setText(UserSession.getInstance().getWallet().getDiamondBalance());
        // 帮助礼物滑动后回到中央
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // Snapping makes a fling come to rest on one page.
        linearSnapHelper.attachToRecyclerView(giftRecycler);
    }

    @Override
    public void onRequestEnd() {

    }

}
