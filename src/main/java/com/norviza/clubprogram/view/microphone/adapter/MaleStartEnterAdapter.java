/*
 * Binds one home layout item as either a single large image or a grid of up to four small images
 * in two rows, drawn from the item's entry backgrounds. A layout type of 1 selects the large image
 * and any other value selects the grid. Every branch sets visibility explicitly because recycled
 * rows keep the state from their last item.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.HomeLayoutBean;

import app.util.ClubUtil;
import app.util.ImageLoader;

public class MaleStartEnterAdapter extends BaseQuickAdapter<HomeLayoutBean, BaseViewHolder> {

    public MaleStartEnterAdapter() {
        super(R.layout.item_male_topics);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeLayoutBean item) {
        TextView titleTv = (TextView) helper.getView(R.id.tv_title);
        ImageView bigImg = (ImageView) helper.getView(R.id.img_big_content);
        LinearLayout layoutSmall1 = (LinearLayout) helper.getView(R.id.layout_small_content1);
        ImageView smallImg11 = (ImageView) helper.getView(R.id.img_small_part1_1);
        ImageView smallImg12 = (ImageView) helper.getView(R.id.img_small_part1_2);
        LinearLayout layoutSmall2 = (LinearLayout) helper.getView(R.id.layout_small_content2);
        ImageView smallImg21 = (ImageView) helper.getView(R.id.img_small_part2_1);
        ImageView smallImg22 = (ImageView) helper.getView(R.id.img_small_part2_2);

        // An empty or null title hides the text view, so it takes no space.
        if (ClubUtil.isEmptyOrNull(item.getTitle())) {
            titleTv.setVisibility(View.GONE);
        } else {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(item.getTitle());
        }
        // This branch reads entry 0 without a size check, so a type-1 item needs at least one
        // entry.
        if (item.getLayoutType() == 1) {
            bigImg.setVisibility(View.VISIBLE);
            layoutSmall1.setVisibility(View.GONE);
            layoutSmall2.setVisibility(View.GONE);
            // Only the first entry is shown in this form, whatever the entry count.
            ImageLoader.loadDefault(bigImg, item.getEntries().get(0).getBackground());
        } else {
            bigImg.setVisibility(View.GONE);
            layoutSmall1.setVisibility(View.VISIBLE);
            // The first row stays visible even with no entries. With two or more entries both
            // cells load, with one the second cell is invisible, and with none both are invisible.
            if (item.getEntries().size() >= 2) {
                smallImg11.setVisibility(View.VISIBLE);
                smallImg12.setVisibility(View.VISIBLE);
                ImageLoader.loadDefault(smallImg11, item.getEntries().get(0).getBackground());
                ImageLoader.loadDefault(smallImg12, item.getEntries().get(1).getBackground());
            } else {
                if (item.getEntries().size() >= 1) {
                    smallImg11.setVisibility(View.VISIBLE);
                    ImageLoader.loadDefault(smallImg11, item.getEntries().get(0).getBackground());
                } else {
                    // INVISIBLE rather than GONE keeps the empty cell's space in the row.
                    smallImg11.setVisibility(View.INVISIBLE);
                }
                smallImg12.setVisibility(View.INVISIBLE);
            }

            // The second row appears only with three or more entries. With exactly three, cell 2_1
            // shows entry 2 and 2_2 is invisible. Entries past the fourth are never shown.
            if (item.getEntries().size() >= 3) {
                layoutSmall2.setVisibility(View.VISIBLE);
                if (item.getEntries().size() >= 4) {
                    smallImg21.setVisibility(View.VISIBLE);
                    smallImg22.setVisibility(View.VISIBLE);
                    ImageLoader.loadDefault(smallImg21, item.getEntries().get(2).getBackground());
                    ImageLoader.loadDefault(smallImg22, item.getEntries().get(3).getBackground());
                } else {
                    smallImg21.setVisibility(View.VISIBLE);
                    ImageLoader.loadDefault(smallImg21, item.getEntries().get(2).getBackground());
                    smallImg22.setVisibility(View.INVISIBLE);
                }
            } else {
                // With fewer than three entries the whole second row is removed from the layout.
                layoutSmall2.setVisibility(View.GONE);
            }
        }
    }
}
