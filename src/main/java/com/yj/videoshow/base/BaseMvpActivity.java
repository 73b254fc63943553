package com.yj.videoshow.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norviza.clubprogram.base.presenter.Presenters;
import com.norviza.clubprogram.base.view.BaseView;

import video.ui.LoadingDialog;

/**
 * Base of the live-show screens. onCreate sets the layout from getLayoutId(), makes the presenter
 * with createPresenter() (held as presenter and mPresenter) and attaches it, then runs initView,
 * initViews and initData. The presenter is detached when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P> extends AppCompatActivity implements BaseView {

    protected P presenter;
    protected P mPresenter;

    private LoadingDialog loadingDialog;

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
        if (TextUtils.isEmpty(msg) || isFinishing()) {
            return;
        }
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String msg) {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(this, msg, true);
        } else {
            loadingDialog.setMessage(msg);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showLoading() {
        showProgress("");
    }

    public void hideLoading() {
        dismissProgress();
    }
}
