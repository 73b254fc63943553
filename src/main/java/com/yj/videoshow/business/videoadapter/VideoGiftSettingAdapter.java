/*
 * Lists a streamer's interactive gifts with name and icon, plus edit and delete buttons that
 * forward the gift to a GiftItemActionListener. Both buttons are hidden when the current
 * UserSession is a viewer. Clicks pass through private helpers that do nothing while no listener
 * has been set.
 */
package com.yj.videoshow.business.videoadapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.bean.InteractGiftListByStreamerBean;

import java.util.List;

import app.common.CommonUtils;

import session.UserSession;

public class VideoGiftSettingAdapter extends BaseQuickAdapter<InteractGiftListByStreamerBean, BaseViewHolder> {

    public interface GiftItemActionListener {
        void onDelete(InteractGiftListByStreamerBean gift);
        void onEdit(InteractGiftListByStreamerBean gift);
    }

    private GiftItemActionListener giftItemActionListener;

    public VideoGiftSettingAdapter(@Nullable List<InteractGiftListByStreamerBean> data) {
        super(R.layout.video_item_gift_setting, data);
    }

    private void onModifyClick(InteractGiftListByStreamerBean gift, View view) {
        if (giftItemActionListener != null) {
            giftItemActionListener.onEdit(gift);
        }
    }

    private void onDeleteClick(InteractGiftListByStreamerBean gift, View view) {
        if (giftItemActionListener != null) {
            giftItemActionListener.onDelete(gift);
        }
    }
    
    @Override
    protected void convert(BaseViewHolder helper, InteractGiftListByStreamerBean giftBean) {
        TextView tvGiftDesc = helper.getView(R.id.video_tv_gift_dec);
        ImageView ivGiftIcon = helper.getView(R.id.video_iv_gift_icon);

        tvGiftDesc.setText(giftBean.getProgramName());
        // Glide decodes the icon at 40dp by 40dp, converted to pixels.
        Glide.with(mContext).load(giftBean.getGiftLogo()).override(CommonUtils.dpToPx(40), CommonUtils.dpToPx(40)).into(ivGiftIcon);

        View modifyButton = helper.getView(R.id.video_btn_modify_gift);
        View deleteButton = helper.getView(R.id.video_btn_delete_gift);
        boolean isViewer = UserSession.getInstance().isViewer();
        // Both branches set visibility, since a recycled row keeps whatever the last bind left.
        if(isViewer) {
            modifyButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        } else {
            modifyButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
        }
        // Listeners are replaced on each bind so a recycled row acts on the gift it now shows
        // rather than the one it showed before.
        modifyButton.setOnClickListener(view -> onModifyClick(giftBean, view));
        deleteButton.setOnClickListener(view -> onDeleteClick(giftBean, view));

    }

    /**
     * May be set after rows are bound, because the helpers read the field at click time.
     */
    public void setGiftItemActionListener(GiftItemActionListener giftItemActionListener) {
        this.giftItemActionListener = giftItemActionListener;
    }
}
