/*
 * Connects the order panel's widgets to the fields of its fragment. The constructor finds each
 * view by id in the inflated root, casts it to the field's type and assigns it, and unbind() nulls
 * the same fields. Between those calls the binding holds the fragment in target, which also stops
 * a second unbind(). The fields include Lottie animations and the program's own RoundImageView and
 * RemovableView widgets, and each must match the class declared in the layout.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.RoundImageView;

public class OrderFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only from construction until the first unbind(). unbind() checks it to refuse a
   * repeated call.
   */
  private OrderFragment target;

  /**
   * Must run on the main thread, with source being the inflated layout that holds every id below.
   * The fragment's view fields are only filled once this returns.
   */
  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    // Lookups run top to bottom, and each throws IllegalStateException on a missing id or a wrong
    // class. A layout lacking img_close_window aborts here with none of the fields set. One
    // lacking view_float_task_info fails at the last lookup with every other field already
    // assigned.
    target.closeWindowImg = Utils.findRequiredViewAsType(source, R.id.img_close_window, "field 'closeWindowImg'", ImageView.class);
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", LinearLayout.class);
    target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", FrameLayout.class);
    target.tvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'tvTodayIncome'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvBigContent = Utils.findRequiredViewAsType(source, R.id.tv_big_content, "field 'tvBigContent'", TextView.class);
    target.tvSubContent = Utils.findRequiredViewAsType(source, R.id.tv_sub_content, "field 'tvSubContent'", TextView.class);
    target.tvReplayLeft = Utils.findRequiredViewAsType(source, R.id.tv_reply_left, "field 'tvReplayLeft'", TextView.class);
    target.tvReplayRight = Utils.findRequiredViewAsType(source, R.id.tv_reply_right, "field 'tvReplayRight'", TextView.class);

    target.layoutVoiceAuth = Utils.findRequiredViewAsType(source, R.id.layout_voice_auth, "field 'layoutVoiceAuth'", LinearLayout.class);

    target.layoutCallStatus = Utils.findRequiredViewAsType(source, R.id.layout_call_status, "field 'layoutCallStatus'", LinearLayout.class);

    target.callSwitch = Utils.findRequiredViewAsType(source, R.id.switch_voice_match, "field 'callSwitch'", ImageView.class);
    // avatarImg is typed as RoundImageView, so iv_avatar in the XML must be that widget or a
    // subclass. A plain ImageView there fails the type check.
    target.avatarImg = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'avatarImg'", RoundImageView.class);
    target.callSwitchTipTv = Utils.findRequiredViewAsType(source, R.id.tv_call_switch_tip, "field 'callSwitchTipTv'", TextView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameTv'", TextView.class);
    target.vipLevelImg = Utils.findRequiredViewAsType(source, R.id.img_vip_level, "field 'vipLevelImg'", ImageView.class);
    target.callTalentImg = Utils.findRequiredViewAsType(source, R.id.img_call_talent, "field 'callTalentImg'", ImageView.class);
    target.callProcess = Utils.findRequiredViewAsType(source, R.id.progress_call, "field 'callProcess'", ProgressBar.class);
    target.maxCallMinutesTv = Utils.findRequiredViewAsType(source, R.id.tv_max_call_minutes, "field 'maxCallMinutesTv'", TextView.class);
    target.callTimeTipTv = Utils.findRequiredViewAsType(source, R.id.tv_call_time_tip, "field 'callTimeTipTv'", TextView.class);
    target.callDurationTv = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'callDurationTv'", TextView.class);

    target.voiceControlImg = Utils.findRequiredViewAsType(source, R.id.iv_voice_control, "field 'voiceControlImg'", ImageView.class);
    target.playVoiceLayout = Utils.findRequiredViewAsType(source, R.id.layout_play_voice, "field 'playVoiceLayout'", FrameLayout.class);
    // Every lookup searches the whole tree under source, not the layouts bound above, so how these
    // views nest in the XML does not affect binding. With duplicate ids, whichever match
    // findViewById returns first is the one bound.
    target.playVoiceAnim = Utils.findRequiredViewAsType(source, R.id.anim_play_voice, "field 'playVoiceAnim'", LottieAnimationView.class);
    target.voiceActionTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_action, "field 'voiceActionTv'", TextView.class);
    target.voiceFailedReason = Utils.findRequiredViewAsType(source, R.id.tv_voice_failed_reason, "field 'voiceFailedReason'", TextView.class);
    target.voiceAuthTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_auth_title, "field 'voiceAuthTitleTv'", TextView.class);
    target.voiceAuthContentTv = Utils.findRequiredViewAsType(source, R.id.tv_voice_auth_content, "field 'voiceAuthContentTv'", TextView.class);

    target.editProfileTv = Utils.findRequiredViewAsType(source, R.id.tv_edit_profile, "field 'editProfileTv'", TextView.class);

    target.callHelpImg = Utils.findRequiredViewAsType(source, R.id.img_call_help, "field 'callHelpImg'", ImageView.class);
    target.callHelpAgainImg = Utils.findRequiredViewAsType(source, R.id.img_call_help_again, "field 'callHelpAgainImg'", ImageView.class);
    target.wordOrderHelpImg = Utils.findRequiredViewAsType(source, R.id.img_word_order_help, "field 'wordOrderHelpImg'", ImageView.class);

    target.myIncomeLayout = Utils.findRequiredViewAsType(source, R.id.layout_my_income, "field 'myIncomeLayout'", FrameLayout.class);

    target.viewStarRank = Utils.findRequiredViewAsType(source, R.id.view_star_rank, "field 'viewStarRank'", FrameLayout.class);
    target.viewGirlPlayWay = Utils.findRequiredViewAsType(source, R.id.view_girl_play_way, "field 'viewGirlPlayWay'", FrameLayout.class);

    target.upTaskView = Utils.findRequiredViewAsType(source, R.id.view_up_task, "field 'upTaskView'", FrameLayout.class);

    // The level two views come in two parallel groups with distinct ids, and both groups are
    // required in the same layout.
    target.toGetLevelTwoImg = Utils.findRequiredViewAsType(source, R.id.img_to_get_level_two, "field 'toGetLevelTwoImg'", ImageView.class);
    target.usingLevelTwoView = Utils.findRequiredViewAsType(source, R.id.view_using_level_two, "field 'usingLevelTwoView'", FrameLayout.class);
    target.levelTowCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_count_down, "field 'levelTowCountDownTv'", TextView.class);
    target.toGetLevelTwoNoVoiceImg = Utils.findRequiredViewAsType(source, R.id.img_to_get_level_two_no_voice, "field 'toGetLevelTwoNoVoiceImg'", ImageView.class);
    target.usingLevelTwoNoVoiceView = Utils.findRequiredViewAsType(source, R.id.view_using_level_two_no_voice, "field 'usingLevelTwoNoVoiceView'", FrameLayout.class);
    target.levelTwoNoVoiceCountDownTv = Utils.findRequiredViewAsType(source, R.id.tv_level_two_no_voice_count_down, "field 'levelTwoNoVoiceCountDownTv'", TextView.class);

    target.orderLevelStatusImg = Utils.findRequiredViewAsType(source, R.id.img_order_level_status, "field 'orderLevelStatusImg'", ImageView.class);
    target.orderLevelLayout = Utils.findRequiredViewAsType(source, R.id.layout_order_level, "field 'orderLevelLayout'", LinearLayout.class);

    target.toGetTaskInfoImg = Utils.findRequiredViewAsType(source, R.id.img_to_get_task_info, "field 'toGetTaskInfoImg'", ImageView.class);
    // floatTaskInfoView is checked like every other field. As the last lookup, reaching the end of
    // this constructor means all 46 fields are set.
    target.floatTaskInfoView = Utils.findRequiredViewAsType(source, R.id.view_float_task_info, "field 'floatTaskInfoView'", RemovableView.class);
  }

  /**
   * CallSuper requires any override to call this method; otherwise the fragment keeps every view
   * reference below.
   */
  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    // Throws on a repeated call because the first call nulled target, so one binding supports
    // exactly one unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding releases the fragment before the fields are cleared, so afterwards it holds no
    // path to the fragment or its views.
    this.target = null;

    // Nulls the same 46 fields, in the same groups, that the constructor assigned. A field added
    // to the constructor needs a line here too, or the fragment would keep that view after
    // teardown.
    target.closeWindowImg = null;
    target.layoutTitle = null;
    target.layoutOrder = null;
    target.tvTodayIncome = null;
    target.tvOrderNum = null;
    target.tvBigContent = null;
    target.tvSubContent = null;
    target.tvReplayLeft = null;
    target.tvReplayRight = null;

    target.layoutVoiceAuth = null;

    target.layoutCallStatus = null;

    target.callSwitch = null;
    target.avatarImg = null;
    target.callSwitchTipTv = null;
    target.nameTv = null;
    target.vipLevelImg = null;
    target.callTalentImg = null;
    target.callProcess = null;
    target.maxCallMinutesTv = null;
    target.callTimeTipTv = null;
    target.callDurationTv = null;

    target.voiceControlImg = null;
    target.playVoiceLayout = null;
    target.playVoiceAnim = null;
    target.voiceActionTv = null;
    target.voiceFailedReason = null;

    target.voiceAuthTitleTv = null;
    target.voiceAuthContentTv = null;

    target.editProfileTv = null;

    target.callHelpImg = null;
    target.callHelpAgainImg = null;
    target.wordOrderHelpImg = null;

    target.myIncomeLayout = null;

    target.viewStarRank = null;
    target.viewGirlPlayWay = null;

    target.upTaskView = null;

    target.toGetLevelTwoImg = null;
    target.usingLevelTwoView = null;
    target.levelTowCountDownTv = null;

    target.toGetLevelTwoNoVoiceImg = null;
    target.usingLevelTwoNoVoiceView = null;
    target.levelTwoNoVoiceCountDownTv = null;

    target.orderLevelStatusImg = null;
    target.orderLevelLayout = null;

    target.toGetTaskInfoImg = null;
    // Last field cleared. From here the fragment's view fields stay null until a new binding is
    // constructed against a fresh view.
    target.floatTaskInfoView = null;

  }
}
