/*
 * Shows a dialog for editing one text value, with a title, an optional warning, an input with an
 * optional length cap and counter, a close button and a submit button. Submit hands back the
 * trimmed text. Setup values come from the constructor and setters, are saved in
 * onSaveInstanceState and are read back in onCreate, so a re-created dialog shows the same title,
 * hint and cap. Call setHint and setMaxLength before the view is created, since onViewCreated
 * reads them only once. The class is its own TextWatcher, which keeps the counter current.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import app.util.TextLengthUtils;

public class EditTextInfoDialogFragment extends BaseDialogFragment implements TextWatcher {
    /**
     * Stored as twice the limit passed to setMaxLength; 0 means no cap and no counter.
     */
    private int maxLength;
    private EditText inputView;
    private TextView countView;
    private TextView warningView;
    private TextView titleView;
    /**
     * The placeholder string checked in onViewCreated turns into an empty input.
     */
    private String initialText;
    private String title;
    private boolean showWarning;
    private String hint = "";
    private String submitText;
    private SubmitListener submitListener;

    /**
     * Delegates with no submit label and the warning hidden.
     */
    public EditTextInfoDialogFragment(String initialText, String title) {
        this(initialText,title,null,false);
    }

    public EditTextInfoDialogFragment(String initialText, String title, String submitText, boolean showWarning) {
        this.initialText = initialText;
        this.title = title;
        this.showWarning = showWarning;
        this.submitText = submitText;
    }

    public EditTextInfoDialogFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on re-creation; a first creation keeps the constructor and setter values.
        if (savedInstanceState != null) {
            initialText = savedInstanceState.getString("initialText");
            title = savedInstanceState.getString("title");
            submitText = savedInstanceState.getString("submitText");
            showWarning = savedInstanceState.getBoolean("showWarning");
            // The "" default matches the field initializer when the key is absent.
            hint = savedInstanceState.getString("hint", "");
            maxLength = savedInstanceState.getInt("maxLength");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("initialText", initialText);
        outState.putString("title", title);
        outState.putString("submitText", submitText);
        outState.putBoolean("showWarning", showWarning);
        outState.putString("hint", hint);
        outState.putInt("maxLength", maxLength);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.dialog_fragment_edit_text, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View closeView = view.findViewById(R.id.iv_close);
        inputView = view.findViewById(R.id.et_text);
        warningView = view.findViewById(R.id.tv_warning);
        warningView.setVisibility(showWarning ? View.VISIBLE : View.GONE);
        // The placeholder value shows as an empty field, so the user starts from blank with the
        // hint visible.
        inputView.setText("未填写".equals(initialText) ? "" : initialText);
        inputView.setHint(hint);
        // With no cap, no length filter is added here.
        if (maxLength != 0) {
            inputView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength) {
            }});
        }
        titleView = view.findViewById(R.id.tv_title);
        titleView.setText(title);
        countView = view.findViewById(R.id.tv_input_info);
        // Added after setText, so the initial text does not pass through afterTextChanged; the
        // updateCount call below covers it instead.
        inputView.addTextChangedListener(this);
        updateCount();
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        TextView tv_submit=view.findViewById(R.id.tv_submit);
        // A blank submitText keeps the layout's label.
        if(!TextLengthUtils.isBlankText(submitText)){
            tv_submit.setText(submitText);
        }
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, then passes the trimmed text. A dialog restored by the system
                // has no listener, and then the text goes nowhere.
                dismiss();
                if (submitListener != null) {
                    submitListener.onSubmit(inputView.getText().toString().trim());
                }
            }
        });
        // Replaces the filter array set above, so from here only the LengthLimitFilter with the
        // doubled maxLength applies to the input.
        inputView.setFilters(new InputFilter[]{new TextLengthUtils.LengthLimitFilter(maxLength)});
    }

    /**
     * Shows used/limit in halves of the doubled cap. With setMaxLength(10), maxLength is 20, and a
     * display length of 7 gives (7+1)/2 = 4, so the counter reads "4/10". The used part never
     * shows above 10.
     */
    @SuppressLint("DefaultLocale")
    private void updateCount() {
        if (maxLength == 0) {//不设上限
            return;
        }
        countView.setText(String.format("%d/%d", Math.min((TextLengthUtils.getDisplayLength(inputView.getText().toString()) + 1) / 2, maxLength / 2), maxLength / 2));
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setMaxLength(int maxLength) {
        // Doubled here and halved again in updateCount, so callers give the limit in counter
        // units.
        this.maxLength = maxLength * 2;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Each edit refreshes the counter; the other two watcher callbacks are not needed for
        // that.
        updateCount();
    }

    public void setSubmitListener(SubmitListener submitListener) {
        // Not saved with the instance state, so set it again on every new instance.
        this.submitListener = submitListener;
    }

    public interface SubmitListener{
        void onSubmit(String content);
    }
}
