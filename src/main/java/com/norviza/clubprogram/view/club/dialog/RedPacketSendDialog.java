/*
 * Collects a diamond total, a receiver count and an optional note for a club red packet, checks
 * them against a member cap, and asks the presenter to send it. The cap comes from the memberCount
 * argument, limited to 30 in onViewCreated, and is used both in the count hint and in validation.
 * On success the presenter calls onSendSuccess, which passes the note, or a default greeting,
 * together with the returned id to the host callback. The recharge option opens a
 * RechargeDialogFragment and is shown only for users whose sex value is 1.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.math.BigInteger;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.club.RedpacketCommonContract;
import com.norviza.clubprogram.presenter.club.RedpacketCommonPresenter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

/**
 * @describe 发红包  弹出dialog
 */
public class RedPacketSendDialog extends BaseMvpDialogFragment<RedpacketCommonPresenter> implements View.OnClickListener, RedpacketCommonContract.View {

    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.et_diamond_number)
    EditText etDiamondNumber;
    @BindView(R.id.et_red_number)
    EditText etRedNumber;
    @BindView(R.id.et_red_text)
    EditText etRedText;
    @BindView(R.id.tv_apply)
    TextView tvApply;
    @BindView(R.id.tv_diamond_balance)
    TextView tvDiamondBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    /**
     * Read from the arguments and passed unchanged to sendPacket.
     */
    private int clubId;
    /**
     * Receiver cap; after onViewCreated it is never above 30.
     */
    private int memberCount;
    private SendRedpacketCallback sendRedpacketCallback;

    public interface SendRedpacketCallback {
        void onSendRedpacketCallback(String content, String rpid);
    }

    public void setSendRedpacketCallback(SendRedpacketCallback sendRedpacketCallback) {
        this.sendRedpacketCallback = sendRedpacketCallback;
    }

    @Override
    public void onSendSuccess(String rpid) {
        String content;
        // A whitespace-only note counts as empty and gets the default greeting; any other note is
        // passed untrimmed. setSendRedpacketCallback must have been called before this runs.
        if (etRedText.getText().toString().trim().length() > 0) {
            content = etRedText.getText().toString();
        } else {
            content = "恭喜发财，大吉大利";
        }
        sendRedpacketCallback.onSendRedpacketCallback(content, rpid);
    }

    /**
     * The values are stored as fragment arguments, and onViewCreated reads them back under the
     * same keys.
     */
    public static RedPacketSendDialog newInstance(int clubId, int memberCount) {

        Bundle args = new Bundle();

        RedPacketSendDialog fragment = new RedPacketSendDialog();
        args.putInt("clubId", clubId);
        args.putInt("memberCount", memberCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_send_red_packet, container, false);
    }

    @Override
    protected RedpacketCommonPresenter getPresenter() {
        return new RedpacketCommonPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        clubId = getArguments().getInt("clubId", 0);
        memberCount = getArguments().getInt("memberCount", 0);

        UserInfo userData = MyApplication.getInstance().getUserData();
        tvDiamondBalance.setText("余额：" + userData.getAssetDiamond());
        // For example, a club of 45 gets the hint limit 30 and counts above 30 are rejected, while
        // a club of 12 keeps 12.
        if (memberCount > 30) {
            memberCount = 30;
        }
        etRedNumber.setHint("填写个数，最多" + memberCount + "个");
        if (userData.getSex() == 1) {
            tvRecharge.setVisibility(View.VISIBLE);
        } else {
            tvRecharge.setVisibility(View.GONE);
        }

    }


    @Override
    @OnClick({R.id.iv_close, R.id.tv_apply, R.id.tv_recharge})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_apply) {
            // Checks run in order: amount present, count present, count at least one, count not
            // above the cap, then amount at least the count so each receiver can get one diamond.
            // For example, 10 diamonds for 12 people is rejected.
            if (etDiamondNumber.getText().toString().trim().length() < 1) {
                showToast("请输入钻石个数");
                return;
            } else if (etRedNumber.getText().toString().trim().length() < 1) {
                showToast("请输入人数");
                return;
            } else if (new BigInteger(etRedNumber.getText().toString().trim()).signum() < 1) {
                showToast("请输入人数");
                return;
            } else if (new BigInteger(etRedNumber.getText().toString().trim()).compareTo(BigInteger.valueOf(memberCount)) > 0) {
                showToast("人数不能超过" + memberCount);
                return;
            }else if(new BigInteger(etDiamondNumber.getText().toString().trim()).compareTo(new BigInteger(etRedNumber.getText().toString().trim())) < 0){
                showToast("钻石个数不能小于人数");
                return;
            }  else {
                // Both values are sent as trimmed strings, exactly as validated above.
                mPresenter.sendPacket(clubId, etDiamondNumber.getText().toString().trim(), etRedNumber.getText().toString().trim());
            }
        } else if (id == R.id.tv_recharge) {
            RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
            // Shown as a child fragment of this dialog under the tag "firstRecharge".
            rechargeDialogFragment.show(getChildFragmentManager(), "firstRecharge");
        }
    }

    /**
     * Toggles tvTip by receiver count: for example, 6 shows it and 5 hides it. It reads
     * etRedNumber directly rather than the changed text passed in.
     */
    private class EditWatch implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            long number = Long.parseLong(etRedNumber.getText().toString());
            if (number > 5) {
                //超过五人显示提示
                tvTip.setVisibility(View.VISIBLE);
            } else {
                tvTip.setVisibility(View.GONE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
