/*
 * Fills the eight @BindView fields of CallHomeFragment by looking up each id in the inflated
 * source view, and unbind sets the same eight fields back to null. No click listeners are set
 * here, because the fragment wires its own tab clicks in initViews. findRequiredViewAsType fails
 * with an exception that quotes the field description string, so renaming an id or changing a
 * view's type in the layout breaks binding at once.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CallHomeFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and the first unbind.
     */
    private CallHomeFragment target;

    @UiThread
    public CallHomeFragment_ViewBinding(CallHomeFragment target, View source) {
        this.target = target;

        target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", FrameLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        target.squareTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_square, "field 'squareTitleTv'", TextView.class);
        target.squareLineTv = Utils.findRequiredViewAsType(source, R.id.line_square, "field 'squareLineTv'", TextView.class);
        target.talentTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_talent, "field 'talentTitleTv'", TextView.class);
        target.talentLineTv = Utils.findRequiredViewAsType(source, R.id.line_talent, "field 'talentLineTv'", TextView.class);
        target.squareLayout = Utils.findRequiredViewAsType(source, R.id.layout_square, "field 'squareLayout'", LinearLayout.class);
        target.talentLayout = Utils.findRequiredViewAsType(source, R.id.layout_talent, "field 'talentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CallHomeFragment target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its view hierarchy is
        // gone.
        target.layoutTitle = null;
        target.viewpager = null;
        target.squareTitleTv = null;
        target.squareLineTv = null;
        target.talentTitleTv = null;
        target.talentLineTv = null;
        target.squareLayout = null;
        target.talentLayout = null;
    }
}
