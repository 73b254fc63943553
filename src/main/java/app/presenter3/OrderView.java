/*
 * View callbacks that receive an order's address, a shop order, or an error message describing a
 * failed order request.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;
import com.norviza.clubprogram.entiy.my.ShopOrderBean;

public interface OrderView extends BaseView {

    void showOrderAddress(OrderAddressBean data);

    void showShopOrder(ShopOrderBean data);

    void showOrderError(String error);
}
