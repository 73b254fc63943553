/*
 * Shows a paged two-column grid of voice-call users for one of three lists chosen by listType: 1
 * square, 2 talent, anything else the users of skillId. initView builds the adapter and listeners
 * and loads page 1; the presenter answers through showVoiceUsers or showError. A row's voice
 * button plays that user's intro through one shared MediaPlayer, with selectedPosition marking the
 * playing row and audio focus held while it plays; onPause and onDestroy stop it. The call button
 * passes status, microphone, balance and setting checks before EaseCallKit starts a call, and an
 * IM event from the last called peer brings up a greeting prompt.
 */
package com.norviza.clubprogram.view.community.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.VoiceUserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.community.adapter.CallSquareAdapter;
import com.norviza.clubprogram.view.community.adapter.CallTalentAdapter;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.GridSpaceItemDecoration;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import event.IMMessageEvent;

import app.presenter2.VoiceUserPresenter;
import app.presenter2.VoiceUserView;

import com.yj.videoshow.widgets.CommonWarningDialog;
import dialog.RechargeNoticeDialog;

import app.util.VideoCacheFactory;
import app.util.PermissionUtils;
import app.util.AudioRecordChecker;
import app.util.ClubUtil;
import app.util.DialogUtils;

import permission.PermissionHelper;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CallSquareFragment extends BaseMvpFragment<VoiceUserPresenter> implements VoiceUserView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.layoutNoData)
    LinearLayout noDataLayout;

    /**
     * A CallTalentAdapter for the talent list and a CallSquareAdapter for the square and skill
     * lists; set in initView.
     */
    private BaseQuickAdapter adapter;
    /**
     * Next page to request. Starts at 1, rises only after a non-empty result, and goes back to 1
     * on refresh, reload and switchSkill.
     */
    private int page = 1;

    /**
     * Chat id of the last user a call was attempted to, set in startVoiceCall once the balance
     * checks pass; onEvent compares incoming events with it.
     */
    private String peerChatId = null;

    /**
     * Created on the first intro play and reused after that; released and nulled in onDestroy.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Adapter position of the row whose intro is playing, or -1 when none is.
     */
    private int selectedPosition = -1;

    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    private AudioManager audioManager;
    private AudioFocusRequest focusRequest;

    private int listType;
    /**
     * -1 means no skill; startVoiceCall then places a plain call instead of sending skill extras.
     */
    private long skillId;
    private String skillName;

    private AudioSensorBinder sensorBinder;

    public static final int TYPE_SQUARE = 1;
    public static final int TYPE_TALENT = 2;

    /**
     * Plain list with no skill: skill id -1 and no skill name.
     */
    public CallSquareFragment(int listType) {
        this(listType, -1, null);
    }

    /**
     * Used when the framework recreates the fragment; the framework restores the saved arguments
     * that onCreate reads.
     */
    public CallSquareFragment() {
    }

    /**
     * Keeps the values in the arguments bundle so they survive recreation; onCreate copies them
     * into fields.
     */
    public CallSquareFragment(int listType, long skillId, String skillName) {
        Bundle bundle = new Bundle();
        bundle.putInt("listType", listType);
        bundle.putLong("skillId", skillId);
        bundle.putString("skillName", skillName);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs an arguments bundle such as the one set by the constructors above; skillId and
        // skillName may be replaced later by switchSkill.
        listType = getArguments().getInt("listType");
        skillId = getArguments().getLong("skillId");
        skillName = getArguments().getString("skillName");
    }

    /**
     * Calls at once when AudioRecordChecker reports the microphone usable. Otherwise it asks for
     * the audio permissions: it calls on grant, and on denial offers a dialog that opens the app
     * settings.
     */
    @SuppressLint("CheckResult")
    private void checkMicPermissionThenCall(VoiceUserData user) {
        boolean isAvailable = AudioRecordChecker.isMicrophoneAvailable(getActivity());
        if (isAvailable) {
            startVoiceCall(user);
        } else {
            PermissionHelper.request(
                    this,
                    "连麦功能需要手机的麦克风权限",
                    PermissionUtils.getAudioPermissions(),
                    new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            startVoiceCall(user);
                        }

                        @Override
                        public void onDenied() {
                            DialogUtils.createConfirmDialog(
                                    getActivity(),
                                    "去申请录音权限",
                                    "录音权限被你禁止了，无法连麦，是否要去重新设置？",
                                    (dialog, which) -> openSettings(dialog, which)).show();
                        }

                        private void openSettings(DialogInterface dialog, int which) {
                            ClubUtil.openAppSettings(getActivity());
                            dialog.dismiss();
                        }
                    }
            );
        }
    }

    private void showRechargeDialog() {
        RechargeDialogFragment dialogFragment = new RechargeDialogFragment();
        dialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    @Override
    protected void initView() {
        super.initView();

        // Only the talent list gets its own adapter; square and skill lists share the square
        // adapter.
        if (listType == TYPE_TALENT) {
            adapter = new CallTalentAdapter();
        } else {
            adapter = new CallSquareAdapter();
        }

        // Lays the users out in two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.addItemDecoration(new GridSpaceItemDecoration(2, 0, 0));

        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceUserData item = (VoiceUserData) adapter.getItem(position);
                if (item == null) return ;

                // Opens the user's homepage, passing 3 from the square list and 4 from the talent
                // list; a row tap in a skill list does nothing.
                if (listType == TYPE_SQUARE) {
                    UserHomepageActivity.openHomepageFrom(
                            getActivity(), String.valueOf(item.getUserId()), 3);
                } else if (listType == TYPE_TALENT) {
                    UserHomepageActivity.openHomepageFrom(
                            getActivity(), String.valueOf(item.getUserId()), 4);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                VoiceUserData item = (VoiceUserData) adapter.getItem(position);
                if (item == null) return ;

                switch (view.getId()) {
                    case R.id.layout_call:
                        // Skips the call if the fragment is no longer attached to an activity.
                        if (getActivity() == null) return ;
                        checkCallAvailable(item);
                        break;
                    case R.id.layout_play_voice:
                        togglePlay(position);
                        break;
                }
            }
        });
        // Pull-to-refresh restarts at page 1 and clears an earlier load-more end so paging works
        // again.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                adapter.loadMoreEnd(false);
                loadList();
            }
        });
        // Requests the current page, which showVoiceUsers has already advanced past the last page
        // shown.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadList();
            }
        }, recyclerView);

        // The first load happens here rather than in lazyLoad, which is empty.
        loadList();

        // Registers for IMMessageEvent, handled in onEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // Focus changes are received but not acted on.
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override
            public void onAudioFocusChange(int focusChange) {

            }
        };
        // Below API 26 focusRequest stays null, and requestAudioFocus uses the older listener form
        // instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }
    }

    /**
     * Shows a toast and stops when either application flag is set, checking isReady first; only
     * with both clear does the microphone check follow.
     */
    private void checkCallAvailable(VoiceUserData data) {
        if (MyApplication.getInstance().isReady()) {
            showToast("通话中，请稍后再试");
        } else if (MyApplication.getInstance().hasUnreadMessages()) {
            showToast("直播中，请稍后再试");
        } else {
            checkMicPermissionThenCall(data);
        }
    }

    /**
     * Tapping the playing row stops it; tapping another row stops the current one and plays the
     * new one. Example: with row 2 playing, a tap on row 5 unflags row 2, sets selectedPosition to
     * 5, flags row 5 and starts its intro; a second tap on row 5 stops it.
     */
    private void togglePlay(int position) {
        if (position == selectedPosition) {
            stopPlayback();
        } else {
            // 先停掉之前的
            stopPlayback();

            selectedPosition = position;

            // 然后播放自己的

            // 设置播放态为true
            setItemPlaying(position, true);

            // 播放音频
            VoiceUserData item = (VoiceUserData) adapter.getItem(position);
            String voiceUrl = item.getVoiceIntroduce();
            playIntro(voiceUrl);

        }
    }

    private void playIntro(String introUrl) {
        // Plays through the cache's proxy URL for the intro rather than the raw URL.
        Uri localVoiceUrl = Uri.parse(
                VideoCacheFactory.getVideoCache().getProxyUrl(introUrl));

        // reset returns a used player to the idle state, the only state in which setDataSource is
        // allowed; a new player is already idle.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();

            startPlayback(localVoiceUrl);
        } else {
            if (mediaPlayer.isPlaying()) {
                abandonAudioFocus();
                mediaPlayer.stop();

                // After a stop, the reset and restart wait 500 ms on a Handler of the current
                // thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.reset();

                        startPlayback(localVoiceUrl);
                    }
                }, 500);
            } else {
                mediaPlayer.reset();

                startPlayback(localVoiceUrl);
            }
        }

        // 音量切换
        sensorBinder = new AudioSensorBinder((AppCompatActivity) activity, mediaPlayer);
        // Binds a fresh sensor-driven volume switch to the player for this clip; stopPlayback
        // unbinds and drops it.
        sensorBinder.bind();
    }

    /**
     * Sets the source and prepares in the background; playback starts only in onPrepared, after
     * audio focus is requested.
     */
    private void startPlayback(Uri localVoiceUrl) {
        if (this.sensorBinder != null) this.sensorBinder.bind();

        try {
            mediaPlayer.setDataSource(this.activity, localVoiceUrl);

            mediaPlayer.prepareAsync();

            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // The AudioManager is fetched here on the first prepare, so focus calls made
                    // before that do nothing.
                    if (audioManager == null) {
                        audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
                    }

                    // 申请焦点
                    requestAudioFocus();
                    // 开始播放
                    mediaPlayer.start();
                }
            });

            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Moves to the UI thread before giving up focus and clearing the row's playing
                    // flag through stopPlayback.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // 释放焦点
                            abandonAudioFocus();

                            stopPlayback();
                        }
                    });
                }
            });
        } catch (Exception e) {
            // An exception from setDataSource or prepareAsync is printed, and no playback starts.
            e.printStackTrace();
        }
    }

    /**
     * Stops the player only while it is playing, clears the playing flag of the selected row,
     * drops the sensor binder and resets selectedPosition. With nothing playing and no row
     * selected it only touches the binder, so onPause and togglePlay call it without checks.
     */
    private void stopPlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // 释放焦点
            abandonAudioFocus();

            mediaPlayer.stop();
        }

        if (selectedPosition != -1) {
            // 设置播放态为false
            setItemPlaying(selectedPosition, false);
        }

        if (this.sensorBinder != null) {
            this.sensorBinder.unbind();
            this.sensorBinder = null;
        }

        selectedPosition = -1;
    }

    /**
     * Flips the item's playing flag and redraws that row; a null item is ignored.
     */
    private void setItemPlaying(int position, boolean isPlaying) {
        VoiceUserData item = (VoiceUserData) adapter.getItem(position);
        if (item == null) return ;

        item.setPlaying(isPlaying);
        adapter.notifyItemChanged(position);
    }

    /**
     * Asks for transient focus: API 26 and up use the prebuilt focusRequest, older versions the
     * stream-based call with the same listener.
     */
    private void requestAudioFocus() {
        if (audioManager == null) return ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(focusRequest);
        } else {
            audioManager.requestAudioFocus(
                    focusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Mirrors requestAudioFocus: the request object on API 26 and up, the listener below that.
     */
    private void abandonAudioFocus() {
        if (audioManager == null) return ;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }

    /**
     * Needs an IM connection. For users with sex 1, a non-vip gets the recharge notice, and a vip
     * whose diamond balance is below the callee's voice price gets the balance dialog; both paths
     * store voiceCallFailed and return. Otherwise peerChatId is set, isAvi must be nonzero, and
     * the call starts with skill extras when skillId is set.
     */
    public void startVoiceCall(VoiceUserData data) {
        //环信已连接上才能发起语音通话
        if (!AdapterClient.getInstance().isConnected()) {
            Toast.makeText(activity, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            boolean showRechargeNotice = false;
            boolean showRechargeTip = false;

            UserInfo info = MyApplication.getInstance().getUserInfo();
            if (info.getSex() == 1 && info.getVip() == 0) {
                //性别为1且不是vip
                showRechargeNotice = true;
            } else if (info.getSex() == 1) {
                String myDiamond = info.getAssetDiamond();
                // Both amounts arrive as strings, and parseDouble throws on text that is not a
                // number. Example: balance "50" with price "80" gives 50 < 80, so the balance
                // dialog is shown; balance "80" passes.
                double myDiamondF = Double.parseDouble(myDiamond);

                String voicePriceStr = data.getVoicePrice();
                double price = Double.parseDouble(voicePriceStr);
                if (myDiamondF < price) {
                    showRechargeTip = true;
                }
            }

            if (showRechargeNotice) {
                // The dialog's action opens the recharge dialog on this fragment's child manager.
                new RechargeNoticeDialog(getActivity(), () -> showRechargeDialog()).show();

                MyApplication.getInstance().getLocalStore().put("voiceCallFailed", null);
                return ;
            }

            if (showRechargeTip) {
                // The tip quotes the price through ClubUtil.toIntString.
                String tip = "为防止因余额不足至突然断线，钱包中预留至少"
                        + ClubUtil.toIntString(data.getVoicePrice())
                        + "钻后发连麦";

                HoldPartyBalanceNotEnoughDialogFragment dialog = HoldPartyBalanceNotEnoughDialogFragment.newInstance(data.getVoicePrice(), tip);
                dialog.show(getChildFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
                dialog.setOnRechargeListener(new HoldPartyBalanceNotEnoughDialogFragment.BalanceNotEnoughListener() {
                    @Override
                    public void onRecharge() {
                        new RechargeDialogFragment().show(getChildFragmentManager(), "RechargeDialogFragment");
                    }
                });
                MyApplication.getInstance().getLocalStore().put("voiceCallFailed", null);

                return ;
            }

            // For user 123 this gives "co.user.123", the same id the call targets. It is set
            // before the isAvi check, so even when that check stops the call, a later IM event
            // from this peer still opens the greeting prompt.
            peerChatId = String.format("%s%s", "co.user.", data.getUserId());

            int isAccompanyVoice = info.getIsAvi();
            if (isAccompanyVoice == 0) {
                showToast("请在设置页开启私聊连麦开关");
                return;
            }

            // Skill calls send the skill id, name and price as call extras. The price is sent as
            // whole diamonds: "80" and "80.0" both give 80.
            if (skillId != -1) {
                Map<String, Object> ext = new HashMap<>();
                ext.put("chatSkillId", skillId);
                ext.put("chatSkillName", skillName);
                // The cast drops any fraction, so "80.9" also gives 80.
                ext.put("chatSkillPrice", (long) Double.parseDouble(data.getVoicePrice()));

                EaseCallKit.getInstance().startSingleCall(
                        EaseCallType.SINGLE_VOICE_CALL,
                        String.format("%s%s", "co.user.", data.getUserId()),
                        ext,
                        VoiceCallActivity.class,
                        8,
                        3);
            } else {
                // 3 for the square list and 4 for the talent list, the same values these lists
                // pass to the homepage and chat screens.
                int pause;
                if (listType == TYPE_SQUARE) {
                    pause = 3;
                } else {
                    pause = 4;
                }

                EaseCallKit.getInstance().startSingleCall(
                        EaseCallType.SINGLE_VOICE_CALL,
                        String.format("%s%s", "co.user.", data.getUserId()),
                        null, VoiceCallActivity.class,
                        2,
                        pause);

            }
        }
    }

    /**
     * Requests the current page of the list chosen by listType, and skill lists also send skillId;
     * results arrive in showVoiceUsers or showError.
     */
    public void loadList() {
        if (listType == TYPE_TALENT) { // 连麦达人
            presenter.getTalentList(page);
        } else if (listType == TYPE_SQUARE) { // 连麦广场
            presenter.getSquareList(page);
        } else {
            presenter.getSkillUserList(skillId, page);
        }
    }

    @Override
    protected VoiceUserPresenter createPresenter() {
        return new VoiceUserPresenter();
    }

    @Override
    protected void lazyLoad() {
    }

    /**
     * Jumps to the first row without animation.
     */
    public void scrollToTop() {
        recyclerView.scrollToPosition(0);
    }

    /**
     * 从第一页重新加载
     */
    public void reload() {
        // Clearing the load-more end lets paging resume if the list had reached its end.
        page = 1;
        adapter.loadMoreEnd(false);
        loadList();
    }

    /**
     * Lets one fragment serve every skill tab, its calls carrying the new skill's id and name. The
     * old items stay until page 1 of the new skill arrives and replaces them.
     */
    public void switchSkill(long skillId, String skillName) {
        this.skillId = skillId;
        this.skillName = skillName;

        page = 1;
        adapter.loadMoreEnd(false);
        loadList();
    }

    /**
     * page is left unchanged, so the next load-more retry asks for the same page; on page 1 the
     * empty-state view is shown, and any refresh spinner is stopped.
     */
    @Override
    public void showError(String error) {
        showToast(error);

        if (page == 1) {
            noDataLayout.setVisibility(View.VISIBLE);
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }

        adapter.loadMoreFail();
    }

    /**
     * An empty page ends load-more, and on page 1 it also clears the grid and shows the empty
     * state. A non-empty page replaces the items when it is page 1 and is appended otherwise, then
     * page advances. Example: page 1 returns 10 users, so the grid shows them and page becomes 2;
     * if page 2 comes back empty, load-more ends and page stays 2.
     */
    @Override
    public void showVoiceUsers(List<VoiceUserData> userDataList) {
        if (userDataList.isEmpty()) {
            adapter.loadMoreEnd();
            if (page == 1) {
                this.noDataLayout.setVisibility(View.VISIBLE);
                adapter.setNewData(new ArrayList<VoiceUserData>());
            }
        } else {
            if (page == 1) {
                this.noDataLayout.setVisibility(View.GONE);
                adapter.setNewData(userDataList);
            } else {
                adapter.addData(userDataList);
            }
            adapter.loadMoreComplete();

            page++;
        }
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_square;
    }

    @Override
    public void showUpdateError() {

    }

    @Override
    public void showUpdateSuccess() {

    }

    /**
     * Frees the sensor binder and the player before the superclass teardown; focus is given up
     * before the player stops.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (this.sensorBinder != null) {
            this.sensorBinder.unbind();
            this.sensorBinder = null;
        }

        if (mediaPlayer != null) {
            abandonAudioFocus();
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    /**
     * Acts only on events whose chat id equals peerChatId, and posts the dialog to the UI thread.
     * Confirming opens the chat with 3 from the square list and 4 from the talent list; in a skill
     * list, confirming does nothing.
     */
    @Subscribe
    public void onEvent(IMMessageEvent event) {
        if (!TextUtils.isEmpty(event.getChatId())) {
            if (event.getChatId().equals(peerChatId)) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 弹框，需要打一个招呼
                        CommonWarningDialog dialog = new CommonWarningDialog(
                                getActivity(), new CommonWarningDialog.OnWarningActionListener() {
                            @Override
                            public void onConfirm() {
                                if(listType == TYPE_SQUARE){
                                    ChatActivity.start(activity, peerChatId, 3);
                                } else if(listType == TYPE_TALENT){
                                    ChatActivity.start(activity, peerChatId, 4);
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        }, "女生正在连麦中，不如先成为好友吧");
                        dialog.setConfirmText("打招呼");
                        dialog.show();
                    }
                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops any intro that is playing and clears its row flag when the fragment pauses.
        stopPlayback();
    }
}
