/*
 * Binds one full-screen video page. Name, per-minute price and avatar go into the views, a cover
 * image is preloaded into the player's thumbnail, and the player is set up to loop the member's
 * video. The constructor looks up every view once. Each call to bind replaces all values and click
 * listeners, so a recycled holder shows only the newest data. The page reports out only through
 * the listener: video ready, avatar tapped, call tapped, each call passing the bound data.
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
import com.norviza.clubprogram.view.community.adapter.VideoShowViewPagerAdapter;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import app.util.ClubUtil;
import app.util.ImageLoader;

/**
 * 视频秀的一页：全屏视频、昵称、视频价格，查看主页和视频通话两个按钮
 */
public class RecyclerVideoShowItemNormalHolder extends RecyclerView.ViewHolder {

    /**
     * 视频秀一页上的操作
     */
    public interface VideoItemListener {
        //视频开始播放（true）
        void onVisibilityChanged(boolean visible);

        /**
         * Called with the bound page's data when the avatar is tapped.
         */
        void onOpenHomepage(VideoUserData videoUserData);

        /**
         * Called with the bound page's data when the video-call area is tapped.
         */
        void onVideoCall(VideoUserData videoUserData);
    }

    private final SampleCoverVideo playerView;
    private final ImageView avatarView;
    private final TextView nameView;
    private final TextView priceView;
    private final View callView;
    private RecyclerView.Adapter adapter;

    public RecyclerVideoShowItemNormalHolder(Context context, @NonNull View itemView) {
        super(itemView);
        playerView = itemView.findViewById(R.id.video_item_player);
        avatarView = itemView.findViewById(R.id.iv_avatar);
        nameView = itemView.findViewById(R.id.tv_name);
        priceView = itemView.findViewById(R.id.tv_price);
        callView = itemView.findViewById(R.id.layout_video_call);
    }

    public void setAdapter(VideoShowViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * The listener may be null. Every callback checks it, so a page bound without one shows its
     * data but reacts to nothing.
     */
    public void bind(int position, VideoUserData data, VideoItemListener listener) {
        nameView.setText(data.getNickname());
        // The price is turned into a whole number through ClubUtil.toIntString and then followed
        // by the diamonds-per-minute unit.
        priceView.setText(String.format("%s钻/分钟", ClubUtil.toIntString(data.getVideoPrice())));
        ImageLoader.loadImage(avatarView, data.getAvatar());
        ImageView cover = playerView.findViewById(R.id.thumbImage);
        // A non-empty video cover is used when there is one; otherwise the avatar serves as the
        // cover. If both are null, no cover is loaded.
        String coverUrl = !TextUtils.isEmpty(data.getVideoAvatarCover()) ? data.getVideoAvatarCover() : data.getAvatar();
        if (cover != null && coverUrl != null) {
            ImageLoader.loadPreload(cover, coverUrl);
        }
        playerView.setUp(data.getVideoAvatar(), true, "");
        playerView.setLooping(true);
        // Only onPrepared is overridden, so the listener hears true once the video is ready and
        // never hears false from this holder.
        playerView.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                if (listener != null) {
                    listener.onVisibilityChanged(true);
                }
            }
        });
        avatarView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onOpenHomepage(data);
            }
        });
        callView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onVideoCall(data);
            }
        });
    }

    /**
     * Returns the player found in the constructor. Nothing in this holder starts playback; bind
     * only sets the source and looping.
     */
    public SampleCoverVideo getPlayerView() {
        return playerView;
    }
}
