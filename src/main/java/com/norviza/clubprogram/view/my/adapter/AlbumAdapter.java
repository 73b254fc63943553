/*
 * Adapter that fills one grid cell per PhotoData with a picture, or a frame taken from a video,
 * choosing between a blurred locked look and a clear view by the type field. A URL counts as video
 * when it contains "mp4" anywhere. setType changes the mode for every cell and redraws the list.
 */
package com.norviza.clubprogram.view.my.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.my.PhotoData;
import app.util.ImageLoader;

public class AlbumAdapter extends BaseQuickAdapter<PhotoData, BaseViewHolder> {

    /**
     * Mode 2 means locked: media is blurred and the unlock label is shown; any other value shows
     * media clearly.
     */
    private int type;

    public AlbumAdapter(int type) {
        super(R.layout.item_my_album);
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
        // Refreshes all rows so cells already on screen switch mode.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoData item) {

        // For example, ".../a.mp4?x=1" is treated as a video.
        if (item.getPhotoUrl().contains("mp4")) {
            if (type == 2) {
                helper.setGone(R.id.tv_unlock, true);
                helper.setGone(R.id.tv_video_play, false);
                ImageLoader.showVideoToImageBlur((ImageView) helper.getView(R.id.iv_album), item.getPhotoUrl());
            } else {
                helper.setGone(R.id.tv_unlock, false);
                helper.setGone(R.id.tv_video_play, true);
                ImageLoader.showVideoToImage((ImageView) helper.getView(R.id.iv_album), item.getPhotoUrl());
            }
        } else {
            if (type == 2) {
                helper.setGone(R.id.tv_unlock, true);
                ImageLoader.showImageBlur((ImageView) helper.getView(R.id.iv_album), item.getPhotoUrl());
            } else {
                helper.setGone(R.id.tv_unlock, false);
                ImageLoader.showImage((ImageView) helper.getView(R.id.iv_album), item.getPhotoUrl());
            }
            // 图片需隐藏播放按钮
            helper.setGone(R.id.tv_video_play, false);
        }
    }
}
