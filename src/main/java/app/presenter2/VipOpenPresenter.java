package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;

import base.BasePresenter;
import observer.ApiObserver;

public class VipOpenPresenter extends BasePresenter<VipOpenView> {
    /**
     * Opens VIP with no arguments. Code 1 reports success; a non-1 code passes the server message,
     * and a network error passes the fixed text "开通失败".
     */
    public void openVip() {
        addDisposable(apiService.openVip()
                .subscribeOn(ae.a_2.b())
                .observeOn(qd.a_2.a())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onOpenSuccess();
                        } else {
                            view.onOpenFailed(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onOpenFailed("开通失败");
                    }
                }));
    }
}
