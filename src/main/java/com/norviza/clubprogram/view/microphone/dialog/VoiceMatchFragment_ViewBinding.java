/*
 * Binds only the button1 click of a VoiceMatchFragment to its onViewClicked and removes that
 * listener on unbind.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class VoiceMatchFragment_ViewBinding implements Unbinder {
  private VoiceMatchFragment target;

  private View view7f0900dd;

  public VoiceMatchFragment_ViewBinding(final VoiceMatchFragment target, View source) {
    this.target = target;

    View view;
    // Throws during construction if the inflated view has no button1.
    view = Utils.findRequiredView(source, R.id.button1, "method 'onViewClicked'");
    view7f0900dd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Unbind is single-use; calling it again throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900dd.setOnClickListener(null);
    view7f0900dd = null;
  }
}
