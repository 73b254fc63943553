/*
 * Shows a full-width comment dialog that collects text and an optional single photo, then submits
 * them through GrabPresenter as either a song-order comment or a target comment. The two factory
 * methods pack their arguments into a Bundle, and onViewCreated unpacks them into fields, sets the
 * length filter and wires the live counter. Picking a photo runs a permission request, then the
 * picture selector, then UploadManager; its callbacks store the uploaded URL in photoPath and show
 * a thumbnail. The send click passes the text and photoPath to the presenter, and the result
 * callbacks hand the data to GrabListener and close the dialog.
 */
package com.norviza.clubprogram.view.community.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;
import com.norviza.clubprogram.utils.pictureselector.MimeTypeUtils;
import com.norviza.clubprogram.utils.pictureselector.PictureEngineFactory;
import com.yj.videoshow.widgets.RoundRectImageView;

import java.util.ArrayList;
import java.util.Objects;

import app.presenter2.GrabPresenter;
import app.presenter2.GrabView;

import app.util.ClubUtil;
import app.util.DateFormatUtils;
import app.util.ImageLoader;
import app.util.PermissionUtils;
import app.util.TextLengthUtils;
import app.util.UploadManager;
import app.util.UploadTask;

import permission.PermissionHelper;

public class CommentDialogFragment extends BaseMvpDialogFragment<GrabPresenter> implements GrabView, UploadManager.UploadCallback {


    @BindView(R.id.iv_choose_photo)
    ImageView ivChoosePhoto;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.layout_input)
    LinearLayout layoutInput;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.tv_input_info)
    TextView tvInputInfo;
    @BindView(R.id.iv_photo)
    RoundRectImageView ivPhoto;
    @BindView(R.id.layout_photo)
    FrameLayout layoutPhoto;
    /**
     * Must be set through setListener before a send completes, because both result callbacks call
     * it directly.
     */
    private GrabListener listener;
    private String targetId;
    private int type;
    private int sex;
    private String targetName;
    private String userId;
    /**
     * Limit given to the input filter; the counter shows half of it, so 100 gives a visible cap of
     * 50.
     */
    private int maxLength = 100;

    /**
     * URL returned by the upload, not the local file path; it is null while no photo is attached
     * and is passed as is to the presenter.
     */
    private String photoPath;
    /**
     * Chooses which presenter call the send button makes; newTargetInstance never stores the flag,
     * so it reads back as false.
     */
    private boolean isSong = false;
    private long songOrderId;
    private long commentId;

    /**
     * Builds a dialog for commenting on a target; isOrder and dynamicDetailId go into the Bundle
     * alongside the fields onViewCreated reads.
     */
    public static CommentDialogFragment newTargetInstance(String targetId, int type, int isOrder,
                                                          String dynamicDetailId, String targetName, String userId, int sex) {
        Bundle args = new Bundle();
        args.putString("targetId", targetId);
        args.putInt("type", type);
        args.putInt("isOrder", isOrder);
        args.putString("dynamicDetailId", dynamicDetailId);
        args.putString("targetName", targetName);
        args.putString("userId", userId);
        args.putInt("sex", sex);

        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds a dialog for a song-order comment; only targetName overlaps with the target form, so
     * targetId and userId read back as null and type and sex as 0.
     */
    public static CommentDialogFragment newSongInstance(boolean isSong, long songOrderId, long commentId, String targetName) {
        Bundle args = new Bundle();
        args.putString("targetName", targetName);
        args.putBoolean("song", isSong);
        args.putLong("songOrderId", songOrderId);
        args.putLong("commentId", commentId);

        CommentDialogFragment fragment = new CommentDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Calls the listener and closes only while activity is set; otherwise the result is dropped
     * and the dialog stays open.
     */
    @Override
    public void showGrabResult(GrabData data) {
        if (activity != null) {
            listener.onGrabSuccess(data);
            dismiss();
        }
    }

    @Override
    public void showSongOrderGrabResult(SongOrderGrabData data) {
        if (activity != null) {
            listener.onSongOrderGrabSuccess(data);
            dismiss();
        }
    }

    @Override
    public boolean isInputBlocked() {
        return false;
    }

    @Override
    public void onSendStateChanged(boolean isProgress) {

    }

    @Override
    public void onCommentSent(UploadTask task, long songOrderId, long commentId) {

    }

    /**
     * View work is posted through runOnUiThread; nothing happens once activity is null.
     */
    @Override
    public void onUploadFailed(String url, UploadTask task) {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast("上传失败，请重试");
            }
        });
    }

    @Override
    public void onPhotoUploaded(UploadTask task) {
        // Stored before the activity check, so photoPath keeps the URL even when the thumbnail
        // cannot be shown.
        photoPath = task.getUrl();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                // Unbinding sets these fields to null, so an upload that finishes after the view
                // is gone stops here.
                if (ivChoosePhoto == null || layoutPhoto == null || ivPhoto == null) {
                    return;
                }
                ivChoosePhoto.setImageResource(R.mipmap.rc_icon_community_details_picture_no);
                layoutPhoto.setVisibility(View.VISIBLE);
                ImageLoader.loadSmallWithPlaceholder(ivPhoto, task.getUrl(), R.mipmap.club_bg_picture_preload_06);
            }
        });
    }

    public interface GrabListener {

        void onGrabSuccess(GrabData data);

        void onSongOrderGrabSuccess(SongOrderGrabData data);
    }

    public void setListener(GrabListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onStart then sets the window width, so the root's own width
        // does not decide it.
        View rootView = inflater.inflate(R.layout.dialog_fragment_comment, null);

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        //设定对话框宽度
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        // The window gets the animation, a transparent background and resize-on-keyboard, so the
        // input row moves up above the soft keyboard.
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.CenterDialog);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        WindowManager.LayoutParams params = window.getAttributes();
        //和屏幕等宽
        params.width = getResources().getDisplayMetrics().widthPixels;
        window.setAttributes(params);
    }

    @OnClick({R.id.delete_photo, R.id.iv_choose_photo, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_choose_photo:
                // The picker opens only after the media permission is granted; a denial does
                // nothing.
                PermissionHelper.request(this, "获取手机图片，需要获取读取多媒体权限", PermissionUtils.getMediaPermissions(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        PictureSelector.create(CommentDialogFragment.this)
                                .openGallery(SelectMimeType.ofImage())
                                .setImageEngine(PictureEngineFactory.createEngine())
                                .isPageSyncAlbumCount(true)
                                .isGif(false)
                                .setSelectionMode(SelectModeConfig.SINGLE)
                                .isDisplayCamera(true)
                                .setMaxSelectNum(1)
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> list) {
                                        // A cancelled or empty pick leaves any current photo and
                                        // photoPath unchanged.
                                        if (list == null || list.size() <= 0) {
                                            return;
                                        }

                                        LocalMedia media = list.get(0);
                                        // Unsupported types are ignored with no toast and no
                                        // upload.
                                        if (MimeTypeUtils.isUnsupportedType(media.getMimeType())) {
                                            return;
                                        }

                                        // This progress is closed by onPhotoUploaded or
                                        // onUploadFailed, which UploadManager calls back on this
                                        // fragment.
                                        showProgress("处理中");
                                        UploadTask uploadTask = new UploadTask();
                                        uploadTask.setMediaType(2);
                                        uploadTask.setName(media.getPath());
                                        UploadManager.getInstance().upload("dynamic", uploadTask, CommentDialogFragment.this);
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
                break;
            case R.id.tv_send:
                // When DateFormatUtils.isClickAllowed refuses the click, nothing else runs, not
                // even the toasts below.
                if (!DateFormatUtils.isClickAllowed()) {
                    return;
                }
                if (MyApplication.getInstance().needsCertification()) {
                    showToast("人脸认证和实名认证审核通过后，解锁全部功能");
                } else {
                    // Whitespace-only text is rejected here, but the untrimmed text is what goes
                    // to the presenter, so leading and trailing spaces are kept.
                    if (etContent.getText().toString().trim().length() == 0) {
                        showToast("请输入评论内容");
                        return;
                    }
                    String content = etContent.getText().toString();
                    showProgress("发送中");
                    // Song instances send songOrderId and commentId; target instances send
                    // targetId, type, userId and sex. Both pass photoPath, which is null when no
                    // photo is attached.
                    if (isSong) {
                        presenter.grabSongOrder(songOrderId, commentId, 1, content, photoPath);
                    } else {
                        presenter.grabSong(1, targetId, type, content, photoPath, userId, 1, sex);
                    }
                }
                break;
            case R.id.delete_photo:
                // With photoPath cleared the next send carries no photo, and the icons go back to
                // their no-photo state.
                photoPath = null;
                ivPhoto.setImageResource(R.mipmap.club_bg_picture_preload_06);
                ivChoosePhoto.setImageResource(R.mipmap.rc_icon_community_details_picture_s);
                layoutPhoto.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // Set before the arguments are read, using the same maxLength that the counter below
        // halves.
        InputFilter[] filters = {new TextLengthUtils.LengthLimitFilter(maxLength)};
        etContent.setFilters(filters);
        // Without arguments there is no target to reply to, so the dialog closes before any field
        // is read.
        if (getArguments() == null) {
            dismiss();
            return;
        }
        this.targetId = getArguments().getString("targetId");
        this.type = getArguments().getInt("type", 0);
        this.targetName = getArguments().getString("targetName");
        this.userId = getArguments().getString("userId");
        this.sex = getArguments().getInt("sex", 0);
        this.isSong = getArguments().getBoolean("song", false);
        this.songOrderId = getArguments().getLong("songOrderId", 0);
        this.commentId = getArguments().getLong("commentId", 0);
        // Opens the keyboard at once, so the dialog appears ready for typing.
        ClubUtil.showSoftInput(etContent, getActivity());
        etContent.setHint("回复@" + targetName);

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button shows whenever the raw text is non-empty; whitespace-only text
                // still shows it and is caught on click.
                if (TextUtils.isEmpty(etContent.getText().toString())) {
                    tvSend.setVisibility(View.GONE);
                } else {
                    tvSend.setVisibility(View.VISIBLE);
                }

                // The measured length is halved, rounded up and capped at maxLength / 2: a display
                // length of 7 gives (7+1)/2 = 4, shown as 4/50, and 100 gives 50/50.
                tvInputInfo.setText(String.format("%d/%d", Math.min(
                        (TextLengthUtils.getDisplayLength(etContent.getText().toString()) + 1) / 2,
                        maxLength / 2), maxLength / 2));
            }
        });
    }

    @Override
    protected GrabPresenter createPresenter() {
        return new GrabPresenter();
    }
}
