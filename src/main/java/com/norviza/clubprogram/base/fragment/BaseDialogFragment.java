package com.norviza.clubprogram.base.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.base.view.ScreenFeedback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's dialogs. Subclasses usually inflate their own view; a subclass that only
 * gives getLayoutId() gets it inflated here. The checked-in ButterKnife bindings are bound in
 * onViewCreated. With useDefaultWindowStyle() the dialog has no title and a transparent window
 * background; subclasses size and place the window in their own onStart.
 */
public abstract class BaseDialogFragment extends DialogFragment implements BaseView {

    protected Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected Context mContext;

    private Unbinder unbinder;
    private final ScreenFeedback feedback = new ScreenFeedback();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
        if (context instanceof Activity) {
            activity = (Activity) context;
            mActivity = activity;
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (useDefaultWindowStyle()) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewBound();
    }

    /**
     * Runs right after the views are bound; BaseMvpDialogFragment creates its presenter here.
     */
    void onViewBound() {
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null && useDefaultWindowStyle()) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    @Override
    public void onDestroyView() {
        dismissProgress();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    protected int getLayoutId() {
        return 0;
    }

    /**
     * Whether the base styles the dialog window (no title, transparent background).
     */
    public boolean useDefaultWindowStyle() {
        return true;
    }

    public void showDialog(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public void show(FragmentManager manager) {
        showDialog(manager);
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
