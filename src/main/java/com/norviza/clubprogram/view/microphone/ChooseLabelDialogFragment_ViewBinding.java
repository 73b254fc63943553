/*
 * Binds ChooseLabelDialogFragment's views and click handlers from an inflated view tree, and
 * undoes that binding in unbind. The constructor looks up the flex layout and the text view by id,
 * and fails if either is absent or of the wrong type. It routes clicks on the close and confirm
 * views to onViewClicked through debouncing listeners. Both views are kept so unbind can detach
 * their listeners; unbind clears the target's fields and may run only once.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.honey.online.R;

public class ChooseLabelDialogFragment_ViewBinding implements Unbinder {
  private ChooseLabelDialogFragment target;

  private View ivCloseView;

  private View tvConfirmView;

  @UiThread
  public ChooseLabelDialogFragment_ViewBinding(final ChooseLabelDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type; the quoted text names the field in
    // that error.
    target.labelFlexLayout = Utils.findRequiredViewAsType(source, R.id.labelFlexLayout, "field 'labelFlexLayout'", FlexboxLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    ivCloseView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onViewClicked'");
    tvConfirmView = view;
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
    ChooseLabelDialogFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.labelFlexLayout = null;
    target.content = null;

    // Detaching the listeners drops the anonymous classes' references to the target.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
  }
}
