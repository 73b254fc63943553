/*
 * Binds a list of DynamicData posts into rows of the item_dynamic_list_my layout for a
 * RecyclerView through BaseQuickAdapter, which calls convert once for each bound row with a
 * recycled holder. convert sets each row's badges, poster labels, body (text with photos, voice,
 * video, or a game clip) and footer counts. It hands the photo strip to initPhotos and the
 * hot-comment strip to initItems. Two constructor flags pick the mode: homepage mode shows
 * visibility, review and pin markers instead of comments, and in-topic mode hides the topic link.
 * Taps on child views registered with addOnClickListener go to the adapter's child-click listener,
 * while photo, grid, avatar and game-clip taps start activities directly.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.honey.online.R;
import com.daltelix.easeui.widget.EaseExpandGridView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.TaskTemplateData;
import com.norviza.clubprogram.entiy.club.TaskVideoData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;

import adapters.PhotoGridAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.TimeUtils;
import app.util.ClubUtil;

/**
 * Row views are recycled between items, so convert sets the visibility of each optional view on
 * both sides of every branch instead of relying on layout defaults; a branch that forgot one would
 * show a view left over from a previously bound post.
 */
public class MyDynamicAdapter extends BaseQuickAdapter<DynamicData, BaseViewHolder> {
    private List<TopicData> topicDataList = new ArrayList<>();
    private List<TaskVideoData> videoDataList = new ArrayList<>();
    private boolean isUserHomePage;
    private boolean isInTopic;
    private TaskTemplateData taskTemplateData;
    private ClubVideoAdapter clubVideoAdapter;

    /**
     * Receiver for topic and voice callbacks; it stays null until setTopicItemClick is called,
     * because the constructor does not assign it.
     */
    private TopicItemClick topicItemClick;

    /**
     * Callback contract for topic and voice taps; onVoiceClick has an empty default body, so an
     * implementer only has to supply onTopicItemClick.
     */
    public interface TopicItemClick {
        void onTopicItemClick(TopicData topicData);

        /**
         * 点了一条语音动态的播放按钮
         */
        default void onVoiceClick(String url, LottieAnimationView lottieAnimationView, ImageView imageView) {
        }
    }

    public void setTopicItemClick(TopicItemClick topicItemClick) {
        this.topicItemClick = topicItemClick;
    }

    /**
     * Every row uses the same item layout; isUserHomePage and isInTopic are fixed for the
     * adapter's lifetime, since nothing else in the class assigns them.
     */
    public MyDynamicAdapter(List<DynamicData> data, boolean isUserHomePage, boolean isInTopic) {
        super(R.layout.item_dynamic_list_my, data);
        this.isUserHomePage = isUserHomePage;
        this.isInTopic = isInTopic;
    }

    /**
     * Rebuilds the hot-comment strip from scratch: one freshly inflated item_comment view per
     * CommentData, in list order. userId is the post author's id and marks comments written by the
     * author.
     */
    private void initItems(FlexboxLayout llItems, List<CommentData> items, String userId) {
        // The FlexboxLayout belongs to a recycled row, so its old children must be cleared first;
        // without this, comments from earlier bound posts would pile up in the strip.
        llItems.removeAllViews();
        for (CommentData item : items) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_comment, llItems, false);
            AvatarFrameView view_avatar = convertView.findViewById(R.id.view_avatar);
            // Comment avatars pass null for the frame, so only the row's main avatar can show a
            // decorative frame.
            view_avatar.setAvatar(item.getUserBox().getAvatar(), null, item.getUserBox().getSex(), item.getUserBox().getVip());
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHomepageActivity.openHomepageFrom(mContext, item.getUserId(), 5);
                }
            });
            GradientTextView tv_user_name = convertView.findViewById(R.id.tv_user_name);
            TextView tv_comment_user_icon = convertView.findViewById(R.id.tv_comment_user_icon);
            TextView tv_user_time = convertView.findViewById(R.id.tv_user_time);
            TextView tv_dynamic = convertView.findViewById(R.id.tv_dynamic);
            LinearLayout layout_gift = convertView.findViewById(R.id.layout_gift);
            TextView tv_gift_detail = convertView.findViewById(R.id.tv_gift_detail);
            FrameLayout layout_voice = convertView.findViewById(R.id.layout_voice);
            TextView tv_duration = convertView.findViewById(R.id.tv_duration);
            if (item.getUserBox().getNicknameChangeColor() == 1) {
                tv_user_name.startGradient();
            } else {
                tv_user_name.stopGradient();
            }
            tv_user_name.setText(item.getUserBox().getNickname());
            // The author tag shows only when the commenter's id equals the post author's id passed
            // in; userId must be non-null because equals is called on it.
            tv_comment_user_icon.setVisibility(userId.equals(item.getUserId()) ? View.VISIBLE : View.GONE);
            tv_user_time.setVisibility(View.GONE);
            // Content type 2 shows the voice block, 3 shows the gift block, and any other value
            // falls through to plain text.
            if (item.getContentType() == 2) {
                tv_dynamic.setVisibility(View.GONE);
                layout_voice.setVisibility(View.VISIBLE);
                layout_gift.setVisibility(View.GONE);
            } else if (item.getContentType() == 3) {
                tv_dynamic.setVisibility(View.GONE);
                layout_voice.setVisibility(View.GONE);
                layout_gift.setVisibility(View.VISIBLE);
                // The gift comment's content is JSON for GiftTemplateData; with name Rose, count 3
                // and diamond 30 the text becomes "Rosex3  30". A parse failure is only printed,
                // leaving the freshly inflated gift text at its layout default.
                try {
                    Gson gson = new Gson();
                    GiftTemplateData giftTemplateData = gson.fromJson(item.getContent(), GiftTemplateData.class);
                    tv_gift_detail.setText(String.format("%sx%s  %s", giftTemplateData.getGiftName(), giftTemplateData.getGiftCount(), giftTemplateData.getDiamond()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                layout_voice.setVisibility(View.GONE);
                tv_dynamic.setVisibility(View.VISIBLE);
                layout_gift.setVisibility(View.GONE);
                tv_dynamic.setText(item.getContent());
            }
            llItems.addView(convertView);
        }
    }

    /**
     * Lays out small photo thumbnails in a FlexboxLayout; convert calls it only when a post has
     * one or two photos. Each thumbnail opens the shared preview screen at its own index.
     */
    private void initPhotos(FlexboxLayout llItems, ArrayList<DynamicMediaData> mediaDatas) {
        llItems.removeAllViews();
        for (int i = 0; i < mediaDatas.size(); i++) {
            View convertView;
            DynamicMediaData data = mediaDatas.get(i);
            // The layout depends on the total count, not the index: two photos both use
            // item_two_image, a single photo uses item_one_photo.
            if (mediaDatas.size() == 2) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_two_image, llItems, false);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_one_photo, llItems, false);
            }
            // The cast needs both inflated layouts to have an ImageView as their root view.
            ImageView view = (ImageView) convertView;
            ImageLoader.loadSmall(view, data.getUrl());
            // The index is stored as the view's tag and read back in the listener, so every
            // thumbnail can share the same list and still open the preview at its own position.
            view.setTag(i);
            view.setOnClickListener(v -> {
                int position = (int) v.getTag();
                Intent intent = new Intent();
                intent.setClass(mContext, PreviewDynamicPicActivity.class);
                // The preview gets the whole list, the tapped index, and a flag asking it to hide
                // deletion, matching the grid listener in convert.
                intent.putParcelableArrayListExtra("preMediaList", mediaDatas);
                intent.putExtra("selectPosition", position);
                intent.putExtra("hideDelete", true);
                mContext.startActivity(intent);
            });
            llItems.addView(convertView);
        }
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void convert(BaseViewHolder helper, DynamicData item) {
        // In BaseQuickAdapter, setGone(id, true) makes the view VISIBLE and false makes it GONE,
        // so every setGone call below reads as "show when true".
        helper.setGone(R.id.layout_dynamic_detail, true);
        AvatarFrameView viewAvatar = helper.getView(R.id.view_avatar);
        viewAvatar.setAvatar(item.getUserBox().getAvatar(), item.getUserBox().getAvatarFrame(), item.getUserBox().getSex(),
                item.getUserBox().getVip());
        // Homepage mode hides the poster block and can show an only-friends tag and a review
        // marker; other lists show the poster and never these two markers.
        if (isUserHomePage) {
            helper.setGone(R.id.layout_user_info, false);
            if (item.getOnlyVisibleToFriend() != 0) {
                helper.setGone(R.id.tv_only_friends, true);
            } else {
                helper.setGone(R.id.tv_only_friends, false);
            }
            // The review marker appears only on the viewer's own posts whose isCheck is 0; this
            // needs the app's current user info to be loaded, or the chained getters fail.
            if (item.getUserBox().getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
                if (item.getIsCheck() == 0) {
                    helper.setGone(R.id.img_reject, true);
                } else {
                    helper.setGone(R.id.img_reject, false);
                }
            } else {
                helper.setGone(R.id.img_reject, false);
            }
        } else {
            helper.setGone(R.id.layout_user_info, true);
            helper.setGone(R.id.tv_only_friends, false);
            helper.setGone(R.id.img_reject, false);
        }
        // The recommended badge is shown only to the author of a recommended post (isRecommend 1),
        // in every mode.
        if (item.getUserBox().getUserId().equals(MyApplication.getInstance().getUserInfo().getUserId())) {
            if (item.getIsRecommend() == 1) {
                helper.setGone(R.id.img_recommend, true);
            } else {
                helper.setGone(R.id.img_recommend, false);
            }
        } else {
            helper.setGone(R.id.img_recommend, false);
        }

        // The hot-like threshold comes from the app's version data and wins over decoration: a
        // post at or above it gets bg_dynamic_show even when dynamicDecoration is 1.
        if (item.getLikeCount() >= MyApplication.getInstance().getVersionData().getDynamicHotLikeCount()) {
            helper.setGone(R.id.img_dynamic_show, true);
            helper.setImageResource(R.id.img_dynamic_show, R.mipmap.bg_dynamic_show);
        } else if (item.getDynamicDecoration() == 1) {
            helper.setGone(R.id.img_dynamic_show, true);
            helper.setImageResource(R.id.img_dynamic_show, R.mipmap.bg_dynamic_show_2);
        } else {
            helper.setGone(R.id.img_dynamic_show, false);
        }
        GradientTextView nickName = helper.getView(R.id.tv_user_name);
        if (item.getUserBox().getNicknameChangeColor() == 1) {
            nickName.startGradient();
        } else {
            nickName.stopGradient();
        }
        nickName.setText(item.getUserBox().getNickname());
        LottieAnimationView voiceAnimationView = helper.getView(R.id.iv_voice);
        ImageView voiceControlView = helper.getView(R.id.iv_voice_control);
        // Sex 2 selects the female styling; any other value, including 0, takes the male branch
        // below. A blank voice-message skin falls back to the default voice animation and play
        // icon.
        if (item.getUserBox().getSex() == 2) {
            if (TextLengthUtils.isBlankText(item.getUserBox().getVoiceMsgSkin())) {
                voiceAnimationView.setAnimation("voicenew.json");
                voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceAnimationView.setAnimation("voice_anim_female.json");
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
            helper.setGone(R.id.layout_user_vip, false);
            // Charm badge shows only for a non-zero charm value, with a background picked by
            // ClubUtil from that value.
            helper.setGone(R.id.layout_user_charm, item.getUserBox().getCharmValue() != 0);
            helper.setBackgroundRes(R.id.layout_user_charm, ClubUtil.getCharmIcon(item.getUserBox().getCharmValue()));
            // The accost button shows only when the viewer's sex is 1, since this branch is a
            // sex-2 poster, and never in homepage mode; addOnClickListener routes its tap to the
            // adapter's child-click listener.
            if (MyApplication.getInstance().getUserInfo().getSex() == 1 && !isUserHomePage) {
                helper.setGone(R.id.iv_accost, true);
                helper.addOnClickListener(R.id.iv_accost);
            } else {
                helper.setGone(R.id.iv_accost, false);
            }
            // The auth and voice labels are always shown for these posters and only swap between
            // filled and empty icons; the talent label is shown first and then may be hidden by
            // the champion check below.
            helper.setGone(R.id.iv_label_auth, true);
            helper.setGone(R.id.iv_label_voice, true);
            helper.setGone(R.id.iv_label_voice_talent, true);
            ImageView iv_label_auth = helper.getView(R.id.iv_label_auth);
            ImageView iv_label_voice = helper.getView(R.id.iv_label_voice);
            ImageView iv_label_voice_talent = helper.getView(R.id.iv_label_voice_talent);
            if (item.getUserBox().getIsIdCardCertification() == 1) {
                iv_label_auth.setImageResource(R.mipmap.club_icon_dynamic_authentication_s);
            } else {
                iv_label_auth.setImageResource(R.mipmap.club_icon_dynamic_authentication_n);
            }
            if (item.getUserBox().getIsVoiceOpen() == 1) {
                iv_label_voice.setImageResource(R.mipmap.club_icon_dynamic_voice_s);
            } else {
                iv_label_voice.setImageResource(R.mipmap.club_icon_dynamic_voice_n);
            }
            if (item.getUserBox().getIsVideoOpen() == 1) {
                helper.setGone(R.id.iv_label_video_gril, true);
            } else {
                helper.setGone(R.id.iv_label_video_gril, false);
            }
            if (item.getUserBox().getIsVoiceChampion() == 1) {
                iv_label_voice_talent.setVisibility(View.VISIBLE);
            } else {
                iv_label_voice_talent.setVisibility(View.GONE);
            }
        } else {
            // Non-female posters get no auth, voice, talent, video or charm labels, but can get a
            // VIP badge.
            if (TextLengthUtils.isBlankText(item.getUserBox().getVoiceMsgSkin())) {
                voiceAnimationView.setAnimation("voicenew.json");
                voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_play);
            } else {
                voiceAnimationView.setAnimation("voice_anim_male.json");
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }
            helper.setGone(R.id.iv_label_auth, false);
            helper.setGone(R.id.iv_label_voice, false);
            helper.setGone(R.id.iv_label_voice_talent, false);
            helper.setGone(R.id.iv_label_video_gril, false);
            helper.setGone(R.id.layout_user_charm, false);
            // The VIP badge needs a non-zero VIP level and must fail ClubUtil's version-match
            // check, the same check that hides the gift button.
            helper.setGone(R.id.layout_user_vip, !ClubUtil.isYingyongbaoVersionMatch(mContext) && item.getUserBox().getVip() != 0);
            helper.setBackgroundRes(R.id.layout_user_vip, ClubUtil.getVipBadgeIcon(item.getUserBox().getVip()));
            // Mirror of the female case: a viewer of sex 2 sees the accost button here, except in
            // homepage mode.
            if (MyApplication.getInstance().getUserInfo().getSex() == 2 && !isUserHomePage) {
                helper.setGone(R.id.iv_accost, true);
                helper.addOnClickListener(R.id.iv_accost);
            } else {
                helper.setGone(R.id.iv_accost, false);
            }
        }
        helper.setGone(R.id.tv_user_time, false);
        helper.setText(R.id.tv_location, ClubUtil.formatIpLocation(item.getUserBox().getIpLocationName()));
        // An age of 0 is displayed as "18" instead of blank.
        helper.setText(R.id.tv_age, item.getUserBox().getAge() != 0 ? String.valueOf(item.getUserBox().getAge()) : "18");
        TextView tv_age = helper.getView(R.id.tv_age);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(item.getUserBox().getSex() == 1 ? R.mipmap.club_icon_main_user_man : R.mipmap.club_icon_main_user_girl, 0, 0, 0);
        // Type 1 is a normal post with text and optional media; any other type is rendered as a
        // game clip in the else branch.
        if (item.getType() == 1) {
            helper.setGone(R.id.layout_game_video, false);
            if (!isInTopic) {
                TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
                tv_topic_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rc_icon_community_topic_title, 0, 0, 0);
                // A topic id of "0" hides the topic link; getTopicId must be non-null because
                // equals is called on it.
                helper.setGone(R.id.tv_topic_name, !item.getTopicId().equals("0"));
                helper.setText(R.id.tv_topic_name, item.getTopicTitle());
                helper.addOnClickListener(R.id.tv_topic_name);
            }
            else {
                helper.setGone(R.id.tv_topic_name, false);
            }
            helper.setGone(R.id.tv_dynamic, true);
            helper.setText(R.id.tv_dynamic, item.getContent());
            // photo holds the media reference whose meaning depends on contentType:
            // semicolon-joined image URLs, a voice URL, or a video URL.
            String photo = item.getPhoto();
            if (item.getContentType() == 1) {
                helper.setGone(R.id.layout_voice, false);
                helper.setGone(R.id.layout_video, false);
                // Any photo string containing the text "null" hides both image containers. A
                // non-null, empty string hides them too.
                if (!photo.contains("null") && !TextUtils.isEmpty(photo)) {
                    if (!TextUtils.isEmpty(photo)) {
                        // "a.jpg;b.jpg" gives two URLs; String.split drops trailing empty strings,
                        // so "a.jpg;b.jpg;" also gives two.
                        String[] urls = photo.split(";");
                        ArrayList<DynamicMediaData> mediaDatas = new ArrayList<>();
                        for (String url : urls) {
                            DynamicMediaData mediaData = new DynamicMediaData();
                            mediaData.setUrl(url);
                            mediaDatas.add(mediaData);
                        }
                        // One or two URLs go to the Flexbox strip through initPhotos; three or
                        // more go to the expanding grid, e.g. "a;b;c" uses the grid.
                        if (urls.length < 3) {
                            helper.setGone(R.id.photoLayout, true);
                            helper.setGone(R.id.gridView, false);
                            FlexboxLayout fl = helper.getView(R.id.photoLayout);
                            initPhotos(fl, mediaDatas);
                        } else {
                            helper.setGone(R.id.photoLayout, false);
                            helper.setGone(R.id.gridView, true);
                            // A new PhotoGridAdapter is created on every bind because the grid
                            // view is recycled along with the row.
                            PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(mContext, urls);
                            final EaseExpandGridView gridView = helper.getView(R.id.gridView);
                            gridView.setAdapter(photoGridAdapter);
                            gridView.setOnItemClickListener((parent, view, position, id) -> {
                                Intent intent = new Intent();
                                intent.setClass(mContext, PreviewDynamicPicActivity.class);
                                intent.putParcelableArrayListExtra("preMediaList", mediaDatas);
                                intent.putExtra("selectPosition", position);
                                intent.putExtra("hideDelete", true);
                                mContext.startActivity(intent);
                            });
                            // Touches on the grid's empty area, outside any cell, open the post's
                            // detail screen instead of the preview.
                            gridView.setOnTouchInvalidPositionListener(new EaseExpandGridView.OnTouchInvalidPositionListener() {
                                @Override
                                public void onTouchInvalidPosition() {
                                    CommunityDetailActivity.start(mContext, item.getDynamicId());
                                }
                            });
                        }
                    }
                } else {
                    helper.setGone(R.id.photoLayout, false);
                    helper.setGone(R.id.gridView, false);
                }
            } else if (item.getContentType() == 2) {
                helper.setGone(R.id.photoLayout, false);
                helper.setGone(R.id.gridView, false);
                helper.setGone(R.id.layout_voice, true);
                helper.setGone(R.id.layout_video, false);
                if (!"null".equals(item.getPhoto())) {
                    Uri uri = Uri.parse(item.getPhoto());
                    String time = uri.getQueryParameter("duration");
                    helper.setText(R.id.tv_duration, String.format("%s''", time));
                    helper.addOnClickListener(R.id.layout_voice);
                }
            } else if (item.getContentType() == 3) {
                helper.setGone(R.id.photoLayout, false);
                helper.setGone(R.id.gridView, false);
                helper.setGone(R.id.layout_voice, false);
                // Only the video block is left visible; the cover is loaded with videoCover as
                // fallback, and the tap is handled by the child-click listener.
                helper.setGone(R.id.layout_video, true);
                if (!"null".equals(item.getPhoto())) {
                    ImageView iv_video = helper.getView(R.id.iv_video);
                    ImageLoader.loadWithFallback(iv_video, item.getPhoto(), item.getVideoCover());
                    helper.addOnClickListener(R.id.layout_video);
                }
            }
        } else {
            // Game clips hide the text and every normal media block and reuse tv_topic_name, with
            // a game logo, as their title line.
            helper.setGone(R.id.photoLayout, false);
            helper.setGone(R.id.gridView, false);
            helper.setGone(R.id.layout_voice, false);
            helper.setGone(R.id.layout_video, false);
            helper.setGone(R.id.layout_game_video, true);
            helper.setGone(R.id.tv_dynamic, false);
            helper.setGone(R.id.tv_topic_name, true);
            TextView tv_topic_name = helper.getView(R.id.tv_topic_name);
            tv_topic_name.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_main_dynamic_game_logo, 0, 0, 0);
            // Game dynamics store "title|assignId" in the content
            String[] arr = item.getContent().split("\\|");
            String topicTitle = arr[0];
            // Split takes a regex, so the pipe is escaped; "Cave|15" gives title "Cave" and assign
            // id "15", while "Cave" alone leaves the id null.
            String gameAssignId = arr.length > 1 ? arr[1] : null;
            tv_topic_name.setText(String.format("冒险游戏：%s", topicTitle));
            ImageView iv_game_video = helper.getView(R.id.iv_game_video);
            ImageLoader.loadWithFallback(iv_game_video, item.getPhoto(), item.getVideoCover());
            iv_game_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without an assign id the clip thumbnail ignores taps instead of starting
                    // VideoActivity.
                    if (gameAssignId == null) {
                        return;
                    }
                    VideoActivity.startWithAssignment(mContext, item.getPhoto(), 1, gameAssignId, 2, 1);
                }
            });
        }
        // A zero count shows a fixed label instead of the number; the like and gift counts below
        // follow the same pattern.
        helper.setText(R.id.tv_comment, item.getCommentCount() != 0 ? String.valueOf(item.getCommentCount()) : "评论");
        TextView tv_like = helper.getView(R.id.tv_like);
        // Color.parseColor reads eight hex digits as ARGB, so the unliked color is drawn with
        // partial alpha.
        tv_like.setTextColor(Color.parseColor(item.getIsLike() == 1 ? "#FF33FF" : "#99E6EEFF"));
        tv_like.setText(item.getLikeCount() != 0 ? String.valueOf(item.getLikeCount()) : "点赞");
        tv_like.setCompoundDrawablesWithIntrinsicBounds(item.getIsLike() == 1 ? R.mipmap.rc_icon_community_topic_love_s : R.mipmap.rc_icon_community_topic_love_n, 0, 0, 0);
        helper.addOnClickListener(R.id.tv_like);
        TextView tv_gift = helper.getView(R.id.tv_gift);
        tv_gift.setTextColor(Color.parseColor(item.getIsSendGift() == 1 ? "#FFCC33" : "#99E6EEFF"));
        // receiveDiamond must parse as a number, or parseDouble throws; "12.5" is shown as is, "0"
        // shows the label.
        tv_gift.setText(Double.parseDouble(item.getReceiveDiamond()) > 0 ? item.getReceiveDiamond() : "送礼");
        tv_gift.setCompoundDrawablesWithIntrinsicBounds(item.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift button is shown only when ClubUtil's version-match check is false, though its
        // click listener is registered either way.
        helper.setGone(R.id.tv_gift, !ClubUtil.isYingyongbaoVersionMatch(mContext));
        helper.addOnClickListener(R.id.tv_gift);
        helper.setText(R.id.tv_time, TimeUtils.formatRelativeTime(item.getGmtCreate()));
        if (isUserHomePage) {
            // The pin icon shows when topTimestamp starts with "9"; the string must be non-empty,
            // since substring(0, 1) throws on an empty string.
            helper.setGone(R.id.iv_top_icon, "9".equals(item.getTopTimestamp().substring(0, 1)));
            helper.setGone(R.id.layout_comment, false);
            helper.setGone(R.id.tv_dynamic_check, false);
        } else {
            // Outside homepage mode the comment block appears only when the post has hot comments.
            // The "view all" line appears once there are at least three hot comments, and shows
            // the post's full comment count.
            helper.setGone(R.id.layout_comment, item.getHotCommentList().size() > 0);
            initItems((FlexboxLayout) helper.getView(R.id.flexBoxLayout_comment), item.getHotCommentList(), item.getUserId());
            helper.setGone(R.id.tv_comment_count, item.getHotCommentList().size() >= 3);
            helper.setText(R.id.tv_comment_count, "查看全部" + item.getCommentCount() + "条评论");

            // A non-null dynamicStatus turns on the moderation tools: the accost button is hidden,
            // overriding the sex-based choice above, and the check button is shown.
            if (item.getDynamicStatus() != null) {
                helper.setGone(R.id.iv_accost, false);
                helper.setGone(R.id.tv_dynamic_check, true);
                // All five check listeners are registered whether or not the menu is open, so the
                // child-click listener can toggle the menu and flip the switches.
                helper.addOnClickListener(R.id.tv_dynamic_check);
                helper.addOnClickListener(R.id.layout_check_show);
                helper.addOnClickListener(R.id.layout_check_only_friend);
                helper.addOnClickListener(R.id.layout_check_check);
                helper.addOnClickListener(R.id.layout_check_recommend);
                // isShowCheck decides whether the switch menu is expanded for this row.
                if (item.isShowCheck()) {
                    helper.setGone(R.id.layout_check_menu, true);
                    // Each of the four switches follows one rule: -1 hides its row, 1 shows it
                    // with the on icon, and 0 shows it with the off icon.
                    if (item.getDynamicStatus().getIsVisible() == -1) {
                        helper.setGone(R.id.layout_check_show, false);
                    } else {
                        if (item.getDynamicStatus().getIsVisible() == 1) {
                            helper.setGone(R.id.layout_check_show, true);
                            helper.setImageResource(R.id.img_check_show, R.mipmap.icon_switch_on);
                        } else if (item.getDynamicStatus().getIsVisible() == 0) {
                            helper.setGone(R.id.layout_check_show, true);
                            helper.setImageResource(R.id.img_check_show, R.mipmap.icon_switch_off);
                        }
                    }

                    if (item.getDynamicStatus().getIsOnlyVisibleToFriend() == -1) {
                        helper.setGone(R.id.layout_check_only_friend, false);
                    } else {
                        if (item.getDynamicStatus().getIsOnlyVisibleToFriend() == 1) {
                            helper.setGone(R.id.layout_check_only_friend, true);
                            helper.setImageResource(R.id.img_check_only_friend, R.mipmap.icon_switch_on);
                        } else if (item.getDynamicStatus().getIsOnlyVisibleToFriend() == 0) {
                            helper.setGone(R.id.layout_check_only_friend, true);
                            helper.setImageResource(R.id.img_check_only_friend, R.mipmap.icon_switch_off);
                        }
                    }

                    if (item.getDynamicStatus().getIsVisibleToCheckAccount() == -1) {
                        helper.setGone(R.id.layout_check_check, false);
                    } else {
                        if (item.getDynamicStatus().getIsVisibleToCheckAccount() == 1) {
                            helper.setGone(R.id.layout_check_check, true);
                            helper.setImageResource(R.id.img_check_check, R.mipmap.icon_switch_on);
                        } else if (item.getDynamicStatus().getIsVisibleToCheckAccount() == 0) {
                            helper.setGone(R.id.layout_check_check, true);
                            helper.setImageResource(R.id.img_check_check, R.mipmap.icon_switch_off);
                        }
                    }

                    if (item.getDynamicStatus().getIsRecommend() == -1) {
                        helper.setGone(R.id.layout_check_recommend, false);
                    } else {
                        if (item.getDynamicStatus().getIsRecommend() == 1) {
                            helper.setGone(R.id.layout_check_recommend, true);
                            helper.setImageResource(R.id.img_check_recommend, R.mipmap.icon_switch_on);
                        } else if (item.getDynamicStatus().getIsRecommend() == 0) {
                            helper.setGone(R.id.layout_check_recommend, true);
                            helper.setImageResource(R.id.img_check_recommend, R.mipmap.icon_switch_off);
                        }
                    }
                } else {
                    helper.setGone(R.id.layout_check_menu, false);
                }
            } else {
                helper.setGone(R.id.tv_dynamic_check, false);
                helper.setGone(R.id.layout_check_menu, false);
            }
        }
    }
}
