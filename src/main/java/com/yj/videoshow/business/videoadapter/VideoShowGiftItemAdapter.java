/*
 * Shows gifts to viewers as an icon centre-cropped by Glide and a name whose text size shrinks as
 * the name gets longer.
 */
package com.yj.videoshow.business.videoadapter;

import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.bean.InteractGiftListByViewerBean;

import java.util.List;

public class VideoShowGiftItemAdapter extends BaseQuickAdapter<InteractGiftListByViewerBean, BaseViewHolder> {
    public VideoShowGiftItemAdapter(@Nullable List<InteractGiftListByViewerBean> data) {
        super(R.layout.video_item_show_gift_info, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InteractGiftListByViewerBean interactGiftListBean) {
        ImageView giftImageView = helper.getView(R.id.video_iv_gift_icon
        );
        TextView giftDescription = helper.getView(R.id.video_tv_gift_name);

        Glide.with(mContext).load(interactGiftListBean.getGiftLogo()).centerCrop().into(giftImageView);
        // With a null name, the text is cleared and the size is set as for an empty name.
        if(interactGiftListBean.getProgramName() != null) {
            // Size and text are set in every branch because a recycled row keeps the previous
            // gift's values.
            int length = interactGiftListBean.getProgramName().length();
            // Example: "Rose" has 4 characters and gets 10sp, "Roses" gets 8sp, and any name of 3
            // or fewer characters, including an empty one, gets 12sp.
            if(length <= 3)
                giftDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            else if(length == 4)
                giftDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            else
                giftDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            giftDescription.setText(interactGiftListBean.getProgramName());
        } else {
            giftDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            giftDescription.setText("");
        }

    }
}
