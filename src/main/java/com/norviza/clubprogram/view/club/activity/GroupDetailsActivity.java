/*
 * Loads a club by the id in the intent, and setClubData fills the screen. setClubData also uses
 * the user's own member type to decide whether the management rows show. Edits, switches and exits
 * go to the presenter, whose callbacks show a toast, reload the club or undo a switch. Posting
 * ClubListEvent after a name, description or exit change lets club lists elsewhere refresh. The
 * message mute switch is stored only locally, in preferences per club, and the member grid is
 * folded to the first ten until expanded.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.daltelix.easeui.widget.EaseExpandGridView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.event.ClubListEvent;
import com.norviza.clubprogram.presenter.club.GroupDetailsContract;
import com.norviza.clubprogram.presenter.club.GroupDetailsPresenter;
import com.norviza.clubprogram.view.club.adapter.ClubMemberAdapter;
import com.norviza.clubprogram.view.club.dialog.EditClubNameDialogFragment;
import com.norviza.clubprogram.view.club.dialog.MemberDetailDialogFragment;
import com.norviza.clubprogram.widget.SwitchButton;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.util.PreferencesHelper;

/**
 * 俱乐部资料：成员（邀请、移除）、名称和介绍、秘书、每日红包、俱乐部任务和开关。只有群主（成员类型 1）
 * 能管理；其他成员只能清空消息和退出俱乐部。
 */
public class GroupDetailsActivity extends BaseMvpActivity<GroupDetailsPresenter> implements GroupDetailsContract.View,
        EditClubNameDialogFragment.EditNameClick {

    /**
     * 成员类型：1 群主，2 秘书，3 成员，4 游客
     */
    private static final int MEMBER_OWNER = 1;
    private static final int MEMBER_SECRETARY = 2;
    /**
     * Members shown before the grid is expanded.
     */
    private static final int FOLDED_MEMBER_COUNT = 10;

    ScrollView scrollView;
    TextView tvLeft;
    TextView tvUnreadMsgNumber;
    LinearLayout rlBtnBack;
    TextView tvTitle;
    TextView tvRight;
    RelativeLayout rlTitle;
    ImageView imAddMember;
    ImageView imDeleteMember;
    EaseExpandGridView memberGridView;
    TextView tvClubName;
    TextView tvClubDesc;
    TextView tvClubAdmin;
    TextView tvCancelAdmin;
    TextView tvClubRedpacketDiamond;
    TextView tvClubRedpacketTime;
    TextView tvClubTask;
    SwitchButton swClubMessage;
    SwitchButton swClubHideMember;
    SwitchButton swClubNeedPhoto;
    TextView tvExitClub;
    TextView tvAdminClearMessage;
    TextView tvOwnerClearMessage;
    FrameLayout layoutClubAdmin;
    FrameLayout layoutDaliyRedpacket;
    FrameLayout layoutUserName;
    FrameLayout layoutClubDesc;
    FrameLayout layoutClubTask;
    FrameLayout layoutClubMessage;
    FrameLayout layoutClubMemberHidden;
    FrameLayout layoutClubNeedPhoto;
    LinearLayout layoutAdminButton;
    SwitchButton swClubOpenDay;
    FrameLayout layoutClubOpenDay;
    ImageView iv_more_members;

    /**
     * 0 when the intent has no clubId; every presenter call and the mute key use it.
     */
    private int clubId;
    private ClubData clubData;
    /**
     * The grid adapter holds this same list, so showMembers refills it in place and notifies
     * instead of replacing it.
     */
    private final List<MemberData> shownMembers = new ArrayList<>();
    private ClubMemberAdapter memberAdapter;
    /**
     * Toggled by the more-members arrow; while false, at most FOLDED_MEMBER_COUNT members show.
     */
    private boolean membersExpanded;
    /**
     * Kept so onClubTextChanged can dismiss the dialog after a successful save.
     */
    private EditClubNameDialogFragment editDialog;

    public static void enterGroupDetailsActivity(Activity activity, ClubData clubData) {
        Intent intent = new Intent(activity, GroupDetailsActivity.class);
        // Only the id is passed; the details are fetched again when the screen opens.
        intent.putExtra("clubId", clubData.getClubId());
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected GroupDetailsPresenter createPresenter() {
        return new GroupDetailsPresenter();
    }

    @Override
    protected void initView() {
        tvTitle.setText("俱乐部资料");
        rlBtnBack.setOnClickListener(v -> finish());
        memberAdapter = new ClubMemberAdapter(this, shownMembers);
        memberGridView.setAdapter(memberAdapter);
        // position indexes shownMembers, which is the list the grid shows.
        memberGridView.setOnItemClickListener((parent, view, position, id) ->
                UserDetailActivity.enterUserDetailActivity(this, shownMembers.get(position).getUserId(), 1));
        // Mute is saved locally on each click, without a server call.
        swClubMessage.setOnClickListener(v -> PreferencesHelper.saveboolean(muteKey(), swClubMessage.isChecked()));
        // The switch id is passed along so onSwitchFailed can find the same switch and revert it.
        swClubHideMember.setOnClickListener(v -> presenter.setClubHidden(clubId, swClubHideMember.isChecked(), R.id.sw_club_hide_member));
        swClubNeedPhoto.setOnClickListener(v -> presenter.setClubNeedPhoto(clubId, swClubNeedPhoto.isChecked(), R.id.sw_club_need_photo));
        // 开放日一经开启不能关闭
        swClubOpenDay.setOnClickListener(v -> {
            // A tap that unchecks is reverted at once, so only turning it on reaches the
            // presenter, with the switch id for rollback.
            if (swClubOpenDay.isChecked()) {
                presenter.openClubDay(clubId, R.id.sw_club_open_day);
            } else {
                swClubOpenDay.setChecked(true);
            }
        });
    }

    @Override
    protected void initData() {
        // Read in initData, because the presenter call right after needs it.
        clubId = getIntent().getIntExtra("clubId", 0);
        presenter.getClubDetail(clubId);
    }

    private String muteKey() {
        // One key per club; club 7, for example, uses club_message_mute_7.
        return "club_message_mute_" + clubId;
    }

    private boolean isOwner() {
        // Null club data or a missing clubUser counts as not the owner, which hides every owner
        // row.
        return clubData != null && clubData.getClubUser() != null && clubData.getClubUser().getType() == MEMBER_OWNER;
    }

    @Override
    public void setClubData(ClubData clubData) {
        this.clubData = clubData;
        boolean owner = isOwner();
        tvClubName.setText(clubData.getName());
        tvClubDesc.setText(clubData.getIntroduce());
        String secretary = "未设置";
        // If several members have the secretary type, the last one in list order is shown.
        for (MemberData member : memberList()) {
            if (member.getType() == MEMBER_SECRETARY) {
                secretary = member.getNickname();
            }
        }
        tvClubAdmin.setText(secretary);
        // 每日红包总额按 12 份计，如 120 为每人 X10
        tvClubRedpacketDiamond.setText(String.format("X%d/人", clubData.getDayDiamond() / 12));
        // The hour is zero-padded; 9 becomes 09:00.
        tvClubRedpacketTime.setText(String.format("%02d:00", clubData.getDiamondSendHour()));
        String task = clubData.getTodayTask();
        // The first character of the task text is dropped; null, or text of length 0 or 1, shows
        // 随机任务.
        tvClubTask.setText(task == null || task.length() <= 1 ? "随机任务" : task.substring(1));
        swClubMessage.setChecked(PreferencesHelper.getBoolean(muteKey()));
        swClubHideMember.setChecked(clubData.getIsHide() == 1);
        swClubNeedPhoto.setChecked(clubData.getIsRealphoto() == 1);
        // Open day shows as on when the open record exists and its club id is not 0.
        swClubOpenDay.setChecked(clubData.getOpen() != null && clubData.getOpen().getClubId() != 0);

        // Owner rows show only for the owner, and the non-owner button row is the reverse.
        int ownerOnly = owner ? View.VISIBLE : View.GONE;
        imAddMember.setVisibility(ownerOnly);
        imDeleteMember.setVisibility(ownerOnly);
        layoutClubAdmin.setVisibility(ownerOnly);
        layoutDaliyRedpacket.setVisibility(ownerOnly);
        layoutClubTask.setVisibility(ownerOnly);
        layoutClubMemberHidden.setVisibility(ownerOnly);
        layoutClubNeedPhoto.setVisibility(ownerOnly);
        layoutClubOpenDay.setVisibility(ownerOnly);
        tvOwnerClearMessage.setVisibility(ownerOnly);
        layoutAdminButton.setVisibility(owner ? View.GONE : View.VISIBLE);
        showMembers();
    }

    private List<MemberData> memberList() {
        return clubData == null || clubData.getMemberList() == null ? new ArrayList<>() : clubData.getMemberList();
    }

    private void showMembers() {
        List<MemberData> members = memberList();
        shownMembers.clear();
        // Members past the first ten are left out unless expanded: 15 members fold to 10 and show
        // the arrow, while 10 or fewer show all and hide it. addAll copies the items, so clearing
        // shownMembers later leaves the club's list alone.
        shownMembers.addAll(membersExpanded || members.size() <= FOLDED_MEMBER_COUNT ? members : members.subList(0, FOLDED_MEMBER_COUNT));
        memberAdapter.notifyDataSetChanged();
        iv_more_members.setVisibility(members.size() > FOLDED_MEMBER_COUNT ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        // Nothing responds until the first load has set clubData.
        if (clubData == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.im_add_member:
                GroupPickContactsActivity.enterGroupPickContactsActivity(this, clubData);
                break;
            case R.id.im_delete_member:
                GroupRemoveMembersActivity.enterGroupRemoveMembersActivity(this, clubData);
                break;
            case R.id.iv_more_members:
                membersExpanded = !membersExpanded;
                showMembers();
                break;
            case R.id.layout_user_name:
                // Name and description edits are for the owner only; type 0 is the name and 1 the
                // description, matching onEditNameClick.
                if (isOwner()) {
                    showEditDialog(0, clubData.getName());
                }
                break;
            case R.id.layout_club_desc:
                if (isOwner()) {
                    showEditDialog(1, clubData.getIntroduce());
                }
                break;
            case R.id.layout_club_admin:
                SelectAdminActivity.enterSelectAdminActivity(this, clubData);
                break;
            case R.id.layout_daliy_redpacket:
                DailyRedpacketActivity.enterDailyRedpacketActivity(this, clubData, memberList().size());
                break;
            case R.id.layout_club_task:
                ClubTaskActivity.enterClubTaskActivity(this, clubData);
                break;
            case R.id.tv_owner_clear_message:
            case R.id.tv_admin_clear_message:
                // Both clear buttons only clear the messages stored on the device.
                clearMessages();
                break;
            case R.id.tv_exit_club:
                // Leaving goes through a dialog that can also clear messages.
                MemberDetailDialogFragment dialog = new MemberDetailDialogFragment();
                dialog.setMemberDetailListener(new MemberDetailDialogFragment.IMemberDetailListener() {
                    @Override
                    public void onClearMessage() {
                        clearMessages();
                    }

                    @Override
                    public void onExitClub() {
                        presenter.exitClub(clubId);
                    }
                });
                dialog.show(getSupportFragmentManager(), "MemberDetailDialogFragment");
                break;
        }
    }

    private void clearMessages() {
        // Messages are cleared only when the group id and its local conversation exist; the toast
        // shows either way.
        if (clubData.getEasemobGroupId() != null) {
            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(clubData.getEasemobGroupId());
            if (conversation != null) {
                conversation.clearAllMessages();
            }
        }
        showToast("已清空聊天记录");
    }

    private void showEditDialog(int type, String content) {
        editDialog = EditClubNameDialogFragment.newInstance(type, content);
        editDialog.show(getSupportFragmentManager(), "EditClubNameDialogFragment");
    }

    @Override
    public void onEditNameClick(int type, String content) {
        // Text that is blank after trimming is refused with a prompt for that field, but the
        // untrimmed text is what gets sent.
        if (content.trim().isEmpty()) {
            showToast(type == 0 ? "请输入俱乐部名称" : "请输入俱乐部介绍");
            return;
        }
        if (type == 0) {
            presenter.changeClubName(clubId, content);
        } else {
            presenter.changeClubDesc(clubId, content);
        }
    }

    @Override
    public void onClubTextChanged(int type, String content) {
        // Dismissed only if this screen opened one; then the club is reloaded and ClubListEvent is
        // posted so lists show the new name.
        if (editDialog != null) {
            editDialog.dismiss();
        }
        showToast("修改成功");
        presenter.getClubDetail(clubId);
        EventBus.getDefault().post(new ClubListEvent());
    }

    @Override
    public void onSwitchChanged(int switchId, boolean checked) {
        showToast("设置成功");
    }

    /**
     * Flips the switch with the given id back from the value the server refused.
     */
    @Override
    public void onSwitchFailed(int switchId, boolean checked) {
        ((SwitchButton) findViewById(switchId)).setChecked(!checked);
    }

    @Override
    public void onExitClubSuccess() {
        showToast("已退出俱乐部");
        // Club lists are told to refresh before the screen closes.
        EventBus.getDefault().post(new ClubListEvent());
        finish();
    }

    /**
     * Secretary, members, daily red packet and task screens answer RESULT_OK after a change; the
     * club is read again to show it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            presenter.getClubDetail(clubId);
        }
    }
}
