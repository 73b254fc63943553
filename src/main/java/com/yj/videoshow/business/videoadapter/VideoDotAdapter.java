/*
 * Page-indicator dots: each item is an Integer compared with selectedPosition, and the matching
 * dot gets the chosen background while all others get the plain one.
 */
package com.yj.videoshow.business.videoadapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.yj.videoshow.R;

import java.util.List;

public class VideoDotAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    public int selectedPosition = 0; // 用于记录选中的位置

    public VideoDotAdapter(@Nullable List<Integer> data) {
        super(R.layout.video_item_dot, data); // 设置布局文件
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer dot) {
        // 根据当前项的值设置圆点背景
        View dotTextView = holder.getView(R.id.tv_dot);
        // 判断当前项是否被选中
        if (dot == selectedPosition) {
            dotTextView.setBackgroundResource(R.drawable.video_shape_dot_choose); // 设置选中的背景
        } else {
            dotTextView.setBackgroundResource(R.drawable.video_shape_dot_fall); // 设置未选中的背景
        }
    }

    // 设置选中项
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every dot so the old and new selections both repaint.
        notifyDataSetChanged(); // 通知数据已经改变,页面发生变化
    }
}
