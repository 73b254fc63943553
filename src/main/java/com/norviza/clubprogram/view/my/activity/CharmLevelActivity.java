/*
 * Shows the user's nickname, charm value and progress towards the next level, all read once from
 * MyApplication's cached UserInfo. initView relies on initData having set userInfo first.
 */
package com.norviza.clubprogram.view.my.activity;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.entiy.login.UserInfo;

import app.util.ClubUtil;
import app.util.TitleBarController;

public class CharmLevelActivity extends BaseActivity {

    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_charm_level)
    TextView tvCharmLevel;
    @BindView(R.id.tv_next_level_remain)
    TextView tvNextLevelRemain;
    @BindView(R.id.progress_bar_crowd_fund)
    ProgressBar progressBarCrowdFund;
    /**
     * Null until initData assigns it; initView dereferences it.
     */
    private UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_charm_level;
    }

    @Override
    protected void initData() {
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("魅力值");
        userInfo = MyApplication.getInstance().getUserInfo();
    }

    @Override
    protected void initView() {
        tvNickname.setText(userInfo.getNickname());
        tvCharmLevel.setText(String.format("魅力%d", ClubUtil.centsToYuan(userInfo.getCharmValue())));
        int charmValue = userInfo.getCharmValue();
        // k is the value modulo 100, e.g. 1234 gives 34 and "还需66". For
        // non-negative values k stays between 0 and 99.
        int i = charmValue % 10;
        int j = charmValue % 100;
        int k = j;
        String remainLevelText = "距离下一级还需" + (100 - k) + "魅力";
        // The bar spans one level of 100 points, so its progress is the position inside the
        // current level. At k = 0 the text reads 还需100.
        progressBarCrowdFund.setMax(100);
        progressBarCrowdFund.setProgress(k);
        tvNextLevelRemain.setText(remainLevelText);
    }

    @Override
    protected void initListener() {

    }

}
