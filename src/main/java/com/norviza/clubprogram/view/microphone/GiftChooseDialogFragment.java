/*
 * Shows a full-screen bottom sheet for picking a gift. Scene tabs run along the top; for the
 * chosen scene, gifts appear in horizontally paged grids of eight with a dot indicator.
 * onViewCreated asks the presenter for scene templates, and showSceneTemplates drops the first
 * scene whose first gift is a luck gift, fills the tabs and selects scene 0. Selecting a scene
 * splits its gifts into pages, preselects the first gift and rebuilds the pager and the dots; taps
 * in GiftAdapter update selectedGift. Confirm hands selectedGift to OnGiftConfirmListener and
 * dismisses, while a tap on the root view only dismisses.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.view.club.adapter.GiftSceneTitleAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.presenter.GiftPresenter;
import app.presenter.GiftView;

public class GiftChooseDialogFragment extends BaseMvpDialogFragment<GiftPresenter> implements GiftView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycler_view_dot)
    RecyclerView recyclerViewDot;
    private GiftSceneTitleAdapter titleAdapter;
    @BindView(R.id.tab_title_recycler_view)
    RecyclerView tabTitleRcv;
    @BindView(R.id.layout_gift)
    RelativeLayout layoutGift;

    /**
     * Index of the first visible page. The scroll listener compares against it so the dots are
     * redrawn only when the page changes.
     */
    private int currentPage = 0;
    /**
     * Kept so the previous scene's listener can be removed before a new one is added.
     */
    private RecyclerView.OnScrollListener pageScrollListener;
    private List<GiftSceneTemplateData> sceneTemplates = new ArrayList<>();
    /**
     * Stays -1 until the first scene is selected; indexes both titleAdapter and sceneTemplates.
     */
    private int selectedScene = -1;
    /**
     * The gift passed on confirm: first the first gift of the current scene, then whichever gift
     * was last tapped. Left unchanged when a scene has no gifts.
     */
    private GiftTemplateData selectedGift;
    private OnGiftConfirmListener listener;
    private final String TAG = "GiftChooseDialogFragment";


    private void selectScene(int position) {
        // Tapping the current tab again does nothing, so the pager and the chosen gift stay as
        // they are.
        if (position == selectedScene) {
            return;
        }
        //选中前一个取消显示
        if (selectedScene != -1) {
            // The old tab is cleared and redrawn before the new one is marked, so only one tab
            // shows as selected.
            GiftSceneTemplateData data = titleAdapter.getItem(selectedScene);
            data.setSelected(false);
            titleAdapter.notifyItemChanged(selectedScene);
        }
        selectedScene = position;
        GiftSceneTemplateData data = titleAdapter.getItem(selectedScene);
        data.setSelected(true);
        titleAdapter.notifyItemChanged(selectedScene);
        showGiftPages(sceneTemplates.get(selectedScene).getList());
        layoutGift.setVisibility(View.VISIBLE);
    }

    /**
     * <p>显示礼物</p>
     */
    private void showGiftPages(List<GiftTemplateData> giftList) {
        // Preselects the first gift in both the static GiftAdapter id and selectedGift, so
        // confirming without a tap sends that gift.
        if (giftList.size() > 0) {
            GiftAdapter.selectedGiftId = giftList.get(0).getGiftTemplateId();
            selectedGift = giftList.get(0);
        }
        List<List<GiftTemplateData>> giftPages = new ArrayList<>();
        List<GiftTemplateData> gifts = null;
        // Splits the gifts into pages of eight. Example: 19 gifts give pages of 8, 8 and 3; 16
        // gifts give two full pages, and the empty list left after the last one is not added. An
        // empty gift list gives no pages.
        for (GiftTemplateData data : giftList) {
            if (gifts == null) {
                gifts = new ArrayList<>();
            }
            if (gifts.size() != 8) {
                gifts.add(data);
            }
            if (gifts.size() == 8) {
                giftPages.add(gifts);
                gifts = new ArrayList<>();
            }

        }
        if (gifts != null && gifts.size() != 0) {
            giftPages.add(gifts);
        }
        GiftAdapter giftAdapter = new GiftAdapter(giftPages);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(giftAdapter);
        giftAdapter.setOnGiftSelectedListener(new GiftAdapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftTemplateData giftTemplateData) {
                selectedGift = giftTemplateData;
            }
        });

        // One dot per page, valued 0..n-1, matching DotAdapter's comparison against the page
        // index.
        List<Integer> dots = new ArrayList<>();
        for (int i = 0; i < giftPages.size(); i++) {
            dots.add(i);
        }
        DotAdapter dotAdapter = new DotAdapter(dots);
        LinearLayoutManager dotLayoutManager = new LinearLayoutManager(getActivity());
        dotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDot.setLayoutManager(dotLayoutManager);
        recyclerViewDot.setAdapter(dotAdapter);
        // Removing the old listener stops earlier scenes' listeners from updating a dot adapter
        // that is no longer shown.
        if (pageScrollListener != null) {
            recycleView.removeOnScrollListener(pageScrollListener);
        }
        pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The first visible item position is taken as the current page index.
                int itemPosition = layoutManager.findFirstVisibleItemPosition();
                if (currentPage != itemPosition) {
                    currentPage = itemPosition;
                    dotAdapter.setSelectedPosition(currentPage);
                }
            }
        };
        recycleView.addOnScrollListener(pageScrollListener);

    }

    /**
     * A scene counts as a luck scene when its first gift has isLuck equal to 1. A null or empty
     * list never counts.
     */
    private boolean hasLuckGift(GiftSceneTemplateData data) {
        if (data.getList() != null && data.getList().size() > 0 && data.getList().get(0).getIsLuck() == 1) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_gift_choose, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if no dialog exists. The window is sized to the full display, sits
        // at the bottom, has no decor padding and has a transparent background.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);//添加动画
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.view_root, R.id.tv_confirm})
    public void onViewClicked(View view) {
        MyApplication.getInstance().getUserInfo();
        switch (view.getId()) {

            case R.id.tv_confirm:
                // The listener is optional, and selectedGift is still null if no scene with gifts
                // has been shown.
                if (listener != null) {
                    listener.onGiftConfirmed(selectedGift);
                }
                dismiss();
                break;
            case R.id.view_root:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // showSceneTemplates uses titleAdapter, so the presenter's reply has to arrive after the
        // lines below have run.
        presenter.loadSceneTemplates(null);
        titleAdapter = new GiftSceneTitleAdapter();
        LinearLayoutManager tabTitleLayoutManager = new LinearLayoutManager(getContext());
        tabTitleLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabTitleRcv.setLayoutManager(tabTitleLayoutManager);
        tabTitleRcv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectScene(position);
            }
        });
        // Snapping makes a fling settle on a single page, which keeps the first-visible position
        // in step with the page shown.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recycleView);
    }

    /**
     * <p>显示礼物场景标题</p>
     */
    @Override
    public void showSceneTemplates(List<GiftSceneTemplateData> sceneTemplateDataList) {
        // Only the first scene found with a luck gift is removed; later luck scenes stay. The list
        // passed in is changed in place.
        if (sceneTemplateDataList != null && sceneTemplateDataList.size() > 0) {
            GiftSceneTemplateData luckScene = null;
            for (GiftSceneTemplateData data : sceneTemplateDataList) {
                if (hasLuckGift(data)) {
                    luckScene = data;
                    break;
                }
            }
            if (luckScene != null) {
                sceneTemplateDataList.remove(luckScene);
            }
        }
        // The stored list and the tab data are the same list, so a tab position indexes
        // sceneTemplates directly.
        this.sceneTemplates = sceneTemplateDataList;
        titleAdapter.setNewData(sceneTemplateDataList);
        // Scene 0 is selected automatically. With a null or empty list no tab is selected, and the
        // gift area keeps the visibility it had.
        if (sceneTemplateDataList != null && !sceneTemplateDataList.isEmpty()) {
            selectScene(0);
        }
    }

    public interface OnGiftConfirmListener {
        void onGiftConfirmed(GiftTemplateData giftTemplateData);
    }

    public void setOnGiftConfirmListener(OnGiftConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void showPubGiftResult(GiftTemplateData giftData, PubGiftResultBean data) {


    }

    @Override
    public void showGiftSent(GiftTemplateData giftData, GiftSendData data) {

    }

    @Override
    public void showAssetDiamond(String data) {

    }


    @Override
    public void showInsufficientBalance() {

    }

}
