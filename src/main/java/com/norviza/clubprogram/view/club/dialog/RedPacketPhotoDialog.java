/*
 * Lets the user set a diamond amount on a photo and send it as a red-packet photo message. The
 * photo is decoded at half size for a preview. On confirm, that preview is pixelated, saved and
 * uploaded, and then the original file is uploaded. Only after both uploads succeed does the
 * presenter receive the two object keys through one of two send calls. The presenter answers
 * through onRedpacketPhoto, which closes the dialog and hands an EaseRedpacketPhoto to the host
 * callback, or through onFail. Both uploads use the single AliOssUtil instance, whose one listener
 * is swapped between stages and cleared in onDestroy.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.easemob.domain.EaseRedpacketPhoto;
import com.norviza.clubprogram.entiy.club.RedpacketPhotoData;
import com.norviza.clubprogram.presenter.club.RedpacketPhotoContract;
import com.norviza.clubprogram.presenter.club.RedpacketPhotoPresenter;
import com.norviza.clubprogram.utils.AliOssUtil;
import app.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Objects;

/**
 * @describe 发送红包照片  弹出dialog
 */
public class RedPacketPhotoDialog extends BaseMvpDialogFragment<RedpacketPhotoPresenter> implements View.OnClickListener, RedpacketPhotoContract.View {

    @BindView(R.id.et_diamond)
    EditText etDiamond;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    private String path;
    /**
     * Half-size decode of the file at path; it is used for the preview and as the source of the
     * pixelated copy, and is recycled in onDestroy.
     */
    private Bitmap bitmap;
    private RedpacketPhotoCallback redpacketPhotoCallback;
    /**
     * Pixelated copy that is uploaded first; it is recycled once its upload succeeds, or in
     * onDestroy.
     */
    private Bitmap mosaicsBitmap;
    /**
     * Read from the arguments; the value 1 selects sendRedpacketPhoto over talkRelation in
     * uploadImage.
     */
    private int relation;
    private String targetUserId;

    public interface RedpacketPhotoCallback {
        void onRedpacketPhotoCallback(EaseRedpacketPhoto easeRedpacketPhoto);
    }

    public void setSendRedpacketCallback(RedpacketPhotoCallback redpacketPhotoCallback) {
        this.redpacketPhotoCallback = redpacketPhotoCallback;
    }

    @Override
    public void onRedpacketPhoto(RedpacketPhotoData redpacketPhotoData) {
        // Presenter success path: it closes progress and the dialog, then builds the message from
        // the server photo URL, the red-packet id and the mosaic URL, plus the diamond text still
        // in the field. setSendRedpacketCallback must have been called before this runs.
        dismissProgress();
        dismiss();
        EaseRedpacketPhoto easeRedpacketPhoto = new EaseRedpacketPhoto(redpacketPhotoData.getPhotoUrl(), redpacketPhotoData.getRpId(), etDiamond.getText().toString(), redpacketPhotoData.getMosaicPhotoUrl());
        redpacketPhotoCallback.onRedpacketPhotoCallback(easeRedpacketPhoto);
    }

    @Override
    public void onFail(String msg) {
        // Posts to the UI thread so the progress and toast calls happen there, whichever thread
        // reports the failure.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                showToast(msg);
            }
        });
    }

    /**
     * Values go into the fragment arguments so they survive recreation; onViewCreated reads them
     * back under the same keys.
     */
    public static RedPacketPhotoDialog newInstance(String targetUserId, String path, int relation) {

        Bundle args = new Bundle();

        RedPacketPhotoDialog fragment = new RedPacketPhotoDialog();
        args.putString("targetUserId", targetUserId);
        args.putString("path", path);
        args.putInt("relation", relation);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_red_packet_photo, container, false);
    }

    @Override
    protected RedpacketPhotoPresenter getPresenter() {
        return new RedpacketPhotoPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        targetUserId = getArguments().getString("targetUserId");
        path = getArguments().getString("path");
        relation = getArguments().getInt("relation", 0);
        // Without a path there is nothing to preview or upload, so the dialog closes at once.
        if (path == null) {
            dismiss();
            return;
        }
        File file = new File(path);
        // If the file is missing, bitmap stays null and the preview stays empty.
        if (file.exists()) {
            // For example, a 4000x3000 photo decodes as 2000x1500, a quarter of the pixels, which
            // also makes the mosaic pass cheaper.
            BitmapFactory.Options options = new BitmapFactory.Options();
            //图片长宽各缩小为原来的1/2
            options.inSampleSize = 2;
            FileInputStream fileInputStream = null;
            try {
                fileInputStream = new FileInputStream(path);
                bitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
                ivPhoto.setImageBitmap(bitmap);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    @OnClick(R.id.tv_confirm)
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_confirm) {
            // Empty or whitespace-only text is rejected first; after that, the parsed value must
            // be at least 1, so "0" is refused.
            if (etDiamond.getText().toString().trim().length() < 1) {
                showToast("请输入钻石个数");
                return;
            } else if (Long.parseLong(etDiamond.getText().toString()) < 1) {
                showToast("钻石必须大于1");
                return;
            }
            try {
                // A factor of 0.02 gives blocks of about one fiftieth of the width; for example, a
                // 2500 px-wide decode gets 50 px blocks.
                mosaicsBitmap  = getMosaicsBitmaps(bitmap, 0.02);
                // The pixelated copy is written to a file because the uploader takes a path.
                String savePath = FileUtils.saveCameraBitmap(getActivity(), mosaicsBitmap, "mosaics_image.jpg", 50);
                showProgress("处理中");
                AliOssUtil aliOssUtil = AliOssUtil.getInstance();
                // First upload stage, for the pixelated file. Its success key is passed to
                // uploadImage, which then uploads the original.
                aliOssUtil.formUpload("pm/images", savePath, false);
                aliOssUtil.setUploadSuccessfulListener(new AliOssUtil.UploadSuccessful() {
                    @Override
                    public void onUploadSuccessful(String objectKey) {

                        // uploadImage replaces this listener on the shared uploader before
                        // starting the second upload, so this listener handles only the first
                        // stage.
                        uploadImage(objectKey);
                        // The pixelated bitmap is no longer needed once its upload has succeeded.
                        mosaicsBitmap.recycle();
                        mosaicsBitmap = null;
                    }

                    @Override
                    public void onUploadFail(String fail) {
                        mActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgress();
                                showToast("请重试");
                            }
                        });
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Any exception while pixelating, saving or starting the upload ends in a retry
                // toast.
                showToast("请重试");
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull turns a missing dialog into an immediate NullPointerException. The window
        // is then centred, given the fixed width dimen_235, a transparent background so the
        // layout's own shape shows, and a fade animation.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = (int) (getResources().getDimension(R.dimen.dimen_235));
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroy() {
        // Clears the shared uploader's listener first, so a late upload result does not call into
        // this destroyed dialog.
        AliOssUtil.getInstance().setUploadSuccessfulListener(null);
        // Each bitmap is recycled only if it is still alive, because either may already be null or
        // recycled.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        if (mosaicsBitmap != null && !mosaicsBitmap.isRecycled()) {
            mosaicsBitmap.recycle();
            mosaicsBitmap = null;
            System.gc();
        }
        super.onDestroy();
    }


    /**
     * 获取bitmap对象
     *
     * @param bitmap           原图
     * @param mosaicsGranuleSize 百分比，按原来图片的百分比设置码格子的大小
     * @return 马赛克图片
     */
    public Bitmap getMosaicsBitmaps(Bitmap bitmap, double mosaicsGranuleSize) {
        // Pixelates the image by splitting it into square blocks and painting each block with the
        // colour of its top-left pixel. All the work happens in a single pixel array read from the
        // bitmap.
        int bitmapW = bitmap.getWidth();
        int bitmapH = bitmap.getHeight();

        // 原图的像素点，马赛克处理后仍保存在此数组中
        int[] mArrayColor = new int[bitmapH * bitmapW];
        bitmap.getPixels(mArrayColor, 0, bitmapW, 0, 0, bitmapW, bitmapH);

        // 马赛克格子的边长(px)
        int mosaicsCount = (int) (bitmapW * mosaicsGranuleSize);
        int mosaicsGranule;
        // A width of 1000 gives mosaicsCount 20 and blocks of 1000/20 = 50 px. A width of 40 gives
        // a count of 0, so the block size becomes the full width of 40 and each 40-row band takes
        // one colour.
        if (mosaicsCount == 0) {
            mosaicsGranule = bitmapW;
        } else {
            mosaicsGranule = bitmapW / mosaicsCount;
        }

        // Blocks advance by the block size, so the last row and column of blocks may be partial.
        // For example, a width of 1030 gives count 20, block size 51 and a final block 10 px wide,
        // which the bounds test below clips.
        for (int h = 0; h < bitmapH; h += mosaicsGranule) {
            for (int w = 0; w < bitmapW; w += mosaicsGranule) {
                // 每个格子都取左上方第一个点的色值
                int indexRGB = h * bitmapW + w;
                for (int m = 0; m < mosaicsGranule; m++) {
                    for (int n = 0; n < mosaicsGranule; n++) {
                        // 格子超出图片右边或底边的部分不处理
                        if (h + m < bitmapH && w + n < bitmapW) {
                            mArrayColor[(h + m) * bitmapW + (w + n)] = mArrayColor[indexRGB];
                        }
                    }
                }
            }
        }
        // RGB_565 stores 16 bits per pixel with no alpha channel, half the memory of ARGB_8888.
        return Bitmap.createBitmap(mArrayColor, bitmapW, bitmapH, Bitmap.Config.RGB_565);
    }

    /**
     * Second upload stage. It installs a new listener on the shared uploader and then uploads the
     * original file at path. The parameter holds the pixelated image's object key from the first
     * stage. On success, the message content wraps the new key; for example, key "abc" gives
     * "redpacket[abc]".
     */
    public void uploadImage(String mosaicsPhotoUrl) {

        AliOssUtil aliOssUtil = AliOssUtil.getInstance();
        aliOssUtil.setUploadSuccessfulListener(new AliOssUtil.UploadSuccessful() {
            @Override
            public void onUploadSuccessful(String objectKey) {
                String content = "redpacket[" + objectKey + "]";
                // A relation value of 1, or a current user whose sex value is 2, sends directly;
                // every other case goes through talkRelation with the same five arguments.
                if (relation == 1 || MyApplication.getInstance().getUserData().getSex() == 2) {
                    mPresenter.sendRedpacketPhoto(targetUserId, etDiamond.getText().toString(), objectKey, content, mosaicsPhotoUrl);
                } else {
                    mPresenter.talkRelation(targetUserId, etDiamond.getText().toString(), objectKey, content, mosaicsPhotoUrl);
                }


            }

            @Override
            public void onUploadFail(String ms) {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgress();
                        showToast("请重试");
                    }
                });
            }
        });
        // The listener is set before this upload starts, so this upload's result reaches the
        // listener above.
        aliOssUtil.formUpload("pm/images", path, false);
    }
}
