/*
 * Connects the audio dialog's layout to its fields and click handler. The constructor looks up the
 * views, stores four of them in the fragment and routes the four clickable ones to onViewClicked;
 * unbind later undoes all of it. It must run after the layout is inflated, and unbind may run only
 * once, since a second call throws.
 */
package com.norviza.clubprogram.view.microphone;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class AddAccostAudioDialogFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private AddAccostAudioDialogFragment target;

  /**
   * Clickable views are kept here so unbind can detach their listeners.
   */
  private View centerIconView;

  private View cancelRecordView;

  private View sendVoiceView;

  private View closeVoiceBottomView;

  @UiThread
  public AddAccostAudioDialogFragment_ViewBinding(AddAccostAudioDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if an id is missing from the layout, naming the field or method in
    // its message.
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "field 'ivCenterIcon' and method 'onViewClicked'");
    target.ivCenterIcon = Utils.castView(view, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    centerIconView = view;
    // A debounced listener that forwards to onViewClicked, which picks its action by the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "field 'ivCancelRecord' and method 'onViewClicked'");
    target.ivCancelRecord = Utils.castView(view, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    cancelRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "field 'ivSendVoice' and method 'onViewClicked'");
    target.ivSendVoice = Utils.castView(view, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    sendVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The bottom image is a field with no click handler, while the close button is wired for
    // clicks but has no field.
    target.ivVoiceBottom = Utils.findRequiredViewAsType(source, R.id.iv_voice_bottom, "field 'ivVoiceBottom'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
    closeVoiceBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the fragment's view fields and removes every click listener, so the listeners stop
    // holding the fragment.
    AddAccostAudioDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoiceDuration = null;
    target.ivCenterIcon = null;
    target.ivCancelRecord = null;
    target.ivSendVoice = null;
    target.ivVoiceBottom = null;

    centerIconView.setOnClickListener(null);
    centerIconView = null;
    cancelRecordView.setOnClickListener(null);
    cancelRecordView = null;
    sendVoiceView.setOnClickListener(null);
    sendVoiceView = null;
    closeVoiceBottomView.setOnClickListener(null);
    closeVoiceBottomView = null;
  }
}
