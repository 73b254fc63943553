/*
 * Wires a SingerWorkbenchActivity to its content view. The constructor fills 18 view fields on the
 * activity and attaches a debounced listener to 10 views, each calling the activity's
 * onViewClicked. Each listened view is also kept in its own field so unbind can detach it. unbind
 * clears the activity's fields first, then removes the listeners, and may run only once.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;
import com.norviza.clubprogram.widget.CircularProgressView;
import com.yj.videoshow.widgets.RoundRectImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

/**
 * Binds the views of a SingerWorkbenchActivity from its layout and routes the clicks to onViewClicked;
 * unbind releases them.
 */
public class SingerWorkbenchActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and refuses to run again.
   */
  private SingerWorkbenchActivity target;

  /**
   * Each of these ten fields holds one view that received a click listener, only so unbind can
   * remove it; nothing else writes them.
   */
  private View viewIvCenterIcon;

  private View viewLayoutVoice;

  private View viewIvSendVoice;

  private View viewLayoutSingerPrice;

  private View viewLayoutSingerSwitch;

  private View viewTvSingerLevel;

  private View viewTvUpdateCover;

  private View viewTvUpdateSong;

  private View viewIvCancelRecord;

  private View viewIvCloseVoiceBottom;

  /**
   * Runs on the main thread with source as the root to search. Every required id must be present,
   * or the lookup throws and leaves the activity partly bound.
   */
  @UiThread
  public SingerWorkbenchActivity_ViewBinding(final SingerWorkbenchActivity target, View source) {
    this.target = target;

    // Reused for each click view in turn; only the per-view fields keep the references.
    View view;
    // Field names differ from the ids in places: imgRealPhoto comes from iv_photo, songNameEd from
    // et_content, ivVoice from img_voice and voicePlayAnim from iv_voice. Search by id when
    // matching layout and code.
    target.imgRealPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'imgRealPhoto'", RoundRectImageView.class);
    target.singerLevelTv = Utils.findRequiredViewAsType(source, R.id.tv_singer_level, "field 'singerLevelTv'", TextView.class);
    target.singerPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_singer_price, "field 'singerPriceTv'", TextView.class);
    target.statusSwitchImg = Utils.findRequiredViewAsType(source, R.id.img_singer_status_switch, "field 'statusSwitchImg'", ImageView.class);
    target.statusSwitchTv = Utils.findRequiredViewAsType(source, R.id.tv_singer_status, "field 'statusSwitchTv'", TextView.class);
    target.songNameTv = Utils.findRequiredViewAsType(source, R.id.tv_song_name, "field 'songNameTv'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    // layout_voice is bound to realVoiceLayout and is also a click target below.
    target.realVoiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_voice, "field 'realVoiceLayout'", FrameLayout.class);
    target.voicePlayAnim = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'voicePlayAnim'", LottieAnimationView.class);
    target.imgVoiceControl = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'imgVoiceControl'", ImageView.class);
    target.recordLayout = Utils.findRequiredViewAsType(source, R.id.view_record, "field 'recordLayout'", FrameLayout.class);
    target.tvVoiceDuration = Utils.findRequiredViewAsType(source, R.id.tv_voice_duration, "field 'tvVoiceDuration'", TextView.class);
    // The record controls iv_send_voice, iv_cancel_record and iv_center_icon are fields here and
    // also click targets below, so the activity can both change them and react to their taps.
    target.ivSendVoice = Utils.findRequiredViewAsType(source, R.id.iv_send_voice, "field 'ivSendVoice'", ImageView.class);
    target.ivCancelRecord = Utils.findRequiredViewAsType(source, R.id.iv_cancel_record, "field 'ivCancelRecord'", ImageView.class);
    target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    target.songNameEd = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'songNameEd'", EditText.class);
    target.ivVoice = Utils.findRequiredViewAsType(source, R.id.img_voice, "field 'ivVoice'", ImageView.class);
    target.progressBarPlay = Utils.findRequiredViewAsType(source, R.id.progress_bar_play, "field 'progressBarPlay'", CircularProgressView.class);
    // This lookup finds the same view already stored in ivCenterIcon, now kept for listener
    // removal.
    view = Utils.findRequiredView(source, R.id.iv_center_icon, "method 'onViewClicked'");
    viewIvCenterIcon = view;
    // Every listener forwards the tapped view unchanged, so onViewClicked has to tell the ten
    // sources apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_voice, "method 'onViewClicked'");
    viewLayoutVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_voice, "method 'onViewClicked'");
    viewIvSendVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_singer_price, layout_singer_switch, tv_singer_level, tv_update_cover and
    // tv_update_song are click targets; of these only tv_singer_level also fills a field,
    // singerLevelTv.
    view = Utils.findRequiredView(source, R.id.layout_singer_price, "method 'onViewClicked'");
    viewLayoutSingerPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_singer_switch, "method 'onViewClicked'");
    viewLayoutSingerSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_singer_level, "method 'onViewClicked'");
    viewTvSingerLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_cover, "method 'onViewClicked'");
    viewTvUpdateCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_update_song, "method 'onViewClicked'");
    viewTvUpdateSong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel_record, "method 'onViewClicked'");
    viewIvCancelRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_close_voice_bottom is a click target only; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.iv_close_voice_bottom, "method 'onViewClicked'");
    viewIvCloseVoiceBottom = view;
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
    SingerWorkbenchActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields does not touch the listeners; those are removed in the block
    // below.
    target.imgRealPhoto = null;
    target.singerLevelTv = null;
    target.singerPriceTv = null;
    target.statusSwitchImg = null;
    target.statusSwitchTv = null;
    target.songNameTv = null;
    target.tvDuration = null;
    target.realVoiceLayout = null;
    target.voicePlayAnim = null;
    target.imgVoiceControl = null;
    target.recordLayout = null;
    target.tvVoiceDuration = null;
    target.ivSendVoice = null;
    target.ivCancelRecord = null;
    target.ivCenterIcon = null;
    target.songNameEd = null;
    target.ivVoice = null;
    target.progressBarPlay = null;

    // Each anonymous listener captures target, so detaching them breaks the path from these views
    // back to the activity. Nulling each field then leaves the binding holding no views.
    viewIvCenterIcon.setOnClickListener(null);
    viewIvCenterIcon = null;
    viewLayoutVoice.setOnClickListener(null);
    viewLayoutVoice = null;
    viewIvSendVoice.setOnClickListener(null);
    viewIvSendVoice = null;
    viewLayoutSingerPrice.setOnClickListener(null);
    viewLayoutSingerPrice = null;
    viewLayoutSingerSwitch.setOnClickListener(null);
    viewLayoutSingerSwitch = null;
    viewTvSingerLevel.setOnClickListener(null);
    viewTvSingerLevel = null;
    viewTvUpdateCover.setOnClickListener(null);
    viewTvUpdateCover = null;
    viewTvUpdateSong.setOnClickListener(null);
    viewTvUpdateSong = null;
    viewIvCancelRecord.setOnClickListener(null);
    viewIvCancelRecord = null;
    viewIvCloseVoiceBottom.setOnClickListener(null);
    viewIvCloseVoiceBottom = null;
  }
}
