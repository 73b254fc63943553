/*
 * Shows a paged list of interaction items and lets the user play each item's voice clip, reply to
 * an item or open its detail screen. The presenter fetches pages, and showInteracts replaces the
 * list on page 1, appends on later pages, and ends loading on an empty page. Voice taps share one
 * MediaPlayer: currentPosition records the row last started, and the playing row's animation view
 * and control icon are kept so completion, a pause or another tap can reset them. A new
 * AudioSensorBinder is tied to the player on every play and released when the UI resets or the
 * activity is destroyed. Reply taps open a CommentDialogFragment whose kind and target ids depend
 * on the item's type.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.InteractData;
import com.norviza.clubprogram.entiy.community.RemarkData;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.community.adapter.InteractAdapter;
import com.norviza.clubprogram.view.community.dialog.CommentDialogFragment;
import com.norviza.clubprogram.view.main.activity.HouseWebviewActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderDetailActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import app.chat.ChatMessageHandler;

import java.util.List;

import app.presenter2.InteractView;
import app.presenter2.InteractPresenter;

import app.util.VideoCacheFactory;
import app.util.TextLengthUtils;
import app.util.ClubUtil;
import app.util.TitleBarController;

public class InteractActivity extends BaseMvpActivity<InteractPresenter> implements InteractView, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CommentDialogFragment.GrabListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private InteractAdapter adapter;

    @Override
    public void onLoadMoreRequested() {
        // With no presenter the screen cannot load data, so it closes instead.
        if (presenter == null) {
            finish();
            return;
        }
        // The presenter tracks the page index, which showInteracts reads back.
        presenter.loadInteracts();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_interact;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        new TitleBarController(this).setTitle("互动");
    }

    @Override
    protected void initViews() {
        adapter = new InteractAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // The first page goes through the same load-more hook as later pages.
        onLoadMoreRequested();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onGrabSuccess(GrabData grabData) {
        // Only a toast follows a reply, and the list is not reloaded.
        showToast("回复成功～");
    }

    @Override
    public void onSongOrderGrabSuccess(SongOrderGrabData grabData) {

    }

    @Override
    protected InteractPresenter createPresenter() {
        return new InteractPresenter();
    }

    private MediaPlayer mediaPlayer;
    /**
     * Adapter position of the row whose clip was last started. It is compared with the tapped
     * position to decide between stopping and playing.
     */
    private int currentPosition;
    /**
     * Set in onPlaybackStarted and read by resetVoiceUi, so they always refer to the row that last
     * started playing.
     */
    private LottieAnimationView lottieVoice;
    private ImageView ivVoiceControl;
    /**
     * Rebuilt for each clip in playVoice and released in resetVoiceUi and onDestroy.
     */
    private AudioSensorBinder audioSensorBinder;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Returns null for a position outside the data, and such taps are ignored.
        InteractData interactData = (InteractData) adapter.getItem(position);
        if (interactData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.layout_avatar:
                //头像
                UserHomepageActivity.openHomepageFrom(this, interactData.getUserId(), 5);
                break;
            case R.id.layout_voice:
                //声音
                RemarkData remarkData = new Gson().fromJson(interactData.getRemark(), RemarkData.class);
                if ("null".equals(remarkData.getCommentContent())) {
                    return;
                }
                LottieAnimationView ivVoice = view.findViewById(R.id.iv_voice);
                ImageView ivVoiceControl = view.findViewById(R.id.iv_voice_control);
                // A tap on the same row while it plays stops it. Any other tap starts the tapped
                // clip. Example: row 2 is playing; tapping row 2 stops it, while tapping row 4
                // sets currentPosition to 4 and playVoice stops row 2 first.
                if (mediaPlayer != null && currentPosition == position && mediaPlayer.isPlaying()) {
                    stopVoiceIfPlaying();
                } else {
                    currentPosition = position;
                    playVoice(remarkData.getCommentContent(), ivVoice, ivVoiceControl);
                }
                break;
            case R.id.tv_reply:
                //回复
                if (interactData.getType() == 10 || interactData.getType() == 11 || interactData.getType() == 12) {
                    // Long.parseLong needs dynamicId, and selfId when it is not blank, to be
                    // decimal numbers. A blank selfId becomes 0.
                    CommentDialogFragment commentDialogFragment = CommentDialogFragment.newSongInstance(true, Long.parseLong(interactData.getDynamicId()), TextLengthUtils.isBlankText(interactData.getSelfId()) ? 0 : Long.parseLong(interactData.getSelfId()), interactData.getUserBox().getNickname());
                    commentDialogFragment.setListener(this);
                    commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                    break;
                }
                String id = interactData.getDynamicId();
                String tId = interactData.getDynamicDetailId();
                // Default reply target is the dynamic id plus its detail id with type 1. Type 3
                // switches to targetId with type 2 and keeps the detail id. Types 4, 5, 7, 8 and 9
                // use selfId with no detail id and type 2.
                int type = 1;
                if (interactData.getType() == 3) {
                    id = interactData.getTargetId();
                    type = 2;
                } else if (interactData.getType() == 4 || interactData.getType() == 5 || interactData.getType() == 7 || interactData.getType() == 8 || interactData.getType() == 9) {
                    //动态评论回复
                    id = interactData.getSelfId();
                    tId = null;
                    type = 2;
                }
                CommentDialogFragment commentDialogFragment = CommentDialogFragment.newTargetInstance(id, type, 0, tId, interactData.getUserBox().getNickname(), interactData.getUserId(), interactData.getUserBox().getSex());
                commentDialogFragment.setListener(this);
                commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
        }

    }


    /**
     * setDataSource needs the player in its idle state, so callers create or reset it first. The
     * prepared listener starts playback and updates the row. The completion listener resets the
     * UI. Any exception is printed and the row UI is left unchanged.
     */
    public void startPlayback(Uri uri, LottieAnimationView ivVoice, ImageView ivVoiceControl) {
        if (audioSensorBinder != null)
            audioSensorBinder.reset();
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(mp -> {
                mediaPlayer.start();
                onPlaybackStarted(ivVoice, ivVoiceControl);
            });
            mediaPlayer.setOnCompletionListener(mp -> {
                resetVoiceUi();
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Remembers the row's views so resetVoiceUi can undo the animation and swap the icon back
     * later.
     */
    public void onPlaybackStarted(LottieAnimationView ivVoice, ImageView ivVoiceControl) {

        this.ivVoiceControl = ivVoiceControl;
        lottieVoice = ivVoice;
        lottieVoice.playAnimation();
        this.ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
    }

    /**
     * Called on completion and on stop. It returns the row to its idle look and drops the sensor
     * binder.
     */
    public void resetVoiceUi() {
        if (lottieVoice != null && lottieVoice.isAnimating()) {
            lottieVoice.cancelAnimation();
        }
        ivVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);

        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
    }

    /**
     * Leaves the player stopped rather than released, so playVoice must call reset before reusing
     * it.
     */
    private void stopVoiceIfPlaying() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            resetVoiceUi();
            mediaPlayer.stop();
        }
    }

    private void playVoice(String voiceUrl, LottieAnimationView ivVoice, ImageView ivVoiceControl) {
        // The clip URL goes through the video cache's proxy, and the player reads the proxied URL.
        Uri uri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(voiceUrl));
        // Three cases. With no player one is created and started at once. A playing player is
        // stopped, its row reset, and restarted 500 ms later. An idle or stopped player is reset
        // and started immediately.
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            startPlayback(uri, ivVoice, ivVoiceControl);
        } else if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
            resetVoiceUi();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // onDestroy may have nulled the player during the 500 ms delay, and then
                    // nothing is started.
                    if (mediaPlayer == null) {
                        return;
                    }
                    mediaPlayer.reset();
                    startPlayback(uri, ivVoice, ivVoiceControl);
                }
            }, 500);
        } else {
            mediaPlayer.reset();
            startPlayback(uri, ivVoice, ivVoiceControl);
        }
        // Runs right after the branch above. In the delayed case, startPlayback later calls reset
        // on this new binder. On the very first play the binder is still null when startPlayback
        // runs.
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
        }
        audioSensorBinder = new AudioSensorBinder(this, mediaPlayer);
    }

    @Override
    public void showInteracts(List<InteractData> interacts) {
        if (interacts.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            // Example: page 1 replaces whatever is shown, and page 3 is appended after pages 1 and
            // 2.
            if (presenter.getPageIndex() == 1) {
                adapter.setNewData(interacts);
            } else {
                adapter.addData(interacts);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is nulled after release, which also makes a pending delayed restart in
        // playVoice return early.
        if (audioSensorBinder != null) {
            audioSensorBinder.release();
            audioSensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing stops the clip and resets its row, and resuming does not restart it.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoiceIfPlaying();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Only a NumberFormatException from the refresh is caught and printed. Other
            // exceptions propagate.
            ChatMessageHandler.getInstance().getChatHelper().refresh();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        InteractData interactData = (InteractData) adapter.getItem(position);
        // When ClubUtil.isValidUserPhone returns true for the item's userId, the tap does nothing.
        if (ClubUtil.isValidUserPhone(interactData.getUserId())) {
            return;
        }
        // Types 10 to 12 open the song order detail with a numeric dynamic id. Type 13 opens the
        // web view with the current user's own id, not the item's. All others open the community
        // detail.
        if (interactData.getType() == 10 || interactData.getType() == 11 || interactData.getType() == 12) {
            SongOrderDetailActivity.start(this, Long.parseLong(interactData.getDynamicId()));
        } else if (interactData.getType() == 13) {
            Intent intent = new Intent(this, HouseWebviewActivity.class);
            intent.putExtra("targetId", MyApplication.getInstance().getUserInfo().getUserId());
            startActivity(intent);
        } else {
            CommunityDetailActivity.start(InteractActivity.this, interactData.getDynamicId());
        }
    }
}
