/*
 * A confirmation dialog: close and cancel only dismiss, while report dismisses and then calls the
 * registered IReportListener. Callers set the listener with setReportListener before showing it.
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

public class ReportMissAppointmentDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private IReportListener reportListener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_report_miss_appointment, container, false);
    }

    @OnClick({R.id.iv_close, R.id.tv_cancel, R.id.tv_report})
    @Override
    public void onClick(View view) {
        // Dismisses first for every button, so the dialog is already closing when the listener
        // starts the report screen.
        dismiss();
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.tv_cancel:
                break;
            case R.id.tv_report:
                // Requires setReportListener to have been called.
                reportListener.onStartReportActivity();
                break;
        }
    }

    public void setReportListener(IReportListener reportListener) {
        this.reportListener = reportListener;
    }

    public interface IReportListener {
        void onStartReportActivity();
    }
}
