package com.norviza.clubprogram.base.presenter;

import com.norviza.clubprogram.model.DataModel;
import com.norviza.clubprogram.model.https.NetworkHelperImpl;
import com.norviza.clubprogram.model.https.RetrofitFactory;

import api.ClubApiService;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter. The attached view is held under both names, view and mView; requests
 * go through apiService (or mModel for MainPresenter), and every subscription is collected so that
 * detaching the view disposes it.
 */
public class BasePresenter<V> implements IPresenter<V> {

    protected V view;
    protected V mView;
    protected ClubApiService apiService;
    protected DataModel mModel;

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter() {
        apiService = RetrofitFactory.getRetrofit().create(ClubApiService.class);
        mModel = new DataModel(new NetworkHelperImpl(RetrofitFactory.createRequest()));
        initServices();
        initRepositories();
    }

    /**
     * Presenters that talk to other services build them here; runs in the constructor.
     */
    protected void initServices() {
    }

    /**
     * Presenters that use repositories build them here; runs in the constructor.
     */
    protected void initRepositories() {
    }

    @Override
    public void attachView(V view) {
        this.view = view;
        this.mView = view;
    }

    @Override
    public void detachView() {
        compositeDisposable.clear();
        this.view = null;
        this.mView = null;
    }

    protected void addDisposable(Disposable disposable) {
        if (disposable != null) {
            compositeDisposable.add(disposable);
        }
    }

    protected void addSubscription(Disposable disposable) {
        addDisposable(disposable);
    }

    protected void addRxSubscribe(Disposable disposable) {
        addDisposable(disposable);
    }
}
