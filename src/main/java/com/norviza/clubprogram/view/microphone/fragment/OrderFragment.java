/*
 * Drives the order screen: it offers one incoming chat order at a time with reply counters, a
 * voice-call status or voice-authentication card, a level-up card countdown, a floating task
 * window, today's income and a voice-intro player. Order data flows from the presenter into
 * onChatOrdersLoaded, then through updateOrderState and updateOrderCountText to updateOrderPanel.
 * All of these share the orderState field: 1 for no order, 2 for an order on offer and 3 for no
 * replies left. Remaining reply counts and profile flags are re-read from the application-wide
 * user data on each refresh. EventBus events and lifecycle callbacks start most refreshes.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.TaskDtoListBean;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.LimitedBenefitDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.SummonReplyDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.VoiceOrderReplyDialogFragment;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.activity.MyIncomeActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;
import com.norviza.clubprogram.widget.RemovableView;
import com.norviza.clubprogram.widget.RoundImageView;
import com.norviza.clubprogram.widget.dialog.LevelUpExDialogFragment;

import java.util.Formatter;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import event.LevelUpCardExpiredEvent;
import event.OpenChatEvent;
import event.OpenDynamicEvent;
import event.OrderRefreshEvent;
import event.PageRefreshEvent;
import com.norviza.clubprogram.event.RechargeEvent;
import app.message.SkillUpdateEvent;
import event.TaskUpdateEvent;
import event.VoicePlayEvent;

import app.dialog.CallSquareRuleDialog;
import app.dialog.OrderLevelHelpDialog;
import app.dialog.PubHelpDialog;
import app.dialog.VoiceOrderHelpDialog;
import app.dialog.WordOrderDialog;

import com.app.hubert.guide.model.HighlightOptions;

import app.order.presenter.OrderPresenter;
import app.order.presenter.OrderView;

import app.util.ImageLoader;
import app.util.PreferencesHelper;
import app.util.TextLengthUtils;
import app.util.TimeUtils;
import app.util.ClubUtil;
import app.util.VideoCacheFactory;

import app.chat.ChatMessageHandler;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the presenter's view callbacks: loaded orders, task info, income, reply results and
 * errors all come back through the overridden OrderView methods below.
 */
public class OrderFragment extends BaseMvpFragment<OrderPresenter> implements OrderView {

  /**
   * Fields from here down are ButterKnife-bound views of fragment_order; the listeners and refresh
   * methods assume they are bound before they run.
   */
  @BindView(R.id.layout_my_income) FrameLayout myIncomeLayout;
  @BindView(R.id.tv_edit_profile) TextView editProfileTv;
  @BindView(R.id.iv_avatar) RoundImageView avatarImg;
  @BindView(R.id.tv_name) TextView nameTv;
  @BindView(R.id.img_vip_level) ImageView vipLevelImg;
  @BindView(R.id.switch_voice_match) ImageView callSwitch;
  @BindView(R.id.tv_call_time_tip) TextView callTimeTipTv;
  @BindView(R.id.progress_call) ProgressBar callProcess;
  @BindView(R.id.tv_max_call_minutes) TextView maxCallMinutesTv;
  @BindView(R.id.img_close_window) ImageView closeWindowImg;
  @BindView(R.id.view_up_task) FrameLayout upTaskView;
  @BindView(R.id.layout_order_level) LinearLayout orderLevelLayout;
  @BindView(R.id.view_float_task_info) RemovableView floatTaskInfoView;
  @BindView(R.id.img_to_get_task_info) ImageView toGetTaskInfoImg;
  @BindView(R.id.view_star_rank) FrameLayout viewStarRank;
  @BindView(R.id.view_girl_play_way) FrameLayout viewGirlPlayWay;
  @BindView(R.id.tv_voice_action) TextView voiceActionTv;
  @BindView(R.id.img_word_order_help) ImageView wordOrderHelpImg;
  @BindView(R.id.layout_title) LinearLayout layoutTitle;
  @BindView(R.id.img_order_level_status) ImageView orderLevelStatusImg;
  @BindView(R.id.tv_voice_auth_title) TextView voiceAuthTitleTv;
  @BindView(R.id.tv_voice_auth_content) TextView voiceAuthContentTv;
  @BindView(R.id.img_to_get_level_two_no_voice) ImageView toGetLevelTwoNoVoiceImg;
  @BindView(R.id.tv_level_two_no_voice_count_down) TextView levelTwoNoVoiceCountDownTv;
  @BindView(R.id.img_to_get_level_two) ImageView toGetLevelTwoImg;
  @BindView(R.id.tv_level_two_count_down) TextView levelTowCountDownTv;
  @BindView(R.id.layout_call_status) LinearLayout layoutCallStatus;
  @BindView(R.id.layout_voice_auth) LinearLayout layoutVoiceAuth;
  @BindView(R.id.img_call_help_again) ImageView callHelpAgainImg;
  @BindView(R.id.img_call_help) ImageView callHelpImg;
  @BindView(R.id.tv_call_switch_tip) TextView callSwitchTipTv;
  @BindView(R.id.view_using_level_two_no_voice) FrameLayout usingLevelTwoNoVoiceView;
  @BindView(R.id.view_using_level_two) FrameLayout usingLevelTwoView;
  @BindView(R.id.img_call_talent) ImageView callTalentImg;
  @BindView(R.id.tv_voice_failed_reason) TextView voiceFailedReason;
  @BindView(R.id.layout_play_voice) FrameLayout playVoiceLayout;
  @BindView(R.id.anim_play_voice) LottieAnimationView playVoiceAnim;
  @BindView(R.id.iv_voice_control) ImageView voiceControlImg;
  @BindView(R.id.tv_duration) TextView callDurationTv;

  @BindView(R.id.layout_order) FrameLayout layoutOrder;
  @BindView(R.id.tv_order_num) TextView tvOrderNum;
  @BindView(R.id.tv_reply_left) TextView tvReplayLeft;
  @BindView(R.id.tv_reply_right) TextView tvReplayRight;
  @BindView(R.id.tv_big_content) TextView tvBigContent;
  @BindView(R.id.tv_sub_content) TextView tvSubContent;
  @BindView(R.id.tv_today_income) TextView tvTodayIncome;
  /**
   * Replaced by a fresh Timer each time the level-up countdown starts, because a cancelled
   * java.util.Timer cannot schedule again.
   */
  Timer timer = new Timer();

  /**
   * Holds the last task info that actually had a task; a null answer hides the float but leaves
   * this field as it was, and hasActiveTask reads it.
   */
  private TaskDtoBean taskDto;
  /**
   * The order on offer: the first item of the last loaded list, cleared when the list is empty or
   * when a reply dialog closes.
   */
  private ChatOrderBean chatOrder;
  //1无订单 2有可接订单 3接单次数用完
  private int orderState = 1;
  /**
   * Re-read from the application on most refreshes; it may still be null before the first load, so
   * readers guard or reload it.
   */
  private UserData userData;

  private Controller guideController;
  /**
   * Tied to the current player for one playback; playVoiceIntro makes a new one per play and
   * onVoicePlayStopped releases it.
   */
  private AudioSensorBinder audioSensor;
  /**
   * Created lazily on the first play and reused afterwards through reset(), until onDestroy
   * releases it.
   */
  private MediaPlayer mediaPlayer;

  /**
   * Keeps a second countdown task from being scheduled while one is already ticking.
   */
  private boolean countdownRunning = false;
  private boolean showGuide = false;
  //0未认证 1审核中 2审核失败 3已认证 4需重新录制
  private int voiceAuthState = 0;
  /**
   * Set by an order push so the empty-order panel can say the order was taken by someone else;
   * updateOrderState clears it after the panel is drawn.
   */
  private boolean orderGrabbed = false;
  /**
   * Once the user closes the task float it stays closed for this fragment's life: every later
   * loadTask call is skipped, so the float never reappears.
   */
  private boolean floatClosed = false;

  public OrderFragment() {}

  /**
   * Used when the page should open with the play-way guide overlay; initListeners reads the flag.
   */
  public OrderFragment(boolean showGuide) {
    this.showGuide = showGuide;
  }

  /**
   * Base-class refresh hook: reloads orders without a spinner and asks for today's income again.
   */
  @Override
  protected void refreshOrderPage() {
    loadOrders(false);
    presenter.refreshIncome();
  }

  /**
   * Decides locally whether orders are worth fetching. With no reply of any kind left, it sets
   * state 3 and skips the request; otherwise it asks the presenter for chat orders, optionally
   * behind a spinner.
   */
  private void loadOrders(boolean showProcess){
    userData = MyApplication.getInstance().getAllUserData();
    if (userData == null) return;
    // For example counts 0/0/0 give state 3 and no request, while 0/0/1 still loads orders, since
    // voice orders can be replied to.
    if (userData.getTodayRemainReplyChatOrderCount() == 0
        &&userData.getTodayRemainReplyPubOrderCount() == 0
        &&userData.getTodayRemainReplyVoiceOrderCount() == 0){
      orderState = 3;
      updateOrderPanel();
    }else {
      if (showProcess) showProgress("");
      presenter.loadChatOrders();
    }
    // Runs in both branches so the counter label is current even when no request was sent.
    updateOrderCountText();
    if (!floatClosed) {
      presenter.loadTask(0);
    }
  }

  /**
   * True when the parent task or any sub-task has status 2; the float shows its icon only then. A
   * missing task or sub-task list counts as false.
   */
  private boolean hasActiveTask() {
    if (taskDto == null || taskDto.getTaskInfo() == null) {
      return false;
    }
    //任务信息或任一子任务状态为2时返回true
    if (taskDto.getTaskInfo().getTaskStatus() == 2L) {
      return true;
    }
    if (taskDto.getTaskDtoList() == null) {
      return false;
    }
    for (TaskDtoListBean taskDtoList : taskDto.getTaskDtoList()) {
      if (taskDtoList.getTaskStatus() == 2L) {
        return true;
      }
    }
    return false;
  }

  /**
   * The left button's action in state 2; it asks the presenter to delete the offered order by id.
   */
  private void cancelChatOrder() {
    if (chatOrder == null) return;
    presenter.deleteItem(chatOrder.getChatOrderId());
  }

  /**
   * Plays the user's own voice intro through the video cache's proxy URL. A fresh player plays at
   * once; a playing one is stopped and restarted after 500 ms; an idle one is reset and replayed.
   */
  private void playVoiceIntro() {
    String voiceUrl = userData.getUserInfo().getVoiceIntroduce();
    //通过缓存获取播放地址
    Uri uri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(voiceUrl));
    // reset() is needed before setDataSource on a used MediaPlayer, because setDataSource is only
    // valid in the idle state.
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
      playVoice(uri);
    }else if (mediaPlayer.isPlaying()){
      // The delayed restart runs after the line that creates the new sensor below, so playVoice
      // then resets that new sensor.
      mediaPlayer.stop();
      onVoicePlayStopped();
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          mediaPlayer.reset();
          playVoice(uri);
        }
      }, 500);
    }else {
      // The old sensor is released before playback, so playVoice sees null here and skips its
      // sensor reset.
      if (audioSensor != null) {
        audioSensor.release();
        audioSensor = null;
      }
      mediaPlayer.reset();
      playVoice(uri);
    }
    // Runs in every branch, so each call binds a new sensor to the same player; onVoicePlayStopped
    // and onDestroy release it.
    audioSensor = new AudioSensorBinder((AppCompatActivity) activity,mediaPlayer);
  }

  /**
   * 刷新订单
   */
  private void refreshOrders() {
    // Same as loadOrders but with the spinner, for the left button in state 1.
    loadOrders(true);
  }

  /**
   * Posted to the UI thread because the presenter and the push handler can call it. It chooses
   * which counter to show from the offered order's type, then redraws the panel.
   */
  private void updateOrderCountText() {
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        userData = MyApplication.getInstance().getAllUserData();
        int residue = userData.getTodayRemainReplyChatOrderCount();
        int residue2 = userData.getTodayRemainReplyPubOrderCount();
        int residue3 = userData.getTodayRemainReplyVoiceOrderCount();

        // Type 1 orders show the pub counter and type 2 show the voice counter; any other case
        // shows the text counter. For example, state 2 with a type 2 order and 3 voice replies
        // left shows 3.
        if (orderState == 2 && chatOrder != null && chatOrder.getType() == 1) {
          tvOrderNum.setText(ClubUtil.fromHtmlCompat(String.format("小酒馆接单：<font color=\"#FFDB5B\">"
              + "%d次</font>", residue2)));
        }else if (orderState == 2 && chatOrder != null && chatOrder.getType() == 2) {
          tvOrderNum.setText(ClubUtil.fromHtmlCompat(String.format("语音接单：<font color=\"#FFDB5B\">"
              + "%d次</font>", residue3)));
        }else if (residue <= 0){
          // A zero or negative text count is shown as the literal 0.
          tvOrderNum.setText(ClubUtil.fromHtmlCompat(String.format("文字接单：<font color=\"#FFDB5B\">"
              + "%s次</font>", "0")));
        }else {
          tvOrderNum.setText(ClubUtil.fromHtmlCompat(String.format("文字接单：<font color=\"#FFDB5B\">"
              + "%d次</font>", residue)));
        }
        // Forces state 3 when all three counters are zero, even if an order was on offer, so
        // updateOrderPanel switches to the reset-time message.
        if (residue == 0 && residue2 == 0 && residue3 == 0) orderState = 3;
        updateOrderPanel();
      }
    });
  }

  /**
   * Picks between the voice-auth card and the call-status card and sets voiceAuthState: 3 when
   * voice and matching are both open, 4 when voice is open but matching is off, and otherwise a
   * state taken from the skill-check status.
   */
  private void refreshCallStatus(){
    userData = MyApplication.getInstance().getAllUserData();
    if (userData == null) return;
    SkillStatus skillCheck = userData.getSkillCheck();
    if (userData.getUserInfo().getIsVoiceOpen() == 1) {
      //已开启语音接单
      if (userData.getUserInfo().getIsVoiceMatchOpen() == 1){
        //已成功认证，去展示已认证UI
        voiceAuthState = 3;
        // Authenticated: the auth card is hidden and the profile, level and call-time card is
        // filled in.
        layoutVoiceAuth.setVisibility(View.GONE);
        layoutCallStatus.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(avatarImg, userData.getUserInfo().getAvatar());
        nameTv.setText(userData.getUserInfo().getNickname());

        //加载等级图标
        ImageLoader.loadResource(vipLevelImg, ClubUtil.getCharmLevelIcon(userData.getUserInfo().getCharmLevel()));

        //是否是连麦达人
        if (userData.getUserInfo().getIsVoiceChampion() == 1) {
          // The talent badge uses its enabled or disabled icon according to the voice-champion
          // flag.
          ImageLoader.loadResource(callTalentImg, R.mipmap.icon_call_talent_enable);
        }else {
          ImageLoader.loadResource(callTalentImg, R.mipmap.icon_call_talent_disable);
        }
        //获取语音接单100%的条件
        int maxTime = MyApplication.getInstance().getVersionData().getVoiceChampionMinutes();
        // The daily minutes needed for the champion badge come from the app's version data and
        // mark the full end of the progress bar.
        maxCallMinutesTv.setText(String.valueOf(maxTime));
        //今日连麦时长
        int todayTime = userData.getUserInfo().getTodayVoiceOrderMinutes();
        // Integer percentage of today's call minutes against that target; for example 30 of 120
        // minutes gives 25.
        int todayTimeProcess = (todayTime*100/maxTime);
        callProcess.setProgress(todayTimeProcess);
        callTimeTipTv.setText("今日连麦时长："+todayTime+"分钟");
        //展示语音时长
        Uri uri = Uri.parse(userData.getUserInfo().getVoiceIntroduce());
        // The clip length is read from the duration query parameter of the voice intro URL and
        // shown with a double-prime suffix.
        String voiceLengthStr = uri.getQueryParameter("duration");
        callDurationTv.setText(String.format("%s''", voiceLengthStr));

        //展示语音皮肤
        if (TextLengthUtils.isBlankText(userData.getUserInfo().getVoiceMsgSkin())){
          // A blank voice skin uses the default animation; any skin uses the female animation.
          playVoiceAnim.setAnimation("voicenew.json");
        }else {
          playVoiceAnim.setAnimation("voice_anim_female.json");
        }
        //语音接单是否开启
        if (userData.getUserInfo().getIsAvmi() == 1){
          // The switch icon and tip mirror the stored isAvmi flag; the click listener flips them
          // before the server answers.
          callSwitchTipTv.setText("连麦接单已开启");
          callSwitch.setImageResource(R.mipmap.icon_switch_on);
        }else {
          callSwitchTipTv.setText("连麦接单已关闭");
          callSwitch.setImageResource(R.mipmap.icon_switch_off);
        }
      }else {
        //语音作废
        layoutVoiceAuth.setVisibility(View.VISIBLE);
        // Voice open but matching off: state 4 shows a re-record button with a content-violation
        // message.
        layoutCallStatus.setVisibility(View.GONE);
        voiceAuthState = 4;
        voiceActionTv.setText("重新录制");
        voiceActionTv.setTextColor(getResources().getColor(R.color.white));
        voiceActionTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_bg);
        voiceFailedReason.setVisibility(View.GONE);
        voiceAuthTitleTv.setText("语音展示修改");
        voiceAuthContentTv.setText("语音展示内容违规，请重新录制");
      }
    }else {
      //未开启语音接单
      voiceAuthTitleTv.setText("语音认证");
      // The title and content texts are set before the switch, so status 3 keeps them but leaves
      // the rest of the card as it was.
      voiceAuthContentTv.setText("通过语音认证即可解锁心动连麦接单功能赚取收益");
      //1审核失败 2审核中 3不处理 其余为未认证
      int state = skillCheck.getSkillCheckStatus();
      // Status 0 and unknown values give state 0; status 1 gives state 2 (failed); status 2 gives
      // state 1 (in review); status 3 leaves voiceAuthState unchanged.
      switch (state){
        case 0:
        default:
          voiceAuthState = 0;
          layoutVoiceAuth.setVisibility(View.VISIBLE);
          layoutCallStatus.setVisibility(View.GONE);
          voiceActionTv.setText("去认证");
          voiceFailedReason.setVisibility(View.GONE);
          voiceActionTv.setTextColor(getResources().getColor(R.color.white));
          voiceActionTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_bg);
          break;
        case 1:
          voiceAuthState = 2;
          layoutVoiceAuth.setVisibility(View.VISIBLE);
          layoutCallStatus.setVisibility(View.GONE);

          voiceActionTv.setText("去认证");
          voiceActionTv.setTextColor(getResources().getColor(R.color.white));
          voiceActionTv.setBackgroundResource(R.drawable.pink_sure_gradient_shape_bg);

          // The failure reason is stored in preferences under the user id followed by
          // voice_reason; it is shown only when that string is non-empty.
          if (TextUtils.isEmpty(PreferencesHelper.getString(MyApplication.getInstance().getUserInfo()
              .getUserId()+"voice_reason"))) {
            voiceFailedReason.setVisibility(View.GONE);
          }else {
            voiceFailedReason.setVisibility(View.VISIBLE);
            voiceFailedReason.setText(PreferencesHelper.getString(MyApplication.getInstance().getUserInfo()
                .getUserId()+"voice_reason"));
          }
          break;
        case 2:
          voiceAuthState = 1;
          voiceActionTv.setText("审核中");
          layoutVoiceAuth.setVisibility(View.VISIBLE);
          layoutCallStatus.setVisibility(View.GONE);
          voiceFailedReason.setVisibility(View.GONE);
          // In review, the button is dimmed to 30% alpha; the click listener ignores state 1.
          voiceActionTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
          voiceActionTv.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
          break;
        case 3:
          break;
      }
    }
  }

  /**
   * Right button in state 2. The spinner stays up until onOrderReplied or onRequestError, and both
   * of them dismiss it.
   */
  private void acceptChatOrder() {
    if (chatOrder == null) return;
    showProgress("");
    presenter.grabOrder(chatOrder);
  }

  /**
   * With an order present it moves to state 2 and lets updateOrderCountText redraw; otherwise
   * state 1 is drawn directly. In that case the grabbed flag is still set while drawing, so the
   * panel can say the order was taken, and it is cleared afterwards.
   */
  private void updateOrderState() {
    if (chatOrder != null) {
      orderState = 2;
      //有可接单刷新接单次数
      updateOrderCountText();
    }else {
      orderState = 1;
      updateOrderPanel();
    }
    orderGrabbed = false;
  }

  private void showGuideOverlay() {
    // Clicking the highlighted area removes the guide, which triggers onRemoved below.
    HighlightOptions component = new HighlightOptions.Builder()
        .setOnClickListener(new OnClickListener() {
          @Override public void onClick(View v) {
            if (guideController != null) guideController.remove();
          }
        })
        .build();
    // Removing the guide clears showGuide and opens the same play-way page as viewGirlPlayWay.
    guideController = NewbieGuide.with(this)
        .setLabel("guide1")
        .alwaysShow(true)
        .setOnGuideChangedListener(new OnGuideChangedListener() {
          // alwaysShow(true) shows the guide on every call, not just once per label.
          @Override public void onRemoved(Controller controller) {
            showGuide = false;
            WebviewActivity.start(getActivity(), "https://app.example/background/girl-tour.html");
          }
          @Override public void onShowed(Controller controller) {
          }
        })
        .addGuidePage(GuidePage.newInstance().addHighLightWithOptions(viewGirlPlayWay,component)
            .setLayoutRes(R.layout.view_guide_simple))
        .build();
    // Shown only when the constructor flag asked for it; onRemoved clears that flag.
    guideController.show();
  }

  /**
   * The UI is reset before the player stops; a player that is not playing is left as it is.
   */
  private void stopVoicePlayback() {
    if (mediaPlayer != null && mediaPlayer.isPlaying()){
      onVoicePlayStopped();
      mediaPlayer.stop();
    }
  }

  /**
   * Ticks once a second from the timer on the UI thread. It stops the timer when the card is no
   * longer active (status 2), and on expiry sets status 3 and posts LevelUpCardExpiredEvent, which
   * this fragment's own handler uses to hide the card views.
   */
  private void updateLevelUpCountdown() {
    if (MyApplication.getInstance().getExtInfo() == null) return;
    //状态，0不显示， 1未激活, 2已激活 3已失效
    if (MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() != 2){
      if (countdownRunning){
        countdownRunning = false;
        timer.cancel();
      }
      return;
    }
    long time2 = MyApplication.getInstance().getExtInfo().getLevelUpCardExpiredAt() - System.currentTimeMillis();
    if (time2 <= 0){
      MyApplication.getInstance().getExtInfo().setLevelUpCardStatus(3);
      EventBus.getDefault().post(new LevelUpCardExpiredEvent());
      return;
    }
    // For example 3,725,000 ms left gives 3725 s, which is 1 h 2 min 5 s and shows as 01:02:05;
    // hours are not capped at 24.
    long seconds = time2/1000;
    long second = seconds%60;
    long minute = seconds/60%60;
    long hour = seconds/3600;
    // Skips the update when the view field is null; both labels are written only after this check.
    if (levelTwoNoVoiceCountDownTv == null) return;
    levelTwoNoVoiceCountDownTv.setText(new Formatter().format("%02d:%02d:%02d", hour, minute, second).
        toString());
    levelTowCountDownTv.setText(new Formatter().format("%02d:%02d:%02d", hour, minute, second).
        toString());
  }

  /**
   * Draws the order card for orderState. States 1 and 3 offer refresh or moments plus a chat-up
   * action; state 2 offers next or reply and shows the topic. Any other value changes nothing.
   */
  private void updateOrderPanel(){
    if (orderState == 1){//待接单
      layoutOrder.setBackgroundResource(R.drawable.shape_gradient_order_bg);
      tvReplayLeft.setText("刷新");
      tvReplayRight.setText("搭讪");
      tvBigContent.setText(orderGrabbed
          ? "「来晚了，单子被抢走啦~」" : "「当前暂无召唤单」");
      tvSubContent.setText("主动搭讪他吧，开始一段新故事~");
      tvSubContent.setVisibility(View.VISIBLE);
      tvBigContent.setTextSize(22f);
    }else if(orderState == 3){//接单次数为0
      // State 3 reuses the plain background and points to the daily reset, with the chat-up action
      // still offered.
      layoutOrder.setBackgroundResource(R.drawable.shape_gradient_order_bg);
      tvReplayLeft.setText("动态");
      tvReplayRight.setText("搭讪");
      tvBigContent.setText("「接单次数将于每日6点重置」");
      tvSubContent.setText("主动搭讪他吧，开始一段新故事~");
      tvBigContent.setTextSize(22f);
      tvSubContent.setVisibility(View.VISIBLE);
    }else if (orderState == 2){
      // State 2 reads chatOrder directly, so callers set it before moving to state 2; type 1
      // orders get the pub background.
      if (chatOrder.getType() == 1) {
        layoutOrder.setBackgroundResource(R.drawable.shape_gradient_pub_order_bg);
      }else {
        layoutOrder.setBackgroundResource(R.drawable.shape_gradient_order_bg);
      }
      //可接单
      tvReplayLeft.setText("下一条");
      tvReplayRight.setText("接单");
      tvBigContent.setText(chatOrder.getChatTopicName());
      // The text size comes from the bare topic length (35 characters or more gives 16sp,
      // otherwise 22sp); the shown text then gets the prefix on the next line.
      if (chatOrder.getChatTopicName().length() >= 35){
        tvBigContent.setTextSize(16f);
      }else {
        tvBigContent.setTextSize(22f);
      }
      tvBigContent.setText("他："+chatOrder.getChatTopicName());
      tvSubContent.setVisibility(View.GONE);
    }
  }

  @Override public void onChatOrdersLoaded(List<ChatOrderBean> dataList) {
    // Only the first order in the list is offered; the rest are dropped until the next load.
    dismissProgress();
    if (dataList.size() != 0){
      chatOrder = dataList.get(0);
    }else {
      // An empty list clears both the state and the order so the buttons fall back to refresh and
      // chat-up.
      orderState = 1;//没有订单
      chatOrder = null;
    }
    updateOrderState();
  }

  /**
   * Lets the presenter clear the grabbed flag without going through a reload.
   */
  @Override public void resetOrderGrabbed() {
    orderGrabbed = false;
  }

  @Override protected void initListeners() {
    super.initListeners();
    // Registered here and unregistered in onDestroy; the direct call below reuses the event
    // handler to draw the card views for the card state already held.
    EventBus.getDefault().register(this);
    // the level-up card as the app holds it when the panel opens; later changes come as the event
    onEvent(new LevelUpCardExpiredEvent());
    // Pushes the title bar below the status bar: its top margin is the status-bar height and its
    // height is the 44dp dimension.
    int top = ClubUtil.getStatusBarHeight(activity);
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        getResources().getDimensionPixelOffset(R.dimen.dimen_44));
    lp.setMargins(0, top, 0, 0);
    layoutTitle.setLayoutParams(lp);

    tvReplayLeft.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // The left button reads orderState at click time: state 1 refreshes, state 3 opens moments
        // and state 2 skips to the next order.
        if (orderState == 1){
          refreshOrders();
        }else if (orderState == 3){
          //去动态
          EventBus.getDefault().post(new OpenDynamicEvent());
        }else if (orderState == 2){
          cancelChatOrder();
        }
      }
    });
    tvReplayRight.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // States 1 and 3 both open chat-up; only state 2 replies to the offered order.
        if (orderState == 1){
          //搭讪
          EventBus.getDefault().post(new OpenChatEvent());
        }else if (orderState == 3){
          //搭讪
          EventBus.getDefault().post(new OpenChatEvent());
        }else if (orderState == 2){
          //接单
          acceptChatOrder();
        }
      }
    });
    playVoiceLayout.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // The play area toggles: playing stops it, and anything else starts or restarts the intro.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
          stopVoicePlayback();
        }else {
          playVoiceIntro();
        }
      }
    });
    voiceActionTv.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // States 0 and 2 open the recorder with argument 1 and state 4 with argument 0; states 1
        // and 3 do nothing.
        if (voiceAuthState == 0 || voiceAuthState == 2){
          VoiceRecordActivity.launchForResult(getActivity(), 1);
        }else if (voiceAuthState == 4){
          VoiceRecordActivity.launchForResult(getActivity(), 0);
        }
      }
    });
    callSwitch.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Reads the userData held by the fragment, which refreshCallStatus fills on resume. The
        // icon flips right away, and stored data changes only when onVoiceMatchChanged reports
        // back.
        if (userData.getUserInfo().getIsAvmi() == 1){
          presenter.updateAvmi(false);
          callSwitch.setImageResource(R.mipmap.icon_switch_off);
          callSwitchTipTv.setText("连麦接单已关闭");
        }else {
          presenter.updateAvmi(true);
          callSwitch.setImageResource(R.mipmap.icon_switch_on);
          callSwitchTipTv.setText("连麦接单已开启");
        }
      }
    });
    editProfileTv.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), EditPersonalInfoActivity.class));
      }
    });
    callHelpImg.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        new CallSquareRuleDialog(getActivity()).show();
      }
    });
    callHelpAgainImg.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        new CallSquareRuleDialog(getActivity()).show();
      }
    });
    wordOrderHelpImg.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // The help dialog follows the offered order's type: pub help for type 1, voice-order help
        // for type 2, otherwise the text-order dialog.
        if (orderState == 2 && chatOrder != null && chatOrder.getType() == 1) {
          new PubHelpDialog(getActivity()).show();
        }else if (orderState == 2 && chatOrder != null && chatOrder.getType() == 2){
          new VoiceOrderHelpDialog(getActivity()).show();
        }else {
          new WordOrderDialog(getActivity()).show();
        }
      }
    });
    avatarImg.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        UserHomepageActivity.openHomepage(getActivity(), MyApplication.getInstance()
            .getUserInfo().getUserId());
      }
    });
    myIncomeLayout.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), MyIncomeActivity.class));
      }
    });
    // The four level-up entries (unused and in-use, with and without voice) all open the same
    // level-up dialog.
    toGetLevelTwoImg.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        LevelUpExDialogFragment fragment = new LevelUpExDialogFragment();
        fragment.show(getChildFragmentManager(), "LevelUpExDialogFragment");
      }
    });
    usingLevelTwoView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        LevelUpExDialogFragment fragment = new LevelUpExDialogFragment();
        fragment.show(getChildFragmentManager(), "LevelUpExDialogFragment");
      }
    });
    toGetLevelTwoNoVoiceImg.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        LevelUpExDialogFragment fragment = new LevelUpExDialogFragment();
        fragment.show(getChildFragmentManager(), "LevelUpExDialogFragment");
      }
    });
    usingLevelTwoNoVoiceView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        LevelUpExDialogFragment fragment = new LevelUpExDialogFragment();
        fragment.show(getChildFragmentManager(), "LevelUpExDialogFragment");
      }
    });
    viewStarRank.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), IncomeRankActivity.class));
      }
    });
    viewGirlPlayWay.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        //跳转到玩法说明 页面
        WebviewActivity.start(getActivity(), "https://app.example/background/girl-tour" +
            ".html");
      }
    });
    //活动任务
    upTaskView.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View view) {
        // Builds the task page URL from the version data's page plus user_id and token query
        // parameters; nothing opens if either version data or user info is missing.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if (MyApplication.getInstance().getVersionData() != null && userInfo != null){
          String url = MyApplication.getInstance().getVersionData().getUserTaskPage()+"?user_id="+userInfo.getUserId()+"&token="+userInfo.getToken();
          WebviewActivity.start(getActivity(), url);
        }
      }
    });
    orderLevelLayout.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        new OrderLevelHelpDialog(getActivity()).show();
      }
    });
    //关闭任务悬浮窗
    closeWindowImg.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // Besides hiding the float, this stops every later task load in this fragment.
        floatClosed = true;
        floatTaskInfoView.setVisibility(View.GONE);
      }
    });
    //悬浮窗任务点击
    floatTaskInfoView.setOnClickListener(new OnClickListener() {
      // Tapping the float opens the limited-benefit dialog as a child fragment.
      @Override public void onClick(View v) {
        LimitedBenefitDialogFragment fragment = new LimitedBenefitDialogFragment();
        fragment.show(getChildFragmentManager(), "LimitedBenefitDialogFragment");
      }
    });
    // Runs after every listener is set, so closing the guide lands on a fully wired page.
    if (showGuide) showGuideOverlay();

    //订单等级
    if (MyApplication.getInstance().getUserInfo().getChatOrderReplyLevel() == 0){
      ImageLoader.loadResource(orderLevelStatusImg, R.mipmap.icon_order_level_coin_enable);
    }else {
      ImageLoader.loadResource(orderLevelStatusImg, R.mipmap.icon_order_level_coin_disable);
    }
  }

  /**
   * A null task or task info hides the float. A real task is stored and shows the float again even
   * if it was hidden, with its icon visible only when some task has status 2.
   */
  @Override
  public void showTaskInfo(TaskDtoBean taskDto) {
    if (taskDto == null || taskDto.getTaskInfo() == null) {
      //没有可做的任务 直接移除任务悬浮
      floatTaskInfoView.setVisibility(View.GONE);
    }else {
      this.taskDto = taskDto;
      //移除的悬浮框 如果有新任务 重新弹出
      floatTaskInfoView.setVisibility(View.VISIBLE);
      //检查所有任务的状态
      if (hasActiveTask()) {
        //有可执行的任务，展示icon
        toGetTaskInfoImg.setVisibility(View.VISIBLE);
      }else {
        //没有可执行的任务，隐藏icon
        toGetTaskInfoImg.setVisibility(View.GONE);
      }
    }
  }

  @Override public void onRequestError(String message) {
    // Also used by acceptChatOrder's failure path, so it dismisses a spinner that may be showing.
    dismissProgress();
    showToast(message);
  }

  @Override protected OrderPresenter createPresenter() {
    return new OrderPresenter();
  }

  //切换反馈
  @Override public void onVoiceMatchChanged(boolean isOpen) {
    // Saves the new isAvmi value into user data so the next refreshCallStatus and the switch
    // listener read the changed state.
    if (userData == null) userData = MyApplication.getInstance().getAllUserData();
    userData.getUserInfo().setIsAvmi(isOpen?1:0);
    MyApplication.getInstance().saveUserData(userData);
  }

  //订单推送后刷新订单
  public void handleOrderPush(boolean isRefresh){
    // Handles a new-order push: refreshes income, the task float and the chat helper, then decides
    // whether the order card needs a reload. isRefresh becomes the grabbed flag for the next
    // empty-card message.
    presenter.refreshIncome();
    orderGrabbed = isRefresh;
    if (!floatClosed) {
      presenter.loadTask(0);
    }

    ChatMessageHandler.getInstance().getChatHelper().refresh();

    //不在可接单状态且有接单次数时刷新订单
    if (orderState != 2 && (MyApplication.getInstance().getAllUserData().getTodayRemainReplyChatOrderCount() != 0
        ||MyApplication.getInstance().getAllUserData().getTodayRemainReplyPubOrderCount() != 0
        ||MyApplication.getInstance().getAllUserData().getTodayRemainReplyVoiceOrderCount() != 0)){
      // Outside state 2, any remaining reply count triggers a reload. In state 2, or with no
      // replies left, it reloads only when the offered order's end time has passed; otherwise it
      // clears the flag.
      presenter.loadChatOrders();
    }else {
      //当前订单已到过期时间
      if (chatOrder != null && TimeUtils.isExpired(chatOrder.getEndTime())) {
        presenter.loadChatOrders();
      }else {
        orderGrabbed = false;
      }
    }
  }

  @Override public void onOrderReplied(int type) {
    // Counts are decremented locally rather than re-fetched: type 1 takes the pub count, type 2
    // the voice count and any other type the text count; for example a text count of 5 becomes 4.
    dismissProgress();
    UserData userData = MyApplication.getInstance().getAllUserData();
    if (type == 1){
      userData.setTodayRemainReplyPubOrderCount(userData.getTodayRemainReplyPubOrderCount()-1);
    }else if (type == 2){
      userData.setTodayRemainReplyVoiceOrderCount(userData.getTodayRemainReplyVoiceOrderCount()-1);
    }else {
      userData.setTodayRemainReplyChatOrderCount(userData.getTodayRemainReplyChatOrderCount()-1);
    }
    MyApplication.getInstance().updateUserData(userData);
    // The counter redraw runs before the dialog opens and still reads the order being replied to.
    updateOrderCountText();

    ChatMessageHandler.getInstance().getChatHelper().refresh();
    if (type == 2) {
      // Type 2 opens the voice-reply dialog and the other types open the summon-reply dialog; both
      // are non-cancelable and share one tag.
      VoiceOrderReplyDialogFragment fragment = VoiceOrderReplyDialogFragment.newInstance(chatOrder);
      fragment.show(getChildFragmentManager(), "SummonReplyDialogFragment");
      fragment.setCancelable(false);
      fragment.setReplyListener(new VoiceOrderReplyDialogFragment.ReplyListener() {
        @Override public void onCancelled() {
          // Closing the dialog either way clears the offered order and reloads, which moves to
          // state 2 again or falls back to state 1 or 3.
          orderState = 1;
          chatOrder = null;
          loadOrders(false);
        }

        @Override public void onCompleted() {
          orderState = 1;
          chatOrder = null;
          loadOrders(false);
        }
      });
    }else {
      SummonReplyDialogFragment fragment = SummonReplyDialogFragment.newInstance(chatOrder);
      fragment.show(getChildFragmentManager(), "SummonReplyDialogFragment");
      fragment.setCancelable(false);
      fragment.setReplyListener(new SummonReplyDialogFragment.ReplyListener() {
        @Override public void onCancelled() {
          orderState = 1;
          chatOrder = null;
          loadOrders(false);
        }

        @Override public void onCompleted() {
          orderState = 1;
          chatOrder = null;
          loadOrders(false);
        }
      });
    }
  }

  @Override public void reloadOrders() {
    //刷新订单
    presenter.loadChatOrders();
  }

  /**
   * Expects a player in the idle state. It resets any bound sensor, sets the source and prepares
   * asynchronously; onPrepared starts playback and updates the UI on the main thread, and
   * completion resets the UI.
   */
  public void playVoice(Uri uri){
    if (audioSensor != null){
      audioSensor.reset();
    }
    try {
      mediaPlayer.setDataSource(activity, uri);
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          mediaPlayer.start();
          activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
              onVoicePlayStarted();
            }
          });
        }
      });
      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
        @Override public void onCompletion(MediaPlayer mp) {
          onVoicePlayStopped();
        }
      });
    }catch (Exception e){
      // A failing setDataSource or prepareAsync is only logged, so the play button stays in its
      // stopped look.
      e.printStackTrace();
    }
  }

  /**
   * Shows the pause icon, using the VIP female variant when a voice skin is set, and starts the
   * Lottie animation.
   */
  public void onVoicePlayStarted(){
    if (userData != null && !TextLengthUtils.isBlankText(userData.getUserInfo().getVoiceMsgSkin())){
      ImageLoader.loadResource(voiceControlImg, R.mipmap.icon_voice_status_vip_pause_female);
    }else {
      ImageLoader.loadResource(voiceControlImg, R.mipmap.club_icon_main_voice_suspend);
    }
    playVoiceAnim.playAnimation();
  }

  /**
   * Called on stop, completion, pause and external play events. It releases the sensor, cancels
   * the animation and restores the play icon with the same skin rule.
   */
  public void onVoicePlayStopped(){
    if (audioSensor != null) {
      audioSensor.release();
      audioSensor = null;
    }
    if (playVoiceAnim != null && playVoiceAnim.isAnimating()) {
      playVoiceAnim.cancelAnimation();
    }
    if (userData != null && !TextLengthUtils.isBlankText(userData.getUserInfo().getVoiceMsgSkin())){
      ImageLoader.loadResource(voiceControlImg, R.mipmap.icon_voice_status_vip_play_female);
    } else {
      ImageLoader.loadResource(voiceControlImg, R.mipmap.club_icon_main_voice_play);
    }
  }

  //今日收益
  @Override public void showTodayIncome(IncomeBean incomeBean) {
    // Concatenated with an empty string so a numeric income goes through setText as text.
    tvTodayIncome.setText(""+incomeBean.getTodayIncome());
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_order;
  }

  @Override public void onDestroy() {
    // Tears down in order: event delivery first, then the sensor, the player and the countdown
    // timer.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (audioSensor != null) {
      audioSensor.release();
      audioSensor = null;
    }
    if (mediaPlayer != null){
      mediaPlayer.stop();
      mediaPlayer.release();
      mediaPlayer = null;
    }
    countdownRunning = false;
    timer.cancel();
    super.onDestroy();
  }

  @Subscribe
  public void onEvent(OrderRefreshEvent refreshEvent){
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        loadOrders(false);
      }
    });
  }

  @Override public void onPause() {
    // Playback is stopped when the page leaves the screen, and the UI reset runs even when nothing
    // was playing.
    if (mediaPlayer != null && mediaPlayer.isPlaying()){
      stopVoicePlayback();
    }
    onVoicePlayStopped();
    super.onPause();
  }

  @Override public void onResume() {
    // Re-runs the call-status check on every resume so results from the recorder or profile
    // screens appear on return.
    super.onResume();
    refreshCallStatus();
  }

  @Subscribe
  public void onEvent(VoicePlayEvent voicePlayEvent) {
    // Any status other than 0 stops this fragment's intro playback and resets its controls.
    if (voicePlayEvent.getStatus() != 0){
      if (mediaPlayer != null && mediaPlayer.isPlaying()){
        stopVoicePlayback();
      }
      onVoicePlayStopped();
    }
  }

  @Subscribe
  public void onEvent(TaskUpdateEvent taskUpdateEvent) {
    // Task updates are ignored once the user has closed the float.
    if (!floatClosed) {
      presenter.loadTask(0);
    }
  }

  @Subscribe
  public void onEvent(PageRefreshEvent pageRefreshEvent){
    // A page refresh reloads orders and income and re-checks the voice call status.
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        refreshOrderPage();
        refreshCallStatus();
      }
    });
  }

  @Subscribe
  public void onEvent(RechargeEvent payResultEvent){
    // Only the successful-payment action re-checks the call status; other recharge actions are
    // ignored.
    if ("ACTION_PAY_RESULT_BROADCAST_SUCCESS".equals(payResultEvent.getAction())){
      activity.runOnUiThread(new Runnable() {
        @Override public void run() {
          refreshCallStatus();
        }
      });
    }
  }

  @Subscribe
  public void onEvent(SkillUpdateEvent reSkillEvent){
    // Skill changes can change the voice-auth state, so the call-status card is redrawn.
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        refreshCallStatus();
      }
    });
  }

  @Subscribe
  public void onEvent(LevelUpCardExpiredEvent reSkillEvent){
    activity.runOnUiThread(new Runnable() {
      @Override public void run() {
        // Without ext info nothing is changed, so the views keep their layout defaults.
        if (MyApplication.getInstance().getExtInfo() == null) return;
        if (MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() == 1){
          //升级卡未激活
          toGetLevelTwoNoVoiceImg.setVisibility(View.VISIBLE);
          toGetLevelTwoImg.setVisibility(View.VISIBLE);
          usingLevelTwoNoVoiceView.setVisibility(View.GONE);
          usingLevelTwoView.setVisibility(View.GONE);
        }else if (MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() == 2){
          //升级卡已激活
          usingLevelTwoNoVoiceView.setVisibility(View.VISIBLE);
          usingLevelTwoView.setVisibility(View.VISIBLE);
          toGetLevelTwoImg.setVisibility(View.GONE);
          toGetLevelTwoNoVoiceImg.setVisibility(View.GONE);
          if (!countdownRunning){
            countdownRunning = true;
            // The old Timer is cancelled and replaced because a cancelled java.util.Timer throws
            // when asked to schedule again.
            timer.cancel();
            timer = new Timer();
            // A zero delay fills in the labels at once, then every 1000 ms; each tick runs on the
            // timer's thread, so it hops to the UI thread.
            timer.schedule(new TimerTask() {
              @Override public void run() {
                activity.runOnUiThread(new Runnable() {
                  @Override public void run() {
                    updateLevelUpCountdown();
                  }
                });
              }
            }, 0, 1000);
          }
        }else {
          // The countdown stops only if one is running, which keeps countdownRunning in step with
          // the timer.
          if (countdownRunning){
            countdownRunning = false;
            timer.cancel();
          }
          toGetLevelTwoImg.setVisibility(View.GONE);
          toGetLevelTwoNoVoiceImg.setVisibility(View.GONE);
          usingLevelTwoView.setVisibility(View.GONE);
          usingLevelTwoNoVoiceView.setVisibility(View.GONE);
        }
      }
    });
  }
}
