/*
 * Lets the user pick a start and an end time of day with an hour wheel and a minute wheel, and
 * returns both times as text. Two labels show the times. selectingStart decides which label the
 * wheels edit, and tapping a label makes it the target and copies the wheels' current values into
 * it. setupViews finds the views, fills the wheels with the current time as default, and then
 * attaches the listeners. Confirm reads both times back from the labels and rejects an end that is
 * not later than the start.
 */
package com.yj.videoshow.widgets;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.github.gzuliyujiang.wheelview.widget.WheelView;
import com.yj.videoshow.R;
import com.yj.videoshow.base.BaseDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.common.CommonUtils;
import com.github.gzuliyujiang.wheelview.contract.OnWheelChangedListener;

public class VideoDateChooseDialog extends BaseDialogFragment {
    private WheelView hourWheel;
    private WheelView minuteWheel;

    private TextView startTimeView;
    private TextView endTimeView;
    private Button confirmButton;
    private Button cancelButton;

    /**
     * initData fills these with zero-padded items, "00" to "59" and "00" to "23", and wheel
     * positions index into them.
     */
    private List<String> minuteList = new ArrayList<>();
    private List<String> hourList = new ArrayList<>();
    private String selectedHour = "10", selectedMinute = "00";
    /**
     * True while the wheels edit the start label and false for the end label. The label being
     * edited is drawn in full white.
     */
    private boolean selectingStart = true;

    private OnTimeRangeConfirmListener confirmListener;


    public interface OnTimeRangeConfirmListener {
        void onConfirm(String startTime, String endTime);
    }

    /**
     * Both times are compared as minutes since midnight: "9:30" gives 9*60+30 = 570 and "10:00"
     * gives 600, so that pair passes. Equal times are rejected as well. Both labels start at the
     * current time, so confirming without changes shows the toast and leaves the dialog open.
     */
    private void onConfirmClick(View v) {
        String start = startTimeView.getText().toString();
        String end = endTimeView.getText().toString();

        String[] startParts = start.split(":");
        String[] endParts = end.split(":");
        
        int startTotalMinutes = Integer.parseInt(startParts[0]) * 60 + Integer.parseInt(startParts[1]);
        int endTotalMinutes = Integer.parseInt(endParts[0]) * 60 + Integer.parseInt(endParts[1]);
        
        if (startTotalMinutes >= endTotalMinutes) {
            showToast("结束时间必须大于开始时间");
            return;
        }

        if (confirmListener != null) {
            // The listener receives the label text as shown, so a time set by initData may have an
            // unpadded hour such as "9:05", while wheel edits give "09:05".
            confirmListener.onConfirm(startTimeView.getText().toString(), endTimeView.getText().toString());
        }
        dismiss();
    }

    private void onCancelClick(View v) {
        dismiss();
    }

    private void onStartTimeClick(View v) {
        selectingStart = true;
        // The newly chosen label takes whatever time the wheels show, usually the time just set on
        // the other label, until a wheel is moved.
        String newHour = hourWheel.getCurrentItem();
        String newMinute = minuteWheel.getCurrentItem();

        startTimeView.setText(newHour + ":" + newMinute);
        startTimeView.setTextColor(getResources().getColor(R.color.video_white));
        endTimeView.setTextColor(getResources().getColor(R.color.video_white_transparency_forty_color));
    }

    private void onEndTimeClick(View v) {
        selectingStart = false;
        String newHour = hourWheel.getCurrentItem();
        String newMinute = minuteWheel.getCurrentItem();

        endTimeView.setText(newHour + ":" + newMinute);
        endTimeView.setTextColor(getResources().getColor(R.color.video_white));
        startTimeView.setTextColor(getResources().getColor(R.color.video_white_transparency_forty_color));
    }

    private void bindClickListeners() {
        confirmButton.setOnClickListener(this::onConfirmClick);
        cancelButton.setOnClickListener(this::onCancelClick);
        startTimeView.setOnClickListener(this::onStartTimeClick);
        endTimeView.setOnClickListener(this::onEndTimeClick);
    }

    private void setupWheelListeners() {
        minuteWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelLoopFinished(WheelView wheelView) {
            }

            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {
            }

            @Override
            public void onWheelSelected(WheelView wheelView, int position) {
                selectedMinute = minuteList.get(position);
                String currentHour = hourWheel.getCurrentItem();
                if (selectingStart) {
                    startTimeView.setText(currentHour + ":" + selectedMinute);
                } else {
                    endTimeView.setText(currentHour + ":" + selectedMinute);
                }
            }
        });

        hourWheel.setOnWheelChangedListener(new OnWheelChangedListener() {
            @Override
            public void onWheelLoopFinished(WheelView wheelView) {
            }

            @Override
            public void onWheelScrolled(WheelView wheelView, int i) {
            }

            @Override
            public void onWheelScrollStateChanged(WheelView wheelView, int i) {
            }

            @Override
            public void onWheelSelected(WheelView wheelView, int position) {
                selectedHour = hourList.get(position);
                String currentMinute = minuteWheel.getCurrentItem();
                if (selectingStart) {
                    startTimeView.setText(selectedHour + ":" + currentMinute);
                } else {
                    endTimeView.setText(selectedHour + ":" + currentMinute);
                }
            }
        });
    }

    private void styleWheel(WheelView wheelView) {
        // Unselected items are white at alpha 0x14, nearly transparent, and the selected item is
        // opaque white. Three items are visible, with no indicator.
        wheelView.setTextSize(CommonUtils.dpToPx(22));
        wheelView.setSelectedTextSize(CommonUtils.dpToPx(22));

        wheelView.setTextColor(0x14ffffff);
        wheelView.setSelectedTextColor(0xffffffff);

        wheelView.setItemSpace(CommonUtils.dpToPx(52));
        wheelView.setVisibleItemCount(3);

        wheelView.setIndicatorEnabled(false);
    }

    private void initViews() {
        // getView() must be non-null here, so setupViews has to run after the fragment's view
        // exists.
        hourWheel = getView().findViewById(R.id.wheel_hour);
        minuteWheel = getView().findViewById(R.id.wheel_minute);
        startTimeView = getView().findViewById(R.id.tv_start_time);
        endTimeView = getView().findViewById(R.id.tv_end_time);
        confirmButton = getView().findViewById(R.id.btn_confirm);
        cancelButton = getView().findViewById(R.id.btn_cancel);

        selectingStart = true;
        startTimeView.setTextColor(getResources().getColor(R.color.video_white));
        endTimeView.setTextColor(getResources().getColor(R.color.video_white_transparency_forty_color));
    }

    private void initData() {
        Calendar calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives 0 to 23, matching the hour list, so the padded default selects the
        // current hour and minute.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        for (int i = 0; i < 24; i++) {
            hourList.add(String.format("%02d", i));
        }
        for (int i = 0; i < 60; i++) {
            minuteList.add(String.format("%02d", i));
        }

        hourWheel.setData(hourList);
        minuteWheel.setData(minuteList);
        hourWheel.setDefaultValue(String.format("%02d", hour));
        minuteWheel.setDefaultValue(String.format("%02d", minute));

        startTimeView.setText(hour + ":" + String.format("%02d", minute));
        endTimeView.setText(hour + ":" + String.format("%02d", minute));


        styleWheel(hourWheel);
        styleWheel(minuteWheel);
    }

    /**
     * Order matters: the views must exist before initData fills them, and the wheel listeners
     * index hourList and minuteList, which initData fills.
     */
    @Override
    public void setupViews() {
        initViews();
        initData();
        setupWheelListeners();
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.video_dialog_date_range;
    }

    @Override
    public void onDismissed() {

    }


    public void setOnTimeRangeConfirmListener(OnTimeRangeConfirmListener listener) {
        this.confirmListener = listener;
    }
}
