/*
 * Binds each grab record of a red packet to a row: the grabber's avatar, nickname, amount
 * converted from diamonds into a money string, and grab time. The "best" label is shown only on
 * rows whose user id equals the id given to the constructor.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.RedpacketData;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import app.util.TimeUtils;

import java.util.List;

public class PacketDetailAdapter extends BaseQuickAdapter<RedpacketData.GrabListBean, BaseViewHolder> {

    private String bestUserId;

    public PacketDetailAdapter(List<RedpacketData.GrabListBean> datas, String bestUSerId) {
        super(R.layout.item_redpacket_detail, datas);
        bestUserId = bestUSerId;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedpacketData.GrabListBean item) {
        ImageLoader.showImage((ImageView) helper.getView(R.id.avatar), item.getAvatar());
        helper.setText(R.id.name, item.getNickname());
        String diamond = "¥ " + CommonUtil.changeDiamondToMoney(item.getSingleDiamond());
        helper.setText(R.id.tv_packet_money, diamond);
        helper.setText(R.id.tv_packet_time, TimeUtils.changeTimeFormat(item.getAssignTimestamp()));
        // Both branches set visibility because rows are recycled; a row that earlier showed the
        // best label must hide it again.
        if (item.getUserId().equals(bestUserId)) {
            helper.setVisible(R.id.tv_is_best, true);
        } else {
            helper.setVisible(R.id.tv_is_best, false);
        }
    }
}
