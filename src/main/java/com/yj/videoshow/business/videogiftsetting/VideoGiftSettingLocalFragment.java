/*
 * Edits a gift list held in memory rather than on the server. The caller hands in a list with
 * setGiftList before the view is created; add, edit and delete change this fragment's copy and the
 * adapter directly, and onDestroy returns the result through GiftListRefreshListener. A presenter
 * is still created and attached, but the server callbacks (refreshGiftList, showGiftList,
 * onGiftAdded, onGiftUpdated, onInteractionToggled, onRequestEnd) have empty bodies here. Editing
 * removes the gift from the list when the form opens and adds it back, changed or not, on confirm
 * or in onDestroy. The interaction buttons stay hidden and only the local add button shows.
 */
package com.yj.videoshow.business.videogiftsetting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseMvpDialogFragment;
import com.yj.videoshow.bean.GiftTemplateResponseBean;
import com.yj.videoshow.bean.InteractGiftListByStreamerBean;
import com.yj.videoshow.business.videoadapter.VideoGiftSettingAdapter;
import com.yj.videoshow.business.videogiftdialog.VideoGiftChooseDialogFragment;

import gd.GiftHelpDialog;
import gd.GiftSettingPresenter;
import gd.GiftSettingView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class VideoGiftSettingLocalFragment extends BaseMvpDialogFragment<GiftSettingPresenter> implements GiftSettingView {
    private VideoGiftSettingAdapter giftAdapter;
    private boolean interactionEnabled = false;
    /**
     * Template picked in the choose dialog for the open form. When editing, null means the gift
     * keeps its template id, name and logo.
     */
    private GiftTemplateResponseBean chosenTemplate;
    /**
     * The one gift taken out of giftList while its edit form is open. Confirm or onDestroy adds it
     * back and clears this field.
     */
    private InteractGiftListByStreamerBean editingGift;
    /**
     * Receives the final list, called from onDestroy.
     */
    public interface GiftListRefreshListener {
        void onGiftListChanged(List<InteractGiftListByStreamerBean> gifts);
    }

    /**
     * This fragment's own copy made in setGiftList. Every edit changes this list, and the same
     * list object is passed to the adapter through setNewData.
     */
    List<InteractGiftListByStreamerBean> giftList;

    private GiftListRefreshListener giftListRefreshListener;

    /**
     * Local mode hides the server-side add, open and close buttons and shows only the local add
     * button.
     */
    private void showLocalNoGiftState(){
        addGiftButton.setVisibility(View.GONE);
        openInteractionButton.setVisibility(View.GONE);
        closeInteractionButton.setVisibility(View.GONE);
        addGiftLocalButton.setVisibility(View.VISIBLE);
    }

    private void showChooseGiftDialog() {
        VideoGiftChooseDialogFragment chooseDialog = new VideoGiftChooseDialogFragment();
        chooseDialog.show(getChildFragmentManager(), "VideoGiftChooseDialogFragment");
        chooseDialog.setListener(new VideoGiftChooseDialogFragment.GiftSelectListener(){
            @Override
            public void onGiftChosen(GiftTemplateResponseBean giftTemplate) {
                chosenTemplate = giftTemplate;
                chosenGiftNameView.setText(giftTemplate.getName());
            }
        });
    }

    @Override
    public void refreshGiftList() {

    }

    /**
     * Size of giftList, refreshed after each change and used to cap additions at 6.
     */
    private int giftCount = 0;
    @Override
    public void setupViews() {
        addGiftLayout.setVisibility(View.VISIBLE);
        addGiftDecLayout.setVisibility(View.GONE);
        giftListLayout.setVisibility(View.GONE);
        showLocalNoGiftState();

        giftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // setGiftList must have run first, since giftList is read here with no null check. An
        // empty list gives the adapter null data, so the no-data layout shows.
        if (giftList.isEmpty()) {
            giftAdapter = new VideoGiftSettingAdapter(null);

        }
        else giftAdapter = new VideoGiftSettingAdapter(giftList);
        giftAdapter.setEmptyView(R.layout.video_layout_no_data, giftRecyclerView);
        giftRecyclerView.setAdapter(giftAdapter);
        giftAdapter.setGiftItemActionListener(new VideoGiftSettingAdapter.GiftItemActionListener() {
            @Override
            public void onDelete(InteractGiftListByStreamerBean gift) {
                // showLocalNoGiftState hid this button and nothing in this class shows it again,
                // so here the check lets the delete through.
                if (closeInteractionButton.getVisibility() == View.VISIBLE) {
                    showToast("请先关闭礼物互动后再删除");
                    return;
                }
                // Removes the first element equal to gift from the local list, then refreshes the
                // adapter and lowers giftCount so another add fits under the cap.
                giftList.remove(gift);
                giftAdapter.setNewData(giftList);
                giftCount = giftList.size();
            }

            @Override
            public void onEdit(InteractGiftListByStreamerBean gift) {
                if (closeInteractionButton.getVisibility() == View.VISIBLE) {
                    showToast("请先关闭礼物互动后再修改");
                    return;
                }
                editingGift = gift;
                // The gift leaves the list while its form is open and returns at the end, so an
                // edited gift moves to the last position. Example: [A, B, C], edit A, confirm
                // gives [B, C, A].
                giftList.remove(gift);
                chosenTemplate = null;
                addGiftDecTitleView.setText("修改礼物");
                addGiftDecLayout.setVisibility(View.VISIBLE);
                giftListLayout.setVisibility(View.GONE);

                // 预填充礼物名称和描述
                chosenGiftNameView.setText(gift.getGiftName());
                giftDescEdit.setText(gift.getProgramName());
            }
        });

        noGiftAddButton.setOnClickListener(this::onClick);
        noGiftHelpView.setOnClickListener(this::onClick);
        addGiftDecCloseButton.setOnClickListener(this::onClick);
        chooseGiftLayout.setOnClickListener(this::onClick);
        confirmAddGiftLayout.setOnClickListener(this::onClick);
        giftListHelpView.setOnClickListener(this::onClick);
        addGiftButton.setOnClickListener(this::onClick);
        openInteractionButton.setOnClickListener(this::onClick);
        closeInteractionButton.setOnClickListener(this::onClick);
        chooseGiftButton.setOnClickListener(this::onClick);
        chosenGiftNameView.setOnClickListener(this::onClick);
        addGiftLocalButton.setOnClickListener(this::onClick);
        // The starting panel depends on the list handed in: zero gifts shows the empty state,
        // otherwise the list panel.
        giftCount = giftList.size();
        if (giftCount == 0) {
            addGiftLayout.setVisibility(View.VISIBLE);
            addGiftDecLayout.setVisibility(View.GONE);
            giftListLayout.setVisibility(View.GONE);
        } else {
            addGiftLayout.setVisibility(View.GONE);
            addGiftDecLayout.setVisibility(View.GONE);
            giftListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showGiftList(List<InteractGiftListByStreamerBean> gifts) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_gift_setting;
    }

    @Override
    protected GiftSettingPresenter createPresenter() {
        return new GiftSettingPresenter();
    }

    /**
     * Dispatcher for every view registered in setupViews. All changes apply only to giftList,
     * never to a server.
     */
    public void onClick(View v){
        int id = v.getId();
        // Add from the empty state opens a blank form.
        if (id == R.id.video_btn_no_gift_add) {
            addGiftLayout.setVisibility(View.GONE);
            chosenTemplate = null;
            addGiftDecTitleView.setText("添加礼物");
            addGiftDecLayout.setVisibility(View.VISIBLE);
            chosenGiftNameView.setText("");
            giftDescEdit.setText("");
        } else if (id == R.id.video_btn_no_gift_help) {
            new GiftHelpDialog(getContext()).show();
        } else if (id == R.id.video_btn_add_gift_dec_close) {
            // Dismissing the dialog leads to onDestroy, which returns any gift still being edited
            // and reports the list.
            dismiss();
        } else if (id == R.id.video_tv_btn_choose_gift) {
            showChooseGiftDialog();
        } else if (id == R.id.video_tv_chosen_gift_name) {
            showChooseGiftDialog();
        } else if (id == R.id.video_btn_choose_gift) {
            showChooseGiftDialog();
        } else if (id == R.id.video_fl_confirm_add_gift) {
            if (editingGift != null) {
                // Editing needs a non-empty description; the same toast text as the add path is
                // reused.
                if (giftDescEdit.getText().length() == 0) {
                    showToast("请选择礼物并填写描述");
                    return;
                }
                // The gift's fields are rewritten only when the description or template differs;
                // in either branch the gift is added back.
                if (!editingGift.getProgramName().equals(giftDescEdit.getText().toString()) || (chosenTemplate != null && !Objects.equals(editingGift.getGiftTemplateId(), chosenTemplate.getid()))) {
                    // Keeps the old template id if none was picked. Name and logo change only when
                    // a new template was picked.
                    long giftTemplateId = chosenTemplate != null ? chosenTemplate.getid() : editingGift.getGiftTemplateId();
                    editingGift.setGiftTemplateId(giftTemplateId);
                    editingGift.setProgramName(giftDescEdit.getText().toString());
                    if (chosenTemplate != null) {
                        editingGift.setGiftName(chosenTemplate.getName());
                        editingGift.setGiftLogo(chosenTemplate.getLogoUrl());
                    }
                    // The gift returns at the end of the list, and giftCount and the adapter
                    // follow.
                    giftList.add(editingGift);
                    giftCount = giftList.size();
                    giftAdapter.setNewData(giftList);
                } else {
                    // the gift was taken out of the list when editing started
                    giftList.add(editingGift);
                    giftCount = giftList.size();
                    giftAdapter.setNewData(giftList);
                }
                addGiftDecLayout.setVisibility(View.GONE);
                giftListLayout.setVisibility(View.VISIBLE);
                // Clearing editingGift stops onDestroy from adding the gift a second time.
                editingGift = null;
            } else {
                if (chosenTemplate == null || giftDescEdit.getText().length() == 0) {
                    showToast("请选择礼物并填写描述");
                    return;
                }
                // The new gift is built locally from the picked template's id, name and logo plus
                // the typed description; no id is set here.
                InteractGiftListByStreamerBean gift = new InteractGiftListByStreamerBean();
                gift.setGiftTemplateId(chosenTemplate.getid());
                gift.setGiftName(chosenTemplate.getName());
                gift.setProgramName(giftDescEdit.getText().toString());
                gift.setGiftLogo(chosenTemplate.getLogoUrl());
                giftList.add(gift);
                giftCount = giftList.size();
                giftAdapter.setNewData(giftList);
                addGiftLayout.setVisibility(View.GONE);
                addGiftDecLayout.setVisibility(View.GONE);
                giftListLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.video_btn_gift_list_help) {
            new GiftHelpDialog(getContext()).show();
        } else if (id == R.id.video_btn_add_gift_local) {
            // The cap counts gifts in the local list. With 6 gifts present, the toast shows and no
            // form opens.
            if (giftCount >= 6) {
                showToast("最多添加6个互动礼物");
                return;
            }
            addGiftDecTitleView.setText("添加礼物");
            addGiftDecLayout.setVisibility(View.VISIBLE);
            giftListLayout.setVisibility(View.GONE);
            chosenTemplate = null;
            editingGift = null;
            chosenGiftNameView.setText("");
            giftDescEdit.setText("");
        }
    }


    LinearLayout addGiftLayout;
    LinearLayout addGiftDecLayout;
    LinearLayout giftListLayout;
    ImageView noGiftAddButton;
    View noGiftHelpView;
    ImageView addGiftDecCloseButton;
    LinearLayout chooseGiftLayout;
    EditText giftDescEdit;
    FrameLayout confirmAddGiftLayout;
    View giftListHelpView;
    RecyclerView giftRecyclerView;
    TextView addGiftButton;
    TextView openInteractionButton;
    TextView closeInteractionButton;
    TextView chosenGiftNameView;
    TextView chooseGiftButton;
    TextView addGiftDecTitleView;
    View addGiftLocalButton;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        addGiftLayout = rootView.findViewById(R.id.video_ll_add_gift);
        addGiftDecLayout = rootView.findViewById(R.id.video_ll_add_gift_dec);
        giftListLayout = rootView.findViewById(R.id.video_ll_gift_list);
        noGiftAddButton = rootView.findViewById(R.id.video_btn_no_gift_add);
        noGiftHelpView = rootView.findViewById(R.id.video_btn_no_gift_help);
        addGiftDecCloseButton = rootView.findViewById(R.id.video_btn_add_gift_dec_close);
        chooseGiftLayout = rootView.findViewById(R.id.video_btn_choose_gift);
        giftDescEdit = rootView.findViewById(R.id.video_et_gift_dec);
        confirmAddGiftLayout = rootView.findViewById(R.id.video_fl_confirm_add_gift);
        giftListHelpView = rootView.findViewById(R.id.video_btn_gift_list_help);
        giftRecyclerView = rootView.findViewById(R.id.video_rv_gift_list);
        addGiftButton = rootView.findViewById(R.id.video_btn_add_gift);
        openInteractionButton = rootView.findViewById(R.id.video_btn_open_gift_interaction);
        closeInteractionButton = rootView.findViewById(R.id.video_btn_close_gift_interaction);
        chosenGiftNameView = rootView.findViewById(R.id.video_tv_chosen_gift_name);
        chooseGiftButton = rootView.findViewById(R.id.video_tv_btn_choose_gift);
        addGiftDecTitleView = rootView.findViewById(R.id.video_tv_add_gift_dec_title);
        addGiftLocalButton = rootView.findViewById(R.id.video_btn_add_gift_local);
        // setupViews reads giftList, so setGiftList must be called before this fragment is shown.
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // A gift still out of the list for editing is put back without the form's changes, which
        // are applied only on confirm. The listener then receives the whole list.
        if (editingGift != null) {
            giftList.add(editingGift);
            editingGift = null;
        }
        if (giftListRefreshListener != null) {
            giftListRefreshListener.onGiftListChanged(giftList);
        }
        super.onDestroy();
    }

    @Override
    public void onError(String message) {
        if (!Objects.equals(message, "")) {
            showToast(message);
        } else {
            showToast("网络异常，请稍后重试");
        }
        hideLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // No load is started here; the data comes only from setGiftList.
        ApiService = createPresenter();
        ApiService.attachView(this);
    }

    @Override
    public void onInteractionToggled() {

    }

    @Override
    public void onRequestEnd() {

    }

    /**
     * The stored listener is called once, from onDestroy.
     */
    public void setOnGiftListRefreshListener(GiftListRefreshListener listener) {
        this.giftListRefreshListener = listener;
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    /**
     * Copies the caller's items into a new ArrayList, so adds and removes here do not touch the
     * caller's list. The gift objects themselves are shared, so setter calls on an edited gift
     * reach the caller's instances. A null or empty argument yields an empty list and a count of
     * 0.
     */
    public void setGiftList(List<InteractGiftListByStreamerBean> giftList) {
        this.giftList = new ArrayList<>();
        if (giftList == null || giftList.isEmpty()) {
            giftCount = 0;
        } else {
            this.giftList.addAll(giftList);
            giftCount = this.giftList.size();
        }
    }

    @Override
    public void onGiftAdded() {

    }

    @Override
    public void onGiftUpdated() {

    }
}
