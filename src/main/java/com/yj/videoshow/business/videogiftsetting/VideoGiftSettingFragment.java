/*
 * Lets a streamer manage interactive gifts stored on the server. A GiftSettingPresenter loads the
 * list and sends add, update, delete and interaction on/off requests. Results come back through
 * the GiftSettingView callbacks: showGiftList picks one of three panels (empty state, add/edit
 * form, list) and fills the adapter, onGiftAdded and onGiftUpdated reload the list, and
 * onInteractionToggled flips the local flag. Views are bound in onCreateView, which also runs
 * setupViews, and the presenter is created in onViewCreated afterwards. The form's state lives in
 * chosenTemplate and editingGift, where a null editingGift means confirm adds a new gift.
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
import session.UserSession;

import java.util.List;
import java.util.Objects;

public class VideoGiftSettingFragment extends BaseMvpDialogFragment<GiftSettingPresenter> implements GiftSettingView {
    private VideoGiftSettingAdapter giftAdapter;
    /**
     * Local copy of the session's gift interaction flag. setupViews seeds it from UserSession,
     * onInteractionToggled flips it and writes it back, and updateGiftViewVisibility uses it to
     * pick which buttons show.
     */
    private boolean interactionEnabled = false;
    /**
     * Template picked in the choose dialog for the open form. Null means none was picked, which
     * blocks adding and, when editing, keeps the gift's existing template id.
     */
    private GiftTemplateResponseBean chosenTemplate;
    /**
     * Gift whose form is open for editing, or null when the form adds a new gift; the confirm
     * branch in onClick switches on this.
     */
    private InteractGiftListByStreamerBean editingGift;
    /**
     * Size of the last list passed to showGiftList, used to cap additions at 6.
     */
    private int giftCount = 0;

    public interface GiftListRefreshListener {
    }

    /**
     * Last list received by showGiftList, reused by onInteractionToggled to refill the adapter
     * without a reload.
     */
    List<InteractGiftListByStreamerBean> giftList;
    /**
     * Opens the template picker as a child dialog. On a choice, the listener stores the template
     * and shows its name, so a later confirm uses that template's id.
     */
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

    /**
     * Interaction on hides the add and open buttons and shows only close; off is the reverse. The
     * delete and edit handlers read closeInteractionButton's visibility as the interaction state,
     * so the two must stay in step.
     */
    private void updateGiftViewVisibility() {
        if (interactionEnabled) {
            addGiftButton.setVisibility(View.GONE);
            openInteractionButton.setVisibility(View.GONE);
            closeInteractionButton.setVisibility(View.VISIBLE);
        } else {
            addGiftButton.setVisibility(View.VISIBLE);
            openInteractionButton.setVisibility(View.VISIBLE);
            closeInteractionButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void refreshGiftList() {
        // This only starts the request; the result arrives through showGiftList or onError.
        ApiService.loadGiftList(UserSession.getInstance().getUserId());
    }

    @Override
    public void setupViews() {
        // The empty-state panel shows until the first showGiftList result picks the real panel.
        addGiftLayout.setVisibility(View.VISIBLE);
        addGiftDecLayout.setVisibility(View.GONE);
        giftListLayout.setVisibility(View.GONE);
        interactionEnabled = UserSession.getInstance().isGiftInteractionEnabled();
        updateGiftViewVisibility();

        giftRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, so the no-data layout set by setEmptyView shows inside
        // the RecyclerView until setNewData fills it.
        giftAdapter = new VideoGiftSettingAdapter(null);
        giftAdapter.setEmptyView(R.layout.video_layout_no_data, giftRecyclerView);
        giftRecyclerView.setAdapter(giftAdapter);
        giftAdapter.setGiftItemActionListener(new VideoGiftSettingAdapter.GiftItemActionListener() {
            @Override
            public void onDelete(InteractGiftListByStreamerBean gift) {
                // A visible close button means interaction is on, and deleting is refused with a
                // toast while it is.
                if (closeInteractionButton.getVisibility() == View.VISIBLE) {
                    showToast("请先关闭礼物互动后再删除");
                    return;
                }
                // Only a request is sent; this handler does not remove the row itself.
                ApiService.deleteGift(gift.getid());
            }

            @Override
            public void onEdit(InteractGiftListByStreamerBean gift) {
                if (closeInteractionButton.getVisibility() == View.VISIBLE) {
                    showToast("请先关闭礼物互动后再修改");
                    return;
                }
                // Edit mode clears chosenTemplate so that, unless another template is picked,
                // confirm keeps the gift's current template id.
                editingGift = gift;
                chosenTemplate = null;
                addGiftDecTitleView.setText("修改礼物");
                addGiftDecLayout.setVisibility(View.VISIBLE);
                giftListLayout.setVisibility(View.GONE);

                // 预填充礼物名称和描述
                chosenGiftNameView.setText(gift.getGiftName());
                giftDescEdit.setText(gift.getProgramName());
            }
        });

        // Every clickable view routes to onClick, which dispatches on view id.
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
    }

    @Override
    protected GiftSettingPresenter createPresenter() {
        return new GiftSettingPresenter();
    }

    @Override
    public void showGiftList(List<InteractGiftListByStreamerBean> gifts) {
        // Hides the loading indicator shown in onViewCreated.
        hideLoading();
        giftList = gifts;
        // A null or empty result clears the adapter, shows the empty-state panel and sets
        // giftCount to 0, so adding stays allowed.
        if (gifts == null || gifts.size() == 0) {
            giftAdapter.setNewData(null);
            addGiftLayout.setVisibility(View.VISIBLE);
            addGiftDecLayout.setVisibility(View.GONE);
            giftListLayout.setVisibility(View.GONE);
            giftCount = 0;
        } else {
            addGiftLayout.setVisibility(View.GONE);
            addGiftDecLayout.setVisibility(View.GONE);
            giftListLayout.setVisibility(View.VISIBLE);
            giftCount = gifts.size();
            giftAdapter.setNewData(gifts);
            // The full list is set in one call, and loadMoreEnd marks that no further page
            // follows.
            giftAdapter.loadMoreEnd();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_fragment_gift_setting;
    }

    /**
     * Single dispatcher for the views registered in setupViews. Three ids (the choose-gift text,
     * the chosen name and the choose layout) all open the same picker.
     */
    public void onClick(View v){
        int id = v.getId();
        // Add from the empty state opens a blank form with editingGift null, so confirm takes the
        // add path.
        if (id == R.id.video_btn_no_gift_add) {
            addGiftLayout.setVisibility(View.GONE);
            chosenTemplate = null;
            editingGift = null;
            addGiftDecTitleView.setText("添加礼物");
            addGiftDecLayout.setVisibility(View.VISIBLE);
            chosenGiftNameView.setText("");
            giftDescEdit.setText("");
        } else if (id == R.id.video_btn_no_gift_help) {
            new GiftHelpDialog(getContext()).show();
        } else if (id == R.id.video_btn_add_gift_dec_close) {
            // The form's close button dismisses the whole dialog, not just the form.
            dismiss();
        } else if (id == R.id.video_tv_btn_choose_gift) {
            showChooseGiftDialog();
        } else if (id == R.id.video_tv_chosen_gift_name) {
            showChooseGiftDialog();
        } else if (id == R.id.video_btn_choose_gift) {
            showChooseGiftDialog();
        } else if (id == R.id.video_fl_confirm_add_gift) {
            // Edit path: an update is sent only if the description changed or a different template
            // was picked; otherwise the form just closes.
            if (editingGift != null) {
                // Example: a gift with template 5 and description "a". If the text stays "a" and
                // no template is picked, both tests are false and nothing is sent. Picking
                // template 7 makes the second test true.
                if (!editingGift.getProgramName().equals(giftDescEdit.getText().toString()) || (chosenTemplate != null && !Objects.equals(editingGift.getGiftTemplateId(), chosenTemplate.getid()))) {
                    // A null chosenTemplate keeps the gift's existing template id.
                    long giftTemplateId = chosenTemplate != null ? chosenTemplate.getid() : editingGift.getGiftTemplateId();
                    // The form stays open after this request. When onGiftUpdated runs it reloads
                    // the list, and showGiftList then hides the form.
                    ApiService.updateGift(UserSession.getInstance().getUserId(),
                            editingGift.getid(), giftTemplateId,
                            giftDescEdit.getText().toString());
                } else {
                    addGiftDecLayout.setVisibility(View.GONE);
                    giftListLayout.setVisibility(View.VISIBLE);
                }
            } else {
                // Adding needs both a picked template and a non-empty description.
                if (chosenTemplate == null || giftDescEdit.getText().length() == 0) {
                    showToast("请选择礼物并填写描述");
                    return;
                }
                ApiService.addGift(UserSession.getInstance().getUserId(), chosenTemplate.getid(), giftDescEdit.getText().toString());
                // The list panel is shown at once, before any reply; onGiftAdded then reloads its
                // contents.
                addGiftLayout.setVisibility(View.GONE);
                addGiftDecLayout.setVisibility(View.GONE);
                giftListLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.video_btn_gift_list_help) {
            new GiftHelpDialog(getContext()).show();
        } else if (id == R.id.video_btn_add_gift) {
            // The cap uses giftCount from the last loaded list, so a gift added since then counts
            // only after the reload.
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
        } else if (id == R.id.video_btn_open_gift_interaction) {
            // The state is sent as 1 for on and 0 for off. onInteractionToggled then flips the
            // local flag rather than reading a returned value.
            ApiService.setGiftInteractionState(UserSession.getInstance().getUserId(), 1L);
        } else if (id == R.id.video_btn_close_gift_interaction) {
            ApiService.setGiftInteractionState(UserSession.getInstance().getUserId(), 0L);
        }
    }


    /**
     * View fields bound in onCreateView; all are null before it runs.
     */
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

    /**
     * The layout has a local-add button that this screen hides; here adding goes through
     * addGiftButton and the server.
     */
    View addGiftLocalButton;
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Every view is bound before setupViews, which touches them all.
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
        addGiftLocalButton.setVisibility(View.GONE);
        // setupViews runs here, before onViewCreated creates the presenter, so it must not call
        // ApiService.
        setupViews();
        return rootView;
    }


    @Override
    public void onError(String message) {
        // A message equal to the empty string is replaced with a generic network-error text.
        if (!Objects.equals(message, "")) {
            showToast(message);
        } else {
            showToast("网络异常，请稍后重试");
        }
        // Clears the loader shown in onViewCreated when the request fails.
        hideLoading();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is created and attached here, then the first load starts under a loading
        // indicator.
        ApiService = createPresenter();
        ApiService.attachView(this);
        showLoading();
        ApiService.loadGiftList(UserSession.getInstance().getUserId());
    }

    @Override
    public void onInteractionToggled() {
        // The flag is flipped rather than read from the reply, and UserSession is updated so the
        // next setupViews starts from the new state.
        interactionEnabled = !interactionEnabled;
        UserSession.getInstance().setGiftInteractionEnabled(interactionEnabled);
        if (interactionEnabled) {
            // Turning interaction on closes the dialog. Turning it off restores the add and open
            // buttons and refills the adapter from the cached list.
            dismiss();
        } else {
            updateGiftViewVisibility();
            if (giftList != null && giftList.size() > 0) {
                giftAdapter.setNewData(giftList);
            }
        }
    }

    @Override
    public void onRequestEnd() {

    }

    public void setOnGiftListRefreshListener(GiftListRefreshListener listener) {
    }

    @Override
    public void showToast(String message) {
        super.showToast(message);
    }

    @Override
    public void onGiftAdded() {
        // Reloads after an add; showGiftList then switches panels and refreshes giftCount.
        ApiService.loadGiftList(UserSession.getInstance().getUserId());
    }

    @Override
    public void onGiftUpdated() {
        // Reloads after an update, which also hides the edit form through showGiftList.
        ApiService.loadGiftList(UserSession.getInstance().getUserId());
    }
}
