/*
 * Connects the reply dialog to its layout. It assigns the list view into the fragment and routes
 * clicks on the root view and cancel button through debouncing listeners to onViewClicked. unbind
 * then clears the field, the listeners and its own references.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class WishListReplyChooseDialogFragment_ViewBinding implements Unbinder {
  private WishListReplyChooseDialogFragment target;

  private View viewRoot;

  private View tvCancel;

  @UiThread public WishListReplyChooseDialogFragment_ViewBinding(final WishListReplyChooseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if recycler_view is absent or is not a RecyclerView. The message string identifies
    // the field.
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // Both click ids call the same handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.view_root, "method 'onViewClicked'");
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override @CallSuper public void unbind() {
    WishListReplyChooseDialogFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fragment's field lets the RecyclerView go with the view hierarchy.
    target.recyclerView = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
