package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.CustomGiftSubmitBean;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CustomGiftPresenter extends BasePresenter<GiftSubmitView> {
    public void submitCustomGift(CustomGiftSubmitBean data) {
        addDisposable(apiService.submitGiftCustom(data).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        // When view is null, the response is dropped without any callback.
                        if (view == null) {
                            return;
                        }
                        if (item.getCode() == 1) {
                            view.onGiftSubmitSuccess();
                        } else {
                            view.onGiftSubmitFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error gets a fixed message, so this path always hands
                        // onGiftSubmitFailed some text.
                        view.onGiftSubmitFailed("提交失败");
                    }
                }));
    }
}
