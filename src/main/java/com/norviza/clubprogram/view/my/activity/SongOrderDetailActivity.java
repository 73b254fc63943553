/*
 * Shows one recorded song order (playable recording, like count and an owner-only delete button)
 * above a paged list of its comments. initData asks the presenter for the order and the first
 * comment page. The presenter answers through showSongOrderDetail, showComments, updateLikeCount
 * and onSongOrderDeleted. Comment rows let the user open a photo, open the commenter's homepage,
 * toggle a voice comment or send the commenter a gift, which updates that row locally. The
 * recording plays through one lazily created MediaPlayer and voice comments through the shared
 * VoicePlayer; onDestroy stops both.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.MessageRefreshEvent;
import com.norviza.clubprogram.view.community.adapter.SongOrderCommentDetailAdapter;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.chat.ConversationCache;
import app.util.ClubUtil;
import app.util.ImageLoader;
import app.presenter2.SongOrderCommentView;
import app.presenter2.SongOrderDetailPresenter;
import app.util.TitleBarController;
import dialog.RechargeNoticeDialog;
import voice.VoicePlayer;

/**
 * 点唱详情：歌手录好的点唱（歌名、歌手、录音、点赞数，歌手本人可删除）和它的评论，评论按页加载
 */
public class SongOrderDetailActivity extends BaseMvpActivity<SongOrderDetailPresenter> implements SongOrderCommentView,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Read from the start intent; 0 when the extra is missing.
     */
    private long songOrderId;
    /**
     * Next comment page to request. It starts at 1 and advances only when a page comes back
     * non-empty, so after an empty answer a later load-more asks for the same page again.
     */
    private int page = 1;
    private SongOrderCommentDetailAdapter adapter;
    /**
     * Created on the first tap of the play button and reused for later taps; released in
     * onDestroy.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Set once the asynchronous prepare finishes; until then play taps on an existing player are
     * ignored, so start() is not called before preparation.
     */
    private boolean mediaPrepared;

    /**
     * Opens the screen for one song order; the id travels as the "songOrderId" extra that initView
     * reads back.
     */
    public static void start(Context context, long songOrderId) {
        context.startActivity(new Intent(context, SongOrderDetailActivity.class).putExtra("songOrderId", songOrderId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_song_order_detail;
    }

    @Override
    protected SongOrderDetailPresenter createPresenter() {
        return new SongOrderDetailPresenter();
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("点唱详情");
        songOrderId = getIntent().getLongExtra("songOrderId", 0);
        RecyclerView recycleView = findViewById(R.id.recycleView);
        adapter = new SongOrderCommentDetailAdapter(new ArrayList<>());
        adapter.setCurrentUserId(MyApplication.getInstance().getUserInfo().getUserId());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Binding load-more to this RecyclerView makes scrolling to the end call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recycleView);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected void initData() {
        // Details and the first comment page are requested one after the other, without waiting
        // for either answer.
        presenter.loadSongOrderDynamic(songOrderId);
        presenter.loadSongOrderComments(songOrderId, page);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the current value of page, which showComments has already moved one past the last
        // loaded page.
        presenter.loadSongOrderComments(songOrderId, page);
    }

    @Override
    public void showComments(List<SongOrderCommentData> commentList) {
        // A null or empty page means no more comments: the footer switches to its end state and
        // page is not advanced.
        if (commentList == null || commentList.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        // Example: the page 1 answer replaces the list and page becomes 2; the next load-more asks
        // for page 2 and its rows are appended.
        if (page == 1) {
            adapter.setNewData(commentList);
        } else {
            adapter.addData(commentList);
        }
        adapter.loadMoreComplete();
        page++;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        SongOrderCommentData comment = (SongOrderCommentData) adapter.getItem(position);
        // A null item ends the click without doing anything.
        if (comment == null) return;
        switch (view.getId()) {
            case R.id.iv_comment_url:
                VideoActivity.startWithUrl(this, comment.getPhoto());
                break;
            case R.id.layout_avatar:
                UserHomepageActivity.openHomepageFrom(this, comment.getUserId(), 5);
                break;
            case R.id.layout_voice:
                // 再点一次停止
                VoicePlayer player = VoicePlayer.obtain(this);
                // The comment's content serves as both the playing id and the source, so tapping
                // the row that is playing stops it and tapping any other row starts that one.
                if (comment.getContent().equals(player.getPlayingMsgId())) {
                    player.stop();
                } else {
                    player.play(comment.getContent(), comment.getContent(), null);
                }
                break;
            case R.id.tv_comment_gift:
                sendGift(comment, position);
                break;
        }
    }

    /**
     * 给评论者送礼，规则同动态评论。点唱评论没有按评论送礼的接口（也不带评论 id），礼物按用户送给评论者，
     * 评论的收礼数在本行累加
     */
    private void sendGift(SongOrderCommentData comment, int position) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        UserInfo commenter = comment.getUserBox();
        // Checks run in order and the first that fails ends the attempt: own comment, pending
        // certification, a male (sex 1) sender without VIP who gets a recharge prompt, then a
        // non-male sender facing a male commenter without VIP.
        if (me.getUserId().equals(comment.getUserId())) {
            showToast("不能对自己送礼");
            return;
        }
        if (MyApplication.getInstance().needsCertification()) {
            showToast("人脸认证和实名认证审核通过后，解锁全部功能");
            return;
        }
        if (me.getSex() == 1 && me.getVip() == 0) {
            new RechargeNoticeDialog(this, () -> new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment")).show();
            return;
        }
        if (me.getSex() != 1 && commenter.getSex() == 1 && commenter.getVip() == 0) {
            showToast("非VIP男用户无法接收礼物");
            return;
        }
        GiftDialogFragment dialogFragment = GiftDialogFragment.newInstanceWithFrom(comment.getUserId(), comment.getUserId(), 1, false, 5);
        dialogFragment.setCallback(new GiftDialogFragment.GiftSendCallback() {
            @Override
            public void onSendGift(GiftTemplateData giftData, int num, GiftSendData sendData) {
                showToast("送礼成功");
                EventBus.getDefault().post(new MessageRefreshEvent());
                // The row is updated in place: it is marked as gifted, the result of
                // ClubUtil.multiplyDecimal on the gift's diamond value and num is added to
                // receiveDiamond with ClubUtil.addDecimal, and the row is rebound at position.
                comment.setIsSendGift(1);
                String giftDiamond = ClubUtil.multiplyDecimal(String.valueOf(giftData.getDiamond()), String.valueOf(num));
                comment.setReceiveDiamond(ClubUtil.addDecimal(comment.getReceiveDiamond(), giftDiamond));
                adapter.setData(position, comment);
                // When sender and commenter differ in sex, the commenter is put into the
                // conversation cache if it has no entry or an entry without a nickname, using the
                // profile carried on the comment.
                if (commenter.getSex() != me.getSex()) {
                    MemberData memberData = ConversationCache.getInstance().getMemberMap().get(comment.getUserId());
                    if (memberData == null || TextUtils.isEmpty(memberData.getNickname())) {
                        ConversationCache.getInstance().addMember(new MemberData(comment.getUserId(), commenter.getNickname(),
                                commenter.getAvatar(), commenter.getSex(), commenter.getCharmValue(), commenter.getVip()));
                    }
                }
            }

            @Override
            public void onClose() {
                // Closing the gift dialog opens the recharge dialog.
                RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
    }

    @Override
    public void showSongOrderDetail(SongOrderDynamicData songOrderDynamicData) {
        // The order block stays hidden until its data arrives.
        findViewById(R.id.layout_song_order).setVisibility(View.VISIBLE);
        ImageLoader.loadThumb((ImageView) findViewById(R.id.iv_song_order_avatar), songOrderDynamicData.getAvatar());
        ((TextView) findViewById(R.id.tv_song_order_singer)).setText(songOrderDynamicData.getNickname());
        ((TextView) findViewById(R.id.tv_song_order_name)).setText(String.format("《%s》  %s 点唱", songOrderDynamicData.getSongName(), songOrderDynamicData.getOrderNickname()));
        TextView tvPlay = findViewById(R.id.tv_song_order_play);
        // The clip length comes from the duration query parameter that the recorder screen
        // appends; an address ending in ?duration=42 shows 播放录音 42''.
        String duration = Uri.parse(songOrderDynamicData.getSongRecording()).getQueryParameter("duration");
        tvPlay.setText(String.format("播放录音 %s''", duration));
        tvPlay.setOnClickListener(v -> {
            // 再点一次暂停
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                tvPlay.setText(String.format("播放录音 %s''", duration));
                return;
            }
            if (mediaPlayer != null) {
                // A player that is still preparing ignores the tap; the prepared listener starts
                // it.
                if (!mediaPrepared) return;
                mediaPlayer.start();
                tvPlay.setText(String.format("暂停 %s''", duration));
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.parse(songOrderDynamicData.getSongRecording()));
                // Playback begins only when the asynchronous prepare completes, so the UI thread
                // does not wait for the recording to load.
                mediaPlayer.setOnPreparedListener(mp -> {
                    mediaPrepared = true;
                    mp.start();
                    tvPlay.setText(String.format("暂停 %s''", duration));
                });
                // On completion the label returns to the play text; mediaPrepared stays true, so
                // the next tap replays.
                mediaPlayer.setOnCompletionListener(mp -> tvPlay.setText(String.format("播放录音 %s''", duration)));
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        });
        updateLikeCount(0, songOrderDynamicData.getLikeCount());
        View tvDelete = findViewById(R.id.tv_song_order_delete);
        // Delete shows only when the logged-in user owns the order; success comes back through
        // onSongOrderDeleted.
        tvDelete.setVisibility(MyApplication.getInstance().getUserInfo().getUserId().equals(songOrderDynamicData.getUserId()) ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(v -> presenter.cancelSongOrder(songOrderId));
    }

    @Override
    public void onSongOrderDeleted() {
        finish();
    }

    /**
     * Shared by the initial load and presenter updates; position is not used because there is a
     * single like label.
     */
    @Override
    public void updateLikeCount(int position, int likeCount) {
        ((TextView) findViewById(R.id.tv_song_order_like)).setText(String.format("%d 赞", likeCount));
    }

    @Override
    protected void onDestroy() {
        // Releases the recording player and stops any voice comment so no audio outlives the
        // screen.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        VoicePlayer.obtain(this).stop();
        super.onDestroy();
    }
}
