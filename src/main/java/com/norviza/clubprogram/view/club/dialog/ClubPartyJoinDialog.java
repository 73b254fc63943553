/*
 * Shows a party's venue, time and reward, along with either the party notice or, when the user has
 * applied for several parties on the same day, an explanation of what happens to those
 * applications. All data comes from the fragment arguments written by newInstance. The close
 * button dismisses the dialog, and the report button passes an id to a parent fragment that
 * implements DialogJoinClick.
 */
package com.norviza.clubprogram.view.club.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.easemob.domain.EaseParty;
import com.norviza.clubprogram.entiy.club.PartyDetail;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.TimeUtils;

/**
 * --------------------------------------------------
 * Description： 加入聚会弹框
 * --------------------------------------------------
 */
public class ClubPartyJoinDialog extends BaseDialogFragment implements View.OnClickListener {

    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_award)
    TextView tvAward;
    @BindView(R.id.tv_report)
    TextView tvReport;

    @BindView(R.id.tv_party_notice)
    TextView tvPartyNotice;
    @BindView(R.id.layout_party_desc)
    LinearLayout layoutPartyDesc;
    @BindView(R.id.tv_party_desc)
    TextView tvPartyDesc;

    // 为 1 时回调报名 id，否则回调聚会 id
    private int chatType;

    // 详情
    private PartyDetail partyDetail;

    /**
     * Supplies the id sent on a report tap. Which of its ids is sent depends on chatType.
     */
    private EaseParty easeParty;

    /**
     * Both objects are stored as Serializable arguments, so they must be serializable and are
     * restored when the fragment is recreated.
     */
    public static ClubPartyJoinDialog newInstance(int chatType, PartyDetail partyDetails, EaseParty easeParty) {
        Bundle args = new Bundle();
        ClubPartyJoinDialog fragment = new ClubPartyJoinDialog();
        args.putInt("chatType", chatType);
        args.putSerializable("partyDetail", partyDetails);
        args.putSerializable("easeParty", easeParty);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.dialog_club_party_join, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to 0 when missing, which selects the party id on a report tap.
        chatType = getArguments().getInt("chatType", 0);
        partyDetail = (PartyDetail) getArguments().getSerializable("partyDetail");
        easeParty = (EaseParty) getArguments().getSerializable("easeParty");

        tvAddress.setText(partyDetail.getBarName());

        // The created-time value goes through TimeUtils before display.
        tvTime.setText(TimeUtils.changeTimeFormat(partyDetail.getGmtCreate()));
        // The diamond count is converted to a money amount and shown after a ¥ sign.
        tvAward.setText(String.format("¥%s", CommonUtil.getDiamondToMoney(String.valueOf(partyDetail.getDiamond()))));

        setPartyData(partyDetail);
    }

    @Override
    @OnClick({R.id.iv_close, R.id.tv_report})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            dismiss();
        } else if (id == R.id.tv_report) {
            // Only the parent fragment is checked, never the activity. If it does not implement
            // DialogJoinClick, the report tap does nothing, and the dialog stays open in either
            // case.
            if (getParentFragment() instanceof DialogJoinClick) {
                // chatType 1 sends the apply id. Any other value sends the party id, both
                // converted to strings.
                if (chatType == 1) {
                    ((DialogJoinClick) getParentFragment()).onDialogJoinClick(String.valueOf(easeParty.getPartyApplyId()));
                } else {
                    ((DialogJoinClick) getParentFragment()).onDialogJoinClick(String.valueOf(easeParty.getParty_id()));
                }
            }
        }
    }


    /**
     * dayIsApply 为 1 时显示同日多次申请的说明，否则显示聚会须知
     */
    private void setPartyData(PartyDetail partyDetails) {
        // Exactly one of the two blocks is visible. The day is reformatted by TimeUtils before it
        // goes into the notice.
        if (partyDetails.getDayIsApply() == 1) {
            layoutPartyDesc.setVisibility(View.VISIBLE);
            tvPartyNotice.setVisibility(View.GONE);

            String descStr = String.format("您已申请加入多个%s的聚会，若有一方通过了您的申请，系统将自动取消您其它的申请。", TimeUtils.changeTimeByPartyDate(String.valueOf(partyDetails.getDay())));
            tvPartyDesc.setText(descStr);
        } else {
            layoutPartyDesc.setVisibility(View.GONE);
            tvPartyNotice.setVisibility(View.VISIBLE);
        }
    }

    /**
     * dialog 点击接口
     */
    public interface DialogJoinClick {
        /**
         * Receives either the apply id or the party id as a string, depending on the dialog's
         * chatType.
         */
        void onDialogJoinClick(String currentPartyId);
    }
}
