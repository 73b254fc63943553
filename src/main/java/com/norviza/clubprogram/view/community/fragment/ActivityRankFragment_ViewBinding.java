/*
 * Connects ActivityRankFragment to its inflated layout. The constructor fills the twelve @BindView
 * fields, namely the list, the refresh layout, the game icon and the three podium slots of avatar,
 * name and income each. It also routes clicks on view_game_desc to onViewClicked. unbind nulls
 * those twelve fields and removes the click listener, so the fragment keeps no views once its
 * layout is torn down. The constructor must run first, and unbind may run only once, because after
 * the first call target is null and a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class ActivityRankFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind, so it also marks whether the
     * bindings are still live.
     */
    private ActivityRankFragment target;

    /**
     * Only the clickable view is kept here, since it is not a field on the fragment and unbind
     * must still reach it to clear the listener.
     */
    private View gameDescView;

    @UiThread
    public ActivityRankFragment_ViewBinding(final ActivityRankFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is missing from the layout or the view has another type,
        // and the quoted field description appears in the error. Any layout change must therefore
        // keep these ids and view types.
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.ivGameIcon = Utils.findRequiredViewAsType(source, R.id.iv_game_icon, "field 'ivGameIcon'", ImageView.class);
        target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank_2, "field 'ivRank2'", ImageView.class);
        target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name_2, "field 'tvName2'", TextView.class);
        target.tvIncome2 = Utils.findRequiredViewAsType(source, R.id.tv_income_2, "field 'tvIncome2'", TextView.class);
        target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank_1, "field 'ivRank1'", ImageView.class);
        target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name_1, "field 'tvName1'", TextView.class);
        target.tvIncome1 = Utils.findRequiredViewAsType(source, R.id.tv_income_1, "field 'tvIncome1'", TextView.class);
        target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank_3, "field 'ivRank3'", ImageView.class);
        target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name_3, "field 'tvName3'", TextView.class);
        target.tvIncome3 = Utils.findRequiredViewAsType(source, R.id.tv_income_3, "field 'tvIncome3'", TextView.class);
        // The description string names the method for the error message when this view is missing.
        view = Utils.findRequiredView(source, R.id.view_game_desc, "method 'onViewClicked'");
        gameDescView = view;
        // Debouncing filters out rapid repeated taps, so one burst of taps opens the description
        // page only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is ignored, because onViewClicked takes no parameters.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityRankFragment target = this.target;
        // A second unbind throws here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleView = null;
        target.swipeLayout = null;
        target.ivGameIcon = null;
        target.ivRank2 = null;
        target.tvName2 = null;
        target.tvIncome2 = null;
        target.ivRank1 = null;
        target.tvName1 = null;
        target.tvIncome1 = null;
        target.ivRank3 = null;
        target.tvName3 = null;
        target.tvIncome3 = null;

        // Removing the listener drops the anonymous listener's captured reference to the fragment.
        gameDescView.setOnClickListener(null);
        gameDescView = null;
    }
}
