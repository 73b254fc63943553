/*
 * Puts the rule dialog's cancel image into LuckyBagRuleDialogFragment.cancelImg from the
 * fragment's view, and nulls it on unbind.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class LuckyBagRuleDialogFragment_ViewBinding implements Unbinder {
  private LuckyBagRuleDialogFragment target;

  @UiThread
  public LuckyBagRuleDialogFragment_ViewBinding(LuckyBagRuleDialogFragment target, View source) {
    this.target = target;

    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagRuleDialogFragment target = this.target;
    // After target is cleared, any later unbind throws instead of touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelImg = null;
  }
}
