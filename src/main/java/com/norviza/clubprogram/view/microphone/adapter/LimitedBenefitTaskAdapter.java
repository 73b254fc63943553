/*
 * Binds each task row: the task name, the reward amount with a literal suffix, an optional
 * progress line, and the reward label's text and opacity by task status. The reward label is
 * registered for child clicks, so its taps reach the adapter's child-click listener.
 */
package com.norviza.clubprogram.view.microphone.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.TaskDtoListBean;

import java.util.List;

import app.util.TextLengthUtils;

public class LimitedBenefitTaskAdapter extends BaseQuickAdapter<TaskDtoListBean, BaseViewHolder> {
    public LimitedBenefitTaskAdapter(@Nullable List<TaskDtoListBean> data) {
        super(R.layout.item_limited_benefit_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskDtoListBean item) {
        helper.setText(R.id.tv_task_name, item.getTaskName());
        // Appends the suffix to the numeric reward, so 50 becomes "50钻石".
        helper.setText(R.id.tv_reward, item.getRewardDiamond() + "钻石");

        // setGone with false hides the view and true shows it, so a blank progress string removes
        // the line.
        if (TextLengthUtils.isBlankText(item.getComplateProgressStr())) {
            helper.setGone(R.id.tv_task_progress, false);
        } else {
            helper.setGone(R.id.tv_task_progress, true);
            helper.setText(R.id.tv_task_progress, item.getComplateProgressStr());
        }

        View rewardTv = helper.getView(R.id.tv_reward);
        // Status 2 shows the reward at full opacity. Status 3 overwrites the reward text set above
        // and dims it to 0.4, and every other status dims it too. Each branch sets alpha because
        // rows are reused.
        if (item.getTaskStatus() == 2L) {
            rewardTv.setAlpha(1);
        } else if (item.getTaskStatus() == 3L) {
            // 已领取
            helper.setText(R.id.tv_reward, "已领取");
            rewardTv.setAlpha(0.4f);
        } else {
            rewardTv.setAlpha(0.4f);
        }

        // Registered for every status, so click handling must check the status itself.
        helper.addOnClickListener(R.id.tv_reward);
    }
}
