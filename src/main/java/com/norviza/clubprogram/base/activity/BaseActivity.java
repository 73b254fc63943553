package com.norviza.clubprogram.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.base.view.ScreenFeedback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's screens. onCreate sets the layout given by getLayoutId() (or
 * getLayoutResId()), binds the checked-in ButterKnife bindings, then runs the hooks in this order:
 * setupWindow, initTitle, initTitleBar, initView, initViews, initListener, initListeners,
 * setListeners, initEvent, registerEvents, initData, onClick, loadData, updateViews, refreshViews,
 * onDataReady, onFirstLoad. onResumeData runs on every resume after the first.
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    protected Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected Context mContext;
    /**
     * The state onCreate was given; null on a fresh start.
     */
    protected Bundle savedInstanceState;

    private Unbinder unbinder;
    private final ScreenFeedback feedback = new ScreenFeedback();
    private boolean firstResume = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        activity = this;
        mActivity = this;
        context = this;
        mContext = this;
        initWindow();
        initBeforeView();
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            layoutId = getLayoutResId();
        }
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        onViewBound();
        setupWindow();
        initTitle();
        initTitleBar();
        initView();
        initViews();
        initListener();
        initListeners();
        setListeners();
        initEvent();
        registerEvents();
        initData();
        onClick();
        loadData();
        updateViews();
        refreshViews();
        onDataReady();
        onFirstLoad();
    }

    /**
     * Runs after the layout is bound and before the init hooks; BaseMvpActivity creates its
     * presenter here.
     */
    void onViewBound() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            onResumeData();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    protected int getLayoutId() {
        return 0;
    }

    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Runs before the layout is set.
     */
    protected void initWindow() {
    }

    /**
     * Runs before the layout is set, after initWindow.
     */
    protected void initBeforeView() {
    }

    protected void setupWindow() {
    }

    protected void initTitle() {
    }

    protected void initTitleBar() {
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void setListeners() {
    }

    protected void initEvent() {
    }

    protected void registerEvents() {
    }

    protected void onClick() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void updateViews() {
    }

    protected void refreshViews() {
    }

    protected void onDataReady() {
    }

    protected void onFirstLoad() {
    }

    protected void onResumeData() {
    }

    protected void onReload() {
    }

    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean isSupportSwipeBack() {
        return false;
    }

    public boolean isLoadingCancelable() {
        return true;
    }

    @Override
    public void showToast(String msg) {
        if (!isFinishing()) {
            ScreenFeedback.toast(this, msg);
        }
    }

    @Override
    public void showProgress(String msg) {
        feedback.showProgress(this, msg, isLoadingCancelable());
    }

    @Override
    public void dismissProgress() {
        feedback.dismissProgress();
    }

    public void showLoading(String msg) {
        showProgress(msg);
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void hideProgress() {
        dismissProgress();
    }

    public void showError(String msg) {
        showToast(msg);
    }
}
