/*
 * Fills CheckChangeAliPayActivity's view fields and sends taps on both the get-code and confirm
 * views to its onClick; unbind clears the fields and both listeners.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CheckChangeAliPayActivity_ViewBinding implements Unbinder {
  private CheckChangeAliPayActivity target;

  /**
   * Both listener views are held so that unbind can detach each one.
   */
  private View viewGetCode;

  private View viewConfirm;

  @UiThread
  public CheckChangeAliPayActivity_ViewBinding(final CheckChangeAliPayActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the view is missing or of the wrong type.
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvMobileNum = Utils.findRequiredViewAsType(source, R.id.tv_mobile_num, "field 'tvMobileNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm view has no field in the activity, so only its click route is set up here.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    viewConfirm = view;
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
    CheckChangeAliPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvMobileNum = null;
    target.tvGetCode = null;

    // Both listeners are removed, so a tap after unbind cannot reach the cleared activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
