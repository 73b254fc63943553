/*
 * Binds ReleaseTaskDialog's recycleView and routes the close and apply clicks to its onClick
 * through debouncing listeners; unbind clears the field and detaches both listeners, and a second
 * call throws.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ReleaseTaskDialog_ViewBinding implements Unbinder {
  private ReleaseTaskDialog target;

  private View ivCloseView;
  private View applyView;

  @UiThread
  public ReleaseTaskDialog_ViewBinding(final ReleaseTaskDialog target, View source) {
    this.target = target;

    View view;
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The close and apply views are only used for clicks, so no dialog field is set for them; they
    // are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply, "method 'onClick'");
    applyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseTaskDialog target = this.target;
    // A non-null target marks the binding as live; calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    applyView.setOnClickListener(null);
    applyView = null;
  }
}
