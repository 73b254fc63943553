/*
 * Binds VideoData rows in a dialog list: avatar, punishment content and a looping ClubControlVideo
 * set up with the video URL, whose cover is drawn from the video itself. Tapping the video area
 * does not start playback here. It passes the row's adapter position and its player to the
 * VideoPlayingClick callback, which has to be set before the user can tap.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.VideoData;
import app.util.ImageLoader;
import com.norviza.clubprogram.widget.ClubControlVideo;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

import java.util.List;

public class ClubDialogVideoAdapter extends BaseQuickAdapter<VideoData, BaseViewHolder> {

    public ClubDialogVideoAdapter(List<VideoData> data) {
        super(R.layout.item_club_dialog_video, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final VideoData videoData) {

        ImageLoader.showImage((ImageView) helper.getView(R.id.iv_avatar), videoData.getAvatar());
        helper.setText(R.id.tv_content, videoData.getPunishmentContent());

        ClubControlVideo homeControlVideo = (ClubControlVideo) helper.getView(R.id.control_video);
        LinearLayout videoLayout = (LinearLayout) helper.getView(R.id.videoLayout);

        // setShowType is a static GSYVideoType setting, so it affects every player, not just this
        // row.
        GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
        homeControlVideo.setUp(videoData.getVideo(), true, "");
        //是否循环播放
        homeControlVideo.setLooping(true);

        //增加封面
        homeControlVideo.setImagescaleType(videoData.getVideo());
        ImageView imageView = homeControlVideo.getmCoverImage();
        ImageLoader.showVideoToImage(imageView, videoData.getVideo());

        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than bind time, so it reflects inserts
                // or removals made since the bind. It is -1 (NO_POSITION) if the row has been
                // removed but not yet laid out.
                videoPlayingClick.onVideoPlayingClick(helper.getAdapterPosition(), homeControlVideo);
            }
        });
    }

    private VideoPlayingClick videoPlayingClick;

    public void setVideoPlayingClick(VideoPlayingClick videoPlayingClick) {
        this.videoPlayingClick = videoPlayingClick;
    }

    public interface VideoPlayingClick {
        void onVideoPlayingClick(int position, ClubControlVideo homeControlVideo);
    }
}
