/*
 * Feeds a pager-style RecyclerView of video cards, one RecyclerVideoShowItemNormalHolder per
 * VideoUserData, inflated from layout_viewpager_video_show_item. On bind, each holder receives a
 * reference to this adapter, then its position, its data and the shared VideoItemListener.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.VideoUserData;
import com.norviza.clubprogram.view.community.holder.RecyclerVideoShowItemNormalHolder;

import java.util.List;

public class VideoShowViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoUserData> videos;
    private Context context;
    private RecyclerVideoShowItemNormalHolder.VideoItemListener itemListener;

    public VideoShowViewPagerAdapter(Context c, List<VideoUserData> videos, RecyclerVideoShowItemNormalHolder.VideoItemListener listener) {
        this.videos = videos;
        this.context = c;
        this.itemListener = listener;
    }

    /**
     * Replaces the list reference and refreshes every row. The list must be non-null, because
     * getItemCount calls size on it.
     */
    public void setVideos(List<VideoUserData> videos) {
        this.videos = videos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same view type, which keeps the cast in onBindViewHolder valid.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerVideoShowItemNormalHolder viewHolder = (RecyclerVideoShowItemNormalHolder) holder;
        viewHolder.setAdapter(this);
        viewHolder.bind(position, videos.get(position), itemListener);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_video_show_item, viewGroup, false);
        return new RecyclerVideoShowItemNormalHolder(context, view);
    }
}
