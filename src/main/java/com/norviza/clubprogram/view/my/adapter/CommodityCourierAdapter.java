/*
 * Binds each logistics entry of a product delivery timeline, showing the time and description of
 * one tracking step and hiding the dotted connector on the entry flagged as the last.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.LogisticsListData;

import java.util.List;

/**
 * 商品快递
 */
public class CommodityCourierAdapter extends BaseQuickAdapter<LogisticsListData, BaseViewHolder> {
    public CommodityCourierAdapter(@Nullable List<LogisticsListData> data) {
        super(R.layout.item_commodity_courier, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LogisticsListData item) {
        baseViewHolder.setText(R.id.tv_courier_time, item.getLogisticsList().getTime());
        baseViewHolder.setText(R.id.tv_courier_info, item.getLogisticsList().getContext());
        // getLastOne marks the entry with nothing after it, so the connector line stops there.
        baseViewHolder.getView(R.id.iv_dotted_line).setVisibility(item.getLastOne() ? View.GONE : View.VISIBLE);
    }
}
