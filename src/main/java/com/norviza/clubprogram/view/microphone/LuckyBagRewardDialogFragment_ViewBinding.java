/*
 * Puts LuckyBagRewardDialogFragment's cancel image and recycler view, found in the fragment's
 * inflated view tree, into its fields, and clears them again on unbind. The constructor has to run
 * with the fragment's root view before the fragment reads either field.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.honey.online.R;

public class LuckyBagRewardDialogFragment_ViewBinding implements Unbinder {
  private LuckyBagRewardDialogFragment target;

  @UiThread
  public LuckyBagRewardDialogFragment_ViewBinding(LuckyBagRewardDialogFragment target, View source) {
    this.target = target;

    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagRewardDialogFragment target = this.target;
    // Taking and clearing target first makes a repeated unbind throw, so the fields are released
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelImg = null;
    target.recyclerView = null;
  }
}
