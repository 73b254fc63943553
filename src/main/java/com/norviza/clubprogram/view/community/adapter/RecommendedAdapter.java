/*
 * Renders recommended users as cards from UserInfo items, showing the avatar, nickname and a charm
 * label that CommonUtil derives from the user's charm value.
 */
package com.norviza.clubprogram.view.community.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;

public class RecommendedAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public RecommendedAdapter() {
        super(R.layout.item_community_recommeded);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageLoader.showImage(
                mContext,
                (ImageView) helper.getView(R.id.iv_recommend_avatar),
                item.getAvatar());

        helper.setText(R.id.tv_recommend_name,
                item.getNickname());

        // The charm block is visible only for a positive charm value, and zero or negative hides
        // it. The label below is written either way, so a recycled row never keeps another user's
        // level.
        helper.setGone(R.id.layout_user_charm, item.getCharmValue() > 0);
        helper.setText(R.id.tv_user_charm, "魅力" + CommonUtil.getCharmLevel(item.getCharmValue()));
    }
}
