/*
 * Wires a RedPacketPhotoDialog to its layout. The diamond field and photo view are looked up by id
 * into the dialog's fields, and confirm taps go to the dialog's onClick with the tapped view,
 * where it is matched against tv_confirm. unbind clears those fields and the listener, and may run
 * only once.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class RedPacketPhotoDialog_ViewBinding implements Unbinder {
  private RedPacketPhotoDialog target;

  /**
   * Held only so unbind can remove the confirm listener.
   */
  private View view2131297689;

  public RedPacketPhotoDialog_ViewBinding(final RedPacketPhotoDialog target, View source) {
    this.target = target;

    View view;
    target.etDiamond = Utils.findRequiredViewAsType(source, R.id.et_diamond, "field 'etDiamond'", EditText.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view2131297689 = view;
    // A debounced listener drops a tap that arrives before its re-enable message runs on the main
    // thread, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketPhotoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etDiamond = null;
    target.ivPhoto = null;

    view2131297689.setOnClickListener(null);
    view2131297689 = null;
  }
}
