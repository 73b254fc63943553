/*
 * Binds an OrderTakingActivity to its layout views with ButterKnife helpers and later undoes that
 * binding. The constructor looks up each required view by id, casts it and stores it in the
 * activity's fields. Seven clickable views get a debouncing listener that forwards every click to
 * the activity's single onViewClicked(View) handler, and those seven views are also kept in the
 * viewSource fields so unbind() can detach their listeners. unbind() works only once: it nulls the
 * activity reference first, then the view fields, then clears each listener.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daltelix.easeui.widget.EaseExpandGridView;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.widget.SwitchButton;

public class OrderTakingActivity_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are filled in. unbind() sets it to null and relies on that to detect a
     * second call.
     */
    private OrderTakingActivity target;

    /**
     * Views that received a click listener, kept so unbind() can call setOnClickListener(null) on
     * each. viewSource is the report view and viewSource7 the charm layout; viewSource5 and
     * viewSource6 are the refresh and comment views; viewSource8 to viewSource10 are the back
     * button, view_click and ignore views.
     */
    private View viewSource;
    private View viewSource7;

    private View viewSource8;


    private View viewSource5;
    private View viewSource6;
    private View viewSource9;

    private View viewSource10;

    /**
     * Uses the window's decor view as the search root, so every id must be somewhere in the
     * activity's content hierarchy, and the content layout must already be set when this runs.
     */
    public OrderTakingActivity_ViewBinding(OrderTakingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Looks up views in the order listed. findRequiredViewAsType and findRequiredView throw when
     * an id is absent, and the description strings passed here are what that error names. A layout
     * without any of these ids therefore fails at bind time rather than later through a null
     * field.
     */
    public OrderTakingActivity_ViewBinding(final OrderTakingActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it holds the raw view long enough to cast it, remember
        // it for unbind() and attach the listener.
        View view;
        target.switchCloseOrder = Utils.findRequiredViewAsType(source, R.id.switch_close_order, "field 'switchCloseOrder'", SwitchButton.class);
        target.tvTakingRemainCount = Utils.findRequiredViewAsType(source, R.id.tv_taking_remain_count, "field 'tvTakingRemainCount'", TextView.class);
        target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.layout_avatar, "field 'layoutAvatar'", FrameLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // A view that is both a field and a click target is fetched once untyped, then castView
        // checks it against the field's type, so a missing id and a wrong type are reported
        // separately.
        view = Utils.findRequiredView(source, R.id.tv_report, "field 'tvReport' and method 'onViewClicked'");
        target.tvReport = Utils.castView(view, R.id.tv_report, "field 'tvReport'", TextView.class);
        viewSource = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a
        // double tap does not call onViewClicked twice. The activity tells the views apart by the
        // id of p0.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", EaseExpandGridView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.layoutOrderFunction = Utils.findRequiredViewAsType(source, R.id.layout_order_function, "field 'layoutOrderFunction'", RelativeLayout.class);
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
        target.layoutNoOrder = Utils.findRequiredViewAsType(source, R.id.layout_no_order, "field 'layoutNoOrder'", RelativeLayout.class);
        target.tvNoOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_no_order_desc, "field 'tvNoOrderDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_order_refresh, "field 'tvOrderRefresh' and method 'onViewClicked'");
        target.tvOrderRefresh = Utils.castView(view, R.id.tv_order_refresh, "field 'tvOrderRefresh'", TextView.class);
        viewSource5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_comment, "field 'tvComment' and method 'onViewClicked'");
        target.tvComment = Utils.castView(view, R.id.tv_comment, "field 'tvComment'", TextView.class);
        viewSource6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // layoutUserCharm is a FrameLayout, so this cast checks for FrameLayout rather than
        // TextView, even though it shares the same click handler.
        view = Utils.findRequiredView(source, R.id.layout_user_charm, "field 'layoutUserCharm' and method 'onViewClicked'");
        target.layoutUserCharm = Utils.castView(view, R.id.layout_user_charm, "field 'layoutUserCharm'", FrameLayout.class);
        viewSource7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivVipIcon = Utils.findRequiredViewAsType(source, R.id.iv_vip_icon, "field 'ivVipIcon'", ImageView.class);
        target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);

        // The back button, view_click and ignore views have no field in the activity. They are
        // looked up only to receive the listener, and their description strings name just the
        // method.
        view = Utils.findRequiredView(source,
                R.id.rl_btn_back, "method 'onViewClicked'");
        viewSource8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.view_click, "method 'onViewClicked'");
        viewSource9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ignore, "method 'onViewClicked'");
        viewSource10 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Taking target into a local and clearing this.target before anything else makes a second
        // call throw IllegalStateException instead of touching the activity again.
        OrderTakingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.switchCloseOrder = null;
        target.tvTakingRemainCount = null;
        target.layoutAvatar = null;
        target.ivAvatar = null;
        target.tvName = null;
        target.tvReport = null;
        target.tvTopic = null;
        target.tvContent = null;
        target.gridView = null;
        target.scrollView = null;
        target.tvDesc = null;
        target.layoutOrderFunction = null;
        target.layoutDesc = null;
        target.layoutNoOrder = null;
        target.tvNoOrderDesc = null;
        target.tvOrderRefresh = null;
        target.tvComment = null;
        target.layoutUserCharm = null;
        target.ivVipIcon = null;
        target.layoutUserVip = null;
        target.tvLocation = null;
        target.tvAge = null;
        target.tvProfession = null;


        // The anonymous listeners capture target, so detaching them removes the views' references
        // back to the activity. Each viewSource is then nulled so this binding holds no views
        // either.
        viewSource.setOnClickListener(null);
        viewSource = null;
        viewSource5.setOnClickListener(null);
        viewSource5 = null;
        viewSource6.setOnClickListener(null);
        viewSource6 = null;
        viewSource7.setOnClickListener(null);
        viewSource7 = null;
        viewSource8.setOnClickListener(null);
        viewSource8 = null;
        viewSource9.setOnClickListener(null);
        viewSource9 = null;
        viewSource10.setOnClickListener(null);
        viewSource10 = null;
    }
}
