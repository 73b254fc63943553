/*
 * Lets the user pick one gift from grouped gift lists and hands that gift to a listener when the
 * dialog closes. The presenter's load result reaches updateGifts, which fills the horizontal title
 * list and selects the first group. selectGroup moves the title highlight and calls showGifts,
 * which splits the group's gifts into pages of eight, shows the pages in a horizontal list with
 * one dot per page, and keeps the dots in step through a scroll listener. selectedGift starts as
 * the group's first gift and changes when a gift is tapped; tapping the root view or the confirm
 * button passes it on and dismisses.
 */
package com.yj.videoshow.business.videogiftdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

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
import com.yj.videoshow.business.videoadapter.VideoDotAdapter;
import com.yj.videoshow.business.videoadapter.VideoGiftAdapter;
import com.yj.videoshow.business.videoadapter.VideoGiftSceneTitleAdapter;

import fd.GiftPresenter;
import fd.GiftView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 可选择礼物的弹窗
 */
public class VideoGiftChooseDialogFragment extends BaseMvpDialogFragment<GiftPresenter> implements GiftView {



    RecyclerView giftRecycler;
    RecyclerView dotRecycler;
    RelativeLayout giftLayout; // 礼物的recyclerview填充的layout
    RecyclerView titleRecycler; // 标题的recyclerview

    View rootView;
    View confirmButton;

    VideoGiftSceneTitleAdapter titleAdapter;
    private GiftSelectListener listener;
    /**
     * Holds the first gift of the shown group until a tap replaces it; it stays null if the shown
     * group has no gifts, and it is passed to the listener as it is.
     */
    private GiftTemplateResponseBean selectedGift;
    /**
     * Index of the first visible page, kept so the dot adapter is only told when the page actually
     * changes.
     */
    private int currentPage = 0; // 记录当前显示的页码，默认为0
    private RecyclerView.OnScrollListener pageScrollListener;
    /**
     * Index of the highlighted title in titleAdapter; -1 means none is highlighted.
     */
    private int selectedGroup = -1; // 当前Title的状态
    private List<GetGiftListBean> gifts = new ArrayList<>();



    // 切换Title的显示
    private void selectGroup(int groupPosition) {
        // Tapping the already highlighted title returns here, so its pages are not rebuilt and the
        // scroll position is kept.
        if (groupPosition == selectedGroup) {
            // 已经是当前选中项，不需要做任何事
            return;
        }
        if (selectedGroup != -1) {
            // 之前有选中的项，需要先取消选中
            titleAdapter.getItem(selectedGroup).setSelected(false);
            titleAdapter.notifyItemChanged(selectedGroup);
        }
        // 选中新的项
        selectedGroup = groupPosition;
        titleAdapter.getItem(selectedGroup).setSelected(true);
        titleAdapter.notifyItemChanged(selectedGroup);
        // getGifts returns an array; Arrays.asList wraps it as a fixed-size list for showGifts.
        showGifts(Arrays.asList(gifts.get(groupPosition).getGifts()));
        giftLayout.setVisibility(View.VISIBLE);
    }



    // 处理点击事件
    private void onClick(View view) {
        int viewId = view.getId();
        // The root view and the confirm button do the same thing. setListener must have been
        // called before either is tapped, because listener is used without a null check.
        if (viewId == R.id.view_dialog_gift_choose_root) {
            listener.onGiftChosen(selectedGift);
            dismiss();
        } else if (viewId == R.id.video_btn_gift_choose_confirm) {
            listener.onGiftChosen(selectedGift);
            dismiss();
        }
    }


    private void showGifts(List<GiftTemplateResponseBean> gifts) {
        // The first gift is preselected both here and in VideoGiftAdapter's static selectedGiftId,
        // so every adapter instance reads the same preselection.
        if (gifts.size() > 0) {
            VideoGiftAdapter.selectedGiftId = gifts.get(0).getid();
            selectedGift = gifts.get(0);
        }
        // 构造数据
        List<List<GiftTemplateResponseBean>> dataList = new ArrayList<>();
        // Gifts are packed into pages of eight. For example, 19 gifts give pages of 8, 8 and 3.
        // With no gifts, giftList stays null and no pages or dots are made.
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
        // A new adapter is built on every group switch, and each adapter item is one page.
        VideoGiftAdapter giftAdapter = new VideoGiftAdapter(dataList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        giftRecycler.setLayoutManager(layoutManager);
        giftRecycler.setAdapter(giftAdapter);

        // Here a gift tap only records the selection; onGiftAction does nothing in this dialog.
        giftAdapter.setGiftClickListener(new VideoGiftAdapter.GiftClickListener() {

            @Override
            public void onGiftSelected(GiftTemplateResponseBean gift) {
                selectedGift = gift;
            }

            @Override
            public void onGiftAction(GiftTemplateResponseBean gift, int position) {
            }
        });

        // 初始化小圆点的容器
        List<Integer> pageCountList = new ArrayList<>();
        // One dot per page, each holding its page index; for 19 gifts that is 0, 1 and 2.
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
            giftRecycler.removeOnScrollListener(pageScrollListener);
        }
        pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Each item is a whole page, so the first visible position is the page number;
                // scrolling onto the third page gives 2.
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
     * Receives selectedGift when the root view or the confirm button is tapped; the gift may be
     * null.
     */
    public interface GiftSelectListener {
        void onGiftChosen(GiftTemplateResponseBean gift);
    }

    public void setListener(GiftSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRequestStart() {

    }

    @Override
    public void onGiftsLoaded(List<GetGiftListBean> groups) {
            updateGifts(groups);

    }

    @Override
    public void onSendGiftResult(SendGiftResponseBean result) {

    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_dialog_gift_choose;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds the views; the root view and the confirm button both route to onClick.
        View view = inflater.inflate(getLayoutId(), container, false);
        giftRecycler = view.findViewById(R.id.video_rv_gift_list);
        dotRecycler = view.findViewById(R.id.video_rv_gift_list_dot);
        giftLayout = view.findViewById(R.id.video_layout_gift);
        titleRecycler = view.findViewById(R.id.video_tab_title_recycler_view);

        rootView = view.findViewById(R.id.view_dialog_gift_choose_root);
        rootView.setOnClickListener(v -> onClick(v));

        confirmButton = view.findViewById(R.id.video_btn_gift_choose_confirm);
        confirmButton.setOnClickListener(v -> onClick(v));


        return view;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mPresenter.loadGiftList();

        // 场景横向列表
        titleAdapter = new VideoGiftSceneTitleAdapter();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        titleRecycler.setLayoutManager(layoutManager1);
        titleRecycler.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectGroup(position);
            }
        });

        // 帮助礼物滑动后回到中央
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        // Snapping makes a fling come to rest on a single page.
        linearSnapHelper.attachToRecyclerView(giftRecycler);

        mPresenter.loadGiftList();
    }


    // 更新礼物列表函数
    public void updateGifts(List<GetGiftListBean> groups) {
        // The given list itself is kept and also handed to titleAdapter, so a title position maps
        // to the same index in gifts.
        this.gifts = groups;
        for (GetGiftListBean group : gifts) {
            group.setSelected(false); // 初始化每个group的selected属性
        }
        if (!gifts.isEmpty()) {
            gifts.get(0).setSelected(true); // 将第一个group设置为选中状态
        }
        titleAdapter.setNewData(gifts);
        // Resetting to -1 lets selectGroup(0) pass its equality guard on a reload even when group
        // 0 was already highlighted, so the pages are rebuilt from the new data.
        selectedGroup = -1;
        if (!gifts.isEmpty()) {
            selectGroup(0);
        }
    }

    @Override
    public void onRequestEnd() {

    }

}
