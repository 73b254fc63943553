/*
 * Binds user cards for a RecyclerView in one of three shapes chosen per item. An item whose userId
 * is "0" becomes a summon card. It shows up to three shuffled avatars from avatarList, today's
 * free count, and an SVGA animation decoded each time the card attaches to the window. Other items
 * become a girl card when sex is 2 and a boy card otherwise. setAvatarList and setFreeCount
 * refresh only position 0, so the summon item is expected there. Taps on the voice layout and the
 * chat icon are registered as child clicks for the adapter's listener.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MicrophoneUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {
    /**
     * Free summon count shown on the summon card; changing it through setFreeCount rebinds
     * position 0.
     */
    int freeCount = 0;
    List<String> avatarList = new ArrayList<>();

    public MicrophoneUserAdapter() {
        super(R.layout.item_microphone);
    }

    /**
     * Keeps the caller's list itself, and convert shuffles it in place, so the caller sees its
     * order change. values must not be null, because convert reads its size.
     */
    public void setAvatarList(List<String> values){
        this.avatarList = values;
        notifyItemChanged(0);
    }

    public void setFreeCount(int freeCount){
        this.freeCount = freeCount;
        notifyItemChanged(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        // Comparing from the literal lets a null userId fall through to the user-card branch.
        if ("0".equals(item.getUserId())) {
            // The flag passed to setGone means visible: true shows the view and false hides it as
            // GONE.
            helper.setGone(R.id.rl_boy, false)
                    .setGone(R.id.rl_girl, false)
                    .setGone(R.id.layout_summon, true);

            if(avatarList.size() != 0) {
                // The list is shuffled on every bind, so each rebind can pick again; with five
                // avatars, any three of them may land in avatar1 to avatar3.
                Collections.shuffle(avatarList); // 随机排序, 取前3个头像
                helper.setGone(R.id.avatarLayout, true);
                // One avatar shows only layout1, two show layouts 1 and 2, and three or more show
                // all three, filled with the first three after the shuffle.
                if (avatarList.size() == 1) {
                    helper.setGone(R.id.layout1, true);
                    helper.setGone(R.id.layout2, false);
                    helper.setGone(R.id.layout3, false);
                    ImageLoader.showImage((ImageView) helper.getView(R.id.avatar1), avatarList.get(0));
                } else if (avatarList.size() == 2) {
                    helper.setGone(R.id.layout1, true);
                    helper.setGone(R.id.layout2, true);
                    helper.setGone(R.id.layout3, false);
                    ImageLoader.showImage((ImageView) helper.getView(R.id.avatar1), avatarList.get(0));
                    ImageLoader.showImage((ImageView) helper.getView(R.id.avatar2), avatarList.get(1));
                } else if (avatarList.size() > 2) {
                    helper.setGone(R.id.layout1, true);
                    helper.setGone(R.id.layout2, true);
                    helper.setGone(R.id.layout3, true);
                    ImageLoader.showImage((ImageView) helper.getView(R.id.avatar1), avatarList.get(0));
                    ImageLoader.showImage((ImageView) helper.getView(R.id.avatar2), avatarList.get(1));
                    ImageLoader.showImage((ImageView) helper.getView(R.id.avatar3), avatarList.get(2));
                }
            } else {
                helper.setGone(R.id.avatarLayout, false);
            }

            // The free count is wrapped in a colored font tag, so with freeCount 3 the number 3 is
            // highlighted inside the sentence.
            helper.setText(R.id.tv_summon_free, CommonUtil.htmlToCharSequence("今日免费<font color=\"#FF3399\">" + freeCount + "</font>次"));

            // The tag holds the listener added at the previous bind of this recycled view.
            // Removing it first keeps a single listener, so one attach starts one decode.
            if(helper.itemView.getTag() != null){
                helper.itemView.removeOnAttachStateChangeListener((View.OnAttachStateChangeListener) helper.itemView.getTag());
            }
            View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Each attach decodes call.svga from assets; when parsing completes, the
                    // drawable is set and stepToFrame(0, true) starts playback from the first
                    // frame.
                    final SVGAImageView svgaImageView = ((SVGAImageView)helper.getView(R.id.summonAnimation));
                    if(helper.getView(R.id.summonAnimation) != null) {
                        SVGAParser parser = new SVGAParser(mContext);
                        parser.decodeFromAssets("call.svga", new SVGAParser.ParseCompletion() {
                            @Override
                            public void onComplete(SVGAVideoEntity videoItem) {
                                SVGADrawable drawable = new SVGADrawable(videoItem);
                                svgaImageView.setImageDrawable(drawable);
                                svgaImageView.stepToFrame(0, true);
                            }

                            @Override
                            public void onError() {}
                        }, new SVGAParser.PlayCallback() {
                            @Override
                            public void onPlay(List<? extends File> list) {
                            }
                        });
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            };
            helper.itemView.addOnAttachStateChangeListener(onAttachStateChangeListener);
            // Stored as the tag so the next bind of this holder can find and remove it.
            helper.itemView.setTag(onAttachStateChangeListener);
        } else {
            // Sex 2 selects the girl card, and every other value, including 0, selects the boy
            // card.
            helper.setGone(R.id.rl_boy, item.getSex() != 2)
                    .setGone(R.id.rl_girl, item.getSex() == 2)
                    .setGone(R.id.layout_summon, false);
            if (item.getSex() == 2) {
                ImageLoader.showImage((ImageView) helper.getView(R.id.iv_girl_avatar), item.getAvatar());
                //用户是否有空
                final TextView tv_status = helper.getView(R.id.tv_status);
                if (item.getIsAvi() == 1) {
                    tv_status.setText("有空");
                    tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_online, 0, 0, 0);
                } else {
                    tv_status.setText("勿扰");
                    tv_status.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_offline, 0, 0, 0);
                }
                //名字
                final TextView tv_girl_name = helper.getView(R.id.tv_girl_name);
                tv_girl_name.setText(item.getNickname());
                //声音
                if (item.getVoiceIntroduce() != null && !"null".equals(item.getVoiceIntroduce())) {
                    helper.setGone(R.id.layout_voice, true);
                    // The duration query parameter of the voice URL is shown with two quote marks,
                    // so a URL ending in ?duration=12 displays 12''.
                    String duration = Uri.parse(item.getVoiceIntroduce()).getQueryParameter("duration");
                    helper.setText(R.id.tv_duration,String.format("%s''",duration));
                    // Registers the voice layout for child clicks, delivered to the adapter's item
                    // child click listener.
                    helper.addOnClickListener(R.id.layout_voice);
                } else {
                    helper.setGone(R.id.layout_voice, false);
                }
                //魅力值
                helper.setGone(R.id.iv_charm, item.getCharmLevel() != 0)
                        .setImageResource(R.id.iv_charm, CommonUtil.getCharmListResource(item.getCharmLevel()));
                //标签
                if (item.getSelfTagList() != null && item.getSelfTagList().size() > 0) {
                    helper.setGone(R.id.tv_girl_label, true).setText(R.id.tv_girl_label, item.getSelfTagList().get(0).getName());
                } else {
                    helper.setGone(R.id.tv_girl_label, false);
                }

                //年龄
                helper.setText(R.id.tv_girl_age, item.getAge() != 0 ? String.valueOf(item.getAge()) : "18");
                final TextView tv_girl_age = helper.getView(R.id.tv_girl_age);
                tv_girl_age.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_main_user_girl, 0, 0, 0);

                //按屏幕宽度计算卡片尺寸
                RelativeLayout relativeLayout = helper.getView(R.id.relativeLayout);
                // The cast holds only while relativeLayout is the item root placed directly in the
                // RecyclerView.
                RecyclerView.LayoutParams layoutParams= (RecyclerView.LayoutParams)relativeLayout.getLayoutParams();
                int screenWidth = CommonUtil.getScreenWidth(mContext);
                // Two cards share the width left after three dimen_10 gaps, and the card keeps a
                // 173:230 ratio. With a 1080 px screen and 30 px gaps, the width is (1080 - 90) /
                // 2 = 495 and the height is 495 * 230 / 173 = 658 after integer division.
                int height = (screenWidth - (int)mContext.getResources().getDimension(R.dimen.dimen_10) * 3) / 2;
                layoutParams.width = height;
                layoutParams.height = height * 230 / 173;
                relativeLayout.setLayoutParams(layoutParams);

            } else {
                // Hides the voice layout, since a holder last bound as a girl card may have shown
                // it.
                helper.setGone(R.id.layout_voice, false);
                ImageLoader.showImage((ImageView) helper.getView(R.id.iv_boy_avatar), item.getAvatar());
                //用户名
                final TextView tv_boy_name = helper.getView(R.id.tv_boy_name);
                tv_boy_name.setText(item.getNickname());
                //是否有职业
                if (item.getSelfTagList() != null && item.getSelfTagList().size() > 0) {
                    helper.setGone(R.id.tv_profession, true).setText(R.id.tv_profession, item.getSelfTagList().get(0).getName());
                } else {
                    helper.setGone(R.id.tv_profession, false);
                }
                //地址
                if ("null".equals(item.getCityName()) || item.getCityName() == null) {
                    helper.setGone(R.id.tv_location, false);
                } else {
                    helper.setGone(R.id.tv_location, true);
                }
                // A null city or the text "null" gives empty text, matching the location view
                // hidden just above.
                helper.setText(R.id.tv_location, "null".equals(item.getCityName()) || item.getCityName() == null ? "" : item.getCityName());
                //年龄
                helper.setText(R.id.tv_age, item.getAge() != 0 ? String.valueOf(item.getAge()) : "18");
                final TextView tv_age = helper.getView(R.id.tv_age);
                tv_age.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_main_user_man, 0, 0, 0);
                //VIP
                if(CommonUtil.isCheckVersion(mContext)) {
                    // When CommonUtil.isCheckVersion is true, the name gets no VIP icon; otherwise
                    // the icon comes from the user's vip level via CommonUtil.getVipListResource.
                    tv_boy_name.setCompoundDrawablesWithIntrinsicBounds(0,0,0,0);
                } else {
                    tv_boy_name.setCompoundDrawablesWithIntrinsicBounds(0,0,CommonUtil.getVipListResource(item.getVip()),0);
                }
                //个性签名
                helper.setText(R.id.tv_signature, !"null".equals(item.getSign()) ? item.getSign() : "");
                // Chat icon taps go to the adapter's child click listener, and a signature that is
                // the text "null" is shown as empty.
                helper.addOnClickListener(R.id.iv_chat_icon);
            }
        }
    }
}
