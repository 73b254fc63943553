/*
 * Shows a bottom-anchored, full-screen dialog with a target user's wish list, where the viewer can
 * send gifts toward wishes, delete them or compose a new wish. onViewCreated reads the target id,
 * loads the current user's info, requests the list through WishListPresenter and sets up the
 * adapter. The presenter answers through the WishListView callbacks, and showWishes stores the
 * list and calls resetViews, which chooses among the no-wish, has-wish and adding-wish panels. A
 * new wish keeps the chosen gift, count and thanks way in fields filled by three child picker
 * dialogs, and the add button checks all three before calling addWish. After a gift is sent, or
 * when the presenter asks for a refresh, the list is fetched again.
 */
package com.norviza.clubprogram.view.microphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.adapter.WishGiftAdapter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.List;
import java.util.Objects;

import app.presenter.WishListPresenter;
import app.presenter.WishListView;

import app.dialog.WishGiftDialog;

import com.yj.videoshow.widgets.CommonWarningDialog;
import dialog.LuckyBagResultDialog;
import dialog.SendGiftDialog;

import app.util.TextLengthUtils;

public class WishListDialogFragment extends BaseMvpDialogFragment<WishListPresenter> implements WishListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * One of three panels, along with the add form and the list panel below; resetViews and the
     * add-wish buttons keep exactly one of them visible.
     */
    @BindView(R.id.view_female_no_wish)
    LinearLayout femaleNoWishLayout;

    @BindView(R.id.view_adding_wish)
    LinearLayout addingWishLayout;

    @BindView(R.id.view_has_wish_list)
    LinearLayout hasWishLayout;

    @BindView(R.id.tv_gift_name)
    TextView giftNameTv;

    @BindView(R.id.tv_gift_num)
    TextView giftNumTv;

    @BindView(R.id.tv_thanks_way)
    TextView thanksWayTv;

    /**
     * Notified after each successful gift send, before the list is fetched again; it may stay
     * null.
     */
    private OnGiftSentListener giftSentListener;

    private String targetUserId;

    /**
     * Set in onViewCreated from MyApplication. resetViews and the adapter read getSex() from it,
     * so both rely on onViewCreated having got past the blank-id check.
     */
    private UserInfo userInfo;

    private WishGiftAdapter wishAdapter;
    /**
     * Last list passed to showWishes; it is null until the first response, and hasWishes treats
     * that the same as an empty list.
     */
    private List<WishData> wishList;

    /**
     * Form state for a new wish: each field is filled by its picker dialog and cleared by
     * resetViews, and a selectedGiftNum of 0 means no count has been picked.
     */
    private GiftTemplateData selectedGift;
    private long selectedGiftNum = 0;
    private String selectedThanksWay;

    @BindView(R.id.tv_add_wish2)
    TextView addWishTv2;

    @BindView(R.id.tv_tip)
    TextView tipTv;

    @BindView(R.id.img_help2)
    ImageView helpImg2;

    private boolean hasWishes() {
        return wishList != null && wishList.size() > 0;
    }

    public static WishListDialogFragment newInstance(String targetUserId) {
        Bundle args = new Bundle();
        WishListDialogFragment fragment = new WishListDialogFragment();
        args.putString("targetUserId", targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    public interface OnGiftSentListener {
        void onGiftSent();
    }

    public void setGiftSentListener(OnGiftSentListener giftSentListener) {
        this.giftSentListener = giftSentListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_wish_list, null);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.tv_add_wish, R.id.tv_add_wish2, R.id.tv_add_wish_gift, R.id.iv_close, R.id.view_root,
            R.id.view_choose_gift, R.id.view_choose_gift_num, R.id.view_choose_gift_thanks_way,
            R.id.img_help1, R.id.img_help2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_wish:
            case R.id.tv_add_wish2:
                // Switches to the add form by hiding the other two panels; the form keeps whatever
                // was picked before.
                addingWishLayout.setVisibility(View.VISIBLE);
                femaleNoWishLayout.setVisibility(View.GONE);
                hasWishLayout.setVisibility(View.GONE);
                break;
            case R.id.view_root:
                dismiss();
                break;
            case R.id.view_choose_gift:
                // Each picker is shown through the child fragment manager so it is tied to this
                // dialog; its callback stores the pick and turns the label white to mark it as
                // set.
                GiftChooseDialogFragment giftChooseDialogFragment = new GiftChooseDialogFragment();
                giftChooseDialogFragment.setOnGiftConfirmListener(new GiftChooseDialogFragment.OnGiftConfirmListener() {
                    @Override
                    public void onGiftConfirmed(GiftTemplateData giftTemplateData) {
                        selectedGift = giftTemplateData;
                        giftNameTv.setText(selectedGift.getName());
                        giftNameTv.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                giftChooseDialogFragment.showDialog(getChildFragmentManager());
                break;
            case R.id.view_choose_gift_num:
                WishListNumChooseDialogFragment numChooseDialogFragment = new WishListNumChooseDialogFragment();
                numChooseDialogFragment.setListener(new WishListNumChooseDialogFragment.OnNumChosenListener() {
                    @Override
                    public void onNumChosen(long num) {
                        selectedGiftNum = num;
                        giftNumTv.setText(String.valueOf(selectedGiftNum));
                        giftNumTv.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                numChooseDialogFragment.showDialog(getChildFragmentManager());
                break;
            case R.id.view_choose_gift_thanks_way:
                WishListReplyChooseDialogFragment replyChooseDialogFragment = new WishListReplyChooseDialogFragment();
                replyChooseDialogFragment.setListener(new WishListReplyChooseDialogFragment.OnReplyChosenListener() {
                    @Override
                    public void onReplyChosen(String reply) {
                        selectedThanksWay = reply;
                        thanksWayTv.setText(selectedThanksWay);
                        thanksWayTv.setTextColor(getResources().getColor(R.color.white));
                    }
                });
                replyChooseDialogFragment.showDialog(getChildFragmentManager());
                break;
            case R.id.tv_add_wish_gift:
                // The checks run in the order gift, count, thanks way, and the first missing one
                // shows a toast and returns without calling the presenter. For example, with a
                // gift chosen but selectedGiftNum still 0, only the count toast appears.
                if (selectedGift == null) {
                    showToast("请选择礼物");
                    return;
                }
                if (selectedGiftNum == 0) {
                    showToast("请选择礼物数量");
                    return;
                }
                if (TextLengthUtils.isBlankText(selectedThanksWay)) {
                    showToast("请选择感谢方式");
                    return;
                }

                // Sends only the template id from the chosen gift; the form stays filled until
                // resetViews runs.
                presenter.addWish(selectedGift.getGiftTemplateId(), selectedGiftNum, selectedThanksWay);
                break;
            case R.id.iv_close:
                // The form's close icon discards the picks and returns to whichever panel the
                // current list calls for.
                resetViews();
                break;
            case R.id.img_help1:
            case R.id.img_help2:
                new WishGiftDialog(getActivity()).show();
                break;
            default:
                break;
        }
    }

    /**
     * Clears the form, restores the placeholder labels in the dim colour and hides the add form,
     * then picks a panel from the list. With no wishes the empty panel shows, and a user whose
     * getSex() is 1 has the dialog dismissed. With wishes the list panel shows, and the second add
     * button appears only when getSex() is 2 and there are fewer than 5 wishes: with 4 wishes it
     * shows, with 5 it hides.
     */
    private void resetViews() {
        selectedGift = null;
        selectedGiftNum = 0;
        selectedThanksWay = null;

        giftNameTv.setText("点击选择礼物");
        giftNameTv.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
        giftNumTv.setText("点击选择个数");
        giftNumTv.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
        thanksWayTv.setText("点击选择感恩方式");
        thanksWayTv.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));

        addingWishLayout.setVisibility(View.GONE);
        if (!hasWishes()) {
            femaleNoWishLayout.setVisibility(View.VISIBLE);
            hasWishLayout.setVisibility(View.GONE);

            if (userInfo.getSex() == 1) {
                dismiss();
            }
        } else {
            femaleNoWishLayout.setVisibility(View.GONE);
            hasWishLayout.setVisibility(View.VISIBLE);

            if (userInfo.getSex() == 2 && wishList.size() < 5) {
                addWishTv2.setVisibility(View.VISIBLE);
            } else {
                addWishTv2.setVisibility(View.GONE);
            }

            // Users whose getSex() is 1 get a different tip text and no second help icon.
            if (userInfo.getSex() == 1) {
                tipTv.setText("帮她实现心愿");
                helpImg2.setVisibility(View.GONE);
            } else {
                helpImg2.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected WishListPresenter createPresenter() {
        return new WishListPresenter();
    }

    @Override
    public void showError(String error) {
        showToast(error);
    }

    @Override
    public void showOptions(List<String> list) {

    }

    @Override
    public void showWarning(String warning) {
        showToast(warning);
    }

    @Override
    public void showSuccess(String success) {
        showToast(success);
    }

    /**
     * Opened when the presenter requests it, as a child of this dialog.
     */
    @Override
    public void showRechargeDialog() {
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
        rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    public void onGiftSent(GiftTemplateData giftTemplate, GiftSendData giftSendData) {
        // The listener runs first, then the list is requested again so the wish's progress
        // updates.
        if (giftSentListener != null) {
            giftSentListener.onGiftSent();
        }

        presenter.getWishList(targetUserId);

        // The lucky bag result dialog appears only when the send returned a non-empty bag gift
        // list.
        if (giftSendData.getBagGiftInfoList() != null && !giftSendData.getBagGiftInfoList().isEmpty()) {
            LuckyBagResultDialog dialog = new LuckyBagResultDialog(getActivity());
            dialog.setData(giftSendData.getTotalFragmentsCount(), giftSendData.getBagGiftInfoList());
            dialog.show();
        }
    }

    @Override
    public void refreshWishes() {
        // Both refresh callbacks just fetch the list again; the new list arrives in showWishes.
        presenter.getWishList(targetUserId);
    }

    @Override
    public void refreshWishesAfterEdit() {
        presenter.getWishList(targetUserId);
    }

    @Override
    public void showWishes(List<WishData> wishDataList) {
        // The list must be stored before resetViews, which reads it through hasWishes and its
        // size.
        wishList = wishDataList;
        wishAdapter.setNewData(wishDataList);

        resetViews();
    }

    @Override
    public void onWishError(String error) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A blank id stops setup before userInfo, the key listener and the adapter exist, and no
        // list is requested.
        targetUserId = getArguments().getString("targetUserId");
        if (TextLengthUtils.isBlankText(targetUserId)) {
            return;
        }

        userInfo = MyApplication.getInstance().getUserInfo();

        presenter.getWishList(targetUserId);

        // Pressing back while the add form is visible closes the form through resetViews and
        // consumes the key. Acting only on ACTION_DOWN means one press runs resetViews once. In
        // every other case returning false lets the dialog handle back as usual.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (addingWishLayout.getVisibility() == View.VISIBLE) {
                        resetViews();
                        return true;
                    }
                }
                return false;
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // The adapter gets the current user's getSex() value from userInfo, which was set above.
        wishAdapter = new WishGiftAdapter(userInfo.getSex());
        recyclerView.setAdapter(wishAdapter);
        wishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                WishData wishData = (WishData) baseQuickAdapter.getItem(position);
                if (wishData == null) {
                    return;
                }

                switch (view.getId()) {

                    case R.id.tv_send:
                        SendGiftDialog sendGiftDialog = new SendGiftDialog(getActivity(), new SendGiftDialog.OnGiftNumSelectedListener() {
                            @Override
                            public void onSelected(int giftNum) {
                                // The count comes from the send dialog, and the gift template
                                // comes from the tapped wish.
                                presenter.sendGift(targetUserId, targetUserId, wishData.getGiftTemplate(), giftNum, 1, false, 0);
                            }

                            @Override
                            public void cancel() {

                            }
                        }, wishData.getGiftTemplate().getName(), wishData.getGiftTemplate().getLogo());
                        sendGiftDialog.show();
                        break;
                    case R.id.iv_close:
                        // Deleting asks for confirmation first; the wish is removed by its id only
                        // in onConfirm, and cancel does nothing.
                        CommonWarningDialog warningDialog = new CommonWarningDialog(getActivity(), new CommonWarningDialog.OnWarningActionListener() {
                            @Override
                            public void onConfirm() {
                                presenter.deleteWish(wishData.getWishlistId());
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "确定删除心愿一？删除后所有人的进度将失效");
                        warningDialog.show();
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
