/*
 * Shows clubs to join, loaded one page per city code, where the codes come from a ";"-separated
 * city sequence and are fetched through NewClubPresenter. With type 1 each page is a single
 * request. Otherwise each page sends a type 2 and a type 3 request, and setList waits for both
 * replies, interleaves them with mergeList, then adds the result. Pages keep loading until the
 * list holds at least 50 rows per page loaded so far, or the codes run out. A join tap goes
 * through operateApply, and the presenter's callbacks update the row remembered from that tap.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.event.ClubListEvent;
import com.norviza.clubprogram.presenter.club.NewClubContract;
import com.norviza.clubprogram.presenter.club.NewClubPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.DialogUtils;
import app.util.PermissionUtils;
import com.norviza.clubprogram.view.club.adapter.JoinClubAdapter;
import com.norviza.clubprogram.view.club.dialog.ClubCommonDialogFragment;
import com.norviza.clubprogram.view.club.dialog.JoinClubMessageDialogFragment;
import com.norviza.clubprogram.view.main.activity.CameraActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.TopLinearSmoothScroller;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NewClubFragment extends BaseMvpFragment<NewClubPresenter> implements NewClubContract.View,
        JoinClubMessageDialogFragment.EditNameClick, ClubCommonDialogFragment.ViewClick {

    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    private List<ClubData> clubDataList = new ArrayList<>();
    private JoinClubAdapter adapter;
    private JoinClubMessageDialogFragment joinClubMessageDialogFragment;
    private int type; // 1: one list; otherwise lists of type 2 and 3 are merged
    /**
     * Club and adapter position from the last join tap; the apply, confirm and photo-result
     * callbacks all update this row.
     */
    private ClubData targetClubData;
    private int targetPosition;
    private ClubCommonDialogFragment clubCommonDialogFragment;

    /**
     * One city code per page; page indexes it from 0 and is reset to 0 on refresh.
     */
    private String[] cityCodes;
    private int page = 0;

    public static NewClubFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        NewClubFragment fragment = new NewClubFragment();
        // initView reads the type with default 0, so a fragment without this argument uses the
        // merged two-request mode.
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected NewClubPresenter getPresenter() {
        return new NewClubPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_club;
    }

    @Override
    protected void initView() {
        super.initView();
        type = getArguments().getInt("type", 0);
        adapter = new JoinClubAdapter(clubDataList);
        // Every smooth scroll on this list, including the one in refreshData, uses
        // TopLinearSmoothScroller instead of the default scroller.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                TopLinearSmoothScroller topLinearSmoothScroller = new TopLinearSmoothScroller(recyclerView.getContext());//创建平滑滚动的对象，传入上下文
                topLinearSmoothScroller.setTargetPosition(position);//设置需要滚动的位置
                startSmoothScroll(topLinearSmoothScroller);//开始滚动
            }
        };
        recycleView.setLayoutManager(layoutManager);
        recycleView.setAdapter(adapter);
        adapter.setEmptyView(R.layout.layout_data, recycleView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recycleView);

        // The city data's sequence is preferred, with getCityCode as fallback. A sequence with two
        // ";" separators gives three codes, so three pages.
        if (MyApplication.getInstance().getCityData() != null && MyApplication.getInstance().getCityData().getSequence() != null) {
            cityCodes = MyApplication.getInstance().getCityData().getSequence().split(";");
        } else {
            cityCodes = MyApplication.getInstance().getCityCode().split(";");
        }

        // The presenter gets the refresh layout itself; this fragment does not stop the spinner
        // anywhere.
        mPresenter.setSwipeRefreshLayout(swipeLayout);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Starts again from the first code. Clearing the reply buffers keeps a reply left
                // over from the previous load from being paired with a new one.
                page = 0;
                clubDataList1 = null;
                clubDataList2 = null;
                if (type == 1) {
                    mPresenter.getNewClubList(type, cityCodes[page]);
                } else {
                    mPresenter.getNewClubList(2, cityCodes[page]);
                    mPresenter.getNewClubList(3, cityCodes[page]);
                }
                adapter.loadMoreEnd(false);
            }
        });

    }

    /**
     * Moves to the next city code. Once page passes the last index, for example page 3 with three
     * codes, the adapter is told there is nothing more.
     */
    private void loadMore() {
        page++;
        if (page < cityCodes.length) {
            if (type == 1) {
                mPresenter.getNewClubList(type, cityCodes[page]);
            } else {
                mPresenter.getNewClubList(2, cityCodes[page]);
                mPresenter.getNewClubList(3, cityCodes[page]);
            }
        } else {
            adapter.loadMoreEnd();
        }

    }

    @Override
    protected void loadData() {
        if (type == 1) {
            mPresenter.getNewClubList(type, cityCodes[page]);
        } else {
            mPresenter.getNewClubList(2, cityCodes[page]);
            mPresenter.getNewClubList(3, cityCodes[page]);
        }
        // Row positions are read from the adapter's current data. Joining needs getIsSucBeauty()
        // to be 1; otherwise only a toast is shown.
        adapter.setOnItemChildClickListener(((adapter1, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_join_club:
                    if (MyApplication.getInstance().getAllUserData().getIsSucBeauty() == 1) {
                        targetClubData = (ClubData) adapter1.getData().get(position);
                        targetPosition = position;
                        operateApply(targetClubData);
                    } else {
                        showToast("认证后解锁功能");
                    }
                    break;
                case R.id.avatar:
                    ClubData clubData = (ClubData) adapter1.getData().get(position);
                    UserHomepageActivity.enterUserHomepageActivity(mActivity, clubData.getUserId());
                    break;
                default:
                    break;
            }
        }));
    }

    /**
     * Buffers for the two replies of a merged page, where null means not yet arrived. The first
     * reply to arrive fills clubDataList1, whichever type it came from.
     */
    private List<ClubData> clubDataList1 = null;
    private List<ClubData> clubDataList2 = null;

    @Override
    public void setList(List<ClubData> clubData) {
        if (type == 1) {
            adapter.loadMoreComplete();
            if (page == 0) {
                adapter.setNewData(clubData);
            } else {
                adapter.addData(clubData);
            }
            // Keeps loading until the rows reach 50 per page loaded. Page 0 with 30 rows gives 30
            // < 50, so cityCodes[1] is requested at once; this repeats until the count is met or
            // loadMore runs out of codes.
            if (adapter.getData().size() < (page + 1) * 50) {
                loadMore();
            }
        } else {
            // A merged page is only added once both replies are present.
            if (clubDataList1 == null) {
                clubDataList1 = clubData;
            } else {
                clubDataList2 = clubData;
            }
            if (clubDataList1 != null && clubDataList2 != null) {
                List<ClubData> list = mergeList(clubDataList1, clubDataList2);
                adapter.loadMoreComplete();
                if (page == 0) {
                    adapter.setNewData(list);
                } else {
                    adapter.addData(list);
                }

                // Emptying the buffers lets the next page's pair start fresh.
                clubDataList1 = null;
                clubDataList2 = null;
                if (adapter.getData().size() < (page + 1) * 50) {
                    loadMore();
                }
            }
        }
    }

    @Override
    public void applyJoinClubSuccess() {
        // The message dialog exists only when the plain message path was used. The apply message
        // is sent to the id formed from "co.user." plus the club's user id.
        if (joinClubMessageDialogFragment != null) joinClubMessageDialogFragment.dismiss();
        targetClubData.setIsApply(1);
        adapter.setData(targetPosition, targetClubData);
        showToast("俱乐部申请已发送");
        MessageUtil.sendApplyMessage("申请加入你的俱乐部", "co.user." + targetClubData.getUserId());
    }

    @Override
    public void applyJoinClubFail(String msg) {
        showToast(msg);
    }

    @Override
    public void confirmSuccess() {
        targetClubData.setIsJoin(1);
        adapter.setData(targetPosition, targetClubData);
        // Posts a ClubListEvent on the default EventBus for any subscriber.
        EventBus.getDefault().post(new ClubListEvent());
        showToast("俱乐部加入成功");
    }

    @Override
    public void onTokenExpired() {
        CommonUtil.clearLoginStatus(mActivity, "登录信息已过期，请重新登录");
    }

    private void operateApply(ClubData clubData) {
        // The checks run in order: a member needs nothing, an invite is confirmed by its invite
        // id, and an application already sent needs nothing. Otherwise a photo prompt opens
        // (answered in onDialogButtonClick) if the club requires a real photo, or a message dialog
        // opens (answered in onEditNameClick).
        if (clubData.getIsJoin() == 1) {
            // already a member, nothing to do
        } else if (clubData.getIsInvite() == 1) {
            mPresenter.confirmApply(clubData.getClubInviteId());
        } else if (clubData.getIsApply() != 1) {
            if (clubData.getIsRealphoto() == 1) {
                clubCommonDialogFragment = ClubCommonDialogFragment.newInstance("该VIP俱乐部需要拍照申请，\n是否继续申请？", "拍照", R.drawable.pink_button_gradient_shape_bg);
                clubCommonDialogFragment.show(getChildFragmentManager(), "ClubCommonDialogFragment");
            } else {
                joinClubMessageDialogFragment = new JoinClubMessageDialogFragment();
                joinClubMessageDialogFragment.setEditNameClick(this);
                joinClubMessageDialogFragment.show(getChildFragmentManager(), "JoinClubMessageDialogFragment");
            }
        }
    }

    // Interleaves both lists, skipping clubs already added
    private List<ClubData> mergeList(List<ClubData> clubDataList1, List<ClubData> clubDataList2) {
        // Lists [A,B] and [C,B,D] give [A,C,B,D]: A, C, B, then the second B is skipped by club
        // id, then D. Each step consumes one item, so the loop runs once per input element.
        List<ClubData> clubDataList3 = new ArrayList<>();
        int index1 = 0;
        int index2 = 0;
        boolean isAdd = true;
        if (clubDataList1 == null) {
            clubDataList1 = new ArrayList<>();
        }

        if (clubDataList2 == null) {
            clubDataList2 = new ArrayList<>();
        }
        for (int i = 0; i < clubDataList1.size() + clubDataList2.size(); i++) {
            isAdd = true;
            // Odd steps take from the second list while it has items. Once either list is used up,
            // the other supplies the rest.
            boolean takeSecond = index1 >= clubDataList1.size()
                    || (i % 2 == 1 && index2 < clubDataList2.size());
            if (takeSecond) {
                for (int j = 0; j < clubDataList3.size(); j++) {
                    if (clubDataList2.get(index2).getClubId() == clubDataList3.get(j).getClubId()) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) clubDataList3.add(clubDataList2.get(index2));
                index2++;
            } else {
                for (int j = 0; j < clubDataList3.size(); j++) {
                    if (clubDataList1.get(index1).getClubId() == clubDataList3.get(j).getClubId()) {
                        isAdd = false;
                        break;
                    }
                }
                if (isAdd) clubDataList3.add(clubDataList1.get(index1));
                index1++;
            }
        }

        return clubDataList3;
    }


    @Override
    public void onEditNameClick(String name) {
        // An empty application text is rejected with a toast. Otherwise the text is sent with the
        // chosen club's id and the value 2.
        if (TextUtils.isEmpty(name)) {
            showToast("请输入申请语");
            return;
        }
        mPresenter.applyJoinClub(targetClubData.getClubId(), 2, name);
    }

    @Override
    public void onDialogButtonClick() {
        clubCommonDialogFragment.dismiss();
        // Requests the camera-related permissions. On denial it offers a dialog that opens the
        // app's settings page; on grant it starts CameraActivity, and the photo comes back in
        // onActivityResult.
        new RxPermissions(getActivity())
                .request(PermissionUtils.getVideoRxPermissions())
                .subscribe(granted -> {
                    if (!granted) {
                        DialogUtils.showNormalDialog(mActivity, "去申请权限", "相机权限被你禁止了，无法完成拍照功能，是否要去重新设置？", (dialog, which) -> {
                            CommonUtil.getAppDetailSettingIntent(mActivity);
                            dialog.dismiss();
                        }).show();
                    } else {
                        CameraActivity.enterCameraActivity(this, true, false, 10000, REQUEST_CODE_NEED_PHOTO);
                    }
                });
    }

    private final static int REQUEST_CODE_NEED_PHOTO = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The photo path returned under "intent_path" is sent as a photo application for the club
        // chosen by the last join tap.
        if (requestCode == REQUEST_CODE_NEED_PHOTO && resultCode == Activity.RESULT_OK) {
            String mPhotoPath = data.getStringExtra("intent_path");
            mPresenter.applyJoinClubNeedPhoto(targetClubData.getClubId(), 2, mPhotoPath);
        }
    }

    public void refreshData() {
        // Does nothing before the view is bound; otherwise it smooth-scrolls to the first row only
        // when the list can still scroll up.
        if (recycleView == null) {
            return;
        }
        // recycleView没有在顶部
        if (recycleView.canScrollVertically(-1)) {
            recycleView.smoothScrollToPosition(0);
        }
    }
}
