package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.OrderBean;
import com.norviza.clubprogram.entiy.my.ReceivedOrderBean;

import java.util.List;

/**
 * Callbacks for the shop order list, one order's details, the default address and order updates.
 * A null list or address means the load failed; error messages may be null.
 */
public interface OrderDetailsView extends BaseView {

    void showOrderList(List<OrderBean> orderList);

    void showReceivedOrder(ReceivedOrderBean order);

    void onAddressLoaded(OrderAddressBean orderAddress);

    void onOrderStatusChecked(String orderId);

    void onConfirmSuccess();

    void onError(String errorMsg);
}
