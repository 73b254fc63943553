/*
 * Lists the user's avatar frames on a dress-up screen, using the layout it shares with the
 * chat-bubble adapter and hiding that layout's bubble view. Id 0 stands for the default frame,
 * drawn from a local drawable chosen by the current user's sex in MyApplication; other frames load
 * their image URL, an optional label image and an expiry time. Taps on the use and buy buttons go
 * to a ClickListener set through setUseListener, and without a listener the taps do nothing.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.AvatarFrameBean;

import java.text.SimpleDateFormat;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class MyDressUpAvatarAdapter extends BaseQuickAdapter<AvatarFrameBean, BaseViewHolder> {

    /**
     * Null until setUseListener is called; both click handlers check it on every tap, so it can be
     * set after rows are bound.
     */
    private ClickListener clickListener;

    public MyDressUpAvatarAdapter() {
        super(R.layout.item_dress_up_avatar_high);
    }

    public void setUseListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final AvatarFrameBean item) {

        ImageView img_avatar_frame = helper.getView(R.id.img_avatar_frame);
        ImageView img_label = helper.getView(R.id.img_label);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_use = helper.getView(R.id.tv_use);
        TextView tv_buy = helper.getView(R.id.tv_buy);

        // The bubble adapter flips these two views on the same layout, so both are set on every
        // bind instead of relying on the layout defaults.
        helper.setGone(R.id.view_bubble,false);
        helper.setGone(R.id.img_avatar_frame,true);

        FrameLayout layout_selected = helper.getView(R.id.layout_selected);
        // The default frame has no image URL and follows the logged-in user's sex read from the
        // application, not any field of the item.
        if(item.getAvatarFrameId() == 0){
            if(MyApplication.getInstance().getUserInfo().getSex() == 1){
                Glide.with(img_avatar_frame).load(R.drawable.bg_avatar_boy_comment).into(img_avatar_frame);
            }else {
                Glide.with(img_avatar_frame).load(R.drawable.bg_avatar_girl_comment).into(img_avatar_frame);
            }
            img_label.setVisibility(View.GONE);
            tv_name.setText("默认头像框");
            tv_desc.setText("默认状态显示");
        } else{
            ImageLoader.load(img_avatar_frame,item.getImage());
            // The label image appears only for a non-blank URL; otherwise it is hidden explicitly
            // so a recycled row does not keep an old label.
            if(!TextLengthUtils.isBlankText(item.getLabelUrl())){
                img_label.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(img_label,item.getLabelUrl());
            } else  {
                img_label.setVisibility(View.GONE);
            }
            tv_name.setText(item.getName());
            // SimpleDateFormat uses the device's default time zone and locale; a Date or
            // epoch-millis value of 0 prints as 1970-01-01 00:00 in UTC.
            tv_desc.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getOwnedExpiredTime()));
        }

        if (item.isSelected()) {
            layout_selected.setVisibility(View.VISIBLE);
        }else {
            layout_selected.setVisibility(View.GONE);
        }

        // A using value of 0 means the frame is not worn, so the button is styled as an active use
        // action; any other value shows the grey in-use state.
        if(item.getUsing() == 0){
            tv_use.setText("使用");
            tv_use.setTextColor(tv_use.getResources().getColor(R.color.white));
            tv_use.setBackgroundResource(R.drawable.pink_gradient_shape_bg);

        }else {
            tv_use.setText("使用中");
            tv_use.setTextColor(tv_use.getResources().getColor(R.color.btn_gray_normal));
            tv_use.setBackgroundResource(R.drawable.gray_gradient_shape_bg);
        }

        // Only type 1 shows the buy button; other types hide it.
        if(item.getType() == 1){
            tv_buy.setVisibility(View.VISIBLE);
        }else {
            tv_buy.setVisibility(View.GONE);
        }

        // Listeners are re-attached on every bind and capture this item, so a recycled view always
        // reports the item it currently shows.
        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A frame already in use ignores taps, so the in-use button never asks to apply it
                // again.
                if(item.getUsing() == 0){
                    if(clickListener!=null){
                        clickListener.use(item.getAvatarFrameId());
                    }
                }
            }
        });

        tv_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(clickListener!=null){
                    clickListener.buy(item);
                }
            }
        });

    }

    /**
     * Receives the frame id to apply, or the whole bean for a purchase.
     */
    public interface ClickListener {

        void use(long avatarFrameId);

        void buy(AvatarFrameBean itemData);
    }
}
