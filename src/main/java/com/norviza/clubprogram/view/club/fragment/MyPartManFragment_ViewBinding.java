/*
 * Butter Knife binding for MyPartManFragment: the constructor finds the party RecyclerView and
 * SwipeRefreshLayout in the inflated view and assigns them to the fragment's fields, and unbind()
 * clears them again.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class MyPartManFragment_ViewBinding implements Unbinder {
    private MyPartManFragment target;

    public MyPartManFragment_ViewBinding(MyPartManFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.rvPartyList = Utils.findRequiredViewAsType(source, R.id.rv_party_list, "field 'rvPartyList'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyPartManFragment target = this.target;
        // Clearing target first makes a second unbind() call fail here instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPartyList = null;
        target.swipeLayout = null;
    }
}
