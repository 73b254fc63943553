/*
 * Connects MicrophoneFragment's annotated view fields to the views in an inflated layout, by id,
 * in the constructor, and sets those same fields back to null in unbind. A binding object serves
 * one target until it is unbound.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.NoScrollViewPager;

public class MicrophoneFragment_ViewBinding implements Unbinder {

    private MicrophoneFragment target;

    /**
     * Each lookup fails with an exception if the id is missing from the layout or the view has a
     * different type, so the layout must contain all eleven ids.
     */
    public MicrophoneFragment_ViewBinding(MicrophoneFragment target, View view) {
        this.target = target;

        target.layoutTitle = Utils.findRequiredViewAsType(view, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
        target.tvRecommend = Utils.findRequiredViewAsType(view, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.lineRecommend = Utils.findRequiredViewAsType(view, R.id.line_recommend, "field 'lineRecommend'", TextView.class);
        target.layoutRecommend = Utils.findRequiredViewAsType(view, R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
        target.tvNew = Utils.findRequiredViewAsType(view, R.id.tv_new, "field 'tvNew'", TextView.class);
        target.lineNew = Utils.findRequiredViewAsType(view, R.id.line_new, "field 'lineNew'", TextView.class);
        target.layoutNew = Utils.findRequiredViewAsType(view, R.id.layout_new, "field 'layoutNew'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.tvAccostTime = Utils.findRequiredViewAsType(view, R.id.tv_accost_time, "field 'tvAccostTime'", TextView.class);
        target.tv_accost_type = Utils.findRequiredViewAsType(view, R.id.tv_accost_type, "field 'tv_accost_type'", TextView.class);
        target.llAccost= Utils.findRequiredViewAsType(view, R.id.ll_accost, "field 'llAccost'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        MicrophoneFragment target = this.target;
        // A second unbind call throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these fields are set to null, code in MicrophoneFragment that touches views has to
        // check for null, as refreshAccostCount does.
        target.layoutTitle = null;
        target.tvRecommend = null;
        target.lineRecommend = null;
        target.layoutRecommend = null;
        target.tvNew = null;
        target.lineNew = null;
        target.layoutNew = null;
        target.viewPager = null;
        target.tvAccostTime = null;
        target.tv_accost_type = null;
        target.llAccost = null;
    }
}
