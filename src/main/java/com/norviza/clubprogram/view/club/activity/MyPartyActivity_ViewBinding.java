/*
 * Binds MyPartyActivity's pager and both tab layouts by id, and routes each tab's clicks to its
 * onClick(View), which picks the page by view id. The constructor needs the activity's content
 * view to exist, because each lookup is required and fails with an error naming the field if the
 * id is absent. unbind reverses this and may run only once.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class MyPartyActivity_ViewBinding implements Unbinder {
    private MyPartyActivity target;

    private View llOngoingView;
    private View llCompleteView;

    public MyPartyActivity_ViewBinding(MyPartyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyPartyActivity_ViewBinding(final MyPartyActivity target,
                                       View source) {
        this.target = target;

        View view;
        target.viewPager2 = Utils.findRequiredViewAsType(source, R.id.vPager,
                "field 'viewPager2'", ViewPager2.class);
        // The description names both the field and the method, so an error for a missing
        // ll_ongoing reports what depends on it.
        view = Utils.findRequiredView(source, R.id.ll_ongoing,
                "field 'llOngoing' and method 'onClick'");
        target.llOngoing = Utils.castView(view, R.id.ll_ongoing,
                "field 'llOngoing'", LinearLayout.class);
        llOngoingView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_complete,
                "field 'llComplete' and method 'onClick'");
        target.llComplete = Utils.castView(view, R.id.ll_complete,
                "field 'llComplete'", LinearLayout.class);
        // The tab views are kept separately so unbind can detach their listeners after the fields
        // are nulled.
        llCompleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MyPartyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager2 = null;
        target.llOngoing = null;
        target.llComplete = null;

        // Detaching the listeners removes the views' references to the activity held through the
        // anonymous classes.
        llOngoingView.setOnClickListener(null);
        llOngoingView = null;
        llCompleteView.setOnClickListener(null);
        llCompleteView = null;
    }
}
