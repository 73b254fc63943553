/*
 * Shows a centered, fixed-size guide dialog whose button label, text color and background depend
 * on the current user's sex value from MyApplication. The close area only dismisses. The button
 * dismisses and then notifies an IConfirmClick set through setConfirmClick or, failing that, the
 * parent fragment. onStart sizes the window from two dimension resources each time the dialog
 * starts.
 */
package com.norviza.clubprogram.view.home.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class GuideDetailDialogFragment extends BaseDialogFragment {

    @BindView(R.id.layout_dialog)
    RelativeLayout layoutDialog;
    @BindView(R.id.tv_button)
    TextView tvButton;

    /**
     * Held only in memory, so after the fragment is recreated it is null and the parent-fragment
     * fallback in onViewClicked applies.
     */
    private GuideDetailDialogFragment.IConfirmClick confirmClick;

    /**
     * Both views dismiss the dialog. Only tv_button then calls confirmClick, or on a restored
     * instance the parent fragment that showed it.
     */
    @OnClick({R.id.layout_close, R.id.tv_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_close:
                dismiss();
                break;
            case R.id.tv_button:
                // The listener is resolved before dismiss. setConfirmClick takes priority, and a
                // parent is used only if it implements IConfirmClick.
                IConfirmClick click = confirmClick != null ? confirmClick
                        : getParentFragment() instanceof IConfirmClick ? (IConfirmClick) getParentFragment() : null;
                dismiss();
                // When neither source exists, the button still dismisses the dialog but nothing
                // else happens.
                if (click != null) {
                    click.onConfirmClick();
                }
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_guide_detail, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Value 1 picks the VIP background with black text; every other value picks the other
        // background with white text.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            tvButton.setText("加入VIP，开启俱乐部");
            tvButton.setTextColor(Color.parseColor("#000000"));
            layoutDialog.setBackgroundResource(R.mipmap.club_bg_club_popup_vip);
        } else {
            tvButton.setText("开始认证");
            tvButton.setTextColor(Color.parseColor("#FFFFFF"));
            layoutDialog.setBackgroundResource(R.mipmap.club_bg_club_popup_girl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // getDimension returns float pixels and the cast truncates, so for example 260.75 px
        // becomes a width of 260.
        params.width = (int) getResources().getDimension(R.dimen.dimen_260);
        params.height = (int) getResources().getDimension(R.dimen.dimen_324);
        window.setAttributes(params);
    }


    public void setConfirmClick(IConfirmClick confirmClick) {
        this.confirmClick = confirmClick;
    }

    public interface IConfirmClick {
        void onConfirmClick();
    }
}
