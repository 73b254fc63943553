/*
 * Binds the views of the community fragment's layout into the fragment's fields and sends clicks
 * on four of them to the fragment's onViewClicked method. The constructor looks up each view by
 * resource id under the given root and keeps its own references to the four clickable views.
 * Butter Knife's Utils throws an exception naming the field if a view is missing or has the wrong
 * type. unbind is meant to run once after construction. It clears the fragment's fields, detaches
 * the listeners and drops the stored views, and a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.honey.online.R;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.widget.NoScrollViewPager;

public class CommunityFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment whose fields get filled. Once unbind sets it to null, that null marks the
     * bindings as cleared.
     */
    private CommunityFragment target;

    /**
     * These four views are kept here, apart from the fragment's fields, so that unbind can still
     * remove their click listeners after it has nulled those fields.
     */
    private View publishDynamicView;
    private View rankIconView;
    private View firstChargeView;
    private View closeFirstChargeView;

    @UiThread
    public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
        this.target = target;

        // This variable is reused for each clickable view. Each one is found once and then used
        // twice: cast into its typed field and given a listener.
        View view;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", LinearLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.honey.online.R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
        target.tvRecommend = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.lineRecommend = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_recommend, "field 'lineRecommend'", TextView.class);
        target.layoutRecommend = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_recommend, "field 'layoutRecommend'", LinearLayout.class);
        target.layoutKTV = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_ktv, "field 'layoutKTV'", LinearLayout.class);
        target.tvNew = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_new, "field 'tvNew'", TextView.class);
        target.lineNew = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_new, "field 'lineNew'", TextView.class);
        target.layoutNew = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_new, "field 'layoutNew'", LinearLayout.class);
        target.ivDynamicNotice = Utils.findRequiredViewAsType(source, com.honey.online.R.id.iv_dynamic_notice, "field 'ivDynamicNotice'", ImageView.class);
        target.tvActivity = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_activity, "field 'tvActivity'", TextView.class);
        target.lineActivity = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_activity, "field 'lineActivity'", TextView.class);
        target.layoutActivity = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_activity, "field 'layoutActivity'", LinearLayout.class);
        // The description names both the field and the click method, so a missing view reports
        // both uses in its error message.
        view = Utils.findRequiredView(source, com.honey.online.R.id.iv_publish_dynamic, "field 'ivPublishDynamic' and method 'onViewClicked'");
        target.ivPublishDynamic = Utils.castView(view, com.honey.online.R.id.iv_publish_dynamic, "field 'ivPublishDynamic'", ImageView.class);
        publishDynamicView = view;
        // Butter Knife's debouncing listener ignores a click that arrives while an earlier click
        // is still being handled. Rapid repeated taps therefore reach the fragment only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // All four listeners call the same method and pass the tapped view. The fragment
                // has to tell the buttons apart by the view's id.
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.honey.online.R.id.iv_rank_icon, "field 'ivRankIcon' and method 'onViewClicked'");
        target.ivRankIcon = Utils.castView(view, com.honey.online.R.id.iv_rank_icon, "field 'ivRankIcon'", ImageView.class);
        rankIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The first-charge container and its close image each get their own listener. Both still
        // go to the same onViewClicked.
        view = Utils.findRequiredView(source, com.honey.online.R.id.layout_first_charge, "field 'firstChargeLayout' and method 'onViewClicked'");
        target.firstChargeLayout = Utils.castView(view, com.honey.online.R.id.layout_first_charge, "field 'firstChargeLayout'", FrameLayout.class);
        firstChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.honey.online.R.id.img_close_first_charge, "field 'imgCloseFirstCharge' and method 'onViewClicked'");
        target.imgCloseFirstCharge = Utils.castView(view, com.honey.online.R.id.img_close_first_charge, "field 'imgCloseFirstCharge'", ImageView.class);
        closeFirstChargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The remaining lookups only fill fields and add no listeners. That is why unbind has
        // nothing to detach for them.
        target.tvCountDown = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
        target.tvKTV = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_ktv, "field 'tvKTV'", TextView.class);
        target.lineKTV = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_ktv, "field 'lineKTV'", TextView.class);
        target.tvVideo = Utils.findRequiredViewAsType(source, com.honey.online.R.id.tv_video, "field 'tvVideo'", TextView.class);
        target.lineVideo = Utils.findRequiredViewAsType(source, com.honey.online.R.id.line_video, "field 'lineVideo'", TextView.class);
        target.layoutVideo = Utils.findRequiredViewAsType(source, com.honey.online.R.id.layout_video, "field 'layoutVideo'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so that this.target can be nulled before the
        // fields are cleared. The local still reaches the fragment afterwards.
        CommunityFragment target = this.target;
        // A second unbind finds target already null and fails here. This stops it from reaching
        // the stored views below, which the first call has already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field the constructor set is cleared, so the fragment no longer holds views from a
        // layout that is being torn down.
        target.title = null;
        target.viewPager = null;
        target.tvRecommend = null;
        target.lineRecommend = null;
        target.layoutRecommend = null;
        target.layoutKTV = null;
        target.tvNew = null;
        target.lineNew = null;
        target.layoutNew = null;
        target.ivDynamicNotice = null;
        target.tvActivity = null;
        target.lineActivity = null;
        target.layoutActivity = null;
        target.ivPublishDynamic = null;
        target.ivRankIcon = null;
        target.firstChargeLayout = null;
        target.imgCloseFirstCharge = null;
        target.tvCountDown = null;
        target.tvKTV = null;
        target.lineKTV = null;
        target.tvVideo = null;
        target.lineVideo = null;
        target.layoutVideo = null;

        // Each listener is removed through the stored view rather than the fragment field, because
        // the field was nulled above. Setting the listener to null also drops the anonymous
        // listener's reference to the fragment.
        publishDynamicView.setOnClickListener(null);
        publishDynamicView = null;
        rankIconView.setOnClickListener(null);
        rankIconView = null;
        firstChargeView.setOnClickListener(null);
        firstChargeView = null;
        closeFirstChargeView.setOnClickListener(null);
        closeFirstChargeView = null;
    }
}
