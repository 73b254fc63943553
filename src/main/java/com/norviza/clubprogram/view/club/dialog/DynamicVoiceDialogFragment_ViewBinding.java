/*
 * Binds DynamicVoiceDialogFragment's views by resource id. Clicks on the center icon, the cancel
 * icon, the send icon and the outer container all go to target.onViewClicked, which tells them
 * apart by view id. Each of the four clickable views is kept in a field of this binder, so unbind
 * can remove its listener after clearing the target's view fields. A second unbind throws
 * IllegalStateException.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class DynamicVoiceDialogFragment_ViewBinding implements Unbinder {
  private DynamicVoiceDialogFragment target;

  private View centerIconView;

  private View cancelRecordView;

  private View sendVoiceView;

  /**
   * The container is bound for clicks only and has no field on the target; this field is its only
   * reference here.
   */
  private View containerView;

  @UiThread
  public DynamicVoiceDialogFragment_ViewBinding(final DynamicVoiceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    // One untyped lookup serves both the ivCenterIcon field and the click binding, hence the
    // separate cast.
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    centerIconView = view;
    // The debouncing listener keeps quick repeated taps from all being delivered, so a burst is
    // less likely to toggle recording or playback more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    cancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    sendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for display only; no click reaches onViewClicked from this view.
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    containerView = view;
    // Taps on the container reach onViewClicked, which dismisses the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DynamicVoiceDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.ivVoice = null;

    // Detaching the listeners releases their hold on target.
    centerIconView.setOnClickListener(null);
    centerIconView = null;
    cancelRecordView.setOnClickListener(null);
    cancelRecordView = null;
    sendVoiceView.setOnClickListener(null);
    sendVoiceView = null;
    containerView.setOnClickListener(null);
    containerView = null;
  }
}
