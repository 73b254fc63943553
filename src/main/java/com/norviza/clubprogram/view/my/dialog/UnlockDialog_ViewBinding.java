package com.norviza.clubprogram.view.my.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

/**
 * Connects UnlockDialog's photo view and its two button clicks to the layout, and releases them in
 * unbind. Each button gets a DebouncingOnClickListener that forwards to onViewClicked, so taps
 * arriving in quick succession are dropped.
 */
public class UnlockDialog_ViewBinding implements Unbinder {
  private UnlockDialog target;

  /**
   * Buttons are kept so unbind can detach their listeners.
   */
  private View tvUnlockView;
  private View tvEnterClubView;

  public UnlockDialog_ViewBinding(final UnlockDialog target, View source) {
    this.target = target;

    View view;
    // Throws if iv_photo is missing or not an ImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_unlock, "method 'onViewClicked'");
    tvUnlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enter_club, "method 'onViewClicked'");
    tvEnterClubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnlockDialog target = this.target;
    // A second unbind fails here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;

    // Removing listeners stops the views from holding the dialog after unbinding.
    tvUnlockView.setOnClickListener(null);
    tvUnlockView = null;
    tvEnterClubView.setOnClickListener(null);
    tvEnterClubView = null;
  }
}
