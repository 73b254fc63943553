/*
 * Hosts two game tabs for a club, each a ClubGameFragment in a ViewPager2 with swiping disabled,
 * so tapping the two header texts is the only way to switch. initData reads the ClubData passed in
 * the intent and asks the presenter for the game list. setList then builds both fragments from the
 * two template lists in the returned ClubGame. A choice comes back either through setResult(type,
 * id, content), called directly, or through onActivityResult from a screen started with
 * REQUEST_CLUB_GAME. Both paths end with RESULT_OK and finish, so the starting fragment receives
 * the game type and red packet id.
 */
package com.norviza.clubprogram.view.club.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.ClubGame;
import com.norviza.clubprogram.presenter.club.ClubGameContract;
import com.norviza.clubprogram.presenter.club.ClubGamePresenter;
import com.norviza.clubprogram.view.club.fragment.ClubGameFragment;
import com.norviza.clubprogram.view.main.adapter.MainViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 真话挑战
 * 疯狂冒险
 */
public class ClubGameActivity extends BaseMvpActivity<ClubGamePresenter> implements ClubGameContract.View {

    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tv_real_word_tab)
    TextView tvRealWordTab;
    @BindView(R.id.tv_adventure_tab)
    TextView tvAdventureTab;

    /**
     * Extra keys under which the result intent carries the game type and red packet id.
     */
    public static final String TASK_TYPE = "gameType";
    /**
     * Game type codes. The fragments are given TASK_REAL_TALK and TASK_ADVENTURE.
     */
    public static final int TASK_DAILY_CLUB = 1;//日常话题
    public static final int TASK_REAL_TALK = 2;//真话挑战
    public static final int TASK_ADVENTURE = 3;//疯狂冒险

    public static final String REDPACKET_ID = "redpacketId";

    private MainViewPagerAdapter adapter;
    private ClubData clubData;
    /**
     * Used both when this screen is started from a fragment and when matching results in
     * onActivityResult.
     */
    public static final int REQUEST_CLUB_GAME = 0;

    public static void enterClubGameActivity(Fragment fragment, ClubData clubData) {
        Intent intent = new Intent(fragment.getActivity(), ClubGameActivity.class);
        intent.putExtra("clubData", clubData);
        // Started from the fragment, so the result is delivered to that fragment's
        // onActivityResult.
        fragment.startActivityForResult(intent, REQUEST_CLUB_GAME);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_club_game;
    }

    @Override
    protected ClubGamePresenter getPresenter() {
        return new ClubGamePresenter();
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        // ClubData travels as a Serializable extra; setList reads clubData.getClubUser(), so this
        // extra is needed before the presenter replies.
        clubData = (ClubData) getIntent().getSerializableExtra("clubData");
        mPresenter.getClubGameList();
    }

    @Override
    protected void onClick() {

    }

    @OnClick({R.id.im_back_icon, R.id.tv_real_word_tab, R.id.tv_adventure_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back_icon:
                finish();
                break;
            case R.id.tv_real_word_tab:
                // The selected tab gets opaque white at dimen_22 and the other gets translucent
                // white at dimen_16. Index 0 is real talk and index 1 is adventure, matching the
                // order in setList.
                viewpager.setCurrentItem(0);
                tvRealWordTab.setTextColor(Color.parseColor("#FFFFFF"));
                tvRealWordTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_22));
                tvAdventureTab.setTextColor(Color.parseColor("#66FFFFFF"));
                tvAdventureTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_16));
                break;
            case R.id.tv_adventure_tab:
                viewpager.setCurrentItem(1);
                tvRealWordTab.setTextColor(Color.parseColor("#66FFFFFF"));
                tvRealWordTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_16));
                tvAdventureTab.setTextColor(Color.parseColor("#FFFFFF"));
                tvAdventureTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_22));
                break;
        }
    }


    /******************************************* MVP *************************************************/
    @Override
    public void setList(ClubGame clubGame) {
        List<Fragment> fragmentList = new ArrayList<>();
        // Fragment order fixes the page indices: 0 is real talk and 1 is adventure, and the tab
        // handlers and the default selection below rely on them.
        fragmentList.add(ClubGameFragment.newInstance(clubGame.getTrueWordsTagTemplateList(), TASK_REAL_TALK, clubData));
        fragmentList.add(ClubGameFragment.newInstance(clubGame.getCrazyAdventureTagTemplateList(), TASK_ADVENTURE, clubData));
        adapter = new MainViewPagerAdapter(ClubGameActivity.this, fragmentList);
        viewpager.setAdapter(adapter);
        // Swiping is off so the shown page can only change through the tab handlers, which also
        // restyle the headers.
        viewpager.setUserInputEnabled(false);
        // For any club user type other than 4 the screen opens on adventure with its tab
        // highlighted; for type 4 the pager stays on index 0 and the header styling is left as the
        // layout sets it.
        if (clubData.getClubUser().getType() != 4) {//默认进入疯狂冒险
            viewpager.setCurrentItem(1);
            tvRealWordTab.setTextColor(Color.parseColor("#66FFFFFF"));
            tvRealWordTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_16));
            tvAdventureTab.setTextColor(Color.parseColor("#FFFFFF"));
            tvAdventureTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelOffset(R.dimen.dimen_22));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes a result from a screen started with REQUEST_CLUB_GAME up to this activity's
        // caller; a missing type becomes 0, and with no data the screen stays open.
        if (requestCode == REQUEST_CLUB_GAME && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Intent intent = new Intent();
                intent.putExtra(TASK_TYPE, data.getIntExtra(TASK_TYPE, 0));
                intent.putExtra(REDPACKET_ID, data.getStringExtra(REDPACKET_ID));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Ends this screen with a choice. Unlike the forwarding path in onActivityResult, it also puts
     * a "content" extra.
     */
    public void setResult(int type, String redPacketId, String content) {
        Intent intent = new Intent();
        intent.putExtra(TASK_TYPE, type);
        intent.putExtra(REDPACKET_ID, redPacketId);
        intent.putExtra("content", content);
        setResult(RESULT_OK, intent);
        finish();
    }
}
