/*
 * Shows voice users as pages in a Banner, whose adapter reports taps on report, play, greet and
 * chat by position. Users come from the presenter and are refilled into users. One shared
 * MediaPlayer plays one intro at a time, and selectedPosition tracks which one. A tick that
 * reposts itself on the main looper copies the player's progress into that user. Greeting sends a
 * fixed text through the presenter, which calls onMessageSent with the same position. Playback
 * stops in onPause, and the player is released in onDestroy.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.daltelix.chat.AdapterMessage;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.view.club.adapter.HeartVoiceSearchAdapter;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import app.chat.ChatMessageHelper;
import app.presenter3.VoiceSearchPresenter;
import app.presenter3.VoiceSearchView;
import app.util.VideoCacheFactory;

/**
 * 心动语音：逐页浏览语音用户，播放其语音介绍，举报、搭讪或私聊。
 */
public class HeartVoiceSearchActivity extends BaseMvpActivity<VoiceSearchPresenter> implements VoiceSearchView {

    /**
     * Rows in page order; every listener position and selectedPosition index into this list.
     */
    private final List<VoiceSearchUserBean> users = new ArrayList<>();
    private HeartVoiceSearchAdapter adapter;
    private static final String GREETING = "#搭讪#听了你的语音，好想认识你";
    private MediaPlayer mediaPlayer;
    /** -1 means no intro is playing or paused. */
    private int selectedPosition = -1;
    /**
     * Runs on the main looper so the tick can change users and the adapter like the UI callbacks
     * do.
     */
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressTick = new Runnable() {
        @Override
        public void run() {
            if (selectedPosition != -1 && mediaPlayer != null && mediaPlayer.isPlaying() && mediaPlayer.getDuration() > 0) {
                // Progress is stored as a percent: at 3000 ms of a 12000 ms intro, 3000 * 100 /
                // 12000 = 25. The duration check prevents dividing by zero before the length is
                // known, and while paused the update is skipped.
                users.get(selectedPosition).setVoiceProgress(mediaPlayer.getCurrentPosition() * 100 / mediaPlayer.getDuration());
                refresh();
            }
            // Reposts itself every 200 ms even while paused, until stopPlayback removes it; the
            // prepared listener removes it before posting so only one loop runs.
            progressHandler.postDelayed(this, 200);
        }
    };

    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), HeartVoiceSearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_voice_search;
    }

    @Override
    protected VoiceSearchPresenter createPresenter() {
        return new VoiceSearchPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        adapter = new HeartVoiceSearchAdapter(users);
        adapter.setListener(new HeartVoiceSearchAdapter.OnVoiceSearchActionListener() {
            @Override
            public void onReport(int position) {
                VoiceSearchUserBean user = users.get(position);
                ReportActivity.startReport(HeartVoiceSearchActivity.this, user.getUserId(), user.getSex(), user.getAvatar(), user.getNickname(), user.getUserId(), 4);
            }

            @Override
            public void onVoiceControl(int position) {
                togglePlay(position);
            }

            @Override
            public void onAccost(int position) {
                String userId = users.get(position).getUserId();
                AdapterMessage message = ChatMessageHelper.createTextMessage(userId, GREETING, 0, null);
                // The presenter gets the text, the built message, that message's custom element
                // bytes turned into a string, and the position, which comes back in onMessageSent.
                presenter.sendMessage(userId, GREETING, message, new String(message.getSDKMsg().getCustomElem().getData()), 0, position);
            }

            @Override
            public void onChat(int position) {
                ChatActivity.start(HeartVoiceSearchActivity.this, users.get(position).getUserId());
            }
        });
        Banner banner = findViewById(R.id.banner);
        banner.setAdapter(adapter);
        // Loading starts only after the adapter is set on the banner, so the first list can be
        // shown as soon as it arrives.
        presenter.loadVoiceSearchUsers();
    }

    @Override
    public void showVoiceSearchUsers(List<VoiceSearchUserBean> list) {
        // The list is refilled in place; a null list counts as empty and makes tv_empty visible.
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.tv_empty).setVisibility(users.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessageSent(int position) {
        // The position is the one passed in onAccost; the user is marked as greeted today and the
        // pages are rebound.
        users.get(position).setHasAccostToday(1);
        refresh();
    }

    /**
     * Rebinds the pages (the banner's extra loop pages too) in place: with a payload the pager
     * keeps each page's view instead of fading in a new one, and stays on its page.
     */
    private void refresh() {
        adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "state");
    }

    /**
     * Tapping the playing intro pauses it and tapping it again goes on; tapping another stops the
     * current one first, then plays the new one from its start.
     */
    private void togglePlay(int position) {
        VoiceSearchUserBean user = users.get(position);
        if (position == selectedPosition) {
            // Reached only after an earlier tap set selectedPosition and created the player.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                user.setPlaying(false);
            } else if (user.isPlaying()) {
                // still preparing: nothing to pause yet
                stopPlayback();
                return;
            } else {
                mediaPlayer.start();
                user.setPlaying(true);
            }
            refresh();
            return;
        }
        // Resetting puts the player back in its idle state, which MediaPlayer needs before
        // setDataSource can be called again.
        stopPlayback();
        selectedPosition = position;
        // Set before preparing so the page shows playing while the intro loads, and a second tap
        // during loading takes the still-preparing branch.
        user.setPlaying(true);
        refresh();
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            // The intro address is passed through the video cache's proxy, so the player reads
            // from the proxy URL rather than the raw one.
            mediaPlayer.setDataSource(this, Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(user.getVoiceIntroduce())));
            mediaPlayer.setOnPreparedListener(mp -> {
                mp.start();
                // The tick starts only once audio is playing, so the first progress reads come
                // from a prepared player.
                progressHandler.removeCallbacks(progressTick);
                progressHandler.post(progressTick);
            });
            // At the end the user's progress returns to 0 and the selection clears, so the next
            // tap plays from the start.
            mediaPlayer.setOnCompletionListener(mp -> stopPlayback());
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // A failure while setting the source resets the player and clears the playing flag, so
            // the next tap starts fresh.
            e.printStackTrace();
            stopPlayback();
        }
    }

    /** Can be called when nothing plays; afterwards selectedPosition is -1 and the player reset. */
    private void stopPlayback() {
        progressHandler.removeCallbacks(progressTick);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        // The size check covers a list that was replaced by a shorter one after this user was
        // selected.
        if (selectedPosition != -1 && selectedPosition < users.size()) {
            users.get(selectedPosition).setPlaying(false);
            users.get(selectedPosition).setVoiceProgress(0);
            refresh();
        }
        selectedPosition = -1;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen stops any intro and its tick, so nothing plays in the background.
        stopPlayback();
    }

    @Override
    protected void onDestroy() {
        // onPause has stopped the playback
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public void showSendError(String errorMessage) {
        showToast(errorMessage);
    }
}
