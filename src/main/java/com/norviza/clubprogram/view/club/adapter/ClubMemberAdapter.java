/*
 * ArrayAdapter that shows club members, each as a round avatar with an owner marker visible only
 * for type 1. It inflates item_club_member only for a new row and caches the two child views in a
 * ViewHolder stored as the view's tag. It reuses that holder whenever the framework passes back a
 * convertView.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.MemberData;
import app.util.ImageLoader;
import com.norviza.clubprogram.widget.RoundImageView;

import java.util.List;

public class ClubMemberAdapter extends ArrayAdapter<MemberData> {

    private List<MemberData> members;

    public ClubMemberAdapter(Context context, List<MemberData> object) {
        super(context, R.layout.item_club_member, object);
        members = object;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // convertView is null only for a fresh row, so the findViewById lookups run once per row
        // view. Inflating with a null parent means the layout root's XML layout params are not
        // applied.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_club_member, null);
            holder.imageView = (RoundImageView) convertView.findViewById(R.id.iv_avatar);
            holder.imOwnerIcon = (TextView) convertView.findViewById(R.id.im_owner_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // members is the list handed to super, so this lookup uses the same list that getCount
        // counts.
        MemberData memberData = members.get(position);
        // Visibility is set in both branches because a recycled row can still show the marker from
        // the member it displayed before.
        if (memberData.getType() == 1) {
            holder.imOwnerIcon.setVisibility(View.VISIBLE);
        } else {
            holder.imOwnerIcon.setVisibility(View.GONE);
        }
        ImageLoader.showImage(holder.imageView, memberData.getAvatar());
        return convertView;
    }

    private class ViewHolder {
        RoundImageView imageView;
        TextView imOwnerIcon;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }
}
