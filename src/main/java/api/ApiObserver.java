package api;

import com.norviza.clubprogram.base.view.BaseView;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for the app's requests. Presenters override onNext (and sometimes onError) and call
 * super first: a reply or a failure ends the loading dialog the presenter may have shown, and a
 * failure is shown on the view as a toast.
 */
public class ApiObserver<T> extends DisposableObserver<T> {

    private final BaseView baseView;

    public ApiObserver(BaseView view) {
        this.baseView = view;
    }

    @Override
    public void onNext(T t) {
        if (baseView != null) {
            baseView.dismissProgress();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            e.printStackTrace();
        }
        if (baseView != null) {
            baseView.dismissProgress();
            baseView.showToast("网络异常，请重试");
        }
    }

    @Override
    public void onComplete() {
        if (baseView != null) {
            baseView.dismissProgress();
        }
    }
}
