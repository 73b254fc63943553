package com.norviza.clubprogram.base.activity;

import com.norviza.clubprogram.base.presenter.Presenters;

/**
 * A screen with a presenter. The presenter comes from createPresenter() or, if that gives none,
 * getPresenter(); it is held as presenter and mPresenter, attached to this screen once the layout
 * is bound (before initView) and detached when the screen is destroyed.
 */
public abstract class BaseMvpActivity<P> extends BaseActivity {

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
    protected void onDestroy() {
        Presenters.detach(presenter);
        super.onDestroy();
    }
}
