/*
 * Binds UserInfo profiles as cards with name, city, age, profession, a sex-specific icon beside
 * the age, and either a looping video or a still image. setHeight resizes every card to a fixed
 * height with a 3:4 width and rebinds all rows. Taps on the video area go to VideoPlayingClick
 * with the row position and its player, while taps on the name go through the item-child click
 * listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.login.UserInfo;
import app.util.ImageLoader;
import com.norviza.clubprogram.widget.ClubControlVideo;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public class ClubVideoAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    public ClubVideoAdapter() {
        super(R.layout.item_club_video);
    }

    private int height;

    @Override
    protected void convert(final BaseViewHolder helper, final UserInfo info) {

        // An age of 0 is displayed as "18"; any other age is printed as it is.
        helper.setText(R.id.tv_user_name, info.getNickname())
                .setText(R.id.tv_location, info.getInputCityName())
                .setText(R.id.tv_age, info.getAge() == 0 ? "18" : String.valueOf(info.getAge()))
                .setText(R.id.tv_profession, info.getProfession());

        TextView ageTv = (TextView) helper.getView(R.id.tv_age);
        // Sex 1 gets the man icon on the left of the age text, and any other value gets the girl
        // icon.
        ageTv.setCompoundDrawablesWithIntrinsicBounds(info.getSex() == 1 ? R.mipmap.club_icon_main_user_man : R.mipmap.club_icon_main_user_girl, 0, 0, 0);

        // setGone's flag means visible here. Location and profession show only when their text
        // does not contain "null"; for example, a city name of "null" collapses the field (GONE).
        helper.setGone(R.id.tv_location, !info.getInputCityName().contains("null"));
        helper.setGone(R.id.tv_profession, !info.getProfession().contains("null"));

        final ClubControlVideo homeControlVideo = (ClubControlVideo) helper.getView(R.id.control_video);
        final ImageView coverImage = (ImageView) helper.getView(R.id.iv_cover);
        final LinearLayout videoLayout = (LinearLayout) helper.getView(R.id.videoLayout);

        // Only a value containing "mp4" gets the player. Any other value is loaded as a still
        // image into iv_cover. The video branch hides iv_cover.
        if (info.getBeautyVideo().contains("mp4")) {
            coverImage.setVisibility(View.GONE);
            GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL);
            videoLayout.setVisibility(View.VISIBLE);
            homeControlVideo.setVisibility(View.VISIBLE);
            homeControlVideo.setUp(info.getBeautyVideo(), true, "");
            //是否循环播放
            homeControlVideo.setLooping(true);
            //增加封面
            homeControlVideo.setImagescaleType(info.getBeautyVideo());
            ImageView imageView = homeControlVideo.getmCoverImage();
            // A non-null cover URL is used as the player's cover. Without one, the cover is taken
            // from the video itself.
            if (info.getBeautyCover() != null) {
                ImageLoader.showBigImage(imageView, info.getBeautyCover());
            } else {
                ImageLoader.showVideoToImage(imageView, info.getBeautyVideo());
            }

            // The callback field is read when the user taps, not at bind time, so it must be set
            // before any tap.
            videoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    videoPlayingClick.onVideoPlayingClick(helper.getAdapterPosition(), homeControlVideo);
                }
            });
        } else {
            videoLayout.setVisibility(View.GONE);
            homeControlVideo.setVisibility(View.GONE);
            coverImage.setVisibility(View.VISIBLE);
            ImageLoader.showBigImage(coverImage, info.getBeautyVideo());
        }

        // A height of 0 means unset, so the layout's own size is kept. Integer math gives the
        // width: 800 gives 800*3/4 = 600, and 801 gives 2403/4 = 600. The cast to
        // RecyclerView.LayoutParams requires relativeLayout to be the item's root view.
        if (height != 0) {
            RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.relativeLayout);
            int itemWidth = height * 3 / 4;
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) relativeLayout.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = itemWidth;
            relativeLayout.setLayoutParams(layoutParams);
        }

        helper.addOnClickListener(R.id.tv_user_name);
    }

    public void setHeight(int height) {
        this.height = height;
        notifyDataSetChanged();
    }

    private VideoPlayingClick videoPlayingClick;

    public void setVideoPlayingClick(VideoPlayingClick videoPlayingClick) {
        this.videoPlayingClick = videoPlayingClick;
    }

    public interface VideoPlayingClick {
        void onVideoPlayingClick(int position, ClubControlVideo homeControlVideo);
    }
}
