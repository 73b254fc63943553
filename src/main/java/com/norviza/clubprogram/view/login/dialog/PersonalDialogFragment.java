/*
 * Shows a full-screen consent dialog whose text carries two tappable links that open the user
 * agreement and the privacy policy in WebviewActivity. Views are bound in onViewCreated and
 * released in onDestroyView through the stored Unbinder. Confirm records through ClubUtil that the
 * first run is over, then calls the listener. Cancel starts FakeMainActivity and finishes the
 * host, unless setSkipFakeMain was called. Showing and dismissing both use the state-loss-tolerant
 * paths, so neither throws after the host has saved its state.
 */
package com.norviza.clubprogram.view.login.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.honey.online.R;
import com.norviza.clubprogram.view.FakeMainActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import java.lang.reflect.Field;
import java.util.Objects;

import app.dialog.BaseDialog;

import app.util.ClubUtil;

public class PersonalDialogFragment extends DialogFragment {

    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    /**
     * One-way switch set by setSkipFakeMain; when true, cancel only dismisses the dialog.
     */
    private boolean skipFakeMain = false;

    private Unbinder unbinder;
    /**
     * Must be set before the user can tap confirm, since onViewClicked calls it without a null
     * check.
     */
    private OnConfirmListener confirmListener;

    /**
     * Clears DialogFragment's private mDismissed and mShownByMe flags by reflection, then adds
     * this fragment in its own transaction. If a field lookup fails, the exception is only printed
     * and the fragment is still added. commitAllowingStateLoss avoids an IllegalStateException
     * after onSaveInstanceState.
     */
    private void showSafely(FragmentManager manager, String tag) {
        try {
            DialogFragment fragment = this;
            Field mDismissed = DialogFragment.class.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(fragment, false);
            Field mShownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(fragment, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.add(this, tag);
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Routed to dismissAllowingStateLoss so a dismiss after the host saved its state does not
     * throw.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BaseDialog baseDialog = new BaseDialog(getActivity(), R.style.DialogActivityTheme, false);
        baseDialog.attachFragment(this);
        return baseDialog;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_personal, null);
    }

    /**
     * Unbinds before super so the bound field and click listeners are released while the view
     * still exists; this relies on onViewCreated having stored the Unbinder.
     */
    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        Window win = Objects.requireNonNull(getDialog()).getWindow();
        win.setWindowAnimations(R.style.CenterDialog);

        // A transparent background and zero decor padding let the layout draw edge to edge, and
        // the window is then sized to the full display and centred.
        win.setBackgroundDrawableResource(android.R.color.transparent);
        win.setWindowAnimations(R.style.dialog_translate_animation);
        win.getDecorView().setPadding(0, 0, 0, 0);

        win.setLayout(win.getContext().getResources().getDisplayMetrics().widthPixels,
                win.getContext().getResources().getDisplayMetrics().heightPixels);
        win.setGravity(Gravity.CENTER);
    }

    /**
     * Both buttons dismiss first. On confirm the not-first-in flag is stored before the listener
     * is notified, so the flag is already set when the listener runs.
     */
    @OnClick({R.id.tv_cancel, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                dismiss();
                if (!skipFakeMain) {
                    startActivity(new Intent(getActivity(), FakeMainActivity.class));
                    getActivity().finish();
                }
                break;
            case R.id.tv_confirm:
                dismiss();
                ClubUtil.setNotFirstIn(true);
                confirmListener.onConfirm();
                break;
            default:
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);

        String contentString = "根据《常见类型移动互联网应用程序必要个人信息范围规定》,本App属于社交聊天软件类型,主要功能为聊天、连麦、点唱等服务,必要个人信息为:" +
                "\n1.为了保障平台安全及运营安全,我们会申请系统权限收集IMEI、IMES、MAC地址、应用列表、设备信息和日志信息用于安全风控;" +
                "\n2.为了帮助您注册和登录账号、我们需要您手动输入手机号码;" +
                "\n请您在使用我们的服务前仔细阅读《用户协议》和《隐私政策》。请您知悉,您同意隐私政策仅代表您已了解应用提供的功能,以及功能运行所需的必要个人信息," +
                "并不代表您已同意我们可以收集非必要个人信息,非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(contentString);
        // The span bounds are fixed character indices into contentString, end exclusive, so any
        // edit to the text before them shifts which characters become links. LinkMovementMethod is
        // what makes the spans respond to taps.
        spannableStringBuilder.setSpan(new UserAgreementSpan(), 179, 185, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(new PrivacyPolicySpan(), 186, 192, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDialogContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvDialogContent.setText(spannableStringBuilder);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        showSafely(manager, tag);
    }

    /**
     * Opens the user agreement page; updateDrawState skips super, so the link is coloured but not
     * underlined.
     */
    private class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            WebviewActivity.start(getActivity(), "https://web.example/background/user-agreement");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF3377"));
        }
    }

    private class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            WebviewActivity.start(getActivity(), "https://web.example/background/user-secret");
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(Color.parseColor("#FF3377"));
        }
    }

    public void setSkipFakeMain() {
        skipFakeMain = true;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
