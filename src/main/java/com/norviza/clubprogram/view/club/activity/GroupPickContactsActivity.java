/*
 * Lets a user pick friends to invite into a club. The launcher passes the club id and the current
 * member list as extras, and initData reads them and asks the presenter for the friend list.
 * setList, the contract callback that receives a list, gives each friend an A–Z or '#' index
 * letter, sorts the list, builds the adapter and feeds the distinct letters to the sidebar, whose
 * touches scroll the list through onLetterChanged. Pressing finish sends one invite request per
 * checked user. inviteSuccess and inviteFail count the responses and close the activity once all
 * have answered.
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
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.presenter.club.GroupPickContactsContract;
import com.norviza.clubprogram.presenter.club.GroupPickContactsPresenter;
import com.norviza.clubprogram.utils.CharacterParser;
import com.norviza.clubprogram.view.club.adapter.PickContactAdapter;
import com.norviza.clubprogram.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

public class GroupPickContactsActivity extends BaseMvpActivity<GroupPickContactsPresenter> implements GroupPickContactsContract.View, SideBar.OnTouchingLetterChangedListener {

  private List<MemberData> memberDataList = new ArrayList<>();
  private PickContactAdapter adapter;
  @BindView(R.id.tv_title_cancel)
  TextView tvTitleCancel;
  @BindView(R.id.tv_title_finish)
  TextView tvTitleFinish;
  @BindView(R.id.recycleView)
  RecyclerView recycleView;
  @BindView(R.id.sidebar)
  SideBar sidebar;
  /**
   * Members already in the club. Both the adapter and the item click handler use them to keep
   * those members from being selected.
   */
  private List<MemberData> existMembers = new ArrayList<>();
  private int clubId;
  /**
   * Number of invite responses received for the current batch in inviteUserIds, counting successes
   * and failures alike.
   */
  private int countInviteNum = 0;
  /**
   * Null until the first finish press. Its length is the number of responses that inviteSuccess
   * and inviteFail wait for.
   */
  private String[] inviteUserIds;

  /**
   * The 'members' and 'clubId' extras set here are the keys initData reads back.
   */
  public static void enterGroupPickContactsActivity(Activity activity, ClubData clubData) {
    Intent intent = new Intent(activity, GroupPickContactsActivity.class);
    intent.putExtra("members", (Serializable) clubData.getMemberList());
    intent.putExtra("clubId", clubData.getClubId());
    activity.startActivity(intent);
  }

  @Override
  protected GroupPickContactsPresenter getPresenter() {
    return new GroupPickContactsPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_group_pick_contacts;
  }

  @Override
  protected void initView() {
    super.initView();
  }

  @Override
  protected void onClick() {

  }

  @Override
  protected void initData() {
    existMembers = (List<MemberData>) getIntent().getSerializableExtra("members");
    // Falls back to 0 when the extra is missing.
    clubId = getIntent().getIntExtra("clubId", 0);
    mPresenter.friendList();
  }

  @Override
  public void onLetterChanged(String s) {
    // Finds the first adapter position of the letter's section. A result of -1 means no friend has
    // that letter, and the list does not move.
    int position = adapter.getPositionForSection(s.charAt(0));
    if (position != -1) {
      LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
      if (layoutManager != null) {
        // Offset 0 puts the section's first row at the top of the list.
        layoutManager.scrollToPositionWithOffset(position, 0);
      }
    }
  }

  @Override
  public void setList(List<MemberData> list) {
    // setLetters sorts this same list object in place, and the adapter then receives it.
    memberDataList = list;
    setLetters(memberDataList);
    // The set keeps one entry per letter, however many friends share it.
    HashSet<String> set = new HashSet<>();
    for (MemberData member : memberDataList) {
      set.add(member.getSortLetters());
    }

    String[] letters = set.toArray(new String[0]);
    // "#" is placed after all letters
    Arrays.sort(letters, (letter1, letter2) -> {
      // The letters are distinct, so both sides are never '#'. For example, {B, #, A} sorts to A,
      // B, #.
      if ("#".equals(letter1)) {
        return 1;
      } else if ("#".equals(letter2)) {
        return -1;
      } else {
        return letter1.compareTo(letter2);
      }
    });
    adapter = new PickContactAdapter(memberDataList, existMembers);
    recycleView.setLayoutManager(new LinearLayoutManager(this));
    recycleView.setAdapter(adapter);
    sidebar.setLetterIndexList(letters);
    sidebar.setOnTouchingLetterChangedListener(this);
    // The lambda's adapter parameter shadows the field, so the check state is changed through
    // this.adapter.
    adapter.setOnItemClickListener((adapter, view, position) -> {
      MemberData item = (MemberData) adapter.getItem(position);
      // members already in the club cannot be selected
      boolean haveJoined = false;
      for (int i = 0; i < existMembers.size(); i++) {
        if (item.getUserId().equals(existMembers.get(i).getUserId())) {
          haveJoined = true;
          break;
        }
      }
      if (!haveJoined) {
        this.adapter.setCheckedByPosition(position);
      }
    });
  }

  @Override
  public void inviteSuccess(String userId) {
    // Sends an apply message to the invitee's chat id, 'co.user.' plus the user id, before
    // counting the response.
    MessageUtil.sendApplyMessage("邀请你加入俱乐部", "co.user." + userId);
    countInviteNum++;
    // Only the response that brings the count up to the batch size shows this toast and closes the
    // screen. With two ids, where a success arrives and then a failure, inviteFail does the
    // closing instead.
    if (countInviteNum == inviteUserIds.length) {
      showToast("邀请成功");
      finish();
    }
  }

  @Override
  public void inviteFail(String msg) {
    // Failures count toward the same total, so the screen still closes once every invite has
    // answered.
    countInviteNum++;
    showToast(msg);
    if (countInviteNum == inviteUserIds.length) {
      finish();
    }
  }

  public void setLetters(List<MemberData> list) {
    // Null or empty input returns without sorting.
    if (null == list || list.size() < 1) {
      return;
    }
    for (int i = 0; i < list.size(); i++) {
      String selling = CharacterParser.getInstance().getSelling(list.get(i).getNickname());
      // Takes the first character of CharacterParser's spelling of the nickname. For example,
      // 'zhang' gives 'Z', while an empty spelling or a first character such as '3' ends up as
      // '#'.
      String substring = TextUtils.isEmpty(selling) ? "#" : selling.substring(0, 1).toUpperCase();
      if (substring.matches("[A-Z]")) {
        list.get(i).setSortLetters(substring.toUpperCase());
      } else {
        list.get(i).setSortLetters("#");
      }
    }
    // Sorts by MemberData's natural ordering, so setList sees the list already sorted.
    Collections.sort(list);
  }

  @OnClick({R.id.tv_title_cancel, R.id.tv_title_finish})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_title_cancel:
        finish();
        break;
      case R.id.tv_title_finish:
        // Ignores the press until the adapter exists, and while an earlier batch still has
        // responses outstanding.
        if (adapter == null || (inviteUserIds != null && countInviteNum < inviteUserIds.length)) {
          return;
        }
        String checkedUserIds = adapter.getCheckedUserIds();
        if (TextUtils.isEmpty(checkedUserIds)) {
          showToast("请选择成员");
          return;
        }
        // The checked ids arrive as one comma-separated string, so '12,34' becomes two ids and two
        // requests. inviteUserIds is set before sending because the callbacks compare the count
        // against its length.
        inviteUserIds = checkedUserIds.split(",");
        for (String userId : inviteUserIds) {
          mPresenter.inviteMemberToClub(clubId, userId);
        }

        break;
    }
  }
}
