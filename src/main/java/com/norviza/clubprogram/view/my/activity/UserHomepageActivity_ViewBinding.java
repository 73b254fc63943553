/*
 * Connects the user homepage activity's view fields to the views of an inflated layout, and later
 * disconnects them. The constructor looks up each view by resource id inside the given source view
 * and writes the result straight into the activity, so those fields must be reachable from this
 * package. The unbind method nulls every field it set, in the same order, and drops the activity,
 * so it can succeed only once per binding instance. The constructor must run before the activity
 * touches any of these fields, and unbind only after it stops using them.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.honey.online.R;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.MultiSampleVideo;
import com.norviza.clubprogram.widget.NoScrollViewPager;
import com.norviza.clubprogram.widget.RemovableView;
import com.yj.videoshow.utils.SquareImageView;

/**
 * Implements Butter Knife's Unbinder, so the owner releases all of these view references with a
 * single unbind call.
 */
public class UserHomepageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; a null value afterwards means the
   * bindings are already gone.
   */
  private UserHomepageActivity target;

  /**
   * Runs on the main thread because it reads the view hierarchy. If any id is absent, or the view
   * found is not of the requested class, the lookup throws an IllegalStateException that names the
   * field from the description string. Binding stops at that point, and the fields after it stay
   * unset.
   */
  @UiThread
  public UserHomepageActivity_ViewBinding(UserHomepageActivity target, View source) {
    this.target = target;

    // The description string such as "field 'llFragment'" only feeds the error message. The id and
    // the class decide what gets bound, so renaming a layout id or changing a view's type in XML
    // needs a matching change here.
    target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", RelativeLayout.class);
    // SquareImageView comes from an outside utility package. The view under iv_avatar must be that
    // class or a subclass, or the typed lookup fails.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", SquareImageView.class);
    target.layoutRecordIntro = Utils.findRequiredViewAsType(source, R.id.layout_record_intro, "field 'layoutRecordIntro'", LinearLayout.class);
    // The snake_case name is used as the activity declares it. The string must match the field
    // only to make errors readable; binding does not depend on it.
    target.iv_voice_control_out = Utils.findRequiredViewAsType(source, R.id.iv_voice_control_out, "field 'iv_voice_control_out'", ImageView.class);
    // The anim_play_voice view has to be a LottieAnimationView, so the activity can use it as that
    // type without casting.
    target.animPlayVoice = Utils.findRequiredViewAsType(source, R.id.anim_play_voice, "field 'animPlayVoice'", LottieAnimationView.class);
    target.tvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'tvRecordTime'", TextView.class);
    target.layoutRecord = Utils.findRequiredViewAsType(source, R.id.layout_record, "field 'layoutRecord'", FrameLayout.class);
    // The nickname view is the project's GradientTextView. A plain TextView in the layout would
    // fail the type check here.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", GradientTextView.class);
    target.layoutUserCharm = Utils.findRequiredViewAsType(source, R.id.layout_user_charm, "field 'layoutUserCharm'", FrameLayout.class);
    target.layoutUserVip = Utils.findRequiredViewAsType(source, R.id.layout_user_vip, "field 'layoutUserVip'", FrameLayout.class);
    target.ivVipNew = Utils.findRequiredViewAsType(source, R.id.iv_vip_new, "field 'ivVipNew'", ImageView.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.llOnlineStatusContainer = Utils.findRequiredViewAsType(source, R.id.ll_online_status_container, "field 'llOnlineStatusContainer'", LinearLayout.class);
    target.tvUserUnionCode = Utils.findRequiredViewAsType(source, R.id.tv_user_union_code, "field 'tvUserUnionCode'", TextView.class);
    target.layoutUnionCode = Utils.findRequiredViewAsType(source, R.id.layout_union_code, "field 'layoutUnionCode'", LinearLayout.class);
    target.tvLocationOut = Utils.findRequiredViewAsType(source, R.id.tv_location_out, "field 'tvLocationOut'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvCharm = Utils.findRequiredViewAsType(source, R.id.tv_charm, "field 'tvCharm'", TextView.class);
    target.tvRich = Utils.findRequiredViewAsType(source, R.id.tv_rich, "field 'tvRich'", TextView.class);
    target.tvVideoDynamic = Utils.findRequiredViewAsType(source, R.id.tv_video_dynamic, "field 'tvVideoDynamic'", TextView.class);
    target.tvDynamic1 = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_1, "field 'tvDynamic1'", TextView.class);
    // The field name and the id differ here: tvTabSkill is bound to R.id.tv_skill, so look for
    // tv_skill in the layout when changing this tab.
    target.tvTabSkill = Utils.findRequiredViewAsType(source, R.id.tv_skill, "field 'tvTabSkill'", TextView.class);
    // The pager is bound as the project's NoScrollViewPager, so the activity can call that class's
    // own methods rather than only those of a stock pager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
    target.tvBack = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tvBack'", TextView.class);
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvCompile = Utils.findRequiredViewAsType(source, R.id.tv_compile, "field 'tvCompile'", TextView.class);
    target.userTitleContainer = Utils.findRequiredViewAsType(source, R.id.user_title_container, "field 'userTitleContainer'", RelativeLayout.class);
    target.llTabScroll = Utils.findRequiredViewAsType(source, R.id.ll_tab_scroll, "field 'llTabScroll'", LinearLayout.class);
    target.llDetail = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'llDetail'", LinearLayout.class);
    target.tvUserRemark = Utils.findRequiredViewAsType(source, R.id.tv_user_remark, "field 'tvUserRemark'", TextView.class);
    target.ivInteract = Utils.findRequiredViewAsType(source, R.id.iv_interact, "field 'ivInteract'", ImageView.class);
    target.btnBoyChat = Utils.findRequiredViewAsType(source, R.id.btn_boy_chat, "field 'btnBoyChat'", FrameLayout.class);
    target.btnGirlChat = Utils.findRequiredViewAsType(source, R.id.btn_girl_chat, "field 'btnGirlChat'", FrameLayout.class);
    target.btnPhone = Utils.findRequiredViewAsType(source, R.id.btn_phone, "field 'btnPhone'", FrameLayout.class);
    target.btnVideo = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'btnVideo'", FrameLayout.class);
    target.llInteract = Utils.findRequiredViewAsType(source, R.id.ll_interact, "field 'llInteract'", LinearLayout.class);
    // The app bar is bound with its material type, so the activity can call AppBarLayout methods
    // on it without casting.
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.layout_charm_rich = Utils.findRequiredViewAsType(source, R.id.layout_charm_rich, "field 'layout_charm_rich'", LinearLayout.class);
    target.layoutAuth = Utils.findRequiredViewAsType(source, R.id.layout_auth, "field 'layoutAuth'", LinearLayout.class);
    // The id has a tv_ prefix, but the lookup demands an ImageView, so the view under tv_card_auth
    // must be an ImageView. The same holds for tv_voice_auth on the next line.
    target.imgCardAuth = Utils.findRequiredViewAsType(source, R.id.tv_card_auth, "field 'imgCardAuth'", ImageView.class);
    target.imgVoiceAuth = Utils.findRequiredViewAsType(source, R.id.tv_voice_auth, "field 'imgVoiceAuth'", ImageView.class);
    target.tvAuthTitle = Utils.findRequiredViewAsType(source, R.id.tv_auth_title, "field 'tvAuthTitle'", TextView.class);
    target.voiceTalentImg = Utils.findRequiredViewAsType(source, R.id.iv_voice_talent, "field 'voiceTalentImg'", ImageView.class);
    target.videoGirlImg = Utils.findRequiredViewAsType(source, R.id.iv_video_girl, "field 'videoGirlImg'", ImageView.class);
    // Dividers are bound with findRequiredView, which only checks that the id exists and returns a
    // plain View. Any view type in the layout is accepted.
    target.authDividerView = Utils.findRequiredView(source, R.id.divider_user_auth, "field 'authDividerView'");
    target.giftWallDividerView = Utils.findRequiredView(source, R.id.divider_gift_wall, "field 'giftWallDividerView'");
    target.viewAccosts = Utils.findRequiredViewAsType(source, R.id.view_accosts, "field 'viewAccosts'", FrameLayout.class);
    target.viewBlockInfo = Utils.findRequiredViewAsType(source, R.id.view_block_info, "field 'viewBlockInfo'", LinearLayout.class);
    // These are the parts of the floating video window: the RemovableView container, the
    // MultiSampleVideo player and the close image. Each is a required lookup, so all of them must
    // exist in the layout even when they are hidden.
    target.floatVideoView = Utils.findRequiredViewAsType(source, R.id.view_float_video, "field 'floatVideoView'", RemovableView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_item_player, "field 'videoPlayer'", MultiSampleVideo.class);
    target.closeWindowImg = Utils.findRequiredViewAsType(source, R.id.img_close_window, "field 'closeWindowImg'", ImageView.class);
    // The gift wall container, its detail text and the four label texts are looked up one by one,
    // so each needs its own id in the layout.
    target.giftWallView = Utils.findRequiredViewAsType(source, R.id.view_gift_wall, "field 'giftWallView'", LinearLayout.class);
    target.giftDetailTV = Utils.findRequiredViewAsType(source, R.id.tv_gift_detail, "field 'giftDetailTV'", TextView.class);
    target.giftWallAllTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_all, "field 'giftWallAllTv'", TextView.class);
    target.giftWallSendTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_send, "field 'giftWallSendTv'", TextView.class);
    target.giftWallReceivedTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_received, "field 'giftWallReceivedTv'", TextView.class);
    target.giftWallRankTv = Utils.findRequiredViewAsType(source, R.id.tv_gift_wall_rank, "field 'giftWallRankTv'", TextView.class);
    // The guard section views, including both avatar images and the time label, are required like
    // the rest. A layout that lacks any of them throws here.
    target.guardEnterTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_enter, "field 'guardEnterTv'", TextView.class);
    target.guardView = Utils.findRequiredViewAsType(source, R.id.view_guard, "field 'guardView'", LinearLayout.class);
    target.userInfoLayout = Utils.findRequiredViewAsType(source, R.id.view_user_info, "field 'userInfoLayout'", LinearLayout.class);
    target.guardFemaleAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_guard_female_avatar, "field 'guardFemaleAvatarImg'", ImageView.class);
    target.guardMaleAvatarImg = Utils.findRequiredViewAsType(source, R.id.img_guard_male_avatar, "field 'guardMaleAvatarImg'", ImageView.class);
    target.guardTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_guard_time, "field 'guardTimeTv'", TextView.class);
    target.skillHelpImg = Utils.findRequiredViewAsType(source, R.id.img_skill_help, "field 'skillHelpImg'", ImageView.class);
    target.singerInfoLayout = Utils.findRequiredViewAsType(source, R.id.view_singer_info, "field 'singerInfoLayout'", LinearLayout.class);
    // This is another untyped divider lookup, like authDividerView above.
    target.singerInfoDivider = Utils.findRequiredView(source, R.id.divider_singer_info, "field 'singerInfoDivider'");
    target.houseImg = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'houseImg'", ImageView.class);
    // This is the last binding. Because the constructor aborts at the first missing view, a
    // failure on any earlier line leaves this field and the ones before it unset from the failing
    // line on.
    target.houseView = Utils.findRequiredViewAsType(source, R.id.view_house, "field 'houseView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied into a local so the field can be cleared before the views are released.
    UserHomepageActivity target = this.target;
    // A second unbind finds the target null and throws. A double release fails loudly instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the nulling below, so this binding already counts as released
    // while the fields are reset.
    this.target = null;

    // Nulling each view field drops the activity's references to the old hierarchy. Any activity
    // code that reads these fields after unbind gets null.
    target.llFragment = null;
    target.ivAvatar = null;
    target.layoutRecordIntro = null;
    target.iv_voice_control_out = null;
    target.animPlayVoice = null;
    target.tvRecordTime = null;
    target.layoutRecord = null;
    target.tvNickName = null;
    target.layoutUserCharm = null;
    target.layoutUserVip = null;
    target.ivVipNew = null;
    target.tvOnlineStatus = null;
    target.llOnlineStatusContainer = null;
    target.tvUserUnionCode = null;
    target.layoutUnionCode = null;
    target.tvLocationOut = null;
    target.tvAge = null;
    target.tvCharm = null;
    target.tvRich = null;
    target.tvVideoDynamic = null;
    target.tvDynamic1 = null;
    target.tvTabSkill = null;
    target.viewPager = null;
    target.tvBack = null;
    target.ivMore = null;
    target.tvCompile = null;
    target.userTitleContainer = null;
    target.llTabScroll = null;
    target.llDetail = null;
    target.tvUserRemark = null;
    target.ivInteract = null;
    target.btnBoyChat = null;
    target.btnGirlChat = null;
    target.btnPhone = null;
    target.btnVideo = null;
    target.llInteract = null;
    target.appbarLayout = null;
    target.layout_charm_rich = null;
    target.layoutAuth = null;
    target.imgCardAuth = null;
    target.imgVoiceAuth = null;
    target.tvAuthTitle = null;
    target.voiceTalentImg = null;
    target.videoGirlImg = null;
    target.authDividerView = null;
    target.giftWallDividerView = null;
    target.viewAccosts = null;
    target.viewBlockInfo = null;
    target.floatVideoView = null;
    target.videoPlayer = null;
    target.closeWindowImg = null;
    target.giftWallView = null;
    target.giftDetailTV = null;
    target.giftWallAllTv = null;
    target.giftWallSendTv = null;
    target.giftWallReceivedTv = null;
    target.giftWallRankTv = null;
    target.guardEnterTv = null;
    target.guardView = null;
    target.userInfoLayout = null;
    target.guardFemaleAvatarImg = null;
    target.guardMaleAvatarImg = null;
    target.guardTimeTv = null;
    target.skillHelpImg = null;
    target.singerInfoLayout = null;
    target.singerInfoDivider = null;
    target.houseImg = null;
    // This is the final field, in the same order as the constructor. Any field added to the
    // constructor needs a matching line here.
    target.houseView = null;
  }
}
