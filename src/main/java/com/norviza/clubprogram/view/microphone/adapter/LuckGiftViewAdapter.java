/*
 * Feeds a list of users to a scrolling marquee view. Each row is filled with the user's avatar,
 * nickname and diamond amount, and the amount is formatted through CommonUtil.getIntMoney.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;

import java.util.List;

public class LuckGiftViewAdapter extends XMarqueeViewAdapter<UserInfo> {

    private Context mContext;

    public LuckGiftViewAdapter(List<UserInfo> list,Context context) {
        super(list);
        mContext = context;
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        // Inflated without a parent, so the layout attributes on the row's root are not applied.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_luck_gift, null);
    }

    @Override
    public void onBindView(View parent, View itemView, int position) {
        ImageView iv_avatar = itemView.findViewById(R.id.iv_avatar);
        TextView tv_name = itemView.findViewById(R.id.tv_name);
        TextView tv_diamond = itemView.findViewById(R.id.tv_diamond);
        // position indexes the inherited mDatas list, which holds the UserInfo entries shown in
        // the marquee.
        UserInfo data = mDatas.get(position);
        ImageLoader.showImage(iv_avatar,data.getAvatar());
        tv_name.setText(data.getNickname());
        tv_diamond.setText(CommonUtil.getIntMoney(data.getDiamond()));
    }

}
