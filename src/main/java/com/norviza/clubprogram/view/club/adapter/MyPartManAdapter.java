/*
 * Binds each party entry into a list row: venue, date, per-person reward, and status texts and
 * action buttons chosen from the party's cancel, finish, full and applicant flags. convert derives
 * these flags, then fills the main status line, the applicant-choice button and the status badge,
 * and finally rebuilds one inflated sub-row per agreed applicant through bindMembers and
 * onBindMember. The badge and the member sub-rows both take the party phase from
 * getPartGoingStatus, which compares the current clock with the party day. Clicks go to the
 * PartItemCallBack given to setPartItemCallBack, which must be set before any row can be clicked.
 */
package com.norviza.clubprogram.view.club.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.entiy.club.PartyListData;
import com.norviza.clubprogram.entiy.club.PartyReportReqData;
import app.util.ImageLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Stack;

/**
 * Each row is bound from one PartyListData, using the ViewHolder below to hold its looked-up
 * views.
 */
public class MyPartManAdapter extends BaseQuickAdapter<PartyListData, MyPartManAdapter.ViewHolder> {
    private static final String TAG = "MyPartManAdapter";
    /**
     * 进行中
     */
    private static final int STATUS_PARTY_ONGOING = 2;
    /**
     * 报名中
     */
    private static final int STATUS_PARTY_BEFORE = 1;
    private static final int STATUS_PARTY_AFTER = 2;

    private static final int STATUS_APPLY_AGREE = 2;
    private static final int STATUS_APPLY_FAILED = 3;
    private static final int STATUS_APPLYING = 1;
    private static final int STATUS_ARRIVED = 1;
    private static final int STATUS_UN_ARRIVE = 0;

    private PartItemCallBack partItemCallBack;


    private Stack<View> memberViewStack = new Stack<>();


    /**
     * Formats epoch-millisecond event times, such as cancel, finish, check, arrive and verify
     * times, for the status texts.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd   HH:mm");
    /**
     * Parses the party day, which is stored as a number whose decimal digits read as year, month
     * and day.
     */
    private SimpleDateFormat dateSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Redisplays the parsed party day with slashes for the time text.
     */
    private SimpleDateFormat partyDateFormat = new SimpleDateFormat("yyyy/MM/dd");

    public MyPartManAdapter() {
        super(R.layout.item_club_my_party_list_man);
    }

    /**
     * Every branch below both shows and hides its views, because a recycled row may still carry
     * visibility and text from an earlier entry.
     */
    @Override
    protected void convert(ViewHolder helper, PartyListData data) {

        //聚会地点
        helper.tvPartyAddress.setText(data.getBarName());
        //聚会时间
        try {
            // If the day cannot be parsed, the exception is printed and the time text is left as
            // it was.
            Date partyDate = dateSimpleDateFormat.parse(String.valueOf(data.getDay()));
            String partyDateS = partyDateFormat.format(partyDate);
            helper.tvPartyTime.setText(partyDateS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //聚会奖励
        helper.tvPartyReward.setText(String.format("x %d/人", data.getDiamond() / 12));
        ImageLoader.showImage(helper.ivBarLogo, data.getBarLogo(),
                R.drawable.ease_default_image, R.drawable.ease_default_image);
        //是否取消
        boolean isCancel = data.getStatus() == 2;
        //是否结束
        boolean isOver = data.getIsFinish() == 1;
        //设置结束的水印
        helper.ivPartyOverMark.setVisibility(isOver ? View.VISIBLE : View.GONE);
        //报名者信息
        List<PartyListData.PartyApplyListBean> partyApplyList = data.getPartyApplyList();
        //总共需要的人数
        int totalMember = data.getUserCount();
        //已报名数
        int applyCount = partyApplyList.size();
        //是否报名满
        boolean isApplyFull = data.getIsFull() == 1;
        //成员数
        int memberCount = 0;
        for (int i = 0; i < applyCount; i++) {
            // Only applicants whose apply status equals STATUS_APPLY_AGREE (2) count as members;
            // all other statuses are applicants only.
            if (partyApplyList.get(i).getApplyStatus() == STATUS_APPLY_AGREE) {
                memberCount++;
            }
        }
        //是否有成员
        boolean hasMember = memberCount > 0;
        //是否没有报名者
        boolean noApply = applyCount <= 0;

        // Seats still open. For example, with a user count of 3 and one agreed applicant, this is
        // 2.
        int memberNeedMore = totalMember - memberCount;

        // The cancel button shows only while the party is not over, has no member yet and is not
        // already cancelled.
        helper.tvCancelParty.setVisibility(isOver || hasMember || isCancel ?
                View.GONE : View.VISIBLE);
        helper.tvCancelParty.setOnClickListener(v -> {
            partItemCallBack.onRequestCancelParty(data);
        });

        //1 构建主状态描述
        if (isCancel) {
            helper.tvPartyStatusInfo.setVisibility(View.VISIBLE);
            String longString = simpleDateFormat.format(new Date(data.getCancelTime()));
            helper.tvPartyStatusInfo.setText(String.format("%s  您已取消聚会，红包已退回", longString));
            helper.divider.setVisibility(View.VISIBLE);
        } else if (noApply) {
            helper.tvPartyStatusInfo.setVisibility(View.VISIBLE);
            helper.tvPartyStatusInfo.setText("暂无报名者");
            helper.divider.setVisibility(View.VISIBLE);
        } else {
            // The divider is hidden when members exist, because the member list follows directly
            // below.
            helper.divider.setVisibility(hasMember ? View.GONE : View.VISIBLE);
            if (isOver && !hasMember) {
                helper.tvPartyStatusInfo.setVisibility(View.VISIBLE);
                String longString = simpleDateFormat.format(new Date(data.getFinishTime()));
                helper.tvPartyStatusInfo.setText(String.format("%s  聚会已结束", longString));
            } else {
                //隐藏主状态标记
                helper.tvPartyStatusInfo.setVisibility(View.GONE);
            }
        }

        //2 构建报名者选择
        boolean needShowChooseTool = !isOver && !noApply && !isApplyFull && !isCancel && (totalMember - memberCount) > 0;
        if (needShowChooseTool) {
            helper.tvChooseApplicant.setVisibility(View.VISIBLE);
            helper.tvChooseApplicant.setOnClickListener(v -> {
                partItemCallBack.onChooseApplicantForMember(memberNeedMore, partyApplyList);
            });
            helper.tvChooseApplicant.setText(String.format("从报名者中选择%d个加入聚会", memberNeedMore));
        } else {
            helper.tvChooseApplicant.setVisibility(View.GONE);
        }
        //3 构建成员视图
        helper.llMember.setVisibility(hasMember ? View.VISIBLE : View.GONE);
        //是否显示聚会仪式感
        helper.tvPartyRite.setVisibility(hasMember ? View.VISIBLE : View.GONE);
        // The listener is attached even when the rite button is hidden, so it only fires once the
        // button is visible.
        helper.tvPartyRite.setOnClickListener(v -> partItemCallBack.onShowPartyRiteDialog());

        //4 构建状态
        if (isOver) {
            //聚会已经结束，隐藏状态栏
            helper.tvPartyStatus.setVisibility(View.GONE);
        } else {
            // A badge shows only for an unfinished party; its text and colour follow the
            // time-based phase, not the finish flag.
            helper.tvPartyStatus.setVisibility(View.VISIBLE);
            //根据聚会日期切换状态
            switchPartyStatus(data, helper);
        }

        // Old member sub-rows are cleared before the early return, so a recycled row without
        // members does not keep another party's members.
        removeAndCacheMemberView(helper);
        if (!hasMember) {
            // 只管有成员的情况
            return;
        }

        //5 绑定成员
        bindMembers(data, partyApplyList, helper);
    }

    /**
     * //根据聚会日期切换状态
     *
     * @param data
     * @param helper
     */
    private void switchPartyStatus(PartyListData data, ViewHolder helper) {
        // Phase 2 maps to "进行中", phase 3 to "待处理", and 1 or any other value falls to the default
        // "报名中" style.
        int status = getPartGoingStatus(data);
        //更新状态
        int statusColor;
        int bgRes;
        String statusText;
        switch (status) {
            case 2:
                statusColor = Color.parseColor("#FF99FF");
                bgRes = R.drawable.bg_status_item_club_my_party_ongoing;
                statusText = "进行中";
                break;
            case 3:
                statusColor = Color.parseColor("#FF9999");
                bgRes = R.drawable.bg_status_item_club_my_party_waiting;
                statusText = "待处理";
                break;
            case 1:
            default:
                //默认为报名中
                statusColor = Color.parseColor("#FFDD99");
                bgRes = R.drawable.bg_status_item_club_my_party_sign_up;
                statusText = "报名中";
        }
        helper.tvPartyStatus.setText(statusText);
        helper.tvPartyStatus.setTextColor(statusColor);
        helper.tvPartyStatus.setBackgroundResource(bgRes);
    }

    /**
     * 获取聚会进展情况
     *
     * @param data
     * @return
     */
    private int getPartGoingStatus(PartyListData data) {
        //1之前，2进行中，3之后
        int status = STATUS_PARTY_BEFORE;
        // The day is parsed as local midnight, and the party window runs 29 hours from there, up
        // to 05:00 the next day. The result is 1 before midnight, 2 inside the window and 3
        // afterwards. A parse failure keeps 1.
        try {
            //今天
            long currentTime = System.currentTimeMillis();
            //聚会开始
            long partyStart = dateSimpleDateFormat.parse(String.valueOf(data.getDay())).getTime();
            // The product 29 * 60 * 60 * 1000 = 104,400,000 fits in an int, so the addition to the
            // long start is exact.
            long partyEnd = partyStart + 29 * 60 * 60 * 1000;

            if (currentTime >= partyStart) {
                if (currentTime < partyEnd) {
                    status = STATUS_PARTY_ONGOING;
                } else {
                    status = 3;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return status;
    }

    /**
     * 绑定聚会成员
     *
     * @param data           聚会数据
     * @param partyApplyList 报名者信息
     * @param helper
     */
    private void bindMembers(PartyListData data, List<PartyListData.PartyApplyListBean> partyApplyList,
                             ViewHolder helper) {
        //成员这种情况要分居中和已结束两种状态
        for (int i = 0; i < partyApplyList.size(); i++) {
            // Applicants are walked in list order, so member sub-rows appear in the same order as
            // the apply list.
            PartyListData.PartyApplyListBean memberPartyApplyData = partyApplyList.get(i);
            if (memberPartyApplyData.getApplyStatus() != STATUS_APPLY_AGREE) {
                continue;
            }
            View memberView;
            MemberViewHolder memberViewHolder;
            // A fresh sub-row is inflated for each agreed applicant on every bind. Passing false
            // leaves the attach to the explicit addView on the next line.
            memberView = LayoutInflater.from(helper.itemView.getContext())
                    .inflate(R.layout.item_club_my_party_list_man_member, helper.llMember, false);
            memberViewHolder = new MemberViewHolder(memberView);
            helper.llMember.addView(memberView);
            onBindMember(data, memberViewHolder, memberPartyApplyData);
        }
    }

    /**
     * The body returns without calling the superclass, so the base adapter's own detach handling
     * does not run for these rows.
     */
    @Override
    public void onViewDetachedFromWindow(ViewHolder holder) {
        return;
    }

    /**
     * Leaves the member container empty, so the sub-rows that bindMembers adds afterwards are the
     * only ones shown.
     */
    private void removeAndCacheMemberView(ViewHolder helper) {
        for (int i = 0; i < helper.llMember.getChildCount(); i++) {
            helper.llMember.getChildAt(i);
        }
        //移除视图
        helper.llMember.removeAllViews();
    }

    /**
     * 绑定员
     *
     * @param data                   聚会数据
     * @param memberViewHolder       成员ViewHolder
     * @param memberPartyApplyData，
     */
    private void onBindMember(PartyListData data, MemberViewHolder memberViewHolder,
                              PartyListData.PartyApplyListBean memberPartyApplyData) {
        // The click passes the applicant's user id, captured from this bind, to the callback.
        memberViewHolder.ivAvatar.setOnClickListener(v -> {
            partItemCallBack.onMemberAvatarClick(memberPartyApplyData.getUserId());
        });
        String avatar = memberPartyApplyData.getAvatar();
        ImageLoader.showImage(memberViewHolder.ivAvatar, avatar,
                R.mipmap.club_icon_club_group_noatavar);
        memberViewHolder.tvNickName.setText(memberPartyApplyData.getNickname());
        // The charm tag shows only from 100 upward, with the level taken as charm / 100. So 250
        // shows "M2", while 99 hides the tag.
        memberViewHolder.tvCharmLevel.setVisibility(memberPartyApplyData.getCharmValue() > 99 ?
                View.VISIBLE : View.GONE);
        memberViewHolder.tvCharmLevel.setText(String.format("M%d",
                memberPartyApplyData.getCharmValue() / 100));



        /**
         * 附加的状态view集合
         */

        for (int index = 0; index < memberViewHolder.llDetail.getChildCount(); index++) {
            // Every detail section starts hidden, so exactly the one section chosen below becomes
            // visible. For an unhandled arrive value none shows.
            memberViewHolder.llDetail.getChildAt(index).setVisibility(View.GONE);
        }

        //聚会状态
        int partingStatus = getPartGoingStatus(data);
        //到场状态
        int verifyArrive = memberPartyApplyData.getVerifyArrive();
        // Value 1 is still open, 2 is a confirmed meeting with the red packet sent, and 3 is a
        // returned packet. Any other value sets no status text and shows no section.
        switch (verifyArrive) {
            case 1:
                caseUnVerifyArrive(memberViewHolder, memberPartyApplyData, partingStatus);
                break;
            case 2:
                String
                        longString = simpleDateFormat.format(new Date(memberPartyApplyData.getVerifyTime()));
                memberViewHolder.tvMemberStatus.setText(String.format("%s  双方确认见面，红包已发送", longString));
                memberViewHolder.llPartySuccess.setVisibility(View.VISIBLE);
                break;
            case 3:
                String
                        longString3 = simpleDateFormat.format(new Date(memberPartyApplyData.getVerifyTime()));
                // A reason of 1 means both sides agreed to cancel. Any other reason is treated as
                // a no-show by the other side, which offers reporting unless already reported.
                int sendBack = memberPartyApplyData.getSendbackReason();
                String text3 = "";
                if (sendBack == 1) {
                    memberViewHolder.llPartyFailed.setVisibility(View.VISIBLE);
                    text3 = "双方协商取消，红包已退回";
                } else {
                    boolean hasReport = memberPartyApplyData.getBoyIsReport() == 1;
                    if (hasReport) {
                        memberViewHolder.llAlreadyReport.setVisibility(View.VISIBLE);
                    } else {
                        memberViewHolder.llReport.setVisibility(View.VISIBLE);
                        // The report request copies the party's id, venue, day and reward together
                        // with this applicant's user and apply ids, so the callback needs nothing
                        // else from the row.
                        PartyReportReqData reportReqData = new PartyReportReqData();
                        reportReqData.setPartyId(data.getPartyId());
                        reportReqData.setBarLogo(data.getBarLogo());
                        reportReqData.setBarName(data.getBarName());
                        reportReqData.setDay(data.getDay());
                        reportReqData.setTargetUserId(memberPartyApplyData.getUserId());
                        reportReqData.setPartyApplyId(memberPartyApplyData.getPartyApplyId());
                        reportReqData.setRewardDiamond(data.getDiamond());

                        memberViewHolder.llReport.setOnClickListener((v) -> {
                            partItemCallBack.onReportParty(reportReqData);
                        });
                    }
                    text3 = "对方失约，红包已退回";
                }
                // text3 is joined into the format string itself. The fixed texts hold no percent
                // sign, so only the time fills the %s.
                memberViewHolder.tvMemberStatus.setText(String.format("%s  " + text3, longString3));
                break;
        }
    }

    /**
     * 对方未到场
     *
     * @param memberViewHolder
     * @param memberPartyApplyData
     * @param partingStatus
     */
    private void caseUnVerifyArrive(MemberViewHolder memberViewHolder,
                                    PartyListData.PartyApplyListBean memberPartyApplyData, int partingStatus) {
        // Before the party day only a waiting section shows, stamped with the check time. From the
        // day on, whether ongoing or past, the confirm-meet section with its two actions shows
        // instead.
        if (partingStatus == STATUS_PARTY_BEFORE) {
            String
                    longString1 = simpleDateFormat.format(new Date(memberPartyApplyData.getCheckTime()));
            memberViewHolder.tvMemberStatus.setText(String.format("%s  对方已加入", longString1));
            memberViewHolder.llWaitingForMeet.setVisibility(View.VISIBLE);
        } else {
            String
                    longString2 = simpleDateFormat.format(new Date(memberPartyApplyData.getCheckTime()));
            String text2 = "对方已加入";
            // Once the other side has arrived, the text and its time switch from the check time to
            // the arrive time.
            boolean isArrive = memberPartyApplyData.getIsArrive() == 1;
            if (isArrive) {
                //对方已到场
                longString2 = simpleDateFormat.format(new Date(memberPartyApplyData.getArriveTime()));
                text2 = "对方已到场";
            }
            memberViewHolder.tvMemberStatus.setText(String.format("%s  " + text2, longString2));
            memberViewHolder.llConfirmMeet.setVisibility(View.VISIBLE);

            // One listener serves both buttons and picks the action by the clicked view's id. Any
            // other id does nothing.
            View.OnClickListener listener = (v) -> {
                switch (v.getId()) {
                    case R.id.tv_confirm_meet:
                        partItemCallBack.onConfirmMeet(memberPartyApplyData);
                        break;
                    case R.id.tv_more:
                        partItemCallBack.onRequestReturnRedPackage(memberPartyApplyData);
                        break;
                }
            };
            memberViewHolder.llConfirmMeet.findViewById(R.id.tv_confirm_meet).setOnClickListener(listener);
            memberViewHolder.llConfirmMeet.findViewById(R.id.tv_more).setOnClickListener(listener);
        }
    }


    /**
     * The adapter's listeners call this callback directly without a null check, so it must be set
     * before rows can be clicked.
     */
    public void setPartItemCallBack(PartItemCallBack partItemCallBack) {
        this.partItemCallBack = partItemCallBack;
    }

    public interface PartItemCallBack {
        void onMemberAvatarClick(int uid);

        /**
         * 见面确认
         *
         * @param memberPartyApplyData
         */
        void onConfirmMeet(PartyListData.PartyApplyListBean memberPartyApplyData);


        /**
         * 聚会仪式
         */
        void onShowPartyRiteDialog();

        /**
         * 举报女生
         */
        void onReportParty(PartyReportReqData reportReqData);

        /**
         * count is the number of open seats, that is user count minus agreed members, and the list
         * is every applicant of the party.
         */
        void onChooseApplicantForMember(int count, List<PartyListData.PartyApplyListBean> partyApplyList);


        /**
         * 申请取消聚会
         */
        void onRequestCancelParty(PartyListData data);

        /**
         * 申请退回红包
         *
         * @param memberPartyApplyData
         */
        void onRequestReturnRedPackage(PartyListData.PartyApplyListBean memberPartyApplyData);
    }


    /**
     * Holds the views of one inflated member sub-row, looked up once when onBindMember needs them.
     */
    static class MemberViewHolder {
        View itemView;

        ImageView ivAvatar;
        TextView tvNickName;
        TextView tvCharmLevel;
        ViewGroup llDetail;
        ViewGroup llCancelMeet;
        ViewGroup llWaitingForMeet;
        ViewGroup llAlreadyReport;
        ViewGroup llReport;
        ViewGroup llConfirmMeet;
        ViewGroup llPartyFailed;
        ViewGroup llPartySuccess;
        TextView tvMemberStatus;

        MemberViewHolder(View itemView) {
            this.itemView = itemView;
            llDetail = (ViewGroup) itemView.findViewById(R.id.ll_detail);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_member_avatar);
            llConfirmMeet = (ViewGroup) itemView.findViewById(R.id.ll_confirm_meet);
            llWaitingForMeet = (ViewGroup) itemView.findViewById(R.id.ll_waiting_for_meet);
            llReport = (ViewGroup) itemView.findViewById(R.id.ll_report);
            llAlreadyReport = (ViewGroup) itemView.findViewById(R.id.ll_already_report);
            llCancelMeet = (ViewGroup) itemView.findViewById(R.id.ll_cancel_meet);
            llPartyFailed = (ViewGroup) itemView.findViewById(R.id.ll_party_failed);
            llPartySuccess = (ViewGroup) itemView.findViewById(R.id.ll_party_success);
            tvNickName = (TextView) itemView.findViewById(R.id.tv_member_nick_name);
            tvCharmLevel = (TextView) itemView.findViewById(R.id.tv_member_charm_level);
            tvMemberStatus = (TextView) itemView.findViewById(R.id.tv_member_status);
        }

    }

    /**
     * Holds the views of one party row, looked up once when the holder is built so convert can
     * reuse them on every bind.
     */
    static class ViewHolder extends BaseViewHolder {
        TextView tvPartyTime;
        TextView tvPartyAddress;
        TextView tvChooseApplicant;
        View divider;
        TextView tvPartyStatusInfo;
        LinearLayout llMember;
        TextView tvCancelParty;
        TextView tvPartyRite;
        TextView tvPartyStatus;
        TextView tvPartyReward;
        ImageView ivBarLogo;
        ImageView ivPartyOverMark;

        ViewHolder(View view) {
            super(view);
            tvPartyTime = (TextView) view.findViewById(R.id.tv_party_time);
            tvPartyAddress = (TextView) view.findViewById(R.id.tv_party_address);
            tvChooseApplicant = (TextView) view.findViewById(R.id.tv_choose_from_applicant);
            divider = view.findViewById(R.id.divider);
            tvPartyStatusInfo = (TextView) view.findViewById(R.id.tv_party_status_info);
            llMember = (LinearLayout) view.findViewById(R.id.ll_member);
            tvCancelParty = (TextView) view.findViewById(R.id.tv_cancel_party);
            tvPartyRite = (TextView) view.findViewById(R.id.tv_party_rite);
            tvPartyStatus = (TextView) view.findViewById(R.id.tv_party_status);
            tvPartyReward = (TextView) view.findViewById(R.id.tv_party_reward);
            ivBarLogo = (ImageView) view.findViewById(R.id.iv_party_cover);
            ivPartyOverMark = (ImageView) view.findViewById(R.id.iv_party_over_mark);

        }
    }
}
