/*
 * Butter Knife binding for NewClubFragment: the constructor finds the SwipeRefreshLayout and
 * RecyclerView in the inflated view and assigns them to the fragment's fields; unbind() clears
 * both.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class NewClubFragment_ViewBinding implements Unbinder {
    private NewClubFragment target;

    public NewClubFragment_ViewBinding(NewClubFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view id is absent or has another type, naming the
        // field.
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        NewClubFragment target = this.target;
        // Since target is nulled next, a repeated unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeLayout = null;
        target.recycleView = null;
    }
}
