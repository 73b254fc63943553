/*
 * Lets the user pick one club member as secretary, or clear that choice, and returns the outcome
 * to the calling activity. enterSelectAdminActivity passes the club's members and id. initView
 * drops members of type 1 and lists the rest, and onClick wires item taps that toggle a member
 * between type 2 (picked) and type 3. Any other member still at type 2 is unpicked. Confirm sends
 * an update or a cancel request through the presenter. The presenter's success callbacks set
 * RESULT_OK and finish the screen.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.club.ClubAdminContract;
import com.norviza.clubprogram.presenter.club.ClubAdminPresenter;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.club.adapter.SelectAdminAdapter;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

public class SelectAdminActivity extends BaseMvpActivity<ClubAdminPresenter> implements ClubAdminContract.View {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Request code for startActivityForResult; it is also passed to the adapter.
     */
    public static final int SELECT_ADMIN_TYPE = 0;

    private List<MemberData> memberList;
    private SelectAdminAdapter adminAdapter;
    /**
     * Stays -1 until an item is tapped; confirm does nothing while it is negative.
     */
    private int mTargetPosition = -1;
    private String mTargetUserId;
    private int clubId;

    public static void enterSelectAdminActivity(Activity activity, ClubData clubData) {
        Intent intent = new Intent(activity, SelectAdminActivity.class);
        // The list goes in as a Serializable extra, so its runtime class must implement
        // Serializable or this cast throws.
        intent.putExtra("members", (Serializable) clubData.getMemberList());
        intent.putExtra("clubId", clubData.getClubId());
        activity.startActivityForResult(intent, SELECT_ADMIN_TYPE);
    }


    @Override
    protected ClubAdminPresenter getPresenter() {
        return new ClubAdminPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_admin;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBar = new TitleBarController(this);
        titleBar.setTitle("俱乐部秘书");
        memberList = (List<MemberData>) getIntent().getSerializableExtra("members");
        // With no members the screen stays empty: no adapter is built and clubId keeps its
        // default.
        if (memberList == null || memberList.size() < 1) {
            return;
        }
        // Type 1 members are removed before the adapter is built, so adapter positions match
        // memberList indices in the click handler.
        removeAdmin(memberList);
        clubId = getIntent().getIntExtra("clubId", 0);

        adminAdapter = new SelectAdminAdapter(memberList, SELECT_ADMIN_TYPE);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adminAdapter);
    }

    @Override
    protected void onClick() {
        adminAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MemberData memberData = (MemberData) adapter.getItem(position);
                mTargetUserId = memberData.getUserId();
                mTargetPosition = position;
                // Toggles the tapped member: type 2 becomes 3, and any other type, for example 3,
                // becomes 2.
                memberList.get(position).setType(memberData.getType() == 2 ? 3 : 2);
                adminAdapter.setData(position, memberList.get(position));
                // Keeps at most one member at type 2 after each tap.
                setMemberChecked();

            }
        });

    }
    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        if (mTargetPosition < 0) {
            return;
        }
        UserInfo userData = MyApplication.getInstance().getUserData();
        // Type 2 means the last tapped member is still picked, so that member is sent as
        // secretary. Otherwise the tap unpicked them, and the cancel request carries no member id.
        if (memberList.get(mTargetPosition).getType() == 2) {
            mPresenter.updateClubAdmin(userData.getUserId(),userData.getToken(), clubId, mTargetUserId);
        } else {
            mPresenter.cancelClubAdmin(userData.getUserId(),userData.getToken(), clubId);
        }


    }

    /**
     * Removes type 1 entries in place through the iterator, which avoids
     * ConcurrentModificationException; the caller's list itself shrinks.
     */
    public void removeAdmin(List<MemberData> adminList) {
        Iterator<MemberData> iterator = adminList.iterator();
        while (iterator.hasNext()) {
            MemberData next = iterator.next();
            if (1 == next.getType()) {
                iterator.remove();
            }

        }
    }

    /**
     * Example: members at indices 0 and 2 are type 2 and index 2 was just tapped, so index 0
     * becomes type 3 and its row is refreshed.
     */
    private void setMemberChecked() {
        for (int i = 0; i < memberList.size(); i++) {
            if (mTargetPosition != i && memberList.get(i).getType() == 2) {
                memberList.get(i).setType(3);
                adminAdapter.setData(i, memberList.get(i));
            }
        }
    }

    @Override
    public void updateSuccess() {
        Intent intent = new Intent();
        intent.putExtra("targetUserId", mTargetUserId);
        // mTargetPosition is the last tapped index, which is the member that was just sent as
        // secretary.
        intent.putExtra("targetUserName", memberList.get(mTargetPosition).getNickname());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void cancelSuccess() {
        // No extras are set, so the caller gets RESULT_OK with null data.
        setResult(RESULT_OK);
        finish();
    }
}
