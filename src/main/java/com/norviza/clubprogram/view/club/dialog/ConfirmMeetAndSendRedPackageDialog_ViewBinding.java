/*
 * Binds the cancel and confirm text views of ConfirmMeetAndSendRedPackageDialog to its fields. No
 * listeners are set here, because the dialog installs its own in onViewCreated. unbind clears the
 * target and both fields, and throws if it is called a second time.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ConfirmMeetAndSendRedPackageDialog_ViewBinding implements Unbinder {
  private ConfirmMeetAndSendRedPackageDialog target;

  public ConfirmMeetAndSendRedPackageDialog_ViewBinding(ConfirmMeetAndSendRedPackageDialog target,
      View source) {
    this.target = target;

    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.tvConfirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ConfirmMeetAndSendRedPackageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvConfirm = null;
  }
}
