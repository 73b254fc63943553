/*
 * Binds the views of the missed-appointment report screen into fields of the given activity and
 * sends clicks on the add-picture image and the submit text to the activity's onClick(View). The
 * constructor looks up each view by id under the source view and casts it to the field's type. It
 * keeps the two clickable views so that unbind can detach their listeners. unbind clears every
 * field and both listeners, and it can run only once.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;
import com.yj.videoshow.widgets.RoundRectImageView;

public class ReportMissAppointmentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so null means the bindings are already cleared.
     */
    private ReportMissAppointmentActivity target;

    private View imageAddPicClickView;
    private View tvSubmitReportClickView;

    public ReportMissAppointmentActivity_ViewBinding(ReportMissAppointmentActivity target) {
        // Uses the window's decor view as the root, so every lookup searches the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public ReportMissAppointmentActivity_ViewBinding(final ReportMissAppointmentActivity target, View source) {
        this.target = target;

        // Throws if no view has this id or the view is of another type; the quoted text names the
        // field in that error.
        target.ivPartyCover = Utils.findRequiredViewAsType(source, R.id.iv_party_cover, "field 'ivPartyCover'", RoundRectImageView.class);
        target.tvPartyAddress = Utils.findRequiredViewAsType(source, R.id.tv_party_address, "field 'tvPartyAddress'", TextView.class);
        target.tvPartyTime = Utils.findRequiredViewAsType(source, R.id.tv_party_time, "field 'tvPartyTime'", TextView.class);
        target.tvPartyRewardLeft = Utils.findRequiredViewAsType(source, R.id.tv_party_reward_left, "field 'tvPartyRewardLeft'", TextView.class);
        target.tvPartyReward = Utils.findRequiredViewAsType(source, R.id.tv_party_reward, "field 'tvPartyReward'", TextView.class);
        View view;
        // The view is looked up once and cast afterwards, so the same instance serves as the field
        // and as the listener host.
        view = Utils.findRequiredView(source, R.id.image_add_pic, "field 'imageAddPic' and method 'onClick'");
        target.imageAddPic = Utils.castView(view, R.id.image_add_pic, "field 'imageAddPic'", ImageView.class);
        // Kept so that unbind can remove this listener after the field is nulled.
        imageAddPicClickView = view;
        // The debouncing listener ignores a click that arrives right after another, so a quick
        // double tap reaches onClick once. The clicked view is passed on so the activity can tell
        // which view was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutReportPicContainer = Utils.findRequiredViewAsType(source, R.id.layout_report_pic_container, "field 'layoutReportPicContainer'", FlexboxLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit_report, "field 'tvSubmitReport' and method 'onClick'");
        target.tvSubmitReport = Utils.castView(view, R.id.tv_submit_report, "field 'tvSubmitReport'", TextView.class);
        tvSubmitReportClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    }

    @Override
    public void unbind() {
        ReportMissAppointmentActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivPartyCover = null;
        target.tvPartyAddress = null;
        target.tvPartyTime = null;
        target.tvPartyRewardLeft = null;
        target.tvPartyReward = null;
        target.imageAddPic = null;
        target.layoutReportPicContainer = null;
        target.tvSubmitReport = null;
        target.editRemark = null;

        // Detaches the listeners, because each one holds a reference to the activity through
        // target.
        imageAddPicClickView.setOnClickListener(null);
        imageAddPicClickView = null;
        tvSubmitReportClickView.setOnClickListener(null);
        tvSubmitReportClickView = null;
    }
}
