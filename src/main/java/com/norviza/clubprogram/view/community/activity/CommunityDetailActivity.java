/*
 * Shows one community post (a dynamic) with its comment thread, and lets the viewer comment,
 * reply, like, send gifts, play voice clips, pin, delete or report it. The presenter loads the
 * post through loadDynamicDetail and later pages through loadComments, and answers through the
 * CommentView callbacks, which fill the header view and the CommentDetailAdapter. The fields
 * commentType, commentPosition and targetNickname are set whenever a comment or gift dialog opens
 * and are read later by addCommentToList, so a dialog's result lands where that dialog was opened.
 * One MediaPlayer is shared by the header voice clip and every voice comment, and playingContent
 * plus the playing* fields track which clip and icon are active.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.daltelix.easeui.widget.EaseExpandGridView;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.AudioSensorBinder;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.community.adapter.CommentDetailAdapter;
import com.norviza.clubprogram.view.community.dialog.CommentDialogFragment;
import com.norviza.clubprogram.view.community.dialog.CommentVoiceDialogFragment;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.view.my.dialog.UserMoreDialogFragment;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.GradientTextView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.yj.videoshow.widgets.RoundRectImageView;

import app.chat.ConversationCache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.norviza.clubprogram.event.LuckGiftEvent;
import com.norviza.clubprogram.event.DynamicEvent;
import com.norviza.clubprogram.event.MessageRefreshEvent;

import app.presenter2.CommentPresenter;
import app.presenter2.CommentView;

import dialog.LuckyBoxWinnerDialog;
import dialog.RechargeNoticeDialog;

import app.util.ImageLoader;
import app.util.TextLengthUtils;
import app.util.VideoCacheFactory;
import app.util.ClubUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import adapters.PhotoGridAdapter;

/**
 * Implements the adapter, dialog and presenter listener interfaces itself, so every callback runs
 * against the same shared fields (dynamicData, page, commentType, commentPosition, the player)
 * instead of separate listener objects.
 */
public class CommunityDetailActivity extends BaseMvpActivity<CommentPresenter> implements CommentView,UserMoreDialogFragment.UserMoreActionListener,
        View.OnClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, CommentDialogFragment.GrabListener, CommentDetailAdapter.OnCommentActionListener, CommentVoiceDialogFragment.VoiceCommentListener, BaseQuickAdapter.OnItemLongClickListener {
    @BindView(R.id.rl_btn_back)
    LinearLayout rlBtnBack;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.layout_right_menu)
    LinearLayout layoutRightMenu;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Holds the header view at layout position 0 and the post's top-level comments as data, so a
     * comment's data index is one less than its layout position.
     */
    CommentDetailAdapter commentAdapter;
    /**
     * Next comment page to request. It is reset to 1 before reloading the post and increased after
     * each load, so after the first detail load the next loadComments call asks for page 2.
     */
    int page = 1;
    /**
     * Inflated once in initViews; bindHeaderViews looks up every header field below from it.
     */
    private View headerView;
    private AvatarFrameView avatarView;
    private GradientTextView nameView;
    private ImageView showImageView;
    private TextView timeView, topicView, contentView, commentView, likeView, giftView, commentCountView, locationView;
    private TextView ageView, professionView,clubNameView,durationView;
    private FrameLayout voiceLayout,videoLayout,vipLayout,charmLayout,gameVideoLayout;
    private RoundRectImageView videoCoverView;
    private ImageView gameVideoView, voiceControlView;
    private LottieAnimationView voiceAnimView;
    private EaseExpandGridView gridView;

    /**
     * Read from the "dynamicId" intent extra that start and startFromFragment both set.
     */
    private String dynamicId;
    /**
     * Created lazily by playVoice and released only in onDestroy, which also sets it to null; the
     * delayed replay in playVoice checks for that null.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null until showDynamicDetail runs, which is why the click handlers that read it return early
     * while it is null.
     */
    private DynamicData dynamicData;
    /**
     * Replaced on every playVoice call, paused in prepareAudio, and released and cleared in
     * stopAudio and onDestroy.
     */
    private AudioSensorBinder sensorBinder;
    /**
     * A commentType of 1 makes addCommentToList insert a returned comment at the top of the list;
     * 2 appends it to the reply list of the comment at commentPosition, a data index into the
     * adapter.
     */
    private int unusedCount = 1,commentType = 1,commentPosition;
    /**
     * Nickname of the user being replied to or gifted; attachCurrentUser stamps it onto each
     * comment added locally.
     */
    private String targetNickname;
    /**
     * Tracks the pin state: set from the top timestamp on each detail load, flipped by
     * showCommentAdded, and used to pick the menu label.
     */
    private boolean pinned;
    /**
     * Source string of the clip last started, compared with a tapped clip's source to decide
     * between pausing and playing.
     */
    private String playingContent;
    /**
     * The icon, animation, sex code and VIP flag of the playing clip, saved by onAudioPlaying so
     * stopAudio can restore the matching idle icon on the right row.
     */
    private ImageView playingIcon;
    private LottieAnimationView playingAnimView;
    private int playingSex;
    private boolean playingVip;
    /**
     * Both entry points put the post id under the "dynamicId" key, which initViews reads back.
     */
    public static void start(Context context, String dynamicId) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        context.startActivity(intent);
    }

    public static void startFromFragment(Fragment fragment, String dynamicId) {
        Intent intent = new Intent(fragment.getActivity(), CommunityDetailActivity.class);
        intent.putExtra("dynamicId", dynamicId);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_detail;
    }

    @Override
    protected void registerEvents() {
        super.registerEvents();
        // Registers for LuckGiftEvent delivery to onEvent; onDestroy unregisters only if the
        // registration is still present.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        List<CommentData>commentDatas = new ArrayList<>();
        commentAdapter = new CommentDetailAdapter(commentDatas);
        // Lets the empty-comments view show together with the header instead of replacing it.
        commentAdapter.setHeaderAndEmpty(true);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(commentAdapter);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnItemLongClickListener(this);
        commentAdapter.setActionListener(this);
       commentAdapter.setEmptyView(R.layout.layout_no_comment,recycleView);
        // Inflated against the RecyclerView for layout parameters but not attached, because the
        // adapter adds it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.item_dynamic_detail_head,recycleView,false);
        commentAdapter.setHeaderView(headerView);
        // Must run before the first presenter callback, because bindDynamicData and
        // addCommentToList write to the fields it fills.
        bindHeaderViews();
        dynamicId = getIntent().getStringExtra("dynamicId");
        presenter.setRefreshLayout(refreshLayout);
        // First load; the result arrives in showDynamicDetail, which fills the header and the
        // first batch of comments.
        presenter.loadDynamicDetail(dynamicId);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page before reloading keeps showDynamicDetail's increment correct:
                // after a refresh the next load-more again asks for page 2.
                page = 1;
                presenter.loadDynamicDetail(dynamicId);
            }
        });
        commentAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Returns without a request when no presenter is set.
                if (presenter == null) {
                    return;
                }
                presenter.loadComments(dynamicId, page);
            }
        }, recycleView);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onGrabCommentResult(GrabData grabData) {
        // Both grab callbacks route the returned comment through addCommentToList, which places it
        // by the commentType and commentPosition set when the comment dialog opened.
        addCommentToList(grabData.getCommentData());
    }

    @Override
    public void onGrabSuccess(GrabData grabData) {
        addCommentToList(grabData.getCommentData());
    }

    @Override
    public void onSongOrderGrabSuccess(SongOrderGrabData songOrderGrabData) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item ends the handler before any view id is checked.
        CommentData comment = (CommentData) adapter.getItem(position);
        if (comment == null) return;
        switch (view.getId()) {
            case R.id.iv_comment_url:
                VideoActivity.startWithUrl(this, comment.getPhoto());
                break;
            case R.id.layout_avatar:
                UserHomepageActivity.openHomepageFrom(this, comment.getUserId(), 5);
                break;
            case R.id.tv_comment_gift:
                // Checks run in order: gifting oneself, then the certification gate, then the
                // sex-and-VIP rules; each failure shows a message or dialog and returns before the
                // gift dialog opens.
                if (MyApplication.getInstance().getUserInfo().getUserId().equals(comment.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().needsCertification()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                // Switches addCommentToList into reply mode for this row, so the comment returned
                // with the gift is appended to this comment's reply list.
                commentType = 2;
                this.commentPosition = position;
                targetNickname = comment.getUserBox().getNickname();
                String userId = comment.getUserId();
                String targetId = comment.getCommentId();
                int target = comment.getUserBox().getSex();
                int user = MyApplication.getInstance().getUserInfo().getSex();
                // A sender with sex code 1 and vip 0 is sent to the VIP dialog; any other sender
                // is blocked only when the comment's author has sex code 1 and vip 0.
                if(MyApplication.getInstance().getUserInfo().getSex()==1){
                    if(MyApplication.getInstance().getUserInfo().getVip()==0){
                        showVipDialog();
                        return;
                    }
                }else{
                    if(comment.getSex()==1){
                        if(comment.getVip()==0){
                            showToast("非VIP男用户无法接收礼物");
                            return;
                        }
                    }
                }

                // Comment gifts pass the comment id as the target and 3 as the third argument,
                // where the post's gift button passes the post id and 2.
                GiftDialogFragment dialogFragment = GiftDialogFragment.newInstanceWithFrom(userId, targetId, 3, false,5);
                dialogFragment.setCallback(new GiftDialogFragment.GiftSendCallback() {
                    @Override
                    public void onSendGift(GiftTemplateData giftData, int num, GiftSendData sendData) {
                        showToast("送礼成功");
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        // Marks the comment as gifted, then adds the gift's worth to its received
                        // total: the diamond price and num go as strings to
                        // ClubUtil.multiplyDecimal, that product is added to the stored total with
                        // ClubUtil.addDecimal, and the row is rebound.
                        if (comment.getIsSendGift() == 0) {
                            comment.setIsSendGift(1);
                        }
                        String giftValue = ClubUtil.multiplyDecimal(String.valueOf(giftData.getDiamond()), String.valueOf(num));
                        String sum = ClubUtil.addDecimal(comment.getReceiveDiamond(), giftValue);
                        comment.setReceiveDiamond(sum);
                        adapter.setData(position, comment);

                        // The comment in the send result joins this comment's reply list, because
                        // commentType was set to 2 above.
                        addCommentToList(sendData.getComment());
                        // When sender and receiver sex codes differ, the receiver is added to
                        // ConversationCache unless an entry with a non-empty nickname already
                        // exists; an entry with an empty nickname is replaced.
                        boolean match = comment.getUserBox().getSex() == MyApplication.getInstance().getUserInfo().getSex();
                        if (!match) {
                            MemberData memberData = ConversationCache.getInstance().getMemberMap().get(comment.getUserId());
                            if (memberData == null || TextUtils.isEmpty(memberData.getNickname())) {
                                memberData = new MemberData(comment.getUserId(), comment.getUserBox().getNickname(),
                                        comment.getUserBox().getAvatar(), comment.getUserBox().getSex(), comment.getUserBox().getCharmValue(),
                                        comment.getUserBox().getVip());
                                ConversationCache.getInstance().addMember(memberData);
                            }
                        }
                    }

                    @Override
                    public void onClose() {
                        // When the gift dialog calls onClose, a recharge dialog created with "0"
                        // is shown.
                        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
            case R.id.layout_voice:
                // The animation and control icon are looked up inside the tapped voice row, so the
                // playing state is drawn on that row.
                LottieAnimationView animationView = view.findViewById(R.id.iv_voice);
                ImageView imageView = view.findViewById(R.id.iv_voice_control);
                // Tapping the clip that is playing stops it; tapping any other clip, or the same
                // one when stopped, plays it from the beginning.
                if(mediaPlayer!=null&&(comment.getContent().equals(playingContent))&&mediaPlayer.isPlaying()){
                    pauseVoice();
                }else{
                    playingContent = comment.getContent();
                    // The VIP flag passed on is true when the author has a non-blank voice message
                    // skin, which selects the VIP play and pause icons.
                    playVoice(comment.getContent(),animationView,imageView,comment.getUserBox().getSex(),!TextLengthUtils.isBlankText(comment.getUserBox().getVoiceMsgSkin()));
                }
                break;
        }
    }

    @Override
    public void showDynamicDetail(DynamicData dynamicData) {
        recycleView.setVisibility(View.VISIBLE);
        this.dynamicData = dynamicData;
        bindDynamicData();
        // The adapter receives the post owner's id, not the viewer's.
        commentAdapter.setCurrentUserId(dynamicData.getUserId());
        // With no comments, the adapter's data is replaced with the empty list and loadMoreEnd is
        // called.
        if (dynamicData.getCommentList().size() == 0) {
            commentAdapter.setNewData(dynamicData.getCommentList());
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.setNewData(dynamicData.getCommentList());
            commentAdapter.loadMoreComplete();
        }
        // Moves page from 1 to 2 after a detail load, so the next load-more requests page 2.
        page++;
        // a top timestamp starting with "9" marks a pinned dynamic
        String str = dynamicData.getTopTimestamp().substring(0,1);
        pinned = "9".equals(str);
    }

    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }

    /**
     * Raises the comment count on every call, even when commentData is null, and refreshes both
     * count labels; a count of 0 becomes 1 and the labels read "1" and "评论(1)".
     */
    public void addCommentToList(CommentData commentData) {
        int commentCount = dynamicData.getCommentCount() + 1;
        dynamicData.setCommentCount(commentCount);
        commentView.setText(dynamicData.getCommentCount() != 0 ? String.valueOf(dynamicData.getCommentCount()) : "评论");
        commentCountView.setText(String.format("评论(%s)", String.valueOf(dynamicData.getCommentCount())));
        if (commentData != null) {
            if (commentType == 1) {
                // Inserted at data index 0, which is layout position 1 because the header holds
                // position 0; hence the scroll target.
                commentAdapter.addData(0,attachCurrentUser(commentData));
                recycleView.smoothScrollToPosition(1);
            } else {
                // In reply mode the reply list is created when missing, the reply appended and the
                // row rebound; when no item is found the reply is skipped, but the count has
                // already been raised.
                CommentData data = commentAdapter.getItem(commentPosition);
                if (data != null) {
                    if (data.getSecondCommentList() == null) {
                        data.setSecondCommentList(new ArrayList<>());
                    }
                    List<CommentData> commentList = data.getSecondCommentList();
                    commentList.add(attachCurrentUser(commentData));
                    commentAdapter.setData(commentPosition, data);
                }
            }
        }
    }

    /**
     * Writes the header views from dynamicData; it runs on each detail load, including
     * pull-to-refresh and the reload after a comment deletion.
     */
    public void bindDynamicData() {
        if (dynamicData.getUserBox().getNicknameChangeColor() == 1) {
            nameView.startGradient();
        } else {
            nameView.stopGradient();
        }
        nameView.setText(dynamicData.getUserBox().getNickname());
        // A post with identity hidden shows a fixed secrecy avatar instead of the author's avatar
        // and frame.
        if (dynamicData.getIsHideIdentity()==1) {
            avatarView.showSecrecyAvatar(R.mipmap.club_icon_my_atavar_secrecy, null, 1, 0);
        } else {
            avatarView.setAvatar(dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getAvatarFrame(), dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getVip());
        }
        // The hot badge takes priority when likes reach the threshold from the app's version data,
        // e.g. threshold 100 and 120 likes; otherwise a decoration flag of 1 shows the second
        // badge, and any other value hides it.
        if (dynamicData.getLikeCount() >= MyApplication.getInstance().getVersionData().getDynamicHotLikeCount()) {
            showImageView.setVisibility(View.VISIBLE);
            showImageView.setImageResource(R.mipmap.bg_dynamic_show);
        } else {
            if (dynamicData.getDynamicDecoration() == 1) {
                showImageView.setVisibility(View.VISIBLE);
                showImageView.setImageResource(R.mipmap.bg_dynamic_show_2);
            } else {
                showImageView.setVisibility(View.GONE);
            }
        }
        // Authors with sex code 2 get the charm badge (hidden at charm 0) plus certification and
        // voice labels; other authors get the VIP badge. In both branches a blank voice message
        // skin selects the default animation and play icon.
        if (dynamicData.getUserBox().getSex() == 2) {
            if(TextLengthUtils.isBlankText(dynamicData.getUserBox().getVoiceMsgSkin())){
                voiceAnimView.setAnimation("voicenew.json");
                voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_play);
            }else{
                voiceAnimView.setAnimation("voice_anim_female.json");
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
            vipLayout.setVisibility(View.GONE);
            charmLayout.setVisibility(dynamicData.getUserBox().getCharmValue()==0?View.GONE:View.VISIBLE);
            charmLayout.setBackgroundResource(ClubUtil.getCharmIcon(dynamicData.getUserBox().getCharmValue()));
            timeView.setVisibility(View.GONE);
            ImageView authenticationImg = headerView.findViewById(R.id.iv_label_auth);
            ImageView voiceStatusImg = headerView.findViewById(R.id.iv_label_voice);
            authenticationImg.setVisibility(View.VISIBLE);
            voiceStatusImg.setVisibility(View.VISIBLE);
            if (dynamicData.getUserBox().getIsIdCardCertification() == 1) {
                authenticationImg.setImageResource(R.mipmap.club_icon_dynamic_authentication_s);
            } else {
                authenticationImg.setImageResource(R.mipmap.club_icon_dynamic_authentication_n);
            }
            if (dynamicData.getUserBox().getIsVoiceOpen() == 1) {
                voiceStatusImg.setImageResource(R.mipmap.club_icon_dynamic_voice_s);
            } else {
                voiceStatusImg.setImageResource(R.mipmap.club_icon_dynamic_voice_n);
            }
        } else {
            if(TextLengthUtils.isBlankText(dynamicData.getUserBox().getVoiceMsgSkin())){
                voiceAnimView.setAnimation("voicenew.json");
                voiceControlView.setImageResource(R.mipmap.club_icon_main_voice_play);
            }else{
                voiceAnimView.setAnimation("voice_anim_male.json");
                voiceControlView.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }
            charmLayout.setVisibility(View.GONE);
            // The VIP badge is hidden when ClubUtil.isYingyongbaoVersionMatch is true or the
            // post's vip is 0, and its background is set only when that check is false.
            vipLayout.setVisibility((ClubUtil.isYingyongbaoVersionMatch(this)||dynamicData.getVip() == 0) ? View.GONE : View.VISIBLE);

            if(!ClubUtil.isYingyongbaoVersionMatch(this)){
                vipLayout.setBackgroundResource(ClubUtil.getVipBadgeIcon(dynamicData.getVip()));
            }
            timeView.setVisibility(View.GONE);

        }
        locationView.setText(ClubUtil.formatIpLocation(dynamicData.getUserBox().getIpLocationName()));
        // Type 1 shows text plus photos, a video or a voice clip, chosen by contentType; any other
        // type shows a game video titled from the content.
        if (dynamicData.getType() == 1) {
            gameVideoLayout.setVisibility(View.GONE);
            topicView.setVisibility(View.GONE);
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(dynamicData.getContent());
            if (dynamicData.getContentType() == 1) {
                voiceLayout.setVisibility(View.GONE);
                String photo = dynamicData.getPhoto();
                // A photo string containing "null" hides the grid. Otherwise a semicolon-separated
                // value such as "a.jpg;b.jpg" gives two grid cells and two preview entries, and
                // the tapped cell's index becomes the preview's start position.
                if (!photo.contains("null")) {
                    gridView.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(photo)) {
                        String[] split = photo.split(";");
                        final ArrayList<DynamicMediaData> mediaList = new ArrayList();
                        for (String photoUrl : split) {
                            DynamicMediaData mediaData = new DynamicMediaData();
                            mediaData.setUrl(photoUrl);
                            mediaList.add(mediaData);
                        }
                        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(this, split);
                        gridView.setAdapter(photoGridAdapter);
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Intent intent = new Intent();
                                intent.setClass(CommunityDetailActivity.this, PreviewDynamicPicActivity.class);
                                intent.putParcelableArrayListExtra("preMediaList", mediaList);
                                intent.putExtra("selectPosition", position);
                                intent.putExtra("hideDelete", true);
                                startActivity(intent);
                            }
                        });
                    }
                } else  {
                    gridView.setVisibility(View.GONE);
                }

            } else if (dynamicData.getContentType() == 3) {
                videoLayout.setVisibility(View.VISIBLE);
                voiceLayout.setVisibility(View.GONE);
                gridView.setVisibility(View.GONE);
                // The cover is loaded with the photo and the video cover as the two sources; taps
                // on the video layout are handled in onClick.
                ImageLoader.loadWithFallback(videoCoverView, dynamicData.getPhoto(),dynamicData.getVideoCover());
                videoLayout.setOnClickListener(this);
            } else {
                // For any other content type the photo field holds the voice clip URL, and its
                // duration query parameter is shown with two apostrophes, e.g. "...?duration=12"
                // shows "12''". A photo of exactly "null" leaves the duration and the click
                // listener unset.
                voiceLayout.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                if (!"null".equals(dynamicData.getPhoto())) {
                    Uri uri = Uri.parse(dynamicData.getPhoto());
                    String duration = uri.getQueryParameter("duration");
                    durationView.setText(String.format("%s''", duration));
                    voiceLayout.setOnClickListener(this);
                }
            }
        } else {
            gridView.setVisibility(View.GONE);
            voiceLayout.setVisibility(View.GONE);
            gameVideoLayout.setVisibility(View.VISIBLE);
            contentView.setVisibility(View.GONE);
            topicView.setVisibility(View.VISIBLE);
            topicView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_main_dynamic_game_logo, 0, 0, 0);
            // Content is split on '|': "Title|42" gives the title "Title" and the assignment id
            // "42"; content with no '|' leaves the id null, and a tap on the video then does
            // nothing.
            String[] split = dynamicData.getContent().split("\\|");
            String titleName = split[0];
            topicView.setText(String.format("冒险游戏：%s", titleName));
            ImageLoader.loadWithFallback(gameVideoView, dynamicData.getPhoto(),dynamicData.getVideoCover());
            String assignmentId = null;
            if(split.length>1){
                assignmentId = split[1];
            }
            final String gameId = assignmentId;
            gameVideoView.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                   if(gameId==null) return;
                   VideoActivity.startWithAssignment(CommunityDetailActivity.this, dynamicData.getPhoto(), 1,gameId,2,1);
               }
           });
        }
        clubNameView.setVisibility(View.GONE);
        // A zero count shows a placeholder word instead of "0"; the liked and gifted flags switch
        // the text color and icon.
        commentView.setText(dynamicData.getCommentCount() != 0 ? String.valueOf(dynamicData.getCommentCount()) : "评论");
        likeView.setText(dynamicData.getLikeCount() != 0 ? String.valueOf(dynamicData.getLikeCount()) : "点赞");
        likeView.setTextColor(dynamicData.getIsLike() == 1 ? Color.parseColor("#FF33FF") : Color.parseColor("#99E6EEFF"));
        likeView.setCompoundDrawablesWithIntrinsicBounds(dynamicData.getIsLike() == 1 ? R.mipmap.rc_icon_community_topic_love_s : R.mipmap.rc_icon_community_topic_love_n, 0, 0, 0);

        // receiveDiamond is a decimal string, and Double.parseDouble throws NumberFormatException
        // if it is not numeric; "0" shows the gift label, while a value such as "12.5" is shown as
        // is.
        double aDouble = Double.parseDouble(dynamicData.getReceiveDiamond());
        giftView.setText(aDouble > 0 ? dynamicData.getReceiveDiamond() : "送礼");
        giftView.setTextColor(dynamicData.getIsSendGift() == 1 ? Color.parseColor("#FFCC33") : Color.parseColor("#99E6EEFF"));
        giftView.setCompoundDrawablesWithIntrinsicBounds(dynamicData.getIsSendGift() == 1 ? R.mipmap.rc_icon_community_gift_s : R.mipmap.rc_icon_community_gift_n, 0, 0, 0);
        // The gift button is hidden whenever ClubUtil.isYingyongbaoVersionMatch is true.
        giftView.setVisibility(ClubUtil.isYingyongbaoVersionMatch(this)?View.GONE:View.VISIBLE);
        commentCountView.setText(String.format("评论(%s)", String.valueOf(dynamicData.getCommentCount())));
    }

    /**
     * Looks up the header's child views once and routes avatar, comment, like and gift taps to
     * onClick; the voice and video layouts get their listeners later in bindDynamicData, depending
     * on the content type.
     */
    public void bindHeaderViews() {
        avatarView = headerView.findViewById(R.id.view_avatar);
        nameView = headerView.findViewById(R.id.tv_user_name);
        timeView = headerView.findViewById(R.id.tv_user_time);
        topicView = headerView.findViewById(R.id.tv_topic_name);
        contentView = headerView.findViewById(R.id.tv_dynamic);
        gridView = headerView.findViewById(R.id.gridView);
        commentView = headerView.findViewById(R.id.tv_comment);
        likeView = headerView.findViewById(R.id.tv_like);
        giftView = headerView.findViewById(R.id.tv_gift);
        showImageView = headerView.findViewById(R.id.img_dynamic_show);
        commentCountView = headerView.findViewById(R.id.tv_dynamic_comment_count);
        vipLayout = headerView.findViewById(R.id.layout_user_vip);
        charmLayout = headerView.findViewById(R.id.layout_user_charm);
        locationView = headerView.findViewById(R.id.tv_location);
        ageView = headerView.findViewById(R.id.tv_age);
        professionView = headerView.findViewById(R.id.tv_profession);
        voiceLayout = headerView.findViewById(R.id.layout_voice);
        voiceAnimView = headerView.findViewById(R.id.iv_voice);
        voiceControlView = headerView.findViewById(R.id.iv_voice_control);
        durationView = headerView.findViewById(R.id.tv_duration);
        videoLayout = headerView.findViewById(R.id.layout_video);
        videoCoverView = headerView.findViewById(R.id.iv_video);
        gameVideoLayout  = headerView.findViewById(R.id.layout_game_video);
        gameVideoView = headerView.findViewById(R.id.iv_game_video);
        clubNameView = headerView.findViewById(R.id.tv_club_name);
        avatarView.setOnClickListener(this);
        commentView.setOnClickListener(this);
        likeView.setOnClickListener(this);
        giftView.setOnClickListener(this);
    }

    /**
     * Sets the viewer's user info as the comment's author box and targetNickname as its target,
     * then returns the same object, so a new row renders without another load.
     */
    public CommentData attachCurrentUser(CommentData commentData) {
        commentData.setUserBox(MyApplication.getInstance().getUserInfo());
        commentData.setTargetNickname(targetNickname);
        return commentData;
    }

    /**
     * Expects mediaPlayer in its idle state, which playVoice ensures by creating a new player or
     * calling reset first, since MediaPlayer rejects setDataSource in other states. Playback
     * starts in onPrepared, and completion restores the idle icon. Any exception is only printed,
     * and the clip does not play.
     */
    public void prepareAudio(Uri uri, LottieAnimationView animationView, ImageView imageView, int sex,boolean vip) {
        if (sensorBinder != null) {
            // Pauses the previous sensor binder before preparing; playVoice then replaces it with
            // a new one.
            sensorBinder.pause();
        }
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    onAudioPlaying(animationView,imageView,sex,vip);
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the row's views and flags so stopAudio can reset them later, then starts the animation
     * and switches the icon to a pause image chosen by the VIP flag and sex code 1.
     */
    public void onAudioPlaying(LottieAnimationView animationView, ImageView imageView, int sex,boolean vip) {
        playingIcon = imageView;
        playingAnimView = animationView;
        playingSex = sex;
        playingVip = vip;
        animationView.playAnimation();
        if(vip){
            if(sex==1){
                playingIcon.setImageResource(R.mipmap.icon_voice_status_vip_pause_male);
            }else{
                playingIcon.setImageResource(R.mipmap.icon_voice_status_vip_pause_female);
            }

        }else{
            playingIcon.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        }
    }

    /**
     * Restores the play icon of the clip started last, chosen the same way onAudioPlaying chose
     * the pause icon, and releases the sensor binder. Callers stop the player themselves, except
     * on natural completion.
     */
    public void stopAudio(){
        if(playingAnimView!=null&&playingAnimView.isAnimating()){
            playingAnimView.cancelAnimation();
        }
        if(playingVip){
            if(playingSex==1){
                playingIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_male);
            }else{
                playingIcon.setImageResource(R.mipmap.icon_voice_status_vip_play_female);
            }
        }else{
            playingIcon.setImageResource(R.mipmap.club_icon_main_voice_play);
        }
        if(sensorBinder!=null){
            sensorBinder.release();
            sensorBinder = null;
        }
    }

    /**
     * Plays the clip through VideoCacheFactory's proxy URL. With no player yet, one is created; a
     * playing player is stopped, its icon reset, and it is prepared again after 500 ms; an idle
     * player is reset and prepared at once.
     */
    private void playVoice(String content,LottieAnimationView animationView,ImageView imageView,int sex,boolean vip){
        Uri uri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(content));
        if(mediaPlayer==null){
            mediaPlayer = new MediaPlayer();
            prepareAudio(uri,animationView,imageView,sex,vip);
        }else{
            if(mediaPlayer.isPlaying()){
                mediaPlayer.stop();
                stopAudio();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // onDestroy can set the player to null during the 500 ms delay; this check
                        // keeps the runnable from touching a released player.
                        if (mediaPlayer == null) return;
                        mediaPlayer.reset();
                        prepareAudio(uri,animationView,imageView,sex,vip);
                    }
                },500);
            }else{
                mediaPlayer.reset();
                prepareAudio(uri,animationView,imageView,sex,vip);
            }
        }
        // A new sensor binder is attached to the player on every call, while preparation is still
        // running.
        sensorBinder = new AudioSensorBinder(this,mediaPlayer);
    }
    private void showRechargeDialog(){
        RechargeDialogFragment dialogFragment = new RechargeDialogFragment();
        dialogFragment.show(getSupportFragmentManager(),"RechargeDialogFragment");
    }
    /**
     * Shows a notice whose callback opens the recharge dialog.
     */
    private void showVipDialog(){
        RechargeNoticeDialog dialog = new RechargeNoticeDialog(this, () -> showRechargeDialog());
        dialog.show();
    }
    /**
     * Stops rather than pauses, so the next play of the same clip goes through playVoice and
     * restarts from the beginning.
     */
    private void pauseVoice(){
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            stopAudio();
            mediaPlayer.stop();
        }
    }
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        CommentData commentData = (CommentData) adapter.getItem(position);
        if (commentData != null && commentData.getContentType() != 3) {
            if (MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId()) || MyApplication.getInstance().getUserInfo().getUserId().equals(commentData.getUserId())) {
                CommonDialogFragment dialogFragment = new CommonDialogFragment("是否删除评论？", "确定", R.drawable.pink_button_gradient_shape_bg);
                dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
                dialogFragment.setListener(new CommonDialogFragment.DialogListener() {
                    @Override
                    public void onConfirm() {
                        // Confirming passes -1 as the sub-position, which updateLikeCount later
                        // reads as removal of the top-level comment at this position.
                        presenter.likeDynamic(commentData.getCommentId(), position, -1);
                    }

                    @Override
                    public void onDismiss() {

                    }
                });
                return true;
            }
        }
        return false;
    }

    @Override
    public void onCommentLongClick(int position, int subPosition, CommentData commentData) {
        if (commentData != null && commentData.getContentType() != 3 && (MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId())
                || MyApplication.getInstance().getUserInfo().getUserId().equals(commentData.getUserId()))) {
            CommonDialogFragment dialogFragment = new CommonDialogFragment("是否删除评论？", "确定", R.drawable.pink_button_gradient_shape_bg);
            dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
            dialogFragment.setListener(new CommonDialogFragment.DialogListener() {
                @Override
                public void onConfirm() {
                    presenter.likeDynamic(commentData.getCommentId(), position, subPosition);
                }

                @Override
                public void onDismiss() {

                }
            });
        }
    }

    @Override
    public void onCommentDeleted() {
        page = 1;
        presenter.loadDynamicDetail(dynamicData.getDynamicId());
    }

    @Override
    public void onClick(View v) {
        // Header taps before the post has loaded are ignored.
        if (dynamicData == null) return;
        switch (v.getId()) {
            case R.id.layout_video:
                VideoActivity.startWithUrl(this, dynamicData.getPhoto());
                break;
            case R.id.view_avatar:
                UserHomepageActivity.openHomepageFrom(this, dynamicData.getUserId(), 5);
                break;
            case R.id.layout_voice:
                // Uses the same pause-or-play toggle as voice comments, keyed by the post's photo
                // field, which holds the clip URL.
                if(mediaPlayer!=null&&(dynamicData.getPhoto().equals(playingContent))&&mediaPlayer.isPlaying()){
                    pauseVoice();
                }else{
                    playingContent = dynamicData.getPhoto();
                    playVoice(dynamicData.getPhoto(),voiceAnimView,voiceControlView,dynamicData.getUserBox().getSex(),!TextLengthUtils.isBlankText(dynamicData.getUserBox().getVoiceMsgSkin()));
                }
                break;
            case R.id.tv_comment:
                // Stops any playing clip before the comment dialog opens.
                if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
                    pauseVoice();
                }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                // Viewers with sex code 1 and vip 0 get the VIP dialog instead of the comment box.
                if(userInfo.getSex()==1&&userInfo.getVip()==0){
                    showVipDialog();
                    return;
                }
                // Top-level mode: the comment returned by the dialog goes to the top of the list.
                commentType = 1;
                commentPosition = 0;
                CommentDialogFragment commentDialogFragment = CommentDialogFragment.newTargetInstance(dynamicData.getDynamicId(), 1, 0, null, dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), dynamicData.getUserBox().getSex());
                commentDialogFragment.setListener(this);
                commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.tv_like:
                // The second argument flips the like flag: an isLike of 1 sends 0, and any other
                // value sends 1.
                presenter.deleteComment(dynamicData.getDynamicId(), dynamicData.getIsLike() == 1 ? 0 : 1);
                break;
            case R.id.tv_gift:
                // Runs the same checks as comment gifts, but tests the post's own sex and vip
                // values, and the send result targets the post; its returned comment is added as a
                // top-level comment.
                if (MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId())) {
                    showToast("不能对自己送礼");
                    return;
                }
                if (MyApplication.getInstance().needsCertification()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                    return;
                }
                commentType = 1;
                commentPosition = 0;
                targetNickname = dynamicData.getUserBox().getNickname();
                String userId = dynamicData.getUserId();
                String dynamicId = dynamicData.getDynamicId();
                int target = dynamicData.getUserBox().getSex();
                int user = MyApplication.getInstance().getUserInfo().getSex();
                if(MyApplication.getInstance().getUserInfo().getSex()==1){
                    if(MyApplication.getInstance().getUserInfo().getVip()==0){
                        showVipDialog();
                        return;
                    }
                }else{
                    if(dynamicData.getSex()==1){
                        if(dynamicData.getVip()==0){
                            showToast("非VIP男用户无法接收礼物");
                            return;
                        }
                    }
                }

                GiftDialogFragment dialogFragment = GiftDialogFragment.newInstanceWithFrom(userId, dynamicId, 2, false,5);
                dialogFragment.setCallback(new GiftDialogFragment.GiftSendCallback() {
                    @Override
                    public void onSendGift(GiftTemplateData giftData, int num, GiftSendData sendData) {
                        showToast("送礼成功");
                        EventBus.getDefault().post(new MessageRefreshEvent());
                        // Only the first gift switches the button to its gifted color and icon;
                        // each gift adds its worth to receiveDiamond and shows the new total.
                        if (dynamicData.getIsSendGift() == 0) {
                            dynamicData.setIsSendGift(1);
                            giftView.setTextColor(Color.parseColor("#FFCC33"));
                            giftView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.rc_icon_community_gift_s, 0, 0, 0);
                        }
                        String giftValue = ClubUtil.multiplyDecimal(String.valueOf(giftData.getDiamond()), String.valueOf(num));
                        String sum = ClubUtil.addDecimal(dynamicData.getReceiveDiamond(), giftValue);
                        dynamicData.setReceiveDiamond(sum);
                        giftView.setText(dynamicData.getReceiveDiamond());

                        addCommentToList(sendData.getComment());
                        // Applies the same ConversationCache rule as comment gifts, here to the
                        // post's author.
                        boolean match = dynamicData.getUserBox().getSex() == MyApplication.getInstance().getUserInfo().getSex();
                        if (!match) {
                            MemberData memberData = ConversationCache.getInstance().getMemberMap().get(dynamicData.getUserId());
                            if (memberData == null || TextUtils.isEmpty(memberData.getNickname())) {
                                memberData = new MemberData(dynamicData.getUserId(), dynamicData.getUserBox().getNickname(),
                                        dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getCharmValue(),
                                        dynamicData.getUserBox().getVip()
                                );
                                ConversationCache.getInstance().addMember(memberData);
                            }
                        }
                    }

                    @Override
                    public void onClose() {
                        RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }
                });
                dialogFragment.show(getSupportFragmentManager(), "GiftDialogFragment");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the sensor binder and player before super.onDestroy; setting mediaPlayer to
        // null makes a pending delayed replay return early.
        if(sensorBinder!=null){
            sensorBinder.release();
            sensorBinder = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(LuckGiftEvent event){
        LuckyBoxWinnerDialog inviteNoticeDialog = new LuckyBoxWinnerDialog(this, String.valueOf(event.getDiamond()));
        inviteNoticeDialog.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops playback when the screen leaves the foreground; the clip restarts from the
        // beginning if tapped again.
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            pauseVoice();
        }
    }

    @OnClick({R.id.rl_btn_back, R.id.iv_voice, R.id.layout_right_menu,R.id.layout_input})
    public void onViewClicked(View view) {
        // Back works even before the post loads; every other button here needs dynamicData.
        if (view.getId() == R.id.rl_btn_back) {
            finish();
            return;
        }
        if (dynamicData == null) return;
        switch (view.getId()) {
            case R.id.iv_voice:
                UserData userData = MyApplication.getInstance().getAllUserData();
                // A viewer with sex code 2 whose voice is not open gets a toast asking for voice
                // certification and no voice dialog.
                if (userData.getUserInfo().getSex() == 2 && userData.getUserInfo().getIsVoiceOpen() == 0) {
                    showToast("请在【我的】页面完成\"声音认证\"");
                    return;
                }
                if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
                    pauseVoice();
                }
                // The voice comment dialog receives the post id, the owner's nickname and id, and
                // the owner's sex code, and reports back through this activity as its listener.
                CommentVoiceDialogFragment voiceDialogFragment = CommentVoiceDialogFragment.newInstance(dynamicData.getDynamicId(), 1,
                        dynamicData.getUserBox().getNickname(), dynamicData.getUserId(),2, dynamicData.getUserBox().getSex());
                voiceDialogFragment.setListener(this);
                voiceDialogFragment.show(getSupportFragmentManager(), "CommentVoiceDialogFragment");
                break;
            case R.id.layout_input:
                if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
                    pauseVoice();
                }
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                if(userInfo.getSex()==1&&userInfo.getVip()==0){
                    showVipDialog();
                    return;
                }
                // Sets top-level mode; in this mode addCommentToList does not read
                // commentPosition.
                commentType = 1;
                CommentDialogFragment commentDialogFragment = CommentDialogFragment.newTargetInstance(dynamicData.getDynamicId(), 1, 0, null, dynamicData.getUserBox().getNickname(), dynamicData.getUserId(), dynamicData.getUserBox().getSex());
                commentDialogFragment.setListener(this);
                commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
                break;
            case R.id.layout_right_menu:
                // The menu is told whether the viewer owns the post and gets a pin or unpin label
                // from pinned; its choices return through onFirstClick, onSecondClick and
                // onBlacklistClick.
                UserMoreDialogFragment dialogFragment = UserMoreDialogFragment.newInstance(MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId()), pinned?"取消置顶":"置顶");
                dialogFragment.setActionListener(this);
                dialogFragment.show(getSupportFragmentManager(), "UserMoreDialogFragment");
                break;
            case R.id.layout_video:
                VideoActivity.startWithUrl(this, dynamicData.getPhoto());
                break;
        }
    }

    @Override
    public void showComments(List<CommentData> commentDatas) {
        if (commentDatas.size() == 0) {
            commentAdapter.loadMoreEnd();
        } else {
            commentAdapter.addData(commentDatas);
            commentAdapter.loadMoreComplete();
        }
        page++;
    }

    @Override
    public void onDynamicDeleted() {
        EventBus.getDefault().post(new DynamicEvent());
        finish();
    }

    @Override
    public void onFirstClick() {
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(dynamicData.getUserId())) {
            presenter.addComment(dynamicData.getDynamicId());
        } else {
            ReportActivity.startReport(this, dynamicData.getDynamicId(), dynamicData.getUserBox().getSex(), dynamicData.getUserBox().getAvatar(), dynamicData.getUserBox().getNickname(),
                    dynamicData.getUserBox().getUserId(), 1);
        }
    }

    @Override
    public void onBlacklistClick() {

    }

    @Override
    public void onSecondClick() {
        CommonDialogFragment dialogFragment = new CommonDialogFragment("是否删除动态？", "确定", R.drawable.pink_button_gradient_shape_bg);
        dialogFragment.show(getSupportFragmentManager(), "ClubCommonDialogFragment");
        dialogFragment.setListener(new CommonDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
                presenter.deleteDynamic(dynamicData.getDynamicId());
            }

            @Override
            public void onDismiss() {

            }
        });
    }

    @Override
    public void updateLikeCount(int position, int subCommentPosition) {
        if (subCommentPosition == -1) {
            commentAdapter.remove(position);
        } else {
            CommentData data = commentAdapter.getItem(position-1);
            List<CommentData> commentList = data.getSecondCommentList();
            if (commentList.size() > subCommentPosition) {
                String commentId = commentList.get(subCommentPosition).getCommentId();
                Iterator<CommentData> iterator = commentList.iterator();
                while (iterator.hasNext()) {
                    CommentData next = iterator.next();
                    if (commentId.equals(next.getCommentId())) {
                        iterator.remove();
                        break;
                    }
                }
                data.setSecondCommentList(commentList);
                commentAdapter.setData(position-1, data);
            }
        }
    }

    @Override
    public void showCommentAdded(String msg) {
        if(pinned){
            showToast("取消置顶成功");
        }else{
            showToast("置顶成功");
        }
        pinned = !pinned;
        EventBus.getDefault().post(new DynamicEvent());
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            pauseVoice();
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if(userInfo.getSex()==1&&userInfo.getVip()==0){
            showVipDialog();
            return;
        }
        commentType = 2;
        this.commentPosition = position;
        CommentData item = (CommentData) adapter.getItem(position);
        if (item != null && item.getUserBox() != null) {
            targetNickname = item.getUserBox().getNickname();
            CommentDialogFragment commentDialogFragment = CommentDialogFragment.newTargetInstance(item.getCommentId(), 2, 0, null, item.getUserBox().getNickname(),
                    item.getUserId(), item.getUserBox().getSex());
            commentDialogFragment.setListener(this);
            commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
        }
    }

    @Override
    public void onCommentClick(int position, CommentData item) {
        if(mediaPlayer!=null&&mediaPlayer.isPlaying()){
            pauseVoice();
        }
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        if(userInfo.getSex()==1&&userInfo.getVip()==0){
            showVipDialog();
            return;
        }
        commentType = 2;
        this.commentPosition = position - 1;
        targetNickname = item.getUserBox().getNickname();
        CommentDialogFragment commentDialogFragment = CommentDialogFragment.newTargetInstance(item.getCommentId(), 2, 0, null, item.getUserBox().getNickname(),
                item.getUserId(), item.getUserBox().getSex());
        commentDialogFragment.setListener(this);
        commentDialogFragment.show(getSupportFragmentManager(), "CommentDialogFragment");
    }

    @Override
    public void onSongOrderGrabFailed(SongOrderGrabData songOrderGrabData) {

    }
}
