/*
 * Opens a heart blink box on the server and passes the returned result to a BlinkBoxView. The
 * request runs on the io scheduler and reports on the Android main thread.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BlinkBoxResultBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BlinkBoxPresenter extends BasePresenter<BlinkBoxView> {

    /**
     * Code 1 shows the returned data. Another code shows the server message. A transport error
     * shows a fixed message instead of the exception text. Neither callback checks the view for
     * null.
     */
    public void loadBlinkBox() {
        addSubscription(apiService.openHeartBlinkBox()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<BlinkBoxResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<BlinkBoxResultBean> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            view.showBlinkBoxResult(result.getData());
                        } else {
                            view.showBlinkBoxError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBlinkBoxError("发送失败");
                    }
                }));
    }
}
