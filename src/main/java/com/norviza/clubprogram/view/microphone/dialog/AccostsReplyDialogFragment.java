/*
 * Sends a quick greeting ("accost") to one target user from a dialog. The greeting is a text or
 * voice line picked in AccostSettingActivity, plus an optional picture chosen from a horizontal
 * list. onViewCreated reads the target's profile from the arguments and asks the presenter for
 * templates. onTemplatesLoaded fills the picture list, or falls back to default pictures, and
 * closes the dialog when no text or audio template has status 2. The reply button either uploads
 * the voice greeting first or sends text directly through presenter.quickAccost, and
 * onQuickAccostSuccess then rebuilds the local chat conversation. voiceUrl, textContent,
 * templateId and selectedPosition are the state these steps share, and a MediaPlayer holding audio
 * focus previews the voice greeting.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.daltelix.AdapterCallBack;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.view.club.activity.AccostSettingActivity;
import com.norviza.clubprogram.view.club.adapter.AccostPicAdapter;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.chat.ConversationCache;
import app.order.presenter.AccostReplyPresenter;
import app.order.presenter.AccostReplyView;
import app.util.ClickThrottle;
import app.util.ClubUtil;
import app.util.FileUtils;
import app.util.ImageLoader;
import app.util.PreferencesHelper;
import app.util.TextLengthUtils;
import app.util.AccostVoiceUploader;
import app.util.VideoCacheFactory;
import app.chat.ChatMessageHelper;
import config.AppConstants;

public class AccostsReplyDialogFragment extends BaseMvpDialogFragment<AccostReplyPresenter> implements AccostReplyView {

    /**
     * Tells the host how the dialog ended. onCancel fires on the close button or a failed accost;
     * onSent fires after a successful send, either straight away or once the tip dialog is
     * confirmed.
     */
    public interface ReplyListener{
        /**
         * 取消或失败时关闭
         */
        void onCancel();

        /**
         * 发送成功
         */
        void onSent();
    }

    private ReplyListener replyListener;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.iv_avatar)
    RoundImageView imgAvatar;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_reply)
    TextView tvReplay;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_pic_tip)
    TextView picTipTv;
    @BindView(R.id.tv_accost_text_content)
    TextView tvAccostTextContent;
    @BindView(R.id.iv_close_voice)
    ImageView imgCloseVoiceItem;
    @BindView(R.id.layout_voice)
    FrameLayout layoutVoiceItem;
    @BindView(R.id.iv_voice_control)
    ImageView imgVoiceControl;
    @BindView(R.id.tv_duration)
    TextView tvDuration;
    @BindView(R.id.iv_voice)
    LottieAnimationView ivVoiceContent;

    /**
     * Target id with any "co.user." prefix already removed by newInstance. A blank value makes the
     * dialog dismiss itself.
     */
    private String targetUserId;
    /**
     * onActivityResult sets at most one of voiceUrl and textContent and nulls the other. When both
     * are present, voiceUrl takes precedence in refreshVoiceView and when sending.
     */
    private String voiceUrl;
    private String textContent;
    /**
     * Template id from the settings screen result, 0 when the extra is absent. It is passed
     * unchanged to quickAccost.
     */
    private int templateId = 0;
    /**
     * Filled by refreshVoiceView from the duration query parameter of voiceUrl.
     */
    private int voiceDuration = 0;

    /**
     * Index into picAdapter of the selected picture, or -1 for none. The click handlers keep at
     * most one item's selected flag set, and getSelectedContent and parseImageSize read this
     * index.
     */
    private int selectedPosition = -1;
    private AccostPicAdapter picAdapter;

    /**
     * Packs the profile into arguments. A targetUserId of "co.user.42" is stored as "42", while
     * "42" is stored unchanged; targetUserId must be non-null because contains is called on it.
     */
    public static AccostsReplyDialogFragment newInstance(String targetUserId, String avatar, String nickName, String ip, int vip) {
        Bundle args = new Bundle();
        args.putString("targetUserId", targetUserId.contains("co.user.") ? targetUserId.replace("co.user.", "") : targetUserId);
        args.putString("nickName", nickName);
        args.putString("ip", ip);
        args.putInt("vip", vip);
        args.putString("avatar", avatar);
        AccostsReplyDialogFragment fragment = new AccostsReplyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Player and audio focus objects live until onDestroyView. focusChangeListener and
     * audioFocusRequest are built in onViewCreated, so requestAudioFocus depends on that having
     * run.
     */
    private MediaPlayer mediaPlayer = null;
    private AudioManager audioManager;
    private AudioManager.OnAudioFocusChangeListener focusChangeListener;
    private AudioFocusRequest audioFocusRequest;


    public void setReplyListener(ReplyListener listener){
        this.replyListener = listener;
    }


    /**
     * Errors reported through this callback are ignored and the dialog stays open.
     */
    @Override
    public void onError(String value) {

    }

    /**
     * Shows the failure message, reports a cancel to the listener, then closes the dialog.
     */
    @Override
    public void onAccostFailed(String value) {
        showToast(value);
        if (replyListener != null) replyListener.onCancel();
        dismiss();
    }




    /**
     * Handles the settings screen result under request code 100861, which both picker buttons use.
     * Extra type 1 keeps text and clears voice, and type 2 keeps a voice URL and clears text. Any
     * other type treats templateId as a picture template and selects the matching list item.
     * refreshVoiceView then redraws the content area in every case.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100861 && resultCode == Activity.RESULT_OK) {
            if (data.getIntExtra("type", 1) == 1) {
                textContent = data.getStringExtra("content");
                voiceUrl = null;
                templateId = data.getIntExtra("templateId", 0);
            } else if (data.getIntExtra("type", 1) == 2) {
                textContent = null;
                voiceUrl = data.getStringExtra("content");
                templateId = data.getIntExtra("templateId", 0);
            } else {
                int pos = -1;
                int tempId = data.getIntExtra("templateId", 0);
                // Linear search for the first item whose template id matches. Default pictures all
                // carry id 0, so a returned id of 0 matches the first of them.
                for (int i = 0; i < picAdapter.getItemCount(); i++) {
                    if (tempId == picAdapter.getItem(i).getAccostTemplateId()) {
                        pos = i;
                        break;
                    }
                }

                if (pos != -1) {
                    // Example: template 7 found at index 3 while index 1 is selected clears item 1
                    // and selects 3. If no item matched, the selection stays as it was.
                    if (selectedPosition != -1) {
                        picAdapter.getItem(selectedPosition).setSelected(false);
                        picAdapter.notifyItemChanged(selectedPosition);
                    }
                    selectedPosition = pos;
                    picAdapter.getItem(pos).setSelected(true);
                    picAdapter.notifyItemChanged(selectedPosition);
                }

                // 解析图片尺寸
                parseImageSize();

            }
            refreshVoiceView();
        }
    }

    /**
     * Size of the selected picture, appended to its URL when the image message is sent in
     * onQuickAccostSuccess.
     */
    private int imgWidth;
    private int imgHeight;

    /**
     * Reads the width and height query parameters of the selected picture URL, so
     * "...?width=640&height=480" gives 640 and 480. Any failure, including a missing parameter,
     * falls back to 100 by 100. With no selection the previous values are kept.
     */
    private void parseImageSize() {
        try {
            if (selectedPosition == -1){
                return;
            }
            Uri uri = Uri.parse(picAdapter.getItem(selectedPosition).getContent());
            String width = uri.getQueryParameter("width");
            String height = uri.getQueryParameter("height");
            imgWidth = Integer.parseInt(width);
            imgHeight = Integer.parseInt(height);
        }catch (Exception e){
            imgWidth = 100;
            imgHeight = 100;
        }
    }

    /**
     * Stop runs only while playing; reset runs whenever a player exists. Reset returns the player
     * to the idle state so it can take a new data source. The icon and animation are reset in
     * every case.
     */
    private void stopVoicePlayback(){
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
        }
        if (ivVoiceContent != null) ivVoiceContent.cancelAnimation();
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
    }

    /**
     * Shows exactly one of the voice row and the text row. A voiceUrl ending "?duration=12" shows
     * the voice row with 12'' and requires a numeric duration parameter. Otherwise the text is
     * shown, or a prompt to choose a greeting when both values are blank.
     */
    private void refreshVoiceView() {
        if (!TextLengthUtils.isBlankText(voiceUrl)) {
            layoutVoiceItem.setVisibility(View.VISIBLE);
            tvAccostTextContent.setVisibility(View.GONE);
            Uri uri = Uri.parse(voiceUrl);
            String duration = uri.getQueryParameter("duration");
            voiceDuration = Integer.parseInt(duration);
            tvDuration.setText(String.format("%s''", duration));
        } else if (!TextLengthUtils.isBlankText(textContent)) {
            tvAccostTextContent.setVisibility(View.VISIBLE);
            layoutVoiceItem.setVisibility(View.GONE);
            tvAccostTextContent.setText(textContent);
        } else {
            layoutVoiceItem.setVisibility(View.GONE);
            tvAccostTextContent.setVisibility(View.VISIBLE);
            tvAccostTextContent.setText("请选择搭讪语");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent view; window size and style are applied later in onStart.
        return inflater.inflate(R.layout.dialog_fragment_accost_reply, null);

    }


    /**
     * Releases the player and drops the reference, so a later startVoicePlayback would create a
     * fresh one. Audio focus is given up before the base teardown.
     */
    @Override
    public void onDestroyView() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = null;
        abandonAudioFocus();
        super.onDestroyView();
    }

    /**
     * Stops the preview whenever the dialog leaves the foreground, for example while the settings
     * screen is open.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopVoicePlayback();
        }
    }

    /**
     * Runs on every start, including each return from the settings screen. It makes the background
     * transparent, applies the centered animation, resizes for the keyboard and stretches the
     * window to full screen width. getDialog must be non-null here.
     */
    @Override
    public void onStart() {
        super.onStart();
        //设置窗口大小
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        attributes.width = dm.widthPixels;
        window.setAttributes(attributes);
    }

    /**
     * One handler for all six clickable views, dispatched by view id.
     */
    @OnClick({R.id.img_cancel, R.id.img_pic, R.id.tv_reply, R.id.tv_accost_text_content, R.id.iv_close_voice, R.id.layout_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reply:
                // Ignores rapid repeat taps so one reply is not sent twice.
                if (ClickThrottle.isFastClick()){
                    return;
                }
                if (TextLengthUtils.isBlankText(targetUserId)) {
                    dismiss();
                    return;
                }
                if (TextLengthUtils.isBlankText(voiceUrl) && TextLengthUtils.isBlankText(textContent)) {
                    showToast("请输入文字或语音内容");
                    return;
                }

                // The selected picture URL, or null with no selection, is read before the
                // asynchronous upload starts and is the picture sent.
                String content = getSelectedContent();
                if (!TextLengthUtils.isBlankText(voiceUrl)) {
                    showProgress("发送中");
                    // Local path named by the current time in milliseconds inside the voice
                    // directory, given to the uploader along with voiceUrl.
                    String path = FileUtils.getDirPath(getActivity(), AppConstants.VOICE_DIR) + "/" + System.currentTimeMillis();
                    AccostVoiceUploader.getInstance().upload(voiceUrl, path, new AccostVoiceUploader.UploadCallback() {
                        @Override
                        public void onFailure() {
                            // The failure callback posts to the UI thread before showing the toast
                            // and clearing the progress.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showToast("发送失败");
                                    dismissProgress();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int percent) { }
                        @Override
                        public void onSuccess(String url) {
                            dismissProgress();
                            // The uploaded URL becomes the payload with type 2. Progress is
                            // cleared before the presenter call, unlike the text path below where
                            // it stays up until onQuickAccostSuccess.
                            presenter.quickAccost(targetUserId, templateId, content, 2, url);
                        }
                    });
                } else if (!TextLengthUtils.isBlankText(textContent)) {
                    showProgress("发送中");
                    // Text is sent as type 1, with the text itself as the payload.
                    presenter.quickAccost(targetUserId, templateId, content, 1, textContent);
                }
                break;
            case R.id.img_cancel:
                if (replyListener != null) replyListener.onCancel();
                dismiss();
                break;
            // Removing the voice clears voiceUrl and stops any preview. textContent is null
            // whenever a voice was set, so the prompt text appears.
            case R.id.iv_close_voice:
                voiceUrl = null;
                refreshVoiceView();
                stopVoicePlayback();
                break;
            // Both buttons open the settings screen in selection mode, and only the picture button
            // adds the "pic" flag. Both results come back to onActivityResult under the same
            // request code.
            case R.id.img_pic:
                Intent intent = new Intent(getActivity(), AccostSettingActivity.class);
                intent.putExtra("select", true);
                intent.putExtra("pic", true);
                startActivityForResult(intent, 100861);
                break;
            case R.id.tv_accost_text_content:
                intent = new Intent(getActivity(), AccostSettingActivity.class);
                intent.putExtra("select", true);
                startActivityForResult(intent, 100861);
                break;
            case R.id.layout_voice:
                // Toggles the preview: stops it while playing, otherwise starts it.
                if (ClickThrottle.isFastClick()){
                    return;
                }
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    stopVoicePlayback();
                } else {
                    startVoicePlayback();
                }
                break;
        }
    }

    /**
     * Plays the voice greeting through the cache proxy URL from VideoCacheFactory. The player is
     * reused, which relies on stopVoicePlayback having reset it to idle before setDataSource is
     * called again. onPrepared starts playback and then the animation on the UI thread. Completion
     * or any setup exception calls stopVoicePlayback, which restores the play icon.
     */
    private void startVoicePlayback(){
        if (TextLengthUtils.isBlankText(voiceUrl)) {
            return;
        }

        requestAudioFocus();

        // The icon switches to pause before preparation, which is why the catch block must revert
        // it through stopVoicePlayback.
        imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            Uri cacheUri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(voiceUrl));
            mediaPlayer.setDataSource(activity, cacheUri);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer.start();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivVoiceContent.playAnimation();
                        }
                    });
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopVoicePlayback();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopVoicePlayback();
        }
    }

    /**
     * Gets AudioManager lazily and requests transient focus: the prebuilt AudioFocusRequest on API
     * 26 and above, the listener-based call below that. The request result is ignored, so playback
     * goes ahead even if focus is denied.
     */
    private void requestAudioFocus(){
        if (audioManager == null){
            audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        }
        if (audioManager == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    /**
     * Mirrors requestAudioFocus's API split. If focus was never requested, audioManager is still
     * null and nothing happens.
     */
    private void abandonAudioFocus(){
        if (audioManager == null){
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
    }



    /**
     * Returns the selected picture's content URL, or null with no selection; this is the picture
     * argument to quickAccost.
     */
    private String getSelectedContent(){
        if (selectedPosition == -1){
            return null;
        }
        return picAdapter.getItem(selectedPosition).getContent();
    }

    /**
     * Binds the profile from the arguments, builds the audio focus objects and the picture list,
     * then asks the presenter for templates. Missing arguments or a blank target id dismiss the
     * dialog before any of this setup runs and before loadTemplates is called.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getArguments() == null) {
            dismiss();
            return;
        }
        targetUserId = getArguments().getString("targetUserId");
        String nickName = getArguments().getString("nickName");
        String ip = getArguments().getString("ip");
        int vip = getArguments().getInt("vip");
        String avatar = getArguments().getString("avatar");

        ImageLoader.loadAvatar(imgAvatar, avatar);
        tvNickName.setText(nickName);
        ImageLoader.loadImage(imgVip, ClubUtil.getVipIcon(vip));
        tvLocation.setText(ip);
        tvReplay.setText("搭讪");


        if (TextLengthUtils.isBlankText(targetUserId)) {
            dismiss();
            return;
        }

        imgCloseVoiceItem.setVisibility(View.VISIBLE);

        // The listener does nothing but is required by both focus APIs. The pre-API-26 abandon
        // call must receive this same object.
        focusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
            @Override public void onAudioFocusChange(int focusChange) {

            }
        };

        // Built only on API 26 and above, accepting delayed focus gain and pausing when ducked;
        // below API 26 audioFocusRequest stays null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setWillPauseWhenDucked(true)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener)
                    .build();
        }

        picAdapter = new AccostPicAdapter();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(picAdapter);
        // Tapping the selected item deselects it, and tapping another item moves the selection;
        // the changed rows are redrawn and the image size is recomputed. Example: with item 2
        // selected, tapping 2 gives -1, while tapping 4 clears 2 and selects 4.
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (selectedPosition != -1) {
                    if (selectedPosition == position) {
                        selectedPosition = -1;
                        picAdapter.getItem(position).setSelected(false);
                        picAdapter.notifyItemChanged(position);
                    } else {
                        picAdapter.getItem(selectedPosition).setSelected(false);
                        picAdapter.notifyItemChanged(selectedPosition);
                        picAdapter.getItem(position).setSelected(true);
                        picAdapter.notifyItemChanged(position);
                        selectedPosition = position;
                    }
                } else {
                    selectedPosition = position;
                    picAdapter.getItem(position).setSelected(true);
                    picAdapter.notifyItemChanged(selectedPosition);
                }

                // 解析图片尺寸
                parseImageSize();
            }
        });
        presenter.loadTemplates();
    }

    @Override
    protected AccostReplyPresenter createPresenter() {
        return new AccostReplyPresenter();
    }

    /**
     * Fills the picture list with image templates of status 2, or asks for default pictures when
     * none qualify; an absent image list leaves the picture list untouched. The dialog stays open
     * only if some text or audio template has status 2. Otherwise it prompts the user to add a
     * greeting, opens AccostSettingActivity and dismisses.
     */
    @Override
    public void onTemplatesLoaded(AccostTemplateResultBean value) {
        if (value.getImage() != null) {
            List<AccostTemplateBean> list = new ArrayList<>();
            for (AccostTemplateBean item : value.getImage()) {
                if (item.getStatus() == 2) {
                    list.add(item);
                }
            }
            if (list.size() > 0) {
                picAdapter.setNewData(list);
                recycleView.setVisibility(View.VISIBLE);
                picTipTv.setVisibility(View.VISIBLE);
            } else {
                // The result arrives in onDefaultPicturesLoaded.
                presenter.loadDefaultPictures();
            }
        }
        if (value.getText() != null) {
            for (AccostTemplateBean item : value.getText()) {
                if (item.getStatus() == 2) {
                    return;
                }
            }
        }
        if (value.getAudio() != null) {
            for (AccostTemplateBean item : value.getAudio()) {
                if (item.getStatus() == 2) {
                    return;
                }
            }
        }

        showToast("请先添加至少一条搭讪语");
        Intent intent = new Intent(getActivity(), AccostSettingActivity.class);
        startActivity(intent);

        dismiss();
    }

    /**
     * Wraps each default picture URL in a template bean with id 0. A null or empty list hides the
     * picture row and its tip.
     */
    @Override
    public void onDefaultPicturesLoaded(List<String> list) {
        if (list == null || list.size() == 0) {
            recycleView.setVisibility(View.GONE);
            picTipTv.setVisibility(View.GONE);
            return;
        }

        List<AccostTemplateBean> defaultList = new ArrayList<>();
        for (String content : list) {
            AccostTemplateBean widget = new AccostTemplateBean();
            widget.setContent(content);
            widget.setAccostTemplateId(0);
            defaultList.add(widget);
        }
        picAdapter.setNewData(defaultList);

        recycleView.setVisibility(View.VISIBLE);
        picTipTv.setVisibility(View.VISIBLE);
    }

    /**
     * Rewrites the local chat with the sent greeting. A user id of "42" becomes "co.user.42",
     * while an already prefixed id is kept. The conversation is deleted and the greeting is
     * inserted locally with send_type 2. If a picture was sent an image message follows, and after
     * that the conversation is deleted again with the flag false. Each step waits for the previous
     * one, and an error at any step silently ends the chain.
     */
    @Override
    public void onQuickAccostSuccess(int type, String content, String picUrl, QuickAccostResultBean value) {
       showToast("发送成功");
        String userId = value.getUserId();
        userId = userId.contains("co.user.") ? userId : "co.user." + userId;

        AdapterMessage adapterMessage;
        // Type 1 builds a text message prefixed with the "#搭讪#" tag; any other type builds an
        // audio message from content.
        if (type == 1) {
            adapterMessage = ChatMessageHelper
                    .createTextMessage(userId, "#搭讪#"+content, 0, null);
        } else {
            adapterMessage = ChatMessageHelper
                    .createAudioMessage(userId, content, content, 1, null);
        }
        adapterMessage.setLocalAttribute("send_type", "2");

        // 发出搭讪之后，删除会话，并插入搭讪消息
        String conversationId = userId.contains("co.user.") ? userId : "co.user." + userId;
        String finalUserId = userId;
        AdapterMessage finalAdapterMessage = adapterMessage;
        AdapterClient.getInstance().chatManager().deleteConversation(conversationId, true, new AdapterCallBack() {
            @Override
            public void onSuccess() {
                ConversationCache.getInstance().remove(finalUserId);

                ChatMessageHelper.insertMessage(finalAdapterMessage, finalUserId,
                        MyApplication.getInstance().getUserInfo().getUserId(),
                        new AdapterValueCallback<AdapterMessage>() {
                            @Override
                            public void onSuccess(AdapterMessage value) {
                                if (!TextLengthUtils.isBlankText(picUrl)) {
                                    // Example: picUrl "p.jpg" with a 640 by 480 size becomes
                                    // "p.jpg?width=640&height=480", the same form parseImageSize
                                    // reads.
                                    String imageContent = picUrl + "?width=" + imgWidth + "&height=" + imgHeight;
                                    ChatMessageHelper.sendImageMessage(true, finalUserId, imageContent,"0", "2", new AdapterValueCallback<AdapterMessage>() {
                                        @Override
                                        public void onSuccess(AdapterMessage value) {
                                            String conversationId = finalUserId.contains("co.user.") ? finalUserId: "co.user." + finalUserId;
                                            AdapterClient.getInstance().chatManager().deleteConversation(conversationId,false, new AdapterCallBack() {
                                                @Override
                                                public void onSuccess() {
                                                    ConversationCache.getInstance().remove(finalUserId);
                                                }

                                                @Override
                                                public void onError(int i, String s) {

                                                }

                                                @Override
                                                public void onProgress(int i, String s) {

                                                }
                                            });
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }
                                    }, null);
                                }else {
                                    String conversationId = finalUserId.contains("co.user.") ? finalUserId: "co.user." + finalUserId;
                                    AdapterClient.getInstance().chatManager().deleteConversation(conversationId,false, new AdapterCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            ConversationCache.getInstance().remove(finalUserId);
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                                }


                            }

                            @Override
                            public void onError(int code, String error) { }
                        });

            }

            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onProgress(int i, String s) {

            }
        });
        // Progress is cleared at once while the chat rewrite above continues asynchronously.
        dismissProgress();




        // Per-user preference key, the user id followed by "AccostTip". The tip keeps appearing
        // after each send until the user confirms it once.
        String AccostTip = MyApplication.getInstance().getUserInfo().getUserId() + "AccostTip";
        if (!PreferencesHelper.getBoolean(AccostTip)){
            CommonDialogFragment familyDialog = new CommonDialogFragment("男用户回复后，才会在消息中显示聊天记录",
                    "知道啦",
                    R.drawable.pink_button_gradient_shape_bg,true);
            familyDialog.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            // onSent and dismiss run only on confirm, so closing the tip another way leaves this
            // dialog open and the listener uninformed.
            familyDialog.setListener(new CommonDialogFragment.DialogListener() {
                @Override
                public void onConfirm() {
                    PreferencesHelper.putBoolean(AccostTip, true);
                    if (replyListener != null) replyListener.onSent();
                    dismiss();
                }
                @Override
                public void onDismiss() {

                }
            });
        }else {
            // The tip was already confirmed earlier, so the listener is notified and the dialog
            // closes at once.
            if (replyListener != null) replyListener.onSent();
            dismiss();
        }

    }

}
