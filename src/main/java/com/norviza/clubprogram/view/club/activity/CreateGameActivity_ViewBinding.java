/*
 * Binds the views of CreateGameActivity's layout onto that activity's fields and routes clicks on
 * the people layout and the hold-party text to its onClick method. The constructor does every
 * lookup at once and keeps the two clickable views so unbind can later detach their listeners.
 * unbind may run only once; afterwards the activity's bound view fields are null.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.norviza.clubprogram.R;

public class CreateGameActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, which is how a second unbind call is
     * detected.
     */
    private CreateGameActivity target;

    /**
     * The two clickable views, kept only so unbind can remove the listeners attached in the
     * constructor.
     */
    private View view7f0902fd;
    private View view7f0905fc;

    public CreateGameActivity_ViewBinding(CreateGameActivity target) {
        // With no explicit root, the whole window decor view is searched, so the activity's layout
        // must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public CreateGameActivity_ViewBinding(final CreateGameActivity target, View source) {
        this.target = target;

        View view;
        target.flRedPackage = Utils.findRequiredViewAsType(source, R.id.fl_red_package, "field 'flRedPackage'", FlexboxLayout.class);
        target.tvPeopleCount = Utils.findRequiredViewAsType(source, R.id.tv_people_count, "field 'tvPeopleCount'", TextView.class);
        target.tvTotalPeople = Utils.findRequiredViewAsType(source, R.id.tv_total_people, "field 'tvTotalPeople'", TextView.class);
        // This view is both a field and a click target, so it is looked up once and then cast to
        // its field type.
        view = Utils.findRequiredView(source, R.id.layout_people, "field 'layoutPeople' and method 'onClick'");
        target.layoutPeople = Utils.castView(view, R.id.layout_people, "field 'layoutPeople'", FrameLayout.class);
        view7f0902fd = view;
        // A debouncing listener filters rapid repeat taps before forwarding the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.tvConsumeDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_consume_diamond_count, "field 'tvConsumeDiamondCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_hold_party, "field 'tvHoldParty' and method 'onClick'");
        target.tvHoldParty = Utils.castView(view, R.id.tv_hold_party, "field 'tvHoldParty'", TextView.class);
        view7f0905fc = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CreateGameActivity target = this.target;
        // A second unbind is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRedPackage = null;
        target.tvPeopleCount = null;
        target.tvTotalPeople = null;
        target.layoutPeople = null;
        target.radioGroup = null;
        target.tvConsumeDiamondCount = null;
        target.tvHoldParty = null;

        // Listeners are removed so these views stop referencing the activity after unbinding.
        view7f0902fd.setOnClickListener(null);
        view7f0902fd = null;
        view7f0905fc.setOnClickListener(null);
        view7f0905fc = null;
    }
}
