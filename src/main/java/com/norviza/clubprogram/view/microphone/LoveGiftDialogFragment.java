/*
 * Shows a bottom dialog for sending a gift to the user whose id arrives in the fragment arguments.
 * Once the view exists, it binds the count buttons and asks the presenter for gift templates. The
 * reply stores the templates application-wide and takes the first as currentGift. Taps on the
 * count buttons set giftNumber. The presenter's send callbacks report to the registered listener
 * and then close the dialog, so setGiftSuccessListener must be called before a send result
 * arrives.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.presenter.club.SendGiftContract;
import com.norviza.clubprogram.presenter.club.SendGiftPresenter;

import java.util.List;
import java.util.Objects;

public class LoveGiftDialogFragment extends BaseMvpDialogFragment<SendGiftPresenter> implements SendGiftContract.View {

    private GiftTemplateData currentGift;
    private String targetUserId;

    /**
     * Gift count from the last count tap; it starts at 1, so a send with no tap reports one gift.
     */
    private int giftNumber = 1;

    private Unbinder unbinder;
    private IGiftSuccessListener giftSuccessListener;

    public void setGiftSuccessListener(IGiftSuccessListener listener){
        this.giftSuccessListener = listener;
    }

    @OnClick({R.id.tv_one, R.id.tv_ten, R.id.tv_hundred})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.tv_one) {
            giftNumber = 1;
        } else if (view.getId() == R.id.tv_ten) {
            giftNumber = 10;
        } else if (view.getId() == R.id.tv_hundred) {
            giftNumber = 100;
        }
        if(currentGift == null) return;
    }

    /**
     * Puts the target id in the arguments bundle, and onViewCreated reads it back under the same
     * key.
     */
    public static LoveGiftDialogFragment newInstance(String targetUserId){
        Bundle args = new Bundle();
        LoveGiftDialogFragment fragment = new LoveGiftDialogFragment();
        args.putString("targetUserId",targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated without a parent, so the dialog's size comes from onStart rather
        // than from the layout root.
        return inflater.inflate(R.layout.dialog_love_gift, null);
    }

    @Override
    protected SendGiftPresenter getPresenter() {
        return new SendGiftPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        targetUserId = getArguments().getString("targetUserId");
        mPresenter.loadGiftTemplates();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches the count-button listeners set up at bind time; a second unbind on the same
        // binding throws.
        unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);

        // The window spans the full screen width and takes a fixed height from dimen_400, pinned
        // to the bottom; the zero decor padding and transparent background let the layout reach
        // the screen edges.
        DisplayMetrics dm = window.getContext().getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        int height = (int) getActivity().getResources().getDimension(R.dimen.dimen_400);
        window.setLayout(width, height);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onLoadGiftTemplatesBack(List<GiftTemplateData> data) {
        MyApplication.getInstance().setGiftTemplateData(data);
        // Expects a non-empty list, because the first template becomes currentGift.
        currentGift = data.get(0);
    }

    @Override
    public void onApplySuccess() {

    }

    @Override
    public void onInviteSuccess() {

    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, GiftSendData giftSendData) {
        // Reports the sent template with the count from the last tap, for example 10 after tv_ten,
        // then closes the dialog.
        giftSuccessListener.onSendGiftSuccess(giftTemplateData,giftNumber);
        dismiss();
    }

    @Override
    public void onSendGiftFail() {
        // A failed send calls the listener's onShowRecharge and closes the dialog.
        giftSuccessListener.onShowRecharge();
        dismiss();
    }

    public interface IGiftSuccessListener{
        void onSendGiftSuccess(GiftTemplateData giftTemplateData, int giftNumber);
        void onShowRecharge();
    }
}
