/*
 * Shows a centered dialog where the user picks one of three voice-chat price tiers and confirms
 * it. After the view is created the presenter is asked for templates. Its callback
 * onVoiceTemplates fills the three labels and preselects the first tier. Item clicks then replace
 * the chosen template id and diamond amount kept in fields. Confirming compares the user's diamond
 * balance with that amount, then calls the listener's onRecharge or onConfirm before dismissing.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.summon.VoiceTemplateBean;
import com.norviza.clubprogram.presenter.microphone.VoiceChooseContract;
import com.norviza.clubprogram.presenter.microphone.VoiceChoosePresenter;

import java.util.List;
import java.util.Objects;

/**
 * 选择连麦档位
 */
public class VoiceChooseFragment extends BaseMvpDialogFragment<VoiceChoosePresenter> implements VoiceChooseContract.View {
    @BindView(R.id.tv_price_one)
    TextView tvPriceOne;
    @BindView(R.id.tv_price_two)
    TextView tvPriceTwo;
    @BindView(R.id.tv_price_three)
    TextView tvPriceThree;
    @BindView(R.id.item_price_one)
    LinearLayout itemPriceOne;
    @BindView(R.id.item_price_two)
    LinearLayout itemPriceTwo;
    @BindView(R.id.item_price_three)
    LinearLayout itemPriceThree;
    @BindView(R.id.layout_voice_price)
    LinearLayout layoutVoicePrice;
    /**
     * Stays null until onVoiceTemplates runs, which is why the item click cases check it before
     * indexing.
     */
    private List<VoiceTemplateBean> templateBeans;
    //所选档位需要的钻石金额
    private String upDiamond;

    /**
     * Zero means no tier has been chosen; button1 shows a toast and refuses to confirm while it is
     * zero.
     */
    private int voiceTemplateId;

    public interface HideSuccessListener {
        //模板id、钻石金额
        void onConfirm(int voiceTemplateId, String upDiamond);

        void onRecharge();
    }

    /**
     * Optional; every call site checks it for null and still dismisses the dialog when none is
     * set.
     */
    private HideSuccessListener hideSuccessListener;

    public void setHideSuccessListener(HideSuccessListener mHideSuccessListener) {
        this.hideSuccessListener = mHideSuccessListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_voice_choose, null);
    }


    @Override
    protected VoiceChoosePresenter getPresenter() {
        return new VoiceChoosePresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only starts the fetch; the templates arrive later through onVoiceTemplates.
        mPresenter.getVoiceTemplates();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window settings are applied here because the dialog exists by onStart; requireNonNull
        // throws if getDialog returns null.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float, and the cast drops any fraction.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_300);
        window.setAttributes(layoutParams);
    }

    @Override
    public void onVoiceTemplates(List<VoiceTemplateBean> list) {
        templateBeans = list;
        // With fewer than three templates the price layout is not made visible and no tier is
        // preselected here. With more than three, only the first three are shown.
        if (list.size() >= 3) {
            tvPriceOne.setText(list.get(0).getName());
            tvPriceTwo.setText(list.get(1).getName());
            tvPriceThree.setText(list.get(2).getName());
            layoutVoicePrice.setVisibility(View.VISIBLE);
            voiceTemplateId = list.get(0).getVoiceTemplateId();
            upDiamond = list.get(0).getUpDiamond();
            itemPriceOne.setSelected(true);
        }
    }

    @Override
    public void onGirls(List<Long> ids) {
        // Reports the currently selected tier and closes, the same outcome as confirming with
        // enough diamonds.
        if (hideSuccessListener != null)
            hideSuccessListener.onConfirm(voiceTemplateId, upDiamond);
        dismiss();
    }

    @OnClick({R.id.button1, R.id.item_price_one,R.id.item_price_two,R.id.item_price_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button1:
                if(voiceTemplateId==0){
                    showToast("请选择连麦档位");
                    return;
                }
                // Both amounts are strings parsed as doubles. For example, a balance of "50"
                // against an upDiamond of "100" gives 50 < 100, so the listener is sent to
                // recharge instead. Equal amounts pass to onConfirm.
                if(Double.parseDouble(MyApplication.getInstance().getUserData().getAssetDiamond())<Double.parseDouble(upDiamond)) {
                    if(hideSuccessListener!=null)
                        hideSuccessListener.onRecharge();
                    dismiss();
                    return;
                }
                if (hideSuccessListener != null)
                    hideSuccessListener.onConfirm(voiceTemplateId, upDiamond);
                dismiss();
                break;
            case R.id.item_price_one:
                // Each tier case highlights only its own item and clears the other two, so one
                // tier at a time shows as selected and matches voiceTemplateId and upDiamond.
                if(templateBeans!=null&&templateBeans.size()>0){
                    itemPriceOne.setSelected(true);
                    itemPriceTwo.setSelected(false);
                    itemPriceThree.setSelected(false);
                    voiceTemplateId = templateBeans.get(0).getVoiceTemplateId();
                    upDiamond = templateBeans.get(0).getUpDiamond();
                }
                break;
            case R.id.item_price_two:
                if(templateBeans!=null&&templateBeans.size()>1){
                    itemPriceOne.setSelected(false);
                    itemPriceTwo.setSelected(true);
                    itemPriceThree.setSelected(false);
                    voiceTemplateId = templateBeans.get(1).getVoiceTemplateId();
                    upDiamond = templateBeans.get(1).getUpDiamond();
                }
                break;
            case R.id.item_price_three:
                if(templateBeans!=null&&templateBeans.size()>1){
                    itemPriceOne.setSelected(false);
                    itemPriceTwo.setSelected(false);
                    itemPriceThree.setSelected(true);
                    voiceTemplateId = templateBeans.get(2).getVoiceTemplateId();
                    upDiamond = templateBeans.get(2).getUpDiamond();
                }
                break;
            default:
                break;
        }
    }

}
