/*
 * Binds each party application of the current female user to a list row: the bar logo, the party
 * date, the reward, the male member's avatar, name and VIP level, and a status area whose buttons
 * depend on the application state. convert fills the fixed fields, then derives the party phase
 * from the stored day and the current clock. It resets the detail area and branches on the arrival
 * state, going through caseUnVerifyArrive or showGirlReportStatus to decide which single action or
 * label to show. Taps are passed out through ItemCallBack, which must be set with setItemCallBack
 * before a user can tap a row.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.PartyApplyData;
import com.norviza.clubprogram.entiy.club.PartyReportReqData;
import app.util.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 我的约 列表适配器 女
 */
public class MyPartWomanAdapter extends BaseQuickAdapter<PartyApplyData, MyPartWomanAdapter.ViewHolder> {
    public static final int STATUS_APPLY_AGREED = 2; // 报名被同意

    private static final String TAG = "MyPartManAdapter";
    /**
     * Party phases and application states both use the values 1 to 3. Each is compared only
     * against its own source: the phases against getPartGoingStatus, and the application states
     * against getApplyStatus.
     */
    private static final int STATUS_PARTY_BEFORE = 1; // 活动报名中
    private static final int STATUS_PARTY_ONGOING = 2; // 活动进行中
    private static final int STATUS_PARTY_AFTER = 3; // 活动已结束
    private static final int STATUS_APPLY_ING = 1; // 报名中
    private static final int STATUS_APPLY_FAILED = 3; // 报名失败

    private static final int CODE_CANCEL = 1;
    private ItemCallBack itemCallBack;
    /**
     * Per-adapter formatters: simpleDateFormat renders millisecond timestamps, and the other two
     * turn the integer day (yyyyMMdd digits) into yyyy/MM/dd for display.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd  HH:mm");
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    private SimpleDateFormat partyDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public MyPartWomanAdapter() {
        super(R.layout.item_club_my_party_list_woman);
    }

    @Override
    protected void convert(ViewHolder helper, PartyApplyData item) {
        ImageLoader.showImage(helper.ivBaryLogo, item.getBarLogo(), R.drawable.ease_default_image, R.drawable.ease_default_image);
        try {
            // The day is stored as an int in yyyyMMdd form, so it is turned back into text before
            // parsing; on a ParseException the time text is not set by this binding.
            Date parse = dateSimpleDateFormat.parse(String.valueOf(item.getDay()));
            helper.tvPartyTime.setText(partyDateFormat.format(parse));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        helper.tvPartyAddress.setText(item.getBarName());
        // Integer division by 12, so a diamond value of 120 shows "x10/人" and 125 also shows
        // "x10/人".
        helper.tvPartyReward.setText(String.format("x%d/人", item.getDiamond() / 12));

        ImageLoader.showImage(helper.ivAvatar, item.getAvatar());
        // The lambda captures this row's item, and the callback is looked up only when the avatar
        // is tapped.
        helper.ivAvatar.setOnClickListener(v -> itemCallBack.onMemberAvatarClick(item.getUserId()));

        helper.tvNickName.setText(item.getNickname());
        helper.tvVipLevel.setText(String.format("V%d", item.getVip()));

        // A finished (settled) party shows the settlement mark and hides the phase tag; otherwise
        // the tag shows the phase computed from the clock.
        boolean isFinished = item.getIsFinish() == 1;
        helper.ivPartySettlementMark.setVisibility(isFinished ? View.VISIBLE : View.GONE);


        // Depends on the current time, so the same item can render as a different phase each time
        // it is bound.
        int partyStatus = getPartGoingStatus(item.getDay());

        if (isFinished) {
            helper.tvPartyStatus.setVisibility(View.GONE);
        } else {
            helper.tvPartyStatus.setVisibility(View.VISIBLE);
            switchPartyStatus(partyStatus, helper);
        }

        // 先全部隐藏详情控件，再按状态逐个显示
        helper.llDetail.setVisibility(View.VISIBLE);
        // Rows are recycled, so every TextView child of llDetail is hidden first and the branches
        // below re-show only the one that applies; children that are not TextViews are left as
        // they are.
        for (int i = 0; i < helper.llDetail.getChildCount(); i++) {
            View childAt = helper.llDetail.getChildAt(i);
            if (childAt instanceof TextView) {
                childAt.setVisibility(View.GONE);
            }
        }

        // 到场状态：1 未确认，2 双方确认见面，3 对方取消聚会
        int verifyArrive = item.getVerifyArrive();
        // Values other than 1 to 3 leave all detail TextViews hidden and set no status text.
        switch (verifyArrive) {
            case 1:
                // 根据聚会状态和报名状态显示
                caseUnVerifyArrive(helper, item, isFinished, partyStatus, item.getStatus());
                break;
            case 2:
                // 双方确认见面 红包已发送
                String text = simpleDateFormat.format(new Date(item.getVerifyTime())) + "  双方确认见面，红包已发送";
                helper.tvApplyStatus.setText(text);
                helper.tvPartySuccess.setVisibility(View.VISIBLE);
                break;
            case 3:
                text = simpleDateFormat.format(new Date(item.getVerifyTime())) + "  对方取消聚会，红包已退回";
                helper.tvApplyStatus.setText(text);
                showGirlReportStatus(helper, item);
                break;
            default:
                break;

        }


    }

    /**
     * Handles rows where the meeting is not yet confirmed by either side, choosing the text and
     * action from the application state, the party phase, settlement and the party's own status
     * (status is item.getStatus()).
     */
    private void caseUnVerifyArrive(ViewHolder helper, PartyApplyData item, boolean isFinished, int partyStatus, int status) {
        switch (item.getApplyStatus()) {
            case STATUS_APPLY_ING:
                // 聚会预报名中
                boolean cancelled = item.getIsCancel() == 1;
                // Checked in order: the user cancelled the application, then the party was
                // cancelled (status 2), then the party was settled; only when none applies is the
                // cancel-application button offered.
                if (cancelled) {
                    // INVISIBLE rather than GONE, so the detail area keeps its space in the row
                    // while showing nothing.
                    helper.llDetail.setVisibility(View.INVISIBLE);
                    String applyStatusString = simpleDateFormat.format(new Date(item.getApplyCancelTime())) + "  您已取消报名";
                    helper.tvApplyStatus.setText(applyStatusString);
                } else {
                    // 未取消预报名

                    if (status == 2) {
                        // 聚会活动已取消
                        String text = simpleDateFormat.format(new Date(item.getCancelTime())) + "  您未成功参与本次聚会";
                        helper.tvApplyStatus.setText(text);
                    } else if (isFinished) {
                        String text = simpleDateFormat.format(new Date(item.getFinishTime())) + "  您未成功参与本次聚会";
                        helper.tvApplyStatus.setText(text);
                    } else {
                        helper.llDetail.setVisibility(View.VISIBLE);
                        // 显示取消报名按钮
                        helper.tvCancelMeet.setVisibility(View.VISIBLE);
                        helper.tvCancelMeet.setOnClickListener(v -> itemCallBack.requestCancelApply(item));
                        // gmtCreate is concatenated as returned, not passed through
                        // simpleDateFormat like the other times.
                        String msg = item.getGmtCreate() + "  已报名，等待对方确认";
                        helper.tvApplyStatus.setText(msg);
                    }
                }

                break;
            case STATUS_APPLY_AGREED:
                // 预报名通过了
                String text = simpleDateFormat.format(new Date(item.getCheckTime())) + "  您已成功加入聚会";
                helper.tvApplyStatus.setText(text);
                // Only the before-party phase shows the waiting label; the ongoing and after
                // phases both lead to the arrival check.
                if (partyStatus == STATUS_PARTY_BEFORE) {
                    // 聚会准备中 显示 等待见面提示
                    helper.tvWaitForMeet.setVisibility(View.VISIBLE);
                } else {
                    // 聚会进行中或已结束
                    boolean isArrived = item.getIsArrive() == 1;
                    if (isArrived) {
                        // 女方已确认到场
                        helper.tvApplyStatus.setText(simpleDateFormat.format(new Date(item.getArriveTime())) + "  您已到场");
                        showGirlReportStatus(helper, item);
                    } else {
                        // 显示确认见面
                        helper.tvConfirmMeet.setVisibility(View.VISIBLE);
                        helper.tvConfirmMeet.setOnClickListener(v -> itemCallBack.requestConfirmMeet(item));
                    }
                }
                break;
            // Covers STATUS_APPLY_FAILED and any other value. Text is written only after the party
            // phase has ended or the party is settled; earlier, this branch sets nothing.
            default:
                // 预报名失败
                if (partyStatus == STATUS_PARTY_AFTER || isFinished) {
                    text = simpleDateFormat.format(new Date(item.getCheckTime())) + "  您未成功参与本次聚会";
                    helper.tvApplyStatus.setText(text);
                }

                break;
        }
    }

    /**
     * Shows either the already-reported label or the report button, depending on girlIsReport
     * being 1.
     */
    private void showGirlReportStatus(ViewHolder helper, PartyApplyData item) {
        boolean isReported = item.getGirlIsReport() == 1;
        if (isReported) {
            helper.tvAlReadyReport.setVisibility(View.VISIBLE);
        } else {
            helper.tvReport.setVisibility(View.VISIBLE);
            // The request is built from the item at bind time and captured by the click listener,
            // so a tap submits the values this row was bound with.
            PartyReportReqData reportData = new PartyReportReqData();
            reportData.setPartyId(item.getPartyId());
            reportData.setBarLogo(item.getBarLogo());
            reportData.setBarName(item.getBarName());
            reportData.setDay(item.getDay());
            reportData.setTargetUserId(item.getUserId());
            reportData.setPartyApplyId(item.getPartyApplyId());
            reportData.setRewardDiamond(item.getDiamond());
            helper.tvReport.setOnClickListener(v -> itemCallBack.requestReportParty(reportData));
        }
    }


    /**
     * Splits time around the party day: before that day's local midnight is "before", the next 29
     * hours are "ongoing", and later is "after". For a day of yyyyMMdd digits, the start is 00:00
     * that day and the end is 00:00 + 104,400,000 ms, which is 05:00 the next day.
     */
    private int getPartGoingStatus(int dayTime) {
        int status;
        try {
            // 活动当天 0 点到次日 5 点视为进行中
            long finishTime = 3600000L * 29;


            long currentTime = System.currentTimeMillis();
            long dateTime = dateSimpleDateFormat.parse(String.valueOf(dayTime)).getTime();
            long startTime = dateTime; // 开始时间 活动当天 0 点
            long endTime = dateTime + finishTime; // 结束时间 次日 5 点

            if (currentTime < startTime) {
                status = STATUS_PARTY_BEFORE;
            } else if (currentTime < endTime) {
                status = STATUS_PARTY_ONGOING;
            } else {
                status = STATUS_PARTY_AFTER;
            }
        } catch (ParseException e) {
            // An unparsable day falls back to the before-party phase, so the row shows the sign-up
            // tag.
            status = STATUS_PARTY_BEFORE;
            e.printStackTrace();
        }

        return status;
    }

    /**
     * Maps a phase to the tag's text colour, background drawable and label, and applies all three
     * together so a recycled tag never mixes styles.
     */
    private void switchPartyStatus(int partyStatus, ViewHolder holder) {
        int textColor;
        int backgroundResource;
        String partyStatusString;
        switch (partyStatus) {
            case STATUS_PARTY_BEFORE:
                textColor = Color.parseColor("#FFDD99");
                backgroundResource = R.drawable.bg_status_item_club_my_party_sign_up;
                partyStatusString = "报名中";
                break;
            case STATUS_PARTY_ONGOING:
                textColor = Color.parseColor("#FF99FF");
                backgroundResource = R.drawable.bg_status_item_club_my_party_ongoing;
                partyStatusString = "进行中";
                break;
            case STATUS_PARTY_AFTER:
                textColor = Color.parseColor("#FF9999");
                backgroundResource = R.drawable.bg_status_item_club_my_party_waiting;
                partyStatusString = "待处理";
                break;
            // Unknown phases are styled the same as the before-party phase.
            default:
                textColor = Color.parseColor("#FFDD99");
                backgroundResource = R.drawable.bg_status_item_club_my_party_sign_up;
                partyStatusString = "报名中";
                break;
        }
        holder.tvPartyStatus.setTextColor(textColor);
        holder.tvPartyStatus.setText(partyStatusString);
        holder.tvPartyStatus.setBackgroundResource(backgroundResource);
    }


    /**
     * The row listeners call this callback when tapped, so it has to be assigned before the list
     * can be interacted with.
     */
    public void setItemCallBack(ItemCallBack itemCallBack) {
        this.itemCallBack = itemCallBack;
    }

    public interface ItemCallBack {
        /**
         * 请求取消报名
         */
        void requestCancelApply(PartyApplyData partyApplyData);

        /**
         * 请求确认见面
         */
        void requestConfirmMeet(PartyApplyData partyApplyData);

        /**
         * 点击成员头像
         */
        void onMemberAvatarClick(int memberId);

        /**
         * 请求提交战报
         */
        void requestReportParty(PartyReportReqData reportData);
    }

    /**
     * Looks up each view of the row once, when the row is inflated, so convert can reuse the
     * fields on every rebind.
     */
    static class ViewHolder extends BaseViewHolder {
        ImageView ivBaryLogo, ivPartySettlementMark;
        TextView tvPartyTime, tvPartyAddress, tvPartyReward, tvPartyStatus, tvPartyRite;
        TextView tvNickName, tvVipLevel;
        TextView tvApplyStatus, tvCancelMeet, tvWaitForMeet, tvConfirmMeet,
                tvAlReadyReport, tvPartySuccess, tvReport;
        ImageView ivAvatar;
        ViewGroup llDetail;

        ViewHolder(View itemView) {
            super(itemView);

            // 聚会图标
            ivBaryLogo = itemView.findViewById(R.id.iv_party_cover);
            // 聚会信息
            tvPartyAddress = itemView.findViewById(R.id.tv_party_address);
            tvPartyTime = itemView.findViewById(R.id.tv_party_time);
            tvPartyReward = itemView.findViewById(R.id.tv_party_reward);
            // 聚会结算标识
            ivPartySettlementMark = itemView.findViewById(R.id.iv_party_over_mark);
            // 约状态
            tvPartyStatus = itemView.findViewById(R.id.tv_party_status);
            // 详情包裹
            llDetail = itemView.findViewById(R.id.ll_detail);
            // 显示约细则
            tvPartyRite = itemView.findViewById(R.id.tv_party_rite);
            // 男士信息
            ivAvatar = itemView.findViewById(R.id.iv_member_avatar);
            tvNickName = itemView.findViewById(R.id.tv_member_nick_name);
            tvVipLevel = itemView.findViewById(R.id.tv_vip_level);
            // 报名状态
            tvApplyStatus = itemView.findViewById(R.id.tv_apply_status);
            // 取消报名
            tvCancelMeet = itemView.findViewById(R.id.tv_cancel_meet);
            // 等待见面
            tvWaitForMeet = itemView.findViewById(R.id.tv_waiting_for_meet);
            // 确认见面
            tvConfirmMeet = itemView.findViewById(R.id.tv_confirm_meet);
            // 已完成战报
            tvAlReadyReport = itemView.findViewById(R.id.tv_already_report);
            // 聚会成功
            tvPartySuccess = itemView.findViewById(R.id.tv_party_success);
            // 提交战报
            tvReport = itemView.findViewById(R.id.tv_report);


        }
    }

}
