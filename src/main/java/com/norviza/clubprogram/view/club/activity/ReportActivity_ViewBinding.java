/*
 * Connects a ReportActivity to its inflated layout: the constructor fills the activity's six view
 * fields and routes taps on the add-picture and submit buttons to the activity's onClick. Each
 * lookup throws if the id is missing, and each typed lookup also throws if the view has a
 * different class. The submit button has no field on the activity, so this binding's own reference
 * is the only handle unbind uses to detach its listener. unbind may run only once.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class ReportActivity_ViewBinding implements Unbinder {

    private ReportActivity target;

    private View viewImageAddPic;

    private View viewTvSubmitReport;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'userAvatar'", ImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
        target.layoutReportTypeContainer = Utils.findRequiredViewAsType(source, R.id.layout_report_type_container, "field 'layoutReportTypeContainer'", ViewGroup.class);
        target.layoutReportPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_report_pic_container, "field 'layoutReportPicContainer'", ViewGroup.class);
        View view = Utils.findRequiredView(source, R.id.image_add_pic, "field 'imageAddPic' and method 'onClick'");
        target.imageAddPic = view;
        this.viewImageAddPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.etReportRemark = Utils.findRequiredViewAsType(source, R.id.et_report_remark, "field 'etReportRemark'", EditText.class);
        // Only a click method is bound to this id, so the view is kept solely in
        // viewTvSubmitReport.
        view = Utils.findRequiredView(source, R.id.tv_submit_report, "method 'onClick'");
        this.viewTvSubmitReport = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ReportActivity target = this.target;
        // Throws on a second unbind; the activity fields are cleared before the listeners are
        // detached, which is why the view references are kept here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.userAvatar = null;
            target.userName = null;
            target.layoutReportTypeContainer = null;
            target.layoutReportPicContainer = null;
            target.imageAddPic = null;
            target.etReportRemark = null;
            this.viewImageAddPic.setOnClickListener((View.OnClickListener) null);
            this.viewImageAddPic = null;
            this.viewTvSubmitReport.setOnClickListener((View.OnClickListener) null);
            this.viewTvSubmitReport = null;
        }
    }
}
