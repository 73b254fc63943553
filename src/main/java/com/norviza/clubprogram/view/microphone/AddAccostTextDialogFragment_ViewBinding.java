/*
 * Binds the text dialog's edit field, counter and submit view to the fragment and routes submit
 * and close clicks to onViewClicked; unbind clears the fields and listeners and throws if called a
 * second time.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class AddAccostTextDialogFragment_ViewBinding implements Unbinder {
  private AddAccostTextDialogFragment target;

  /**
   * Kept so unbind can remove the listeners set in the constructor.
   */
  private View submitView;

  private View closeView;

  @UiThread
  public AddAccostTextDialogFragment_ViewBinding(AddAccostTextDialogFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, naming the field in the message.
    target.accostContentEt = Utils.findRequiredViewAsType(source, R.id.et_accost_content, "field 'accostContentEt'", EditText.class);
    target.tvInputInfo = Utils.findRequiredViewAsType(source, R.id.tv_input_info, "field 'tvInputInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.tv_submit, "field 'submitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Close has a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind has already run.
    AddAccostTextDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accostContentEt = null;
    target.tvInputInfo = null;
    target.submitTv = null;

    submitView.setOnClickListener(null);
    submitView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
