/*
 * Single callback for a product detail load, where a null argument signals that the load failed.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.CommodityDetailBean;

import com.norviza.clubprogram.base.view.BaseView;

public interface CommodityView extends BaseView {
    void showCommodity(CommodityDetailBean commodityDetailBean);
}
