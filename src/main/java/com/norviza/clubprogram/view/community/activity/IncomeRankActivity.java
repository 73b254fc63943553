/*
 * Shows five rank boards in a pager, each an IncomeRankFragment set up by a board type and a
 * weekly flag. initView builds the tab arrays and the fragment list in the same order, so index i
 * names the same board in tabTexts, tabLines, tabLayouts and fragments. A tap on a tab moves the
 * pager, and the pager's page change calls selectTab to restyle the row. The first page is 3 when
 * the "showWeekRank" extra is true, else 0.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.community.fragment.IncomeRankFragment;
import com.norviza.clubprogram.widget.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 收益榜：five boards in a pager that only the tab row moves: 语音榜, 礼物榜, 聊天榜 (today's income
 * by kind), 周星榜 (this week's gifts) and 游戏榜. The extra "showWeekRank" opens on 周星榜.
 */
public class IncomeRankActivity extends BaseActivity {

    LinearLayout title;
    NoScrollViewPager viewPager;
    TextView tvVoice;
    TextView lineVoice;
    LinearLayout layoutVoiceRank;
    TextView tvGift;
    TextView lineGift;
    LinearLayout layoutGiftRank;
    TextView tvChat;
    TextView lineChat;
    LinearLayout layoutChatRank;
    TextView tvWeekStar;
    TextView lineWeekStar;
    LinearLayout layoutWeekStarRank;
    TextView tvGame;
    TextView lineGame;
    LinearLayout layoutGame;

    /**
     * Title and underline views in page order; selectTab walks both arrays by one index, so they
     * must keep the same length and order as the fragment list.
     */
    private TextView[] tabTexts;
    private TextView[] tabLines;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_income_rank;
    }

    @Override
    protected void initView() {
        tabTexts = new TextView[]{tvVoice, tvGift, tvChat, tvWeekStar, tvGame};
        tabLines = new TextView[]{lineVoice, lineGift, lineChat, lineWeekStar, lineGame};
        LinearLayout[] tabLayouts = {layoutVoiceRank, layoutGiftRank, layoutChatRank, layoutWeekStarRank, layoutGame};

        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(IncomeRankFragment.newInstance(IncomeRankFragment.TYPE_VOICE, false));
        fragments.add(IncomeRankFragment.newInstance(IncomeRankFragment.TYPE_GIFT, false));
        fragments.add(IncomeRankFragment.newInstance(IncomeRankFragment.TYPE_CHAT, false));
        // The fourth board reuses the gift type with weekly set, so it loads this week's gift
        // board rather than today's; index 3 is the page the showWeekRank extra opens.
        fragments.add(IncomeRankFragment.newInstance(IncomeRankFragment.TYPE_GIFT, true));
        fragments.add(IncomeRankFragment.newInstance(IncomeRankFragment.TYPE_GAME, false));
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // A limit equal to the page count keeps all five pages alive once created, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible one.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }
        });
        for (int i = 0; i < tabLayouts.length; i++) {
            // Each lambda captures its own final copy of the index, so tab 2 always jumps to page
            // 2; false makes the jump without scrolling.
            final int position = i;
            tabLayouts[i].setOnClickListener(v -> viewPager.setCurrentItem(position, false));
        }
        // When first is 0 the pager is already on that page and reports no selection, so selectTab
        // is called directly; with 3 the explicit call just repeats the same styling.
        int first = getIntent().getBooleanExtra("showWeekRank", false) ? 3 : 0;
        viewPager.setCurrentItem(first, false);
        selectTab(first);
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabTexts.length; i++) {
            // The chosen tab is white and the others use the forty-percent transparency color;
            // INVISIBLE keeps each underline's space in the layout.
            tabTexts[i].setTextColor(getResources().getColor(i == position ? R.color.white : R.color.white_transparency_forty_color));
            tabLines[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * Finishes the activity and returns to the screen that started it.
     */
    public void onViewClicked() {
        finish();
    }
}
