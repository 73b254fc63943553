/*
 * Looks up the activity's four bound views by id in the given root and assigns them to its fields;
 * each lookup throws, naming the field, if the id is missing or the view has the wrong type, and
 * unbind clears the fields once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * 商品订单
 */
public class CommodityOrderListActivity_ViewBinding implements Unbinder {
    private CommodityOrderListActivity target;

    @UiThread
    public CommodityOrderListActivity_ViewBinding(CommodityOrderListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_content, "field 'recyclerView'", RecyclerView.class);
        target.flMessageCount = Utils.findRequiredView(source, R.id.fl_message_count, "field 'flMessageCount'");
        target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
        target.swipeLayoutCommodity = Utils.findRequiredViewAsType(source,R.id.swipeLayout_commodity, "field 'swipeLayoutCommodity'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommodityOrderListActivity target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flMessageCount = null;
        target.tvMessageCount = null;
        target.swipeLayoutCommodity = null;
    }
}
