/*
 * Renders a numbered list of gift wishes, each with the gift image, requested count, progress
 * toward completion and thank-you method. The mode passed at construction decides which controls
 * appear. Mode 1 offers a send button only on unfinished wishes and hides the close icon. Any
 * other mode shows only the close icon.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.WishData;

import app.util.ImageLoader;

public class WishGiftAdapter extends BaseQuickAdapter<WishData, BaseViewHolder> {

    /**
     * 1 selects the send layout; every other value selects the close layout.
     */
    private int mode;

    public WishGiftAdapter( int mode) {
        super(R.layout.item_wish_gift);
        this.mode=mode;
    }

    /**
     * Maps 1 to 10 onto Chinese numerals for the wish label; zero, negatives and anything above 10
     * fall to the default "--".
     */
    private String toChineseNumber(int num) {
        switch (num) {
            case 1:
                return "一";
            case 2:
                return "二";
            case 3:
                return "三";
            case 4:
                return "四";
            case 5:
                return "五";
            case 6:
                return "六";
            case 7:
                return "七";
            case 8:
                return "八";
            case 9:
                return "九";
            case 10:
                return "十";
            default:
                return "--";
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, WishData item) {
        // Numbering follows the holder's adapter position plus one, so the third row reads 心愿三 and
        // an eleventh row reads 心愿--.
        helper.setText(R.id.tv_order, "心愿" + toChineseNumber(helper.getAdapterPosition() + 1));
        ImageLoader.loadDefault(helper.getView(R.id.img_wish), item.getGiftTemplate().getLogo());
        helper.setText(R.id.tv_wish_content, item.getGiftTemplate().getName() + "x" + item.getGiftCount() + "个");
        helper.setText(R.id.tv_wish_status, item.getCompleteCount() + "/" + item.getGiftCount());
        ProgressBar progressBar = helper.getView(R.id.progress_wish);
        // Multiplying by 100L makes the arithmetic long before dividing, so 3 completed of 4 gives
        // 300 / 4 = 75 percent, with any remainder truncated.
        progressBar.setProgress((int) (item.getCompleteCount() * 100L / item.getGiftCount()));
        helper.setText(R.id.tv_thanks_way, "感谢方式：" + item.getWaysToThank());
        // setVisible(false) sets INVISIBLE rather than GONE, so the hidden send button still keeps
        // its space in the row.
        if (mode == 1 && item.getCompleteCount() < item.getGiftCount()) {
            helper.setVisible(R.id.tv_send, true);
        } else {
            helper.setVisible(R.id.tv_send, false);
        }
        if (mode == 1) {
            helper.setVisible(R.id.iv_close, false);
        } else {
            helper.setVisible(R.id.iv_close, true);
        }
        helper.addOnClickListener(R.id.iv_close);
        helper.addOnClickListener(R.id.tv_send);
    }
}
