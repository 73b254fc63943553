/*
 * Drives a pager-style RecyclerView of square video items. It inflates
 * layout_viewpager_video_square_item into RecyclerItemNormalHolder rows and binds each one with
 * its position, its VideoUserData and the shared ItemListener.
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
import com.norviza.clubprogram.view.community.holder.RecyclerItemNormalHolder;

import java.util.List;

public class ViewPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<VideoUserData> videos;
    private Context context;
    private RecyclerItemNormalHolder.ItemListener itemListener;

    public ViewPagerAdapter(Context c, List<VideoUserData> videos, RecyclerItemNormalHolder.ItemListener listener) {
        this.videos = videos;
        this.context = c;
        this.itemListener = listener;
    }

    /**
     * Swaps the list reference and refreshes all rows; a null list would fail in getItemCount.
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
        // A single view type keeps every holder a RecyclerItemNormalHolder, which the cast in
        // onBindViewHolder relies on.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RecyclerItemNormalHolder viewHolder = (RecyclerItemNormalHolder) holder;
        // The holder gets its reference to this adapter before bind runs.
        viewHolder.setAdapter(this);
        viewHolder.bind(position, videos.get(position),itemListener);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_viewpager_video_square_item, viewGroup, false);
        return new RecyclerItemNormalHolder(context, view);
    }
}
