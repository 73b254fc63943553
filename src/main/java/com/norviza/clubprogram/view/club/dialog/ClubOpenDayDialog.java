/*
 * Plays opening-day videos in a horizontal list that moves one item per swipe, with a publish
 * button that calls a host callback. The video list travels in the fragment arguments. When the
 * adapter reports a tapped position and its player, a delayed message on mHandler either starts
 * that video or toggles pause and resume. Which action runs depends on whether the position
 * differs from the previous one. onDestroy cancels any pending message and pauses the shared video
 * manager.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.club.VideoData;
import com.norviza.clubprogram.view.club.adapter.ClubDialogVideoAdapter;
import com.norviza.clubprogram.widget.ClubControlVideo;
import com.shuyu.gsyvideoplayer.GSYVideoManager;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * --------------------------------------------------
 * Description： 开业视频弹框
 * --------------------------------------------------
 */
public class ClubOpenDayDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.recycle_view_video)
    RecyclerView recycleViewVideo;
    private ClubDialogVideoAdapter clubVideoAdapter;

    List<VideoData> videoDataList;
    private ClubControlVideo videoPlayer;
    /**
     * Position handled by the last message. It is compared with targetPosition to choose between
     * starting a new video and toggling the current one.
     */
    private int oldPosition;
    private int targetPosition;

    /**
     * Called when the publish button is tapped. It must be set before then.
     */
    private ClubOpenDayDialogClick clubOpenDayDialogClick;

    public void setOnClubOpenDayDialogClick(ClubOpenDayDialogClick clubOpenDayDialogClick){
        this.clubOpenDayDialogClick = clubOpenDayDialogClick;
    }

    // 切换到新视频时开始播放，同一视频则切换暂停/继续
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only message code 0 is acted on, and it is the only code this class sends.
            if (msg.what == 0) {
                if (oldPosition != targetPosition) {
                    // Pauses whatever the shared manager is playing before the newly chosen player
                    // starts.
                    GSYVideoManager.onPause();
                    videoPlayer.startPlayLogic();
                } else {
                    if (videoPlayer.getGSYVideoManager().isPlaying()) {
                        videoPlayer.onVideoPause();
                    }else{
                        videoPlayer.onVideoResume(false);
                    }
                }
                // Recorded after acting, so a second report for the same position toggles pause
                // and resume.
                oldPosition = targetPosition;
            }
        }
    };

    /**
     * The list is stored in arguments so it is restored when the fragment is recreated. The cast
     * throws ClassCastException if the list's class is not Serializable.
     */
    public static ClubOpenDayDialog newInstance(List<VideoData> videoDataList) {
        Bundle args = new Bundle();
        args.putSerializable("videoDataList", (Serializable) videoDataList);
        ClubOpenDayDialog fragment = new ClubOpenDayDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_open_day, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the list saved by newInstance. It must run before setAdapter, which passes the
        // list to the adapter.
        videoDataList = (List<VideoData>) getArguments().getSerializable("videoDataList");

        setAdapter();
    }

    @OnClick({R.id.btn_publish})

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The publish id is the only view routed here.
        if (id == R.id.btn_publish) {
            clubOpenDayDialogClick.onClubOpenDayDialogClick();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // A fade animation with the window centred at a fixed width. The height is left as it was.
        window.setWindowAnimations(R.style.AnimFade);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.dimen_311);
        window.setAttributes(layoutParams);
    }

    /**
     * 初始化视频列表
     */
    private void setAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);

        recycleViewVideo.setLayoutManager(layoutManager);
        //一次只能滑动一个
        new PagerSnapHelper().attachToRecyclerView(recycleViewVideo);
        clubVideoAdapter = new ClubDialogVideoAdapter(videoDataList);
        recycleViewVideo.setAdapter(clubVideoAdapter);
        // Each report replaces the stored player and target, so the delayed message acts on the
        // most recent values.
        clubVideoAdapter.setVideoPlayingClick((position, v) -> {
            videoPlayer = v;
            targetPosition = position;
            // Acts 500 ms after the report, not straight away.
            mHandler.sendEmptyMessageDelayed(0, 500);
        });
    }

    @Override
    public void onDestroy() {
        // Runs before the fragment is torn down, so a queued message cannot reach the player
        // afterwards.
        mHandler.removeMessages(0);
        super.onDestroy();
        // Stops any video that is still playing once the dialog is gone.
        GSYVideoManager.onPause();
    }

    public interface ClubOpenDayDialogClick{
        void onClubOpenDayDialogClick();
    }
}
