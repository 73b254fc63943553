/*
 * Shows a product's detail images as a vertical RecyclerView list, one image per row, loaded from
 * a fixed array of image URLs. The array's length sets the item count, each ViewHolder caches its
 * ImageView, and onBindViewHolder loads the URL at its position through ImageLoader.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;

import app.util.ImageLoader;

public class CommodityDetailsAdapter  extends RecyclerView.Adapter<CommodityDetailsAdapter.ViewHolder> {
    private Context context;
    /**
     * Image URLs in display order; it must not be null, since getItemCount reads its length
     * directly, and an empty array gives an empty list.
     */
    private String[] imageList;
    public CommodityDetailsAdapter(Context context,String[] imageList) {
        this.context = context;
        this.imageList = imageList;
    }
    /**
     * Caches the ImageView lookup so binding does not search the row's views again.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
        }
    }
    @Override
    public int getItemCount() {
        return imageList.length;
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position always lies within the array because getItemCount returns its length.
        ImageLoader.loadDefault(holder.imageView,imageList[position]);
    }
    @NonNull
    @Override
    public CommodityDetailsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_commodity_detail_image,parent,false);
        return new CommodityDetailsAdapter.ViewHolder(view);
    }

}
