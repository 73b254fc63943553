package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoGirlApplyPresenter extends BasePresenter<ApplyView> {
    public void applySinger(String content, String name, String id) {
        addDisposable(apiService.applySinger(content, name, id).subscribeOn(Schedulers.io())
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
                        // A thrown error is reported with a fixed message instead of the exception
                        // text.
                        view.onApplyFailed("申请失败");
                    }
                }));
    }
}
