/*
 * Gives fragments one build sequence: pick and inflate a layout, bind views, let onViewBound
 * prepare collaborators, then run the subclass hooks in order. The host activity and context are
 * cached at attach under two names each. Toasts and the progress dialog go through ScreenFeedback,
 * and both the dialog and the bindings are released when the view is destroyed.
 */
package com.norviza.clubprogram.base.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.base.view.ScreenFeedback;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments. onCreateView inflates getLayoutId() (or getLayoutResId()) and binds
 * the checked-in ButterKnife bindings; onViewCreated then runs initView, initViews, initListener,
 * initListeners, initData, loadData and loadPresenterData. lazyLoad and onLazyLoad run once, the
 * first time the fragment is resumed.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    protected Activity activity;
    protected Activity mActivity;
    protected Context context;
    protected Context mContext;
    /**
     * Holds the inflated layout, then is reset to the view handed to onViewCreated; it stays null
     * if no view was created.
     */
    protected View rootView;

    private Unbinder unbinder;
    private final ScreenFeedback feedback = new ScreenFeedback();
    /**
     * Kept per instance and never reset, so a view rebuilt from the back stack reruns the
     * onViewCreated hooks but not the lazy load.
     */
    private boolean lazyLoaded;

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

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId();
        // getLayoutId wins when it is non-zero; if both are zero, Fragment's default view is used.
        if (layoutId == 0) {
            layoutId = getLayoutResId();
        }
        if (layoutId == 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        // The bindings must exist before onViewBound and the hooks touch views; the Unbinder is
        // kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        onViewBound();
        initView();
        initViews();
        initListener();
        initListeners();
        initData();
        loadData();
        loadPresenterData();
        // refreshOrderPage runs last, after the presenter data has been requested.
        refreshOrderPage();
    }

    /**
     * Runs after the views are bound and before the init hooks; BaseMvpFragment creates its
     * presenter here.
     */
    void onViewBound() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume loads; later resumes, such as coming back from another screen, do
        // nothing here.
        if (!lazyLoaded) {
            lazyLoaded = true;
            lazyLoad();
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Closes any open progress dialog, then releases the bindings; unbinder is cleared so that
        // a second call does nothing.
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

    protected int getLayoutResId() {
        return 0;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void loadPresenterData() {
    }

    protected void refreshOrderPage() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    /**
     * Asks the fragment to load its data again after a failure.
     */
    protected void onRetry() {
        // Reruns only loadData, not initData or loadPresenterData.
        loadData();
    }

    @Override
    public void showToast(String msg) {
        ScreenFeedback.toast(getContext(), msg);
    }

    @Override
    public void showProgress(String msg) {
        // Always cancelable, unlike BaseActivity, which asks isLoadingCancelable.
        feedback.showProgress(getActivity(), msg, true);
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

    public void showError(String msg) {
        showToast(msg);
    }
}
