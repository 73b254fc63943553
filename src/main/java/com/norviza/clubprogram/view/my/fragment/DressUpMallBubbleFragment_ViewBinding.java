/*
 * A ButterKnife binding class for DressUpMallBubbleFragment. It fills the fragment's nine
 * @BindView fields from an inflated view tree and clears them again on unbind. The constructor
 * does every lookup at once, and unbind must be called at most once per instance.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class DressUpMallBubbleFragment_ViewBinding implements Unbinder {
    private DressUpMallBubbleFragment target;

    @UiThread
    public DressUpMallBubbleFragment_ViewBinding(DressUpMallBubbleFragment target, View source) {
        this.target = target;

        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvSend = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tvSend'", TextView.class);
        target.tvGoAndGet = Utils.findRequiredViewAsType(source, R.id.tv_go_and_get, "field 'tvGoAndGet'", TextView.class);
        target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'bottomLayout'", LinearLayout.class);
        target.bubbleImg = Utils.findRequiredViewAsType(source, R.id.img_bubble, "field 'bubbleImg'", ImageView.class);
        target.avatarDetailTv = Utils.findRequiredViewAsType(source, R.id.tv_avatar_detail, "field 'avatarDetailTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DressUpMallBubbleFragment target = this.target;
        // A second unbind on the same instance fails here instead of silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference to the fragment is dropped before the fields are cleared, so this binding
        // no longer holds the fragment.
        this.target = null;

        // The fields are set to null so the fragment keeps no references to the views once they
        // are unbound.
        target.swipeLayout = null;
        target.recyclerView = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.tvSend = null;
        target.tvGoAndGet = null;
        target.bottomLayout = null;
        target.bubbleImg = null;
        target.avatarDetailTv = null;
    }
}
