/*
 * Bottom sheet with a DatePicker that opens on selectedDate, is bounded by today on one side, and
 * reports the confirmed day to an IChooseDateListener. pastOnly is fixed at construction and picks
 * the bound in onViewCreated. setSelectedDate takes effect only if it is called before the view is
 * created. onStart anchors the window at the bottom and stretches it to full width.
 */
package com.norviza.clubprogram.view.my.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;

import java.util.Calendar;
import java.util.Date;

/**
 * Bottom sheet for picking a day. With pastOnly the latest day is today (e.g. a birthday);
 * otherwise the earliest day is today (e.g. a party).
 */
public class EditChooseDateDialogFragment extends BaseDialogFragment {

    /**
     * true caps the picker at now; false sets its earliest date one second before now.
     */
    private final boolean pastOnly;
    /**
     * Today unless setSelectedDate replaces it.
     */
    private Calendar selectedDate = Calendar.getInstance();
    private IChooseDateListener dateChangeCallBack;

    /**
     * The no-argument constructor, which the framework uses when it recreates a fragment, gives a
     * past-only picker.
     */
    public EditChooseDateDialogFragment() {
        this(true);
    }

    public EditChooseDateDialogFragment(boolean pastOnly) {
        this.pastOnly = pastOnly;
    }

    /**
     * The day the picker opens on.
     */
    public void setSelectedDate(Calendar selectedDate) {
        this.selectedDate = selectedDate;
    }

    public void setDateChangeCallBack(IChooseDateListener dateChangeCallBack) {
        this.dateChangeCallBack = dateChangeCallBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_fragment_date_choose, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DatePicker datePicker = view.findViewById(R.id.date_picker);
        // Both bounds are taken from the current moment, so the limit falls on today's date.
        long today = System.currentTimeMillis();
        if (pastOnly) {
            datePicker.setMaxDate(today);
        } else {
            datePicker.setMinDate(today - 1000);
        }
        // Calendar months are zero-based and DatePicker uses the same numbering, so the month
        // passes through unchanged.
        datePicker.updateDate(selectedDate.get(Calendar.YEAR), selectedDate.get(Calendar.MONTH), selectedDate.get(Calendar.DAY_OF_MONTH));
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            // picked starts as now and only its year, month and day are replaced, so the reported
            // Date is the chosen day at the current time of day.
            Calendar picked = Calendar.getInstance();
            picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            // Dismisses before calling back; with no listener, confirm just closes the sheet.
            dismiss();
            if (dateChangeCallBack != null) {
                dateChangeCallBack.onDateChange(picked.getTime());
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the sheet to the bottom edge and stretches it across the screen each time it
        // starts.
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    public interface IChooseDateListener {
        void onDateChange(Date date);
    }
}
