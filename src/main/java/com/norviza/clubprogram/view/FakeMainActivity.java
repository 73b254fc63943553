package com.norviza.clubprogram.view;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.login.dialog.PersonalDialogFragment;

import sdk.SdkInitializer;

/**
 * Opened when the consent dialog is refused: the app shows nothing that needs personal data. The
 * dialog can be shown again from here (without leading back to this screen on cancel); accepting
 * starts the app again from LoadingActivity.
 */
public class FakeMainActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fake_main;
    }

    @Override
    protected void initView() {
        findViewById(R.id.tv_agree).setOnClickListener(v -> showPersonalDialog());
    }

    private void showPersonalDialog() {
        PersonalDialogFragment fragment = new PersonalDialogFragment();
        fragment.setSkipFakeMain();
        fragment.setCancelable(false);
        fragment.setOnConfirmListener(new PersonalDialogFragment.OnConfirmListener() {
            @Override
            public void onConfirm() {
                SdkInitializer.init(MyApplication.getInstance());
                MyApplication.startLoadingActivity();
            }
        });
        fragment.show(getSupportFragmentManager(), "PersonalDialogFragment");
    }
}
