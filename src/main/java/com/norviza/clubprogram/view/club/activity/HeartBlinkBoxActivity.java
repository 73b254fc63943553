/*
 * Opens a heart blind box with one button, while a back button closes the screen. Tapping open
 * asks the presenter to load the box, and the presenter answers through the BlinkBoxView
 * callbacks. Success shows a fixed toast, and failure shows the message it is given.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;

import app.presenter3.BlinkBoxPresenter;
import app.presenter3.BlinkBoxView;

/**
 * 心动盲盒：打开一次盲盒，由服务端把心动信号送给一位用户。
 */
public class HeartBlinkBoxActivity extends BaseMvpActivity<BlinkBoxPresenter> implements BlinkBoxView {

    public static void start(Fragment fragment) {
        fragment.startActivity(new Intent(fragment.getContext(), HeartBlinkBoxActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_heart_blink_box;
    }

    @Override
    protected BlinkBoxPresenter createPresenter() {
        return new BlinkBoxPresenter();
    }

    @Override
    protected void initView() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Nothing on this screen stops repeat taps while a request is running.
        findViewById(R.id.tv_open).setOnClickListener(v -> presenter.loadBlinkBox());
    }

    @Override
    public void showBlinkBoxResult(BlinkBoxResultBean data) {
        // The result bean is not read, so every success shows the same text.
        showToast("盲盒已送出，等待TA的回应吧");
    }

    @Override
    public void showBlinkBoxError(String s) {
        showToast(s);
    }
}
