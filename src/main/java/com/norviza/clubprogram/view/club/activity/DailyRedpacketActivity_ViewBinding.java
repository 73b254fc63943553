/*
 * Binds the daily red packet screen's five view fields from its layout. Clicks on the confirm
 * button go to its onClick(View), where they take the confirm branch. Only the confirm button is
 * kept for unbind, which clears the fields, detaches that listener and throws if it is called
 * twice.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;

public class DailyRedpacketActivity_ViewBinding implements Unbinder {
    private DailyRedpacketActivity target;

    /**
     * Confirm button, kept so unbind can remove its listener.
     */
    private View view7f090599;

    public DailyRedpacketActivity_ViewBinding(DailyRedpacketActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DailyRedpacketActivity_ViewBinding(final DailyRedpacketActivity target, View source) {
        this.target = target;

        View view;
        target.tvRedpacketTime = Utils.findRequiredViewAsType(source, R.id.tv_redpacket_time, "field 'tvRedpacketTime'", TextView.class);
        target.layoutRedpacketTime = Utils.findRequiredViewAsType(source, R.id.layout_redpacket_time, "field 'layoutRedpacketTime'", LinearLayout.class);
        target.flRedPackage = Utils.findRequiredViewAsType(source, R.id.fl_red_package, "field 'flRedPackage'", FlexboxLayout.class);
        target.tvConsumeDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_consume_diamond_count, "field 'tvConsumeDiamondCount'", TextView.class);
        target.tvTopDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_desc, "field 'tvTopDesc'", TextView.class);
        // Looked up only as a click target; no field of the activity stores it.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
        view7f090599 = view;
        // A debouncing listener filters rapid repeat taps before they reach the confirm branch of
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DailyRedpacketActivity target = this.target;
        // Guards against unbinding twice, since the field references below would already be
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRedpacketTime = null;
        target.layoutRedpacketTime = null;
        target.flRedPackage = null;
        target.tvConsumeDiamondCount = null;
        target.tvTopDesc = null;

        view7f090599.setOnClickListener(null);
        view7f090599 = null;
    }
}
