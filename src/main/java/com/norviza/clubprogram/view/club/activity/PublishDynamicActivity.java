/*
 * Builds a post from text, one topic chosen among chips, and either picked images or one uploaded
 * voice clip, never both. Picked images become thumbnails and entries in imagePaths, while the
 * voice dialog returns a URL that is already uploaded. Publishing sets a busy flag and then takes
 * one of two paths: it submits the voice URL at once, or it uploads imagePaths one at a time into
 * imageUrls and submits them joined by semicolons. The presenter answers through onPublishSuccess,
 * which notifies subscribers and closes with RESULT_OK, or through onPublishFailed, which leaves
 * everything in place for a retry.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.FlexboxLayout;
import com.honey.online.R;
import com.lcw.library.imagepicker.ImagePicker;
import com.lcw.library.imagepicker.data.MediaFile;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.PublishDynamicData;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.DynamicEvent;
import com.norviza.clubprogram.presenter.dynamic.PublishDynamicContract;
import com.norviza.clubprogram.presenter.dynamic.PublishDynamicPresenter;
import com.norviza.clubprogram.utils.GlideLoader;
import com.norviza.clubprogram.view.club.dialog.DynamicVoiceDialogFragment;
import com.norviza.clubprogram.view.community.activity.SummonActivity;
import com.norviza.clubprogram.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.util.ImageLoader;
import app.util.TitleBarController;
import app.util.UploadManager;
import app.util.UploadTask;

/**
 * 发布动态：文字、最多 9 张图片（或一段语音）、一个话题。图片先逐张上传，得到地址后随动态一起提交
 */
public class PublishDynamicActivity extends BaseMvpActivity<PublishDynamicPresenter> implements PublishDynamicContract.View,
        DynamicVoiceDialogFragment.VoiceSentListener {

    /**
     * 发布动态页的请求码，发布成功时返回 RESULT_OK
     */
    public static final int REQUEST_CODE_PUBLISH_DYNAMIC = 1001;
    /**
     * 预览图片页的请求码
     */
    public static final int REQUEST_CODE_PREVIEW = 1002;
    /**
     * Another name for REQUEST_CODE_PREVIEW, with the same value 1002.
     */
    public static final int REQUEST_PREVIEW_IMAGES = REQUEST_CODE_PREVIEW;
    /**
     * Request code for the image picker, matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICK_IMAGES = 1003;
    private static final String INTENT_TOPIC = "topic";
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Used only as the limit shown in the counter under the text, as in "12/500".
     */
    private static final int MAX_LENGTH = 500;

    View imageAddPic;
    View imageAddVoice;
    ViewGroup layoutDynamicPicContainer;
    EditText etDynamicContent;
    TextView tvLocationInfo;
    SwitchButton checkShowCityCode;
    TextView layoutFirstDiamond;
    FrameLayout layoutSecondDiamond;
    FrameLayout layoutThirdDiamond;
    LinearLayout layoutDiamond;
    FlexboxLayout flexLayoutTopic;
    FrameLayout layoutSummon;
    TextView tvSummon;
    TextView tvSummonFree;
    LottieAnimationView ivVoice;
    ImageView ivVoiceControl;
    TextView tvDuration;
    ImageView ivCloseVoice;
    FrameLayout layoutVoice;
    ScrollView scrollerView;
    CheckBox publishCheckbox;
    CheckBox forwardCheckbox;
    TextView tvInputInfo;
    LinearLayout viewForwardStatus;

    /**
     * Local paths of picked images, in thumbnail order; uploads walk through them by index.
     */
    private final List<String> imagePaths = new ArrayList<>();
    /**
     * Upload results that match imagePaths by index; its size is the index of the next image to
     * upload.
     */
    private final List<String> imageUrls = new ArrayList<>();
    /**
     * Non-null marks a voice post: it blocks adding images and makes publish send type "2".
     */
    private String voiceUrl;
    /**
     * Null means no topic; each chip's tag is compared with it to set the chip's selected state.
     */
    private String selectedTopicId;
    private TopicData topicData;
    /**
     * True from the start of publish until success or failure, so a second tap on the title button
     * does nothing.
     */
    private boolean publishing;

    /**
     * 进入发布动态页，topicData 为空时不预选话题
     */
    public static void enterPublishDynamicActivity(Activity activity, TopicData topicData, int requestCode) {
        Intent intent = new Intent(activity, PublishDynamicActivity.class);
        intent.putExtra(INTENT_TOPIC, topicData);
        // After a successful post the caller gets RESULT_OK in onActivityResult under the same
        // requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected PublishDynamicPresenter createPresenter() {
        return new PublishDynamicPresenter();
    }

    @Override
    protected void initView() {
        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle("发布动态");
        TextView rightText = titleBar.getRightText();
        rightText.setText("发布");
        // The right side of the title bar acts as the publish button.
        titleBar.setRightLayoutClickListener(v -> publish());

        // Read here so that initData can choose between the preset topic and the server list;
        // initData depends on this having run first.
        topicData = (TopicData) getIntent().getSerializableExtra(INTENT_TOPIC);
        if (topicData != null) {
            selectedTopicId = topicData.getTopicId();
        }
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Shows empty text when the city is missing or contains the text "null".
        tvLocationInfo.setText(userInfo.getCityName() != null && !userInfo.getCityName().contains("null") ? userInfo.getCityName() : "");
        // 召唤只对男性开放；钻石档位与转发不在此页使用
        layoutSummon.setVisibility(userInfo.getSex() == 1 ? View.VISIBLE : View.GONE);
        tvSummonFree.setVisibility(View.GONE);
        layoutDiamond.setVisibility(View.GONE);
        viewForwardStatus.setVisibility(View.GONE);
        layoutVoice.setVisibility(View.GONE);
        // Starts at "0/500", and the watcher below rewrites it after every edit.
        tvInputInfo.setText(String.format("0/%d", MAX_LENGTH));
        etDynamicContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvInputInfo.setText(String.format("%d/%d", s.length(), MAX_LENGTH));
            }
        });
    }

    @Override
    protected void initData() {
        // With a preset topic only that chip is shown, already selected because initView set
        // selectedTopicId.
        if (topicData != null) {
            List<TopicData> list = new ArrayList<>();
            list.add(topicData);
            onTopicList(list);
        } else {
            presenter.getTopicList();
        }
    }

    @Override
    public void onTopicList(List<TopicData> topicDataList) {
        // Cleared first so that a repeated result replaces the chips instead of adding to them.
        flexLayoutTopic.removeAllViews();
        for (TopicData topic : topicDataList) {
            TextView tv = (TextView) LayoutInflater.from(this).inflate(R.layout.item_dynamic_topic, flexLayoutTopic, false);
            tv.setText(topic.getTitle());
            // The tag carries the topic id, which onTopicClick reads back.
            tv.setTag(topic.getTopicId());
            tv.setSelected(topic.getTopicId() != null && topic.getTopicId().equals(selectedTopicId));
            tv.setOnClickListener(this::onTopicClick);
            flexLayoutTopic.addView(tv);
        }
    }

    /**
     * 点选一个话题；再点一次已选的话题则取消
     */
    private void onTopicClick(View view) {
        String topicId = (String) view.getTag();
        selectedTopicId = topicId.equals(selectedTopicId) ? null : topicId;
        // Every chip is checked again, so at most one stays selected, and none when the selection
        // is null.
        for (int i = 0; i < flexLayoutTopic.getChildCount(); i++) {
            View child = flexLayoutTopic.getChildAt(i);
            child.setSelected(child.getTag().equals(selectedTopicId));
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_add_pic:
                if (voiceUrl != null) {
                    showToast("语音动态不能添加图片");
                    return;
                }
                if (imagePaths.size() >= MAX_IMAGE_COUNT) {
                    showToast("最多选择" + MAX_IMAGE_COUNT + "张图片");
                    return;
                }
                // The picker is limited to the free slots: with 4 thumbnails already, at most 5
                // more can be picked.
                ImagePicker.getInstance()
                        .setTitle("返回")
                        .showCamera(false)
                        .showImage(true)
                        .showVideo(false)
                        .filterGif(true)
                        .setMaxCount(MAX_IMAGE_COUNT - imagePaths.size())
                        .setSingleType(true)
                        .setImageLoader(new GlideLoader())
                        .start(this, REQUEST_CODE_PICK_IMAGES);
                break;
            case R.id.image_add_voice:
                // Images and voice exclude each other, so the thumbnails must be removed before
                // recording.
                if (!imagePaths.isEmpty()) {
                    showToast("图片动态不能添加语音");
                    return;
                }
                DynamicVoiceDialogFragment voiceDialogFragment = new DynamicVoiceDialogFragment();
                voiceDialogFragment.setVoiceSentListener(this);
                voiceDialogFragment.show(getSupportFragmentManager(), "DynamicVoiceDialogFragment");
                break;
            case R.id.iv_close_voice:
                // Clearing the URL allows images again; the uploaded clip itself is not touched
                // here.
                voiceUrl = null;
                layoutVoice.setVisibility(View.GONE);
                break;
            case R.id.layout_summon:
                SummonActivity.enterSummonActivity(this, 0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onVoiceUploaded(String url) {
        voiceUrl = url;
        layoutVoice.setVisibility(View.VISIBLE);
        // The length is read from the URL's "duration" query parameter, so a value of 15 shows as
        // 15''.
        String duration = Uri.parse(url).getQueryParameter("duration");
        tvDuration.setText(String.format("%s''", duration));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICK_IMAGES && resultCode == RESULT_OK && data != null) {
            List<MediaFile> mediaFiles = data.getParcelableArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES);
            if (mediaFiles != null) {
                for (MediaFile mediaFile : mediaFiles) {
                    // Checked for each file so the total stays at or below 9 even if the picker
                    // returns more.
                    if (imagePaths.size() < MAX_IMAGE_COUNT) {
                        addImage(mediaFile.getPath());
                    }
                }
            }
        }
    }

    /**
     * 在添加按钮前加一张缩略图，点缩略图删除
     */
    private void addImage(String path) {
        imagePaths.add(path);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each thumbnail is a square of dimen_84 with dimen_8 of right margin.
        int size = getResources().getDimensionPixelOffset(R.dimen.dimen_84);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.rightMargin = getResources().getDimensionPixelOffset(R.dimen.dimen_8);
        imageView.setLayoutParams(params);
        ImageLoader.loadImage(imageView, path);
        imageView.setOnClickListener(v -> {
            // Removes the first path equal to this one, then the thumbnail's view.
            imagePaths.remove(path);
            layoutDynamicPicContainer.removeView(v);
        });
        // Inserted at the add button's index, so thumbnails stay in pick order in front of it.
        layoutDynamicPicContainer.addView(imageView, layoutDynamicPicContainer.indexOfChild(imageAddPic));
    }

    /**
     * 发布：先上传图片，全部上传后提交动态
     */
    private void publish() {
        // Drops taps that arrive while a publish is already running.
        if (publishing) {
            return;
        }
        String content = etDynamicContent.getText().toString().trim();
        // Any one of text, images or voice is enough; text made only of whitespace counts as empty
        // after trimming.
        if (TextUtils.isEmpty(content) && imagePaths.isEmpty() && voiceUrl == null) {
            showToast("请输入动态内容");
            return;
        }
        publishing = true;
        showProgress("发布中");
        if (voiceUrl != null) {
            presenter.publishDynamic(content, voiceUrl, selectedTopicId, "2");
        } else {
            // Cleared so that a retry after a failure uploads every image again, starting from the
            // first.
            imageUrls.clear();
            uploadNextImage(content);
        }
    }

    private void uploadNextImage(String content) {
        // Publishing starts once every path has a URL: 3 images cause three uploads, then 3 == 3
        // submits. With no images, 0 == 0 submits at once with null images and type "1".
        if (imageUrls.size() == imagePaths.size()) {
            presenter.publishDynamic(content, imageUrls.isEmpty() ? null : TextUtils.join(";", imageUrls), selectedTopicId, "1");
            return;
        }
        UploadTask task = new UploadTask();
        // The index of the next path equals the number of URLs collected so far.
        task.setPath(imagePaths.get(imageUrls.size()));
        task.setMediaType(2);
        task.setCompress(true);
        UploadManager.getInstance().upload("dynamic/images", task, new UploadManager.UploadCallback() {
            @Override
            public void onUploadSuccess(UploadTask uploaded) {
                // Moved to the UI thread so that imageUrls is changed and the next upload starts
                // there, like the rest of this screen.
                runOnUiThread(() -> {
                    imageUrls.add(uploaded.getUrl());
                    uploadNextImage(content);
                });
            }

            @Override
            public void onUploadFailed(String msg, UploadTask failed) {
                // One failed image ends the whole publish through onPublishFailed, which clears
                // the busy flag and keeps the picked images for a retry.
                runOnUiThread(() -> onPublishFailed("图片上传失败，请重试"));
            }
        });
    }

    @Override
    public void onPublishSuccess(PublishDynamicData data) {
        publishing = false;
        dismissProgress();
        showToast("发布成功");
        // DynamicEvent tells EventBus subscribers that a post was published.
        EventBus.getDefault().post(new DynamicEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPublishFailed(String msg) {
        publishing = false;
        dismissProgress();
        // The presenter's message is shown when it has one; otherwise a generic retry text
        // appears.
        showToast(TextUtils.isEmpty(msg) ? "发布失败，请重试" : msg);
    }
}
