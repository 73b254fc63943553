/*
 * Binds the prompt, cancel and confirm views of InviteClubPartyMemberDialog to its fields. Cancel
 * and confirm clicks go through debounced listeners to the target's onClick, which switches on the
 * view id. unbind runs once: it nulls the target reference and the three fields, then detaches
 * both listeners.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class InviteClubPartyMemberDialog_ViewBinding implements Unbinder {
  private InviteClubPartyMemberDialog target;

  /**
   * Held so unbind can still reach the cancel view after target.tvCancel has been nulled; the
   * confirm view is held for the same reason.
   */
  private View tvCancelListenerView;

  private View tvConfirmListenerView;

  public InviteClubPartyMemberDialog_ViewBinding(InviteClubPartyMemberDialog target, View source) {
    this.target = target;

    View view;
    target.tvDialogContent = Utils.findRequiredViewAsType(source, R.id.tv_dialog_content, "field 'tvDialogContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmListenerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    InviteClubPartyMemberDialog target = this.target;
    // A second unbind finds target already null and throws instead of touching the cleared
    // listener fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDialogContent = null;
    target.tvCancel = null;
    target.tvConfirm = null;

    tvCancelListenerView.setOnClickListener(null);
    tvCancelListenerView = null;
    tvConfirmListenerView.setOnClickListener(null);
    tvConfirmListenerView = null;
  }
}
