/*
 * Shows a list of users who either liked or rewarded something, chosen by a listType passed in the
 * launching intent. enterRewardListActivity packs listType, a count and the user list into the
 * intent. initData reads them back, titles the bar with the matching label and the count, and
 * hands the list to a RewardListAdapter. onClick routes a tap on any item child to that user's
 * homepage. initView must run before initData, because initData writes the title through the
 * controller that initView creates.
 */
package com.norviza.clubprogram.view.community.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;
import app.util.TitleBarController;
import com.norviza.clubprogram.view.community.adapter.RewardListAdapter;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import java.io.Serializable;
import java.util.List;

public class RewardListActivity extends BaseActivity {

    TitleBarController titleBar;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    /**
     * Created in initData; onClick attaches the item listener to it, so onClick needs initData to
     * have run first.
     */
    RewardListAdapter adapter;

    List<UserInfo> userInfos;

    /**
     * 进入打赏或点赞列表界面
     *
     * @param listType  0：点赞  其他：打赏
     */
    public static void enterRewardListActivity(Context context, int listType, int count, List<UserInfo> userInfos) {
        // The list is cast to Serializable, so the caller must pass a serializable List such as
        // ArrayList holding serializable elements, or the cast or the delivery of the extra fails.
        Intent intent = new Intent(context, RewardListActivity.class);
        intent.putExtra("listType", listType);
        intent.putExtra("count", count);
        intent.putExtra("userList", (Serializable) userInfos);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        titleBar = new TitleBarController(this);
    }

    @Override
    protected void initData() {
        // Absent extras default to 0, so a launch without listType shows the like list and a
        // launch without count shows (0).
        int listType = getIntent().getIntExtra("listType", 0);
        int count = getIntent().getIntExtra("count", 0);
        userInfos = (List<UserInfo>) getIntent().getSerializableExtra("userList");

        // Only 0 selects likes. Any other value, for example listType 2 with count 7, gives the
        // reward title 打赏(7).
        if (listType == 0) {
            titleBar.setTitle("点赞(" + count + ")");
        } else {
            titleBar.setTitle("打赏(" + count + ")");
        }

        adapter = new RewardListAdapter(listType, userInfos);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void onClick() {
        // The tapped item is read from the adapter passed to the callback at that position, and
        // its userId opens the homepage.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            UserInfo userInfo = (UserInfo) adapter1.getItem(position);
            // to--用户主页
            UserHomepageActivity.enterUserHomepageActivity(RewardListActivity.this, userInfo.getUserId());
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reward_list;
    }

}
