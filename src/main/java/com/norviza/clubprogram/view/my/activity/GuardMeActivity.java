/*
 * Shows a paged list of guard entries. Page 1 is requested in initView, and later pages are
 * requested when the adapter asks for more. showGuards replaces the rows or appends to them
 * depending on currentPage, and moves currentPage forward after every non-empty page. An empty
 * page ends loading. An error shows a toast and leaves currentPage unchanged, so the same page is
 * requested again. Tapping an entry's avatar opens that user's homepage.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.view.club.adapter.GuardMeAdapter;

import java.util.List;

import app.presenter3.GuardPresenter;
import app.presenter3.GuardView;

import app.util.TitleBarController;

import widget.LoadMoreFooterView;

/**
 * 守护我的页面
 */
public class GuardMeActivity extends BaseMvpActivity<GuardPresenter> implements GuardView {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private GuardMeAdapter adapter;
    /**
     * 当前加载页
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guard_me;
    }

    @Override
    protected void initData() {
        super.initData();
        new TitleBarController(this)
                .setTitle("守护我的");
        adapter = new GuardMeAdapter();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data,recycleView);
        adapter.setLoadMoreView(new LoadMoreFooterView());

        // Reset before the listener is attached, so the screen starts from page 1.
        currentPage = 1;
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // If the presenter is null, the load request is dropped.
                if (presenter == null) {
                    return;
                }
                presenter.loadGuards(currentPage);
            }
        },recycleView);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A position with no item yields null here, and the click is ignored.
                GuardInfoData guardData = (GuardInfoData) adapter.getItem(position);
                if (guardData == null) {
                    return;
                }
                switch (view.getId()){
                    case R.id.img_avatar:
                        UserHomepageActivity.openHomepageFrom(GuardMeActivity.this,guardData.getUserId(),0);
                        break;
                    default:break;
                }
            }
        });
    }

    @Override
    protected void initView() {
        presenter.loadGuards(currentPage);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected GuardPresenter createPresenter() {
        return new GuardPresenter();
    }

    @Override
    public void showLoadError(String error) {
        showToast(error);
        // Completing the footer without moving the page forward lets the next scroll retry the
        // same page.
        adapter.loadMoreComplete();
    }

    @Override
    public void showGuards(List<GuardInfoData> guardDatas) {
        // An empty page ends paging. For example, if page 3 comes back empty, currentPage stays 3
        // and the footer shows the end.
        if (guardDatas.size() == 0) {
            adapter.loadMoreEnd();
        }else {
            // Page 1 replaces any earlier rows, and later pages append. Both cases move
            // currentPage forward, so after page 1 arrives the next request is for page 2.
            if (currentPage == 1) {
                currentPage = currentPage + 1;
                adapter.setNewData(guardDatas);
            }else {
                currentPage = currentPage + 1;
                adapter.addData(guardDatas);
            }
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showUpdateError(String error) {
    }

    @Override
    public void showRemoveError(String error) {
    }

    @Override
    public void showGuardUpdated(int guardId, int status) {
    }

    @Override
    public void showRemoved(int guardId) {

    }
}
