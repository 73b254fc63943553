/*
 * Looks up JoinClubActivity's pager and tab layout by id when the binding is created, and nulls
 * them on unbind. A missing id raises an error naming the field, and calling unbind twice throws.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.norviza.clubprogram.R;

public class JoinClubActivity_ViewBinding implements Unbinder {
    private JoinClubActivity target;

    public JoinClubActivity_ViewBinding(JoinClubActivity target) {
        // Uses the window's decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public JoinClubActivity_ViewBinding(JoinClubActivity target, View source) {
        this.target = target;

        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager,
                "field 'viewpager'", ViewPager2.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout,
                "field 'tabLayout'", DslTabLayout.class);
    }

    @Override
    public void unbind() {
        JoinClubActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewpager = null;
        target.tabLayout = null;
    }
}
