/*
 * Shows the current user's party applications in pages through MyPartyWomanPresenter, with
 * pull-to-refresh and load-more on one adapter. The isSettlement flag from the arguments becomes 1
 * or 0 for every list and reset request. Row actions come back through
 * MyPartWomanAdapter.ItemCallBack: a cancel goes to the presenter and is applied to the row in
 * onCancelApplySuccess. A report opens a dialog and then ReportMissAppointmentActivity, whose
 * result marks the row. Confirming a meeting only remembers the row until a LocationEvent arrives
 * on EventBus with the coordinates to send.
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
import com.norviza.clubprogram.entiy.club.PartyApplyData;
import com.norviza.clubprogram.entiy.club.PartyReportReqData;
import com.norviza.clubprogram.event.LocationEvent;
import com.norviza.clubprogram.presenter.club.MyPartWomanContract;
import com.norviza.clubprogram.presenter.club.MyPartyWomanPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.club.activity.ReportMissAppointmentActivity;
import com.norviza.clubprogram.view.club.adapter.MyPartWomanAdapter;
import com.norviza.clubprogram.view.club.dialog.ReportMissAppointmentDialog;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyPartWomanFragment extends BaseMvpFragment<MyPartyWomanPresenter> implements MyPartWomanContract.View, MyPartWomanAdapter.ItemCallBack, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Selects the list the presenter loads: true sends 1, false sends 0.
     */
    private boolean isSettlement;
    public MyPartWomanFragment() {
    }

    /**
     * Fragments are recreated through the no-argument constructor, so the flag is kept in the
     * arguments Bundle, where initView reads it back, rather than set on the field.
     */
    public MyPartWomanFragment(boolean isSettlement) {
        Bundle args = new Bundle();
        args.putBoolean("isSettlement", isSettlement);
        setArguments(args);
    }

    @BindView(R.id.rv_party_list)
    RecyclerView rvPartyList;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    private MyPartWomanAdapter womanAdapter;
    /**
     * Row waiting for a location fix; set by requestConfirmMeet, used and cleared by onEvent.
     */
    private PartyApplyData targetApplyData;

    @Override
    protected MyPartyWomanPresenter getPresenter() {
        return new MyPartyWomanPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_party;
    }

    @Override
    protected void initView() {
        super.initView();
        isSettlement = getArguments().getBoolean("isSettlement");
        // Registration is needed for onEvent to receive LocationEvent; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        rvPartyList.setLayoutManager(new LinearLayoutManager(getContext()));
        womanAdapter = new MyPartWomanAdapter();
        womanAdapter.setItemCallBack(this);
        womanAdapter.setLoadMoreView(new SimpleLoadMoreView());
        // Scrolling to the list end calls onLoadMoreRequested on this fragment.
        womanAdapter.setOnLoadMoreListener(this, rvPartyList);
        womanAdapter.setEmptyView(R.layout.layout_data, rvPartyList);
        rvPartyList.setAdapter(womanAdapter);
        womanAdapter.notifyDataSetChanged();
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void loadData() {
        // Turning the spinner on first makes onLoadPartyApplyList treat the first result as a
        // fresh list and replace the data rather than append.
        swipeLayout.setRefreshing(true);
        onLoadMoreRequested();
    }

    @Override
    public void onLoadPartyApplyList(List<PartyApplyData> data) {
        boolean isDataEmpty = data.isEmpty();
        // The spinner state tells a refresh or first load (replace) from a load-more (append). For
        // example, a refresh returning 10 rows replaces the list; a later load-more returning none
        // appends nothing and ends paging.
        if (swipeLayout.isRefreshing()) {
            swipeLayout.setRefreshing(false);
            womanAdapter.setNewData(data);
        } else {
            womanAdapter.addData(data);
        }
        if (isDataEmpty) {
            womanAdapter.loadMoreEnd();
        } else {
            womanAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onLoadPartyApplyListFailed() {
        // With rows shown the spinner stays on, so the retry below them gets the first page while
        // refreshing and replaces the list. An empty list has no retry row, so the spinner stops
        // there and the list can be pulled again.
        if (womanAdapter.getData().isEmpty()) {
            swipeLayout.setRefreshing(false);
        }
        womanAdapter.loadMoreFail();
    }

    @Override
    public void onCancelApplySuccess(int applyId) {
        // Finds the first row with the cancelled id, marks it cancelled with the current device
        // time in epoch milliseconds, and redraws just that row; an unknown id changes nothing.
        List<PartyApplyData> data = womanAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PartyApplyData partyApplyData = data.get(i);
            if (partyApplyData.getPartyApplyId() == applyId) {
                partyApplyData.setIsCancel(1);
                partyApplyData.setApplyCancelTime(System.currentTimeMillis());
                womanAdapter.setData(i, partyApplyData);
                break;
            }
        }
    }

    @Override
    public void onConfirmMeetingSuccess(int applyId) {
        List<PartyApplyData> data = womanAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            PartyApplyData partyApplyData = data.get(i);
            if (partyApplyData.getPartyApplyId() == applyId) {
                // Same lookup as for a cancel, marking only the arrival flag.
                partyApplyData.setIsArrive(1);
                womanAdapter.setData(i, partyApplyData);
                break;
            }
        }
    }

    @Override
    public void requestCancelApply(PartyApplyData data) {
        // The row changes only when the presenter reports success through onCancelApplySuccess.
        mPresenter.cancelApplyParties(data);
    }

    @Override
    public void requestReportParty(PartyReportReqData data) {
        ReportMissAppointmentDialog dialog = new ReportMissAppointmentDialog();
        // The activity starts only after the user agrees in the dialog, carrying the report
        // request under "partyReportReqData".
        dialog.setReportListener(() -> {
            Intent intent = new Intent();
            intent.putExtra("partyReportReqData",data);
            intent.setClass(Objects.requireNonNull(getActivity()), ReportMissAppointmentActivity.class);
            // Starting from the fragment returns the result to this fragment's onActivityResult;
            // the request code is MyPartManFragment's constant.
            startActivityForResult(intent, MyPartManFragment.REQUEST_REPORT_MISSING_APPOINTMENT);
        });
        dialog.show(getChildFragmentManager());
    }

    @Override
    public void requestConfirmMeet(PartyApplyData data) {
        // No request is sent here; confirmArriveParties waits for the next LocationEvent.
        targetApplyData = data;
    }

    @Override
    public void onMemberAvatarClick(int userId) {
        UserHomepageActivity.enterUserHomepageActivity(getActivity(), String.valueOf(userId));
    }

    @Subscribe
    public void onEvent(LocationEvent locationEvent) {
        // Both coordinates are turned to strings and passed through CommonUtil.encrypt before
        // going to the presenter.
        String lng = CommonUtil.encrypt(String.valueOf(locationEvent.getLng()));
        String lat = CommonUtil.encrypt(String.valueOf(locationEvent.getLat()));
        mPresenter.confirmArriveParties(targetApplyData, lng, lat);
        targetApplyData = null;
    }

    @Override
    public void onLoadMoreRequested() {
        // The presenter keeps the page position, so each call asks for the next page of the
        // selected list.
        mPresenter.applyPartyList(isSettlement ? 1 : 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful report that returned its data is applied: the matching row gets
        // girlIsReport set to 1 and is redrawn.
        if (requestCode == MyPartManFragment.REQUEST_REPORT_MISSING_APPOINTMENT && resultCode == Activity.RESULT_OK && data != null) {
            PartyReportReqData reportData = data.getParcelableExtra("partyReportReqData");
            if (reportData == null) {
                return;
            }
            int applyId = reportData.getPartyApplyId();
            List<PartyApplyData> applyDataList = womanAdapter.getData();
            for (int i = 0; i < applyDataList.size(); i++) {
                PartyApplyData applyData = applyDataList.get(i);
                if (applyData.getPartyApplyId() == applyId) {
                    applyData.setGirlIsReport(1);
                    womanAdapter.setData(i, applyData);
                    break;
                }
            }
        }
    }

    @Override
    public void onRefresh() {
        // Resetting the presenter's page record first makes the following request fetch the first
        // page, which replaces the list because the spinner is showing.
        mPresenter.resetPageRecord(isSettlement ? 1 : 0);
        onLoadMoreRequested();
    }
}
