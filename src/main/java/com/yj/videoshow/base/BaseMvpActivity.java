package com.yj.videoshow.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norviza.clubprogram.base.presenter.Presenters;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.base.view.ScreenFeedback;

/**
 * Base of the live-show screens. onCreate sets the layout from getLayoutId(), makes the presenter
 * with createPresenter() (held as presenter and mPresenter) and attaches it, then runs initView,
 * initViews and initData. The presenter is detached when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P> extends AppCompatActivity implements BaseView {

    protected P presenter;
    protected P mPresenter;

    private final ScreenFeedback feedback = new ScreenFeedback();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        presenter = createPresenter();
        mPresenter = presenter;
        Presenters.attach(presenter, this);
        initView();
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        Presenters.detach(presenter);
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    protected P createPresenter() {
        return null;
    }

    public void initView() {
    }

    public void initViews() {
    }

    public void initData() {
    }

    @Override
    public void showToast(String msg) {
        if (!isFinishing()) {
            ScreenFeedback.toast(this, msg);
        }
    }

    @Override
    public void showProgress(String msg) {
        feedback.showProgress(this, msg, true);
    }

    @Override
    public void dismissProgress() {
        feedback.dismissProgress();
    }

    public void showLoading() {
        showProgress("");
    }

    public void hideLoading() {
        dismissProgress();
    }
}
