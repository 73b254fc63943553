/*
 * Binds menu items to the item_my_fragment_menu row: BaseQuickAdapter calls convert for each shown
 * row with its item, and convert sets the icon, name, count badge and new-feature marker.
 */
package com.norviza.clubprogram.easemob.widget;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.MyFragmentMenuBean;

/**
 * “我的”页面的功能宫格：图标、名称、未读数和新功能标记。
 */
public class MyFragmentMenuAdapter extends BaseQuickAdapter<MyFragmentMenuBean, BaseViewHolder> {

    public MyFragmentMenuAdapter() {
        super(R.layout.item_my_fragment_menu);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFragmentMenuBean item) {
        helper.setImageResource(R.id.img_menu_icon, item.getIcon());
        helper.setText(R.id.tv_menu_name, item.getName());
        helper.setGone(R.id.tv_menu_red_point, item.getRedPoints() > 0);
        // Counts above 99 are capped: 150 shows as 99+, and 7 shows as 7.
        helper.setText(R.id.tv_menu_red_point, item.getRedPoints() > 99 ? "99+" : String.valueOf(item.getRedPoints()));
        helper.setGone(R.id.img_menu_new, item.isShowNewFeature());
    }
}
