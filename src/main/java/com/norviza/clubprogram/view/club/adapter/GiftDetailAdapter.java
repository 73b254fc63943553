/*
 * Binds gift detail rows, switching between an owned look and a not-yet-owned look through the
 * adapter-wide owned flag. Owned rows show the full logo and a count like "x3". Unowned rows show
 * the shadow logo and an action label whose text depends on the request flag given to the
 * constructor. Taps on that label go out through the base adapter's item-child click listener.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.GiftDetailInfoData;

import app.util.ImageLoader;

public class GiftDetailAdapter extends BaseQuickAdapter<GiftDetailInfoData, BaseViewHolder> {


    /**
     * The flag applies to every row at once. After setOwned the caller must refresh the adapter,
     * because rows already on screen are not rebound by the setter.
     */
    private boolean owned = false;
    private boolean request;

    public GiftDetailAdapter(boolean request) {
        super(R.layout.item_gift_detail);
        this.request = request;
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftDetailInfoData item) {
        // Owned hides tv_light and shows tv_num; not owned does the reverse. Both branches set
        // both views because rows are recycled.
        if (owned) {
            ImageLoader.loadGiftImage((ImageView) helper.getView(R.id.img_logo),item.getLogo());
            helper.setGone(R.id.tv_light, false);
            helper.setGone(R.id.tv_num, true);
            helper.setText(R.id.tv_num, "x"+item.getCount());
        } else {
            ImageLoader.loadGiftImage((ImageView) helper.getView(R.id.img_logo),item.getShadowLogo());
            helper.setGone(R.id.tv_light, true);

            int canAskForCollection = item.getCanAskForCollection();
            // A value of 0 only fades the label to 40% opacity. The tap is still registered below,
            // so the click handler has to check this value itself.
            if(canAskForCollection == 0){
                helper.setAlpha(R.id.tv_light,0.4f);
            }else{
                helper.setAlpha(R.id.tv_light,1f);
            }
            helper.setGone(R.id.tv_num, false);
            if (request) {
                helper.setText(R.id.tv_light, "求点亮");
            } else {
                helper.setText(R.id.tv_light, "点亮TA");
            }
        }
        helper.setText(R.id.tv_diamond_number, item.getDiamond());

        // The tap is reported through the base adapter's OnItemChildClickListener with the row
        // position; it is registered whether or not the label is currently visible.
        helper.addOnClickListener(R.id.tv_light);
        helper.setText(R.id.tv_name, item.getName());
    }

    public void setOwned(boolean owned) {
        this.owned = owned;
    }
}
