/*
 * Shows a club's members as a list grouped by letter, and either returns a chosen member to the
 * caller or opens that member's homepage. The launchers put the member list into the intent as
 * "members". The Activity launcher also sets "type" to 2, and without "type" the screen runs in
 * picking mode (1). initData gives each member a sort letter from the first pinyin letter of the
 * nickname and sorts the list. It then builds the side bar sections from the distinct letters and
 * attaches the adapter; touching a side bar letter scrolls the list to that section.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.utils.CharacterParser;
import com.norviza.clubprogram.view.club.adapter.PickContactAdapter;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.SideBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class PickAtUserActivity extends BaseActivity implements SideBar.OnTouchingLetterChangedListener {
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.sidebar)
    SideBar sidebar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_cancel)
    TextView tvTitleCancel;
    /**
     * Request codes for the Fragment launcher. Only REQUEST_CODE_SELECT_AT_USER passes the full
     * member list; any other code, including 16, gets the filtered list built there.
     */
    public static final int REQUEST_CODE_SELECT_AT_USER = 15;
    public static final int REQUEST_CODE_SELECT_GIFT_USER = 16;

    /**
     * The list read from the intent. setLetters changes it in place (removes, letters, sorts), and
     * the adapter shows this same list.
     */
    private List<MemberData> memberDatas;
    private PickContactAdapter adapter;
    /**
     * 1 is picking mode and any other value is browsing mode. The field holds 0 until initView
     * reads the extra.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pick_at_user;
    }

    @Override
    protected void initView() {
        // Defaults to 1 when the extra is absent, which is what the Fragment launcher produces.
        type = getIntent().getIntExtra("type", 1);
        // Picking mode shows the text "取消" with no icon. Browsing mode shows the return icon with
        // empty text.
        if (type == 1) {
            tvTitleCancel.setText("取消");
            tvTitleCancel.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvTitle.setText("选择用户");
        } else {
            tvTitleCancel.setText("");
            tvTitleCancel.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.club_icon_club_chat_return, 0, 0, 0);
            tvTitle.setText("俱乐部成员");
        }
    }

    @Override
    protected void initData() {
        memberDatas = (List<MemberData>) getIntent().getSerializableExtra("members");
        setLetters(memberDatas);
        // The set keeps each letter once, so the side bar lists every section a single time, e.g.
        // members lettered B, A, B, # give {A, B, #}.
        Set<String> letterSet = new HashSet<>();
        for (MemberData data : memberDatas) {
            letterSet.add(data.getSortLetters());
        }
        String[] sections = letterSet.toArray(new String[0]);
        // "#" always sorts after the letters
        Arrays.sort(sections, (o1, o2) -> {
            // Because letters are unique, "#" is never compared with itself. Other letters use
            // String.compareTo, which gives e.g. [A, B, #].
            if ("#".equals(o1)) {
                return 1;
            } else if ("#".equals(o2)) {
                return -1;
            }
            return o1.compareTo(o2);
        });

        adapter = new PickContactAdapter(memberDatas, 1);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);

        sidebar.setLetterIndexList(sections);
        sidebar.setOnTouchingLetterChangedListener(this);
    }

    @Override
    protected void onClick() {
        // Tapping a row either returns the member under "memberData" with RESULT_OK, or opens that
        // member's homepage, depending on type.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            MemberData memberData = (MemberData) adapter.getItem(position);
            if (memberData == null) return;
            if (type == 1) {
                Intent intent = new Intent();
                intent.putExtra("memberData", memberData);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                UserHomepageActivity.enterUserHomepageActivity(this, memberData.getUserId());
            }
        });
    }

    @Override
    public void onLetterChanged(String letter) {
        // Only the first character of the touched letter is passed to the adapter. A result of -1
        // means no member has that letter, so nothing scrolls.
        int position = adapter.getPositionForSection(letter.charAt(0));
        if (position != -1) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recycleView.getLayoutManager();
            if (layoutManager != null) {
                // An offset of 0 places the first row of the section at the top of the list.
                layoutManager.scrollToPositionWithOffset(position, 0);
            }
        }
    }

    /**
     * Starts the picker for a result on the given fragment. No "type" extra is set, so the screen
     * opens in picking mode.
     */
    public static void enterPickAtUserActivity(Fragment fragment, ClubData clubData, int code) {
        // With null club data nothing is launched.
        if (clubData == null) return;
        Intent intent = new Intent(fragment.getActivity(), PickAtUserActivity.class);
        if (code == REQUEST_CODE_SELECT_AT_USER) {
            intent.putExtra("members", (Serializable) clubData.getMemberList());
        } else {
            // Works on a copy, so removing members does not change the list held by clubData.
            List<MemberData> memberDataList = new ArrayList<>(clubData.getMemberList());
            for (Iterator<MemberData> it = memberDataList.iterator(); it.hasNext(); ) {
                MemberData memberData = it.next();
                // Drops every entry whose user id equals the logged-in user's id. The logged-in
                // user's id must be non-null for equals.
                if (MyApplication.getInstance().getUserData().getUserId().equals(memberData.getUserId())) {
                    it.remove();
                }
            }
            List<MemberData> memberDataListNew = new ArrayList<>();
            for (int i = 0; i < memberDataList.size(); i++) {
                // Of the remaining members, keeps only those whose getSex() returns 2.
                if (memberDataList.get(i).getSex() == 2) {
                    memberDataListNew.add(memberDataList.get(i));
                }
            }
            intent.putExtra("members", (Serializable) memberDataListNew);
        }
        fragment.startActivityForResult(intent, code);
    }

    /**
     * Opens the screen in browsing mode (type 2) with the full member list. It is not started for
     * a result.
     */
    public static void enterPickAtUserActivity(Activity activity, ClubData clubData) {
        if (clubData == null) return;
        Intent intent = new Intent(activity, PickAtUserActivity.class);
        intent.putExtra("members", (Serializable) clubData.getMemberList());
        intent.putExtra("type", 2);
        activity.startActivity(intent);
    }

    /**
     * Prepares the list for display by removing entries, setting a sort letter on each member, and
     * sorting in place. A null or empty list is left untouched.
     */
    public void setLetters(List<MemberData> memberDataList) {
        if (memberDataList == null || memberDataList.size() < 1) return;
        // The logged-in user is removed only in picking mode. This relies on type already having
        // been read from the intent.
        if (type == 1){
            removeMy(memberDataList);
        }
        for (int i = 0; i < memberDataList.size(); i++) {
            String pinyin = CharacterParser.getInstance().getSelling(memberDataList.get(i).getNickname());
            // An empty pinyin gives "#". Otherwise the first character is upper-cased.
            String sortString = TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase();

            // Anything other than a single A–Z becomes "#". For example, pinyin "zhang" gives "Z",
            // while "3d" gives "#".
            if (sortString.matches("[A-Z]")) {
                memberDataList.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                memberDataList.get(i).setSortLetters("#");
            }
        }
        // Orders members with MemberData's own Comparable ordering.
        Collections.sort(memberDataList);
    }

    @OnClick({R.id.tv_title_cancel, R.id.tv_title_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_title_cancel:
                finish();
                break;
            case R.id.tv_title_finish:
                // Collects the names checked in the adapter. An empty result shows the toast
                // "请选择成员" and keeps the screen open.
                String usernames = adapter.getCheckedUserNames();
                if (TextUtils.isEmpty(usernames)) {
                    showToast("请选择成员");
                    break;
                }
                Intent intent = new Intent();
                // The names go back as a single string under "usernames".
                intent.putExtra("usernames", usernames);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * Removes, through the iterator, every entry whose user id matches the logged-in user. Using
     * the iterator avoids a ConcurrentModificationException during the loop.
     */
    public void removeMy(List<MemberData> memberDataList) {
        for (Iterator<MemberData> it = memberDataList.iterator(); it.hasNext(); ) {
            MemberData memberData = it.next();
            if (MyApplication.getInstance().getUserData().getUserId().equals(memberData.getUserId())) {
                it.remove();
            }
        }
    }
}
