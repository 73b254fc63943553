/*
 * Lists invite records for one invite type and shows the summary totals above the list. The type
 * comes from the fragment arguments and decides which header rows appear. The first load and every
 * load-more call InvitePresenter.loadInviteSummary with only that type. showInviteSummary updates
 * the totals, then appends the returned rows or ends paging when the list is empty, and
 * onInviteFailed switches the footer to its retry state.
 */
package com.norviza.clubprogram.view.my.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.entiy.my.InviteSummaryData;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.adapter.InviteRecordListAdapter;

import app.presenter3.InvitePresenter;
import app.presenter3.InviteView;

import widget.LoadMoreFooterView;

public class InviteRecordFragment extends BaseMvpFragment<InvitePresenter> implements InviteView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_all_person_num_title)
    TextView tvAllPersonNumTitle;
    @BindView(R.id.tv_all_person_num)
    TextView tvAllPersonNum;
    @BindView(R.id.tv_all_income_title)
    TextView tvAllIncomeTitle;
    @BindView(R.id.tv_all_income)
    TextView tvAllIncome;
    @BindView(R.id.rv_invite_record_list)
    RecyclerView rvInviteRecordList;
    private InviteRecordListAdapter inviteAdapter;
    /**
     * Read once in initViews. It is both sent to the presenter and used to choose the header
     * layout.
     */
    private int inviteType;

    /**
     * Puts the type under the "type" argument key. This key is the only channel that initViews
     * reads it from.
     */
    public static InviteRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        InviteRecordFragment fragment = new InviteRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected InvitePresenter createPresenter() {
        return new InvitePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_invite_record_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Defaults to 1 when the argument is missing.
        inviteType = getArguments().getInt("type", 1);
        // Type 1 hides the invited-person count and labels the income as yesterday's. Any other
        // value shows the count and labels both totals as cumulative.
        if (inviteType == 1) {
            tvAllPersonNumTitle.setVisibility(View.GONE);
            tvAllPersonNum.setVisibility(View.GONE);
            tvAllIncomeTitle.setText("昨日邀请收入：");
        } else {
            tvAllPersonNumTitle.setVisibility(View.VISIBLE);
            tvAllPersonNum.setVisibility(View.VISIBLE);
            tvAllPersonNumTitle.setText("累计邀请：");
            tvAllIncomeTitle.setText("累计邀请收入：");
        }
        inviteAdapter = new InviteRecordListAdapter();
        inviteAdapter.setLoadMoreView(new LoadMoreFooterView());
        rvInviteRecordList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvInviteRecordList.setAdapter(inviteAdapter);
        inviteAdapter.setEmptyView(R.layout.layout_data, rvInviteRecordList);
        inviteAdapter.setOnLoadMoreListener(this, rvInviteRecordList);
        inviteAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Each row's userId is passed as a string to open that user's homepage.
                InviteSummaryItemBean item = (InviteSummaryItemBean) adapter.getItem(position);
                int id = item.getUserId();
                UserHomepageActivity.openHomepage(getActivity(), String.valueOf(id));
            }
        });
    }

    @Override
    protected void loadData() {
        // The first load uses the same path as load-more.
        onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        // The request carries only the type and no page number.
        presenter.loadInviteSummary(inviteType);
    }

    @Override
    public void showInviteSummary(InviteSummaryData summaryData) {
        // The count is written only for type 2. For example, 12 becomes "12人".
        if (inviteType == 2) {
            tvAllPersonNum.setText(summaryData.getInviteUserCount() + "人");
        }
        // The income total is written as the presenter returns it, with no formatting here.
        tvAllIncome.setText(summaryData.getInviteTotalIncome());
        // An empty list ends paging. Otherwise the rows are appended after the existing ones and
        // the footer is reset so it can trigger again.
        if (summaryData.getList().isEmpty()) {
            inviteAdapter.loadMoreEnd();
        } else {
            inviteAdapter.addData(summaryData.getList());
            inviteAdapter.loadMoreComplete();
        }
    }

    @Override
    public void onInviteFailed() {
        // The footer shows its retry state. A retry calls onLoadMoreRequested again, which makes
        // the same request.
        inviteAdapter.loadMoreFail();
    }
}
