/*
 * Displays one image from a chat message while blocking screenshots. For a received message it
 * loads the image with Glide into a custom target. Once the drawable is ready, it posts a
 * TypePhotoHandleEvent carrying the message, shows the image, starts the progress ring and runs a
 * once-per-second countdown that updates tvCount and closes the screen when time reaches zero. For
 * a sent message the countdown overlay is hidden and the image is shown with no timer.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hyphenate.chat.EMMessage;
import com.lcw.library.imagepicker.view.PinchImageView;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.event.TypePhotoHandleEvent;
import app.util.ImageLoader;
import app.util.TitleBarController;
import com.norviza.clubprogram.widget.CircularProgressView;

import org.greenrobot.eventbus.EventBus;

/**
 * 阅后即焚
 */
public class BurnPhotoActivity extends BaseActivity {

    @BindView(R.id.imageView)
    PinchImageView imageView;
    @BindView(R.id.layout_count)
    FrameLayout layoutCount;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.progress)
    CircularProgressView progress;

    /**
     * Bound to the looper of the thread that creates the activity; it runs both the countdown
     * ticks and the text updates.
     */
    private Handler handler = new Handler();
    private EMMessage message;
    /**
     * Seconds left. It is decremented once per tick, and the screen closes when it reaches 0.
     */
    private int time = 10;
    private String url;

    public static void enterBurnPhotoActivity(Activity activity, EMMessage message, String url) {
        Intent intent = new Intent(activity, BurnPhotoActivity.class);
        // The message is passed as a Parcelable extra and read back with getParcelable in
        // initData.
        intent.putExtra("message", message);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_burn_photo;
    }

    @Override
    protected void initView() {
        // FLAG_SECURE blocks screenshots and hides the window's content in the recent-apps
        // preview.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        new TitleBarController(this).setTitle("");
    }

    @Override
    protected void initData() {
        // Without the intent extras there is no message or url, so the screen stays blank and no
        // countdown starts.
        if (getIntent() == null) {
            return;
        }
        if (getIntent().getExtras() == null) {
            return;
        }
        message = getIntent().getExtras().getParcelable("message");
        url = getIntent().getExtras().getString("url");
        // Only a received message gets the countdown overlay and the timer.
        if (message.direct() == EMMessage.Direct.RECEIVE) {
            layoutCount.setVisibility(View.VISIBLE);
            Glide.with(this)
                    .load(url)
                    .into(new ImageViewTarget<Drawable>(imageView) {

                        @Override
                        public void onLoadStarted(@Nullable Drawable placeholder) {
                            super.onLoadStarted(placeholder);
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                        }

                        // Left empty so the base target does not set the drawable itself;
                        // onResourceReady sets it explicitly instead.
                        @Override
                        protected void setResource(@Nullable Drawable resource) {

                        }

                        @Override
                        public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                            super.onResourceReady(drawable, transition);
                            //这里表示图片已经出现了，可以开始读秒
                            EventBus.getDefault().post(new TypePhotoHandleEvent(message));

                            imageView.setImageDrawable(drawable);

                            handler.postDelayed(runnable, 1000);

                            // The 10000 matches the countdown length: time starts at 10 and each
                            // tick is 1000 ms apart.
                            progress.setProgress(100, 10000);
                        }
                    });
        } else {
            layoutCount.setVisibility(View.GONE);
            ImageLoader.showBigImage(imageView, url);
        }
    }

    @Override
    protected void onClick() {

    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // tvCount is null once the view bindings are cleared, and in that case the screen is
            // closed instead of updating the text.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tvCount == null) {
                        finish();
                        handler.removeCallbacksAndMessages(null);
                    } else {
                        tvCount.setText(String.valueOf(time));
                    }
                }
            });
            // The text update runs after this tick returns, so it reads the already decremented
            // value: the first tick shows 9 and the last shown value is 1. On the tenth tick time
            // reaches 0, and removeCallbacksAndMessages drops both the pending text update and the
            // next tick.
            handler.postDelayed(this, 1000);
            time--;
            if (time == 0) {
                finish();
                handler.removeCallbacksAndMessages(null);
            }
        }
    };
}
