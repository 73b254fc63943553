package com.norviza.clubprogram.base.presenter;

/**
 * The presenter contract the screens rely on: attached to its view when the screen is built and
 * detached when it is destroyed.
 */
public interface IPresenter<V> {

    void attachView(V view);

    void detachView();
}
