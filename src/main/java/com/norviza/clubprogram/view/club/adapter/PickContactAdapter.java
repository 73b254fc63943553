/*
 * Shows a member list with alphabetical section headers, level badges and an optional checkbox,
 * and keeps per-position selection flags. Callers toggle a row with setCheckedByPosition and read
 * the selection back as joined id or nickname strings. Members already in existMembers get a fixed
 * selected icon instead of a toggleable state.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;

import java.util.List;

public class PickContactAdapter extends BaseQuickAdapter<MemberData, BaseViewHolder> {
    private List<MemberData> users;
    private List<MemberData> existMembers;
    /**
     * One flag per list position, sized from the data at construction, so the indexes match
     * adapter positions only while the list keeps that size and order.
     */
    private boolean[] isCheckedArray;
    private int type = 0;

    public PickContactAdapter(List<MemberData> data) {
        super(R.layout.item_contact_with_checkbox, data);
        isCheckedArray = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++) {
            isCheckedArray[i] = false;
        }
        this.users = data;
    }

    /**
     * Leaves isCheckedArray unset; with a non-zero type, convert hides the checkbox and does not
     * read it.
     */
    public PickContactAdapter(List<MemberData> data, int type) {
        super(R.layout.item_contact_with_checkbox, data);
        this.users = data;
        this.type = type;
    }

    public PickContactAdapter(List<MemberData> data, List<MemberData> existMembers) {
        super(R.layout.item_contact_with_checkbox, data);
        isCheckedArray = new boolean[data.size()];
        for (int i = 0; i < data.size(); i++) {
            isCheckedArray[i] = false;
        }
        this.users = data;
        this.existMembers = existMembers;
    }

    @Override
    protected void convert(BaseViewHolder helper, MemberData item) {
        helper.setText(R.id.name, item.getNickname());
        // The section letter is the first character of sortLetters, so each member needs a
        // non-empty sortLetters.
        char catalog = item.getSortLetters().charAt(0);

        // A header is shown only on the first row of its letter. For example, with rows sorted
        // "A", "A", "B", the "B" row at position 2 matches getPositionForSection('B') == 2 and
        // gets the header, and the second "A" row does not.
        if (helper.getAdapterPosition() == getPositionForSection(catalog)) {
            helper.setGone(R.id.header, true);
            helper.setText(R.id.header, item.getSortLetters());
        } else {
            helper.setGone(R.id.header, false);
        }

        // In BaseViewHolder, setGone(id, true) makes the view visible. Men show a VIP badge only
        // when the VIP level is non-zero, and women show a charm badge only when the charm value
        // is non-zero.
        if (item.getSex() == 1) {
            //男用户
            helper.setGone(R.id.layout_user_charm, false);
            helper.setGone(R.id.layout_user_vip, item.getVip() != 0);
            helper.setBackgroundRes(R.id.layout_user_vip, CommonUtil.getVipListResource(item.getVip()));
        } else {
            //女用户
            helper.setGone(R.id.layout_user_vip, false);
            helper.setGone(R.id.layout_user_charm, item.getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, CommonUtil.getCharmListResource(item.getCharmValue()));
        }
        ImageLoader.showImage((ImageView) helper.getView(R.id.avatar), item.getAvatar());
        // Only type 0 shows the checkbox; each rebind restores its state from isCheckedArray,
        // because recycled rows keep the previous state.
        if (type == 0) {
            helper.setGone(R.id.checkbox, true);
            if (existMembers != null) {
                boolean isContained = false;
                for (int i = 0; i < existMembers.size(); i++) {
                    // Members are matched by userId with a linear scan of existMembers for each
                    // bound row.
                    if (item.getUserId().equals(existMembers.get(i).getUserId())) {
                        isContained = true;
                        break;
                    }
                }
                if (isContained) {
                    ((CheckBox) helper.getView(R.id.checkbox)).setButtonDrawable(R.mipmap.club_icon_main_popup_first_charge_selected);
                } else {
                    ((CheckBox) helper.getView(R.id.checkbox)).setChecked(isCheckedArray[helper.getAdapterPosition()]);
                }
            } else {
                ((CheckBox) helper.getView(R.id.checkbox)).setChecked(isCheckedArray[helper.getAdapterPosition()]);
            }
        } else {
            helper.setGone(R.id.checkbox, false);
        }
    }

    /**
     * Returns the first position whose upper-cased first sort letter equals section, or -1 when no
     * row matches.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            int sortString = users.get(i).getSortLetters().toUpperCase().charAt(0);
            if (sortString == section) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Flips the flag and rebinds only that row so its checkbox shows the new state.
     */
    public void setCheckedByPosition(int position) {
        isCheckedArray[position] = !isCheckedArray[position];
        notifyItemChanged(position);
    }

    /**
     * Joins the ids of the checked positions with commas in position order; for example, positions
     * 0 and 2 checked give "id0,id2", and nothing checked gives "".
     */
    public String getCheckedUserIds() {
        String userIds = "";
        for (int i = 0; i < isCheckedArray.length; i++) {
            if (isCheckedArray[i]) {
                if (TextUtils.isEmpty(userIds)) {
                    userIds = users.get(i).getUserId();
                } else {
                    userIds += "," + users.get(i).getUserId();
                }
            }

        }
        return userIds;
    }

    public String getCheckedUserNames() {
        String userNames = "";
        for (int i = 0; i < isCheckedArray.length; i++) {
            if (isCheckedArray[i]) {
                if (TextUtils.isEmpty(userNames)) {
                    userNames = users.get(i).getNickname();
                } else {
                    userNames += "，@" + users.get(i).getNickname();
                }
            }
        }
        return userNames;
    }
}
