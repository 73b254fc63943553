/*
 * Binds the close icon and the list of a LuckyBagFragmentDialogFragment to its fields. unbind
 * clears both fields and may run only once; a second call throws because target is already null.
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

public class LuckyBagFragmentDialogFragment_ViewBinding implements Unbinder {
  private LuckyBagFragmentDialogFragment target;

  @UiThread
  public LuckyBagFragmentDialogFragment_ViewBinding(LuckyBagFragmentDialogFragment target,
      View source) {
    this.target = target;

    target.cancelImg = Utils.findRequiredViewAsType(source, R.id.img_cancel, "field 'cancelImg'", ImageView.class);
    // No listeners are bound here; the fragment sets its own close handler.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyBagFragmentDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cancelImg = null;
    target.recyclerView = null;
  }
}
