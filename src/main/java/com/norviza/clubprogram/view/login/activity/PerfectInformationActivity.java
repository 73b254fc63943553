/*
 * Collects the sex choice and an optional invite code after phone verification, then registers the
 * user and logs them into chat. Confirm checks that a sex was chosen, strips whitespace from the
 * invite code and, if a code is present, has the presenter verify it. An empty code, or an
 * accepted one via onInviteCodeChecked, leads to goCertificationOrSubmit, which may detour through
 * RealCertificationActivity (request 120) before submitRegistration. The register result arrives
 * in onLoginSuccess, which stores the user data and calls loginChatAccount, whose success callback
 * opens MainActivity as a fresh task. Every register call reads the mobile, verifyCode, sex and
 * inviteCode fields, so confirm must set sex and inviteCode first.
 */
package com.norviza.clubprogram.view.login.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterPushManager;
import com.daltelix.easeui.utils.EaseCommonUtils;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;

import app.chat.ConversationCache;

import session.ChatSessionManager;

import contract.PerfectInfoView;
import contract.PerfectInfoPresenter;

import app.util.PreferencesHelper;
import app.util.ClubUtil;
import app.util.TitleBarController;
import app.util.UserInfoUtils;
import app.util.DateFormatUtils;

import im.ImInitializer;

public class PerfectInformationActivity extends BaseMvpActivity<PerfectInfoPresenter> implements PerfectInfoView {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_error_code)
    TextView tvErrorCode;
    @BindView(R.id.tv_error_sex)
    TextView tvErrorSex;
    @BindView(R.id.tv_sex_notice)
    TextView tvSexNotice;
    @BindView(R.id.tv_tip_for_fixed_code)
    TextView tvFixedCodeTip;
    @BindView(R.id.layout_invite_result_info)
    FrameLayout layoutInviteResultInfo;
    @BindView(R.id.tv_invite_name)
    TextView tvInviteName;
    @BindView(R.id.img_male_status)
    ImageView imgMaleStatus;
    @BindView(R.id.tv_male_status)
    TextView tvMaleStatus;
    @BindView(R.id.img_female_status)
    ImageView imgFemaleStatus;
    @BindView(R.id.tv_female_status)
    TextView tvFemaleStatus;

    /**
     * Read from the launching intent's "mobile" and "code" extras in initView; mobile also
     * prefixes the per-number face-upload preference key.
     */
    private String mobile;
    private String verifyCode;
    /**
     * Holds "1" or "2" and is set only by the two sex-choice clicks; it stays null until one is
     * tapped, and confirm rejects that case.
     */
    private String sex;
    /**
     * The whitespace-free code taken at confirm time, or null when the field was empty, so
     * register receives null rather than "".
     */
    private String inviteCode;
    /**
     * Set only when the intent carries "inviteCode"; the field is then pre-filled and locked.
     */
    private String fixedInviteCode;


    /**
     * Certification is asked for only when sex is "2" and the preference keyed by mobile +
     * "is_upload_base_face" is not yet true. For example, once onFaceVerified has stored that flag
     * for a number, a later sign-up with the same number goes straight to registration. The value
     * 120 is the request code that onActivityResult checks.
     */
    private void goCertificationOrSubmit() {
        if (!PreferencesHelper.getBoolean(mobile + "is_upload_base_face") && "2".equals(sex)) {
            this.startActivityForResult(new Intent(this, RealCertificationActivity.class), 120);
        } else {
            submitRegistration();
        }
    }

    private void showErrorText(TextView tvTarget, String message) {
        tvTarget.setText(message);
        tvTarget.setVisibility(View.VISIBLE);
    }

    private void showSexWarningDialog() {
        CommonDialogFragment clearRecordDialogFragment = new CommonDialogFragment("确认性别后将无法修改，请谨慎选择", "确定",
                R.drawable.pink_button_gradient_shape_bg,"重新选择");
        clearRecordDialogFragment.show(getSupportFragmentManager(), "UnregisterFragment");
    }

    /**
     * Registers with the stored token when there is one; otherwise it fetches a token first and
     * registers from that callback with the fetched value.
     */
    private void submitRegistration() {
        showProgress("正在登录...");
        if (TextUtils.isEmpty(UserInfoUtils.getToken(this))) {
            UserInfoUtils.fetchToken(this, new UserInfoUtils.OnTokenCallback() {
                @Override
                public void onToken(String token) {
                    presenter.register(mobile, verifyCode, "", "",
                            sex, null, inviteCode,
                            UserInfoUtils.getClientId(PerfectInformationActivity.this), token);
                }
            });
        } else {
            presenter.register(mobile, verifyCode, "", "",
                    sex, null, inviteCode,
                    UserInfoUtils.getClientId(this), UserInfoUtils.getToken(this));
        }
    }

    @Override
    public void hideLoading() {
        dismissProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_perfect_information;
    }

    @Override
    protected void initBeforeView() {
        super.initBeforeView();

    }

    @Override
    protected void initView() {
        new TitleBarController(this);
        mobile = getIntent().getStringExtra("mobile");
        verifyCode = getIntent().getStringExtra("code");

        // The watcher is attached only after this pre-fill, so setting the fixed code does not
        // start the invite lookup.
        if (getIntent().hasExtra("inviteCode")) {
            fixedInviteCode = getIntent().getStringExtra("inviteCode");
            tvFixedCodeTip.setVisibility(View.VISIBLE);
            etCode.setText(fixedInviteCode);
            etCode.setEnabled(false);
        } else {
            tvFixedCodeTip.setVisibility(View.GONE);
        }

        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // strip any spaces typed or pasted into the invite code
                if (s.toString().contains(" ")) {
                    // Splitting on " " and rejoining removes every space, e.g. "ab cd" becomes
                    // "abcd". The setText call re-enters this watcher, which then finds no space
                    // and stops, and the cursor goes back to start, where the space was inserted.
                    String[] time = s.toString().split(" ");
                    StringBuilder sb = new StringBuilder();
                    for (String str : time) {
                        sb.append(str);
                    }
                    etCode.setText(sb.toString());
                    etCode.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit clears a stale invalid-code error.
                tvErrorCode.setVisibility(View.GONE);

                // At six or more characters the field is locked and the inviter lookup starts;
                // onInviteInfoLoaded either shows the inviter or unlocks the field again.
                if (etCode.length() >= 6) {
                    etCode.setEnabled(false);
                    presenter.queryInviteInfo(etCode.getText().toString());
                }
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected PerfectInfoPresenter createPresenter() {
        return new PerfectInfoPresenter();
    }

    /**
     * Shows a toast and skips login when there is no network. It resets the chat session and
     * caches the nickname before logging in with the account id "co.user." + userId and sign as
     * the credential. UI work in the callbacks is posted through runOnUiThread.
     */
    public void loginChatAccount(String userId, String nickName, String sign) {
        if (!EaseCommonUtils.isNetWorkConnected(this)) {
            Toast.makeText(this, R.string.network_isnot_available, Toast.LENGTH_SHORT).show();
            return;
        }
        ChatSessionManager.getInstance().reset();
        ConversationCache.getInstance().setNickname(nickName);
        AdapterClient.getInstance().login("co.user." + userId, sign, new AdapterCallBack() {
            @Override
            public void onError(int code, String error) {
                runOnUiThread(this::showLoginFailed);
                PerfectInformationActivity.this.finish();
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onSuccess() {
                // On success the conversation cache is cleared and reloaded for the new account
                // before IM initialisation.
                ConversationCache.getInstance().clearCache();
                ConversationCache.getInstance().reload();
                ImInitializer.getInstance().init(MyApplication.getInstance()
                        .getApplicationContext());

                AdapterClient.getInstance().pushManager().getPushConfig(new AdapterPushManager
                        .PushConfigCallback() {
                    @Override
                    public void isNoDisturbOn(boolean isStart) {
                        // The in-login-flow flag is set to the inverse of the no-disturb state the
                        // push config reports.
                        MyApplication.getInstance().setInLoginFlow(!isStart);
                    }
                });
                runOnUiThread(this::enterMain);
            }

            private void enterMain() {
                dismissProgress();
                MyApplication.getInstance().setLogin(true);
                // CLEAR_TASK together with NEW_TASK removes this screen and the rest of the back
                // stack, so Back from MainActivity does not return here.
                Intent intent = new Intent(PerfectInformationActivity.this,
                        MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            private void showLoginFailed() {
                showToast("登录失败，请重试");
                dismissProgress();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onLoginSuccess(UserData userData) {
        // A sex value of 1 from the server sets the two guide-related preferences before the user
        // data is stored.
        if (userData.getUserInfo().getSex() == 1) {
            PreferencesHelper.putBoolean("man_first_guide_show", true);
            PreferencesHelper.putBoolean("is_voice_match_show", false);
        }
        // The card count is overwritten with 20 before updateUserData, so the stored user data
        // carries that value.
        userData.getUserInfo().setFreeTalkCardCount(20);

        MyApplication.getInstance().updateUserData(userData);
        // The progress dialog stays up through the chat login and is dismissed by enterMain or
        // showLoginFailed.
        showProgress("正在登录...");
        loginChatAccount(userData.getUserInfo().getUserId(),
                userData.getUserInfo().getNickname(), userData.getUserInfo().getUserSig());
    }

    @Override
    public void onInviteCodeChecked(CheckData checkData) {
        // A getIsExist() value of 0 shows the error and stops the flow; any other value continues
        // to certification or registration.
        if (checkData.getIsExist() == 0) {
            showErrorText(tvErrorCode, "邀请码有误，请重填或不填");
        } else {
            goCertificationOrSubmit();
        }
    }

    @Override
    public void onInviteInfoLoaded(boolean isSuccess, SimpleUserData simpleUserData) {
        // On success the edit text becomes INVISIBLE rather than GONE, so it keeps its layout
        // space; img_close reverses this.
        if (isSuccess) {
            layoutInviteResultInfo.setVisibility(View.VISIBLE);
            etCode.setVisibility(View.INVISIBLE);
            tvInviteName.setText("邀请人：" + simpleUserData.getNickname());
        } else {
            // Re-enables the field that the watcher locked at six characters, so the user can
            // correct the code.
            etCode.setEnabled(true);
            showToast("邀请码不存在");
        }
    }

    /**
     * Records the face upload for this mobile so that goCertificationOrSubmit will not ask again,
     * then registers using the same token logic as submitRegistration.
     */
    @Override
    public void onFaceVerified() {
        PreferencesHelper.putBoolean(mobile + "is_upload_base_face", true);
        showProgress("正在请求...");
        if (TextUtils.isEmpty(UserInfoUtils.getToken(PerfectInformationActivity.this)))
            UserInfoUtils.fetchToken(this, new UserInfoUtils.OnTokenCallback() {
                @Override
                public void onToken(String token) {
                    presenter.register(mobile, verifyCode, "", "",
                            sex, null, inviteCode,
                            UserInfoUtils.getClientId(PerfectInformationActivity.this), token);
                }
            });
        else {
            presenter.register(mobile, verifyCode, "", "",
                    sex,
                    null, inviteCode, UserInfoUtils.getClientId
                            (PerfectInformationActivity.this),
                    UserInfoUtils.getToken(PerfectInformationActivity.this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 120 is the certification request started in goCertificationOrSubmit. An OK result with
        // data has its "url" extra encrypted by ClubUtil.encryptDes and uploaded, and an OK result
        // without data returns with nothing sent. Any other result skips certification and
        // registers directly.
        if (requestCode == 120) {
            if (resultCode == RESULT_OK) {
                if (data == null) {
                    return;
                }
                showProgress("正在请求...");
                String url = ClubUtil.encryptDes(data.getStringExtra("url"));

                presenter.uploadFaceImage(mobile, url);
            } else {
                submitRegistration();
            }

        }
    }

    /**
     * When a view has focus, a touch that no child consumes hides the soft keyboard and returns
     * the result of hiding it, without passing the event to super.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                    .INPUT_METHOD_SERVICE);
            return inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    0);
        }
        return super.onTouchEvent(event);
    }

    @OnClick({R.id.tv_confirm, R.id.img_close, R.id.layout_choose_male, R.id.layout_choose_female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
                layoutInviteResultInfo.setVisibility(View.GONE);
                etCode.setEnabled(true);
                etCode.setVisibility(View.VISIBLE);
                break;
            case R.id.layout_choose_male:
                tvErrorSex.setVisibility(View.GONE);
                tvSexNotice.setVisibility(View.VISIBLE);
                // The warning dialog appears on every tap, including a tap on the option already
                // chosen.
                showSexWarningDialog();
                sex = "1";
                tvMaleStatus.setTextColor(Color.parseColor("#63C8FF"));
                imgMaleStatus.setImageResource(R.mipmap.icon_sex_male_enable);
                tvFemaleStatus.setTextColor(getResources().getColor(R.color
                        .white_transparency_sixty_color));
                imgFemaleStatus.setImageResource(R.mipmap.icon_sex_female_disable);
                break;
            case R.id.layout_choose_female:
                tvErrorSex.setVisibility(View.GONE);
                tvSexNotice.setVisibility(View.VISIBLE);
                showSexWarningDialog();
                sex = "2";
                tvMaleStatus.setTextColor(getResources().getColor(R.color.white_transparency_sixty_color));
                imgMaleStatus.setImageResource(R.mipmap.icon_sex_male_disable);
                tvFemaleStatus.setTextColor(Color.parseColor("#FF56AB"));
                imgFemaleStatus.setImageResource(R.mipmap.icon_sex_female_enable);
                break;
            case R.id.tv_confirm:
                // Confirm does nothing at all unless DateFormatUtils.isTimeValid() returns true.
                if (DateFormatUtils.isTimeValid()) {
                    if (TextUtils.isEmpty(sex)) {
                        showErrorText(tvErrorSex, "请选择性别");
                        tvSexNotice.setVisibility(View.GONE);
                        return;
                    }

                    // replaceAll("\\s") removes all whitespace, including tabs and newlines that
                    // the watcher's split on spaces leaves in place.
                    inviteCode = etCode.getText().toString().replaceAll("\\s", "");

                    // An empty code becomes null and skips server verification.
                    if (TextUtils.isEmpty(inviteCode)) {
                        inviteCode = null;
                        goCertificationOrSubmit();
                    } else {
                        presenter.verifyInviteCode(mobile, inviteCode);
                    }
                }
                break;
        }
    }
}
