package com.yj.videoshow.base;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.base.view.ScreenFeedback;

/**
 * Base of the live-show dialogs. A subclass without its own onCreateView gets getLayoutId()
 * inflated. Once the view exists, setupViews() and initView() run; releaseResources() runs when
 * the view is destroyed and onDismissed() when the dialog is dismissed.
 */
public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    private final ScreenFeedback feedback = new ScreenFeedback();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady();
        setupViews();
        initView();
        onViewsSetUp();
    }

    /**
     * Runs first in onViewCreated; BaseMvpDialogFragment makes its presenter here.
     */
    void onViewReady() {
    }

    /**
     * Runs last in onViewCreated; BaseMvpDialogFragment runs initData here.
     */
    void onViewsSetUp() {
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        releaseResources();
        super.onDestroyView();
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        onDismissed();
    }

    protected abstract int getLayoutId();

    public void setupViews() {
    }

    public void initView() {
    }

    public void releaseResources() {
    }

    public void onDismissed() {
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
