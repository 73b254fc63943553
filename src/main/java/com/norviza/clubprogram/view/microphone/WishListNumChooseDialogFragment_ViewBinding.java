/*
 * Binds the number dialog's views. It finds the required list view and stores it in the fragment's
 * field, then attaches debouncing click listeners to the root view and the cancel button that
 * forward to onViewClicked. unbind reverses all of this once.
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

public class WishListNumChooseDialogFragment_ViewBinding implements Unbinder {
  private WishListNumChooseDialogFragment target;

  private View viewRoot;

  private View tvCancel;

  @UiThread public WishListNumChooseDialogFragment_ViewBinding(final WishListNumChooseDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.recyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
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
    WishListNumChooseDialogFragment target = this.target;
    // target is cleared first, so a second unbind call takes this branch and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;

    // Removing the listeners drops their hold on the fragment before the view references are
    // nulled.
    viewRoot.setOnClickListener(null);
    viewRoot = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
  }
}
