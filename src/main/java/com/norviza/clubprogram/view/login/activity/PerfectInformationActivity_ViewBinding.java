/*
 * Generated ButterKnife binding that fills the activity's eleven view fields by id and routes
 * clicks on four views to onViewClicked. findRequiredViewAsType throws if a view is missing or has
 * another type, so every field is non-null once construction finishes. The four click views are
 * kept in fields only so that unbind can detach their listeners. unbind then nulls the view fields
 * and can succeed only once per binding.
 */
package com.norviza.clubprogram.view.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class PerfectInformationActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; null marks the binding as already released.
     */
    private PerfectInformationActivity target;

    private View viewClose;
    private View viewChooseFemale;
    private View viewChooseMale;
    private View viewConfirm;

    @UiThread
    public PerfectInformationActivity_ViewBinding(final PerfectInformationActivity target, View source) {
        this.target = target;

        // Reused for each click view in turn; unbind works from the copies stored in viewConfirm,
        // viewClose, viewChooseMale and viewChooseFemale.
        View view;
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.tvErrorCode = Utils.findRequiredViewAsType(source, R.id.tv_error_code, "field 'tvErrorCode'", TextView.class);
        target.tvErrorSex = Utils.findRequiredViewAsType(source, R.id.tv_error_sex, "field 'tvErrorSex'", TextView.class);
        target.tvSexNotice = Utils.findRequiredViewAsType(source, R.id.tv_sex_notice, "field 'tvSexNotice'", TextView.class);
        target.tvFixedCodeTip = Utils.findRequiredViewAsType(source, R.id.tv_tip_for_fixed_code, "field 'tvFixedCodeTip'", TextView.class);
        target.layoutInviteResultInfo = Utils.findRequiredViewAsType(source, R.id.layout_invite_result_info, "field 'layoutInviteResultInfo'", FrameLayout.class);
        target.tvInviteName = Utils.findRequiredViewAsType(source, R.id.tv_invite_name, "field 'tvInviteName'", TextView.class);
        target.imgMaleStatus = Utils.findRequiredViewAsType(source, R.id.img_male_status, "field 'imgMaleStatus'", ImageView.class);
        target.tvMaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_male_status, "field 'tvMaleStatus'", TextView.class);
        target.imgFemaleStatus = Utils.findRequiredViewAsType(source, R.id.img_female_status, "field 'imgFemaleStatus'", ImageView.class);
        target.tvFemaleStatus = Utils.findRequiredViewAsType(source, R.id.tv_female_status, "field 'tvFemaleStatus'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
        viewConfirm = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding the clicked
        // view to onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_choose_male, "method 'onViewClicked'");
        viewChooseMale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_choose_female, "method 'onViewClicked'");
        viewChooseFemale = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PerfectInformationActivity target = this.target;
        // A second unbind call fails here instead of reaching the listener cleanup on views that
        // were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etCode = null;
        target.tvErrorCode = null;
        target.tvErrorSex = null;
        target.tvSexNotice = null;
        target.tvFixedCodeTip = null;
        target.layoutInviteResultInfo = null;
        target.tvInviteName = null;
        target.imgMaleStatus = null;
        target.tvMaleStatus = null;
        target.imgFemaleStatus = null;
        target.tvFemaleStatus = null;

        // Removing the listeners means these views no longer hold the anonymous click listeners,
        // which reference the activity.
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewChooseMale.setOnClickListener(null);
        viewChooseMale = null;
        viewChooseFemale.setOnClickListener(null);
        viewChooseFemale = null;
    }
}
