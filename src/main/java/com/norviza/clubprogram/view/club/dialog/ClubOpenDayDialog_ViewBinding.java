/*
 * Finds ClubOpenDayDialog's video list view and sends publish-button taps through a debouncing
 * listener to the dialog's onClick. unbind clears the field, detaches the listener, and throws if
 * it is called a second time.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norviza.clubprogram.R;

public class ClubOpenDayDialog_ViewBinding implements Unbinder {
  private ClubOpenDayDialog target;

  private View publishClickView;

  public ClubOpenDayDialog_ViewBinding(final ClubOpenDayDialog target, View source) {
    this.target = target;

    View view;
    target.recycleViewVideo = Utils.findRequiredViewAsType(source, R.id.recycle_view_video, "field 'recycleViewVideo'", RecyclerView.class);
    // The button is not stored on the target. The binding keeps it only so unbind can detach the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_publish, "method 'onClick'");
    publishClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClubOpenDayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleViewVideo = null;

    // Detaching the listener releases the reference to the dialog that the anonymous listener
    // holds.
    publishClickView.setOnClickListener(null);
    publishClickView = null;
  }
}
