/*
 * Base for chat fragments that builds a presenter each time the host activity reports creation,
 * then runs the setup hooks. The activity and context are cached at attach, and toasts and an
 * always-cancelable progress dialog go through ScreenFeedback. The presenter is detached and the
 * progress dismissed only in onDestroy, so the presenter lives across view rebuilds until it is
 * replaced.
 */
package com.norviza.clubprogram.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norviza.clubprogram.base.presenter.Presenters;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.base.view.ScreenFeedback;

/**
 * Base of the chat fragments. Subclasses inflate and bind their own views; once the activity is
 * created the presenter is made (createPresenter() or getPresenter()), attached, and initView,
 * setUpView and initData run in that order.
 */
public abstract class EaseFragment<P> extends Fragment implements BaseView {

    protected P presenter;
    protected P mPresenter;
    protected Activity activity;
    protected Activity mActivity;
    protected Context context;
    /**
     * Left for subclasses that hide the soft keyboard; they fetch it themselves.
     */
    protected InputMethodManager inputMethodManager;

    private final ScreenFeedback feedback = new ScreenFeedback();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        // activity and mActivity stay null if the host context is not an Activity.
        if (context instanceof Activity) {
            activity = (Activity) context;
            mActivity = activity;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // onActivityCreated can run again when the view is rebuilt; detaching first clears the old
        // presenter's subscriptions and drops its view before a new presenter replaces it.
        Presenters.detach(presenter);
        P p = createPresenter();
        if (p == null) {
            p = getPresenter();
        }
        presenter = p;
        mPresenter = p;
        // Presenters.attach skips the call when the presenter is not an IPresenter or its declared
        // view type does not match this fragment.
        Presenters.attach(p, this);
        initView();
        setUpView();
        initData();
    }

    @Override
    public void onDestroy() {
        dismissProgress();
        Presenters.detach(presenter);
        super.onDestroy();
    }

    protected P createPresenter() {
        return null;
    }

    protected P getPresenter() {
        return null;
    }

    protected void initView() {
    }

    protected void setUpView() {
    }

    protected void initData() {
    }

    @Override
    public void showToast(String msg) {
        ScreenFeedback.toast(getContext(), msg);
    }

    @Override
    public void showProgress(String msg) {
        feedback.showProgress(getActivity(), msg, true);
    }

    @Override
    public void dismissProgress() {
        feedback.dismissProgress();
    }
}
