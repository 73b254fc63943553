/*
 * Shows a centered verification-result dialog whose title, body text, first-button label and
 * background, and pass or error icon all come from arguments packed by newInstance and unpacked in
 * onViewCreated. onStart then sizes and centers the window. Clicks on either button are routed by
 * checking which host activity the dialog is attached to and, for some hosts, which marker text
 * the title holds. Every click on the two buttons ends by dismissing the dialog.
 */
package com.norviza.clubprogram.view.home.dialog;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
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

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.view.club.activity.SystemNotificationActivity;
import com.norviza.clubprogram.view.home.activity.FaceCardActivity;
import com.norviza.clubprogram.view.login.activity.PerfectInformationActivity;
import com.norviza.clubprogram.view.my.activity.EditAvatarActivity;

import java.util.Objects;

public class AuthenticationDialogFragment extends BaseDialogFragment {
    @BindView(R.id.tv_dialog_title)
    TextView tvDialogTitle;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_button_first)
    TextView tvButtonFirst;
    @BindView(R.id.tv_button_second)
    TextView tvButtonSecond;
    @BindView(R.id.tv_photo_desc)
    TextView tvPhotoDesc;

    /**
     * Copies of the arguments, filled in onViewCreated; title must be non-null because it is
     * searched with contains both there and in onViewClicked.
     */
    private String content;
    private String title;
    private int confirmBgResource;
    private boolean status;
    private String confirmName;

    private Bundle arguments;

    /**
     * Packs all five values into the fragment's arguments under string keys that onViewCreated
     * reads back, so they survive the system recreating the fragment. For example
     * newInstance(false, bg, title, "", "OK") gives the error icon and hides the content view.
     */
    public static AuthenticationDialogFragment newInstance(
            boolean status, int confirmBgResource, String title, String content, String confirmName) {
        Bundle bundle = new Bundle();
        AuthenticationDialogFragment fragment = new AuthenticationDialogFragment();
        bundle.putBoolean("dialog_status", status);
        bundle.putInt("confirm_bg_resource", confirmBgResource);
        bundle.putString("dialog_content", content);
        bundle.putString("dialog_title", title);
        bundle.putString("confirm_name", confirmName);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Puts the drawable to the left of the text; bounds must be set first because
     * setCompoundDrawables, unlike the intrinsic-bounds variant, draws nothing without them, and
     * here they use the drawable's minimum size.
     */
    public void setCompoundDrawableFromRes(TextView textView, int resId) {
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout width is not applied; onStart sets the
        // window width instead.
        return inflater.inflate(R.layout.dialog_authentication, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Fails fast with NullPointerException if the fragment has no dialog, rather than failing
        // later at getWindow.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        // Fixed width from a dimension resource, truncated to whole pixels; the height keeps the
        // window's default.
        layoutParams.width = (int) getResources().getDimension(R.dimen.dimen_235);
        window.setAttributes(layoutParams);
    }

    @OnClick({R.id.tv_button_first, R.id.tv_button_second})
    public void onViewClicked(View view) {
        // Both buttons share this handler, and each case first checks the host activity type, so a
        // host that is not listed only gets the dismiss.
        switch (view.getId()) {
            case R.id.tv_button_first:
                // This host gets no action beyond closing the dialog.
                if (getActivity() instanceof PerfectInformationActivity) {
                } else if (getActivity() instanceof EditAvatarActivity) {
                    // The title text selects the action: the failure marker leads to real-name
                    // certification, any other title reopens avatar picking from the gallery.
                    if (title.contains("验证不通过")) {
                        ((EditAvatarActivity) getActivity()).openRealCertification();
                    } else {
                        ((EditAvatarActivity) getActivity()).pickAvatarFromGallery();
                    }
                } else if (getActivity() instanceof SystemNotificationActivity) {
                    // This host acts only when the title holds the failure marker; otherwise the
                    // click just dismisses.
                    if (title.contains("验证不通过")) {
                        ((SystemNotificationActivity) getActivity()).startRealCertification();
                    }
                } else if (getActivity() instanceof FaceCardActivity) {
                    // With the failure marker the camera permission is requested; otherwise the
                    // media picker opens.
                    if (title.contains("验证不通过")) {
                        ((FaceCardActivity) getActivity()).requestCameraPermission();
                    } else {
                        ((FaceCardActivity) getActivity()).openMediaPicker();
                    }
                }
                dismiss();
                break;
            case R.id.tv_button_second:
                // The second button is only made visible in onViewCreated for one title marker; it
                // leads to certification or camera permission for two hosts and only dismisses for
                // the rest.
                if (getActivity() instanceof PerfectInformationActivity) {

                } else if (getActivity() instanceof EditAvatarActivity) {
                    ((EditAvatarActivity) getActivity()).openRealCertification();
                } else if (getActivity() instanceof FaceCardActivity) {
                    ((FaceCardActivity) getActivity()).requestCameraPermission();
                }
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read here, after the views are bound, so the values can be applied
        // straight away; with no arguments the fields keep their defaults.
        arguments = getArguments();
        if (arguments != null) {
            content = arguments.getString("dialog_content");
            title = arguments.getString("dialog_title");
            confirmBgResource = arguments.getInt("confirm_bg_resource");
            status = arguments.getBoolean("dialog_status");
            confirmName = arguments.getString("confirm_name");

        }
        // status picks the title icon: true gives the pass icon, false the error icon.
        if (status) {
            setCompoundDrawableFromRes(tvDialogTitle, R.mipmap.club_icon_login_attestation_popup_adopt);
        } else {
            setCompoundDrawableFromRes(tvDialogTitle, R.mipmap.club_icon_login_attestation_popup_error);
        }
        tvDialogContent.setText(content);
        tvDialogTitle.setText(title);
        tvButtonFirst.setText(confirmName);
        // A missing confirm_bg_resource reads as 0, which removes the button background.
        tvButtonFirst.setBackgroundResource(confirmBgResource);

        // TextUtils.isEmpty treats null and an empty string alike, so missing content hides the
        // body view entirely.
        if (TextUtils.isEmpty(content)) {
            tvDialogContent.setVisibility(View.GONE);
        }
        // The title marker decides the extras: one marker shows the second button, another shows
        // the photo description, and any other title hides both. Because the first check wins, a
        // title holding both markers shows only the second button.
        if (title.contains("对比失败")) {
            tvButtonSecond.setVisibility(View.VISIBLE);
            tvPhotoDesc.setVisibility(View.GONE);
        } else if (title.contains("识别成功")) {
            tvButtonSecond.setVisibility(View.GONE);
            tvPhotoDesc.setVisibility(View.VISIBLE);
        } else {
            tvButtonSecond.setVisibility(View.GONE);
            tvPhotoDesc.setVisibility(View.GONE);
        }

    }
}
