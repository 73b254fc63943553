/*
 * Callbacks for showing an order's courier details or reporting a failure message.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.OrderCourierBean;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * @类名 CourierView
 * @描述 物流动态页面回调
 */
public interface CourierView extends BaseView {
    void showCourier(OrderCourierBean orderCourierBean);
    void onCourierFailed(String msg);
}
