/*
 * Supplies rows for an XMarqueeView from VideoData, each showing an avatar and punishment content.
 * Taps on the avatar and on a join label are reported through MarqueeViewClick. onCreateView
 * inflates a row and onBindView fills it from the mDatas entry at the given position.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.VideoData;
import app.util.ImageLoader;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class MarqueeViewAdapter extends XMarqueeViewAdapter<VideoData> {

    private Context mContext;

    public MarqueeViewAdapter(List<VideoData> datas, Context context) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated with no parent, so the root's XML layout params are not applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_club_task_video, null);
    }

    @Override
    public void onBindView(View parent, View view, final int position) {
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_video_avatar);
        TextView projectTv = (TextView) view.findViewById(R.id.tv_video_project);
        TextView joinTv = (TextView) view.findViewById(R.id.tv_join_club);
        ImageLoader.showImage(imageView, mDatas.get(position).getAvatar());
        projectTv.setText(mDatas.get(position).getPunishmentContent());

        // Each tap reads mDatas at the position captured at bind time and passes that entry's user
        // id. With no MarqueeViewClick set, taps do nothing.
        imageView.setOnClickListener(v -> {
            if (marqueeViewClick != null) {
                marqueeViewClick.onGotoDetail(mDatas.get(position).getUserId());
            }
        });
        // The join tap carries no row data, so the label on any row leads to the same onJoinClub
        // call.
        joinTv.setOnClickListener(v -> {
            if (marqueeViewClick != null) {
                marqueeViewClick.onJoinClub();
            }
        });
    }

    private MarqueeViewClick marqueeViewClick;

    public void setMarqueeViewClick(MarqueeViewClick marqueeViewClick) {
        this.marqueeViewClick = marqueeViewClick;
    }

    public interface MarqueeViewClick {
        void onGotoDetail(String userId);

        void onJoinClub();
    }
}
