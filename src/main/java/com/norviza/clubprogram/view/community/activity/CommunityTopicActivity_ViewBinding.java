/*
 * Connects a CommunityTopicActivity to its layout for ButterKnife. The constructor looks up the
 * list, refresh layout, topic background, toolbar and prize views into the activity's fields and
 * routes clicks on publish and back to onViewClicked. Only the two clickable views are kept here
 * as well, so unbind can detach their listeners after clearing the activity's fields. A second
 * unbind throws.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds the views of a CommunityTopicActivity from its layout and routes the back and publish
 * clicks to onViewClicked; unbind releases them.
 */
public class CommunityTopicActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here means the binding was already released.
     */
    private CommunityTopicActivity target;

    private View viewTvPublishDynamic;

    private View viewTvBack;

    @UiThread
    public CommunityTopicActivity_ViewBinding(final CommunityTopicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view; a missing id or a view of another
        // type throws, naming the field in the message.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.ivTopicBackground = Utils.findRequiredViewAsType(source, R.id.iv_topic_background, "field 'ivTopicBackground'", ImageView.class);
        // Publish is both a field and a click target, so it is found with findRequiredView and
        // then cast separately.
        view = Utils.findRequiredView(source, R.id.tv_publish_dynamic, "field 'tvPublishDynamic' and method 'onViewClicked'");
        target.tvPublishDynamic = Utils.castView(view, R.id.tv_publish_dynamic, "field 'tvPublishDynamic'", TextView.class);
        viewTvPublishDynamic = view;
        // Debounced like the other click bindings, so a fast double tap on publish reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", FrameLayout.class);
        target.layoutPrize = Utils.findRequiredViewAsType(source, R.id.layout_prize, "field 'layoutPrize'", RelativeLayout.class);
        target.tvPrizeRate = Utils.findRequiredViewAsType(source, R.id.tv_prize_rate, "field 'tvPrizeRate'", TextView.class);
        target.tvPrizeDiamond = Utils.findRequiredViewAsType(source, R.id.tv_prize_diamond, "field 'tvPrizeDiamond'", TextView.class);
        // The SVGAImageView is only bound here; nothing in this binding starts its animation.
        target.prizeAnimation = Utils.findRequiredViewAsType(source, R.id.prizeAnimation, "field 'prizeAnimation'", SVGAImageView.class);
        target.layoutPrizeDetail = Utils.findRequiredViewAsType(source, R.id.layout_prize_detail, "field 'layoutPrizeDetail'", LinearLayout.class);
        // Back has no field in the activity; it is kept only in viewTvBack so unbind can clear its
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
        viewTvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityTopicActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is cleared here, including the views that have no
        // click listener.
        target.recycleView = null;
        target.refreshLayout = null;
        target.ivTopicBackground = null;
        target.tvPublishDynamic = null;
        target.toolbar = null;
        target.layoutPrize = null;
        target.tvPrizeRate = null;
        target.tvPrizeDiamond = null;
        target.prizeAnimation = null;
        target.layoutPrizeDetail = null;

        // The listeners capture the activity through target, so removing them stops the views from
        // keeping the activity reachable.
        viewTvPublishDynamic.setOnClickListener(null);
        viewTvPublishDynamic = null;
        viewTvBack.setOnClickListener(null);
        viewTvBack = null;
    }
}
