package com.yj.videoshow.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norviza.clubprogram.base.presenter.Presenters;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.base.view.ScreenFeedback;

/**
 * Base of the live-show fragments. A subclass without its own onCreateView gets getLayoutId()
 * inflated and initChat() run. The presenter (createPresenter(), held as presenter and mPresenter)
 * is made and attached in onViewCreated and detached with the view. onFragmentHidden runs when
 * the fragment is hidden.
 */
public abstract class BaseMvpFragment<P> extends Fragment implements BaseView {

    protected P presenter;
    protected P mPresenter;

    private final ScreenFeedback feedback = new ScreenFeedback();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initChat();
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = createPresenter();
        mPresenter = presenter;
        Presenters.attach(presenter, this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onFragmentHidden();
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        Presenters.detach(presenter);
        super.onDestroyView();
    }

    protected abstract int getLayoutId();

    protected P createPresenter() {
        return null;
    }

    /**
     * Sets up the chat views; runs when the view is created.
     */
    public void initChat() {
    }

    public void onFragmentHidden() {
    }

    /**
     * Asks the fragment to load again after a failure.
     */
    public void onRetry() {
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

    public void showLoading() {
        showProgress("");
    }

    public void hideLoading() {
        dismissProgress();
    }
}
