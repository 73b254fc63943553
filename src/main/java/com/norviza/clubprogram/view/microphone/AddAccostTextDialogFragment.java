/*
 * Dialog for writing a short text, with a length filter, a live counter and a submit button that
 * passes the text to a Callback. onViewCreated installs the filter and a watcher that refreshes
 * the counter after each edit. A submit click forwards the text and dismisses only when the text
 * is not blank and a callback is set.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.TextLengthUtils;

public class AddAccostTextDialogFragment extends BaseDialogFragment {

    @BindView(R.id.et_accost_content)
    EditText accostContentEt;

    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;

    @BindView(R.id.tv_submit)
    TextView submitTv;
    /**
     * The limit is in TextLengthUtils display-length units; the counter shows it halved, as 100.
     */
    private int maxLength = 200;

    private Callback callback;

    public static AddAccostTextDialogFragment newInstance() {
        return new AddAccostTextDialogFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_fragment_add_accost_text, null);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Makes the dialog span the full screen width, uses the CenterDialog animation and resizes
        // with the soft keyboard.
        Window window = getDialog().getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(lp);

    }

    @OnClick({R.id.tv_submit, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // With no callback, or with blank text, the click does nothing and the dialog
                // stays open.
                if (callback != null && !TextLengthUtils.isBlankText(accostContentEt.getText().toString())) {
                    callback.onResult(accostContentEt.getText().toString());
                    dismiss();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setFilters replaces any filters declared in the layout with this single length limit.
        InputFilter[] filters = {new TextLengthUtils.LengthLimitFilter(maxLength)};
        accostContentEt.setFilters(filters);
        accostContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the display length halved, rounded up and capped at 100: a display length
                // of 7 gives (7+1)/2 = 4, so the counter reads "4/100".
                tvInputInfo.setText(String.format("%d/%d", Math.min(((TextLengthUtils.getDisplayLength(accostContentEt.getText().toString()) + 1) / 2), maxLength / 2), maxLength / 2));

            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void onResult(String accostText);
    }
}
