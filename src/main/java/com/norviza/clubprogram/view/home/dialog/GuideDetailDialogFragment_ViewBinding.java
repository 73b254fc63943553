/*
 * Binds GuideDetailDialogFragment's two view fields and sends debounced clicks from tv_button and
 * layout_close to the same onViewClicked, which tells them apart by view id. Unbind clears the
 * fields, detaches both listeners and may run only once.
 */
package com.norviza.clubprogram.view.home.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class GuideDetailDialogFragment_ViewBinding implements Unbinder {
  private GuideDetailDialogFragment target;

  private View tvButtonView;

  private View layoutCloseView;

  @UiThread
  public GuideDetailDialogFragment_ViewBinding(final GuideDetailDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // tv_button serves as both a field and a click target, so one lookup feeds the cast and the
    // stored listener view.
    view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
    target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
    tvButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutDialog = Utils.findRequiredViewAsType(source, R.id.layout_dialog, "field 'layoutDialog'", RelativeLayout.class);
    // layout_close has no field in the fragment. It is found only to attach the listener and is
    // kept here so unbind can remove it.
    view = Utils.findRequiredView(source, R.id.layout_close, "method 'onViewClicked'");
    layoutCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be nulled after this.target is cleared.
    GuideDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvButton = null;
    target.layoutDialog = null;

    tvButtonView.setOnClickListener(null);
    tvButtonView = null;
    layoutCloseView.setOnClickListener(null);
    layoutCloseView = null;
  }
}
