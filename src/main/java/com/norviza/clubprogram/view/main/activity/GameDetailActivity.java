/*
 * Shows one game's description and reward list and lets the user start a game call with another
 * user. initView sizes the title bar, reads the type, username and gameId extras, and asks
 * GameDetailPresenter to load the game. The presenter reports back through onGetGameDetailSuccess
 * or onGetGameDetailFailed. A successful load fills the views and stores gameDetail, and the
 * confirm button stays inert until that value exists.
 */
package com.norviza.clubprogram.view.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.honey.online.R;
import com.daltelix.easecallkit.EaseCallKit;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.club.adapter.GameDetailRewardAdapter;

import app.presenter2.GameDetailPresenter;
import app.presenter2.GameDetailView;

import app.util.ClubUtil;
import app.util.TitleBarController;

public class GameDetailActivity extends BaseMvpActivity<GameDetailPresenter> implements GameDetailView {

    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.view_bonus)
    FrameLayout bonusView;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.tv_game_des)
    TextView gameDesTv;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Passed unchanged to startGameCall; stays -1 when the intent has no "type" extra.
     */
    private int type = -1;
    private String username;

    private GameDetailRewardAdapter rewardAdapter;
    /**
     * Stays null until a load succeeds; the confirm click checks it before doing anything.
     */
    private GameDetailData gameDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void initView() {
        super.initView();
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("游戏详情");
        ClubUtil.setStatusBarMode(this, true);
        FrameLayout titleLayout = findViewById(R.id.include_title);
        int statusBarHeight = ClubUtil.getStatusBarHeight(this);
        // The title bar gets a fixed dimen_44 height and a top margin equal to the status bar
        // height, so it sits below the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        type = getIntent().getIntExtra("type", -1);
        username = getIntent().getStringExtra("username");
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // -1 means no id was passed, and in that case no request is made, so the screen stays
        // empty.
        long gameId = getIntent().getLongExtra("gameId", -1);
        if (gameId != -1) {
            presenter.loadGameDetail(gameId);
        }
        rewardAdapter = new GameDetailRewardAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rewardAdapter);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (gameDetail == null) {
                    return;
                }
                // A null user info does not block the call; only an explicit isAcceptGameChat
                // value of 0 stops it with a prompt to enable the setting.
                UserInfo userInfo = MyApplication.getInstance().getUserInfo();
                if (userInfo != null && userInfo.getIsAcceptGameChat() == 0) {
                    showToast("请在设置页开启私聊游戏连麦开关");
                    return;
                }
                // The callee id is "co.user." plus the username extra; when that extra is absent,
                // Java string concatenation yields "co.user.null".
                EaseCallKit.getInstance().startGameCall(GameCallActivity.class, type, gameId, "co.user." + username);
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected GameDetailPresenter createPresenter() {
        return new GameDetailPresenter();
    }

    @Override
    public void onGetGameDetailFailed(String errorInfo) {
        showToast(errorInfo);
    }

    @Override
    public void onGetGameDetailSuccess(GameDetailData data) {
        // A null result leaves the screen and any earlier gameDetail unchanged.
        if (data == null) {
            return;
        }
        gameDetail = data;
        gameDesTv.setText(data.getDesc());
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The button label gets the per-minute voice price only when the user's sex value is 1;
        // otherwise it keeps its layout text.
        if (userInfo != null && userInfo.getSex() == 1) {
            confirmTv.setText("发起游戏 (" + data.getVoicePrice() + "钻石/分钟)");
        }
        // With no rewards the bonus area becomes INVISIBLE, which keeps its space in the layout.
        // Otherwise the adapter gets the list, and loadMoreEnd marks that no further pages follow.
        if (data.getRewards() == null || data.getRewards().size() == 0) {
            bonusView.setVisibility(View.INVISIBLE);
        } else {
            bonusView.setVisibility(View.VISIBLE);
            rewardAdapter.setNewData(data.getRewards());
            rewardAdapter.loadMoreEnd();
        }
    }
}
