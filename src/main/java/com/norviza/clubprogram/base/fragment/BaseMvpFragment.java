package com.norviza.clubprogram.base.fragment;

import com.norviza.clubprogram.base.presenter.Presenters;

/**
 * A fragment with a presenter, made by createPresenter() or, if that gives none, getPresenter().
 * It is held as presenter and mPresenter, attached once the views are bound (before initView) and
 * detached with the view.
 */
public abstract class BaseMvpFragment<P> extends BaseFragment {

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

    protected P createPresenter() {
        return null;
    }

    protected P getPresenter() {
        return null;
    }

    @Override
    public void onDestroyView() {
        Presenters.detach(presenter);
        super.onDestroyView();
    }
}
