/*
 * Connects CallSettingActivity's view fields to the views in an inflated layout and later releases
 * them. The constructor looks up every id under source, casts it, and stores it on the target.
 * Three of the views get a click listener that forwards to target.onClick: the voice price row,
 * the beauty setting text and the video price row. That one method must therefore tell them apart
 * by view id. unbind reverses this work and may run only once, after which the activity's fields
 * are all null.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.honey.online.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value marks the binding as already released and makes a second
   * unbind throw.
   */
  private CallSettingActivity target;

  /**
   * Kept, like the two fields below, only so unbind can detach the click listener set here,
   * because the activity field pointing at the same view is nulled first.
   */
  private View voicePriceView;

  private View beautySettingView;

  private View videoPriceView;

  /**
   * Must run on the main thread after the layout is inflated. Each required lookup throws if the
   * id is absent from source or the view has another type. The quoted description names the field
   * in that error, so renaming a field in the activity means editing its string here too.
   */
  @UiThread
  public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
    this.target = target;

    View view;
    target.switchCloseCall = Utils.findRequiredViewAsType(source, R.id.switch_close_call, "field 'switchCloseCall'", ImageView.class);
    // Looked up as a plain View first because it serves both a field and a click method. castView
    // then narrows it for the field, while the untyped reference is kept for unbind.
    view = Utils.findRequiredView(source, R.id.layout_voice_price, "field 'layoutVoicePrice' and method 'onClick'");
    target.layoutVoicePrice = Utils.castView(view, R.id.layout_voice_price, "field 'layoutVoicePrice'", RelativeLayout.class);
    voicePriceView = view;
    // The debouncing listener drops further taps that land right after an accepted one, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voice_price, "field 'tvVoicePrice'", TextView.class);
    // The rows and switches bound from here on get no listener in this class; only their
    // references are set on the activity.
    target.layout_call_close = Utils.findRequiredViewAsType(source, R.id.layout_call_close, "field 'layout_call_close'", RelativeLayout.class);
    target.switchVoiceMatch = Utils.findRequiredViewAsType(source, R.id.switch_voice_match, "field 'switchVoiceMatch'", ImageView.class);
    target.layout_voice_match = Utils.findRequiredViewAsType(source, R.id.layout_voice_match, "field 'layout_voice_match'", RelativeLayout.class);
    target.tvChatCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_chat_call_status, "field 'tvChatCallStatus'", TextView.class);
    target.tvSquareCallStatus = Utils.findRequiredViewAsType(source, R.id.tv_square_call_status, "field 'tvSquareCallStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_beauty_setting, "field 'beautySettingTv' and method 'onClick'");
    target.beautySettingTv = Utils.castView(view, R.id.tv_beauty_setting, "field 'beautySettingTv'", TextView.class);
    beautySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoChatStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_video_chat_status, "field 'videoChatStatusTv'", TextView.class);
    target.videoChatSwitch = Utils.findRequiredViewAsType(source, R.id.switch_video_chat, "field 'videoChatSwitch'", ImageView.class);
    target.videoOrderStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_video_order_status, "field 'videoOrderStatusTv'", TextView.class);
    target.videoOrderSwitch = Utils.findRequiredViewAsType(source, R.id.switch_video_order, "field 'videoOrderSwitch'", ImageView.class);
    target.videoAvatarStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_video_avatar_status, "field 'videoAvatarStatusTv'", TextView.class);
    target.videoAvatarSwitch = Utils.findRequiredViewAsType(source, R.id.switch_video_avatar, "field 'videoAvatarSwitch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_video_price, "field 'layoutVideoPrice' and method 'onClick'");
    target.layoutVideoPrice = Utils.castView(view, R.id.layout_video_price, "field 'layoutVideoPrice'", RelativeLayout.class);
    videoPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.videoPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_video_price, "field 'videoPriceTv'", TextView.class);
    target.videoChatLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_chat, "field 'videoChatLayout'", RelativeLayout.class);
    target.videoOrderLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_order, "field 'videoOrderLayout'", RelativeLayout.class);
    target.videoAvatarLayout = Utils.findRequiredViewAsType(source, R.id.layout_video_avatar, "field 'videoAvatarLayout'", RelativeLayout.class);
    target.gameChatLayout = Utils.findRequiredViewAsType(source, R.id.layout_game_chat, "field 'gameChatLayout'", RelativeLayout.class);
    target.gameChatStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_game_chat_status, "field 'gameChatStatusTv'", TextView.class);
    target.gameChatSwitch = Utils.findRequiredViewAsType(source, R.id.switch_game_chat, "field 'gameChatSwitch'", ImageView.class);
    target.gameMatchLayout = Utils.findRequiredViewAsType(source, R.id.layout_game_match, "field 'gameMatchLayout'", RelativeLayout.class);
    target.gameMatchStatusTv = Utils.findRequiredViewAsType(source, R.id.tv_game_match_status, "field 'gameMatchStatusTv'", TextView.class);
    target.gameMatchSwitch = Utils.findRequiredViewAsType(source, R.id.switch_game_match, "field 'gameMatchSwitch'", ImageView.class);
  }

  /**
   * Clears target before anything else, so a second call hits the null check and throws instead of
   * touching a released activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    CallSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's hold on the view tree; any activity code that reads
    // these fields after unbind gets null.
    target.switchCloseCall = null;
    target.layoutVoicePrice = null;
    target.tvVoicePrice = null;
    target.layout_call_close = null;
    target.switchVoiceMatch = null;
    target.layout_voice_match = null;
    target.tvChatCallStatus = null;
    target.tvSquareCallStatus = null;
    target.beautySettingTv = null;
    target.videoChatStatusTv = null;
    target.videoChatSwitch = null;
    target.videoOrderStatusTv = null;
    target.videoOrderSwitch = null;
    target.videoAvatarStatusTv = null;
    target.videoAvatarSwitch = null;
    target.layoutVideoPrice = null;
    target.videoPriceTv = null;
    target.videoChatLayout = null;
    target.videoOrderLayout = null;
    target.videoAvatarLayout = null;
    target.gameChatLayout = null;
    target.gameChatStatusTv = null;
    target.gameChatSwitch = null;
    target.gameMatchLayout = null;
    target.gameMatchStatusTv = null;
    target.gameMatchSwitch = null;

    // Each anonymous listener captures target, so removing the listeners keeps a view that
    // outlives the binding from holding the activity reachable.
    voicePriceView.setOnClickListener(null);
    voicePriceView = null;
    beautySettingView.setOnClickListener(null);
    beautySettingView = null;
    videoPriceView.setOnClickListener(null);
    videoPriceView = null;
  }
}
