/*
 * Plays one video taken from a DynamicData passed in the intent, below a title bar offset by the
 * status bar. initView lays out the title bar and back button, and initData blocks screen capture,
 * then sets the player to loop and starts it. The player pauses in onPause, its callback is
 * cleared on back, and all players are released in onDestroy.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.widget.SimpleControlVideo;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import app.util.ClubUtil;

public class NewVideoActivity extends BaseActivity {

    @BindView(R.id.video_player)
    SimpleControlVideo videoPlayer;
    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.ep_text)
    ExpandableTextView epText;

    private DynamicData dynamicData;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_video;
    }

    @Override
    protected void initView() {
        ClubUtil.setStatusBarMode(this, true);
        FrameLayout include_title = (FrameLayout) findViewById(R.id.include_title);
        int statusBarHeight = ClubUtil.getStatusBarHeight(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        // The top margin equals the status bar height, so with a 24px status bar the title bar
        // starts 24px down and stays clear of it.
        params.setMargins(0, statusBarHeight, 0, 0);
        include_title.setLayoutParams(params);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The call is static, so this show type applies process-wide rather than to this player
        // alone.
        GSYVideoType.setShowType(4);
    }

    @Override
    protected void initData() {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // The intent must carry a "dynamicData" extra; its photo value serves as both the video
        // source and the thumbnail.
        dynamicData = (DynamicData) getIntent().getSerializableExtra("dynamicData");
        videoPlayer.setVisibility(View.VISIBLE);
        // The true argument asks GSYVideoPlayer to cache the stream while it plays.
        videoPlayer.setUp(dynamicData.getPhoto(), true, "");
        videoPlayer.setThumbUrl(dynamicData.getPhoto());
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.setLooping(true);
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void initListener() {


    }

    @Override
    public void onBackPressed() {
        // Clearing the callback first stops player events from reaching an activity that is
        // finishing.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases every GSYVideoPlayer instance, not only this screen's player.
        GSYVideoManager.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        videoPlayer.onVideoPause();
        super.onPause();
    }
}
