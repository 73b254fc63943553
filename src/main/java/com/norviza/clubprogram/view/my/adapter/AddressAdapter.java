/*
 * Fills each address row from an OrderAddressBean: the full address, receiver name and phone
 * number, plus a default marker. Taps on the modify view and on the whole row are reported through
 * the base adapter's child-click listener.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.OrderAddressBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<OrderAddressBean, BaseViewHolder> {
    public AddressAdapter(@Nullable List<OrderAddressBean> data) {
        super(R.layout.item_my_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderAddressBean item) {
        // Parts are joined with no separator, so province "A", city "B", area "C" and detail "12
        // Road" show as "ABC12 Road".
        helper.setText(R.id.tv_address, item.getProvince() + item.getCity() + item.getArea() + item.getDetailAddress());
        helper.setText(R.id.tv_name, item.getReceiverName());
        helper.setText(R.id.tv_phone, item.getReceiverMobile());

        // Only an isDefault value of 1 shows the frame; any other value hides it.
        helper.getView(R.id.iv_default_frame).setVisibility((item.getIsDefault() == 1) ? View.VISIBLE : View.GONE);

        helper.addOnClickListener(R.id.iv_modify);
        helper.addOnClickListener(R.id.item_my_address);

    }
}
