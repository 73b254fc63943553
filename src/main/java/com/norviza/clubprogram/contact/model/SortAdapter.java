/*
 * Binds rows of the main contact list: name, avatar, an intimacy value, a VIP or charm badge
 * chosen by sex, and an alphabet section header on the first row of each letter group. Rows
 * flagged isPub hide the intimacy view and both badges. The contacts field backs positionOfLetter
 * and is held apart from the base adapter's data, so a caller that replaces the data should also
 * call setContacts, as ContactFragment does.
 */
package com.norviza.clubprogram.contact.model;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.ClubUtil;
import app.util.ImageLoader;

import java.util.List;

public class SortAdapter extends BaseQuickAdapter<ContactMemberData,BaseViewHolder> {

    private boolean showLetter = true;
    /**
     * Used only for section lookups; when null, positionOfLetter returns -1.
     */
    private List<ContactMemberData> contacts;

    public SortAdapter(@Nullable List<ContactMemberData> data) {
        super(R.layout.item_contact,data);

        this.contacts = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactMemberData item) {

        // For non-public rows, intimacy is floored to an int, formatted by ClubUtil.formatCount
        // and shown with a °C suffix.
        if(item.isPub()){
            helper.setGone(R.id.view_intimacy,false);
        }else{
            helper.setGone(R.id.view_intimacy,true);

            int count = ClubUtil.parseFloorInt(item.getIntimacy());
            String intimacyStr = ClubUtil.formatCount(count);
            helper.setText(R.id.tv_intimacy_value,intimacyStr+"°C");
        }

        if(item.getUserBox() != null){

            UserInfo info = item.getUserBox();

            helper.setText(R.id.tv_contact_name,info.getNickname());

            String avatar = info.getAvatar();
            ImageLoader.loadSmallWithPlaceholder(helper.getView(R.id.iv_avatar), avatar, R.mipmap.club_icon_club_group_noatavar);

            // When sex is 2, the charm badge shows only for a non-zero charm level, and the VIP
            // badge and VIP avatar icon are hidden; otherwise the VIP badge shows for a non-zero
            // VIP level, the charm badge is hidden, and the avatar icon is styled.
            if(info.getSex() == 2){
                helper.setGone(R.id.iv_vip_icon, false);

                helper.setGone(R.id.layout_user_vip,false);
                helper.setGone(R.id.layout_user_charm,info.getCharmLevel() != 0);
                helper.setBackgroundRes(R.id.layout_user_charm,ClubUtil.getCharmIcon(info.getCharmLevel()));
            }else{

                helper.setGone(R.id.layout_user_charm,false);
                helper.setGone(R.id.layout_user_vip,info.getVip() != 0);
                helper.setBackgroundRes(R.id.layout_user_vip, ClubUtil.getVipBadgeIcon(info.getVip()));

                helper.setGone(R.id.iv_vip_icon, true);
                ClubUtil.setVipAvatar(helper.getView(R.id.iv_vip_icon), info.getVip());
            }

        }else{

            helper.setText(R.id.tv_contact_name, item.getNickname());
            String avatar = item.getAvatar();
            ImageLoader.loadSmallWithPlaceholder(helper.getView(R.id.iv_avatar), avatar, R.mipmap.club_icon_club_group_noatavar);

            if(item.getSex() == 2){
                helper.setGone(R.id.iv_vip_icon, false);

                helper.setGone(R.id.layout_user_vip,false);
                helper.setGone(R.id.layout_user_charm,item.getCharmLevel() != 0);
                helper.setBackgroundRes(R.id.layout_user_charm,ClubUtil.getCharmIcon(item.getCharmLevel()));
            }else{

                helper.setGone(R.id.layout_user_charm,false);
                helper.setGone(R.id.layout_user_vip,item.getVip() != 0);
                helper.setBackgroundRes(R.id.layout_user_vip, ClubUtil.getVipBadgeIcon(item.getVip()));

                helper.setGone(R.id.iv_vip_icon, true);
                ClubUtil.setVipAvatar(helper.getView(R.id.iv_vip_icon), item.getVip());
            }


        }


        // Runs after the sex-based branches so that public rows always end with both badges
        // hidden, whatever those branches set.
        if(item.isPub()){
            helper.setGone(R.id.layout_user_charm,false);
            helper.setGone(R.id.layout_user_vip,false);
        }

        // Same header rule as the send-list rows: only the first row with a given uppercased
        // initial shows it, the "*" group never does, and every other path hides it so recycled
        // views lose stale headers.
        if(showLetter && !TextUtils.isEmpty(item.getLetter())){

            char letter = item.getLetter().toUpperCase().charAt(0);
            int section = positionOfLetter(letter);
            if(helper.getAdapterPosition() == section){

                if("*".equals(item.getLetter())){
                    helper.setGone(R.id.tv_letter,false);
                }else {
                    helper.setGone(R.id.tv_letter,true);
                    helper.setText(R.id.tv_letter,item.getLetter());
                }

            }else{
                helper.setGone(R.id.tv_letter,false);
            }
        }else{
            helper.setGone(R.id.tv_letter,false);
        }


    }

    /**
     * Returns the first index in contacts whose uppercased initial equals l, or -1 when contacts
     * is null or nothing matches; e.g. for initials B, C, C and l = 'C' it returns 1.
     */
    public int positionOfLetter(int l) {
        for (int i = 0; contacts != null && i < contacts.size(); i++) {
            char letter = contacts.get(i).getLetter().toUpperCase().charAt(0);
            if (letter == l) {
                return i;
            }
        }
        return -1;
    }

    public void setShowLetter(boolean showLetter) {
        this.showLetter = showLetter;
    }

    /**
     * Call this with the same list given to setNewData, or headers and side-bar jumps will use a
     * stale list.
     */
    public void setContacts(List<ContactMemberData> contacts) {
        this.contacts = contacts;
    }
}
