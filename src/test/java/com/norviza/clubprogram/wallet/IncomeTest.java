/*
 * Checks the income pages and the income rank against earnings written directly into the backend's
 * callOrders and gifts tables. The voiceCall helper records a finished voice call paid by the man
 * and earned by the woman, at a chosen start time. That lets a test place one call today and one
 * days earlier and compare the today and total figures. The rank tests read the lists as the man.
 * One starts the rank activity directly; the other reaches it from the main activity's community
 * tab and sends a gift from its gift board.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.community.activity.IncomeRankActivity;
import com.norviza.clubprogram.view.my.activity.MyIncomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Income pages (today and in total) and the income rank, read from what the calls and gifts earned. */
@RunWith(RobolectricTestRunner.class)
public class IncomeTest {

    /** A finished voice call order as the call area records it, earned by the woman. */
    private static void voiceCall(BackendState backend, String income, long startTime) {
        // Each order is stored with status "over", gameId 0 and its income as a string. The test
        // below relies on startTime to keep the older call out of today's figure.
        JsonObject order = new JsonObject();
        order.addProperty("kind", "voice");
        order.addProperty("payerId", Wallet.MALE_ID);
        order.addProperty("earnerId", Wallet.FEMALE_ID);
        order.addProperty("income", income);
        order.addProperty("gameId", 0);
        order.addProperty("startTime", startTime);
        order.addProperty("status", "over");
        synchronized (backend) {
            backend.table("callOrders").add(order);
        }
    }

    /**
     * Calls earning 12 now and 30 three days ago give 12 for today. Once the ll_auth tab is
     * opened, the total reads 12 + 30 = 42.
     */
    @Test
    public void todaysAndTotalIncomeShowWhatTheCallsEarned() {
        BackendState backend = Backend.start();
        voiceCall(backend, "12", System.currentTimeMillis());
        // 3 * 24 * 3600 * 1000L is three days in milliseconds; the L makes the product a long.
        voiceCall(backend, "30", System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        App.signedIn(App.FEMALE);
        MyIncomeActivity income = App.start(MyIncomeActivity.class);

        Views.shows(income, "今日收入(钻石)：每天0点更新");
        // the sub text is set at once, the income when its request answers
        Idle.until("today's income 12", () -> Views.texts(income).contains("12"));
        assertTrue(Views.texts(income).contains("语音通话收入"));

        Views.click(Wallet.screen(income), R.id.ll_auth);
        Views.shows(income, "累计收入(钻石)");
        Views.shows(income, "42");
    }

    /**
     * The woman's call today puts 小雨 on the list, while the man, who earned nothing, reads 0 for
     * himself. The showWeekRank extra opens the week tab, and iv_back finishes the activity.
     */
    @Test
    public void theIncomeRankListsTodaysEarnersAndOpensOnTheWeekStarWhenAsked() {
        BackendState backend = Backend.start();
        voiceCall(backend, "12", System.currentTimeMillis());
        App.signedIn(App.MALE);
        IncomeRankActivity rank = App.start(IncomeRankActivity.class);
        Wallet.row(Wallet.screen(rank), "小雨");
        assertTrue(Views.texts(rank).contains("今日我的：0"));

        Intent weekly = new Intent(RuntimeEnvironment.getApplication(), IncomeRankActivity.class).putExtra("showWeekRank", true);
        IncomeRankActivity weekRank = App.start(IncomeRankActivity.class, weekly);
        Views.shows(weekRank, "本周我的：0");
        Views.click(Wallet.screen(weekRank), R.id.iv_back);
        assertTrue(weekRank.isFinishing());
    }

    /** 送礼 on her row of the income rank's 礼物榜 (社区 → 榜单) opens the gift panel; the gift sent reaches her. */
    @Test
    public void aGiftSentFromTheIncomeRanksGiftBoardReachesHer() {
        BackendState backend = Backend.start();
        // One earlier gift to her is seeded, so she has a row on the gift board.
        JsonObject earned = new JsonObject();
        earned.addProperty("fromUserId", Wallet.MALE_ID);
        earned.addProperty("targetUserId", Wallet.FEMALE_ID);
        earned.addProperty("giftTemplateId", 10001);
        earned.addProperty("count", 1);
        earned.addProperty("income", "6");
        earned.addProperty("time", System.currentTimeMillis());
        synchronized (backend) {
            backend.table("gifts").add(earned);
        }
        App.signedIn(App.MALE);
        // The app is launched from its entry, so the rank is reached through the 社区 tab's rank
        // icon rather than started directly.
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, "社区");
        Views.click(Wallet.screen(main), R.id.iv_rank_icon);
        IncomeRankActivity rank = App.next(IncomeRankActivity.class);
        Views.click(Wallet.screen(rank), R.id.layout_gift_rank);
        // A one-element array holds the board, because a lambda can only write into an effectively
        // final variable's contents. The first resumed fragment is taken as the board on screen.
        Fragment[] board = new Fragment[1];
        Idle.until("the shown board", () -> (board[0] = rank.getSupportFragmentManager().getFragments().stream()
                .filter(Fragment::isResumed).findFirst().orElse(null)) != null);
        Wallet.tapInRow(board[0].getView(), "小雨", R.id.iv_gift_item);
        Views.shows(rank, "巧克力");
        Views.tapDialog(R.id.tv_gift_send);
        Views.toast("送礼成功");
        // The seeded gift is row 0, so the gift just sent is row 1. Only a drop below the starting
        // 1000 is checked, not its size.
        assertEquals(2, Backend.rows("gifts").size());
        assertEquals(Wallet.FEMALE_ID, BackendState.text(Backend.rows("gifts").get(1), "targetUserId"));
        assertTrue(Backend.balance(Wallet.MALE_ID) < 1000);
        App.closeAll();
    }
}
