/*
 * Connects ClubAddFragment's bound fields and click handler to the views of its inflated layout.
 * The constructor looks up each required view in source, casts it into the matching field of
 * target, and routes its clicks to target.onViewClicked. im_authentication_detail is wired for
 * clicks only and has no field. The six clickable views are kept so unbind can detach their
 * listeners. unbind may run once only, after which the fragment's view fields are null.
 */
package com.norviza.clubprogram.view.home.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ClubAddFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; a null value is how a second unbind is
     * detected.
     */
    private ClubAddFragment target;

    /**
     * Clickable views kept only so unbind can remove their listeners; titleBar, viewpager and
     * imBeautyEnter take no clicks and are not held here.
     */
    private View view7f0904e1;
    private View view7f0904e2;
    private View view7f090297;
    private View view7f090613;
    private View view7f0901cb;
    private View view7f0901ae;

    public ClubAddFragment_ViewBinding(final ClubAddFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from source or the view has another
        // type; the quoted text names the field in that error.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", RelativeLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager2.class);
        // For views that are both fields and click targets, one lookup serves both: the view is
        // found, cast into the field, stored for unbind, and given the listener.
        view = Utils.findRequiredView(source, R.id.tab_new, "field 'tabNew' and method 'onViewClicked'");
        target.tabNew = Utils.castView(view, R.id.tab_new, "field 'tabNew'", TextView.class);
        view7f0904e1 = view;
        // The clicked view is passed through so onViewClicked can switch on its id; the debouncing
        // base class drops clicks that arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_rich, "field 'tabRich' and method 'onViewClicked'");
        target.tabRich = Utils.castView(view, R.id.tab_rich, "field 'tabRich'", TextView.class);
        view7f0904e2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imBeautyEnter = Utils.findRequiredViewAsType(source, R.id.im_beauty_enter, "field 'imBeautyEnter'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.layout_authentication, "field 'layoutAuthentication' and method 'onViewClicked'");
        target.layoutAuthentication = Utils.castView(view, R.id.layout_authentication, "field 'layoutAuthentication'", FrameLayout.class);
        view7f090297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_invite_count, "field 'tvInviteCount' and method 'onViewClicked'");
        target.tvInviteCount = Utils.castView(view, R.id.tv_invite_count, "field 'tvInviteCount'", TextView.class);
        view7f090613 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.im_user_appearance_menu, "field 'imUserAppearanceMenu' and method 'onViewClicked'");
        target.imUserAppearanceMenu = Utils.castView(view, R.id.im_user_appearance_menu, "field 'imUserAppearanceMenu'", ImageView.class);
        view7f0901cb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id has a click handler but no field in the fragment, so only the listener reference
        // is kept.
        view = Utils.findRequiredView(source, R.id.im_authentication_detail, "method 'onViewClicked'");
        view7f0901ae = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ClubAddFragment target = this.target;
        // A second call finds target already null and throws instead of clearing anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields are cleared so the fragment holds no views after unbind; refreshData in the
        // fragment checks viewpager for null for this reason.
        target.titleBar = null;
        target.viewpager = null;
        target.tabNew = null;
        target.tabRich = null;
        target.imBeautyEnter = null;
        target.layoutAuthentication = null;
        target.tvInviteCount = null;
        target.imUserAppearanceMenu = null;

        // Each listener is removed before its reference is dropped, so the views no longer hold a
        // listener that points back at the fragment.
        view7f0904e1.setOnClickListener(null);
        view7f0904e1 = null;
        view7f0904e2.setOnClickListener(null);
        view7f0904e2 = null;
        view7f090297.setOnClickListener(null);
        view7f090297 = null;
        view7f090613.setOnClickListener(null);
        view7f090613 = null;
        view7f0901cb.setOnClickListener(null);
        view7f0901cb = null;
        view7f0901ae.setOnClickListener(null);
        view7f0901ae = null;
    }
}
