/*
 * Shows a paid red-packet photo from a chat message, either in full or behind a mosaic cover with
 * an unlock button. initData decides from the message direction, its isDeal attribute and whether
 * the photo has a url, then either shows the image at once or asks the presenter for details.
 * onDetail and onUnlockSuccess are the presenter callbacks that cover or reveal the photo, and
 * onFail handles a refused unlock. The isClick flag blocks repeated unlock requests until a
 * callback arrives, isUnlocked stops a late mosaic from replacing a revealed photo, and bitmap
 * holds the mosaic so it can be recycled.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.lcw.library.imagepicker.view.PinchImageView;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.domain.EaseRedpacketPhoto;
import com.norviza.clubprogram.entiy.club.RedpacketPhotoData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.event.TypePhotoHandleEvent;
import com.norviza.clubprogram.presenter.club.UnlockRedpacketPhotoContract;
import com.norviza.clubprogram.presenter.club.UnlockRedpacketPhotoPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.fun.dialog.HoldPartyBalanceNotEnoughDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class RedpacketPhotoActivity extends BaseMvpActivity<UnlockRedpacketPhotoPresenter> implements UnlockRedpacketPhotoContract.View{

    @BindView(R.id.imageView)
    PinchImageView imageView;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.layout_unlock)
    LinearLayout layoutUnlock;
    @BindView(R.id.layout_cover)
    FrameLayout layoutCover;

    private EMMessage message;
    private EaseRedpacketPhoto easeRedpacketPhoto;
    /**
     * Set when an unlock request is sent and cleared by onUnlockSuccess or onFail, so taps in
     * between send nothing.
     */
    private boolean isClick;
    /**
     * Once true, a Glide load that finishes after unlocking leaves the full image in place instead
     * of drawing the mosaic over it.
     */
    private boolean isUnlocked;
    /**
     * Mosaic built in onDetail; it is recycled when a url photo is unlocked and in onDestroy.
     */
    private Bitmap bitmap;

    /**
     * Puts in the two extras initData reads back: the message under "message" as a Parcelable and
     * the photo under "easeRedpacketPhoto" as a Serializable.
     */
    public static void enterRedpacketPhotoActivity(Activity activity, EMMessage message, EaseRedpacketPhoto easeRedpacketPhoto){
        Intent intent = new Intent(activity, RedpacketPhotoActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("easeRedpacketPhoto", easeRedpacketPhoto);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // photo is on screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        new TitleBarController(this).setTitle("");

        // Opened without extras, the screen stays blank: message and easeRedpacketPhoto remain
        // null and no request is made.
        if (getIntent().getExtras() == null){
            return;
        }

        message = getIntent().getExtras().getParcelable("message");
        easeRedpacketPhoto = (EaseRedpacketPhoto) getIntent().getExtras().getSerializable("easeRedpacketPhoto");
        String url = easeRedpacketPhoto.getUrl();
        boolean isDeal = false;
        // A photo with a url is always revealed to its sender; a receiver sees it only if the
        // message is marked isDeal, otherwise the lock state is fetched through the presenter.
        if (url != null){
            if (message.direct() == EMMessage.Direct.RECEIVE) {
                //收到的消息
                try {
                    isDeal = message.getBooleanAttribute("isDeal");
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }else {
                //发送的消息
                isDeal = true;
            }
            if (isDeal) {
                ImageLoader.showBigImage(imageView, easeRedpacketPhoto.getUrl());
                layoutCover.setVisibility(View.GONE);
                layoutUnlock.setVisibility(View.GONE);
            }else {
                mPresenter.getRedpacketPhotoDetail(easeRedpacketPhoto.getRpId());
            }
        }else {
            // Without a url the isDeal attribute decides for both directions, so a sent message
            // without it also goes to the detail request.
            try {
                isDeal = message.getBooleanAttribute("isDeal");
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
            if (isDeal){
                ImageLoader.showBigImage(imageView, easeRedpacketPhoto.getMosaicPhotoUrl());
                layoutCover.setVisibility(View.GONE);
                layoutUnlock.setVisibility(View.GONE);
            }else {
                mPresenter.getRedpacketPhotoDetail(easeRedpacketPhoto.getRpId());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // bitmap is only set by the mosaic path in onDetail, so a screen that never drew a mosaic
        // skips this.
        if (bitmap != null){
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_redpacket_photo;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected UnlockRedpacketPhotoPresenter getPresenter() {
        return new UnlockRedpacketPhotoPresenter();
    }

    @Override
    public void onUnlockSuccess(RedpacketPhotoData data) {
        // Clearing isClick re-enables the unlock button; setting isUnlocked stops a mosaic that is
        // still loading from being drawn.
        isClick = false;
        isUnlocked = true;
        String diamond = easeRedpacketPhoto.getDiamond();
        UserData allUserData = MyApplication.getInstance().getAllUserData();
        // The cached balance is replaced by what CommonUtil.getTotalDiamondSubtract returns for
        // the current asset diamonds and this photo's price, then saved.
        String totalDiamond = CommonUtil.getTotalDiamondSubtract(allUserData.getUserInfo().getAssetDiamond(), diamond);
        allUserData.getUserInfo().setAssetDiamond(totalDiamond);
        MyApplication.getInstance().saveUserData(allUserData);

        if (easeRedpacketPhoto.getUrl() != null){
            EventBus.getDefault().post(new TypePhotoHandleEvent(message));

            layoutCover.setVisibility(View.GONE);
            layoutUnlock.setVisibility(View.GONE);

            ImageLoader.showBigImage(imageView, easeRedpacketPhoto.getUrl());
            if (bitmap != null){
                bitmap.recycle();
                bitmap = null;
                System.gc();
            }
        }else {
            // Without a url, the returned photo URL is stored as mosaicPhotoUrl and the whole
            // object is written back as JSON into message_content, so the message posted with
            // TypePhotoHandleEvent carries the revealed address.
            easeRedpacketPhoto.setMosaicPhotoUrl(data.getPhotoUrl());
            message.setAttribute("message_content", new Gson().toJson(easeRedpacketPhoto));

            EventBus.getDefault().post(new TypePhotoHandleEvent(message));
            layoutCover.setVisibility(View.GONE);
            layoutUnlock.setVisibility(View.GONE);
            ImageLoader.showBigImage(imageView, data.getPhotoUrl());
        }
    }

    @Override
    public void onFail(String msg) {
        // Resetting isClick lets the user try again after any failure.
        isClick = false;
        // The top-up dialog appears only when getSex() is 1 and the message contains the
        // insufficient-balance text; it is given the photo's price, or "100" if that is null, and
        // its recharge action opens RechargeDialogFragment. Every other failure becomes a toast.
        if (MyApplication.getInstance().getUserData().getSex() == 1) {
            if (msg.contains("余额不足")){
                HoldPartyBalanceNotEnoughDialogFragment fragment = HoldPartyBalanceNotEnoughDialogFragment.newInstance(easeRedpacketPhoto.getDiamond() != null? easeRedpacketPhoto.getDiamond(): "100");
                fragment.setBalanceNotEnoughListener(new HoldPartyBalanceNotEnoughDialogFragment.IBalanceNotEnoughListener() {
                    @Override
                    public void onRechargeBalanceNotEnough() {
                        new RechargeDialogFragment().show(getSupportFragmentManager(), "RechargeDialogFragment");
                    }
                });
                fragment.show(getSupportFragmentManager(), "HoldPartyBalanceNotEnoughDialogFragment");
            }else {
                showToast(msg);
            }
        }else {
            showToast(msg);
        }
    }

    @Override
    public void onDetail(RedpacketPhotoData data) {
        // An isLock of 1 is treated as unlocked: the full image replaces the cover and
        // TypePhotoHandleEvent is posted.
        if (easeRedpacketPhoto.getUrl() != null) {
            if (data.getIsLock() == 1) {
                ImageLoader.showBigImage(imageView, easeRedpacketPhoto.getUrl());
                //移除锁图
                layoutCover.setVisibility(View.GONE);
                layoutUnlock.setVisibility(View.GONE);

                EventBus.getDefault().post(new TypePhotoHandleEvent(message));
            }else {

                // Still locked: the url image is fetched as a bitmap and only drawn after
                // getMosaicsBitmaps has pixelated it, so this path never puts the unblurred
                // picture on screen.
                Glide.with(this)
                        .asBitmap()
                        .load(easeRedpacketPhoto.getUrl())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                // Skips the mosaic if onUnlockSuccess ran before this load
                                // finished.
                                if (isUnlocked) {
                                    return;
                                }
                                // This local shadows the field, so the result is also stored in
                                // the field explicitly for onDestroy and onUnlockSuccess to
                                // recycle.
                                Bitmap bitmap = null;
                                try {
                                    bitmap = getMosaicsBitmaps(resource, 0.02);
                                    RedpacketPhotoActivity.this.bitmap = bitmap;
                                    imageView.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onLoadCleared(Drawable placeholder) {

                            }
                        });

                layoutCover.setVisibility(View.VISIBLE);
                layoutUnlock.setVisibility(View.VISIBLE);

                String diamond = easeRedpacketPhoto.getDiamond();
                tvDiamond.setText(diamond != null? diamond: "0");

                layoutUnlock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignores taps while a request is pending; only onUnlockSuccess or onFail
                        // clear the flag.
                        if (isClick){
                            return;
                        }
                        isClick = true;
                        mPresenter.unlockRedpacketPhoto(easeRedpacketPhoto.getRpId());
                    }
                });
            }
        }else {
            // Without a url the returned photoUrl is shown in every case; isLock and the message
            // direction only decide whether the cover hides it.
            ImageLoader.showBigImage(imageView, data.getPhotoUrl());

            if (data.getIsLock() == 1){
                //移除锁图
                layoutCover.setVisibility(View.GONE);
                layoutUnlock.setVisibility(View.GONE);
                // Keeps the returned URL in the message content, as onUnlockSuccess does, before
                // notifying listeners.
                easeRedpacketPhoto.setMosaicPhotoUrl(data.getPhotoUrl());
                message.setAttribute("message_content", new Gson().toJson(easeRedpacketPhoto));

                EventBus.getDefault().post(new TypePhotoHandleEvent(message));
            }else {
                // The sender sees its own photo uncovered even while it is locked; a receiver gets
                // the cover, the price and the unlock button.
                if (message.direct() == EMMessage.Direct.SEND) {
                    layoutCover.setVisibility(View.GONE);
                    layoutUnlock.setVisibility(View.GONE);
                }else {
                    layoutCover.setVisibility(View.VISIBLE);
                    layoutUnlock.setVisibility(View.VISIBLE);

                    String diamond = easeRedpacketPhoto.getDiamond();
                    tvDiamond.setText(diamond != null ? diamond : "0");

                    layoutUnlock.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isClick) {
                                return;
                            }
                            isClick = true;
                            mPresenter.unlockRedpacketPhoto(easeRedpacketPhoto.getRpId());
                        }
                    });
                }
            }
        }
    }

    /**
     * Builds a pixelated copy of bmp. pix starts as width * rang and then becomes width / pix, the
     * side of each square block: with rang 0.02, width 500 gives 10 then 50, so 10 blocks across,
     * and width 530 gives 10 then 53. Below 50 pixels wide the product truncates to 0 and pix
     * becomes the full width.
     */
    public Bitmap getMosaicsBitmaps(Bitmap bmp, double rang) {

        // 获取图片的宽高
        int width = bmp.getWidth();
        int height = bmp.getHeight();

        // 得到图片的像素数组
        int[] inPixels = new int[width * height];
        bmp.getPixels(inPixels, 0, width, 0, 0, width, height);

        // 马赛克块的边长
        int pix = (int) (width * rang);
        if (pix == 0) {
            pix = width;
        } else {
            pix = width / pix;
        }

        // 每个块都用其左上角的像素填充
        for (int i = 0; i < height; i += pix) {
            for (int j = 0; j < width; j += pix) {
                int p = i * width + j;
                for (int m = 0; m < pix; m++) {
                    for (int n = 0; n < pix; n++) {
                        // The first check stops a block at the right edge from wrapping into the
                        // next row; the second stops the last row of blocks from writing past the
                        // array.
                        if (n + j < width && (m + i) * width + n + j < inPixels.length ) {
                            inPixels[(m + i) * width + n + j] = inPixels[p];
                        }
                    }
                }
            }
        }

        // The result is a new bitmap; bmp keeps its pixels, since getPixels filled a separate
        // array.
        return Bitmap.createBitmap(inPixels, width, height,
                Bitmap.Config.ARGB_8888);
    }
}
