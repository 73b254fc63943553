/*
 * Fetches the order address and submits a shop order, passing each result to OrderView on the main
 * thread. Both requests use the same io-to-main-thread pipeline and are registered with
 * addDisposable.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 订单地址、店铺订单信息
 */
public class OrderPresenter extends BasePresenter<OrderView> {

    // 加载订单地址信息
    public void loadOrderAddressList() {
        // A non-1 code and a stream error both end in showOrderAddress(null), so the view must
        // accept null and cannot tell the two cases apart.
        addDisposable(apiService.getOrderAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<OrderAddressBean>>(view) {
                    @Override
                    public void onNext(BaseData<OrderAddressBean> baseData) {
                        super.onNext(baseData);
                        if (baseData.getCode() == 1) {
                            view.showOrderAddress(baseData.getData());
                        } else {
                            view.showOrderAddress(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e)
                    {
                        super.onError(e);
                        view.showOrderAddress(null);
                    }
                }));
    }

    // 加载店铺订单信息
    public void loadShopOrder(long shopId, long goodsId, long skuId,
                              long skillId, long skillSkuId) {
        // The five ids go straight to submitShopOrder, and a code of 1 delivers the returned
        // ShopOrderBean to showShopOrder.
        addDisposable(apiService.submitShopOrder(shopId, goodsId, skuId, skillId, skillSkuId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ShopOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ShopOrderBean> shopOrderBeanBaseData) {
                        super.onNext(shopOrderBeanBaseData);
                        if (shopOrderBeanBaseData.getCode() == 1)
                        {
                            view.showShopOrder(shopOrderBeanBaseData.getData());
                        } else {
                            // A refusal passes the server's message to showOrderError, but a
                            // stream error passes null, so showOrderError has to handle a null
                            // message.
                            view.showOrderError(shopOrderBeanBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showOrderError(null);
                    }
                }));
    }
}
