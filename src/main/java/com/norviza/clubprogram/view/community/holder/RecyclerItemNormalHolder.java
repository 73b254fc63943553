/*
 * Binds one item of the video square: name, price per minute, avatar, a cover image over a looping
 * video, and click handlers that report to an ItemListener. bind resets the video source and every
 * listener each time it runs, so a recycled holder keeps no handler from its earlier item. The
 * holder only reports taps, and a prepared video is reported through onPlayStateChanged(true).
 */
package com.norviza.clubprogram.view.community.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.view.community.adapter.SampleCoverVideo;
import com.norviza.clubprogram.view.community.adapter.ViewPagerAdapter;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import app.util.ClubUtil;
import app.util.ImageLoader;

/**
 * 视频广场的一格：视频头像（点击播放）、昵称、视频价格和视频通话按钮
 */
public class RecyclerItemNormalHolder extends RecyclerView.ViewHolder {

    /**
     * 视频广场一格上的操作
     */
    public interface ItemListener {
        void onPlayStateChanged(boolean isPlay);

        void onUserClick(VideoUserData user);

        void onVideoCallClick(VideoUserData user);

        void onPlayClick(int position);
    }

    private final SampleCoverVideo videoPlayer;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView priceView;
    private final View callView;
    private RecyclerView.Adapter adapter;

    public RecyclerItemNormalHolder(Context context, @NonNull View itemView) {
        super(itemView);
        videoPlayer = itemView.findViewById(R.id.video_item_player);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        priceView = itemView.findViewById(R.id.tv_price);
        callView = itemView.findViewById(R.id.layout_video_call);
    }

    public void setAdapter(ViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    public void bind(int position, VideoUserData data, ItemListener listener) {
        nameView.setText(data.getNickname());
        // The price goes through toIntString before 钻/分钟 is added.
        priceView.setText(String.format("%s钻/分钟", ClubUtil.toIntString(data.getVideoPrice())));
        ImageLoader.loadImage(avatarView, data.getAvatar());
        ImageView cover = videoPlayer.findViewById(R.id.thumbImage);
        // The cover falls back to the avatar when the video cover is null or empty.
        String coverUrl = !TextUtils.isEmpty(data.getVideoAvatarCover()) ? data.getVideoAvatarCover() : data.getAvatar();
        // Nothing loads if the player has no thumbImage view or both URLs are missing.
        if (cover != null && coverUrl != null) {
            ImageLoader.loadPreload(cover, coverUrl);
        }
        // The second setUp argument turns on caching while playing, and the title is empty.
        videoPlayer.setUp(data.getVideoAvatar(), true, "");
        videoPlayer.setLooping(true);
        // Only onPrepared is handled here, and it only reports that playback is on.
        videoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                if (listener != null) {
                    listener.onPlayStateChanged(true);
                }
            }
        });
        videoPlayer.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time, so it stays right after rows move; it is
                // NO_POSITION (-1) once the row has been removed.
                listener.onPlayClick(getAdapterPosition());
            }
        });
        // A tap on the avatar or on the name reports the same user.
        avatarView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(data);
            }
        });
        nameView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onUserClick(data);
            }
        });
        callView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoCallClick(data);
            }
        });
    }

    public SampleCoverVideo getVideoPlayer() {
        return videoPlayer;
    }
}
