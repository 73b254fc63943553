/*
 * Lists the user's diamond account entries page by page in a RecyclerView, driven by the adapter's
 * load-more mechanism. initData and each load-more request call the presenter;
 * onDiamondDetailsLoaded appends a page or ends paging on an empty one, and onDiamondDetailFailed
 * marks the load as failed.
 */
package com.norviza.clubprogram.view.club.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;
import com.norviza.clubprogram.view.club.adapter.MyAccountAdapter;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;

import java.util.List;

import app.presenter3.DiamondDetailPresenter;
import app.presenter3.DiamondDetailView;

import app.util.TitleBarController;

import widget.LoadMoreFooterView;

public class MyAccountActivity extends BaseMvpActivity<DiamondDetailPresenter>
        implements DiamondDetailView, BaseQuickAdapter.RequestLoadMoreListener {

    private MyAccountAdapter adapter;
    @BindView(R.id.rv_my_account)
    RecyclerView rvMyAccount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("我的账户");
        // sex 2: only these users get the cash-out entry
        if(MyApplication.getInstance().getUserInfo().getSex() == 2) {
            titleBarController.getRightText().setText("提现");
            titleBarController.setRightLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(new Intent(MyAccountActivity.this, CashOutActivity.class));
                }
            });
        }
        adapter = new MyAccountAdapter(R.layout.item_my_account);
        rvMyAccount.setLayoutManager(new LinearLayoutManager(this));
        rvMyAccount.setAdapter(adapter);
        // The empty layout shows while the adapter holds no rows.
        adapter.setEmptyView(R.layout.layout_data, rvMyAccount);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Registering the listener makes the adapter call onLoadMoreRequested when the list
        // scrolls to its end.
        adapter.setOnLoadMoreListener(this, rvMyAccount);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
       // The first page goes through the same path as every later page.
       onLoadMoreRequested();
    }

    @Override
    public void onLoadMoreRequested() {
        if(presenter != null) {
            // The argument is always null, so this screen passes no paging value of its own.
            presenter.loadDiamondDetails(null);
        }
    }

    @Override
    protected void onReload() {

    }

    @Override
    protected DiamondDetailPresenter createPresenter() {
        return new DiamondDetailPresenter();
    }

    @Override
    public void onDiamondDetailsLoaded(List<DiamondDetailListData> diamondDetailListDatas) {
        // An empty result ends paging with loadMoreEnd; otherwise rows are appended, never
        // replaced, and loadMoreComplete resets the footer so the next scroll can load again. The
        // list must not be null.
        if(diamondDetailListDatas.isEmpty()) {
            adapter.loadMoreEnd();
        }else{
            adapter.addData(diamondDetailListDatas);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onForwardStatusLoaded(ForwardPlatformStatusData dataMsg) {
    }

    @Override
    public void onDiamondDetailFailed(String message) {
        showToast(message);
        // loadMoreFail puts the footer in its failed state so the load can be retried.
        adapter.loadMoreFail();
    }


}
