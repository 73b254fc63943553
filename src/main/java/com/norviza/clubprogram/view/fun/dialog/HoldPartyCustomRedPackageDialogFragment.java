/*
 * Shows a centered dialog where the user types a whole number and, on confirm, passes it to a
 * registered OnCustomDiamondChangeListener. onViewCreated wires the confirm click, and onStart
 * styles the dialog window each time the dialog starts. The listener comes from outside through
 * the setter.
 */
package com.norviza.clubprogram.view.fun.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Objects;

public class HoldPartyCustomRedPackageDialogFragment extends BaseDialogFragment {

    /**
     * Read at click time, so it may be set any time before confirm is pressed; while it is null,
     * confirm does nothing.
     */
    private OnCustomDiamondChangeListener diamondChangeListener;

    public HoldPartyCustomRedPackageDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes are not applied against a
        // container.
        View view = inflater.inflate(R.layout.dialog_hold_fun_party_custom_red_package, null);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EditText giftNumberEdit = view.findViewById(R.id.et_gift_number);
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String numberStr = giftNumberEdit.getText().toString();
            // An empty field makes confirm a no-op, and the dialog stays open in every case
            // because nothing here dismisses it.
            if (numberStr.isEmpty())
                return;
            int number = Integer.parseInt(numberStr);
            if (diamondChangeListener != null)
                diamondChangeListener.onDiamondChange(number);
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    public void setDiamondChangeListener(OnCustomDiamondChangeListener diamondChangeListener) {
        this.diamondChangeListener = diamondChangeListener;
    }


    public interface OnCustomDiamondChangeListener {
        void onDiamondChange(int number);
    }
}
