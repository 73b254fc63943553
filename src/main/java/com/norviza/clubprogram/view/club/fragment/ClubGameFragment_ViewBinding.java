/*
 * Looks up the pager, the price text and the confirm button in the fragment's layout, assigns them
 * into the fragment's fields, and routes a click on confirm to onViewClicked(). The confirm view
 * is kept here so that unbind() can remove its listener. unbind() clears all three fields and
 * throws if it is called a second time.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ClubGameFragment_ViewBinding implements Unbinder {
    private ClubGameFragment target;

    /**
     * Only the confirm button has a click binding, so it is the only view kept for unbind().
     */
    private View tvConfirmView;

    public ClubGameFragment_ViewBinding(final ClubGameFragment target, View source) {
        this.target = target;

        View view;
        // Throws if the layout lacks either id or if a view is not of the expected class.
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.tv_need_diamond = Utils.findRequiredViewAsType(source, R.id.tv_need_diamond, "field 'tv_need_diamond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // The listener captures the final target. The debouncing drops a repeat tap that arrives
        // while an earlier one is still being handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ClubGameFragment target = this.target;
        // The first unbind() nulls the target, so a second call fails here instead of writing to
        // stale fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager = null;
        target.tv_need_diamond = null;
        target.tvConfirm = null;

        // Detaching the listener drops the fragment reference captured by the anonymous listener.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
