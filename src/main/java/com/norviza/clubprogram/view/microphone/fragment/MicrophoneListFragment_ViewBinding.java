/*
 * Finds the fragment's RecyclerView and SwipeRefreshLayout under a given root view and stores them
 * in the fragment's fields; unbind later sets both fields back to null.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class MicrophoneListFragment_ViewBinding implements Unbinder {

    private MicrophoneListFragment target;

    public MicrophoneListFragment_ViewBinding(MicrophoneListFragment target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws if the id is absent or the view has another type,
        // and the quoted text names the field in that error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MicrophoneListFragment target = this.target;
        // A second unbind call throws here, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
    }
}
