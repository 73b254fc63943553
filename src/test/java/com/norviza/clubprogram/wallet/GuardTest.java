/*
 * Covers the guard relationship between the seeded man and woman from both sides, using rows in
 * the backend's guards table. The guard helper returns the very JsonObject it stored, so a test
 * can change a field in place and the next screen load sees the change. The tests check the
 * woman's list of guardians and the man's list with its anonymous switch and removal. They also
 * check her on/off guard setting, and a guard gift sent from her homepage that puts each of them
 * on the other's list.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.view.club.activity.GuardDetailActivity;
import com.norviza.clubprogram.view.my.activity.GuardMeActivity;
import com.norviza.clubprogram.view.my.activity.GuardSettingActivity;
import com.norviza.clubprogram.view.my.activity.GuardWhoActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Guards: who guards me, whom I guard (anonymous, removed), and the guard setting. */
@RunWith(RobolectricTestRunner.class)
public class GuardTest {

    /** The man guards the woman, as the guard gifts made him earlier. */
    private static JsonObject guard(BackendState backend, int anonymous) {
        // Builds one row with the man as guard and the woman as target, guard value "1314" and
        // seven days. isAnonymous is set from the argument, 0 or 1.
        JsonObject guard = new JsonObject();
        guard.addProperty("userId", Wallet.MALE_ID);
        guard.addProperty("targetUserId", Wallet.FEMALE_ID);
        guard.addProperty("guardValue", "1314");
        guard.addProperty("totalGuardDays", 7);
        guard.addProperty("isAnonymous", anonymous);
        synchronized (backend) {
            backend.table("guards").add(guard);
        }
        // The table holds this same instance, since JsonArray.add keeps the reference. A caller
        // can therefore edit the returned object and change what the backend serves.
        return guard;
    }

    /**
     * The row is first shown under his name. After isAnonymous is set to 1, a newly started screen
     * shows 神秘人, and his name must appear nowhere on it.
     */
    @Test
    public void sheSeesHerGuardianUnlessHeGuardsAnonymously() {
        BackendState backend = Backend.start();
        JsonObject guard = guard(backend, 0);
        App.signedIn(App.FEMALE);
        GuardMeActivity guardMe = App.start(GuardMeActivity.class);
        Wallet.row(Wallet.screen(guardMe), "阿杰");

        // Editing the stored row is enough here, because the second screen loads the list afresh.
        guard.addProperty("isAnonymous", 1);
        GuardMeActivity again = App.start(GuardMeActivity.class);
        Wallet.row(Wallet.screen(again), "神秘人");
        assertTrue(!Views.texts(again).contains("阿杰"));
    }

    @Test
    public void heGuardsAnonymouslyThenRemovesTheGuard() {
        BackendState backend = Backend.start();
        JsonObject guard = guard(backend, 0);
        App.signedIn(App.MALE);
        GuardWhoActivity guardWho = App.start(GuardWhoActivity.class);

        Wallet.tapInRow(Wallet.screen(guardWho), "小雨", R.id.switch_close_call);
        // the screen redraws the row on the reply: wait for it, so the next tap finds the new row
        BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) ((RecyclerView) guardWho.findViewById(R.id.recycleView)).getAdapter();
        // The seeded guard is the only row, so item 0 of the adapter is his guard of 小雨.
        Idle.until("anonymous", () -> ((GuardInfoData) rows.getItem(0)).getIsAnonymous() == 1);
        assertEquals("1", BackendState.text(guard, "isAnonymous"));

        // Deleting asks for a confirmation, and only after it does the guards table empty.
        Wallet.tapInRow(Wallet.screen(guardWho), "小雨", R.id.tv_delete_guard);
        Wallet.confirm();
        Idle.until("the guard removed", () -> Backend.rows("guards").isEmpty());
    }

    /**
     * She starts with isGuardOpen 1. After the switch, the app's cached user info and the backend
     * both hold 0, and the label reads 守护功能已关闭.
     */
    @Test
    public void theGuardSettingSwitchesGuardingOff() {
        Backend.start();
        Backend.user(Wallet.FEMALE_ID).addProperty("isGuardOpen", 1);
        App.signedIn(App.FEMALE);
        GuardSettingActivity setting = App.start(GuardSettingActivity.class);
        assertTrue(Views.texts(setting).contains("守护功能已开启"));

        Views.click(Wallet.screen(setting), R.id.switch_close_guard);
        // Waiting on the app's user info, not the backend, ensures the client has handled the
        // reply before the backend and the label are checked.
        Idle.until("the setting saved", () -> MyApplication.getInstance().getUserInfo().getIsGuardOpen() == 0);
        assertEquals("0", BackendState.text(Backend.user(Wallet.FEMALE_ID), "isGuardOpen"));
        assertTrue(Views.texts(setting).contains("守护功能已关闭"));
    }

    /**
     * Her guarding is switched on before he opens her homepage. After the guard gift, her detail
     * screen shows guard value 520 and one day. His GuardWho list then shows her, and, signed in
     * as her, her GuardMe list shows him.
     */
    @Test
    public void aGuardGiftFromHerHomepageMakesHimHerGuardOnBothSides() {
        Backend.start();
        Backend.user(Wallet.FEMALE_ID).addProperty("isGuardOpen", 1);
        App.signedIn(App.MALE);
        UserHomepageActivity home = App.start(UserHomepageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class).putExtra("targetId", Wallet.FEMALE_ID));
        Idle.until("the guard entry", () -> home.findViewById(R.id.tv_guard_enter).isShown());
        Views.click(Wallet.screen(home), R.id.tv_guard_enter);
        GuardDetailActivity detail = App.next(GuardDetailActivity.class);
        Idle.until("the guard button", () -> detail.findViewById(R.id.tv_confirm).isShown());
        Views.click(Wallet.screen(detail), R.id.tv_confirm);
        // The gift panel is a dialog: its 守护天使 row must be present before its send button is
        // tapped.
        Wallet.row(Views.dialog().getWindow().getDecorView(), "守护天使");
        Views.click(Views.dialog().getWindow().getDecorView(), R.id.tv_gift_send);
        Views.shows(detail, "守护值：520");
        Views.shows(detail, "· 心动守护1天 ·");
        Wallet.row(Wallet.screen(App.start(GuardWhoActivity.class)), "小雨");

        // Signing in as the woman reads the same backend state from her side of the relationship.
        App.signedIn(App.FEMALE);
        Wallet.row(Wallet.screen(App.start(GuardMeActivity.class)), "阿杰");
    }
}
