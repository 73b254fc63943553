/*
 * Sends one text or voice greeting, plus an optional image, to a batch of users in a single tap.
 * When the view is created, the presenter is asked for account info and saved templates; the
 * AccostView callbacks then fill the avatar rows and the image list, or close the dialog when no
 * text or voice template exists. The user picks content in AccostSettingActivity, and
 * onActivityResult stores it in accostText, voiceUrl, templateId or selectedPosition for the send
 * button to hand to the presenter. sendAfterDeletingConversations then deletes old conversations,
 * saves the new messages and clears cached conversations, while a MediaPlayer with audio focus
 * handles voice preview.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;
import com.norviza.clubprogram.view.club.activity.AccostSettingActivity;
import com.norviza.clubprogram.view.club.adapter.AccostPicAdapter;
import com.norviza.clubprogram.view.my.dialog.CommonDialogFragment;
import com.norviza.clubprogram.widget.RoundImageView;

import app.order.presenter.AccostPresenter;
import app.order.presenter.AccostView;
import app.chat.ConversationCache;
import app.util.ClickThrottle;
import app.util.FileUtils;
import app.util.ImageLoader;
import app.util.PreferencesHelper;
import app.util.TextLengthUtils;
import app.util.AccostVoiceUploader;
import app.util.VideoCacheFactory;

import app.chat.ChatMessageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import config.AppConstants;

/** 一键搭讪 */
public class OneClickAccostsReplyDialogFragment extends BaseMvpDialogFragment<AccostPresenter>
    implements AccostView {
  /**
   * Receives the outcome of the dialog: onCancel comes from the close button or the cannot-use
   * notice, and onAccostSent comes after messages are handed to the chat manager.
   */
  public interface DialogCallback {
    void onCancel();

    void onAccostSent();
  }

  @BindView(R.id.tv_reply)
  TextView tvReplay;

  @BindView(R.id.tv_accost_text_content)
  TextView tvAccostTextContent;

  @BindView(R.id.layout_voice)
  FrameLayout layoutVoiceItem;

  @BindView(R.id.tv_duration)
  TextView tvDuration;

  @BindView(R.id.iv_close_voice)
  ImageView imgCloseVoiceItem;

  @BindView(R.id.iv_voice_control)
  ImageView imgVoiceControl;

  @BindView(R.id.iv_voice)
  LottieAnimationView ivVoiceContent;

  @BindView(R.id.recycleView)
  RecyclerView recycleView;

  @BindView(R.id.tv_pic_tip)
  TextView picTipTv;

  @BindView(R.id.avatar_line1)
  LinearLayout avatarLine1;

  @BindView(R.id.avatar_line2)
  LinearLayout avatarLine2;

  /**
   * Set through setDialogCallback and may be null; every use is guarded, so a missing callback
   * only skips the notification.
   */
  private DialogCallback callback;
  private AccostPicAdapter picAdapter;

  /**
   * At most one of these holds content after a pick: choosing text clears voiceUrl and choosing
   * voice clears accostText. Both blank blocks sending.
   */
  private String accostText, voiceUrl;
  private int voiceDuration = 0;
  /**
   * Template id sent with quickAccost; only text and voice picks update it, so choosing an image
   * never changes it.
   */
  private int templateId = 0;

  /**
   * Index into picAdapter of the single selected image, or -1 for none; getSelectedContent and
   * updateImageSize both rely on -1 meaning no image.
   */
  private int selectedPosition = -1;

  private MediaPlayer mediaPlayer = null;
  /**
   * Filled by updateImageSize from the selected image URL and appended to the image message path
   * as width and height query parameters.
   */
  private int imageWidth, imageHeight;
  private AudioManager audioManager;
  private AudioManager.OnAudioFocusChangeListener focusChangeListener;
  /**
   * Built in onViewCreated on Android O and later, so requestAudioFocus and abandonAudioFocus
   * depend on onViewCreated having run first.
   */
  private AudioFocusRequest audioFocusRequest;

  /**
   * Builds one greeting message per recipient, plus an image message when an image is selected,
   * and saves them all in one saveSendMessages call. Ids without the "co.user." prefix get it, so
   * "123" becomes "co.user.123", while "co.user.123" is left unchanged. Any type other than 1
   * produces a voice message, with content passed as both of its first two string arguments.
   */
  private void sendAccostMessages(
      final int type,
      final String content,
      final String imagePath,
      final List<QuickAccostResultBean> quickAccostResults) {
    List<AdapterMessage> sendMessages = new ArrayList<>();
    for (QuickAccostResultBean quickAccostResultBean : quickAccostResults) {
      String userId = quickAccostResultBean.getUserId();
      if (!userId.contains("co.user.")) {
        userId = "co.user." + userId;
      }
      AdapterMessage textMessage;
      if (type == 1) { // 文字搭讪语
        // Text greetings are sent with a "#搭讪#" marker in front of the chosen text.
        textMessage = ChatMessageHelper.createTextMessage(userId, "#搭讪#" + content, 0, null);
      } else { // 语音搭讪语
        textMessage =
            ChatMessageHelper.createVoiceMessage(userId, content, content, 1, null);
      }
      // The sender is the signed-in user's id, with the same prefix that the recipient ids get.
      textMessage.setLocalAttribute("send_type", "2");
      textMessage.setFrom("co.user." + MyApplication.getInstance().getUserInfo().getUserId());
      textMessage.setTo(userId);
      // Drops the cached conversation before the new message goes out, so stale cached state is
      // not shown for this user.
      ConversationCache.getInstance().remove(userId);
      sendMessages.add(textMessage);

      if (!TextLengthUtils.isBlankText(imagePath)) {
        // The selected image URL gets its size appended, for example "…/a.jpg" with a 300×400
        // selection becomes "…/a.jpg?width=300&height=400". With no valid size in the URL,
        // updateImageSize's fallback gives 100 by 100.
        AdapterMessage imageMessage =
            ChatMessageHelper.createImageMessage(
                true,
                imagePath + "?width=" + imageWidth + "&height=" + imageHeight,
                "0",
                0,
                "2",
                null);
        imageMessage.setFrom("co.user." + MyApplication.getInstance().getUserInfo().getUserId());
        imageMessage.setTo(userId);
        sendMessages.add(imageMessage);
      }
    }

    AdapterClient.getInstance()
        .chatManager()
        .saveSendMessages(
            sendMessages,
            new AdapterValueCallback<AdapterMessage>() {
              @Override
              public void onSuccess(AdapterMessage adapterMessage) {
                // Only a successful save triggers removeConversations; an error is ignored here.
                removeConversations(quickAccostResults);
              }

              @Override
              public void onError(int i, String s) {}
            });
    // The progress indicator is dismissed right after the save is requested, without waiting for
    // its callback.
    dismissProgress();

    // The preference key is the user id followed by "AccostTip", so each account sees the notice
    // once. Only confirming the notice stores the flag, fires onAccostSent and closes this dialog;
    // its onDismiss does nothing.
    if (!PreferencesHelper.getBoolean(
        MyApplication.getInstance().getUserInfo().getUserId() + "AccostTip")) { // 尚未显示过提示
      CommonDialogFragment fragment =
          new CommonDialogFragment("男用户回复后，才会在消息中显示聊天记录", "知道啦", R.drawable.pink_button_gradient_shape_bg, true);
      fragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
      fragment.setListener(
          new CommonDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
              PreferencesHelper.putBoolean(
                  MyApplication.getInstance().getUserInfo().getUserId() + "AccostTip", true);
              if (callback != null) {
                callback.onAccostSent();
              }
              OneClickAccostsReplyDialogFragment.this.dismiss();
            }

            @Override
            public void onDismiss() {}
          });
    } else {
      if (callback != null) {
        callback.onAccostSent();
      }
      OneClickAccostsReplyDialogFragment.this.dismiss();
    }
  }

  /**
   * Deletes the conversations of all recipients after the save succeeds, then clears their cache
   * entries whether the delete succeeds or fails, using the same id prefixing as
   * sendAccostMessages.
   */
  private void removeConversations(final List<QuickAccostResultBean> quickAccostResults) {
    List<String> userIds = new ArrayList<>();
    for (QuickAccostResultBean quickAccostResultBean : quickAccostResults) {
      String userId = quickAccostResultBean.getUserId();
      if (!userId.contains("co.user.")) {
        userId = "co.user." + userId;
      }
      userIds.add(userId);
    }

    AdapterClient.getInstance()
        .chatManager()
        .deleteConversations(
            userIds,
            false,
            new AdapterCallBack() {
              @Override
              public void onProgress(int i, String s) {}

              @Override
              public void onSuccess() {
                clearConversationCache(quickAccostResults);
              }

              @Override
              public void onError(int i, String s) {
                clearConversationCache(quickAccostResults);
              }
            });
  }

  /**
   * Takes no arguments; the callback has to be attached afterwards with setDialogCallback.
   */
  public static OneClickAccostsReplyDialogFragment newInstance() {
    OneClickAccostsReplyDialogFragment fragment = new OneClickAccostsReplyDialogFragment();
    return fragment;
  }

  @Override
  protected AccostPresenter createPresenter() {
    return new AccostPresenter();
  }

  /**
   * Any presenter error also hides the progress shown by the send button before showing the
   * message.
   */
  @Override
  public void showErrorToast(String msg) {
    dismissProgress();
    showToast(msg);
  }

  /**
   * Wraps plain image URLs into templates with id 0 and shows them in the picker. An empty or null
   * list hides both the list and its hint.
   */
  @Override
  public void showTextTemplates(List<String> textList) {
    if (textList == null || textList.size() == 0) {
      recycleView.setVisibility(View.GONE);
      picTipTv.setVisibility(View.GONE);
      return;
    }
    List<AccostTemplateBean> templates = new ArrayList<>();

    for (String text : textList) {
      AccostTemplateBean template = new AccostTemplateBean();
      template.setContent(text);
      // Id 0 means an image chosen in AccostSettingActivity matches these entries only when that
      // activity also returns templateId 0.
      template.setAccostTemplateId(0);
      templates.add(template);
    }
    picAdapter.setNewData(templates);
    recycleView.setVisibility(View.VISIBLE);
    picTipTv.setVisibility(View.VISIBLE);
  }

  /**
   * A non-blank cannot-use message shows a notice; confirming or dismissing it both cancel and
   * close this dialog. Otherwise up to ten avatars fill two rows of five.
   */
  @Override
  public void showAccostInfo(QuickAccostInfoBean quickAccostInfoBean) {
    if (quickAccostInfoBean == null) {
      return;
    }
    if (!TextLengthUtils.isBlankText(quickAccostInfoBean.getCannotUseMessage())) {
      final CommonDialogFragment commonDialogFragment =
          new CommonDialogFragment(quickAccostInfoBean.getCannotUseMessage(), "知道啦", R.drawable.pink_button_gradient_shape_bg, true);
      commonDialogFragment.setListener(
          new CommonDialogFragment.DialogListener() {
            @Override
            public void onConfirm() {
              if (callback != null) {
                callback.onCancel();
              }
              OneClickAccostsReplyDialogFragment.this.dismiss();
            }

            @Override
            public void onDismiss() {
              if (callback != null) {
                callback.onCancel();
              }
              OneClickAccostsReplyDialogFragment.this.dismiss();
            }
          });

      commonDialogFragment.show(this.getChildFragmentManager(), "CommonDialogFragment");
    } else {

      // Row one loads min(size, 5) avatars, then pads the row to five with empty views; for
      // example, 3 avatars load indices 0 to 2 and add two blanks.
      if (quickAccostInfoBean.getUserAvatars().size() > 0) {
        avatarLine1.setVisibility(View.VISIBLE);
        int line1 = 0;
        if (quickAccostInfoBean.getUserAvatars().size() > 4) {
          line1 = 5;
        } else {
          line1 = quickAccostInfoBean.getUserAvatars().size();
        }
        for (int i = 0; i < line1; i++) {
          RoundImageView avatarIv = new RoundImageView(getContext());
          avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
          LinearLayout.LayoutParams layoutParams =
              new LinearLayout.LayoutParams(
                  (int) getResources().getDimension(R.dimen.dimen_48),
                  (int) getResources().getDimension(R.dimen.dimen_48));
          layoutParams.weight = 1;
          avatarIv.setLayoutParams(layoutParams);
          avatarLine1.addView(avatarIv);
          ImageLoader.loadDefault(avatarIv, quickAccostInfoBean.getUserAvatars().get(i));
        }
        if (line1 < 5) {
          // Counts down from 5 to line1 + 1, adding 5 - line1 empty views so every row keeps five
          // equally weighted slots.
          for (int i = 5; i > line1; i--) {
            RoundImageView avatarIv = new RoundImageView(getContext());
            avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.dimen_48),
                    (int) getResources().getDimension(R.dimen.dimen_48));
            layoutParams.weight = 1;
            avatarIv.setLayoutParams(layoutParams);
            avatarLine1.addView(avatarIv);
          }
        }
      }

      // Row two loads indices 5 to min(size, 10) - 1 and pads the row to five; for example, 7
      // avatars load indices 5 and 6 and add three blanks. Avatars past index 9 are never shown.
      if (quickAccostInfoBean.getUserAvatars().size() > 5) {
        avatarLine2.setVisibility(View.VISIBLE);
        int line2 = 0;
        if (quickAccostInfoBean.getUserAvatars().size() > 10) {
          line2 = 10;
        } else {
          line2 = quickAccostInfoBean.getUserAvatars().size();
        }
        for (int i = 5; i < line2; i++) {
          RoundImageView avatarIv = new RoundImageView(getContext());
          avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
          LinearLayout.LayoutParams layoutParams =
              new LinearLayout.LayoutParams(
                  (int) getResources().getDimension(R.dimen.dimen_48),
                  (int) getResources().getDimension(R.dimen.dimen_48));
          layoutParams.weight = 1;
          avatarIv.setLayoutParams(layoutParams);
          avatarLine2.addView(avatarIv);
          ImageLoader.loadDefault(avatarIv, quickAccostInfoBean.getUserAvatars().get(i));
        }
        if (line2 < 10) {
          for (int i = 10; i > line2; i--) {
            RoundImageView avatarIv = new RoundImageView(getContext());
            avatarIv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LinearLayout.LayoutParams layoutParams =
                new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(R.dimen.dimen_48),
                    (int) getResources().getDimension(R.dimen.dimen_48));
            layoutParams.weight = 1;
            avatarIv.setLayoutParams(layoutParams);
            avatarLine2.addView(avatarIv);
          }
        }
      }
    }
  }

  public void setDialogCallback(DialogCallback callback) {
    this.callback = callback;
  }

  /**
   * Shows image templates with status 2. When none of them has that status, the presenter is asked
   * for default images instead. If no text or audio template has status 2, the dialog sends the
   * user to AccostSettingActivity and closes.
   */
  @Override
  public void showTemplates(AccostTemplateResultBean accostTemplateResultBean) {
    // 获取所有的可用模板并显示
    boolean empty = true;
    if (accostTemplateResultBean.getImage() != null) {
      List<AccostTemplateBean> templates = new ArrayList<>();
      for (AccostTemplateBean template : accostTemplateResultBean.getImage()) {
        if (template.getStatus() == 2) {
          templates.add(template);
        }
      }

      if (templates.size() > 0) {
        picAdapter.setNewData(templates);
        recycleView.setVisibility(View.VISIBLE);
        picTipTv.setVisibility(View.VISIBLE);
      } else {
        // Runs only when the image list is present but has no status-2 entry; a null image list
        // leaves the picker unchanged.
        presenter.loadDefaultImages();
      }
    }

    if (accostTemplateResultBean.getText() != null) {
      for (AccostTemplateBean template : accostTemplateResultBean.getText()) {
        if (template.getStatus() == 2) {
          empty = false;
          break;
        }
      }
    }

    if (accostTemplateResultBean.getAudio() != null) {
      for (AccostTemplateBean template : accostTemplateResultBean.getAudio()) {
        if (template.getStatus() == 2) {
          empty = false;
          break;
        }
      }
    }

    if (empty) {
      showToast("请先添加至少一条搭讪语");
      Intent intent = new Intent(getActivity(), AccostSettingActivity.class);
      startActivity(intent);
      dismiss();
    }
  }

  /**
   * Entry point through AccostView for the actual send. It deletes the recipients' existing
   * conversations and then calls sendAccostMessages on both success and error, so a failed delete
   * does not stop the send.
   */
  @Override
  public void sendAfterDeletingConversations(
      final int type,
      final String content,
      final String imagePath,
      final List<QuickAccostResultBean> quickAccostResults) {
    List<String> userIds = new ArrayList<>();
    for (QuickAccostResultBean quickAccostResultBean : quickAccostResults) {
      String userId = quickAccostResultBean.getUserId();
      if (!userId.contains("co.user.")) {
        userId = "co.user." + userId;
      }
      userIds.add(userId);
    }
    AdapterClient.getInstance()
        .chatManager()
        .deleteConversations(
            userIds,
            true,
            new AdapterCallBack() {
              @Override
              public void onError(int code, String info) {
                sendAccostMessages(type, content, imagePath, quickAccostResults);
              }

              @Override
              public void onProgress(int arg0, String arg1) {}

              @Override
              public void onSuccess() {
                sendAccostMessages(type, content, imagePath, quickAccostResults);
              }
            });
  }

  @Override
  public void onTip(String s) {}

  /**
   * Plays the chosen voice greeting through the video cache proxy URL. The player is created once
   * and reused: stopVoice resets it to the idle state so setDataSource can be called again on the
   * next play. On prepare, playback starts and the Lottie animation is started on the UI thread.
   */
  private void playVoice() {
    if (TextLengthUtils.isBlankText(voiceUrl)) {
      // 没有语音的时候，不用播放
      return;
    }

    // Focus is requested before playback so other audio can pause for this short clip.
    requestAudioFocus();

    imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_suspend);
    if (mediaPlayer == null) {
      mediaPlayer = new MediaPlayer();
    }
    try {
      Uri uri = Uri.parse(VideoCacheFactory.getVideoCache().getProxyUrl(voiceUrl));
      mediaPlayer.setDataSource(activity, uri);
      mediaPlayer.prepareAsync();
      mediaPlayer.setOnPreparedListener(
          new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
              mediaPlayer.start();
              activity.runOnUiThread(
                  new Runnable() {
                    @Override
                    public void run() {
                      ivVoiceContent.playAnimation();
                    }
                  });
            }
          });
      mediaPlayer.setOnCompletionListener(
          new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
              stopVoice();
            }
          });
    } catch (Exception e) {
      e.printStackTrace();
      stopVoice();
      showToast("播放失败");
    }
  }

  /**
   * Gets the AudioManager lazily and does nothing if the service is unavailable. It uses the
   * AudioFocusRequest on Android O and later, and the listener-based transient request with
   * STREAM_MUSIC on earlier versions.
   */
  private void requestAudioFocus() {
    if (audioManager == null) {
      audioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
    }
    if (audioManager == null) return;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      audioManager.requestAudioFocus(audioFocusRequest);
    } else {
      audioManager.requestAudioFocus(
          focusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }
  }

  /**
   * Reads the width and height query parameters from the selected image URL. A missing or
   * non-numeric parameter makes Integer.parseInt throw, which falls back to 100 by 100. With no
   * selection, the previous values are left unchanged.
   */
  private void updateImageSize() {
    if (selectedPosition == -1) {
      return;
    }
    try {
      Uri uri = Uri.parse(picAdapter.getItem(selectedPosition).getContent());
      String width = uri.getQueryParameter("width");
      String height = uri.getQueryParameter("height");

      imageWidth = Integer.parseInt(width);
      imageHeight = Integer.parseInt(height);
    } catch (Exception e) {
      // 默认值
      imageWidth = 100;
      imageHeight = 100;
    }
  }

  /**
   * Used by the close-voice button, the play toggle, completion and playback errors to return the
   * UI to the play state.
   */
  private void stopVoice() {
    // stop only happens when the player was playing; reset always runs. The icon and animation
    // are restored either way.
    if (mediaPlayer != null) {
      if (mediaPlayer.isPlaying()) {
        mediaPlayer.stop();
      }
      mediaPlayer.reset();
    }
    if (ivVoiceContent != null) {
      ivVoiceContent.cancelAnimation();
    }
    imgVoiceControl.setImageResource(R.mipmap.club_icon_main_voice_play);
  }

  @Nullable
  @Override
  public View onCreateView(
      LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_fragment_one_click_accost_reply, null);

    return view;
  }

  /**
   * Releases the player and clears the field before the view is destroyed, so a later playVoice
   * would create a fresh instance. Audio focus is abandoned here as well.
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
   * Stops and resets only a playing clip, so the next play starts from a fresh data source; the
   * icon and animation are not changed here.
   */
  @Override
  public void onPause() {
    super.onPause();

    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
      mediaPlayer.stop();
      mediaPlayer.reset();
    }
  }

  /**
   * Sizes the dialog window to the full screen width with a transparent background. requireNonNull
   * throws if the fragment has no dialog.
   */
  @Override
  public void onStart() {
    super.onStart();

    Window window = Objects.requireNonNull(getDialog()).getWindow();
    window.setWindowAnimations(R.style.CenterDialog);
    window.setBackgroundDrawableResource(android.R.color.transparent);
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = getResources().getDisplayMetrics().widthPixels;
    window.setAttributes(params);
  }

  /**
   * Must release focus through the same mechanism requestAudioFocus used, chosen here by the same
   * SDK check.
   */
  private void abandonAudioFocus() {
    if (audioManager == null) return;

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      audioManager.abandonAudioFocusRequest(audioFocusRequest);
    } else {
      audioManager.abandonAudioFocus(focusChangeListener);
    }
  }

  /**
   * Removes the cache entry of each recipient, using the same "co.user." prefixing as the send
   * path.
   */
  private void clearConversationCache(List<QuickAccostResultBean> quickAccostResults) {
    for (QuickAccostResultBean quickAccostResultBean : quickAccostResults) {
      String userId = quickAccostResultBean.getUserId();
      if (!userId.contains("co.user.")) {
        userId = "co.user." + userId;
      }
      ConversationCache.getInstance().remove(userId);
    }
  }

  @OnClick({
    R.id.img_cancel,
    R.id.iv_close_voice,
    R.id.layout_voice,
    R.id.tv_reply,
    R.id.tv_accost_text_content,
    R.id.img_pic
  })
  public void onViewClicked(View view) {
    // The image and text areas both open AccostSettingActivity with request code 100862. The image
    // area also passes "pic", and onActivityResult tells the results apart by their "type" extra.
    switch (view.getId()) {
      case R.id.img_cancel:
        if (callback != null) {
          callback.onCancel();
        }
        OneClickAccostsReplyDialogFragment.this.dismiss();
        break;
      case R.id.img_pic:
        Intent imgIntent = new Intent(getActivity(), AccostSettingActivity.class);
        imgIntent.putExtra("select", true);
        imgIntent.putExtra("pic", true);
        startActivityForResult(imgIntent, 100862);
        break;
      case R.id.iv_close_voice:
        // Clearing the voice leaves accostText unchanged, so refreshContentView falls back to the
        // placeholder only when no text is set either.
        voiceUrl = null;
        refreshContentView();
        stopVoice();
        break;
      case R.id.layout_voice:
        // A fast repeat click is ignored so the player is not toggled twice.
        if (ClickThrottle.isFastClick()) return;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
          stopVoice();
        } else {
          playVoice();
        }
        break;
      case R.id.tv_accost_text_content:
        Intent intent = new Intent(getActivity(), AccostSettingActivity.class);
        intent.putExtra("select", true);
        startActivityForResult(intent, 100862);
        break;
      case R.id.tv_reply:
        // Requires text or voice content; an image alone cannot be sent.
        if (ClickThrottle.isFastClick()) return;

        if (TextLengthUtils.isBlankText(voiceUrl) && TextLengthUtils.isBlankText(accostText)) {
          showToast("请输入文字或语音内容");
          return;
        }

        final String imagePath = getSelectedContent();

        // Voice takes priority over text. The voice is uploaded with a target path named by the
        // current time in the app's voice directory, and the returned URL is sent as type 2. The
        // upload failure callback switches to the UI thread before touching views.
        if (!TextLengthUtils.isBlankText(voiceUrl)) {
          String targetPathName =
              FileUtils.getAppDir(getActivity(), AppConstants.VOICE_DIR) + "/" + System.currentTimeMillis();
          AccostVoiceUploader.getInstance()
              .upload(
                  voiceUrl,
                  targetPathName,
                  new AccostVoiceUploader.UploadCallback() {
                    @Override
                    public void onSuccess(String url) {
                      presenter.quickAccost(templateId, imagePath, 2, url);
                    }

                    @Override
                    public void onFailure() {
                      if (getActivity() != null) {
                        getActivity()
                            .runOnUiThread(
                                new Runnable() {
                                  @Override
                                  public void run() {
                                    showToast("发送失败");
                                    dismissProgress();
                                  }
                                });
                      }
                    }

                    @Override
                    public void onProgress(int progress) {}
                  });
        } else {
          // The text path shows progress before calling the presenter; showErrorToast and
          // sendAccostMessages are what dismiss it.
          if (!TextLengthUtils.isBlankText(accostText)) {
            showProgress("发送中");
            presenter.quickAccost(templateId, imagePath, 1, accostText);
          }
        }
        break;
    }
  }

  /**
   * Starts both presenter loads and sets up audio focus and the image picker. The picker keeps at
   * most one item selected, tracked by selectedPosition.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    presenter.loadAccostInfo();
    tvReplay.setText("一键搭讪");
    imgCloseVoiceItem.setVisibility(View.VISIBLE);

    // The focus listener ignores focus changes; it exists because both focus APIs require one.
    focusChangeListener =
        new AudioManager.OnAudioFocusChangeListener() {
          @Override
          public void onAudioFocusChange(int i) {}
        };
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      audioFocusRequest =
          new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
              .setWillPauseWhenDucked(true)
              .setAcceptsDelayedFocusGain(true)
              .setOnAudioFocusChangeListener(focusChangeListener)
              .build();
    }

    picAdapter = new AccostPicAdapter();
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recycleView.setLayoutManager(layoutManager);
    recycleView.setAdapter(picAdapter);

    picAdapter.setOnItemClickListener(
        new BaseQuickAdapter.OnItemClickListener() {
          @Override
          public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Tapping the selected item deselects it (2 then 2 gives -1); tapping another moves
            // the selection (2 then 4 clears 2 and selects 4); tapping with nothing selected
            // selects it. The image size is refreshed afterwards.
            if (selectedPosition != -1) {
              if (selectedPosition == position) { // 点击自己封面
                selectedPosition = -1;
                picAdapter.getItem(position).setSelected(false);
                picAdapter.notifyItemChanged(position);
              } else { // 点击别人封面
                picAdapter.getItem(selectedPosition).setSelected(false);
                picAdapter.notifyItemChanged(selectedPosition);

                picAdapter.getItem(position).setSelected(true);
                picAdapter.notifyItemChanged(position);
                selectedPosition = position;
              }
            } else { // 无封面时，选择自己封面
              selectedPosition = position;
              picAdapter.getItem(position).setSelected(true);
              picAdapter.notifyItemChanged(position);
            }
            updateImageSize();
          }
        });

    presenter.loadAccostTemplates();
  }

  /**
   * Handles picks from AccostSettingActivity: type 1 stores text, type 2 stores a voice URL, and
   * any other type selects the image whose template id matches. A missing "type" extra counts as
   * text.
   */
  @Override
  public void onActivityResult(int requestCode, int responseCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, responseCode, data);
    if (requestCode == 100862) {
      if (responseCode == Activity.RESULT_OK) {
        if (data.getIntExtra("type", 1) == 1) { // 文字搭讪语
          accostText = data.getStringExtra("content");
          voiceUrl = null; // 文字搭讪语的话，语音搭讪语和其对于的链接为空
          templateId = data.getIntExtra("templateId", 0);
        } else if (data.getIntExtra("type", 1) == 2) { // 语音搭讪语
          accostText = null; // 如果是语音搭讪语的话，文字搭讪语为空
          voiceUrl = data.getStringExtra("content");
          templateId = data.getIntExtra("templateId", 0);
        } else { // 图片搭讪语
          // This local variable shadows the field, so an image pick never changes the templateId
          // sent with quickAccost.
          int templateId = data.getIntExtra("templateId", 0);
          int tmpPos = -1;
          for (int i = 0; i < picAdapter.getItemCount(); i++) {
            if (templateId == picAdapter.getItem(i).getAccostTemplateId()) {
              tmpPos = i;
              break;
            }
          }
          // An unknown image id leaves the current selection as it is; updateImageSize still runs
          // for whatever is selected.
          if (tmpPos != -1) {
            if (selectedPosition != -1) {
              picAdapter.getItem(selectedPosition).setSelected(false);
              picAdapter.notifyItemChanged(selectedPosition);
            }
            selectedPosition = tmpPos;
            picAdapter.getItem(selectedPosition).setSelected(true);
            picAdapter.notifyItemChanged(selectedPosition);
          }
          updateImageSize(); // 更新图片尺寸
        }
        refreshContentView();
      }
    }
  }

  /**
   * Returns the selected image URL, or null when none is selected; sendAccostMessages skips the
   * image message when this is blank.
   */
  private String getSelectedContent() {
    if (selectedPosition == -1) {
      return null;
    }
    return picAdapter.getItem(selectedPosition).getContent();
  }

  /**
   * Text takes precedence over voice. For voice, the "duration" query parameter is shown in
   * seconds, for example "…?duration=15" displays as 15''; a voice URL without that parameter
   * makes Integer.parseInt throw. With neither text nor voice, the text view shows a prompt to
   * choose a greeting.
   */
  private void refreshContentView() {
    if (!TextLengthUtils.isBlankText(accostText)) {
      tvAccostTextContent.setVisibility(View.VISIBLE);
      layoutVoiceItem.setVisibility(View.GONE);
      tvAccostTextContent.setText(accostText);
    } else if (!TextLengthUtils.isBlankText(voiceUrl)) {
      layoutVoiceItem.setVisibility(View.VISIBLE);
      tvAccostTextContent.setVisibility(View.GONE);
      String duration = Uri.parse(voiceUrl).getQueryParameter("duration");
      voiceDuration = Integer.parseInt(duration);
      tvDuration.setText(String.format("%s\'\'", duration));
    } else {
      layoutVoiceItem.setVisibility(View.GONE);
      tvAccostTextContent.setVisibility(View.VISIBLE);
      tvAccostTextContent.setText("请选择搭讪语");
    }
  }
}
