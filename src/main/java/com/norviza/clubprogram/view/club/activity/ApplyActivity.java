/*
 * Shows a paged list of requests addressed to the logged-in user and lets them open the
 * requester's homepage, view the attached media, or accept a request. initData reads the user from
 * the application, asks the presenter for the first page and wires the adapter. The presenter
 * answers through setList, which appends rows and advances the page counter that later load-more
 * requests reuse. Accepting stores the tapped row and its position in fields, so confirmSuccess,
 * called back later, can update that row and notify other screens through EventBus according to
 * the request type.
 */
package com.norviza.clubprogram.view.club.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.ClubListEvent;
import com.norviza.clubprogram.event.FriendEvent;
import com.norviza.clubprogram.presenter.club.ApplyContract;
import com.norviza.clubprogram.presenter.club.ApplyPresenter;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.club.adapter.ApplyAdapter;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 申请列表
 */
public class ApplyActivity extends BaseMvpActivity<ApplyPresenter> implements ApplyContract.View, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private UserInfo userInfo;
    /**
     * Backing list handed to the adapter; later pages are appended through adapter.addData rather
     * than by changing this list directly.
     */
    private List<ApplyData> applyDataList = new ArrayList<>();
    private ApplyAdapter adapter;
    /**
     * Next page to request. It starts at 1 and is incremented on every setList call, including
     * calls with an empty page.
     */
    private int page = 1;
    /**
     * The row awaiting confirmation and its position, set on tap and read in confirmSuccess; a
     * second accept tap before the reply replaces both, so only the latest tapped row is updated.
     */
    private ApplyData targetApplyData;
    private int targetPosition;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    protected ApplyPresenter getPresenter() {
        return new ApplyPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
        new TitleBarController(this).setTitle("申请通知");
    }

    @Override
    protected void initData() {
        userInfo = MyApplication.getInstance().getUserData();
        mPresenter.getApplyList(userInfo.getUserId(), userInfo.getToken(), page);
        adapter = new ApplyAdapter(applyDataList);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        // Shows the layout_data layout in place of rows while the adapter holds no data.
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        // The adapter calls onLoadMoreRequested when the user scrolls near the end of the list.
        adapter.setOnLoadMoreListener(this, recycleView);
    }

    @Override
    protected void onClick() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.avatar:
                        // position indexes adapter.getData(), which is the same list the adapter
                        // was built with.
                        ApplyData data = (ApplyData) adapter.getData().get(position);
                        UserHomepageActivity.enterUserHomepageActivity(ApplyActivity.this, data.getUserId());
                        break;
                    case R.id.tv_apply_content:
                        ApplyData applyData = (ApplyData) adapter.getData().get(position);
                        VideoActivity.enterVideoActivity(ApplyActivity.this, applyData.getPhoto());
                        break;
                    case R.id.tv_apply_status://同意
                        targetPosition = position;
                        targetApplyData = (ApplyData) adapter.getData().get(position);
                        mPresenter.confirmApply(targetApplyData.getApplyId());
                        break;
                }
            }
        });
    }

    @Override
    public void setList(List<ApplyData> list) {
        // Example: a first reply with 10 rows moves page to 2, so the next scroll requests page 2;
        // an empty reply still advances page, but loadMoreEnd stops any further load-more calls.
        page++;
        if (list.isEmpty()) {
            adapter.loadMoreEnd();
        } else {
            adapter.addData(list);
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void confirmSuccess() {
        // setData replaces the row at the stored position, so that row redraws with the new
        // status.
        targetApplyData.setStatus(2);
        adapter.setData(targetPosition, targetApplyData);
        // For type 1 the accepted requester also gets a text message, sent to the conversation id
        // formed by prefixing "co.user." to their user id, and FriendEvent tells other subscribers
        // the friend list changed.
        if (targetApplyData.getType() == 1) {
            showToast("添加好友成功");
            EventBus.getDefault().post(new FriendEvent());
            //向对方发送一条消息
            MessageUtil.sendTextMessage("我们已经是好友了", "co.user." + targetApplyData.getUserId());
        } else if (targetApplyData.getType() == 2) {
            showToast("同意加入俱乐部");
        } else if (targetApplyData.getType() == 3) {
            showToast("加入俱乐部成功");
            // For type 3, ClubListEvent tells subscribers the club list changed; type 2 only shows
            // a toast.
            EventBus.getDefault().post(new ClubListEvent());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Reuses the page counter that setList has already advanced, so each load-more asks for
        // the page after the last one received.
        mPresenter.getApplyList(userInfo.getUserId(), userInfo.getToken(), page);
    }
}
