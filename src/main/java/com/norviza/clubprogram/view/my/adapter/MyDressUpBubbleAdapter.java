/*
 * Lists chat-bubble decorations on the dress-up screen with the same shared layout and flow as the
 * avatar-frame adapter, but shows the bubble view in place of the frame view. Id 0 stands for the
 * default bubble, drawn from a local mipmap with fixed texts; other bubbles load their image, an
 * optional label and an expiry time. Use and buy taps are forwarded to a ClickListener when one
 * has been set.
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
import com.norviza.clubprogram.entiy.my.DecorationBean;

import java.text.SimpleDateFormat;

import app.util.ImageLoader;
import app.util.TextLengthUtils;

public class MyDressUpBubbleAdapter extends BaseQuickAdapter<DecorationBean, BaseViewHolder> {

    private ClickListener clickListener;

    public MyDressUpBubbleAdapter() {
        super(R.layout.item_dress_up_avatar_high);
    }

    public void setUseListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final DecorationBean item) {

        // Despite the variable name, this binds the bubble image view, and the default or loaded
        // bubble image goes there.
        ImageView img_avatar_frame = helper.getView(R.id.img_bubble);
        ImageView img_label = helper.getView(R.id.img_label);
        TextView tv_name = helper.getView(R.id.tv_name);
        TextView tv_desc = helper.getView(R.id.tv_desc);
        TextView tv_use = helper.getView(R.id.tv_use);
        TextView tv_buy = helper.getView(R.id.tv_buy);

        // The reverse of the avatar adapter: the bubble view is shown and the frame view hidden,
        // set on every bind because the layout is shared.
        helper.setGone(R.id.view_bubble,true);
        helper.setGone(R.id.img_avatar_frame,false);

        FrameLayout layout_selected = helper.getView(R.id.layout_selected);
        // The default bubble is the same for every user, unlike the default avatar frame, which
        // depends on the user's sex.
        if(item.getMessageDecorationId() == 0){
            Glide.with(img_avatar_frame).load(R.mipmap.icon_default_bubble).into(img_avatar_frame);
            img_label.setVisibility(View.GONE);
            tv_name.setText("默认聊天气泡");
            tv_desc.setText("默认状态显示");
        } else{
            ImageLoader.load(img_avatar_frame,item.getImage());
            // A blank label URL hides the label so recycled rows lose any earlier label.
            if(!TextLengthUtils.isBlankText(item.getLabelUrl())){
                img_label.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(img_label,item.getLabelUrl());
            } else  {
                img_label.setVisibility(View.GONE);
            }
            tv_name.setText(item.getName());
            // The expiry is formatted in the device's default time zone, the same way the avatar
            // adapter formats it.
            tv_desc.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(item.getOwnedExpiredTime()));
        }

        if (item.isSelected()) {
            layout_selected.setVisibility(View.VISIBLE);
        }else {
            layout_selected.setVisibility(View.GONE);
        }

        // A using value of 0 shows the active use style; any other value shows the grey in-use
        // state.
        if(item.getUsing() == 0){
            tv_use.setText("使用");
            tv_use.setTextColor(tv_use.getResources().getColor(R.color.white));
            tv_use.setBackgroundResource(R.drawable.pink_gradient_shape_bg);

        }else {
            tv_use.setText("使用中");
            tv_use.setTextColor(tv_use.getResources().getColor(R.color.btn_gray_normal));
            tv_use.setBackgroundResource(R.drawable.gray_gradient_shape_bg);
        }

        // The buy button is visible only for type 1.
        if(item.getType() == 1){
            tv_buy.setVisibility(View.VISIBLE);
        }else {
            tv_buy.setVisibility(View.GONE);
        }

        tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps on a bubble already in use are ignored; otherwise the message decoration id
                // is passed on.
                if(item.getUsing() == 0){
                    if(clickListener!=null){
                        clickListener.use(item.getMessageDecorationId());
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

    public interface ClickListener {

        /**
         * Although the parameter is named avatarFrameId, this adapter passes the message
         * decoration id.
         */
        void use(long avatarFrameId);

        void buy(DecorationBean itemData);
    }
}
