/*
 * Receives the address list; OrderAddressPresenter passes null when loading fails.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.OrderAddressBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface OrderAddressView extends BaseView {
    void onAddressesLoaded(List<OrderAddressBean> list);
}
