package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderAddressPresenter extends BasePresenter<OrderAddressView> {
    public void loadOrderAddresses() {
        addDisposable(apiService.getUserAddressList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<OrderAddressBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<OrderAddressBean>> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onAddressesLoaded(item.getData());
                        } else {
                            // Failure has no callback of its own. A non-1 code and a thrown error
                            // both deliver null, so the view must treat null as failure, and the
                            // server message is dropped.
                            view.onAddressesLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onAddressesLoaded(null);
                    }
                }));
    }
}
