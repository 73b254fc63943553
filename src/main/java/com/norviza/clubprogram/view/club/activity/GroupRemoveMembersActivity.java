/*
 * Lets the user pick club members to remove and sends the removal request. The caller passes the
 * club's member list and id through the intent. initData drops entries the user may not remove,
 * gives each remaining member an index letter, sorts the list, and feeds it to a checkable list
 * plus a letter side bar. Tapping a side-bar letter scrolls the list to that letter's first row.
 * The finish button sends the checked ids through the presenter, and removeSuccess returns
 * RESULT_OK to the caller.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.club.RemoveMembersContract;
import com.norviza.clubprogram.presenter.club.RemoveMembersPresenter;
import com.norviza.clubprogram.utils.CharacterParser;
import com.norviza.clubprogram.view.club.adapter.PickContactAdapter;
import com.norviza.clubprogram.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class GroupRemoveMembersActivity extends BaseMvpActivity<RemoveMembersPresenter> implements RemoveMembersContract.View, SideBar.OnTouchingLetterChangedListener {
    /**
     * Request code passed to startActivityForResult; the caller's onActivityResult sees it
     * together with RESULT_OK once removal succeeds.
     */
    public static final int REMOVE_MEMBER_TYPE = 4;

    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    @BindView(R.id.tv_title_finish)
    TextView tvTitleFinish;
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    private PickContactAdapter adapter;
    /**
     * Holds the intent's member list after filtering and sorting; the adapter is built on this
     * same list.
     */
    private List<MemberData> memberDatas = new ArrayList<>();
    /**
     * Club whose members are removed; 0 if the intent carries no clubId.
     */
    private int clubId;

    public GroupRemoveMembersActivity() {
    }

    public static void enterGroupRemoveMembersActivity(Activity activity, ClubData clubData) {
        Intent intent = new Intent(activity, GroupRemoveMembersActivity.class);
        // The extra keys here must match those read in initData, and the cast fails at run time if
        // the member list's class is not Serializable.
        intent.putExtra("members", (Serializable) clubData.getMemberList());
        intent.putExtra("clubId", clubData.getClubId());
        activity.startActivityForResult(intent, REMOVE_MEMBER_TYPE);
    }

    @Override
    protected RemoveMembersPresenter getPresenter() {
        return new RemoveMembersPresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_remove_members;
    }

    @Override
    protected void initData() {
        clubId = getIntent().getIntExtra("clubId", 0);
        memberDatas = (List<MemberData>) getIntent().getSerializableExtra("members");
        if (memberDatas == null) {
            memberDatas = new ArrayList<>();
        }
        // Runs before the letter set is built, because setLetters both filters the list in place
        // and fills in each member's sort letter.
        setLetters(memberDatas);
        //对字母去重复
        Set<String> set = new HashSet<>();
        // A HashSet keeps each letter once, so the side bar shows one entry per letter present.
        for (int i = 0; i < memberDatas.size(); i++) {
            set.add(memberDatas.get(i).getSortLetters());
        }
        String[] letters = set.toArray(new String[]{});
        //排序 最后一个为#
        Arrays.sort(letters, (o1, o2) -> {
            if ("#".equals(o1)) {
                return 1;
            } else if ("#".equals(o2)) {
                return -1;
            }
            return o1.compareTo(o2);
        });

        // The adapter receives the already filtered and sorted list, so its rows follow the same
        // order as the side-bar letters.
        adapter = new PickContactAdapter(memberDatas);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
        sidebar.setLetterIndexList(letters);
        sidebar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    protected void onClick() {
        // Uses the adapter created in initData, so this hook needs initData to have run first, or
        // adapter is null.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The lambda's own adapter parameter shadows the field, so this.adapter is needed to
            // reach the PickContactAdapter.
            this.adapter.setCheckedByPosition(position);
        });
    }

    @Override
    public void removeSuccess() {
        // Called by the presenter after the removal request succeeds; RESULT_OK goes back to the
        // caller that started this screen with REMOVE_MEMBER_TYPE.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onLetterChanged(String s) {
        // Only the first character of the touched letter is used; s must be non-empty or charAt
        // throws.
        char c = s.charAt(0);
        int section = adapter.getPositionForSection(c);
        // -1 means the adapter found no row for that letter, so the list stays where it is.
        if (section != -1) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
            if (linearLayoutManager != null) {
                // Offset 0 puts the letter's first row at the very top of the list.
                linearLayoutManager.scrollToPositionWithOffset(section, 0);
            }
        }
    }

    /**
     * Filters list in place with removeAdmin, tags each remaining member with an uppercase letter
     * or "#", then sorts it; null or empty input is left untouched.
     */
    public void setLetters(List<MemberData> list) {
        if (null == list || list.size() < 1) {
            return;
        }
        removeAdmin(list);
        for (int i = 0; i < list.size(); i++) {
            String selling = CharacterParser.getInstance().getSelling(list.get(i).getNickname());
            // Takes the first character of CharacterParser's result for the nickname, uppercased,
            // and maps an empty result to "#". A result starting with "m" gives "M", while one
            // starting with "3" fails the A-Z test below and becomes "#".
            String sort = TextUtils.isEmpty(selling) ? "#" : selling.substring(0, 1).toUpperCase();
            if (sort.matches("[A-Z]")) {
                // 正则表达式，判断首字母是否是英文字母
                list.get(i).setSortLetters(sort.toUpperCase());
            } else {
                list.get(i).setSortLetters("#");
            }
        }
        // Order comes from MemberData's natural ordering, that is, its compareTo.
        Collections.sort(list);
    }

    /**
     * Removes through the iterator so the list can shrink during the loop without a
     * ConcurrentModificationException; members of any other type stay.
     */
    public void removeAdmin(List<MemberData> list) {
        Iterator<MemberData> iterator = list.iterator();
        while (iterator.hasNext()) {
            MemberData member = iterator.next();
            // Every member of type 1 is dropped, whoever it is.
            if (1 == member.getType()) {
                iterator.remove();
            } else if (2 == member.getType()) {
                // A type 2 member is dropped only when it is the signed-in user, so other type 2
                // members stay selectable.
                if (MyApplication.getInstance().getUserData().getUserId().equals(member.getUserId())) {
                    iterator.remove();
                }
            }
        }

    }

    @OnClick({R.id.tv_title_cancel, R.id.tv_title_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_cancel:
                finish();
                break;
            case R.id.tv_title_finish:
                // An empty id string means nothing is checked; the toast asks the user to pick
                // members and no request is sent.
                String checkedUserIds = adapter.getCheckedUserIds();
                if (TextUtils.isEmpty(checkedUserIds)) {
                    showToast("请选择成员");
                    return;
                }
                UserInfo userData = MyApplication.getInstance().getUserData();
                // Sends the signed-in user's id and token with the club id and the checked ids;
                // success comes back through removeSuccess.
                mPresenter.removeClubMembers(userData.getUserId(), userData.getToken(), clubId, checkedUserIds);
                break;
        }
    }
}
