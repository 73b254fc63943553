/*
 * Lets the user report a target: it shows the target's avatar and name, lists reasons loaded
 * through ReportPresenter as selectable chips, and collects up to nine pictures or videos plus a
 * remark, then hands all of it to the presenter for submission. The screen is opened through one
 * of two static starters, and initData reads their intent extras back. Picture thumbnails live in
 * layoutReportPicContainer ahead of the add button, which is kept as the last child. The picture
 * count, the insertion index and the preview index are all derived from that layout. A preview
 * result replaces the whole thumbnail list, and finish() also removes the task.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;

import java.util.ArrayList;
import java.util.List;

import app.presenter.ReportView;
import app.presenter.ReportPresenter;

import permission.PermissionHelper;

import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.TitleBarController;
import com.norviza.clubprogram.utils.DisplayUtil;

/**
 * 举报
 */
public class ReportActivity extends BaseMvpActivity<ReportPresenter> implements ReportView, View.OnClickListener {

    @BindView(R.id.iv_user_avatar)
    ImageView userAvatar;

    @BindView(R.id.tv_user_name)
    TextView userName;

    @BindView(R.id.layout_report_type_container)
    ViewGroup layoutReportTypeContainer;

    @BindView(R.id.layout_report_pic_container)
    ViewGroup layoutReportPicContainer;

    @BindView(R.id.image_add_pic)
    View imageAddPic;

    @BindView(R.id.et_report_remark)
    EditText etReportRemark;

    /**
     * Sent to submitReport together with targetId and reportType.
     */
    private String targetUserId;

    private String targetId;

    private String reportTargetAvatarUrl;

    private int reportTargetSex = 1;

    private int reportType;

    /**
     * Side length in pixels of each thumbnail and of the add button; it is 100 only until initView
     * replaces it with a third of the container's width.
     */
    private int picSize = 100;

    /**
     * Stays -1 until the user taps a reason; submitReport receives whatever value is current,
     * including -1.
     */
    private int selectedReasonId = -1;

    public void setSelectedReasonId(int selectedReasonId) {
        this.selectedReasonId = selectedReasonId;
    }

    /**
     * Shared by every reason view: it marks only the tapped view as selected, which gives single
     * choice, then reads the template id that renderReportReasons stored as an Integer tag.
     */
    private View.OnClickListener reasonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            for (int i = 0; i < layoutReportTypeContainer.getChildCount(); i++) {
                View child = layoutReportTypeContainer.getChildAt(i);
                child.setSelected(view == child);
            }
            int reasonId = (Integer) view.getTag();
            setSelectedReasonId(reasonId);
        }
    };

    /**
     * The extra keys written here must match the ones initData reads; the key strings mix naming
     * styles, so copy them exactly.
     */
    public static void startReport(Context context, String targetId, int sex, String avatarUrl, String nickName, String targetUserId, int type) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("targetId", targetId);
        intent.putExtra("reportTargetSex", sex);
        intent.putExtra("report_target_avatar_url", avatarUrl);
        intent.putExtra("reportTargetNickName", nickName);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * Starts from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
     * required for startActivity to succeed.
     */
    public static void startReportFromApp(String targetId, int sex, String avatarUrl, String nickName, String targetUserId, int type) {
        Intent intent = new Intent(MyApplication.getInstance(), ReportActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("targetId", targetId);
        intent.putExtra("reportTargetSex", sex);
        intent.putExtra("report_target_avatar_url", avatarUrl);
        intent.putExtra("reportTargetNickName", nickName);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("type", type);
        MyApplication.getInstance().startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("举报");
        int screenWidth = DisplayUtil.getScreenWidth(this);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) layoutReportPicContainer.getLayoutParams();
        // Three thumbnails fit across the container: on a 1080 px screen with 30 px side margins,
        // (1080 - 30 - 30) / 3 = 340 px each.
        picSize = (screenWidth - params.leftMargin - params.rightMargin) / 3;
        // The add button gets the same square size so it lines up with the thumbnails inserted
        // before it.
        imageAddPic.getLayoutParams().width = picSize;
        imageAddPic.getLayoutParams().height = picSize;
        imageAddPic.requestLayout();
    }

    @Override
    protected void initData() {
        targetUserId = getIntent().getStringExtra("targetUserId");
        // Missing extras fall back to 1 for sex and type, string extras come back null, and a
        // blank nickname is shown as empty text.
        reportTargetSex = getIntent().getIntExtra("reportTargetSex", 1);
        reportTargetAvatarUrl = getIntent().getStringExtra("report_target_avatar_url");
        String nickName = getIntent().getStringExtra("reportTargetNickName");
        userName.setText(TextLengthUtils.isBlankText(nickName) ? "" : nickName);
        ImageLoader.loadSmall(userAvatar, reportTargetAvatarUrl);
        reportType = getIntent().getIntExtra("type", 1);
        targetId = getIntent().getStringExtra("targetId");
        /**
         * 加载举报模版
         */
        presenter.loadReportInfo();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected ReportPresenter createPresenter() {
        return new ReportPresenter();
    }

    @Override
    public void showReportTemplates(List<ReportTemlateData> templates) {
        /**
         * 初始化举报模块
         */
        renderReportReasons(templates);
    }

    /**
     * Appends one chip per template to whatever the container already holds; an empty list adds
     * nothing. Widths alternate between 55% and 45% of the screen, so each pair spans the full
     * width: on a 1080 px screen index 0 gets 594 px and index 1 gets 486 px.
     */
    private void renderReportReasons(List<ReportTemlateData> templates) {
        for (int i = 0; i < templates.size(); i++) {
            String name = templates.get(i).getName();
            TextView reasonView = (TextView) LayoutInflater.from(this).inflate(R.layout.item_report_reason, layoutReportTypeContainer, false);
            float screenWidth = DisplayUtil.getScreenWidth(this);
            if (i % 2 == 0) {
                reasonView.getLayoutParams().width = (int) (screenWidth * 0.55);
            } else {
                reasonView.getLayoutParams().width = (int) (screenWidth * 0.45);
            }
            reasonView.setText(name);
            // The tag must be an Integer, because reasonClickListener unboxes it with a cast.
            reasonView.setTag(Integer.valueOf(templates.get(i).getReportTemplateId()));
            reasonView.setOnClickListener(reasonClickListener);
            layoutReportTypeContainer.addView(reasonView);
        }
    }

    /**
     * Adds one thumbnail of size picSize, with a video mark when the media is a video. It is
     * inserted at childCount - 1, just before the add button: with only the button present (1
     * child), the item goes to index 0. Clicks route to this activity's onClick, which reacts only
     * if the inflated root carries the item_container id.
     */
    private void addPicItem(DynamicMediaData data) {
        String path = data.getPath();
        View item = LayoutInflater.from(this).inflate(R.layout.item_report_pic, layoutReportPicContainer, false);
        ImageView picView = item.findViewById(R.id.iv_report_pic);
        item.findViewById(R.id.iv_video_mark).setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
        ImageLoader.loadSmall(picView, path);
        item.getLayoutParams().width = picSize;
        item.getLayoutParams().height = picSize;
        int childCount = layoutReportPicContainer.getChildCount();
        layoutReportPicContainer.addView(item, childCount - 1);
        item.setOnClickListener(this);
        updateAddPicVisibility();
    }

    private void updateAddPicVisibility() {
        // Ten children means nine thumbnails plus the add button, the same limit that maxSelectNum
        // in onClick works toward.
        if (layoutReportPicContainer.getChildCount() >= 10) {
            imageAddPic.setVisibility(View.GONE);
        } else {
            imageAddPic.setVisibility(View.VISIBLE);
        }
    }

    private void clearPicItems() {
        // Views are collected first and removed afterwards, because removing them inside the index
        // loop would shift later children and skip some; the add button is kept by matching its
        // id.
        List<View> toRemove = new ArrayList<>();
        for (int i = 0; i < layoutReportPicContainer.getChildCount(); i++) {
            View child = layoutReportPicContainer.getChildAt(i);
            if (child.getId() != R.id.image_add_pic) {
                toRemove.add(child);
            }
        }
        for (View view : toRemove) {
            layoutReportPicContainer.removeView(view);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Preview results arrive under the request code defined by PublishDynamicActivity; any
        // other code, or a preview that is not confirmed, leaves the thumbnails as they are.
        if (PublishDynamicActivity.REQUEST_CODE_PREVIEW == requestCode && resultCode == Activity.RESULT_OK) {
            /**
             * 清除旧的图片
             */
            handlePickResult(data);
        }
    }

    /**
     * Rebuilds the thumbnails from the preview's remainFiles list instead of patching them, then
     * passes the same list, which may be null, to the presenter.
     */
    private void handlePickResult(Intent data) {
        clearPicItems();
        ArrayList<DynamicMediaData> remainFiles = data.getParcelableArrayListExtra("remainFiles");
        if (remainFiles != null) {
            for (int i = 0; i < remainFiles.size(); i++) {
                addPicItem(remainFiles.get(i));
            }
        }
        presenter.setRemainFiles(remainFiles);
        // Needed when the list is null or empty, since then addPicItem never runs and the button
        // would not be refreshed.
        updateAddPicVisibility();
    }

    @Override
    public void onMediaAdded(DynamicMediaData data) {
        addPicItem(data);
    }

    @Override
    public void onReportSuccess() {
        /**
         * 举报成功，需要退出界面
         */
        showToast("举报成功");
        // Leaves through onBackPressed so the task is removed as well.
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // finishAndRemoveTask closes the activity together with its task, and the super call then
        // runs the base back handling.
        finishAndRemoveTask();
        super.onBackPressed();
    }

    @Override
    @OnClick({R.id.image_add_pic, R.id.tv_submit_report})
    public void onClick(View view) {
        int id = view.getId();
        // The add button opens the gallery limited to the free slots: childCount - 1 leaves out
        // the button, so with three thumbnails (4 children) the picker allows 9 - 3 = 6 more.
        if (id == R.id.image_add_pic) {
            /**
             * 添加图片
             */
            int maxSelectNum = 9 - (layoutReportPicContainer.getChildCount() - 1);
            // The gallery opens only after the storage permissions are granted; a denial does
            // nothing.
            PermissionHelper.request(this, "获取手机图片和视频，需要获取读取多媒体权限", PermissionUtils.getStoragePermissions(), new PermissionHelper.PermissionCallback() {
                @Override
                public void onGranted() {
                    // The picker accepts all media types except GIFs, with videos of at most 30
                    // seconds and at most one video, within the free-slot count computed above.
                    PictureSelector
                            .create(ReportActivity.this)
                            .openGallery(SelectMimeType.ofAll())
                            .setImageEngine(PictureEngineFactory.create())
                            .isPageSyncAlbumCount(true)
                            .isGif(false)
                            .isUseSystemVideoPlayer(true)
                            .setSelectMaxDurationSecond(30)
                            .setSelectionMode(2)
                            .isDisplayCamera(true)
                            .setMaxSelectNum(maxSelectNum)
                            .setMaxVideoSelectNum(1)
                            .forResult(new OnResultCallbackListener<LocalMedia>() {
                                @Override
                                public void onResult(ArrayList<LocalMedia> result) {
                                    // Each picked item becomes a DynamicMediaData with its path,
                                    // its size and a video flag taken from the MIME type, and the
                                    // whole list then goes to the presenter; cancelling leaves the
                                    // screen unchanged.
                                    if (result != null) {
                                        List<DynamicMediaData> mediaList = new ArrayList<>();
                                        for (int i = 0; i < result.size(); i++) {
                                            LocalMedia media = result.get(i);
                                            DynamicMediaData data = new DynamicMediaData();
                                            data.setPath(media.getPath());
                                            data.setVideo(MimeTypeUtils.isVideo(media.getMimeType()));
                                            data.setWidth(media.getWidth());
                                            data.setHeight(media.getHeight());
                                            data.setLive(false);
                                            mediaList.add(data);
                                        }
                                        /**
                                         * 添加新的图片
                                         */
                                        presenter.addMedia(ReportActivity.this, mediaList);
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
        } else if (id == R.id.tv_submit_report) {
            /**
             * 提交举报
             */
            String remark = etReportRemark.getText().toString();
            // Sends the raw remark text and the current reason id, which is -1 if no reason was
            // chosen.
            presenter.submitReport(targetUserId, selectedReasonId, remark, targetId, reportType);
        } else if (id == R.id.item_container) {
            // A thumbnail's child index equals its position among the pictures, because all
            // thumbnails come before the add button.
            int index = layoutReportPicContainer.indexOfChild(view);
            presenter.openPicPreview(ReportActivity.this, index);
        }
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void finish() {
        // Overrides finish without calling super, so each finish request also removes the task.
        finishAndRemoveTask();
    }
}
