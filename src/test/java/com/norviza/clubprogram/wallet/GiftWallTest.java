/*
 * Exercises the gift-wall screens for the seeded woman, with received gifts written straight into
 * the backend's gifts table. The wall's counter shows how many of eight gifts are lit, so the
 * number of distinct templates seeded sets it to 1/8 or 8/8. One test lights a further gift as the
 * man and follows the wall into the collection rank. The other signs in as the woman with all
 * eight lit and walks the reward into the custom-gift form. It checks that an empty form writes
 * nothing and a filled one writes a row.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.my.activity.GiftCollectionRankActivity;
import com.norviza.clubprogram.view.my.activity.SubmitGiftCustomActivity;
import com.norviza.clubprogram.view.my.activity.UserGiftCollectionRewardsActivity;
import com.norviza.clubprogram.view.my.activity.UserGiftWallDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The gift wall: its details and lighting a gift, the collection rank, the rewards and a custom gift request. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {

    /** A gift the woman received earlier, as the gift area records it. */
    private static void received(BackendState backend, long templateId) {
        // Each call adds one gift of the given template from the man to the woman, stamped now,
        // with count 1 and income "6", under the backend's lock.
        JsonObject gift = new JsonObject();
        gift.addProperty("fromUserId", Wallet.MALE_ID);
        gift.addProperty("targetUserId", Wallet.FEMALE_ID);
        gift.addProperty("giftTemplateId", templateId);
        gift.addProperty("count", 1);
        gift.addProperty("income", "6");
        gift.addProperty("time", System.currentTimeMillis());
        synchronized (backend) {
            backend.table("gifts").add(gift);
        }
    }

    /**
     * Builds an explicit intent carrying targetUserId, name, an empty avatar and source 0, and
     * starts the wall with it.
     */
    private static UserGiftWallDetailActivity wall(String userId, String name) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserGiftWallDetailActivity.class)
                .putExtra("targetUserId", userId).putExtra("name", name).putExtra("avatar", "").putExtra("source", 0);
        return App.start(UserGiftWallDetailActivity.class, intent);
    }

    /**
     * With one template seeded the wall reads 1/8. Lighting 巧克力 costs the 52 diamonds the prompt
     * shows, so 1000 becomes 948. A freshly started wall then reads 2/8, meaning the lit gift is
     * counted as collected.
     */
    @Test
    public void aManLightsAGiftOnHerWallAndItCountsInTheCollectionRank() {
        BackendState backend = Backend.start();
        received(backend, 10001);
        App.signedIn(App.MALE);
        UserGiftWallDetailActivity wall = wall(Wallet.FEMALE_ID, "小雨");
        Views.shows(wall, "1/8");
        Wallet.row(Wallet.screen(wall), "浪漫图鉴");

        Views.click(Wallet.screen(wall), R.id.tv_show_lock);
        Wallet.tapInRow(Wallet.screen(wall), "巧克力", R.id.tv_light);
        Views.shows(wall, "点亮【巧克力】礼物需要消耗52钻石");
        Wallet.confirm();
        Views.toast("送礼成功");
        assertEquals(948, Backend.balance(Wallet.MALE_ID));

        // A new activity is started instead of reusing the first one, so the counter comes from a
        // fresh load after the purchase.
        UserGiftWallDetailActivity again = wall(Wallet.FEMALE_ID, "小雨");
        Views.shows(again, "2/8");
        Views.click(Wallet.screen(again), R.id.view_gift_collection_rank);
        GiftCollectionRankActivity rank = App.next(GiftCollectionRankActivity.class);
        Views.shows(rank, "小雨");
    }

    @Test
    public void everyGiftLitUnlocksTheRewardAndACustomGiftIsRequestedOnce() {
        BackendState backend = Backend.start();
        // Templates 10001 through 10008 inclusive give eight distinct gifts. That makes the wall
        // read 8/8 and the reward row read 已点亮 8/8.
        for (long id = 10001; id <= 10008; id++) {
            received(backend, id);
        }
        App.signedIn(App.FEMALE);
        UserGiftWallDetailActivity wall = wall(Wallet.FEMALE_ID, "小雨");
        Views.shows(wall, "8/8");
        Views.click(Wallet.screen(wall), R.id.img_gift_bonus);
        UserGiftCollectionRewardsActivity rewards = App.next(UserGiftCollectionRewardsActivity.class);
        Wallet.row(Wallet.screen(rewards), "已点亮 8/8");

        Wallet.tapInRow(Wallet.screen(rewards), "已点亮 8/8", R.id.tv_to_get);
        // The form is started from the intent captured for SubmitGiftCustomActivity after the
        // reward tap, so it runs with whatever extras that tap supplied.
        Intent form = App.started(SubmitGiftCustomActivity.class);
        SubmitGiftCustomActivity submit = App.start(SubmitGiftCustomActivity.class, form);
        // Submitting before anything is typed must leave customGifts empty. Only the second
        // submit, with name and description filled, may write a row.
        Views.click(Wallet.screen(submit), R.id.tv_submit);
        assertTrue(Backend.rows("customGifts").isEmpty());
        Wallet.type(submit, R.id.ed_custom_gift_name, "小熊");
        Wallet.type(submit, R.id.ed_custom_gift_des, "一只抱着爱心的小熊");
        Views.click(Wallet.screen(submit), R.id.tv_submit);
        Views.toast("提交成功");
        assertEquals("小熊", BackendState.text(Backend.rows("customGifts").get(0), "customGiftName"));

        // The rewards screen is opened anew for the woman, so its row is read again from the
        // backend and now shows 已领取.
        UserGiftCollectionRewardsActivity after = App.start(UserGiftCollectionRewardsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserGiftCollectionRewardsActivity.class).putExtra("targetUserId", Wallet.FEMALE_ID));
        Wallet.row(Wallet.screen(after), "已领取");
        Idle.main();
    }
}
