/*
 * Shows a centred confirmation dialog for a like that costs diamonds. A diamond icon is drawn in
 * place of one character of the prompt. Confirm closes the dialog and notifies the host activity
 * or, failing that, the parent fragment through ViewClick. Cancel only closes it.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

/**
 * --------------------------------------------------
 * Description： 点赞确认弹框
 * --------------------------------------------------
 */
public class ClubLikeDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with no parent, so the window attributes set in onStart decide the dialog's
        // placement and width.
        return inflater.inflate(R.layout.dialog_club_center_show, null);
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SpannableString spannableString = new SpannableString("点赞消耗30钻，是否点赞？");


        Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_my_cashback_diamond_small);
        // An ImageSpan draws nothing unless its drawable has bounds, so the icon's own intrinsic
        // size is used.
        drawable.setBounds(0,0,drawable.getIntrinsicWidth(),drawable.getIntrinsicHeight());

        // 用钻石图标替换“钻”字
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        // Indices 6 to 7 cover the seventh character of the prompt. Counting the two-digit cost as
        // two characters, that is the character right after "30".
        spannableString.setSpan(imageSpan,6,7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvDialogContent.setText(spannableString);
        // The confirm label is set in code, so it overrides whatever text the layout gives it.
        tvConfirm.setText("确定");
    }


    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // A transparent window background lets only the inflated layout show, with no default
        // dialog frame behind it.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Only the width is set. The height keeps the value the window already had.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_235);
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_confirm:
                // The dialog closes before the host is notified. If neither the activity nor the
                // parent fragment implements ViewClick, confirming only closes the dialog.
                dismiss();

                // The activity is checked first, so if both the activity and the parent fragment
                // implement ViewClick, only the activity is called.
                if(getActivity() instanceof ViewClick){
                    ((ViewClick) getActivity()).onDialogLikeClick();
                } else if(getParentFragment() instanceof ViewClick){
                    ((ViewClick) getParentFragment()).onDialogLikeClick();
                }

                break;
        }
    }

    public interface ViewClick{
        void onDialogLikeClick();
    }
}
