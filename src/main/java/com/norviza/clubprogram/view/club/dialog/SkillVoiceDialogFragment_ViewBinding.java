/*
 * Butter Knife binding for SkillVoiceDialogFragment. The constructor finds five views in the
 * inflated layout by id and stores them in the fragment's fields. It also routes taps on the
 * center icon, cancel, send and the outer container to onViewClicked through debouncing listeners.
 * The four clickable views are kept here so unbind can detach their listeners and clear every
 * reference.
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

public class SkillVoiceDialogFragment_ViewBinding implements Unbinder {
  private SkillVoiceDialogFragment target;

  private View centerIconView;

  private View cancelRecordView;

  private View containerView;

  private View sendVoiceView;

  @UiThread
  public SkillVoiceDialogFragment_ViewBinding(final SkillVoiceDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A missing id throws IllegalStateException naming the field, so a layout without any of these
    // views fails at bind time rather than on first use.
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    centerIconView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap on the center icon does
    // not start and at once stop a recording.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    cancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    sendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    // The container has no field, only a click handler, which leads to dismiss in onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_container, "method 'onViewClicked'");
    containerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SkillVoiceDialogFragment target = this.target;
    // Binding can be cleared once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.ivVoice = null;

    // The anonymous listeners capture the fragment, so they are detached before the view
    // references are dropped.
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
