/*
 * Collects a guardian's and a child's details for a refund request, checks them locally and hands
 * them to RefundPresenter. On load it asks the presenter for existing refund info, and
 * onRefundResult then closes the screen, leaves the form empty or prefills it from an earlier
 * submission. Every input listener and the photo result call updateSubmitState, which reruns
 * validateForm and stores the outcome in canSubmit for the confirm button to read. A successful
 * submission, reported through showRefundState, opens TeenRefundPartTwoActivity and passes along
 * the prefilled data when there was any.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;
import com.norviza.clubprogram.view.club.dialog.RelationshipDialogFragment;
import com.norviza.clubprogram.view.main.activity.CameraActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.yj.videoshow.widgets.RoundRectImageView;

import app.presenter3.RefundPresenter;
import app.presenter3.RefundView;

import permission.PermissionHelper;

import app.util.DialogUtils;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.ClubUtil;
import app.util.TextLengthUtils;
import app.util.TitleBarController;

/**
 * 未成年人退费：填写监护信息
 */
public class TeenRefundActivity extends BaseMvpActivity<RefundPresenter> implements RefundView {

    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_agree_content)
    TextView agreeContentTv;
    @BindView(R.id.et_name)
    EditText nameEd;
    @BindView(R.id.ed_guardian_id)
    EditText guardianIdEd;
    @BindView(R.id.tv_guardian_relation)
    TextView guardianRelationTv;
    @BindView(R.id.ed_guardian_phone)
    EditText guardianPhoneEd;
    @BindView(R.id.img_hand_id)
    RoundRectImageView handIdImg;
    @BindView(R.id.ed_child_name)
    EditText childNameEd;
    @BindView(R.id.ed_child_id)
    EditText childIdEd;
    @BindView(R.id.checkbox)
    CheckBox checkBox;
    @BindView(R.id.view_phone_hint)
    LinearLayout phoneHintView;
    @BindView(R.id.img_hand_id_close)
    ImageView handIdCloseImg;

    /**
     * Cached result of the last validateForm run. Only updateSubmitState writes it, and the
     * confirm button reads it to choose between submitting and showing the first error.
     */
    private boolean canSubmit = false;
    /**
     * Earlier submission received from the presenter when the refund status is 3; otherwise it
     * stays null. showRefundState forwards it as the oldData extra.
     */
    private RefundSubmitBean submittedData = null;
    /**
     * Path of the hand-held ID photo, taken from the camera screen or from earlier submitted data.
     * The close icon clears it, and validateForm treats it as a required field.
     */
    private String guardianHandIdPath;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_teen_refund;
    }

    @Override
    protected void loadData() {
        // The progress shown next is dismissed in onRefundResult.
        presenter.getRefundInfo();
        showProgress("");
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        new TitleBarController(this).setTitle("填写监护信息");

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        String agreeContentText = "我是孩子的法定监护人，我已阅读并同意《退费须知》和《退费承诺》，承诺本次退费不存在故意隐瞒或恶意欺骗的情况，否则将承担全部法律后果";
        ssb.append(agreeContentText);

        // These offsets are UTF-16 indices into agreeContentText. Index 18 is the first book-title
        // mark, so 18 to 24 (end exclusive) spans the first bracketed title. 25 to 31 spans the
        // second title, after the single connecting character at 24. Editing the sentence means
        // recounting these offsets.
        final int startLocationOne = 18;
        final int endLocationOne = 24;
        final int startLocationTwo = 25;
        final int endLocationTwo = 31;

        // A fully transparent highlight hides the background flash a ClickableSpan would otherwise
        // get when tapped.
        agreeContentTv.setHighlightColor(Color.parseColor("#00000000"));
        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.start(TeenRefundActivity.this, "https://app.example/background/refund-notice.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startLocationOne, endLocationOne, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3377")), startLocationOne,
                endLocationOne, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ssb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                WebviewActivity.start(TeenRefundActivity.this,
                        "https://app.example/background/refund-agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, startLocationTwo, endLocationTwo, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FF3377")), startLocationTwo,
                endLocationTwo, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // neither link would open.
        agreeContentTv.setMovementMethod(LinkMovementMethod.getInstance());//必须在TextView中设置
        agreeContentTv.setText(ssb);

        guardianPhoneEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint layout is visible only while the phone field is empty.
                if (s.length() > 0) {
                    phoneHintView.setVisibility(View.GONE);
                } else {
                    phoneHintView.setVisibility(View.VISIBLE);
                }
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        guardianRelationTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the current relation text, and the picked value is written
                // back before revalidating. This is needed because the relation TextView has no
                // text watcher of its own.
                RelationshipDialogFragment dialog = RelationshipDialogFragment.newInstance(guardianRelationTv.getText().toString());
                dialog.setListener(new RelationshipDialogFragment.RelationshipListener() {
                    @Override
                    public void onRelationshipSelected(String relationship) {
                        guardianRelationTv.setText(relationship);
                        updateSubmitState();
                    }
                });
                dialog.show(getSupportFragmentManager(), "RelationshipDialogFragment");
            }
        });

        handIdImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.requestPermission(TeenRefundActivity.this, "拍照功能需要手机的相机权限", PermissionUtils.getCameraPermissions(),
                        new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // The 120 passed here is the same value onActivityResult matches
                                // as the request code before it reads the returned photo path.
                                CameraActivity.startCaptureWithUpload(TeenRefundActivity.this, true,
                                        120, "refund");
                            }

                            @Override
                            public void onDenied() {
                                // On denial the user is offered a shortcut to the app's system
                                // settings; the dialog's positive action opens them and dismisses
                                // the dialog.
                                DialogUtils.showConfirmDialog(TeenRefundActivity.this, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialog, which) -> {
                                    ClubUtil.openAppSettings(TeenRefundActivity.this);
                                    dialog.dismiss();
                                }).show();
                            }
                        });
            }
        });
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is never disabled; when the form is incomplete, a tap shows the first
                // validation message instead of submitting.
                if (canSubmit) {
                    RefundSubmitBean submitBean = new RefundSubmitBean();
                    submitBean.setGuardianName(nameEd.getText().toString());
                    submitBean.setGuardianIdcard(guardianIdEd.getText().toString());
                    submitBean.setGuardianRelation(guardianRelationTv.getText().toString());
                    submitBean.setGuardianPhone(guardianPhoneEd.getText().toString());
                    submitBean.setGuardianIdcardInhand(guardianHandIdPath);
                    submitBean.setChildName(childNameEd.getText().toString());
                    submitBean.setChildIdcard(childIdEd.getText().toString());
                    presenter.submitRefund(submitBean);
                    // The result arrives in showRefundState, which dismisses this progress.
                    showProgress("提交中");
                } else {
                    showToast(validateForm());
                }
            }
        });
        handIdCloseImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the path makes validateForm fail on the photo check until a new photo
                // is taken. The placeholder image is restored and the close icon hidden.
                guardianHandIdPath = null;
                handIdCloseImg.setVisibility(View.GONE);
                ImageLoader.loadResource(handIdImg, R.mipmap.icon_hand_id);
            }
        });

        nameEd.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        guardianIdEd.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        childNameEd.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        childIdEd.addTextChangedListener(new TextWatcher() {
            @Override

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Ticking or unticking the agreement box revalidates, because the agreement is the first
        // check in validateForm.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitState();
            }
        });
    }

    @Override
    protected RefundPresenter createPresenter() {
        return new RefundPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests and cancelled captures are ignored. A null Intent leaves the
        // previous path untouched.
        if (resultCode == RESULT_OK && requestCode == 120) {
            if (data == null) return;
            guardianHandIdPath = data.getStringExtra("intent_path");

            // A blank returned path falls back to the placeholder with the close icon hidden.
            if (TextLengthUtils.isBlankText(guardianHandIdPath)) {
                handIdCloseImg.setVisibility(View.GONE);
                ImageLoader.loadResource(handIdImg, R.mipmap.icon_hand_id);
            } else {
                handIdCloseImg.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(handIdImg, guardianHandIdPath);
            }
            updateSubmitState();
        }
    }

    @Override
    public void onRefundResult(RefundResultBean data, String msg) {
        dismissProgress();
        // Null data shows the presenter's message and closes the screen. Status 3 prefills the
        // form with the earlier submission. Any other nonzero status shows an already-applied
        // toast and closes. Status 0 leaves the empty form open.
        if (data == null) {
            showToast(msg);
            finish();
        } else if (data.getRefundStatus() == 3) {
            submittedData = data.getSubmitData();
            fillForm(data.getSubmitData());
        } else if (data.getRefundStatus() != 0) {
            showToast("已申请");
            finish();
        }
    }


    @Override
    public void showRefundState(boolean isSuccess, String refundState) {
        dismissProgress();
        if (isSuccess) {
            // This screen is not finished, so the user can come back to it from the next step.
            Intent intent = new Intent(this, TeenRefundPartTwoActivity.class);
            if (submittedData != null) {
                intent.putExtra("oldData", submittedData);
            }
            startActivity(intent);

        } else {
            showToast(refundState);
        }
    }

    /**
     * Each setText on an EditText fires that field's watcher, but the relation TextView and the
     * photo path have none. The final updateSubmitState is what takes them into account.
     */
    private void fillForm(RefundSubmitBean data) {
        nameEd.setText(data.getGuardianName());
        guardianIdEd.setText(data.getGuardianIdcard());
        guardianRelationTv.setText(data.getGuardianRelation());
        guardianPhoneEd.setText(data.getGuardianPhone());
        handIdCloseImg.setVisibility(View.VISIBLE);
        guardianHandIdPath = data.getGuardianIdcardInhand();
        ImageLoader.loadDefault(handIdImg, guardianHandIdPath);
        childNameEd.setText(data.getChildName());
        childIdEd.setText(data.getChildIdcard());
        updateSubmitState();
    }

    private void updateSubmitState() {
        // canSubmit depends on whether the returned message counts as blank; validateForm returns
        // null when every check passes.
        canSubmit = TextLengthUtils.isBlankText(validateForm());
        if (canSubmit) {
            confirmTv.setTextColor(getResources().getColor(R.color.white));
            confirmTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            confirmTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            confirmTv.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
        }
    }

    /**
     * Checks the fields in a fixed order and returns the message of the first failure, or null
     * when all pass. The order is agreement, guardian name, guardian ID, relation, phone, photo,
     * child name, child ID. The ID and phone checks only test a minimum length of 18 and 11
     * characters. For example, a 17-character guardian ID is not blank, yet it yields the
     * incorrect-ID message.
     */
    private String validateForm() {
        String msg = null;
        if (!checkBox.isChecked()) {
            msg = "请仔细阅读退费须知和退费承诺，并勾选协议";
        } else if (TextLengthUtils.isBlankText(nameEd.getText().toString())) {
            msg = "请输入监护人姓名";
        } else if (TextLengthUtils.isBlankText(guardianIdEd.getText().toString())) {
            msg = "请输入监护人身份证号";
        } else if (guardianIdEd.getText().length() < 18) {
            msg = "请输入正确的监护人身份证号";
        } else if (TextLengthUtils.isBlankText(guardianRelationTv.getText().toString())) {
            msg = "请选择监护人身份";
        } else if (TextLengthUtils.isBlankText(guardianPhoneEd.getText().toString())) {
            // A blank phone and a too-short phone produce the same message.
            msg = "请输入正确的手机号格式";
        } else if (guardianPhoneEd.getText().length() < 11) {
            msg = "请输入正确的手机号格式";
        } else if (TextLengthUtils.isBlankText(guardianHandIdPath)) {
            msg = "请上传监护人人脸认证";
        } else if (TextLengthUtils.isBlankText(childNameEd.getText().toString())) {
            msg = "请输入孩子姓名";
        } else if (TextLengthUtils.isBlankText(childIdEd.getText().toString())) {
            msg = "请输入孩子身份证号";
        } else if (childIdEd.getText().length() < 18) {
            msg = "请输入正确的身份证号码";
        }
        return msg;
    }

}
