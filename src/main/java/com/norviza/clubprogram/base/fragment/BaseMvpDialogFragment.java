package com.norviza.clubprogram.base.fragment;

import com.norviza.clubprogram.base.presenter.Presenters;

/**
 * A dialog with a presenter, made by createPresenter() or, if that gives none, getPresenter(),
 * held as presenter and mPresenter. It is attached once the views are bound and detached with the
 * view. Outside touches close the dialog unless isTouchOutsideEnabled() says otherwise.
 */
public abstract class BaseMvpDialogFragment<P> extends BaseDialogFragment {

    protected P presenter;
    protected P mPresenter;

    @Override
    void onViewBound() {
        P p = createPresenter();
        if (p == null) {
            p = getPresenter();
        }
        presenter = p;
        mPresenter = p;
        Presenters.attach(p, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(isTouchOutsideEnabled());
        }
    }

    @Override
    public void onDestroyView() {
        Presenters.detach(presenter);
        super.onDestroyView();
    }

    protected P createPresenter() {
        return null;
    }

    protected P getPresenter() {
        return null;
    }

    public boolean isTouchOutsideEnabled() {
        return true;
    }

    /**
     * Whether this dialog shows the loading dialog; when false, showProgress and showLoading do
     * nothing.
     */
    protected boolean isShowLoading() {
        return true;
    }

    /**
     * Whether the subclass defers its first load until it is shown; the base loads nothing itself.
     */
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void showProgress(String msg) {
        if (isShowLoading()) {
            super.showProgress(msg);
        }
    }

    public void showLoading() {
        showProgress("");
    }

    public void showLoading(String msg) {
        showProgress(msg);
    }

    public void hideLoading() {
        dismissProgress();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            showLoading();
        } else {
            hideLoading();
        }
    }
}
