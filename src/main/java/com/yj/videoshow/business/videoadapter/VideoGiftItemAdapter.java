/*
 * Binds one gift cell in one of three states, chosen from the shared
 * VideoGiftAdapter.selectedGiftId and the gift's last send time. An unselected cell shows a 48dp
 * logo, the name and the price. A selected cell shows a 64dp animation or logo with the price. A
 * selected cell sent under 1500 ms ago is replaced by a running CountDownButton instead. The gift
 * bean carries the combo count and last send time, and binding changes both, so a rebind is not
 * free of side effects.
 */
package com.yj.videoshow.business.videoadapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;
import com.yj.videoshow.bean.GiftTemplateResponseBean;
import com.yj.videoshow.widgets.CountDownButton;

import java.util.List;

import app.common.AnimationUtils;
import app.common.CommonUtils;

public class VideoGiftItemAdapter extends BaseQuickAdapter<GiftTemplateResponseBean, BaseViewHolder> {

    public VideoGiftItemAdapter(@Nullable List<GiftTemplateResponseBean> data) {
        super(R.layout.video_item_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GiftTemplateResponseBean giftTemplateResponseBean) {
        // setGone shows the selection background only for the selected gift and removes it from
        // layout for every other gift.
        helper.setGone(R.id.bg_choose, VideoGiftAdapter.selectedGiftId == giftTemplateResponseBean.getid());
        ImageView duGiftImageView = helper.getView(R.id.iv_gift);
        CountDownButton countDownButton = helper.getView(R.id.view_count_down_button);
        // Built at the count-down button's size but only ever applied to the gift image, with
        // width and height replaced by 64dp or 48dp below; the 10dp top margin and horizontal
        // centering carry over.
        RelativeLayout.LayoutParams countDownButtonLayoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(100));
        countDownButtonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        countDownButtonLayoutParams.setMargins(0,CommonUtils.dpToPx(10),0,0);
        if(VideoGiftAdapter.selectedGiftId == giftTemplateResponseBean.getid()){

            // Example: a gift sent 800 ms ago is still inside its combo window, so the cell shows
            // the countdown; at 1500 ms or later it falls through to the price view.
            if((System.currentTimeMillis() - giftTemplateResponseBean.getLastSendTime()) < 1500L){ //显示倒计时


                helper.setGone(R.id.tv_price, false);
                helper.setGone(R.id.iv_label, false);
                duGiftImageView.setVisibility(View.GONE);
                helper.setGone(R.id.tv_gift, false);
                countDownButton.setVisibility(View.VISIBLE);

                countDownButton.start();
                // Every bind inside the window adds one, including rebinds caused by
                // notifyDataSetChanged; starting from 0 the first bind gives 1, so the press
                // animation begins with the second.
                giftTemplateResponseBean.setCombo(giftTemplateResponseBean.getCombo() + 1);

                if(giftTemplateResponseBean.getCombo() > 1){
                    AnimationUtils.playPressAnimation(countDownButton);
                }
                // Routes taps on the countdown to the outer adapter's child-click listener, which
                // sends the gift with this combo.
                helper.addOnClickListener(R.id.view_count_down_button);
                countDownButton.setCountListener(new CountDownButton.CountListener() {
                    @Override
                    public void onCountFinished() {
                        // Clearing the send time and combo before the rebind drops the cell out of
                        // the countdown state back to the price view.
                        giftTemplateResponseBean.setLastSendTime(0);
                        giftTemplateResponseBean.setCombo(0);

                        notifyDataSetChanged();

                    }
                });
            }else { // 显示动画和价格
                duGiftImageView.setVisibility(View.VISIBLE);
                // Selected cells use a larger 64dp image than the 48dp unselected ones.
                countDownButtonLayoutParams.width = CommonUtils.dpToPx(64);
                countDownButtonLayoutParams.height = CommonUtils.dpToPx(64);
                duGiftImageView.setLayoutParams(countDownButtonLayoutParams);

                // Leaving the window resets the combo, so the next countdown counts again from 1.
                giftTemplateResponseBean.setLastSendTime(0);
                giftTemplateResponseBean.setCombo(0);
                countDownButton.setVisibility(View.GONE);
                helper.setGone(R.id.tv_gift, false);
                helper.setGone(R.id.tv_price, true);
                helper.setText(R.id.tv_price, String.valueOf(giftTemplateResponseBean.getDiamonds()));

                // The literal text "null" is treated the same as an empty animation URL.
                if(giftTemplateResponseBean.getAnimationUrl().isEmpty() || giftTemplateResponseBean.getAnimationUrl().equals("null")){ //如果礼物动画为空显示静态礼物图
                    CommonUtils.loadImageDefault(duGiftImageView, giftTemplateResponseBean.getLogoUrl());
                }else {//显示动画
                    CommonUtils.loadImage(duGiftImageView, giftTemplateResponseBean.getAnimationUrl());
                }

                // An empty mark URL hides the label; otherwise the label is shown while Glide
                // fetches the bitmap into it.
                if (!giftTemplateResponseBean.getMarkUrl().isEmpty()) {
                    helper.setGone(R.id.iv_label, true);
                    Glide.with(mContext)
                            .asBitmap()
                            .load(giftTemplateResponseBean.getMarkUrl())
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    ImageView labelImageView = helper.getView(R.id.iv_label);
                                    labelImageView.setImageBitmap(resource);
                                }
                            });
                } else {
                    helper.setGone(R.id.iv_label, false);
                }
            }
        } else { //显示静态礼物图
            // Only the unselected state shows the gift name; both selected states hide it.
            duGiftImageView.setVisibility(View.VISIBLE);
            countDownButtonLayoutParams.width = CommonUtils.dpToPx(48);
            countDownButtonLayoutParams.height = CommonUtils.dpToPx(48);
            CommonUtils.loadImageDefault(duGiftImageView, giftTemplateResponseBean.getLogoUrl());
            duGiftImageView.setLayoutParams(countDownButtonLayoutParams);

            giftTemplateResponseBean.setLastSendTime(0);
            giftTemplateResponseBean.setCombo(0);
            countDownButton.setVisibility(View.GONE);
            helper.setGone(R.id.tv_gift, true);
            helper.setText(R.id.tv_gift, giftTemplateResponseBean.getName());
            helper.setGone(R.id.tv_price, true);
            helper.setText(R.id.tv_price, String.valueOf(giftTemplateResponseBean.getDiamonds()));

            if (!giftTemplateResponseBean.getMarkUrl().isEmpty()) {
                helper.setGone(R.id.iv_label, true);
                Glide.with(mContext)
                        .asBitmap()
                        .load(giftTemplateResponseBean.getMarkUrl())
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                ImageView labelImageView = helper.getView(R.id.iv_label);
                                labelImageView.setImageBitmap(resource);
                            }
                        });
            } else {
                helper.setGone(R.id.iv_label, false);
            }
        }
    }
}
