package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;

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

import app.presenter2.SongOrderCommentView;
import app.presenter2.SongOrderDetailPresenter;
import app.util.TitleBarController;

/**
 * 点唱详情：一条点唱动态的评论，按页加载
 */
public class SongOrderDetailActivity extends BaseMvpActivity<SongOrderDetailPresenter> implements SongOrderCommentView,
        BaseQuickAdapter.RequestLoadMoreListener {

    private long songOrderId;
    private int page = 1;
    private SongOrderCommentDetailAdapter adapter;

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
    }

    @Override
    public void onSongOrderDeleted() {
        finish();
    }

    @Override
    public void updateLikeCount(int position, int likeCount) {
    }
}
