package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderCourierBean;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class CourierPresenter extends BasePresenter<CourierView> {
    public void queryCourier(String orderId, String phone) {
        addDisposable(apiService.getOrderCourier(orderId, phone).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<OrderCourierBean>>(view) {
                    @Override
                    public void onNext(BaseData<OrderCourierBean> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.showCourier(item.getData());
                        } else {
                            view.onCourierFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // null marks a thrown error, as opposed to a message that came from the
                        // server.
                        view.onCourierFailed(null);
                    }
                }));
    }
}
