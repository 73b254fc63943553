/*
 * Connects the dialog's five view fields to the inflated layout and sends clicks on both buttons
 * to onViewClicked; unbind reverses all of it, and the two button views are kept only so their
 * listeners can be cleared then.
 */
package com.norviza.clubprogram.view.home.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class AuthenticationDialogFragment_ViewBinding implements Unbinder {
  private AuthenticationDialogFragment target;

  private View buttonFirstView;

  private View buttonSecondView;

  /**
   * Each lookup throws if the id is missing or has the wrong type, naming the field in the
   * message. DebouncingOnClickListener ignores a click that follows another too closely, so a
   * double tap does not run the handler twice.
   */
  @UiThread
  public AuthenticationDialogFragment_ViewBinding(AuthenticationDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_title, "field 'tvDialogTitle'", TextView.class);
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_button_first, "field 'tvButtonFirst' and method 'onViewClicked'");
    target.tvButtonFirst = Utils.castView(view, R.id.tv_button_first, "field 'tvButtonFirst'", TextView.class);
    buttonFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_button_second, "field 'tvButtonSecond' and method 'onViewClicked'");
    target.tvButtonSecond = Utils.castView(view, R.id.tv_button_second, "field 'tvButtonSecond'", TextView.class);
    buttonSecondView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tv_photo_desc, "field 'tvPhotoDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthenticationDialogFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogTitle = null;
    target.tvDialogContent = null;
    target.tvButtonFirst = null;
    target.tvButtonSecond = null;
    target.tvPhotoDesc = null;

    // Removing the listeners stops a view that outlives the binding from calling into the fragment
    // after unbinding.
    buttonFirstView.setOnClickListener(null);
    buttonFirstView = null;
    buttonSecondView.setOnClickListener(null);
    buttonSecondView = null;
  }
}
