/*
 * Loads and updates shop orders through the API service; each call subscribes on the io scheduler,
 * delivers on the main thread and is registered with addDisposable. Every observer first calls the
 * ApiObserver super method, then drops the result if no view is attached, then treats code 1 as
 * success. Failures follow each screen's convention: null for the order list and the default
 * address, the server message or a fixed text for details, and the server message or null for
 * status and address updates. loadOrders and loadOrderDetails only delegate.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 商城订单列表、订单详情、收货地址和订单状态
 */
public class OrderDetailsPresenter extends BasePresenter<OrderDetailsView> {

    // 加载订单列表
    public void loadOrderList(long orderType, long page) {
        // page is passed through as given; the presenter keeps no paging state, so the caller
        // tracks which page to ask for next.
        addDisposable(apiService.getOrderList(orderType, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<OrderBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<OrderBean>> baseData) {
                        // The base observer's onNext runs before the view check, so whatever it
                        // does is not skipped for a detached view.
                        super.onNext(baseData);
                        // A null view means no screen is attached to take the result, so it is
                        // dropped.
                        if (view == null) {
                            return;
                        }
                        // A rejected code, like a network error, hands null to the view, which
                        // ends its paging on it.
                        if (baseData.getCode() == 1) {
                            // A code-1 reply with no data also reaches the view as null.
                            view.showOrderList(baseData.getData());
                        } else {
                            view.showOrderList(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        view.showOrderList(null);
                    }
                }));
    }

    /**
     * The received-gift list asks for the same list under this name.
     */
    public void loadOrders(long orderType, long page) {
        loadOrderList(orderType, page);
    }

    // 加载订单详情
    public void loadReceivedOrder(long shopOrderId) {
        addDisposable(apiService.getReceivedOrderDetail(shopOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ReceivedOrderBean>>(view) {
                    @Override
                    public void onNext(BaseData<ReceivedOrderBean> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        // Only code 1 counts as success; every other code goes to the rejection
                        // branch.
                        if (baseData.getCode() == 1) {
                            view.showReceivedOrder(baseData.getData());
                        } else {
                            view.onError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // A request error has no server message, so a fixed load-failure text is
                        // shown instead.
                        view.onError("加载失败");
                    }
                }));
    }

    /**
     * The order details screen asks for the same details under this name.
     */
    public void loadOrderDetails(long shopOrderId) {
        loadReceivedOrder(shopOrderId);
    }

    // 加载默认收货地址
    public void loadDefaultAddress() {
        // No order id is sent; the request asks only for the default address.
        addDisposable(apiService.getOrderAddress()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<OrderAddressBean>>(view) {
                    @Override
                    public void onNext(BaseData<OrderAddressBean> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        // No default address and a failed load both show as null.
                        if (baseData.getCode() == 1) {
                            // A code-1 reply without data also arrives as null, which the view
                            // cannot tell apart from a failure.
                            view.onAddressLoaded(baseData.getData());
                        } else {
                            view.onAddressLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        view.onAddressLoaded(null);
                    }
                }));
    }

    // 更新订单状态
    public void updateOrderStatus(long shopOrderId, String orderStatus) {
        // The new status is sent as the string given; success carries no data, so the view only
        // gets onConfirmSuccess.
        addDisposable(apiService.updateOrderStatus(shopOrderId, orderStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onConfirmSuccess();
                        } else {
                            // A rejected code hands over the server message, while a request error
                            // hands over null.
                            view.onError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // Null lets the view show its own text.
                        view.onError(null);
                    }
                }));
    }

    // 提交订单收货地址
    public void submitOrderAddress(long shopOrderId, long shopUserAddressId) {
        // Links an existing address to the order by its id; no address fields are sent.
        addDisposable(apiService.addOrderReceiverAddress(shopOrderId, shopUserAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        // With the address on the order, the view decides whether the status
                        // still needs an update.
                        if (baseData.getCode() == 1) {
                            // The order id goes back as text via String.valueOf, for example 1024
                            // becomes "1024".
                            view.onOrderStatusChecked(String.valueOf(shopOrderId));
                        } else {
                            view.onError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // Request errors here follow the same null convention as
                        // updateOrderStatus.
                        view.onError(null);
                    }
                }));
    }
}
