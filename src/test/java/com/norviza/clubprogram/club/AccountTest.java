/*
 * Robolectric tests that seed rows into the fake backend's tables, sign in as a seed user and
 * start a screen with the extras it reads. They then check the texts and toasts the screen shows
 * and the rows the backend ends up holding. Each test begins with Backend.start(), and rows are
 * added inside a block synchronized on the state it returns. The intent helper builds the explicit
 * intents for the screens that need extras.
 */
package com.norviza.clubprogram.club;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.club.activity.GuardDetailActivity;
import com.norviza.clubprogram.view.club.activity.LuckyBagDetailActivity;
import com.norviza.clubprogram.view.club.activity.MyAccountActivity;
import com.norviza.clubprogram.view.club.activity.MyBagActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.UserDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** My account's diamond records, my bag, a lucky bag's fragment exchange, reporting a user, guard and club profiles. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Builds an explicit intent against the application context, so a screen can be started with
     * extras before any activity exists.
     */
    private static Intent intent(Class<? extends Activity> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    @Test
    public void myAccountListsTheDiamondsAndMyBagItsCards() {
        BackendState backend = Backend.start();
        JsonObject record = new JsonObject();
        record.addProperty("userId", Clubs.OWNER);
        record.addProperty("remark", "发红包");
        // With status 2 and a diamond of "10", the test expects the record to be listed as -10
        // beside its remark.
        record.addProperty("status", 2);
        record.addProperty("diamond", "10");
        record.addProperty("gmtCreate", "2024-01-01 10:00:00");
        record.addProperty("time", 1L);
        // The row is added while holding the backend state's lock, as the other seeding steps here
        // do.
        synchronized (backend) {
            backend.table("diamondDetails").add(record);
        }
        App.signedIn(App.MALE);
        MyAccountActivity account = App.start(MyAccountActivity.class);
        Views.shows(account, "发红包");
        Views.shows(account, "-10");

        // Nothing is seeded for the bag, so the three chat cards and the one summon card come from
        // the state Backend.start() lays down.
        MyBagActivity bag = App.start(MyBagActivity.class);
        Views.shows(bag, "聊天卡X3");
        Views.shows(bag, "召唤卡X1");
    }

    @Test
    public void fragmentsAreExchangedWhileTheyLast() {
        Backend.start();
        App.signedIn(App.MALE);
        LuckyBagDetailActivity bag = App.start(LuckyBagDetailActivity.class, intent(LuckyBagDetailActivity.class).putExtra("bagTemplateId", 10006));
        Views.shows(bag, "心动福袋");
        Views.click(Clubs.screen(bag), R.id.img_fragment_tab);
        // The fragment tab shows a count of 12; the first exchange costs 10, which leaves the 2
        // asserted below.
        Views.shows(bag, "12>");

        Clubs.tapInRow(Clubs.screen(bag), "聊天卡x1", R.id.tv_exchange);
        Views.shows(bag, "确定用10个心动碎片兑换聊天卡x1吗？");
        Views.tapDialog(R.id.tv_confirm);
        Views.toast("兑换成功");
        Views.shows(bag, "2>");

        // The avatar frame costs 30 against the 2 fragments left, so it is refused and the
        // exchanges table keeps only the first row.
        Clubs.tapInRow(Clubs.screen(bag), "头像框7天", R.id.tv_exchange);
        Views.shows(bag, "确定用30个心动碎片兑换头像框7天吗？");
        Views.tapDialog(R.id.tv_confirm);
        Views.toast("心动碎片不足");
        assertEquals(1, Backend.rows("fragmentExchanges").size());
    }

    @Test
    public void aUserIsReportedWithAReason() {
        Backend.start();
        App.signedIn(App.MALE);
        Activity report = App.start(ReportActivity.class, intent(ReportActivity.class)
                .putExtra("targetUserId", Clubs.WOMAN).putExtra("reportTargetNickName", "小雨").putExtra("type", 1));
        // Choosing this reason is what the stored report carries as reportTemplateId 2.
        Clubs.tapText(Clubs.screen(report), "诈骗");
        Views.click(Clubs.screen(report), R.id.tv_submit_report);
        Views.toast("举报成功");
        List<JsonObject> reports = Clubs.rows("reports", "targetUserId", Clubs.WOMAN);
        assertEquals(1, reports.size());
        assertEquals(2, reports.get(0).get("reportTemplateId").getAsInt());
    }

    @Test
    public void aMembersClubProfileAndHerGuardAreShown() {
        BackendState backend = Backend.start();
        JsonObject guard = new JsonObject();
        guard.addProperty("userId", Clubs.OWNER);
        guard.addProperty("targetUserId", Clubs.WOMAN);
        guard.addProperty("guardValue", 1500);
        guard.addProperty("totalGuardDays", 12);
        guard.addProperty("isAnonymous", 0);
        synchronized (backend) {
            backend.table("guards").add(guard);
        }
        // Sets up the woman with guarding turned on and as a type 3 member of the seed club,
        // beside the owner's guard row above.
        Backend.user(Clubs.WOMAN).addProperty("isGuardOpen", 1);
        Clubs.join(backend, Clubs.WOMAN, 3);
        App.signedIn(App.MALE);
        Activity profile = App.start(UserDetailActivity.class, intent(UserDetailActivity.class)
                .putExtra("targetId", Clubs.WOMAN).putExtra("isInClub", 1));
        Views.shows(profile, "小雨");

        Activity guardDetail = App.start(GuardDetailActivity.class, intent(GuardDetailActivity.class).putExtra("targetId", Clubs.WOMAN));
        // The 12 days come from totalGuardDays in the seeded guard row.
        Views.shows(guardDetail, "· 心动守护12天 ·");
        Idle.main();
    }
}
