/*
 * Binds the text apply dialog's apply button to its tvApply field and forwards debounced clicks to
 * its onClick. unbind clears the field and the listener, and throws IllegalStateException if
 * called a second time.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ApplyClubTextDialog_ViewBinding implements Unbinder {

  private ApplyClubTextDialog target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View tvApplyView;

  public ApplyClubTextDialog_ViewBinding(ApplyClubTextDialog target, View source) {
    this.target = target;

    View view;
    // The lookup fails with an error naming the field and method when the layout lacks tv_apply.
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    tvApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ApplyClubTextDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApply = null;

    tvApplyView.setOnClickListener(null);
    tvApplyView = null;
  }
}
