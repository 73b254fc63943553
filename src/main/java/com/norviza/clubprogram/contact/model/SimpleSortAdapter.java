/*
 * Binds contact rows that each offer a send action: every row shows a name, an avatar, a VIP
 * avatar icon, an alphabet section header on the first row of each letter group, and a send
 * button. Tapping send reports the contact's user id and nickname to the registered
 * OnSendListener, then adds the user to ConversationCache's member map if the id is not there yet.
 * showLetter and highlightSend are read only while a row binds, so changing them affects rows
 * bound afterwards; onSendListener is read at tap time.
 */
package com.norviza.clubprogram.contact.model;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.chat.ConversationCache;

import app.util.ClubUtil;
import app.util.ImageLoader;

import java.util.List;

public class SimpleSortAdapter extends BaseQuickAdapter<ContactMemberData,BaseViewHolder> {

    /**
     * Same list reference the base adapter displays; positionOfLetter scans it to find where each
     * letter group starts, so it must stay in step with the shown rows.
     */
    private List<ContactMemberData> contacts;

    /**
     * When false, no row shows a section header.
     */
    private boolean showLetter = true;
    /**
     * When true, the send button uses the alternate label and the pink background instead of the
     * default label and yellow background.
     */
    private boolean highlightSend = false;

    private OnSendListener onSendListener;

    /**
     * Keeps the list reference given to the base adapter so section lookups index the same rows
     * that are displayed.
     */
    public SimpleSortAdapter(@Nullable List<ContactMemberData> data) {
        super(R.layout.item_simple_contact,data);

        this.contacts = data;

    }

    /**
     * Called for each row; a non-null getUserBox() supplies the display fields, otherwise the
     * item's own fields are used, so changes to one branch usually need the same change in the
     * other.
     */
    @Override
    protected void convert(BaseViewHolder helper, ContactMemberData item) {

        if(item.getUserBox() != null){

            UserInfo info = item.getUserBox();

            helper.setText(R.id.tv_contact_name,info.getNickname());

            String avatar = info.getAvatar();
            ImageLoader.loadSmallWithPlaceholder(helper.getView(R.id.iv_avatar), avatar, R.mipmap.club_icon_club_group_noatavar);

            // setGone(id, false) makes a view gone: when sex is 2 the VIP avatar icon is hidden,
            // otherwise it is shown and styled from the VIP level.
            if(info.getSex() == 2){
                helper.setGone(R.id.iv_vip_icon, false);
            }else{
                helper.setGone(R.id.iv_vip_icon, true);
                ClubUtil.setVipAvatar(helper.getView(R.id.iv_vip_icon), info.getVip());
            }

        }else{

            helper.setText(R.id.tv_contact_name, item.getNickname());
            String avatar = item.getAvatar();
            ImageLoader.loadSmallWithPlaceholder(helper.getView(R.id.iv_avatar), avatar, R.mipmap.club_icon_club_group_noatavar);

            if(item.getSex() == 2){
                helper.setGone(R.id.iv_vip_icon, false);
            }else{
                helper.setGone(R.id.iv_vip_icon, true);
                ClubUtil.setVipAvatar(helper.getView(R.id.iv_vip_icon), item.getVip());
            }
        }


        // A header appears only on the row whose position equals the first index with the same
        // uppercased initial; e.g. letters A, a, B give headers at positions 0 and 2, and position
        // 0 shows its own letter text.
        if(showLetter && !TextUtils.isEmpty(item.getLetter())){

            char letter = item.getLetter().toUpperCase().charAt(0);
            int section = positionOfLetter(letter);
            if(helper.getAdapterPosition() == section){

                // The "*" group never gets a header, even on its first row.
                if("*".equals(item.getLetter())){
                    helper.setGone(R.id.tv_letter,false);
                }else {
                    helper.setGone(R.id.tv_letter,true);
                    helper.setText(R.id.tv_letter,item.getLetter());
                }

            }else{
                // Every path sets the header's visibility because views are recycled, and a reused
                // view would otherwise keep another row's header.
                helper.setGone(R.id.tv_letter,false);
            }
        }else{
            helper.setGone(R.id.tv_letter,false);
        }

        TextView textView = helper.getView(R.id.tv_send);

        // Label and background are reset on every bind so a recycled button matches the current
        // highlightSend value.
        if(highlightSend){
            textView.setText("求点亮");
            textView.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        }else{
            textView.setText("赠送");
            textView.setBackgroundResource(R.drawable.yelllow_gradient_shape_bg);
        }

        // A fresh listener is attached on each bind and captures this row's item, so a recycled
        // button always acts for the contact it currently shows.
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no listener set, a tap does nothing, and that includes skipping the cache
                // update below.
                if(onSendListener != null){

                    if(item.getUserBox() != null){

                        onSendListener.onSend(item.getUserBox().getUserId(),item.getUserBox().getNickname());

                        // putMember runs only when the id is absent, so repeated taps leave an
                        // existing cache entry untouched; intimacy is floored to an int through
                        // ClubUtil.
                        if(!ConversationCache.getInstance().getMemberMap().containsKey(item.getUserBox().getUserId())){

                            UserInfo userBox = item.getUserBox();

                            MemberData memberData = new MemberData(userBox.getUserId(), userBox.getNickname(), userBox.getAvatar(),
                                    userBox.getSex(), userBox.getCharmValue(),
                                    userBox.getVip(),ClubUtil.floorToInt(item.getUserBox().getIntimacy()));
                            ConversationCache.getInstance().putMember(memberData,userBox.getAvatarFrame());
                        }
                    }else{

                        // Without a user box, the numeric user id is turned into a string for the
                        // listener, and the member is cached with an empty avatar frame.
                        onSendListener.onSend(String.valueOf(item.getUserId()),item.getNickname());

                        if(!ConversationCache.getInstance().getMemberMap().containsKey(item.getUserId())){
                            MemberData memberData = new MemberData(String.valueOf(item.getUserId()), item.getNickname(), item.getAvatar(),
                                    item.getSex(), item.getCharmLevel(),
                                    item.getVip(),ClubUtil.parseFloorInt(item.getIntimacy()));
                            ConversationCache.getInstance().putMember(memberData,"");
                        }
                    }
                }
            }
        });
    }

    /**
     * Linear scan that returns the first index whose letter, uppercased, starts with l, or -1 when
     * none matches; every scanned contact needs a non-empty letter, or charAt throws.
     */
    public int positionOfLetter(int l) {
        for (int i = 0; i < getItemCount(); i++) {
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

    public void setHighlightSend(boolean highlightSend) {
        this.highlightSend = highlightSend;
    }

    public void setOnSendListener(OnSendListener onSendListener) {
        this.onSendListener = onSendListener;
    }

    /**
     * Receives the id and nickname of the contact whose send button was tapped.
     */
    public interface OnSendListener{
        void onSend(String userId,String nickname);
    }
}
