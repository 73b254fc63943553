/*
 * Shows the real-name verification screen in one of two states, chosen from the stored user data:
 * an editable form when no ID card number is on record, or a read-only summary with a masked name
 * and card number once there is one. A confirm tap checks the input locally and passes it to
 * IdCardPresenter. A successful IdCardBean given to showIdCard saves the certification, redraws
 * the screen in its verified state and posts CardAuthEvent on EventBus.
 */
package com.norviza.clubprogram.view.my.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.my.CertificationData;
import com.norviza.clubprogram.entiy.my.IdCardBean;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import event.CardAuthEvent;

import app.presenter3.IdCardPresenter;
import app.presenter3.IdCardView;

import util.IdCardValidator;
import app.util.TitleBarController;


import org.greenrobot.eventbus.EventBus;

/**
 * 实名认证
 */
public class CertificationCardActivity extends BaseMvpActivity<IdCardPresenter> implements IdCardView {

    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.layout_desc)
    LinearLayout layoutDesc;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_card;
    }

    @Override
    protected void initView() {
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("实名认证");
        updateCertificationView();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected IdCardPresenter createPresenter() {
        return new IdCardPresenter();
    }

    /**
     * Chooses the screen state from MyApplication's user data and closes the activity when there
     * is none. A missing certification, a null card number and an empty card number all count as
     * unverified.
     */
    public void updateCertificationView() {
        UserData userData = MyApplication.getInstance().getAllUserData();
        if (null == userData) {
            finish();
            return;
        }
        CertificationData certification = userData.getCertification();
        if (certification == null || certification.getCardNo() == null || certification.getCardNo().length() <= 0) {
            etName.setFocusable(true);
            etName.setFocusableInTouchMode(true);
            etAccount.setFocusable(true);
            etAccount.setFocusableInTouchMode(true);
            tvConfirm.setVisibility(View.VISIBLE);
            layoutDesc.setVisibility(View.VISIBLE);
            tvStatus.setText("实名认证姓名须与提现支付宝姓名一致，否则无法提现");
            // getDimensionPixelOffset already returns pixels, so the size is set in PX units; the
            // default SP unit would scale it a second time.
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_14));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.club_icon_my_edit_authentication_toplogo, 0, 0);
        } else {
            etName.setFocusable(false);
            etName.setFocusableInTouchMode(false);
            etAccount.setFocusable(false);
            etAccount.setFocusableInTouchMode(false);
            tvConfirm.setVisibility(View.GONE);
            layoutDesc.setVisibility(View.GONE);
            tvStatus.setText("实名认证成功");
            tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_18));
            tvStatus.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.club_icon_my_edit_authentication_toplogoed, 0, 0);
            String name = certification.getRealName();
            String cardNo = certification.getCardNo();
            // The name keeps only its last character, so a three-character name becomes two
            // asterisks followed by that character. The card number keeps its first and last
            // characters, so an 18-character number shows 16 asterisks between them.
            etName.setText(maskAllButLast(name));
            etAccount.setText(maskMiddle(cardNo, 1, 1));
        }

    }

    @Override
    public void showIdCard(IdCardBean idCard) {
        if (idCard == null) {
            return;
        }
        // The certification is built from the current field text and saved before
        // updateCertificationView runs, because that method rereads the stored user data to choose
        // the verified layout. A null bean is ignored, and a failed one shows its reason as a
        // toast.
        if (idCard.isIsok()) {
            UserData userData = MyApplication.getInstance().getAllUserData();
            userData.setCertification(new CertificationData(etAccount.getText().toString(), etName.getText().toString()));
            MyApplication.getInstance().updateUserData(userData);
            updateCertificationView();
            EventBus.getDefault().post(new CardAuthEvent());
        } else {
            showToast(idCard.getReason());
        }
    }

    /**
     * The checks run in order and stop at the first failure: empty name, empty ID number, then the
     * validator. Both values are trimmed first, so input made only of whitespace counts as empty.
     */
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        String name = etName.getText().toString().trim();
        if (name.length() == 0) {
            showToast("请输入姓名");
            return;
        }
        String idNumber = etAccount.getText().toString().trim();
        if (idNumber.length() == 0) {
            showToast("请输入身份证号码");
            return;
        }
        String valid = IdCardValidator.validate(idNumber);
        // The validator signals success with the literal string "true"; any other return value is
        // an error message and is shown unchanged.
        if (!"true".equals(valid)) {
            showToast(valid);
            return;
        }
        presenter.verifyIdCard(idNumber, name);
    }

    /**
     * Keeps start leading and end trailing characters and replaces the length - start - end
     * characters between them with '*'; ("ABCDE", 1, 1) gives A***E.
     */
    private String maskMiddle(String content, int start, int end) {
        int length = content.length();
        int count = length - start - end;
        StringBuilder buffer = new StringBuilder();
        for (int i = 0; i < count; i++) {
            buffer.append('*');
        }
        return content.substring(0, start) + buffer.toString() + content.substring(content.length() - end);

    }

    /**
     * .{1} matches one character at a time, and every match except the count-th is replaced by *.
     * appendTail copies the skipped last character because no appendReplacement consumed it. For
     * ABC the result is **C, and an empty string stays empty.
     */
    private String maskAllButLast(String source) {
        int count = source.length();
        StringBuffer strBuff = new StringBuffer();
        // 使用正则表达式来匹配非最后一个字符
        Pattern pattern = Pattern.compile(".{1}");
        Matcher matcher = pattern.matcher(source);
        int i = 0;
        while (matcher.find()) {
            i++;
            if (i == count) {
                continue;
            }
            matcher.appendReplacement(strBuff, "*");
        }
        matcher.appendTail(strBuff);
        return strBuff.toString();
    }
}
