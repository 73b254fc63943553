/*
 * Drives the call panel of the home screen: two tabbed child pages plus a topic list whose entries
 * start a paid text or voice summon, start a paid broadcast, or open other screens. The presenter
 * loads the layout and any open summon, voice and broadcast orders. Each loaded order either
 * resumes its calling view minimized or resets that side. A summon (tracked by summonType) and a
 * broadcast (tracked by pubActive) can run at the same time, each with its own full calling view,
 * a mini indicator, a one-second Timer task that raises a random notified count, and a timeout
 * runnable posted on handler. EventBus reply events count replies, open the chat on the first
 * reply and end the call on the fifth.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.HeartBlinkBoxActivity;
import com.norviza.clubprogram.view.club.activity.HeartVoiceSearchActivity;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.community.fragment.CallHomeFragment;
import com.norviza.clubprogram.view.community.fragment.VideoSquareFragment;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.FreeChatDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyCheckoutFragment;
import com.norviza.clubprogram.view.microphone.adapter.MaleTopStartEnterAdapter;
import com.norviza.clubprogram.view.microphone.dialog.HomeChatOrderDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.StartPubDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.SummonChatOrderDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.TeenModelFragment;
import com.norviza.clubprogram.view.microphone.dialog.VoiceChatOrderDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import event.ChatRefreshEvent;
import event.ResetSummonEvent;
import event.SummonOrderReplyEvent;
import event.TopicEntryEvent;
import event.MaleEntryEvent;
import event.SummonReplyEvent;
import event.PubReplyEvent;

import app.order.presenter.ChatSummonPresenter;
import app.order.presenter.ChatSummonView;

import app.util.PreferencesHelper;
import app.util.TextLengthUtils;
import app.util.TimeUtils;
import app.util.ClubUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the ChatSummonView callbacks through which the presenter hands back loaded data;
 * those callbacks use the views and the topicAdapter that initView sets up.
 */
public class NewChatSummonFragment extends BaseMvpFragment<ChatSummonPresenter> implements ChatSummonView {

    /**
     * Root of the idle panel holding the tabs, pager and topic list. Every going view hides it,
     * and every idle or minimized view shows it again; initView pushes it below the status bar
     * with a top margin.
     */
    @BindView(R.id.layout_summon)
    CoordinatorLayout layoutSummon;
    /**
     * Full-screen calling view for a text or voice summon, shown together with
     * layoutSummonGirlMessage by showSummonGoingView.
     */
    @BindView(R.id.layout_summon_going)
    RelativeLayout layoutSummonGoing;
    @BindView(R.id.tv_summon_content)
    TextView tvSummonContent;
    @BindView(R.id.tv_summon_detail)
    TextView tvSummonDetail;
    /**
     * Full summon animation; its file, voice or text, is chosen each time showSummonGoingView
     * runs.
     */
    @BindView(R.id.iv_summon_animation)
    LottieAnimationView ivSummonAnimation;
    @BindView(R.id.layout_summon_girl_message)
    RelativeLayout layoutSummonGirlMessage;
    /**
     * Shows the summon notified count that handler updates on each tick, as HTML with the number
     * colored.
     */
    @BindView(R.id.tv_girl_count)
    TextView tvGirlCount;
    /**
     * Filled in startSummonCall with the minutes value from getChatOrderMinutes().
     */
    @BindView(R.id.tv_summon_time_tip)
    TextView tvSummonTimeTip;
    @BindView(R.id.layout_pub_girl_message)
    RelativeLayout layoutPubGirlMessage;
    @BindView(R.id.tv_girl_pub_count)
    TextView tvGirlPubCount;

    /**
     * Large broadcast animation. It is started one second after showPubGoingView and cancelled
     * when the broadcast is minimized, reset or the fragment is destroyed.
     */
    @BindView(R.id.iv_pub_animation)
    LottieAnimationView animPubBig;
    @BindView(R.id.layout_pub_going)
    RelativeLayout viewPubGoingBig;
    @BindView(R.id.tv_pub_content)
    TextView tvPubContent;
    @BindView(R.id.tv_pub_detail)
    TextView tvPubDetail;

    /**
     * Repeating task for the broadcast count, timer id 1. It is null when not scheduled, which
     * stopTimer checks to decide whether the shared Timer can be disposed.
     */
    private TimerTask pubTimerTask;
    /**
     * Repeating task for the summon count, timer id 0; null when not scheduled.
     */
    private TimerTask summonTimerTask;
    /**
     * Mini broadcast indicator shown over the idle panel while pubActive is set; tapping it
     * reopens the full broadcast view.
     */
    @BindView(R.id.anim_mini_pub_calling)
    LottieAnimationView animPubSmall;
    /**
     * Mini summon indicator. showSummonMinified switches its animation file between the text and
     * voice background variants, and tapping it reopens the full summon view.
     */
    @BindView(R.id.anim_mini_word_calling)
    LottieAnimationView animMiniWordCalling;
    @BindView(R.id.img_minify_calling)
    ImageView imgMinifyCalling;
    @BindView(R.id.img_minify_pub)
    ImageView imgMinifyPub;

    /**
     * State values for summonType. STATE_PUB is never stored; it only appears as STATE_PUB - 1,
     * which is both the broadcast timer id and handler message 1, just as STATE_SUMMON - 1 is the
     * summon timer id and message 0.
     */
    private final static int STATE_IDLE = 0;
    private final static int STATE_SUMMON = 1;
    private final static int STATE_PUB = 2;
    /**
     * Notified counts shown in the calling views. Each start reloads them from preferences and
     * onDestroy saves them, so a count carries over to the next fragment.
     */
    private int summonGirlCount = 0;
    private int pubGirlCount = 0;
    /**
     * Default summon entry chosen by selectHomeEntry and used when the free-chat guide is
     * confirmed. It stays null until a layout with a matching entry loads.
     */
    private HomeLayoutSubBean homeEntry;

    /**
     * One Timer shared by both count tasks. startTimer creates it on demand, and stopTimer cancels
     * and nulls it once neither task remains, because a cancelled Timer cannot schedule again.
     */
    private Timer timer;

    /**
     * 0 is idle, 1 a text summon, 2 a voice summon (STATE_SUMMON + 1). Only one summon runs at a
     * time; the broadcast is tracked separately in pubActive.
     */
    private int summonType = STATE_IDLE;


    private ChatOrderBean summonOrder; // 普通召唤需要的校验
    private ChatOrderBean pubOrder; // 广播需要的校验
    /**
     * Open voice summon order, set by onVoiceOrderLoaded or by the voice dialog, and cleared
     * together with summonOrder in showSummonIdleView.
     */
    private ChatOrderBean voiceOrder;

    /**
     * Optional outside observer of tab changes, set through setOnPositionChangedListener and
     * called after currentPage is updated.
     */
    private PageChangeListener pageChangeListener;
    private int currentPage = 0;
    /**
     * The adapter holds the two pages in the order they are added in initView: index 0 is the call
     * page and index 1 the video page.
     */
    private HomeViewPagerAdapter homeViewPagerAdapter;
    private VideoSquareFragment videoFragment;
    private CallHomeFragment callFragment;

    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.layout_call)
    LinearLayout callLayout;
    @BindView(R.id.tv_call)
    TextView callTitleTv;
    @BindView(R.id.line_call)
    TextView callLineTv;
    @BindView(R.id.layout_video)
    LinearLayout videoLayout;
    @BindView(R.id.tv_video)
    TextView videoTitleTv;
    @BindView(R.id.line_video)
    TextView videoLineTv;
    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    private MaleTopStartEnterAdapter topicAdapter;

    /**
     * Shows the teen-mode prompt at most once per calendar day per user. today is this day's date
     * with hour, minute and second zeroed, and the stored value is when the prompt last appeared.
     * Example: if it last showed yesterday at 21:00, today's midnight is later, so the prompt
     * shows again. If it showed today at 09:00, midnight is earlier, so it is skipped. In every
     * branch the flow continues into showFreeChatGuide.
     */
    private void checkTeenModel() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long today = calendar.getTime().getTime();
        String userId = MyApplication.getInstance().getUserInfo().getUserId();
        if (today > PreferencesHelper.getLong(userId + "showTeenModelTime")) {
            // The current time is stored before the dialog shows, so leaving the dialog by any
            // route still counts as shown for today.
            Date date = new Date();
            long time = date.getTime();
            PreferencesHelper.putLong(userId + "showTeenModelTime", time);
            TeenModelFragment fragment = new TeenModelFragment();
            fragment.setListener(new TeenModelFragment.TeenModelListener() {
                @Override
                public void onCancel() {
                    showFreeChatGuide();
                }

                @Override
                public void onConfirm() {
                    // Opens the teen-mode web page with the user's id and token as query
                    // parameters, then continues to the free-chat guide.
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    String url = String.format("%s?user_id=%s&token=%s", "https://app.example/background/teen-model", userInfo.getUserId(), userInfo.getToken());
                    WebviewActivity.start(getActivity(), url);
                    showFreeChatGuide();
                }
            });
            fragment.show(getChildFragmentManager(), TeenModelFragment.class.getSimpleName());
        } else {
            showFreeChatGuide();
        }
    }

    /**
     * Clears pubActive before resetting the views, so a pub tick already queued on handler sees
     * the flag and stops its task instead of counting.
     */
    private void stopPubCall() {
        pubActive = false;
        showPubIdleView();
    }

    /**
     * Sets summonType to idle before showSummonIdleView. A queued summon tick then stops its task,
     * and the broadcast views stop bringing back the mini summon indicator.
     */
    private void stopSummonCall() {
        summonType = STATE_IDLE;
        showSummonIdleView();
    }

    private boolean pubActive = false;

    /**
     * Starts or resumes a broadcast for pubOrder, which both callers assign first. showSmall is
     * true when resuming a loaded order, so that order appears minimized; a newly published one
     * opens full screen.
     */
    private void startPubCall(boolean showSmall) {
        pubActive = true;
        if (showSmall) {
            showPubMinified();
        } else {
            showPubGoingView();
        }
        // The count is reloaded from preferences on every start, so it continues from the value
        // onDestroy saved rather than from memory.
        pubGirlCount = PreferencesHelper.getInt("pubGirlCount");
        startTimer(1);

        // The timeout fires five seconds after the order's end time; for example, an end time 60 s
        // away gives 65000 ms. Any earlier timeout is removed first, so a restart never leaves two
        // pending.
        long delayMillis = TimeUtils.millisUntil(pubOrder.getEndTime()) + 5 * 1000; // 多5秒保护
        handler.removeCallbacks(pubTimeoutRunnable);
        handler.postDelayed(pubTimeoutRunnable, delayMillis);
    }

    /**
     * Starts or resumes a summon of the given type: 1 is text and uses summonOrder, 2 is voice and
     * uses voiceOrder, and the matching order must already be set. Views, the count timer and the
     * time tip are set for any type, but a type other than 1 or 2 returns before a timeout is
     * scheduled.
     */
    private void startSummonCall(int summonType, boolean showSmall) {
        this.summonType = summonType;
        if (showSmall) {
            showSummonMinified();
        } else {
            showSummonGoingView();
        }
        summonGirlCount = PreferencesHelper.getInt("summonGirlCount");
        // STATE_SUMMON - 1 is 0, the summon timer id.
        startTimer(STATE_SUMMON - 1);
        tvSummonTimeTip.setText("若" + MyApplication.getInstance().getVersionData().getChatOrderMinutes() + "分钟内无人回应，将不扣本次召唤费用");
        long delayMillis;
        // The delay is the time left until the order's end time plus getChatOrderMinutes()
        // multiplied by 1000 ms. Example: 30 s left and a value of 3 give 30000 + 3000 = 33000 ms.
        if (summonType == 1) {
            long millis = TimeUtils.millisUntil(summonOrder.getEndTime());
            delayMillis = millis + MyApplication.getInstance().getVersionData().getChatOrderMinutes() * 1000L;
        } else if (summonType == 2) {
            long millis = TimeUtils.millisUntil(voiceOrder.getEndTime());
            delayMillis = millis + MyApplication.getInstance().getVersionData().getChatOrderMinutes() * 1000L;
        } else {
            return;
        }
        // Replaces any pending summon timeout, so a reload or a new order keeps only one.
        handler.removeCallbacks(summonTimeoutRunnable);
        handler.postDelayed(summonTimeoutRunnable, delayMillis);
    }

    /**
     * Opens the paid text summon dialog for an entry; a null entry does nothing. This method does
     * not check summonType itself; the entry clicks for types 1 and 9 check it before calling
     * here.
     */
    private void showSummonOrderDialog(HomeLayoutSubBean bean) {
        if (bean == null) {
            return;
        }

        SummonChatOrderDialogFragment dialog = SummonChatOrderDialogFragment.newInstance(bean);
        dialog.setListener(new SummonChatOrderDialogFragment.SummonChatOrderListener() {
            @Override
            public void onBalanceNotEnough() {
                String tip = "您的钻石余额不足，请充值！";
                HoldPartyBalanceNotEnoughDialogFragment cancel = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", tip);
                cancel.show(getChildFragmentManager(), HoldPartyBalanceNotEnoughDialogFragment.class.getSimpleName());
                cancel.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                    @Override
                    public void onRecharge() {
                        //跳转到充值
                        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                        rechargeDialogFragment.show(getChildFragmentManager(), RechargeDialogFragment.class.getSimpleName());
                    }
                });
            }

            @Override
            public void onOrderCreated(ChatOrderBean bean) {
                summonOrder = bean;
                startSummonCall(STATE_SUMMON, false);
            }
        });
        dialog.show(getChildFragmentManager(), SummonChatOrderDialogFragment.class.getSimpleName());
    }

    /**
     * Picks the default summon entry by scanning sections in order. The first section whose first
     * entry is type 1 yields that entry; one whose first entry is type 9 yields the first item of
     * its chat type list. Sections with no entries are skipped, and if nothing matches, homeEntry
     * keeps its previous value. Example: sections [type 4] then [type 9 with list A, B] give A.
     */
    private void selectHomeEntry(List<HomeLayoutBean> list) {
        for (HomeLayoutBean homeLayoutBean : list) {
            if (homeLayoutBean.getEntries().size() > 0) {
                if (homeLayoutBean.getEntries().get(0).getEntryType() == 1) {
                    homeEntry = homeLayoutBean.getEntries().get(0);
                    break;
                }
                if (homeLayoutBean.getEntries().get(0).getEntryType() == 9) {
                    homeEntry = homeLayoutBean.getEntries().get(0).getHomeChatTypeList().get(0);
                    break;
                }
            }
        }
    }

    /**
     * Brings the broadcast to full screen. It hides the idle panel, the mini broadcast indicator
     * and every summon view, full or mini, and cancels their animations, so only this full calling
     * view is visible. It needs pubOrder, whose topic name fills the detail text.
     */
    private void showPubGoingView() {
        viewPubGoingBig.setVisibility(View.VISIBLE);
        layoutPubGirlMessage.setVisibility(View.VISIBLE);
        layoutSummon.setVisibility(View.GONE);

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.GONE);
            if (animPubSmall.isAnimating()) {
                animPubSmall.cancelAnimation();
            }
        }

        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }
        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.GONE);
            if (animMiniWordCalling.isAnimating()) {
                animMiniWordCalling.cancelAnimation();
            }
        }

        // The big animation starts one second later on a fresh Handler bound to the calling
        // thread, not on handler, so clearing handler does not cancel it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (ivSummonAnimation != null) {
                    animPubBig.playAnimation();
                }
            }
        }, 1000);

        tvPubDetail.setText(pubOrder.getChatTopicName());
    }

    /**
     * Shows the summon full screen in the same way as showPubGoingView, hiding the idle panel, the
     * mini summon indicator and all broadcast views. The animation and texts depend on summonType:
     * 2 uses the voice animation and voiceOrder, 1 the text animation and summonOrder. At 0 the
     * texts are left unchanged.
     */
    private void showSummonGoingView() {
        layoutSummonGoing.setVisibility(View.VISIBLE);
        layoutSummonGirlMessage.setVisibility(View.VISIBLE);
        layoutSummon.setVisibility(View.GONE);

        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.GONE);
            if (animMiniWordCalling.isAnimating()) {
                animMiniWordCalling.cancelAnimation();
            }
        }

        viewPubGoingBig.setVisibility(View.GONE);
        layoutPubGirlMessage.setVisibility(View.GONE);

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.GONE);

            if (animPubSmall.isAnimating()) {
                animPubSmall.cancelAnimation();
            }
        }

        // summonType is read when this runnable runs, one second later, not when it is posted.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivSummonAnimation != null) {
                    if (summonType == STATE_SUMMON + 1) {
                        ivSummonAnimation.setAnimation("voice_calling.json");
                    } else {
                        ivSummonAnimation.setAnimation("word_calling.json");
                    }
                    ivSummonAnimation.playAnimation();
                }
            }
        }, 1000);

        if (summonType == STATE_SUMMON) {
            tvSummonContent.setText(String.format("# %s #", summonOrder.getChatTypeName())); // 招呼类型
            tvSummonDetail.setText(summonOrder.getChatTopicName());
        } else if (summonType == STATE_SUMMON + 1) {
            tvSummonContent.setText(String.format("# %s #", voiceOrder.getChatTypeName())); // 招呼类型
            tvSummonDetail.setText(voiceOrder.getChatTopicName());
        }
    }

    /**
     * Shows the free-chat guide only while the preference flag is true, clearing the flag first so
     * the guide appears once. Confirming opens the text summon dialog for homeEntry, which comes
     * from onHomeLayoutLoaded; if the layout has not loaded yet, confirming does nothing.
     */
    private void showFreeChatGuide() {
        if (PreferencesHelper.getBoolean("man_first_guide_show")) {
            PreferencesHelper.putBoolean("man_first_guide_show", false);
            FreeChatDialogFragment fragment = new FreeChatDialogFragment();
            fragment.setFreeChatListener(new FreeChatDialogFragment.FreeChatListener() {
                @Override
                public void onConfirm() {
                    if (homeEntry == null) {
                        return;
                    }
                    showSummonOrderDialog(homeEntry);
                }
            });
            fragment.show(getChildFragmentManager(), FreeChatDialogFragment.class.getSimpleName());
        }
    }

    /**
     * Resets the broadcast side: the idle panel returns, the pub count task stops, pubOrder is
     * cleared and a ResetSummonEvent is posted for other subscribers. If a summon is still
     * running, its mini indicator is shown and played.
     */
    private void showPubIdleView() {
        viewPubGoingBig.setVisibility(View.GONE);
        layoutPubGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);

        // 1 is the broadcast timer id.
        stopTimer(1);

        pubOrder = null; // 此处直接情况对象，在发布成功后才设置
        ResetSummonEvent event = new ResetSummonEvent();
        EventBus.getDefault().post(event);

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.GONE);
            if (animPubSmall.isAnimating()) {
                animPubSmall.cancelAnimation();
            }
        }

        if (summonType != STATE_IDLE) {
            if (animMiniWordCalling != null) {
                animMiniWordCalling.setVisibility(View.VISIBLE);
                animMiniWordCalling.playAnimation();
            }
        }
    }

    /**
     * Shows the lucky check-in dialog when the user's stored showSign time is before today's
     * midnight, using the same day test as checkTeenModel. This method only reads that key and
     * writes nothing.
     */
    private void showLuckyCheckout() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long today = calendar.getTime().getTime();
        if (today > PreferencesHelper.getLong(MyApplication.getInstance().getUserInfo().getUserId() + "showSign")) {
            LuckyCheckoutFragment fragment = LuckyCheckoutFragment.newInstance();
            fragment.show(getChildFragmentManager(), LuckyCheckoutFragment.class.getSimpleName());
        }
    }

    /**
     * Minimizes the broadcast: the full views are hidden, the idle panel is shown and the mini
     * broadcast indicator plays. A running summon also gets its mini indicator, so both calls can
     * sit side by side as indicators.
     */
    private void showPubMinified() {
        viewPubGoingBig.setVisibility(View.GONE);
        layoutPubGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.VISIBLE);
            animPubSmall.playAnimation();
        }

        if (summonType != STATE_IDLE) {
            if (animMiniWordCalling != null) {
                animMiniWordCalling.setVisibility(View.VISIBLE);
                animMiniWordCalling.playAnimation();
            }
        }
    }

    /**
     * Minimizes the summon and picks the mini animation by summonType: 2 uses the voice background
     * file, any other value the text one. An active broadcast keeps its own mini indicator
     * alongside.
     */
    private void showSummonMinified() {
        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }

        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.VISIBLE);
            if (summonType == 2) {
                animMiniWordCalling.setAnimation("voice_calling_background.json");
            } else {
                animMiniWordCalling.setAnimation("word_calling_background.json");
            }
            animMiniWordCalling.playAnimation();
        }

        if (pubActive) {
            if (animPubSmall != null) {
                animPubSmall.setVisibility(View.VISIBLE);
                animPubSmall.playAnimation();
            }
        }
    }

    /**
     * Resets the summon side: it stops the summon count task, clears both summonOrder and
     * voiceOrder, posts ResetSummonEvent and hides the mini summon indicator. While a broadcast
     * runs, its mini indicator is shown.
     */
    private void showSummonIdleView() {
        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);

        stopTimer(STATE_SUMMON - 1);

        summonOrder = null;//此处直接情况对象，在发布成功后才设置
        voiceOrder = null;
        ResetSummonEvent event = new ResetSummonEvent();
        EventBus.getDefault().post(event);

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }

        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.GONE);
            if (animMiniWordCalling.isAnimating()) {
                animMiniWordCalling.cancelAnimation();
            }
        }

        if (pubActive) {
            if (animPubSmall != null) {
                animPubSmall.setVisibility(View.VISIBLE);
                animPubSmall.playAnimation();
            }
        }
    }

    /**
     * Opens the paid voice summon dialog. If any summon, text or voice, is already running, it
     * shows that summon's full view instead, so two summons never run at once.
     */
    private void showVoiceOrderDialog(HomeLayoutSubBean bean) {
        if (summonType != STATE_IDLE) {
            showSummonGoingView();
            return;
        }
        if (bean == null) {
            return;
        }
        VoiceChatOrderDialogFragment dialog = VoiceChatOrderDialogFragment.newInstance(bean);
        dialog.setListener(new VoiceChatOrderDialogFragment.VoiceChatOrderListener() {
            @Override
            public void onBalanceNotEnough() {
                String tip = "您的钻石余额不足，请充值！";
                HoldPartyBalanceNotEnoughDialogFragment cancel = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", tip);
                cancel.show(getChildFragmentManager(), HoldPartyBalanceNotEnoughDialogFragment.class.getSimpleName());
                cancel.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                    @Override
                    public void onRecharge() {
                        //跳转到充值
                        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
                        rechargeDialogFragment.show(getChildFragmentManager(), RechargeDialogFragment.class.getSimpleName());
                    }
                });
            }

            @Override
            public void onOrderCreated(ChatOrderBean bean) {
                voiceOrder = bean;
                startSummonCall(STATE_SUMMON + 1, false);
            }
        });
        dialog.show(getChildFragmentManager(), SummonChatOrderDialogFragment.class.getSimpleName());
    }

    /**
     * Presenter callback with the user's open voice order, or null. An order with more than four
     * replies (the fifth reply ends a call, see the reply events) or past its end time resets the
     * summon side; otherwise it resumes minimized. Example: 2 replies with an end time ahead
     * resume, while 5 replies reset.
     */
    @Override
    public void onVoiceOrderLoaded(ChatOrderBean bean) {
        voiceOrder = bean;
        if (voiceOrder != null) {
            if (voiceOrder.getReplyCount() > 4 || TimeUtils.isExpired(voiceOrder.getEndTime())) {
                stopSummonCall();
            } else {
                startSummonCall(STATE_SUMMON + 1, true);
            }
        } else {
            stopSummonCall();
        }
    }

    /**
     * Applies the same rule as onVoiceOrderLoaded to the text summon order: it resumes minimized
     * as type 1 or resets.
     */
    @Override
    public void onSummonOrderLoaded(ChatOrderBean bean) {
        summonOrder = bean;
        if (summonOrder != null) {
            if (summonOrder.getReplyCount() > 4 || TimeUtils.isExpired(summonOrder.getEndTime())) {
                stopSummonCall();
            } else {
                startSummonCall(STATE_SUMMON, true);
            }
        } else {
            stopSummonCall();
        }
    }

    /**
     * Builds the screen. It registers for EventBus events (undone in onDestroy), sets up the
     * two-page pager with its tab headers, the topic list with its click dispatch and the minimize
     * and expand buttons, then runs the daily check-in and teen-mode prompts.
     */
    @Override
    protected void initView() {
        super.initView();
        EventBus.getDefault().register(this);
        // Pushes the idle panel down by the status bar height so it starts below the bar.
        int h = ClubUtil.getStatusBarHeight(activity);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, h, 0, 0);
        layoutSummon.setLayoutParams(layoutParams);

        List<Fragment> fragmentList = new ArrayList<>();
        callFragment = new CallHomeFragment();
        fragmentList.add(callFragment);
        videoFragment = new VideoSquareFragment();
        fragmentList.add(videoFragment);
        homeViewPagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragmentList);
        viewpager.setAdapter(homeViewPagerAdapter);
        // The selected tab gets 22sp white text and its underline; the other tab gets 16sp
        // half-transparent text with its underline hidden. Position 0 is the call page and 1 the
        // video page, matching the order of fragmentList.
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageChanged(position);
                }
                if (position == 0) {
                    videoTitleTv.setTextSize(16);
                    videoTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    videoLineTv.setVisibility(View.GONE);

                    callTitleTv.setTextSize(22);
                    callTitleTv.setTextColor(getResources().getColor(R.color.white));
                    callLineTv.setVisibility(View.VISIBLE);
                } else {
                    callTitleTv.setTextSize(16);
                    callTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    callLineTv.setVisibility(View.GONE);

                    videoTitleTv.setTextSize(22);
                    videoTitleTv.setTextColor(getResources().getColor(R.color.white));
                    videoLineTv.setVisibility(View.VISIBLE);
                }
            }
        });
        // Swiping is off, so pages change only through the two tab headers.
        viewpager.setUserInputEnabled(false);
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });

        topicAdapter = new MaleTopStartEnterAdapter();
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        topicRecyclerView.setAdapter(topicAdapter);
        // Dispatches topic entries by entryType: 1 text summon, 2 voice summon, 3 broadcast, 4 and
        // 5 open activities, 6 and 7 post events, 8 opens the game list, and 9 shows a chat-type
        // picker that leads to the text summon dialog. Other types are ignored. For types 1, 2, 3
        // and 9 a running call's full view reopens instead of a second call starting.
        topicAdapter.setListener(new MaleTopStartEnterAdapter.EntryClickListener() {
            @Override
            public void onEntryClick(HomeLayoutSubBean bean) {
                if (bean.getEntryType() == 1) {
                    if (summonType != STATE_IDLE) {
                        showSummonGoingView();
                    } else {
                        showSummonOrderDialog(bean);
                    }
                    return;
                }
                if (bean.getEntryType() == 2) {
                    showVoiceOrderDialog(bean);
                    return;
                }
                if (bean.getEntryType() == 3) {
                    if (pubActive) {
                        showPubGoingView();
                    } else {
                        // With no broadcast running, the publish dialog reports either a low
                        // balance or a published order; a published order becomes pubOrder and
                        // starts full screen.
                        StartPubDialogFragment dialog = StartPubDialogFragment.newInstance();
                        dialog.setListener(new StartPubDialogFragment.PublishListener() {
                            @Override
                            public void onInsufficientBalance() {
                                HoldPartyBalanceNotEnoughDialogFragment dialogFragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的钻石余额不足，请充值！");
                                dialogFragment.show(getChildFragmentManager(), HoldPartyBalanceNotEnoughDialogFragment.class.getSimpleName());
                                dialogFragment.setListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                                    @Override
                                    public void onRecharge() {
                                        RechargeDialogFragment fragment = new RechargeDialogFragment();
                                        fragment.show(getChildFragmentManager(), RechargeDialogFragment.class.getSimpleName());
                                    }
                                });
                            }

                            @Override
                            public void onPublished(ChatOrderBean bean) {
                                pubOrder = bean;
                                startPubCall(false);
                            }
                        });
                        dialog.show(getChildFragmentManager(), StartPubDialogFragment.class.getSimpleName());
                    }
                    return;
                }

                if (bean.getEntryType() == 4) {
                    HeartVoiceSearchActivity.start(NewChatSummonFragment.this);
                    return;
                }

                if (bean.getEntryType() == 5) {
                    HeartBlinkBoxActivity.start(NewChatSummonFragment.this);
                    return;
                }
                if (bean.getEntryType() == 6) {
                    TopicEntryEvent topicEntryEvent = new TopicEntryEvent();
                    EventBus.getDefault().post(topicEntryEvent);
                    return;
                }
                if (bean.getEntryType() == 7) {
                    UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                    // The event is posted only when getSex() returns 1; any other value makes the
                    // click do nothing.
                    if (userInfo.getSex() == 1) {
                        MaleEntryEvent event = new MaleEntryEvent();
                        EventBus.getDefault().post(event);
                    }
                    return;
                }
                if (bean.getEntryType() == 8){
                    startActivity(new Intent(getActivity(), GameListActivity.class));
                    return;
                }

                if (bean.getEntryType() == 9){
                    if (summonType != STATE_IDLE) {
                        showSummonGoingView();
                    } else {
                        // The picker gets the entry's chat type list, and the selected item opens
                        // the text summon dialog, so a type 9 entry ends as a type 1 summon.
                        HomeChatOrderDialogFragment homeChatOrderDialogFragment = new HomeChatOrderDialogFragment();
                        homeChatOrderDialogFragment.setOrders(bean.getHomeChatTypeList());
                        homeChatOrderDialogFragment.setOrderListener(new HomeChatOrderDialogFragment.OrderSelectListener() {
                            @Override
                            public void onOrderSelected(HomeLayoutSubBean bean) {
                                showSummonOrderDialog(bean);
                            }
                        });
                        homeChatOrderDialogFragment.show(getChildFragmentManager(), HomeChatOrderDialogFragment.class.getSimpleName());
                    }
                    return;
                }

            }
        });

        // The minimize icons shrink a call to its mini indicator, and the mini animations reopen
        // the full view.
        imgMinifyCalling.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showSummonMinified();
            }
        });

        animMiniWordCalling.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showSummonGoingView();
            }
        });

        imgMinifyPub.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPubMinified();
            }
        });

        animPubSmall.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showPubGoingView();
            }
        });

        // The check-in dialog is requested before the teen-mode prompt; both are shown on the
        // child fragment manager.
        showLuckyCheckout();
        //未成年人模式
        checkTeenModel();
    }

    /**
     * Returns the pager position last reported to onPageSelected; it is 0 until a page is
     * selected.
     */
    public int getCurrentPage() {
        return currentPage;
    }


    @Override
    protected ChatSummonPresenter createPresenter() {
        return new ChatSummonPresenter();
    }

    /**
     * Applies the same rule to the broadcast: more than four replies or a passed end time reset
     * it, otherwise it resumes minimized.
     */
    @Override
    public void onPubOrderLoaded(ChatOrderBean bean) {
        pubOrder = bean;
        if (pubOrder != null) {
            if (pubOrder.getReplyCount() > 4 || TimeUtils.isExpired(pubOrder.getEndTime())) {
                stopPubCall();
            } else {
                startPubCall(true);
            }
        } else {
            stopPubCall();
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Messages 0 and 1 are count
     * ticks sent by the Timer tasks from the Timer's background thread, so the view updates happen
     * here rather than on that thread. Messages 2 and 3 open the chat for a first reply and are
     * sent two seconds late by the reply events.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Random random = new Random();
            // Each tick adds a random 1 to 3, since nextInt(3) gives 0 to 2. Example: a count of
            // 40 with steps 2, 3, 1 shows 42, 45, 46. Once the count passes 99 the label reads 99+
            // and the task stops. onDestroy saves that count, so the next start passes 99 on its
            // first tick and shows 99+ at once.
            int step = random.nextInt(3) + 1;

            switch (msg.what) {

                case 0:
                    // A tick that arrives after the summon went idle stops its task instead of
                    // counting.
                    if (summonType == STATE_IDLE) {
                        stopTimer(STATE_SUMMON - 1);
                    } else {
                        summonGirlCount = summonGirlCount + step;
                        if (summonGirlCount > 99) {
                            stopTimer(STATE_SUMMON - 1);
                            tvGirlCount.setText(ClubUtil.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", "99+")));
                        } else {
                            tvGirlCount.setText(ClubUtil.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", String.valueOf(summonGirlCount))));
                        }
                    }
                    break;
                case 1:
                    if (!pubActive) {
                        stopTimer(STATE_PUB - 1);
                    } else {
                        pubGirlCount = pubGirlCount + step;
                        if (pubGirlCount > 99) {
                            stopTimer(STATE_PUB - 1);
                            tvGirlPubCount.setText(ClubUtil.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", "99+")));
                        } else {
                            tvGirlPubCount.setText(ClubUtil.fromHtmlCompat(String.format("已通知<font color=\"#FF3377\">%s</font>位", String.valueOf(pubGirlCount))));
                        }
                    }
                    break;
                case 2:
                    // source is 1 for a text summon reply and 9 for a voice summon reply; a
                    // message with a blank id is dropped.
                    String easemobId = msg.getData().getString("easemobId");
                    if (TextLengthUtils.isBlankText(easemobId)) {
                        return;
                    }
                    int source = msg.getData().getInt("source");
                    ChatActivity.start(activity, easemobId, source);
                    break;

                case 3:
                    String id = msg.getData().getString("easemobId");
                    if (TextLengthUtils.isBlankText(id)) {
                        return;
                    }
                    PubChatActivity.start(activity, id);
                    break;
            }

        }

    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_summon_new;
    }

    /**
     * Schedules the one-second count task for timer id 0 (summon) or 1 (broadcast), with the first
     * tick at once. It replaces any task already running for that id, so ticks never double up.
     * The id also serves as the handler message code. Any other id creates the Timer but schedules
     * nothing.
     */
    public void startTimer(int timerId) {
        if (timer == null) {
            timer = new Timer();
        }

        if (timerId == STATE_SUMMON - 1) {
            if (summonTimerTask != null) {
                summonTimerTask.cancel();
                summonTimerTask = null;
            }

            summonTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(timerId);
                }
            };

            timer.schedule(summonTimerTask, 0, 1000);

        } else if (timerId == STATE_PUB - 1) {
            if (pubTimerTask != null) {
                pubTimerTask.cancel();
                pubTimerTask = null;
            }

            pubTimerTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(timerId);
                }
            };
            timer.schedule(pubTimerTask, 0, 1000);
        }
    }

    /**
     * Cancels the task for the given id. Once neither task is left, the shared Timer itself is
     * cancelled, purged and dropped, and startTimer makes a new one later.
     */
    public void stopTimer(int timerId) {

        if (timer != null) {
            if (timerId == STATE_SUMMON - 1) {
                if (summonTimerTask != null) {
                    summonTimerTask.cancel();
                    summonTimerTask = null;
                }
            } else if (timerId == STATE_PUB - 1) {
                if (pubTimerTask != null) {
                    pubTimerTask.cancel();
                    pubTimerTask = null;
                }
            }
        }

        if (summonTimerTask == null && pubTimerTask == null) {
            if (timer != null) {
                timer.cancel();
                timer.purge();
                timer = null;
            }
        }
    }


    /**
     * Tears down in this order: unregisters from EventBus, stops both count tasks and the Timer,
     * saves the counts for the next start and cancels the animations. It then removes every
     * pending handler message and runnable, including both timeouts and any chat opening still
     * waiting out its two seconds.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        stopTimer(STATE_PUB - 1);
        stopTimer(STATE_SUMMON - 1);

        PreferencesHelper.putInt("summonGirlCount", summonGirlCount);
        PreferencesHelper.putInt("pubGirlCount", pubGirlCount);

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }

        if (animMiniWordCalling != null && animMiniWordCalling.isAnimating()) {
            animMiniWordCalling.cancelAnimation();
        }

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }

        if (animPubSmall != null && animPubSmall.isAnimating()) {
            animPubSmall.cancelAnimation();
        }

        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    /**
     * Ends the summon when its timeout fires, if an order is still held. A summon that was already
     * reset has both orders null and is left alone.
     */
    private Runnable summonTimeoutRunnable = new Runnable() {
        public void run() {
            if (summonOrder != null || voiceOrder != null) {
                stopSummonCall();
            }
        }
    };
    /**
     * Ends the broadcast when its timeout fires, unless it was already reset and pubOrder is null.
     */
    private Runnable pubTimeoutRunnable = new Runnable() {
        public void run() {
            if (pubOrder != null) {
                stopPubCall();
            }
        }
    };

    /**
     * Counts a reply to the text summon on the UI thread, because EventBus's default mode delivers
     * on the posting thread. Reply 1 opens a chat with the replier two seconds later with source
     * 1, and reply 5 cancels the timeout and ends the summon. Replies 2 to 4 only raise the count.
     * After the fifth, summonOrder is null and further events are ignored.
     */
    @Subscribe
    public void onEvent(SummonReplyEvent event) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (summonOrder != null) {
                    summonOrder.setReplyCount(summonOrder.getReplyCount() + 1);
                    if (summonOrder.getReplyCount() == 1) {
                        Message message = new Message();
                        message.getData().putString("easemobId", event.getEasemobId());
                        message.getData().putInt("source", 1);
                        message.what = 2;
                        handler.sendMessageDelayed(message, 2000);
                    } else if (summonOrder.getReplyCount() == 5) {
                        handler.removeCallbacks(summonTimeoutRunnable);
                        stopSummonCall();
                    }
                }
            }
        });
    }

    /**
     * Asks the presenter for the layout and the three open orders. The results come back through
     * onHomeLayoutLoaded and the three order callbacks, in whatever order the presenter delivers
     * them.
     */
    @Override
    protected void initData() {
        presenter.loadHomeLayout();
        presenter.loadSummonOrder();
        presenter.loadPubOrder();
        presenter.loadVoiceOrder();
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setOnPositionChangedListener(PageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }


    /**
     * Chooses homeEntry from the layout, then fills the topic list and marks it fully loaded, so
     * the adapter does not ask for more items.
     */
    @Override
    public void onHomeLayoutLoaded(List<HomeLayoutBean> list) {
        selectHomeEntry(list);
        topicAdapter.setNewData(list);
        topicAdapter.loadMoreEnd();
    }


    /**
     * Reloads only the home layout on the UI thread; the open orders are not reloaded.
     */
    @Subscribe
    public void onEvent(ChatRefreshEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.loadHomeLayout();

            }
        });
    }

    /**
     * Callback for tab switches; position is 0 for the call page and 1 for the video page.
     */
    public interface PageChangeListener {
        void onPageChanged(int position);
    }

    /**
     * Counts replies the same way as the text summon reply event, but for voiceOrder, and passes
     * source 9 to the chat screen.
     */
    @Subscribe
    public void onEvent(SummonOrderReplyEvent event) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (voiceOrder != null) {
                    voiceOrder.setReplyCount(voiceOrder.getReplyCount() + 1);
                    if (voiceOrder.getReplyCount() == 1) {
                        Message message = new Message();
                        message.getData().putString("easemobId", event.getEasemobId());
                        message.getData().putInt("source", 9);
                        message.what = 2;
                        handler.sendMessageDelayed(message, 2000);
                    } else if (voiceOrder.getReplyCount() == 5) {
                        handler.removeCallbacks(summonTimeoutRunnable);
                        stopSummonCall();
                    }
                }
            }
        });
    }

    /**
     * Counts replies the same way for the broadcast. Reply 1 opens the broadcast chat screen
     * through message 3 after two seconds, and reply 5 cancels the broadcast timeout and ends the
     * broadcast.
     */
    @Subscribe
    public void onEvent(PubReplyEvent event) {

        activity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (pubOrder != null) {
                    pubOrder.setReplyCount(pubOrder.getReplyCount() + 1);
                    if (pubOrder.getReplyCount() == 1) {
                        Message message = new Message();
                        message.getData().putString("easemobId", event.getEasemobId());
                        message.what = 3;
                        handler.sendMessageDelayed(message, 2000);
                    } else if (pubOrder.getReplyCount() == 5) {
                        handler.removeCallbacks(pubTimeoutRunnable);
                        stopPubCall();
                    }
                }
            }
        });
    }

}
