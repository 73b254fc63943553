/*
 * Connects a CommunityDetailActivity to its layout for ButterKnife. The constructor finds each
 * required view under source, stores it in the activity's fields, and sends clicks on back, voice,
 * right menu and the comment input to the activity's onViewClicked. The clickable views are also
 * kept here so unbind can remove their listeners. unbind may run only once; a second call throws
 * because target is already null.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * Binds the views of a CommunityDetailActivity from its layout and routes the back, voice, menu
 * and comment-input clicks to onViewClicked; unbind releases them.
 */
public class CommunityDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which uses a null here to detect bindings that were already cleared.
     */
    private CommunityDetailActivity target;

    private View viewRlBtnBack;

    private View viewIvVoice;

    private View viewLayoutRightMenu;

    private View viewLayoutInput;

    @UiThread
    public CommunityDetailActivity_ViewBinding(final CommunityDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if source has no view with this id; the description text names
        // the field and method in the error message.
        view = Utils.findRequiredView(source, R.id.rl_btn_back, "field 'rlBtnBack' and method 'onViewClicked'");
        target.rlBtnBack = Utils.castView(view, R.id.rl_btn_back, "field 'rlBtnBack'", LinearLayout.class);
        viewRlBtnBack = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a fast double tap
        // calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_voice, "field 'ivVoice' and method 'onViewClicked'");
        target.ivVoice = Utils.castView(view, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
        viewIvVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_right_menu, "field 'layoutRightMenu' and method 'onViewClicked'");
        target.layoutRightMenu = Utils.castView(view, R.id.layout_right_menu, "field 'layoutRightMenu'", LinearLayout.class);
        viewLayoutRightMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        // The input row has no field in the activity; it is looked up only to receive clicks, so
        // unbind clears its listener but no field.
        view = Utils.findRequiredView(source, R.id.layout_input, "method 'onViewClicked'");
        viewLayoutInput = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommunityDetailActivity target = this.target;
        // A second unbind fails here instead of clearing everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the activity's view fields so they stop holding the layout after unbind.
        target.rlBtnBack = null;
        target.ivVoice = null;
        target.layoutRightMenu = null;
        target.recycleView = null;
        target.refreshLayout = null;

        // Each listener captures the activity through target, so removing it frees the activity
        // from the views; the kept view is dropped afterwards.
        viewRlBtnBack.setOnClickListener(null);
        viewRlBtnBack = null;
        viewIvVoice.setOnClickListener(null);
        viewIvVoice = null;
        viewLayoutRightMenu.setOnClickListener(null);
        viewLayoutRightMenu = null;
        viewLayoutInput.setOnClickListener(null);
        viewLayoutInput = null;
    }
}
