/*
 * Sends a nickname to the video check submission endpoint and reports the result to an
 * ApplyVideoGirlView. The request is subscribed on the RxJava io scheduler, observed on the
 * Android main thread, and handed to addSubscription.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ApplyPresenter extends BasePresenter<ApplyVideoGirlView> {

    /**
     * Response code 1 counts as success. Any other code passes the server's message to
     * onApplyFailed. A transport error passes a fixed message rather than the exception text, so
     * the view always gets a non-empty string literal on that path.
     */
    public void submitApply(String nickName) {
        addSubscription(apiService.submitVideoCheck(nickName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            view.onApplySuccess();
                        } else {
                            view.onApplyFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onApplyFailed("申请失败");
                    }
                }));
    }
}
