package app.presenter3;

import app.net.ApiObserver;
import app.presenter.BasePresenter;
import app.rx.WorkerSchedulers;
import app.ui.UiSchedulers;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;

/**
 * Presenter that requests a single blink box result.
 */
public class BlinkBoxPresenter extends BasePresenter<BlinkBoxView> {

    public void loadBlinkBox() {
        addSubscription(apiService.getBlinkBox()
                .subscribeOn(WorkerSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<BlinkBoxResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<BlinkBoxResultBean> result) {
                        super.onNext(result);
                        // Code 1 delivers the result. Any other code reports the server message.
                        if (result.getCode() == 1) {
                            view.showBlinkBoxResult(result.getData());
                        } else {
                            view.showBlinkBoxError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors report a fixed message rather than the exception text.
                        view.showBlinkBoxError("发送失败");
                    }
                }));
    }
}
