/*
 * Binds CommodityReceivedListActivity's RecyclerView and unread TextView by id when the binding is
 * constructed. findRequiredViewAsType throws if a view is missing or has the wrong type. unbind
 * clears the stored target and then nulls both fields, so only the first call succeeds.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CommodityReceivedListActivity_ViewBinding implements Unbinder {
    private CommodityReceivedListActivity target;

    @UiThread
    public CommodityReceivedListActivity_ViewBinding(CommodityReceivedListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recyclerView'", RecyclerView.class);
        target.tvMyReceivedOrderUnread = Utils.findRequiredViewAsType(source, R.id.tv_my_received_order_unread, "field 'tvMyReceivedOrderUnread'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityReceivedListActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.tvMyReceivedOrderUnread = null;
    }
}
