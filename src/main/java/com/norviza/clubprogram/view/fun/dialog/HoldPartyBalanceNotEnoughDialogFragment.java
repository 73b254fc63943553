/*
 * Tells the user how many diamonds are needed, shows an optional tip, and offers recharge and
 * cancel buttons. Both values travel as fragment arguments, so the framework restores them when
 * the fragment is re-created. Callers may register any of three recharge callbacks, and a recharge
 * tap notifies every one that is set. Either button closes the dialog first.
 */
package com.norviza.clubprogram.view.fun.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

/**
 * 钻石余额不足的提示：需要的钻石数和说明，可去充值。
 * 充值的回调在各处用了不同的名字，都是同一件事。
 */
public class HoldPartyBalanceNotEnoughDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    public interface BalanceNotEnoughListener {
        void onRecharge();
    }

    public interface Callback {
        void onRecharge();
    }

    public interface IBalanceNotEnoughListener {
        void onRechargeBalanceNotEnough();
    }

    private BalanceNotEnoughListener listener;
    private Callback callback;
    private IBalanceNotEnoughListener balanceNotEnoughListener;

    public static HoldPartyBalanceNotEnoughDialogFragment newInstance(String diamond) {
        // Same as the two-argument form with a null tip, which hides the tip line.
        return newInstance(diamond, null);
    }

    public static HoldPartyBalanceNotEnoughDialogFragment newInstance(String diamond, String tip) {
        Bundle args = new Bundle();
        args.putString("diamond", diamond);
        args.putString("tip", tip);
        HoldPartyBalanceNotEnoughDialogFragment fragment = new HoldPartyBalanceNotEnoughDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(BalanceNotEnoughListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the same field as setListener, so whichever of the two is called last wins.
     */
    public void setOnRechargeListener(BalanceNotEnoughListener listener) {
        this.listener = listener;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setBalanceNotEnoughListener(IBalanceNotEnoughListener listener) {
        this.balanceNotEnoughListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_hold_party_balance_not_enough;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        String diamond = args == null ? null : args.getString("diamond");
        String tip = args == null ? null : args.getString("tip");
        ((TextView) view.findViewById(R.id.tv_balance_need)).setText("需要" + diamond + "钻石");
        TextView tipView = view.findViewById(R.id.tv_balance_tip);
        tipView.setText(tip);
        // An empty or missing tip sets the view to GONE, so it takes no space in the layout.
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.tv_balance_recharge).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the id check, so both cancel and recharge close the dialog. The
        // callbacks below run after the dismiss has been requested.
        dismiss();
        if (v.getId() != R.id.tv_balance_recharge) {
            return;
        }
        // The three callbacks are independent. Every one that is set fires, in this order.
        if (listener != null) {
            listener.onRecharge();
        }
        if (callback != null) {
            callback.onRecharge();
        }
        if (balanceNotEnoughListener != null) {
            balanceNotEnoughListener.onRechargeBalanceNotEnough();
        }
    }
}
