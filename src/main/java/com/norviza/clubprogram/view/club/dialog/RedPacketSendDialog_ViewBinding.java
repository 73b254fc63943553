/*
 * Attaches a RedPacketSendDialog to its layout. All eight views are looked up by id into the
 * dialog's fields. The close, apply and recharge views get click listeners that pass the tapped
 * view to the dialog's onClick, where it is matched by id. unbind sets every field to null,
 * removes the three listeners and can run only once; a second call throws.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class RedPacketSendDialog_ViewBinding implements Unbinder {
  private RedPacketSendDialog target;

  /**
   * One field per clickable view (close, then apply, then recharge), kept so unbind can detach
   * their listeners.
   */
  private View view2131296771;

  private View view2131297600;

  private View view2131297942;

  public RedPacketSendDialog_ViewBinding(final RedPacketSendDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field.
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296771 = view;
    // The debounced listener drops a tap that arrives before it re-enables on the main thread, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The three edit texts are bound as fields only; their content is read later in onClick and
    // onSendSuccess.
    target.etDiamondNumber = Utils.findRequiredViewAsType(source, R.id.et_diamond_number, "field 'etDiamondNumber'", EditText.class);
    target.etRedNumber = Utils.findRequiredViewAsType(source, R.id.et_red_number, "field 'etRedNumber'", EditText.class);
    target.etRedText = Utils.findRequiredViewAsType(source, R.id.et_red_text, "field 'etRedText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_apply, "field 'tvApply' and method 'onClick'");
    target.tvApply = Utils.castView(view, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view2131297600 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDiamondBalance = Utils.findRequiredViewAsType(source, R.id.tv_diamond_balance, "field 'tvDiamondBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131297942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RedPacketSendDialog target = this.target;
    // target is set to null on the first call, so this check turns a repeat unbind into an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTip = null;
    target.ivClose = null;
    target.etDiamondNumber = null;
    target.etRedNumber = null;
    target.etRedText = null;
    target.tvApply = null;
    target.tvDiamondBalance = null;
    target.tvRecharge = null;

    // Listeners are removed after the fields are cleared; the view references are still available
    // because they are held here, not on the dialog.
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131297600.setOnClickListener(null);
    view2131297600 = null;
    view2131297942.setOnClickListener(null);
    view2131297942 = null;
  }
}
