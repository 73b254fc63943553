/*
 * Fills a list of strings, each shown in the tv_diamond text view of an item_redpacket row, and
 * reuses recycled row views through a holder stored in each view's tag.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norviza.clubprogram.R;

import java.util.List;

/**
 * 类说明：红包适配器
 */
public class RedPacketAdapter extends ArrayAdapter<String> {

    public RedPacketAdapter(Context context, List<String> titles) {
        super(context, R.layout.item_redpacket, titles);
    }


    @Override
    public int getCount() {
        // Delegates unchanged, so the count is the size of the list passed in.
        return super.getCount();
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its holder attached only when no recycled view is offered; a
        // recycled view brings its holder back through the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_redpacket, null);
            holder.tvDiamond = (TextView) view.findViewById(R.id.tv_diamond);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.tvDiamond.setText(getItem(position));

        return view;
    }

    private class ViewHolder {

        TextView tvDiamond;

    }
}
