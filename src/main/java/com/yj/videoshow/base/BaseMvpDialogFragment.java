package com.yj.videoshow.base;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.presenter.Presenters;

/**
 * A live-show dialog with a presenter. createPresenter() is made and attached when the view is
 * created, before setupViews and initView; it is held as presenter, mPresenter and ApiService.
 * initData runs after initView. Every presenter held is detached with the view.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseMvpDialogFragment<P extends IPresenter> extends BaseDialogFragment {

    protected P presenter;
    protected P mPresenter;
    protected P ApiService;

    @Override
    void onViewReady() {
        presenter = createPresenter();
        mPresenter = presenter;
        ApiService = presenter;
        Presenters.attach(presenter, this);
    }

    @Override
    void onViewsSetUp() {
        initData();
    }

    @Override
    public void onDestroyView() {
        Presenters.detach(presenter);
        if (ApiService != presenter) {
            Presenters.detach(ApiService);
        }
        super.onDestroyView();
    }

    protected abstract P createPresenter();

    public void initData() {
    }
}
