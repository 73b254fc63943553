/*
 * Shows the signed-in user's nickname, VIP level and a progress bar toward the next level. For
 * users whose sex value is 1 it also fills two rows with privilege icons, split into locked and
 * unlocked by VIP level. initView stores the user info from the application singleton in userInfo,
 * and updateViews reads that same field, so initView must run first. Progress is counted in paid
 * money when the sex value is 1 and in consumed diamonds otherwise.
 */
package com.norviza.clubprogram.view.my.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.ClubUtil;
import app.util.TitleBarController;

public class VipLevelActivity extends BaseActivity {

    @BindView(R.id.tv_vip_level)
    TextView tvVipLevel;
    @BindView(R.id.layout_user_vip)
    FrameLayout layoutUserVip;
    @BindView(R.id.tv_next_level_remain)
    TextView tvNextLevelRemain;
    @BindView(R.id.progress_bar_crowd_fund)
    ProgressBar progressBarCrowdFund;
    @BindView(R.id.ll_vip_level)
    LinearLayout llVipLevel;
    @BindView(R.id.ll_friend_limit)
    LinearLayout llFriendLimit;
    @BindView(R.id.ll_un_lock_privilege)
    LinearLayout llUnLockPrivilege;
    @BindView(R.id.ll_lock_privilege)
    LinearLayout llLockedPrivilege;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.layout_man_power)
    LinearLayout layoutManPower;
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_level;
    }

    @Override
    protected void initView() {
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("VIP等级以特权");

        userInfo = MyApplication.getInstance().getUserInfo();
        // Only users with sex value 1 see the privilege section; for everyone else it is removed
        // from layout and no icons are built.
        if (userInfo.getSex() == 1) {

            layoutManPower.setVisibility(View.VISIBLE);
            addPrivilegeIcons();
        } else {

            layoutManPower.setVisibility(View.GONE);
        }
    }

    /**
     * Sorts the three privilege icons by VIP level: below 6 all are locked; 6 to 19 unlocks the
     * vip6 icon; 20 to 24 unlocks vip6 and vip20; 25 and up unlocks all three. For example, VIP 12
     * gives locked {vip20, vip25} and unlocked {vip6}. Negative levels fall into the first branch.
     */
    private void addPrivilegeIcons() {
        // Both arrays start empty, so a branch that sets only one of them leaves the other loop
        // with nothing to add.
        int[] lockedIcons = {}, unlockedIcons = {};
        if (userInfo.getVip() < 6) {
            // 尚未解锁 6 20 25 特权
            lockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip6, R.mipmap.club_bg_my_grade_vip20, R.mipmap.club_bg_my_grade_vip25};
        } else if (userInfo.getVip() > 5 && userInfo.getVip() < 20) {
            // 尚未解锁 20 25 特权
            lockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip20, R.mipmap.club_bg_my_grade_vip25};
            unlockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip6};
        } else if (userInfo.getVip() > 19 && userInfo.getVip() < 25) {
            // 尚未解锁 25 特权
            lockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip25};
            unlockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip6, R.mipmap.club_bg_my_grade_vip20};
        } else if (userInfo.getVip() > 24) {
            unlockedIcons = new int[]{R.mipmap.club_bg_my_grade_vip6, R.mipmap.club_bg_my_grade_vip20, R.mipmap.club_bg_my_grade_vip25};
        }

        LayoutInflater inflater = LayoutInflater.from(this);
        for (int icon : lockedIcons) {
            // Inflated with attachToRoot false so the row's layout params come from the parent,
            // then attached once by addView.
            View itemView = inflater.inflate(R.layout.item_vip_lelve_info_list, llLockedPrivilege, false);
            ImageView imageView = itemView.findViewById(R.id.iv_vip_info);
            imageView.setImageResource(icon);
            llLockedPrivilege.addView(itemView);
        }
        for (int icon : unlockedIcons) {
            View itemView = inflater.inflate(R.layout.item_vip_lelve_info_list, llUnLockPrivilege, false);
            ImageView imageView = itemView.findViewById(R.id.iv_vip_info);
            imageView.setImageResource(icon);
            // Unlocked rows reuse the same item layout but hide its lock overlay.
            itemView.findViewById(R.id.iv_lock).setVisibility(View.GONE);
            llUnLockPrivilege.addView(itemView);
        }

        // The icons are still added, but the whole locked row is hidden when
        // ClubUtil.isPartyHidden() is true.
        if (ClubUtil.isPartyHidden()) {
            llLockedPrivilege.setVisibility(View.GONE);
        }
    }

    @Override
    protected void updateViews() {
        tvNickName.setText(userInfo.getNickname());
        tvVipLevel.setText(String.format("VIP%d", userInfo.getVip()));
        int maxValue, currentValue, nextLevelNeed;
        String levelRemain;
        if (userInfo.getSex() == 1) {
            // The total comes as a string; parseFloat throws on null or non-numeric text.
            float totalMoney = Float.parseFloat(userInfo.getTotalPayMoney());
            //下一等级还需充值金额
            nextLevelNeed = (int) (userInfo.getNextVipNeedMoney() - totalMoney);
            // VIP 0 is treated as level 1, so the bar's maximum comes from tier 2 for both levels
            // 0 and 1.
            int vip = userInfo.getVip() == 0 ? 1 : userInfo.getVip();
            maxValue = ClubUtil.getTierAmount(vip + 1);
            // Progress is what has already been covered of the maximum. A maximum of 1000 and a
            // remaining 379 give 621.
            currentValue = maxValue - nextLevelNeed;
            levelRemain = "距离下一级还需充值 ¥ " + nextLevelNeed;
        } else {
            int totalDiamond = Integer.parseInt(userInfo.getTotalConsumeDiamond());
            //下一等级消费钻石数量
            nextLevelNeed = userInfo.getVip() == 0 ? 12000 - totalDiamond : userInfo.getNextVipNeedDiamond() - totalDiamond;
            int vip = userInfo.getVip() == 0 ? 1 : userInfo.getVip();
            // The diamond maximum is the same tier amount as the money path, multiplied by 12.
            maxValue = ClubUtil.getTierAmount(vip + 1) * 12;
            currentValue = maxValue - nextLevelNeed;
            levelRemain = "距离下一级还需消费" + nextLevelNeed + "钻石";
        }
        // ProgressBar clamps progress to the range from 0 to max, so a negative currentValue shows
        // an empty bar.
        progressBarCrowdFund.setMax(maxValue);
        progressBarCrowdFund.setProgress(currentValue);
        tvNextLevelRemain.setText(levelRemain);
    }

    @Override
    protected void initListener() {

    }
}
