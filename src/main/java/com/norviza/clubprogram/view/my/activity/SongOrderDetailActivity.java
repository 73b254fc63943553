package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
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
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;
import com.norviza.clubprogram.view.community.adapter.SongOrderCommentDetailAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.presenter2.SongOrderCommentView;
import app.presenter2.SongOrderDetailPresenter;
import app.util.TitleBarController;

/**
 * 点唱详情：歌手录好的点唱（歌名、歌手、录音、点赞数，歌手本人可删除）和它的评论，评论按页加载
 */
public class SongOrderDetailActivity extends BaseMvpActivity<SongOrderDetailPresenter> implements SongOrderCommentView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private long songOrderId;
    private int page = 1;
    private SongOrderCommentDetailAdapter adapter;
    private MediaPlayer mediaPlayer;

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
        adapter.setCurrentUserId(MyApplication.getInstance().getUserInfo2().getUserId());
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recycleView);
    }

    @Override
    protected void initData() {
        presenter.loadSongOrderDynamic(songOrderId);
        presenter.loadSongOrderComments(songOrderId, page);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadSongOrderComments(songOrderId, page);
    }

    @Override
    public void showComments(List<SongOrderCommentData> commentList) {
        if (commentList == null || commentList.isEmpty()) {
            adapter.loadMoreEnd();
            return;
        }
        if (page == 1) {
            adapter.setNewData(commentList);
        } else {
            adapter.addData(commentList);
        }
        adapter.loadMoreComplete();
        page++;
    }

    @Override
    public void showSongOrderDetail(SongOrderDynamicData songOrderDynamicData) {
        findViewById(R.id.layout_song_order).setVisibility(View.VISIBLE);
        ImageLoader.loadThumb((ImageView) findViewById(R.id.iv_song_order_avatar), songOrderDynamicData.getAvatar());
        ((TextView) findViewById(R.id.tv_song_order_singer)).setText(songOrderDynamicData.getNickname());
        ((TextView) findViewById(R.id.tv_song_order_name)).setText(String.format("《%s》  %s 点唱", songOrderDynamicData.getSongName(), songOrderDynamicData.getOrderNickname()));
        TextView tvPlay = findViewById(R.id.tv_song_order_play);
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
                mediaPlayer.start();
                tvPlay.setText(String.format("暂停 %s''", duration));
                return;
            }
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.parse(songOrderDynamicData.getSongRecording()));
                mediaPlayer.setOnPreparedListener(mp -> {
                    mp.start();
                    tvPlay.setText(String.format("暂停 %s''", duration));
                });
                mediaPlayer.setOnCompletionListener(mp -> tvPlay.setText(String.format("播放录音 %s''", duration)));
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        updateLikeCount(0, songOrderDynamicData.getLikeCount());
        View tvDelete = findViewById(R.id.tv_song_order_delete);
        tvDelete.setVisibility(MyApplication.getInstance().getUserInfo2().getUserId().equals(songOrderDynamicData.getUserId()) ? View.VISIBLE : View.GONE);
        tvDelete.setOnClickListener(v -> presenter.cancelSongOrder(songOrderId));
    }

    @Override
    public void onSongOrderDeleted() {
        finish();
    }

    @Override
    public void updateLikeCount(int position, int likeCount) {
        ((TextView) findViewById(R.id.tv_song_order_like)).setText(String.format("%d 赞", likeCount));
    }

    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
