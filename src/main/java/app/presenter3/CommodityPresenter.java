/*
 * Loads one product's detail and hands it to a CommodityView, fetching on the io scheduler and
 * delivering on the main thread. Success and failure share a single callback: the view gets the
 * detail bean for code 1, and null for any other code or a transport error. The view must
 * therefore treat null as a failed load.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.CommodityDetailBean;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class CommodityPresenter extends BasePresenter<CommodityView> {
    public void loadCommodity(long commodityId) {
        addSubscription(apiService.getProductDetail(commodityId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData<CommodityDetailBean>>(view) {
            @Override
            public void onNext(BaseData<CommodityDetailBean> data) {
                super.onNext(data);
                if (data.getCode() == 1) {
                    view.showCommodity(data.getData());
                } else {
                    view.showCommodity(null);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showCommodity(null);
            }
        }));
    }
}
