/*
 * Binds the views of a voice-recording screen onto the fields of a VoiceRecordActivity and sends
 * taps on four image views to its single onViewClicked method, using ButterKnife's required-view
 * lookups. The constructor finds each view in the source view by id, casts it to its field's type,
 * stores it on the activity, and keeps its own reference to each clickable view. unbind clears the
 * activity's fields and removes those click listeners. It is meant to run once after construction;
 * a second call throws.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;
import com.norviza.clubprogram.widget.CircularProgressView;

public class VoiceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null is the marker that bindings were already cleared.
   */
  private VoiceRecordActivity target;

  /**
   * Kept apart from target.ivChange so unbind can still reach the view and detach its listener
   * after the activity's fields are nulled; the three fields below serve the same purpose.
   */
  private View ivChangeView;

  private View ivCenterIconView;

  private View ivCancelRecordView;

  private View ivSendVoiceView;

  @UiThread
  public VoiceRecordActivity_ViewBinding(final VoiceRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'ivChange' and method 'onViewClicked'");
    target.ivChange = Utils.castView(view, R.id.iv_change, "field 'ivChange'", ImageView.class);
    ivChangeView = view;
    // All four clickable views share onViewClicked, so the handler must tell them apart by the id
    // of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which finds and casts in one step.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'ivVoice'", ImageView.class);
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    ivCenterIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    ivCancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    ivSendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view under this id must be a CircularProgressView or the cast fails here.
    target.progressBarPlay = Utils.findRequiredViewAsType(source, R.id.progress_bar_play, "field 'progressBarPlay'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so that any repeated unbind reaches the check above and throws.
    this.target = null;

    target.ivChange = null;
    target.tvContent = null;
    target.ivVoice = null;
    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.progressBarPlay = null;

    // Removing the listeners stops these views from calling back into the activity once bindings
    // are gone.
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
    ivCenterIconView.setOnClickListener(null);
    ivCenterIconView = null;
    ivCancelRecordView.setOnClickListener(null);
    ivCancelRecordView = null;
    ivSendVoiceView.setOnClickListener(null);
    ivSendVoiceView = null;
  }
}
