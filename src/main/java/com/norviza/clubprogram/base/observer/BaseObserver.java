package com.norviza.clubprogram.base.observer;

import com.norviza.clubprogram.base.view.BaseView;

import api.ApiObserver;

/**
 * The observer MainPresenter uses; it behaves as ApiObserver.
 */
public class BaseObserver<T> extends ApiObserver<T> {

    public BaseObserver(BaseView view) {
        super(view);
    }
}
