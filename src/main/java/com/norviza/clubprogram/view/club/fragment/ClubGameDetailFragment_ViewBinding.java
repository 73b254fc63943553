/*
 * Looks up the four views of the detail card in the fragment's layout, assigns them into the
 * fragment's fields, and wires a click on tvGameChange to onViewClicked(). That clickable view is
 * kept separately so unbind() can remove its listener. unbind() clears every assigned field and
 * may run only once.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ClubGameDetailFragment_ViewBinding implements Unbinder {
    private ClubGameDetailFragment target;

    /**
     * This is the only clickable view here, so it is the only one kept for listener removal.
     */
    private View tvGameChangeView;

    public ClubGameDetailFragment_ViewBinding(final ClubGameDetailFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType both finds and casts the view, and throws if the id is absent or
        // the type differs.
        target.frameLayout = Utils.findRequiredViewAsType(source, R.id.layout_frame, "field 'frameLayout'", FrameLayout.class);
        target.etGameDesc = Utils.findRequiredViewAsType(source, R.id.et_game_desc, "field 'etGameDesc'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_game_change, "field 'tvGameChange' and method 'onViewClicked'");
        target.tvGameChange = Utils.castView(view, R.id.tv_game_change, "field 'tvGameChange'", TextView.class);
        tvGameChangeView = view;
        // The listener captures the final target and always calls onViewClicked() with no
        // argument, whichever view was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.ivClubPower = Utils.findRequiredViewAsType(source, R.id.iv_club_power, "field 'ivClubPower'", ImageView.class);
    }

    @Override
    public void unbind() {
        ClubGameDetailFragment target = this.target;
        // Guards against a second unbind(), since the target reference is already null by then.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.frameLayout = null;
        target.etGameDesc = null;
        target.tvGameChange = null;
        target.ivClubPower = null;

        // Clearing the listener releases the captured fragment reference held through the
        // anonymous class.
        tvGameChangeView.setOnClickListener(null);
        tvGameChangeView = null;
    }
}
