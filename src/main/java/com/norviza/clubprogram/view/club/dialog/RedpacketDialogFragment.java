/*
 * Shows one red packet in a centred dialog and lets the user grab it. newInstance stores the
 * packet id in the arguments, onViewCreated reads it back and asks the presenter to load the
 * packet, and the presenter answers through setRedpacketDetial. That callback either opens
 * RedPacketDetailActivity (when the user already grabbed it) or styles the dialog as all claimed,
 * expired or open. Tapping the packet body asks the presenter to grab it, and grabSuccess then
 * opens the detail screen or switches to the closed style. Outcomes are also posted as
 * RedpacketEvent codes on the default EventBus.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.RedpacketData;
import com.norviza.clubprogram.event.RedpacketEvent;
import com.norviza.clubprogram.presenter.club.RedpacketContract;
import com.norviza.clubprogram.presenter.club.RedpacketPresenter;
import app.util.ImageLoader;
import app.util.TimeUtils;
import com.norviza.clubprogram.view.club.activity.RedPacketDetailActivity;
import com.norviza.clubprogram.widget.RoundImageView;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class RedpacketDialogFragment extends BaseMvpDialogFragment<RedpacketPresenter> implements RedpacketContract.View {

    /**
     * Argument keys written by newInstance and read by onViewCreated; renaming one side alone
     * makes the read fall back to 0 or false.
     */
    private static final String REDPACKET_ID = "redPacketId";
    private static final String CANGRAB = "canGrab";

    @BindView(R.id.im_packet_avatar)
    RoundImageView imPacketAvatar;
    @BindView(R.id.tv_packet_name)
    TextView tvPacketName;
    @BindView(R.id.tv_packet_content)
    TextView tvPacketContent;
    @BindView(R.id.tv_packet_detail)
    TextView tvPacketDetail;
    @BindView(R.id.layout_packet)
    FrameLayout layoutPacket;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    private Bundle mArguments;
    private int redPacketId;
    private boolean canGrab;
    /**
     * Null until the presenter's first setRedpacketDetial call, so onViewClicked ignores packet
     * taps until then; grabSuccess reads the packet type from it.
     */
    private RedpacketData redpacketData;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so layout params on the root element of dialog_redpacket are
        // not applied; the width is forced in onStart instead.
        return inflater.inflate(R.layout.dialog_redpacket, null);
    }

    @Override
    protected RedpacketPresenter getPresenter() {
        return new RedpacketPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mArguments = getArguments();
        // Without arguments nothing is requested and the dialog stays empty.
        if (mArguments != null) {
            redPacketId = mArguments.getInt(REDPACKET_ID);
            canGrab = mArguments.getBoolean(CANGRAB);
            // The views are filled later, when the presenter calls setRedpacketDetial.
            mPresenter.getRedpacket(redPacketId);
        }
    }

    //刷新红包样式：state为true可领取，false已领完
    private void refreshRedPacketDetail(int type, boolean state) {
        // Types 2 and 3 share the game background and each gets its own text; any other type uses
        // the red packet background. With state false the detail link is shown and the text is set
        // to the all-claimed message, which callers may overwrite right after, as the expired
        // branch does.
        if (state) {
            if (type == 2) {
                layoutPacket.setBackgroundResource(R.mipmap.club_icon_club_chat_bubble_game_opening);
                tvPacketContent.setText("手气最佳真心话");
            } else if (type == 3) {
                layoutPacket.setBackgroundResource(R.mipmap.club_icon_club_chat_bubble_game_opening);
                tvPacketContent.setText("手气最佳大冒险");
            } else {
                layoutPacket.setBackgroundResource(R.mipmap.club_icon_club_chat_bubble_redbag_opening);
                tvPacketContent.setText("恭喜发财，大吉大利");
            }
            // The open state hides the detail link, so it can only be tapped once the packet is
            // closed.
            tvPacketDetail.setVisibility(View.GONE);
        } else {
            if (type == 2) {
                layoutPacket.setBackgroundResource(R.mipmap.club_icon_club_chat_bubble_game_opened);
            } else if (type == 3) {
                layoutPacket.setBackgroundResource(R.mipmap.club_icon_club_chat_bubble_game_opened);
            } else {
                layoutPacket.setBackgroundResource(R.mipmap.club_icon_club_chat_bubble_redbag_opened);
            }
            tvPacketDetail.setVisibility(View.VISIBLE);
            tvPacketContent.setText("红包已领完");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment has no dialog; the window is then resized each
        // time the dialog starts.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        // A transparent window background lets the packet artwork show without the default dialog
        // frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        // getDimension returns pixels as a float; the cast drops the fraction.
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_331);
        window.setAttributes(attributes);
    }

    /**
     * Checks run in order: the user's own grab, then a full grab list, then expiry, else the
     * packet is open. For example, a count of 5 with 5 entries in the grab list takes the
     * all-claimed branch and posts event 2, while 4 entries moves on to the expiry check.
     */
    @Override
    public void setRedpacketDetial(RedpacketData redpacketData) {
        //1 true;0 false
        this.redpacketData = redpacketData;
        ImageLoader.showImage(imPacketAvatar, redpacketData.getRedpacket().getAvatar());
        tvPacketName.setText(redpacketData.getRedpacket().getNickname());
        if (redpacketData.getIsGrab() == 1) {//自己已经领过
            // Event 1 is posted before dismissing; grabSuccess posts the same code after a
            // successful grab.
            EventBus.getDefault().post(new RedpacketEvent(1));
            dismiss();
            // Passes the loaded data object, whereas grabSuccess passes only the id.
            RedPacketDetailActivity.enterRedPacketDetailActivity(mActivity, redpacketData);
        } else {
            if (redpacketData.getGrabList().size() == redpacketData.getRedpacket().getCount()) {//已经领完
                refreshRedPacketDetail(redpacketData.getRedpacket().getType(), false);

                EventBus.getDefault().post(new RedpacketEvent(2));
            } else {
                if (TimeUtils.isExpired(redpacketData.getRedpacket().getExpireTime())) {//过期
                    refreshRedPacketDetail(redpacketData.getRedpacket().getType(), false);
                    // Must come after refreshRedPacketDetail, which sets the all-claimed text that
                    // this line replaces.
                    tvPacketContent.setText("红包已过期");
                    EventBus.getDefault().post(new RedpacketEvent(3));
                } else {//领取
                    refreshRedPacketDetail(redpacketData.getRedpacket().getType(), true);
                }
            }
        }
    }

    /**
     * A code of 1 counts as success; any other code switches to the closed style using the type of
     * the packet loaded earlier. Only a message containing the expiry phrase changes the text and
     * posts event 3; any other failure keeps the all-claimed text.
     */
    @Override
    public void grabSuccess(BaseData<GrabData> data) {
        if (data.getCode() == 1) {//领取成功
            EventBus.getDefault().post(new RedpacketEvent(1));
            dismiss();
            RedPacketDetailActivity.enterRedPacketDetailActivity(mActivity, redPacketId);
        } else {
            refreshRedPacketDetail(redpacketData.getRedpacket().getType(), false);

            if (data.getMsg().contains("过期")) {
                tvPacketContent.setText("红包已过期");
                EventBus.getDefault().post(new RedpacketEvent(3));
            }
        }
    }

    @OnClick({R.id.iv_close, R.id.layout_packet, R.id.tv_packet_detail})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.layout_packet:
                if (redpacketData != null) {
                    // Types 2 and 3 are grabbed with the numeric id, every other type with the id
                    // as a string.
                    if (redpacketData.getRedpacket().getType() == 2 || redpacketData.getRedpacket().getType() == 3) {
                        mPresenter.grabRedpacket(redPacketId);
                    } else {
                        mPresenter.grabCommonPacket(String.valueOf(redPacketId));
                    }
                }
                break;
            case R.id.tv_packet_detail:
                dismiss();
                // The detail link only becomes visible through the closed style, which is set
                // after a load, so redpacketData is filled by the time it can be tapped.
                RedPacketDetailActivity.enterRedPacketDetailActivity(mActivity, redpacketData);
                break;
        }
    }

    /**
     * Use this factory rather than the constructor so onViewCreated finds the id in the arguments.
     */
    public static RedpacketDialogFragment newInstance(int redPacketId, boolean canGrab) {
        Bundle bundle = new Bundle();
        RedpacketDialogFragment fragment = new RedpacketDialogFragment();
        bundle.putInt(REDPACKET_ID, redPacketId);
        bundle.putBoolean(CANGRAB, canGrab);
        fragment.setArguments(bundle);
        return fragment;
    }
}
