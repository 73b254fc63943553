/*
 * Shows a paged list of the user's parties with pull-to-refresh and load-more; the constructor
 * flag picks settled parties (type 1) or the others (type 0). Row actions from MyPartManAdapter
 * open dialogs, and their confirmations call the presenter to cancel a party, accept an applicant,
 * or confirm or deny arrival. Each success callback patches the matching row in the adapter with
 * setData instead of reloading. Whether a page replaces or appends to the list depends on whether
 * the swipe spinner is showing. A missed-appointment report goes through
 * ReportMissAppointmentActivity, and onActivityResult marks that application as reported.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.loadmore.SimpleLoadMoreView;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.club.PartyListData;
import com.norviza.clubprogram.entiy.club.PartyReportReqData;
import com.norviza.clubprogram.presenter.club.MyPartManPresenter;
import com.norviza.clubprogram.presenter.club.MyPartyManContract;
import com.norviza.clubprogram.view.club.activity.ReportMissAppointmentActivity;
import com.norviza.clubprogram.view.club.adapter.MyPartManAdapter;
import com.norviza.clubprogram.view.club.dialog.ChooseClubMemberDialog;
import com.norviza.clubprogram.view.club.dialog.ConfirmMeetAndSendRedPackageDialog;
import com.norviza.clubprogram.view.club.dialog.InviteClubPartyMemberDialog;
import com.norviza.clubprogram.view.club.dialog.PartyMemberAlreadyInOtherPartyDialog;
import com.norviza.clubprogram.view.club.dialog.PartyRiteDialogFragment;
import com.norviza.clubprogram.view.club.dialog.ReportMissAppointmentDialog;
import com.norviza.clubprogram.view.club.dialog.RequestReturnRedPackageDialog;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.List;
import java.util.Objects;

public class MyPartManFragment extends BaseMvpFragment<MyPartManPresenter> implements MyPartyManContract.View, MyPartManAdapter.PartItemCallBack, ChooseClubMemberDialog.OnInvitePartyMemberCallBack, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code checked in onActivityResult to recognise the report activity's result.
     */
    public static final int REQUEST_REPORT_MISSING_APPOINTMENT = 1000;
    @BindView(R.id.rv_party_list)
    RecyclerView rvPartyList;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    private MyPartManAdapter adapter;
    /**
     * Read from the arguments in initView; it maps to list type 1 when true and 0 when false.
     */
    private boolean isSettlement;
    /**
     * Kept so onAgreeApplyPartiesSuccess can update the applicant list of the dialog that made the
     * request.
     */
    private ChooseClubMemberDialog chooseClubMemberDialog;

    public MyPartManFragment() {
    }

    /**
     * The flag goes into the arguments Bundle instead of a field, so it survives when the
     * framework recreates the fragment through the no-arg constructor.
     */
    public MyPartManFragment(boolean isSettlement) {
        Bundle args = new Bundle();
        args.putBoolean("isSettlement", isSettlement);
        setArguments(args);
    }

    @Override
    protected MyPartManPresenter getPresenter() {
        return new MyPartManPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_party;
    }

    @Override
    protected void initView() {
        super.initView();
        isSettlement = getArguments().getBoolean("isSettlement");
        rvPartyList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyPartManAdapter();
        adapter.setPartItemCallBack(this);
        adapter.setLoadMoreView(new SimpleLoadMoreView());
        // The adapter asks for the next page when the list scrolls to its end.
        adapter.setOnLoadMoreListener(this, rvPartyList);
        adapter.setEmptyView(R.layout.layout_data, rvPartyList);
        rvPartyList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    protected void loadData() {
        // The spinner is turned on before the first request so onLoadPartyList takes the replace
        // branch.
        swipeLayout.setRefreshing(true);
        onLoadMoreRequested();
    }

    /**
     * 女生同意申请
     *
     * @param beanList
     */
    @Override
    public void onChooseApplicantForMember(int partyId, List<PartyListData.PartyApplyListBean> beanList) {
        // A new dialog replaces the stored one on every open, so later agree results update the
        // most recent dialog.
        chooseClubMemberDialog = new ChooseClubMemberDialog(partyId, beanList);
        chooseClubMemberDialog.setCallBack(this);
        chooseClubMemberDialog.show(getChildFragmentManager());
    }

    /**
     * 已经在别的聚会拒绝申请
     */
    public void showAlreadyInOtherParty() {
        PartyMemberAlreadyInOtherPartyDialog partyMemberAlreadyInOtherPartyDialog = new PartyMemberAlreadyInOtherPartyDialog();
        partyMemberAlreadyInOtherPartyDialog.show(getChildFragmentManager());
    }

    /**
     * 显示聚会守则
     */
    @Override
    public void onShowPartyRiteDialog() {
        PartyRiteDialogFragment partyRiteDialogFragment = new PartyRiteDialogFragment();
        partyRiteDialogFragment.show(getChildFragmentManager());
    }

    /**
     * 男生举报对象
     *
     * @param partyReportReqData
     */
    @Override
    public void onReportParty(PartyReportReqData partyReportReqData) {
        ReportMissAppointmentDialog reportMissAppointmentDialog = new ReportMissAppointmentDialog();
        // Confirming the dialog starts the report screen for a result, passing the report data
        // under the same key onActivityResult reads back.
        reportMissAppointmentDialog.setReportListener(() -> {
            Intent intent = new Intent();
            intent.putExtra("partyReportReqData", partyReportReqData);
            intent.setClass(Objects.requireNonNull(getActivity()), ReportMissAppointmentActivity.class);
            startActivityForResult(intent, REQUEST_REPORT_MISSING_APPOINTMENT);

        });
        reportMissAppointmentDialog.show(getChildFragmentManager());
    }

    /**
     * 各种原因：女生退款
     *
     * @param applyListBean
     */
    @Override
    public void onRequestReturnRedPackage(PartyListData.PartyApplyListBean applyListBean) {
        RequestReturnRedPackageDialog returnRedPackageDialog = new RequestReturnRedPackageDialog();
        returnRedPackageDialog.show(getChildFragmentManager());
        // The reason string the dialog returns is later parsed as an int in
        // onVerifyUnArriveSuccess.
        returnRedPackageDialog.setCllBack((reason) -> mPresenter.verifyUnArrive(applyListBean, reason));
    }

    /**
     * 男生撤回聚会
     *
     * @param partyListData
     */
    @Override
    public void onRequestCancelParty(PartyListData partyListData) {
        mPresenter.cancelParty(partyListData.getPartyId());
    }

    /**
     * 确认见面并发红包
     *
     * @param pail
     */
    @Override
    public void onConfirmMeet(PartyListData.PartyApplyListBean pail) {
        ConfirmMeetAndSendRedPackageDialog confirmMeetAndSendRedPackageDialog = new ConfirmMeetAndSendRedPackageDialog(pail);
        // The callback's argument is ignored; confirming always verifies arrival for this
        // applicant.
        confirmMeetAndSendRedPackageDialog.setConfirmCallBack(aVoid -> mPresenter.verifyArrive(pail));
        confirmMeetAndSendRedPackageDialog.show(getChildFragmentManager());
    }

    /**
     * 查看对方用户信息
     *
     * @param userId
     */
    @Override
    public void onMemberAvatarClick(int userId) {
        UserHomepageActivity.enterUserHomepageActivity(getActivity(), String.valueOf(userId));
    }

    @Override
    public void onLoadPartyList(List<PartyListData> partyListData) {
        // An empty page ends load-more. Example: a refresh returning 10 parties replaces the list
        // and completes; a next page of 0 appends nothing and ends paging.
        boolean isEmpty = partyListData.isEmpty();
        // A showing spinner marks this as a first-page response, from loadData or a pull, so it
        // replaces the data.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
            adapter.setNewData(partyListData);
        } else {
            adapter.addData(partyListData);
        }
        if (isEmpty) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadPartyListFailed() {
        // With rows shown the spinner stays on, so the retry below them gets the first page while
        // refreshing and replaces the list. An empty list has no retry row, so the spinner stops
        // there and the list can be pulled again.
        if (adapter.getData().isEmpty()) {
            swipeLayout.setRefreshing(false);
        }
        // Switches the load-more footer to its failed state for a retry.
        adapter.loadMoreFail();
    }

    @Override
    public void onPartyCancelSuccess(int partyId) {
        // Removes only the first row with this party id.
        List<PartyListData> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPartyId() == partyId) {
                adapter.remove(i);
                break;
            }
        }
    }

    @Override
    public void onAgreeApplyPartiesSuccess(int partyApplyId) {
        // Runs only if a choose dialog was opened at least once; otherwise the success changes
        // nothing on screen.
        if (null != chooseClubMemberDialog) {
            List<PartyListData.PartyApplyListBean> applyListBeans = chooseClubMemberDialog.getApplyListBeans();
            int findId = -1;
            for (int i = 0; i < applyListBeans.size(); i++) {
                PartyListData.PartyApplyListBean applyListBean = applyListBeans.get(i);
                if (applyListBean.getPartyApplyId() == partyApplyId) {
                    // Status 2 and the check time are set on the dialog's bean; that bean's party
                    // id is used to find the list row.
                    applyListBean.setApplyStatus(2);
                    applyListBean.setCheckTime(System.currentTimeMillis());
                    findId = applyListBean.getPartyId();
                    break;
                }
            }

            chooseClubMemberDialog.refreshMemberStatus();
            if (findId != -1) {
                List<PartyListData> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    PartyListData partyListData = data.get(i);
                    if (partyListData.getPartyId() == findId) {
                        // Row i is set to the same object, which makes the adapter redraw it.
                        adapter.setData(i, partyListData);
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onVerifyArriveSuccess(int partyId, int partyApplyId) {
        List<PartyListData> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PartyListData partyListData = data.get(i);
            if (partyListData.getPartyId() == partyId) {
                List<PartyListData.PartyApplyListBean> partyApplyList = partyListData.getPartyApplyList();
                for (int j = 0; j < partyApplyList.size(); j++) {
                    PartyListData.PartyApplyListBean applyListBean = partyApplyList.get(j);
                    if (applyListBean.getPartyApplyId() == partyApplyId) {
                        // Arrival is recorded as verifyArrive 2 with the local time; the row is
                        // then redrawn.
                        applyListBean.setVerifyTime(System.currentTimeMillis());
                        applyListBean.setVerifyArrive(2);
                        break;
                    }
                }
                adapter.setData(i, partyListData);
                break;
            }
        }
    }

    @Override
    public void onVerifyUnArriveSuccess(int partyId, int partyApplyId, String reason) {
        List<PartyListData> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PartyListData partyListData = data.get(i);
            if (partyListData.getPartyId() == partyId) {
                List<PartyListData.PartyApplyListBean> partyApplyList = partyListData.getPartyApplyList();
                for (int j = 0; j < partyApplyList.size(); j++) {
                    PartyListData.PartyApplyListBean applyListBean = partyApplyList.get(j);
                    if (applyListBean.getPartyApplyId() == partyApplyId) {
                        // Non-arrival is recorded as verifyArrive 3. Integer.parseInt throws
                        // NumberFormatException if the reason is not numeric.
                        applyListBean.setVerifyArrive(3);
                        applyListBean.setVerifyTime(System.currentTimeMillis());
                        int sendbackReason = Integer.parseInt(reason);
                        applyListBean.setSendbackReason(sendbackReason);
                        break;
                    }
                }
                adapter.setData(i, partyListData);
                break;
            }
        }
    }

    @Override
    public void onInvitePartyMember(PartyListData.PartyApplyListBean applyListBean) {
        InviteClubPartyMemberDialog inviteClubPartyMemberDialog = new InviteClubPartyMemberDialog(applyListBean);
        inviteClubPartyMemberDialog.show(getChildFragmentManager());
        // Confirming sends the accept request; its result arrives in onAgreeApplyPartiesSuccess.
        inviteClubPartyMemberDialog.setConfirmInvitePartyMember(aVoid -> mPresenter.agreeApplyParties(applyListBean));
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter keeps the page position; this asks for the next page of the current type.
        mPresenter.loadPartyList(isSettlement ? 1 : 0);
    }

    @Override
    public void onRefresh() {
        int type = isSettlement ? 1 : 0;
        // The page record is reset before loading, and the pull gesture has already turned the
        // spinner on, so the result replaces the list.
        mPresenter.resetPageRecord(type);
        mPresenter.loadPartyList(type);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result carrying the report data changes anything; the applicant in it is
        // marked with boyIsReport 1 and its row is redrawn.
        if (requestCode == REQUEST_REPORT_MISSING_APPOINTMENT && resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            PartyReportReqData partyReportReqData = data.getParcelableExtra("partyReportReqData");
            if (partyReportReqData == null) {
                return;
            }
            int partyId = partyReportReqData.getPartyId();
            int partyApplyId = partyReportReqData.getPartyApplyId();
            List<PartyListData> dataList = adapter.getData();
            int len = dataList.size();
            for (int i = 0; i < len; i++) {
                PartyListData partyListData = dataList.get(i);
                if (partyListData.getPartyId() == partyId) {
                    List<PartyListData.PartyApplyListBean> partyApplyList = partyListData.getPartyApplyList();
                    for (int j = 0; j < partyApplyList.size(); j++) {
                        PartyListData.PartyApplyListBean partyApplyListBean = partyApplyList.get(j);
                        if (partyApplyListBean.getPartyApplyId() == partyApplyId) {
                            partyApplyListBean.setBoyIsReport(1);
                            break;
                        }
                    }
                    adapter.setData(i, partyListData);
                    break;
                }
            }
        }
    }

}
