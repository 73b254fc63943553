package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;

import base.BasePresenter;
import net.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Submits an application and reports success or the server's reason.
 */
public class VideoGirlApplyPresenter extends BasePresenter<ApplyView> {
    public void submitApply(String content, String name, String id) {
        addDisposable(apiService.submitApply(content, name, id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onApplySuccess();
                        } else {
                            view.onApplyFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport errors show a fixed text, not the exception message.
                        view.onApplyFailed("申请失败");
                    }
                }));
    }
}
