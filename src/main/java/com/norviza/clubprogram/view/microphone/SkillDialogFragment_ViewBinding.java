/*
 * Connects SkillDialogFragment's annotated fields and click handler to views in the inflated
 * layout, and later disconnects them. The constructor looks up each required view by id and casts
 * it into the target's field. For the root and cancel views it also installs a debouncing click
 * listener that forwards to onViewClicked. unbind clears the fields and listeners and may run only
 * once; a second call throws IllegalStateException.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class SkillDialogFragment_ViewBinding implements Unbinder {
  private SkillDialogFragment target;

  /**
   * Kept so unbind can remove the click listeners, since the target's fields are only set to null.
   */
  private View viewRoot;

  private View imgCancel;

  @UiThread
  public SkillDialogFragment_ViewBinding(final SkillDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description names the
    // field and method that needed it.
    view = Utils.findRequiredView(source, R.id.view_root, "field 'rootView' and method 'onViewClicked'");
    target.rootView = Utils.castView(view, R.id.view_root, "field 'rootView'", FrameLayout.class);
    viewRoot = view;
    // DebouncingOnClickListener drops a click that comes right after one it just handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_cancel, "field 'cancelImg' and method 'onViewClicked'");
    target.cancelImg = Utils.castView(view, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
    imgCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillDialogFragment target = this.target;
    // Guards against a second unbind; target is cleared next, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.recyclerView = null;
    target.cancelImg = null;

    viewRoot.setOnClickListener(null);
    viewRoot = null;
    imgCancel.setOnClickListener(null);
    imgCancel = null;
  }
}
