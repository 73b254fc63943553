/*
 * Drives the dress-up mall screens against the test backend and checks both what the screens show
 * and what the backend recorded. Each test starts the backend, signs a seeded user in, and taps
 * through a mall activity and its pages. Afterwards it reads the diamond balance and the user's
 * avatarFrameId back from the backend. The own helper writes an owned item straight into a backend
 * table, so a test can start from a frame already bought. The balances asserted below are 1000
 * less the price each prompt shows: 900 after 100 and 800 after 200.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.my.Me;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.DressUpMallActivity;
import com.norviza.clubprogram.view.my.activity.MyDressUpActivity;
import com.norviza.clubprogram.view.my.activity.SendAvatarContactSearchActivity;
import com.norviza.clubprogram.view.my.fragment.DressUpMallAvatarFragment;
import com.norviza.clubprogram.view.my.fragment.DressUpMallBubbleFragment;
import com.norviza.clubprogram.view.my.fragment.MyDressUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;
import backend.ChatRoutes;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The dress-up mall: buying with diamonds, wearing and taking off, giving one to a friend. */
@RunWith(RobolectricTestRunner.class)
public class DressUpTest {

    /**
     * Adds a row to the named ownership table for the user, expiring a week from now (7 days ×
     * 86,400,000 ms), so the item still counts as owned while the test runs. The add is made under
     * the backend's lock, as the other seeding writes in this file are.
     */
    private static void own(BackendState backend, String table, String userId, long id) {
        JsonObject owned = new JsonObject();
        owned.addProperty("userId", userId);
        owned.addProperty("id", id);
        owned.addProperty("expiredTime", System.currentTimeMillis() + 7 * 24 * 3600 * 1000L);
        synchronized (backend) {
            backend.table(table).add(owned);
        }
    }

    /**
     * Buying the 星光 frame takes two confirmations: the purchase, then the offer to wear it at
     * once. The 900 asserted is 1000 less the 100 shown as the price. avatarFrameId 301 is the id
     * the backend stores for the frame just worn.
     */
    @Test
    public void aFrameBoughtFromTheMeTabIsPaidForAndWorn() {
        Backend.start();
        App.signedIn(App.MALE);
        MainActivity main = Me.meTab();
        Wallet.tapRow(Wallet.screen(main), "心动商城");
        DressUpMallActivity mall = App.next(DressUpMallActivity.class);

        View avatars = Views.page(mall, DressUpMallAvatarFragment.class);
        Wallet.tapRow(avatars, "星光");
        Views.shows(mall, "100钻石/30天");
        Views.click(avatars, R.id.tv_go_and_get);
        Views.shows(mall, "购买【星光】头像框，有效期30天，需支付100钻石，是否确认购买？");
        Wallet.confirm();
        Views.shows(mall, "购买成功，是否立即佩戴");
        Wallet.confirm();

        Views.toast("佩戴成功");
        assertEquals(900, Backend.balance(Wallet.MALE_ID));
        assertEquals("301", BackendState.text(Backend.user(Wallet.MALE_ID), "avatarFrameId"));
    }

    /**
     * The balance is lowered to 50 before sign-in, so the bubble's price exceeds it. After the
     * confirmation the test expects the recharge prompt instead of a purchase, with nothing
     * charged and no ownedDecorations row added.
     */
    @Test
    public void aBubbleCostingMoreThanTheBalanceOpensTheRechargePrompt() {
        Backend.start();
        Backend.user(Wallet.MALE_ID).addProperty("assetDiamond", 50);
        App.signedIn(App.MALE);
        DressUpMallActivity mall = App.start(DressUpMallActivity.class);
        Views.click(Wallet.screen(mall), R.id.tv_chat_bubble);

        View bubbles = Views.page(mall, DressUpMallBubbleFragment.class);
        Wallet.tapRow(bubbles, "粉色泡泡");
        Views.click(bubbles, R.id.tv_go_and_get);
        Wallet.confirm();

        // The prompt is looked for by its tag in each hosted fragment's child fragment manager,
        // because it is attached under a page of the mall rather than to the activity itself.
        Idle.until("the recharge prompt", () -> mall.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f.getChildFragmentManager().findFragmentByTag("RechargeDialogFragment") != null));
        assertEquals(50, Backend.balance(Wallet.MALE_ID));
        assertTrue(Backend.rows("ownedDecorations").isEmpty());
    }

    /**
     * Seeds frame 302 as owned, then opens My Dress-up through the mall's tv_right. There the test
     * wears 甜心 (stored as 302) and takes it off again by using the default frame, which the
     * backend records as avatarFrameId 0.
     */
    @Test
    public void myDressUpWearsAnOwnedFrameAndTakesItOff() {
        BackendState backend = Backend.start();
        own(backend, "ownedFrames", Wallet.MALE_ID, 302);
        App.signedIn(App.MALE);
        DressUpMallActivity mall = App.start(DressUpMallActivity.class);
        Views.click(Wallet.screen(mall), R.id.tv_right);
        MyDressUpActivity mine = App.next(MyDressUpActivity.class);

        View frames = Views.page(mine, MyDressUpFragment.class);
        Wallet.tapInRow(frames, "甜心", R.id.tv_use);
        Views.toast("使用成功");
        assertEquals("302", BackendState.text(Backend.user(Wallet.MALE_ID), "avatarFrameId"));
        Wallet.row(frames, "使用中");

        Wallet.tapInRow(frames, "默认头像框", R.id.tv_use);
        // Taking the frame off is polled for rather than asserted at once: the test waits until
        // the backend field reads "0".
        Idle.until("the frame taken off", () -> "0".equals(BackendState.text(Backend.user(Wallet.MALE_ID), "avatarFrameId")));
    }

    /**
     * Intimacy of 20 between the pair is seeded under the backend lock before the send screen
     * lists contacts. The giver then pays the 200 the prompt shows, so 1000 becomes 800, and the
     * new ownership row names the friend as its userId.
     */
    @Test
    public void aFrameGivenToAFriendIsTheirsAndPaidByTheGiver() {
        BackendState backend = Backend.start();
        synchronized (backend) {
            ChatRoutes.addIntimacy(backend, Wallet.MALE_ID, Wallet.FEMALE_ID, 20);
        }
        App.signedIn(App.MALE);
        DressUpMallActivity mall = App.start(DressUpMallActivity.class);
        View avatars = Views.page(mall, DressUpMallAvatarFragment.class);
        Wallet.tapRow(avatars, "甜心");
        Views.click(avatars, R.id.tv_send);
        SendAvatarContactSearchActivity send = App.next(SendAvatarContactSearchActivity.class);

        Wallet.tapInRow(Wallet.screen(send), "小雨", R.id.tv_send);
        Views.shows(send, "赠送【甜心】头像框给您的好友【小雨】，有效期30天，需支付200钻石，是否确认购买？");
        Wallet.confirm();

        Views.toast("赠送成功");
        assertEquals(800, Backend.balance(Wallet.MALE_ID));
        // The gift's row is read as the first of ownedFrames, which holds only while the table has
        // no earlier frame rows.
        JsonObject owned = Backend.rows("ownedFrames").get(0);
        assertEquals(Wallet.FEMALE_ID, BackendState.text(owned, "userId"));
    }
}
