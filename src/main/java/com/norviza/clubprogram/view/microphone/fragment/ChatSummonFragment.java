/*
 * Runs a chat summoning home screen that tracks two calling states independently: a summon (a word
 * or voice order) and a pub order. Each state shows either as a full panel or as a minimized
 * Lottie badge. The presenter loads the current orders and the home layout. A loaded order resumes
 * calling when it has at most four replies and has not expired; otherwise its state is reset.
 * While a state is calling, a shared Timer sends one-second ticks to a Handler that raises a
 * displayed notified count. A delayed expire runnable or a fifth reply event then returns the
 * screen to the entry list.
 */
package com.norviza.clubprogram.view.microphone.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.HeartBlinkBoxActivity;
import com.norviza.clubprogram.view.club.activity.HeartVoiceSearchActivity;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.microphone.FreeChatDialogFragment;
import com.norviza.clubprogram.view.microphone.adapter.MaleStartEnterAdapter;
import com.norviza.clubprogram.view.microphone.dialog.StartPubDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.SummonChatOrderDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.TeenModelFragment;
import com.norviza.clubprogram.view.microphone.dialog.VoiceChatOrderDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;


import hb.SummonResetEvent;
import hb.VoiceReplyEvent;
import hb.EntryOpenEvent;
import hb.VideoChatOpenEvent;
import hb.WordReplyEvent;
import event.PubReplyEvent;
import hb.SummonRefreshEvent;
import hb.SummonBusyEvent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import qb.SummonView;
import qb.SummonPresenter;

import app.util.PreferencesHelper;
import app.util.TimeUtils;
import app.util.ClubUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implements the SummonView callbacks that the SummonPresenter calls back with loaded orders and
 * layout; it also subscribes to EventBus reply events between initView and onDestroy.
 */
public class ChatSummonFragment extends BaseMvpFragment<SummonPresenter> implements SummonView {
    @BindView(R.id.anim_mini_pub_calling)
    LottieAnimationView animPubSmall;
    @BindView(R.id.anim_mini_word_calling)
    LottieAnimationView animMiniWordCalling;
    @BindView(R.id.iv_pub_animation)
    LottieAnimationView animPubBig;
    @BindView(R.id.img_minify_pub)
    ImageView imgMinifyPub;
    @BindView(R.id.tv_girl_pub_count)
    TextView tvGirlPubCount;
    @BindView(R.id.tv_pub_content)
    TextView tvPubContent;
    @BindView(R.id.tv_pub_detail)
    TextView tvPubDetail;
    @BindView(R.id.layout_pub_girl_message)
    RelativeLayout layoutPubGirlMessage;
    @BindView(R.id.layout_summon)
    LinearLayout layoutSummon;
    private MaleStartEnterAdapter adapter;

    @BindView(R.id.layout_summon_going)
    RelativeLayout layoutSummonGoing;
    @BindView(R.id.layout_summon_girl_message)
    RelativeLayout layoutSummonGirlMessage;

    @BindView(R.id.tv_girl_count)
    TextView tvGirlCount;
    @BindView(R.id.tv_summon_content)
    TextView tvSummonContent;
    @BindView(R.id.tv_summon_detail)
    TextView tvSummonDetail;
    @BindView(R.id.tv_summon_time_tip)
    TextView tvSummonTimeTip;
    @BindView(R.id.tv_game_content)
    TextView tvGameContent;
    @BindView(R.id.topic_recycler_view)
    RecyclerView topicRecyclerView;
    @BindView(R.id.layout_pub_going)
    RelativeLayout viewPubGoingBig;

    @BindView(R.id.img_minify_calling)
    ImageView imgMinifyCalling;

    @BindView(R.id.iv_summon_animation)
    LottieAnimationView ivSummonAnimation;

    /**
     * Both counts are seeded from preferences when calling starts and saved back in onDestroy, so
     * the shown number carries across fragment instances.
     */
    private int summonGirlCount = 0;//叫我-女神通知
    private int pubGirlCount = 0;//酒吧-女神通知

    /**
     * A null order means that kind of calling is not running; the expire runnables and reply
     * handlers check these before acting.
     */
    private ChatOrderBean voiceOrder, pubOrder, summonOrder;
    /**
     * Only read here, to block entries and to pick a busy toast; no shown code sets it to true.
     */
    private boolean isMatching = false;//是不是正在匹配游戏

    /**
     * One Timer is shared by the summon and pub tick tasks; stopTickTask cancels and drops it once
     * both tasks are gone.
     */
    private Timer timer;
    /**
     * Created on the fragment's thread, so Timer ticks sent from the Timer thread are handled back
     * on that thread, where touching views is allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // nextInt(3) gives 0 to 2, so each tick adds 1 to 3 to the count.
            int netResult = new Random().nextInt(3) + 1;//0,1,2 随机 +1
            switch (msg.what) {
                case TICK_SUMMON:
                    // A tick can still arrive after the summon state has ended; it stops the task
                    // instead of updating a hidden panel.
                    if (summonType == TYPE_NONE) {
                        stopTickTask(TICK_SUMMON);
                        return;
                    }
                    summonGirlCount += netResult;
                    // At 99 the count stops growing. For example, 98 plus a roll of 3 gives 101,
                    // which stops the ticks and shows "99+" from then on.
                    if (summonGirlCount > 99) {
                        stopTickTask(TICK_SUMMON);
                        tvGirlCount.setText(ClubUtil.fromHtml(String.format("已通知<font color=\"#FF3377\">%s</font>位", "99+")));
                    } else {
                        tvGirlCount.setText(ClubUtil.fromHtml(String.format("已通知<font color=\"#FF3377\">%s</font>位", String.valueOf(summonGirlCount))));
                    }
                    break;
                case TICK_PUB:
                    // Same guard as the summon branch, keyed on the pub flag instead of the summon
                    // type.
                    if (!isPubActive) {
                        stopTickTask(TICK_PUB);
                        return;
                    }
                    pubGirlCount += netResult;
                    if (pubGirlCount > 99) {
                        stopTickTask(TICK_PUB);
                        tvGirlPubCount.setText(ClubUtil.fromHtml(String.format("已通知<font color=\"#FF3377\">%s</font>位", "99+")));
                    } else {
                        tvGirlPubCount.setText(ClubUtil.fromHtml(String.format("已通知<font color=\"#FF3377\">%s</font>位", String.valueOf(pubGirlCount))));
                    }
                    break;
            }
        }
    };

    /**
     * Shows the teen mode dialog at most once per calendar day per user, then chains into the
     * first-time free chat guide on every path.
     */
    private void showTeenModelIfNeeded() {
        // 青少年模式，每天弹出一次
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Takes today's local midnight in milliseconds, since only the hour, minute and second
        // fields are cleared.
        long todayZero = calendar.getTime().getTime();
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        // The key is prefixed with the user id, so each account keeps its own last-shown time; an
        // unset key reads as whatever default PreferencesHelper returns.
        long showTeenModelTimeLong = PreferencesHelper.getLong(userId + "showTeenModelTime");
        // The dialog shows only when the last showing was before today's midnight. A showing at
        // 23:00 yesterday allows one today, but a showing at 08:00 today does not.
        if (todayZero > showTeenModelTimeLong) {
            long now = new Date().getTime();
            // Records the time before showing, so the dialog counts as shown even if the user
            // dismisses it at once.
            PreferencesHelper.putLong(userId + "showTeenModelTime", now);
            TeenModelFragment teenModelFragment = new TeenModelFragment();
            teenModelFragment.setCallback(new TeenModelFragment.Callback() {
                @Override
                public void onOpenTeenModel() {
                    UserInfo userInfo1 = MyApplication.getInstance().getUserInfo();
                    String url = "https://app.example/background/teen-model" + "?user_id=" + userInfo1.getUserId() + "&token=" + userInfo1.getToken();
                    WebviewActivity.start(getActivity(), url);
                    // Both callbacks and the else branch call the guide, so the guide check runs
                    // whether or not the teen dialog appears.
                    showFreeChatGuide();
                }

                @Override
                public void onClose() {
                    showFreeChatGuide();
                }
            });
            teenModelFragment.show(getChildFragmentManager(), "TeenModelFragment");
        } else {
            showFreeChatGuide();
        }
    }

    /**
     * Ends pub calling; showSummonHome also stops the pub ticks and clears pubOrder.
     */
    private void resetPubState() {
        isPubActive = false;
        showSummonHome();
    }

    /**
     * Clears summonType before resetting the views, so later ticks and view switches see no active
     * summon.
     */
    private void endSummonState() {
        summonType = TYPE_NONE;
        resetSummonState();
    }

    /**
     * Needs pubOrder set first, since the expire delay reads its end time.
     */
    private void startPubCalling(boolean showMinifyView) {
        isPubActive = true;
        if (showMinifyView) {
            minimizePubView();
        } else {
            showPubFullView();
        }
        // Resumes the count from the value saved in onDestroy.
        pubGirlCount = PreferencesHelper.getInt("pubGirlCount");// 初始值
        startTickTask(TICK_PUB);
        // Fires five seconds after the order's end time. For example, 120000 ms remaining
        // schedules the reset at 125000 ms.
        long expire = TimeUtils.getRemainingTime(pubOrder.getEndTime()) + 5 * 1000;
        // Removing first keeps at most one pending pub expire when calling is restarted, for
        // example by a reload.
        handler.removeCallbacks(pubExpireTask);
        handler.postDelayed(pubExpireTask, expire);
    }

    /**
     * The matching order field (summonOrder for word, voiceOrder for voice) must be set before the
     * call, because the expire delay reads its end time.
     */
    private void startSummonCalling(int type, boolean showMinifyView) {
        summonType = type;
        if (showMinifyView) {
            minimizeSummonView();
        } else {
            showSummonFullView();
        }
        summonGirlCount = PreferencesHelper.getInt("summonGirlCount");// 初始值
        startTickTask(TICK_SUMMON);
        // Reads getVersionData without a null check, so version data must already be loaded here.
        tvSummonTimeTip.setText("若" + MyApplication.getInstance().getVersionData().getChatOrderMinutes() + "分钟内无人回应，将不扣本次召唤费用");
        long expire = 0;
        if (type == TYPE_WORD) {
            // The delay is the remaining time plus getChatOrderMinutes times 1000. For example,
            // 60000 ms remaining and a value of 3 give 63000 ms.
            expire = TimeUtils.getRemainingTime(summonOrder.getEndTime()) + MyApplication.getInstance().getVersionData().getChatOrderMinutes() * 1000L;
        } else if (type == TYPE_VOICE) {
            expire = TimeUtils.getRemainingTime(voiceOrder.getEndTime()) + MyApplication.getInstance().getVersionData().getChatOrderMinutes() * 1000L;
        } else {
            // Any other type returns before scheduling, so no expire runnable is posted for it,
            // although summonType and the ticks are already set.
            return;
        }
        // Replaces any pending summon expire, so only the latest order's deadline applies.
        handler.removeCallbacks(summonExpireTask);
        handler.postDelayed(summonExpireTask, expire);
    }

    /**
     * Opens the word order dialog; a created order starts word calling in the full view, and low
     * balance leads to the recharge chain.
     */
    private void showWordOrderDialog(HomeLayoutSubBean entry) {
        if (entry == null) {
            return;
        }
        SummonChatOrderDialogFragment dialog = SummonChatOrderDialogFragment.newInstance(entry);
        dialog.setCallback(new SummonChatOrderDialogFragment.Callback() {
            @Override
            public void onBalanceNotEnough() {
                // Stacks two child dialogs: the balance notice first, then the recharge dialog if
                // the user chooses to recharge.
                HoldPartyBalanceNotEnoughDialogFragment d = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的钻石余额不足，请充值！");
                d.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                d.setCallback(new HoldPartyBalanceNotEnoughDialogFragment.Callback() {
                    @Override
                    public void onRecharge() {
                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                    }
                });
            }

            @Override
            public void onOrderCreated(ChatOrderBean order) {
                // Stored before startSummonCalling, which reads its end time.
                summonOrder = order;
                startSummonCalling(TYPE_WORD, false);
            }
        });
        dialog.show(getChildFragmentManager(), "SummonChatOrderDialogFragment");
    }

    /**
     * Looks only at each bean's first entry and keeps the first one with entry type 1. If none
     * matches, or the list is empty, summonEntry keeps its previous value.
     */
    private void findSummonEntry(List<HomeLayoutBean> data) {
        for (HomeLayoutBean bean : data) {
            if (bean.getEntries().size() > 0) {
                if (bean.getEntries().get(0).getEntryType() == 1) {
                    summonEntry = bean.getEntries().get(0);
                    break;
                }
            }
        }
    }

    /**
     * Used by the free chat guide to open the word order dialog. It stays null until the home
     * layout has loaded and holds a type 1 entry.
     */
    private HomeLayoutSubBean summonEntry;

    /**
     * Summon types; TYPE_NONE means no word or voice summon is running.
     */
    private final int TYPE_NONE = 0, TYPE_WORD = 1, TYPE_VOICE = 2;
    // 计时消息类型
    private final int TICK_SUMMON = 0, TICK_PUB = 1;
    /**
     * Only one summon kind can run at a time; entry clicks show the running panel instead of
     * opening a new order.
     */
    private int summonType = TYPE_NONE;
    /**
     * Tracks pub calling independently of summonType, so both can run at once and each minimized
     * view shows the other's badge.
     */
    private boolean isPubActive = false;


    /**
     * Kept so a restart or stop can cancel the exact task scheduled on the shared timer.
     */
    private TimerTask summonTickTask, pubTickTask;
    private Runnable summonExpireTask = new Runnable() {
        @Override
        public void run() {
            // Does nothing if both summon orders are already null, for example after a fifth reply
            // has already reset the state.
            if (summonOrder == null && voiceOrder == null) {
                return;
            }
            endSummonState();
        }
    }, pubExpireTask = new Runnable() {
        @Override
        public void run() {
            // Skips the reset when pubOrder was already cleared by showSummonHome.
            if (pubOrder == null) {
                return;
            }
            resetPubState();
        }
    };

    /**
     * Shows the pub panel full screen and hides the summon home list, the summon panel and both
     * minimized badges, cancelling their animations.
     */
    private void showPubFullView() {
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

        // Starts the big pub animation one second after the panel becomes visible.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivSummonAnimation != null) {
                    animPubBig.playAnimation();
                }
            }
        }, 1000);

        // Needs pubOrder to be non-null, since it reads the topic name from it.
        tvPubDetail.setText(pubOrder.getChatTopicName());
    }

    /**
     * The mirror of showPubFullView for the summon panel; its texts come from whichever order
     * matches summonType.
     */
    private void showSummonFullView() {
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

        // The Lottie file is picked inside the delayed run, so it uses summonType as it stands one
        // second later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivSummonAnimation != null) {
                    if (summonType == TYPE_VOICE) {
                        ivSummonAnimation.setAnimation("voice_calling.json");
                    } else {
                        ivSummonAnimation.setAnimation("word_calling.json");
                    }
                    ivSummonAnimation.playAnimation();
                }
            }
        }, 1000);
        // With TYPE_NONE, neither branch runs and the texts keep their previous values.
        if (summonType == TYPE_WORD) {
            tvSummonContent.setText(String.format("# %s #", summonOrder.getChatTypeName()));
            tvSummonDetail.setText(summonOrder.getChatTopicName());
        } else if (summonType == TYPE_VOICE) {
            tvSummonContent.setText(String.format("# %s #", voiceOrder.getChatTypeName()));
            tvSummonDetail.setText(voiceOrder.getChatTopicName());
        }
    }

    /**
     * Shows the free chat guide only while the preference flag is true, then clears it so the
     * guide appears once per install.
     */
    private void showFreeChatGuide() {
        //还要弹新手引导
        if (PreferencesHelper.getBoolean("man_first_guide_show")) {
            PreferencesHelper.putBoolean("man_first_guide_show", false);
            FreeChatDialogFragment freeChatDialogFragment = new FreeChatDialogFragment();
            freeChatDialogFragment.setCallback(new FreeChatDialogFragment.Callback() {
                @Override
                public void onStartChat() {
                    // Nothing opens if the layout has not yet produced a type 1 entry.
                    if (summonEntry == null) {
                        return;
                    }
                    showWordOrderDialog(summonEntry);
                }
            });
            freeChatDialogFragment.show(getChildFragmentManager(), "FreeChatDialogFragment");
        }
    }

    /**
     * Returns from pub calling to the entry list. If a summon is still running, its minimized
     * badge is shown again.
     */
    private void showSummonHome() {
        viewPubGoingBig.setVisibility(View.GONE);
        layoutPubGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);
        stopTickTask(TICK_PUB);
        pubOrder = null;

        // Posted on both pub and summon resets, so subscribers cannot tell which state ended.
        EventBus.getDefault().post(new SummonResetEvent());

        if (animPubBig != null && animPubBig.isAnimating()) {
            animPubBig.cancelAnimation();
        }
        if (animPubSmall != null) {
            animPubSmall.setVisibility(View.GONE);
            if (animPubSmall.isAnimating()) {
                animPubSmall.cancelAnimation();
            }
        }

        if (summonType != TYPE_NONE && animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.VISIBLE);
            animMiniWordCalling.playAnimation();
        }
    }

    /**
     * Hides the pub panel but keeps pub calling active, showing the small pub badge over the entry
     * list.
     */
    private void minimizePubView() {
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

        if (summonType != TYPE_NONE && animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.VISIBLE);
            animMiniWordCalling.playAnimation();
        }
    }

    /**
     * Hides the summon panel but keeps it running. The badge file depends on the summon type, and
     * the pub badge reappears if pub calling is active.
     */
    private void minimizeSummonView() {
        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);
        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }
        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.VISIBLE);
            if (summonType == TYPE_VOICE) {
                animMiniWordCalling.setAnimation("voice_calling_background.json");
            } else {
                animMiniWordCalling.setAnimation("word_calling_background.json");
            }
            animMiniWordCalling.playAnimation();
        }
        if (isPubActive && animPubSmall != null) {
            animPubSmall.setVisibility(View.VISIBLE);
            animPubSmall.playAnimation();
        }
    }

    /**
     * Clears both summon orders and stops the summon ticks, but leaves summonType alone;
     * endSummonState sets it to TYPE_NONE first.
     */
    private void resetSummonState() {
        layoutSummonGoing.setVisibility(View.GONE);
        layoutSummonGirlMessage.setVisibility(View.GONE);
        layoutSummon.setVisibility(View.VISIBLE);
        stopTickTask(TICK_SUMMON);
        summonOrder = null;
        voiceOrder = null;

        EventBus.getDefault().post(new SummonResetEvent());

        if (ivSummonAnimation != null && ivSummonAnimation.isAnimating()) {
            ivSummonAnimation.cancelAnimation();
        }
        if (animMiniWordCalling != null) {
            animMiniWordCalling.setVisibility(View.GONE);
            if (animMiniWordCalling.isAnimating()) {
                animMiniWordCalling.cancelAnimation();
            }
        }

        // Keeps an active pub call visible as a badge once the summon views are gone.
        if (isPubActive && animPubSmall != null) {
            animPubSmall.setVisibility(View.VISIBLE);
            animPubSmall.playAnimation();
        }
    }

    /**
     * Unlike the word path, this checks the running summon itself: any active summon, word or
     * voice, brings up its panel instead of a new voice order.
     */
    private void showVoiceOrderDialog(HomeLayoutSubBean entry) {
        if (summonType != TYPE_NONE) {
            showSummonFullView();
            return;
        }
        if (entry == null) {
            return;
        }

        VoiceChatOrderDialogFragment dialog = VoiceChatOrderDialogFragment.newInstance(entry);
        dialog.setCallback(new VoiceChatOrderDialogFragment.Callback() {
            @Override
            public void onBalanceNotEnough() {
                HoldPartyBalanceNotEnoughDialogFragment d = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的钻石余额不足，请充值！");
                d.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                d.setCallback(new HoldPartyBalanceNotEnoughDialogFragment.Callback() {
                    @Override
                    public void onRecharge() {
                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                    }
                });
            }

            @Override
            public void onOrderCreated(ChatOrderBean order) {
                voiceOrder = order;
                startSummonCalling(TYPE_VOICE, false);
            }
        });
        dialog.show(getChildFragmentManager(), "SummonChatOrderDialogFragment");
    }

    /**
     * Each of the three order loads comes back through its onXOrderLoaded callback, and the layout
     * through onHomeLayoutLoaded.
     */
    @Override
    protected void loadPresenterData() {
        presenter.loadWordOrder();
        presenter.loadHomeLayout();
        presenter.loadVoiceOrder();
        presenter.loadPubOrder();
    }

    @Override
    protected SummonPresenter createPresenter() {
        return new SummonPresenter();
    }

    /**
     * Looks up summonEntry before filling the adapter, then marks loading as complete, since the
     * list has no further pages.
     */
    @Override
    public void onHomeLayoutLoaded(List<HomeLayoutBean> data) {
        findSummonEntry(data);
        adapter.setNewData(data);
        adapter.loadMoreEnd();
    }

    /**
     * Starts or restarts a one-second tick for the given type. The first tick runs at once, and
     * the timer is created on demand.
     */
    public void startTickTask(int type) {
        if (timer == null) {
            timer = new Timer();
        }
        if (type == TICK_SUMMON) {
            // Cancelling the old task first means a repeated start never leaves two tasks adding
            // to the same count.
            if (summonTickTask != null) {
                summonTickTask.cancel();
                summonTickTask = null;
            }
            summonTickTask = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's thread, so it only sends the type as a message; the
                    // handler updates the views on its own thread.
                    handler.sendEmptyMessage(type);
                }
            };
            timer.schedule(summonTickTask, 0, 1000);
        } else if (type == TICK_PUB) {
            if (pubTickTask != null) {
                pubTickTask.cancel();
                pubTickTask = null;
            }
            pubTickTask = new TimerTask() {
                @Override
                public void run() {
                    handler.sendEmptyMessage(type);
                }
            };
            timer.schedule(pubTickTask, 0, 1000);
        }

    }

    /**
     * Cancels the task for the given type; once neither task remains, it cancels and drops the
     * shared Timer so the next start creates a new one.
     */
    public void stopTickTask(int type) {
        if (timer != null) {
            if (type == TICK_SUMMON) {
                if (summonTickTask != null) {
                    summonTickTask.cancel();
                    summonTickTask = null;
                }
            } else if (type == TICK_PUB) {
                if (pubTickTask != null) {
                    pubTickTask.cancel();
                    pubTickTask = null;
                }
            }
        }
        // A cancelled Timer cannot schedule again, so it is released only when both task fields
        // are null.
        if (summonTickTask == null && pubTickTask == null && timer != null) {
            timer.cancel();
            timer.purge();
            timer = null;
        }
    }

    /**
     * Resume rule: a voice order with at most 4 replies that has not expired resumes minimized. A
     * null, expired or fifth-reply order resets the summon state.
     */
    @Override
    public void onVoiceOrderLoaded(ChatOrderBean order) {
        voiceOrder = order;
        if (order != null) {
            // A reply count of 5 is where the reply handlers end calling, so 4 is the last count
            // that can still resume.
            if (order.getReplyCount() <= 4 && !TimeUtils.isExpired(order.getEndTime())) {
                startSummonCalling(TYPE_VOICE, true);
            } else {
                endSummonState();
            }
        } else {
            endSummonState();
        }
    }

    /**
     * Uses the same rule as the voice and word loads, resuming the pub badge or resetting to the
     * entry list.
     */
    @Override
    public void onPubOrderLoaded(ChatOrderBean order) {
        pubOrder = order;
        if (order != null) {
            if (order.getReplyCount() <= 4 && !TimeUtils.isExpired(order.getEndTime())) {
                startPubCalling(true);
            } else {
                resetPubState();
            }
        } else {
            resetPubState();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_summon;
    }

    /**
     * Unregisters from EventBus, stops both ticks and saves the counts before the views go away.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        stopTickTask(TICK_PUB);
        stopTickTask(TICK_SUMMON);
        // Saved here and read back in the start methods as the starting count.
        PreferencesHelper.putInt("summonGirlCount", summonGirlCount);// 保存后用于下次展示
        PreferencesHelper.putInt("pubGirlCount", pubGirlCount);// 保存后用于下次展示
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
        // Drops every pending expire runnable and tick message on this handler, so none runs
        // against a destroyed fragment.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Counts replies to the word order: the first opens a chat with the replier, and the fifth
     * cancels the expire runnable and ends the summon.
     */
    @Subscribe
    public void onEvent(WordReplyEvent event) {
        // Handled on the UI thread, since the handler starts an activity and may change views.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (summonOrder != null) {
                    int count = summonOrder.getReplyCount() + 1;
                    summonOrder.setReplyCount(count);
                    if (summonOrder.getReplyCount() == 1) {
                        // 第一个小姐信息展示
                        ChatActivity.start(activity, event.getTargetId(), 1);
                    } else if (summonOrder.getReplyCount() == 5) {
                        // Cancels the pending expire first, so it cannot run for a later order
                        // after this reset.
                        handler.removeCallbacks(summonExpireTask);
                        endSummonState();
                    }
                }
            }
        });
    }

    /**
     * Registers with EventBus first, so reply events posted while the screen exists reach the
     * onEvent methods.
     */
    @Override
    protected void initView() {
        super.initView();
        //订阅
        EventBus.getDefault().register(this);
        int topOffset = ClubUtil.getStatusBarHeight(activity);
        int bodyHeight = getResources().getDimensionPixelOffset(R.dimen.dimen_44);
        // One LayoutParams instance with a top margin equal to the status bar height is set on all
        // three title views, placing them just below the status bar.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bodyHeight);
        titleParams.setMargins(0, topOffset, 0, 0);
        tvSummonContent.setLayoutParams(titleParams);
        tvPubContent.setLayoutParams(titleParams);
        tvGameContent.setLayoutParams(titleParams);
        adapter = new MaleStartEnterAdapter();
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topicRecyclerView.setAdapter(adapter);
        adapter.setOnEntryClickListener(new MaleStartEnterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(HomeLayoutSubBean entry) {
                // Entry types 1 to 3 start paid orders and are blocked while isMatching is true.
                // Types 4 to 8 open other screens or post events.
                if (entry.getEntryType() == 1) {
                    // 文字聊天
                    if (isMatching) {
                        showToast("正在游戏匹配，请稍后再试");
                        return;
                    }
                    // A running summon of either kind brings its panel forward instead of opening
                    // a new word order.
                    if (summonType != TYPE_NONE) {
                        showSummonFullView();
                    } else {
                        showWordOrderDialog(entry);
                    }
                } else if (entry.getEntryType() == 2) {
                    // 语音聊天
                    if (isMatching) {
                        showToast("正在游戏匹配，请稍后再试");
                        return;
                    }
                    showVoiceOrderDialog(entry);
                } else if (entry.getEntryType() == 3) {
                    //酒吧
                    if (isMatching) {
                        showToast("正在游戏匹配，请稍后再试");
                        return;
                    }
                    // Only one pub order at a time; tapping again shows the running one.
                    if (isPubActive) {
                        showPubFullView();
                        return;
                    }
                    StartPubDialogFragment startPubDialogFragment = StartPubDialogFragment.newInstance();
                    startPubDialogFragment.setCallback(new StartPubDialogFragment.Callback() {
                        @Override
                        public void onBalanceNotEnough() {
                            HoldPartyBalanceNotEnoughDialogFragment d = HoldPartyBalanceNotEnoughDialogFragment.newInstance("6", "您的钻石余额不足，请充值！");
                            d.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                            d.setCallback(new HoldPartyBalanceNotEnoughDialogFragment.Callback() {
                                @Override
                                public void onRecharge() {
                                    new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                                }
                            });
                        }

                        @Override
                        public void onOrderCreated(ChatOrderBean chatOrderBean) {
                            pubOrder = chatOrderBean;
                            startPubCalling(false);
                        }
                    });
                    startPubDialogFragment.show(getChildFragmentManager(), "StartPubDialogFragment");
                } else if (entry.getEntryType() == 4) {
                    //声音搜索
                    HeartVoiceSearchActivity.start(ChatSummonFragment.this);
                } else if (entry.getEntryType() == 5) {
                    //盲盒
                    HeartBlinkBoxActivity.start(ChatSummonFragment.this);
                } else if (entry.getEntryType() == 6) {
                    // Posts the open event for other subscribers to handle.
                    EventBus.getDefault().post(new EntryOpenEvent());
                } else if (entry.getEntryType() == 7) {
                    //视频聊天
                    if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                        // Falls back to level 5 when version data is missing. For example, a user
                        // at vip 4 against the default sees the unlock toast.
                        int vip = 5;
                        VersionData versionData = MyApplication.getInstance().getVersionData();
                        if (versionData != null) {
                            vip = versionData.getVideoChatMinVip();
                        }
                        if (MyApplication.getInstance().getUserInfo().getVip() >= vip) {
                            EventBus.getDefault().post(new VideoChatOpenEvent());
                        } else {
                            showToast(vip + "级即可解锁视频功能");
                        }
                    }
                } else if (entry.getEntryType() == 8) {
                    //小游戏
                    startActivity(new Intent(getActivity(), GameListActivity.class));
                }
            }
        });
        // These listeners switch between the full panel and the badge without changing the calling
        // state.
        imgMinifyCalling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimizeSummonView();
            }
        });
        animMiniWordCalling.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSummonFullView();
            }
        });
        imgMinifyPub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                minimizePubView();
            }
        });
        animPubSmall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPubFullView();
            }
        });
        // Runs after the views and adapter are set up, because its dialogs can lead into
        // showWordOrderDialog.
        showTeenModelIfNeeded();
    }

    /**
     * Same resume rule as the voice load, applied to the word order in the minimized view.
     */
    @Override
    public void onWordOrderLoaded(ChatOrderBean order) {
        summonOrder = order;
        if (order != null) {
            if (order.getReplyCount() <= 4 && !TimeUtils.isExpired(order.getEndTime())) {
                startSummonCalling(TYPE_WORD, true);
            } else {
                endSummonState();
            }
        } else {
            endSummonState();
        }
    }

    /**
     * Reloads only the word order; the result comes back through onWordOrderLoaded.
     */
    @Subscribe
    public void onEvent(SummonRefreshEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                presenter.loadWordOrder();
            }
        });
    }

    /**
     * Counts voice order replies; the first opens a chat with mode 9 instead of 1, and the fifth
     * ends the summon state.
     */
    @Subscribe
    public void onEvent(VoiceReplyEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (voiceOrder != null) {
                    int count = voiceOrder.getReplyCount() + 1;
                    voiceOrder.setReplyCount(count);
                    if (voiceOrder.getReplyCount() == 1) {
                        // 第一个小姐信息展示
                        ChatActivity.start(activity, event.getTargetId(), 9);
                    } else if (voiceOrder.getReplyCount() == 5) {
                        handler.removeCallbacks(summonExpireTask);
                        endSummonState();
                    }
                }
            }
        });
    }

    /**
     * Counts pub order replies; the first opens the pub chat, and the fifth cancels the pub expire
     * and returns to the entry list.
     */
    @Subscribe
    public void onEvent(PubReplyEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pubOrder != null) {
                    int count = pubOrder.getReplyCount() + 1;
                    pubOrder.setReplyCount(count);
                    if (pubOrder.getReplyCount() == 1) {
                        // 第一个小姐信息展示
                        PubChatActivity.start(activity, event.getTargetId());
                    } else if (pubOrder.getReplyCount() == 5) {
                        handler.removeCallbacks(pubExpireTask);
                        resetPubState();
                    }
                }
            }
        });
    }

    /**
     * Explains why an action is busy. Pub calling takes priority over a summon, and with nothing
     * running only isMatching can produce a toast.
     */
    @Subscribe
    public void onEvent(SummonBusyEvent event) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isPubActive) {
                    showToast("正在小酒馆召唤，请稍后再试");
                    return;
                }
                if (summonType == TYPE_WORD) {
                    showToast("正在文字召唤，请稍后再试");
                } else if (summonType == TYPE_VOICE) {
                    showToast("正在语音召唤，请稍后再试");
                } else {
                    if (isMatching) {
                        showToast("正在游戏匹配，请稍后再试");
                        return;
                    }
                    return;
                }
            }
        });
    }
}
