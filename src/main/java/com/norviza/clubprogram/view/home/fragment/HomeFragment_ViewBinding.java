/*
 * Wires HomeFragment's tab layout, pager and menu icon from the inflated layout, sending menu-icon
 * clicks through a debouncing listener to onViewClicked. unbind clears the fields and the
 * listener, and throws if called a second time.
 */
package com.norviza.clubprogram.view.home.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.angcyo.tablayout.DslTabLayout;
import com.norviza.clubprogram.R;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Held only so unbind can detach its click listener.
     */
    private View view7f0901cb;

    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", DslTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        view = Utils.findRequiredView(source, R.id.im_user_appearance_menu, "field 'imUserAppearanceMenu' and method 'onViewClicked'");
        target.imUserAppearanceMenu = Utils.castView(view, R.id.im_user_appearance_menu, "field 'imUserAppearanceMenu'", ImageView.class);
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewpager = null;
        target.imUserAppearanceMenu = null;

        // The listener is removed before the reference is dropped, so the icon no longer points
        // back at the fragment.
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
    }
}
