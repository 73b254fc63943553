/*
 * Binds each gift of a user's gift list, showing its count as "x" plus a number and choosing
 * between the normal logo and the shadow logo by the item's lock flag.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.my.GiftListBean;

import java.util.List;

import app.util.ImageLoader;

public class GiftUserAdapter extends BaseQuickAdapter<GiftListBean.GiftTempListBean, BaseViewHolder> {
    public GiftUserAdapter(@Nullable List<GiftListBean.GiftTempListBean> data) {
        super(R.layout.item_user_gift, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftListBean.GiftTempListBean item) {
        // A count of 0 is shown as 1, so 0 gives "x1" while 5 gives "x5".
        helper.setText(R.id.tv_number, String.format("x%s", item.getCount() != 0 ? item.getCount() : 1));
        // Only an isLock value of 1 loads the normal logo; any other value loads the shadow logo.
        if (item.getIsLock() == 1) {
            ImageLoader.loadSmall((ImageView) helper.getView(R.id.iv_gift), item.getLogo());
        } else {
            ImageLoader.loadSmall((ImageView) helper.getView(R.id.iv_gift), item.getShadowLogo());
        }
    }
}
