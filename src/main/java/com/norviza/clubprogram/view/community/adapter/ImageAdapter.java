/*
 * Shows one image per string in an array, in a list-style view. getView reuses row views through a
 * holder stored in the view's tag, and passes the string at each position to ImageLoader along
 * with a preload placeholder drawable.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.norviza.clubprogram.R;
import app.util.ImageLoader;

/**
 * Shows one image per entry of the string array, loaded through ImageLoader.
 */
public class ImageAdapter extends ArrayAdapter<String> {

    private String[] strings;

    public ImageAdapter(Context context, String[] strings) {
        super(context, R.layout.item_image, strings);
        this.strings = strings;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder mHolder;
        // A new row is inflated, and its ImageView cached in the tag, only when no recycled view
        // is passed in; recycled rows take the cached holder and skip the findViewById lookup.
        if (convertView == null) {
            mHolder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_image, null);
            mHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }
        ImageLoader.showImage(mHolder.imageView, strings[position], R.mipmap.club_bg_picture_preload_06);

        return convertView;
    }

    @Override
    public int getCount() {
        // The row count is the array length, so an array of three strings gives getView positions
        // 0 to 2.
        return strings.length;
    }

    private class ViewHolder {
        ImageView imageView;

    }
}
