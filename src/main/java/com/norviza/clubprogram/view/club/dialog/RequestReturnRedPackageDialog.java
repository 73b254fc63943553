/*
 * Asks whether to agree to returning a red packet. Every button dismisses first; close and cancel
 * stop there, while agree and disagree pass "1" or "2" to the RequestReturnRedPackageCallBack set
 * through setCllBack.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

public class RequestReturnRedPackageDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_agree_cancel_party)
    TextView tvAgreeCancelParty;
    @BindView(R.id.tv_disagree_cancel_party)
    TextView tvDisagreeCancelParty;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private RequestReturnRedPackageCallBack callBack;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_request_return_red_package, container, false);
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_agree_cancel_party, R.id.tv_disagree_cancel_party})
    @Override
    public void onClick(View view) {
        // Dismisses before the switch, so every button closes the dialog, including close and
        // cancel.
        dismiss();
        // Overwritten by both answer cases; ids that return early never reach the callback.
        String agreeReturn = "1";
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                // Close and cancel return without calling the callback.
                return;
            case R.id.tv_agree_cancel_party:
                agreeReturn = "1";
                break;
            case R.id.tv_disagree_cancel_party:
                agreeReturn = "2";
                break;
            default:
                return;
        }
        // Only the agree ("1") and disagree ("2") buttons reach this call; setCllBack must have
        // been called first.
        callBack.onRequestReturnRedPackage(agreeReturn);
    }

    public void setCllBack(RequestReturnRedPackageCallBack callBack) {
        this.callBack = callBack;
    }

    public interface RequestReturnRedPackageCallBack {
        void onRequestReturnRedPackage(String status);
    }
}
