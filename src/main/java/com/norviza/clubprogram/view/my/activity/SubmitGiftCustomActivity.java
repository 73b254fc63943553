/*
 * Screen where the user names and describes a custom gift, attaches up to three uploaded pictures
 * and submits them through CustomGiftPresenter. Both text fields get a length filter plus a
 * watcher that refreshes a counter and calls updateSubmitState, which keeps submitEnabled, the
 * submit styling and the add-picture button in step with the form. Adding a picture runs a storage
 * permission request, then the gallery picker, then an upload, and only the returned URL reaches
 * addPicture, which owns imagePaths and the thumbnail views. The submit click checks submitEnabled
 * and hands a CustomGiftSubmitBean to the presenter, whose outcome arrives via onGiftSubmitSuccess
 * or onGiftSubmitFailed.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.android.flexbox.FlexboxLayout;
import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.CustomGiftSubmitBean;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;

import java.util.ArrayList;
import java.util.List;

import app.presenter3.CustomGiftPresenter;
import app.presenter3.GiftSubmitView;

import permission.PermissionHelper;

import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.UploadManager;
import app.util.UploadTask;

public class SubmitGiftCustomActivity extends BaseMvpActivity<CustomGiftPresenter> implements GiftSubmitView {

    @BindView(R.id.tv_left)
    TextView backTv;

    @BindView(R.id.ed_custom_gift_name)
    EditText giftNameEd;

    @BindView(R.id.tv_custom_gift_name_word_count)
    TextView giftNameWordCount;

    @BindView(R.id.ed_custom_gift_des)
    EditText giftDesEd;

    @BindView(R.id.tv_custom_gift_des_word_count)
    TextView giftDesWordCount;

    @BindView(R.id.img_add_gift_custom_pic)
    ImageView addGiftCustomImg;

    @BindView(R.id.tv_submit)
    TextView submitTv;

    @BindView(R.id.layout_gift_custom_pic_container)
    FlexboxLayout customPicContainer;

    /**
     * Holds the result of the last updateSubmitState run and starts false, so submitting does
     * nothing until a text change has produced a valid form.
     */
    private boolean submitEnabled = false;

    // Limits are counted in half-width units; the shown counters are halved
    private int giftDesMaxLength = 500 * 2;

    /**
     * A limit of 12 units, which the name counter shows as 6.
     */
    private int giftNameMaxLength = 6 * 2;

    /**
     * Upload URLs of the attached pictures, kept in insertion order and capped at three by
     * addPicture; this same list object is handed to the submit bean.
     */
    private List<String> imagePaths = new ArrayList<>();


    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_gift_custom;
    }

    @Override
    protected void initViews() {
        super.initViews();
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The title view has no @BindView field, so it is looked up directly here.
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("领取奖励");
        // The filter gets the doubled limit of 1000 units, the same figure the counter halves to
        // show a maximum of 500.
        InputFilter[] effectFilters = {new TextLengthUtils.LengthLimitFilter(giftDesMaxLength)};
        giftDesEd.setFilters(effectFilters);
        giftDesEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter rounds units up to whole characters and clamps at the limit: a
                // display length of 7 shows 4/500, and any length of 1000 or more shows 500/500.
                int count = TextLengthUtils.getDisplayLength(giftDesEd.getText().toString());
                giftDesWordCount.setText(String.format("%d/%d", Math.min((count + 1) / 2, giftDesMaxLength / 2), giftDesMaxLength / 2));
                updateSubmitState();
            }
        });
        InputFilter[] nameFilters = {new TextLengthUtils.LengthLimitFilter(giftNameMaxLength)};
        giftNameEd.setFilters(nameFilters);
        giftNameEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = TextLengthUtils.getDisplayLength(giftNameEd.getText().toString());
                // This uses the same rounding as the description counter: a display length of 3
                // shows 2/6, 11 shows 6/6, and 12 or more shows 6/6.
                giftNameWordCount.setText(String.format("%d/%d", Math.min((count + 1) / 2, giftNameMaxLength / 2), giftNameMaxLength / 2));
                updateSubmitState();
            }
        });
        submitTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // updateSubmitState sets this flag from validateInput, so a blank name or
                // description blocks submission while pictures stay optional.
                if (!submitEnabled) {
                    return;
                }
                CustomGiftSubmitBean customGiftSubmitBean = new CustomGiftSubmitBean();
                customGiftSubmitBean.setCustomGiftName(giftNameEd.getText().toString());
                customGiftSubmitBean.setCustomGiftDesc(giftDesEd.getText().toString());
                // The bean receives the live list rather than a copy, so it holds whatever is
                // attached at click time.
                customGiftSubmitBean.setCustomGiftImgs(imagePaths);
                presenter.submitCustomGift(customGiftSubmitBean);
            }
        });
        addGiftCustomImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only from onGranted; a denial leaves the form unchanged.
                PermissionHelper.requestPermission(SubmitGiftCustomActivity.this, "获取手机图片，需要获取读取多媒体权限"
                        , PermissionUtils.getStoragePermissions(), new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onGranted() {
                                // Even in multiple mode the picker returns at most one image per
                                // tap, so each tap can add a single picture and three taps reach
                                // the cap.
                                PictureSelector.create(SubmitGiftCustomActivity.this).openGallery(SelectMimeType.ofImage())
                                        .setImageEngine(PictureEngineFactory.createEngine())
                                        .isPageSyncAlbumCount(true)
                                        .isGif(false)
                                        .setSelectionMode(SelectModeConfig.MULTIPLE)
                                        .isDisplayCamera(true)
                                        .setMaxSelectNum(1)
                                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                                            @Override
                                            public void onResult(ArrayList<LocalMedia> result) {
                                                // A null or empty result, like onCancel, starts no
                                                // upload and shows no progress.
                                                if (result != null && result.size() > 0) {
                                                    showProgress("上传中");
                                                    LocalMedia localMedia = result.get(0);
                                                    UploadTask uploadTask = new UploadTask();
                                                    uploadTask.setMediaType(2);
                                                    // The task is built from the local file path; the
                                                    // hosted URL is read back from uploadTask.getUrl in
                                                    // onUploadSuccess.
                                                    uploadTask.setName(localMedia.getPath());
                                                    uploadTask.setUploaded(true);
                                                    // These callbacks may arrive off the main thread, so
                                                    // every view change inside them is posted with
                                                    // runOnUiThread. isCancelled reports false every
                                                    // time.
                                                    UploadManager.getInstance().upload("gift/pic", uploadTask, new UploadManager.UploadCallback() {
                                                        @Override
                                                        public boolean isCancelled() {
                                                            return false;
                                                        }

                                                        @Override
                                                        public void onUploadFailed(String s, UploadTask uploadTask) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // On failure nothing is added to imagePaths; the
                                                                    // user only sees a toast and can pick again.
                                                                    dismissProgress();
                                                                    showToast("上传失败");
                                                                }
                                                            });
                                                        }

                                                        @Override
                                                        public void onRetryStateChanged(boolean needRetry) {

                                                        }

                                                        @Override
                                                        public void onProgress(UploadTask uploadTask, long uploadedNum, long uploadCount) {

                                                        }

                                                        @Override
                                                        public void onUploadSuccess(UploadTask uploadTask) {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    dismissProgress();
                                                                    // addPicture drops the URL if three pictures are
                                                                    // already attached.
                                                                    addPicture(uploadTask.getUrl());
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            }

                                            @Override
                                            public void onCancel() {

                                            }
                                        });
                            }

                            @Override
                            public void onDenied() {

                            }
                        });
            }
        });
    }

    /**
     * This appends a URL with a thumbnail and a delete button, then refreshes the form state. Once
     * three pictures are attached it returns without changing anything.
     */
    private void addPicture(String path) {
        if (imagePaths.size() >= 3) {
            return;
        }
        imagePaths.add(path);
        View itemViewContainer = LayoutInflater.from(this)
                .inflate(R.layout.item_gift_custom_pic, customPicContainer, false);
        ImageView itemImage = itemViewContainer.findViewById(R.id.img_content);
        ImageView deleteImg = itemViewContainer.findViewById(R.id.img_close);
        deleteImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customPicContainer.removeView(itemViewContainer);
                // The loop removes only the first entry equal to this item's path, so two
                // identical URLs are removed one per delete tap. The refresh afterwards brings the
                // add button back below three pictures.
                for (int i = 0; i < imagePaths.size(); i++) {
                    if (path.equals(imagePaths.get(i))) {
                        imagePaths.remove(i);
                        updateSubmitState();
                        break;
                    }
                }

            }
        });
        // The placeholder image shows until the remote picture has loaded.
        ImageLoader.loadSmallWithPlaceholder(itemImage, path, R.mipmap.club_bg_picture_preload_06);
        // Insert before the add button, which is the container's last child
        customPicContainer.addView(itemViewContainer, customPicContainer.getChildCount() - 1);
        // Running the refresh here hides the add button as soon as the third picture is attached.
        updateSubmitState();
    }

    @Override
    protected void initListeners() {

    }


    @Override
    protected void initData() {

    }

    @Override
    protected CustomGiftPresenter createPresenter() {
        return new CustomGiftPresenter();
    }

    /**
     * This returns the prompt for the first blank field, checking the name before the description,
     * or null when both are filled. Pictures are not checked.
     */
    private String validateInput() {
        if (TextLengthUtils.isBlankText(giftNameEd.getText().toString())) {
            return "请输入礼物名称";
        }
        if (TextLengthUtils.isBlankText(giftDesEd.getText().toString())) {
            return "请输入礼物描述";
        }
        return null;
    }

    private void updateSubmitState() {
        // The assignment inside the condition stores the flag and picks the active or dimmed style
        // in one step. The flag is true when isBlankText accepts validateInput's result, which is
        // null once both fields are filled.
        if (submitEnabled = TextLengthUtils.isBlankText(validateInput())) {
            submitTv.setTextColor(getResources().getColor(R.color.white));
            submitTv.setBackgroundResource(R.drawable.pink_gradient_shape_bg);
        } else {
            submitTv.setTextColor(getResources().getColor(R.color.white_transparency_thirty_color));
            submitTv.setBackgroundResource(R.drawable.pink_sure_gradient_alaph_30_shape_bg);
        }
        // The add button's visibility follows the same three-picture cap that addPicture enforces.
        if (imagePaths.size() >= 3) {
            addGiftCustomImg.setVisibility(View.GONE);
        } else {
            addGiftCustomImg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onGiftSubmitSuccess() {
        // RESULT_OK tells the launching screen that the gift was submitted before this screen
        // closes.
        setResult(RESULT_OK);
        showToast("提交成功");
        finish();
    }

    @Override
    public void onGiftSubmitFailed(String msg) {
        // On failure the presenter's message is shown and the form stays filled, so the user can
        // retry.
        showToast(msg);
    }
}
