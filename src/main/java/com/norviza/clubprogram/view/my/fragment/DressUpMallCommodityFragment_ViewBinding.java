/*
 * A ButterKnife binding class for DressUpMallCommodityFragment. It fills the fragment's
 * RecyclerView and SwipeRefreshLayout fields by id from the inflated view, and clears them on
 * unbind, which may be called only once per instance.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class DressUpMallCommodityFragment_ViewBinding implements Unbinder {
    private DressUpMallCommodityFragment target;

    @UiThread
    public DressUpMallCommodityFragment_ViewBinding(DressUpMallCommodityFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if either id is missing from source or has a different
        // view type.
        target.recyclerViewCommodity = Utils.findRequiredViewAsType(source, R.id.recycler_view_commodity, "field 'recyclerViewCommodity'", RecyclerView.class);
        target.swipeLayoutCommodity = Utils.findRequiredViewAsType(source, R.id.swipeLayout_commodity, "field 'swipeLayoutCommodity'", SwipeRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DressUpMallCommodityFragment target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerViewCommodity = null;
        target.swipeLayoutCommodity = null;
    }
}
