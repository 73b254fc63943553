package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.BaseData;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The club presenters' requests: each runs on the io scheduler and answers on the main thread, and
 * only while the screen is still attached. A reply with code 1 goes to success; any other reply
 * gives its message to failure (by default a toast on the screen); with no failure given, success
 * gets every reply. A failed connection is shown by the observer.
 */
public abstract class BaseClubPresenter<V extends BaseView> extends BasePresenter<V> {

    protected <D extends BaseData> void request(Observable<D> source, Consumer<D> success) {
        request(source, success, msg -> mView.showToast(msg));
    }

    protected <D extends BaseData> void request(Observable<D> source, Consumer<D> success, Consumer<String> failure) {
        request(source, success, failure, null);
    }

    /**
     * As above; error also runs when the connection fails, after the observer's toast.
     */
    protected <D extends BaseData> void request(Observable<D> source, Consumer<D> success, Consumer<String> failure, Runnable error) {
        addRxSubscribe(source.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<D>(mView) {
                    @Override
                    public void onNext(D t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        try {
                            if (t.getCode() == 1 || failure == null) {
                                success.accept(t);
                            } else {
                                failure.accept(t.getMsg());
                            }
                        } catch (Exception e) {
                            throw Exceptions.propagate(e);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null && error != null) {
                            error.run();
                        }
                    }
                }));
    }
}
