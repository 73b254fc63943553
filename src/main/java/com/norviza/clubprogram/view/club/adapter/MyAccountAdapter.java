/*
 * Binds diamond account history rows. The icon is chosen from the item's avatar field: two
 * keywords map to bundled icons, and any other value is treated as an image URL, with a literal
 * "null" replaced by the current user's avatar. Each row then shows time, remark and a signed
 * diamond amount.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;

import app.util.ImageLoader;

public class MyAccountAdapter extends BaseQuickAdapter<DiamondDetailListData, BaseViewHolder> {

    /**
     * The caller supplies the row layout, which must contain the iv_icon, tv_time, tv_content and
     * tv_diamond_number ids read in convert.
     */
    public MyAccountAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiamondDetailListData item) {
        ImageView portrait = helper.getView(R.id.iv_icon);
        // An empty avatar field skips all icon setting, so the icon view is left as it was.
        if(!TextUtils.isEmpty(item.getAvatar())){
            if("diamond".equals(item.getAvatar())){
                portrait.setImageResource(R.mipmap.icon_my_account_record_diamond);
            }else if("coin".equals(item.getAvatar())){
                portrait.setImageResource(R.mipmap.club_icon_my_account_recharge);
            }else {
                // The current user's avatar from the application is the fallback, used only when
                // the field holds the text "null"; otherwise the field is used as the URL.
                String imageUrl = MyApplication.getInstance().getUserInfo().getAvatar();
                if(!item.getAvatar().equals("null")){
                    imageUrl = item.getAvatar();
                }
                ImageLoader.loadCustomWithPlaceholder(portrait,imageUrl,R.mipmap.club_icon_club_group_noatavar);
            }

        }
        TextView tvTime = helper.getView(R.id.tv_time);

        TextView tvContent = helper.getView(R.id.tv_content);
        // Clears the remark's compound drawables so that the row shows only text.
        tvContent.setCompoundDrawables(null, null, null, null);
        TextView tvMoney = helper.getView(R.id.tv_diamond_number);
        tvTime.setText(item.getGmtCreate());
        tvContent.setText(item.getRemark());

        // Status 1 gets "+" and any other status "-", so status 1 with diamond "50" shows "+50".
        // The amount is used as it stands, so a value that already has a sign would show two.
        tvMoney.setText(String.format("%s%s", item.getStatus() == 1 ? "+" : "-", item.getDiamond()));
    }

    @Override
    public boolean isLoadMoreEnable() {
        return super.isLoadMoreEnable();
    }
}
