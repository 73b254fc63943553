/*
 * Binds the gift category tab titles. The selected tab gets pink text and a visible underline; the
 * others get white text with the underline hidden but still taking up space. Which tab is selected
 * is read from each item's own flag, so the caller sets the flags and refreshes the adapter.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;

public class GiftSceneTitleAdapter extends BaseQuickAdapter<GiftSceneTemplateData, BaseViewHolder> {
	public GiftSceneTitleAdapter() {
		super(R.layout.item_gift_tab_title);
	}

	@Override
	protected void convert(BaseViewHolder helper, GiftSceneTemplateData item) {
		helper.setText(R.id.tv_title_gift, item.getCollectionName());
		// setVisible toggles between VISIBLE and INVISIBLE, so the underline keeps its space and
		// tab heights stay equal.
		if (item.isSelected()) {
			helper.setTextColor(R.id.tv_title_gift, Color.parseColor("#FF56AB"));
			helper.setVisible(R.id.line_gift, true);
		} else {
			helper.setTextColor(R.id.tv_title_gift, mContext.getResources().getColor(R.color.white));
			helper.setVisible(R.id.line_gift, false);
		}
	}
}
