/*
 * Shows one red packet: its sender, a title and game text that depend on its type, how many shares
 * have been taken out of the total, and the list of grabs. Callers pass either an id or a whole
 * RedpacketData object. An id is fetched through the presenter, whose answer arrives in
 * setRedpacketDetial; both paths end in setRedPacketData. That method also marks the top grabber
 * once every share is taken, and posts a RedpacketEvent describing the packet's state.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.RedpacketData;
import com.norviza.clubprogram.event.RedpacketEvent;
import com.norviza.clubprogram.presenter.club.RedpacketContract;
import com.norviza.clubprogram.presenter.club.RedpacketPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.ImageLoader;
import app.util.TimeUtils;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.club.adapter.PacketDetailAdapter;
import com.norviza.clubprogram.widget.FullyLinearLayoutManager;
import com.norviza.clubprogram.widget.RoundImageView;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedPacketDetailActivity extends BaseMvpActivity<RedpacketPresenter> implements RedpacketContract.View {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.avatar)
    RoundImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.layout_top_bg)
    FrameLayout layoutTopBg;
    @BindView(R.id.layout_game_content)
    RelativeLayout layoutGameContent;
    @BindView(R.id.tv_game_content)
    TextView tvGameContent;
    @BindView(R.id.tv_grab_count)
    TextView tvGrabCount;

    private TitleBarController titleBar;
    private PacketDetailAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_red_packet_detail;
    }

    @Override
    protected RedpacketPresenter getPresenter() {
        return new RedpacketPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        CommonUtil.hideStatusBar(this, true);
        titleBar = new TitleBarController(this);
        // "#00000000" has alpha 0, so the title bar is fully transparent.
        titleBar.setTitleBarBackground(Color.parseColor("#00000000"));
    }

    @Override
    protected void initData() {
        // A missing id or an id of 0 falls back to the passed object. As a result, a packet with
        // id 0 is never fetched.
        if (getIntent().getIntExtra("redPacketId", 0) != 0) {
            mPresenter.getRedpacket(getIntent().getIntExtra("redPacketId", 0));
        } else {
            setRedPacketData((RedpacketData) getIntent().getSerializableExtra("redPacketData"));
        }
    }

    @Override
    protected void onClick() {

    }

    /**
     * Opens the screen so that it loads the packet by id.
     */
    public static void enterRedPacketDetailActivity(Activity activity, int redpacketId) {
        Intent intent = new Intent(activity, RedPacketDetailActivity.class);
        intent.putExtra("redPacketId", redpacketId);
        activity.startActivity(intent);
    }

    /**
     * Opens the screen with data the caller already holds, so no request is made.
     */
    public static void enterRedPacketDetailActivity(Activity activity, RedpacketData redpacketData) {
        Intent intent = new Intent(activity, RedPacketDetailActivity.class);
        intent.putExtra("redPacketData", redpacketData);
        activity.startActivity(intent);
    }

    @Override
    public void grabSuccess(BaseData<GrabData> baseData) {

    }

    @Override
    public void setRedpacketDetial(RedpacketData data) {
        setRedPacketData(data);
    }

    /**
     * Expects data and its getRedpacket() to be non-null. Types 2 and 3 show the punishment text
     * on the pink background; any other type hides that panel.
     */
    public void setRedPacketData(RedpacketData data) {
        if (data.getRedpacket().getType() == 2) {
            titleBar.setTitle("真心话红包");
            name.setText(String.format("%s发起的真心话", data.getRedpacket().getNickname()));
            layoutGameContent.setVisibility(View.VISIBLE);
            tvGameContent.setText(data.getRedpacket().getPunishmentContent());
            layoutTopBg.setBackgroundResource(R.drawable.redpacket_gradient_pink_shape_bg);
        } else if (data.getRedpacket().getType() == 3) {
            titleBar.setTitle("大冒险红包");
            name.setText(String.format("%s发起的大冒险", data.getRedpacket().getNickname()));
            layoutGameContent.setVisibility(View.VISIBLE);
            tvGameContent.setText(data.getRedpacket().getPunishmentContent());
            layoutTopBg.setBackgroundResource(R.drawable.redpacket_gradient_pink_shape_bg);
        } else {
            titleBar.setTitle("红包");
            name.setText(String.format("%s的俱乐部", data.getRedpacket().getNickname()));
            layoutGameContent.setVisibility(View.GONE);
            layoutTopBg.setBackgroundResource(R.drawable.redpacket_gradient_shape_bg);
        }
        ImageLoader.showImage(avatar, data.getRedpacket().getAvatar());

        // For example, 3 grabs of a count of 5 give "3/5个被领取，总金额￥" followed by the amount from
        // changeDiamondToMoney.
        tvGrabCount.setText(String.format("%s/%s个被领取，总金额￥%s", String.valueOf(data.getGrabList().size()), String.valueOf(data.getRedpacket().getCount()), CommonUtil.changeDiamondToMoney(data.getRedpacket().getTotalDiamond())));
        // "0" is what the adapter receives while no best grabber has been chosen.
        String bestGrabUserId = "0";
        // When every share is taken, the method picks the best grabber and posts event 2.
        // Otherwise it posts event 3 only if the packet has expired; when neither holds, no event
        // is posted.
        if (data.getGrabList().size() == data.getRedpacket().getCount()) {
            bestGrabUserId = getBestGrabUserId(data.getGrabList());
            EventBus.getDefault().post(new RedpacketEvent(2));
        } else {
            if (TimeUtils.isExpired(data.getRedpacket().getExpireTime())) {
                EventBus.getDefault().post(new RedpacketEvent(3));
            }
        }

        // A new adapter is built on every call, replacing any previous one.
        adapter = new PacketDetailAdapter(data.getGrabList(), bestGrabUserId);
        recycleView.setLayoutManager(new FullyLinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        recycleView.setHasFixedSize(true);
        // Nested scrolling is turned off, so the list does not scroll on its own inside its
        // parent.
        recycleView.setNestedScrollingEnabled(false);
    }

    /**
     * Returns the user id of the largest single grab. The strict > keeps the first of equal
     * amounts, and an empty list or all-zero amounts give "0". For example, amounts 1.5, 3, 3
     * return the user at index 1.
     */
    public String getBestGrabUserId(List<RedpacketData.GrabListBean> grabListBeans) {
        BigDecimal max = new BigDecimal("0");
        String bestGrabUserId = "0";
        for (int i = 0; i < grabListBeans.size(); i++) {
            BigDecimal singleDiamond = new BigDecimal(grabListBeans.get(i).getSingleDiamond());
            if (singleDiamond.compareTo(max) > 0) {
                max = singleDiamond;
                bestGrabUserId = grabListBeans.get(i).getUserId();
            }
        }
        return bestGrabUserId;
    }
}
