/*
 * Drives the reward screens end to end under Robolectric against an in-process backend. Each test
 * starts the backend afresh with Backend.start(), signs a seed user in through Summons.launch,
 * taps through the real activities and dialog fragments, and then checks what the UI shows and
 * what the backend's tables and balances record. Tests that need more than the seed write it into
 * the BackendState under its lock before the app launches, so the app's first requests already see
 * it. Waits are made with Idle.until, which polls a condition.
 */
package com.norviza.clubprogram.summon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.LuckyBagDetailActivity;
import com.norviza.clubprogram.view.microphone.GiftChooseDialogFragment;
import com.norviza.clubprogram.view.microphone.HeartbeatChallengeFragment;
import com.norviza.clubprogram.view.microphone.LimitedBenefitDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyBagFragmentDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyCheckoutFragment;
import com.norviza.clubprogram.view.microphone.PubSongDialogFragment;
import com.norviza.clubprogram.view.microphone.WishListDialogFragment;
import com.norviza.clubprogram.view.microphone.WishListNumChooseDialogFragment;
import com.norviza.clubprogram.view.microphone.WishListReplyChooseDialogFragment;
import com.norviza.clubprogram.view.microphone.fragment.NewChatSummonFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.widget.dialog.LevelUpExDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Daily sign-in, the heartbeat challenge, her tasks and level-up card, wish lists and lucky-bag fragments. */
@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    @Test
    public void theDailySignInDrawsOneRewardADay() {
        // A fresh backend per test keeps the signs table empty, which is why the first sign-in
        // must leave exactly one row.
        Backend.start();
        MainActivity main = Summons.launch(App.MALE);
        Summons.tab(main, "召唤", NewChatSummonFragment.class);
        // The sign-in dialog comes up by itself once the summon tab is shown; the test only waits
        // for it.
        LuckyCheckoutFragment sign = Summons.dialog(main, LuckyCheckoutFragment.class);
        Summons.shows(sign, "语音召唤卡");

        Views.click(Summons.root(sign), R.id.tv_sign_in);
        // The reward is drawn on the server, so the test waits for the row to exist before reading
        // which goods it drew.
        Idle.until("the sign-in", () -> Backend.rows("signs").size() == 1);
        // The drawn goods name comes from the backend row rather than a fixed value, so the dialog
        // check holds whatever the draw picks.
        String reward = BackendState.text(Backend.rows("signs").get(0), "goodsName");
        Summons.showsDialog("已连续签到1天");
        Summons.showsDialog(reward);
        // The result dialog has to be closed before the second tap, or that tap would not reach
        // the sign-in button underneath.
        Views.tapDialog(R.id.tv_confirm);

        // A second tap on the same day must be refused locally with a toast.
        Views.click(Summons.root(sign), R.id.tv_sign_in);
        Views.toast("今日已签到！");
        // Still one row, so the refused tap sent no second sign-in.
        assertEquals(1, Backend.rows("signs").size());
    }

    @Test
    public void aHeartbeatChallengeIsDrawnForThreeDiamonds() {
        // The heartbeat button lives in the chat's input bar, so the chat must first hold her
        // profile, which chatWith waits for.
        Backend.start();
        ChatActivity chat = Summons.chatWith(Summons.launch(App.MALE), Summons.FEMALE_ID);
        Views.click(chat.getWindow().getDecorView(), R.id.tv_input_heart_beat);
        HeartbeatChallengeFragment challenge = Summons.dialog(chat, HeartbeatChallengeFragment.class);
        Summons.shows(challenge, "唱一首歌");
        Summons.shows(challenge, "3钻石/次");

        // the first tap shows the rules, the next draws
        Views.click(Summons.root(challenge), R.id.btn_play);
        // Closes the rules dialog that the first play tap opened.
        Views.tapDialog(R.id.tv_confirm);
        Views.click(Summons.root(challenge), R.id.btn_play);
        // The seed gives him 1000, and the 3-per-draw price shown in the dialog leaves 997 after
        // one draw.
        Idle.until("the draw paid", () -> Backend.balance(Summons.MALE_ID) == 997);
        // This dialog only appears after the draw's reply and a delay, which is why showsDialog
        // keeps advancing the clock while it waits.
        Summons.showsDialog("挑战，请双方先完成该挑战");
    }

    @Test
    public void herFinishedTaskIsClaimedAndHerLevelUpCardUsed() {
        BackendState backend = Backend.start();
        // The backend server answers on another thread, so seed edits hold its lock while the rows
        // are added.
        synchronized (backend) {
            // she answered a text summon today (her unused level-up card is the seed's)
            JsonObject order = new JsonObject();
            // The reply below points at this id, which ties her answer to his order.
            order.addProperty("chatOrderId", "9001");
            order.addProperty("userId", Summons.MALE_ID);
            // Type 0 is the text summon, the kind her task counts.
            order.addProperty("type", 0);
            backend.table("chatOrders").add(order);
            JsonObject reply = new JsonObject();
            reply.addProperty("chatOrderId", "9001");
            reply.addProperty("userId", Summons.FEMALE_ID);
            // The reply's time is now, so it falls on today and completes today's task.
            reply.addProperty("time", System.currentTimeMillis());
            backend.table("chatReplys").add(reply);
        }
        // She is launched only after the rows exist, so the panel's first load already counts the
        // task as done.
        MainActivity main = Summons.launch(App.FEMALE);
        // The level-up card checks below depend on the extra info the main screen loads, so the
        // tab is opened only once status 1, an unused card, has arrived.
        Idle.until("her extra info", () -> MyApplication.getInstance().getExtInfo().getLevelUpCardStatus() == 1);
        OrderFragment panel = Summons.tab(main, "接单", OrderFragment.class);
        View board = panel.getView();

        // The task float appears only after the panel's data loads.
        Idle.until("the task float", () -> board.findViewById(R.id.view_float_task_info).isShown());
        Views.tap(board.findViewById(R.id.view_float_task_info));
        LimitedBenefitDialogFragment tasks = Summons.dialog(main, LimitedBenefitDialogFragment.class);
        View row = Summons.row(Summons.root(tasks), "完成1次文字接单");
        // Claims the reward on the row of the task the seeded reply completed.
        Views.tap(row.findViewById(R.id.tv_reward));
        Views.toast("领取成功");
        // The seed's 200 plus this task's reward of 10.
        assertEquals(200 + 10, Backend.balance(Summons.FEMALE_ID));
        tasks.dismiss();

        // her level-up card, from the extra info the main screen loaded, once: in the section she
        // sees, the one for a voice not approved yet
        assertTrue(board.findViewById(R.id.img_to_get_level_two_no_voice).isShown());
        assertFalse(board.findViewById(R.id.img_to_get_level_two).isShown());
        // Opens the card from the image that is showing, the one for a voice not approved yet.
        Views.tap(board.findViewById(R.id.img_to_get_level_two_no_voice));
        LevelUpExDialogFragment card = Summons.dialog(main, LevelUpExDialogFragment.class);
        Summons.shows(card, "使用2级体验卡");
        Views.click(Summons.root(card), R.id.tv_action);
        Views.toast("升级成功");
        // Status 2 on the server account marks the card used.
        assertEquals(2, Summons.account(Summons.FEMALE_ID).getAsJsonObject("ext").get("levelUpCardStatus").getAsInt());
        // The app's cached extra info must be updated too, not only the server.
        assertEquals(2, MyApplication.getInstance().getExtInfo().getLevelUpCardStatus());
    }

    /** Her benefit deadline: her registration (the seed's 2025-12-03 09:30) plus the seed's seven days. */
    @Test
    public void herBenefitDialogShowsHerDeadline() {
        Backend.start();
        MainActivity main = Summons.launch(App.FEMALE);
        // The deadline comes from her seed account, so no extra data is needed before launch.
        View board = Summons.tab(main, "接单", OrderFragment.class).getView();
        Idle.until("the task float", () -> board.findViewById(R.id.view_float_task_info).isShown());
        Views.tap(board.findViewById(R.id.view_float_task_info));
        // The expected text is her registration time plus the seed's seven days, formatted to the
        // second.
        Summons.shows(Summons.dialog(main, LimitedBenefitDialogFragment.class), "福利发放截止时间: 2025-12-10 09:30:00");
    }

    @Test
    public void sheWishesForAGiftAndHisGiftCountsTowardsIt() {
        Backend.start();
        ChatActivity chat = Summons.chatWith(Summons.launch(App.FEMALE), Summons.MALE_ID);
        // The wish list entry sits in the chat's more menu, which this button opens.
        Views.click(chat.getWindow().getDecorView(), R.id.btn_more);
        Views.tapItem(chat.findViewById(R.id.grid_more_menu), "心愿单");
        WishListDialogFragment wishes = Summons.dialog(chat, WishListDialogFragment.class);
        View panel = Summons.root(wishes);
        Summons.shows(wishes, "添加心愿");
        // Opens the form for a new wish, whose three choices follow: gift, count, then the way of
        // thanking.
        Views.click(panel, R.id.tv_add_wish);
        Views.click(panel, R.id.view_choose_gift);
        GiftChooseDialogFragment gifts = Summons.dialog(chat, GiftChooseDialogFragment.class);
        Summons.tapRow(Summons.root(gifts), "巧克力");
        // Confirms the gift choice and returns to the wish form.
        Views.click(Summons.root(gifts), R.id.tv_confirm);
        Views.click(panel, R.id.view_choose_gift_num);
        Summons.tapRow(Summons.root(Summons.dialog(chat, WishListNumChooseDialogFragment.class)), "2（好事成双）");
        Views.click(panel, R.id.view_choose_gift_thanks_way);
        Summons.tapRow(Summons.root(Summons.dialog(chat, WishListReplyChooseDialogFragment.class)), "语音感谢");
        // Submits the wish only after all three choices are set.
        Views.click(panel, R.id.tv_add_wish_gift);
        Views.toast("添加成功");
        // The list shows the new wish as gift name and count.
        Summons.shows(wishes, "巧克力x2个");

        // he sends one of the wished gifts from the same chat
        ChatActivity his = Summons.chatWith(Summons.launch(App.MALE), Summons.FEMALE_ID);
        Views.click(his.getWindow().getDecorView(), R.id.btn_more);
        Views.tapItem(his.findViewById(R.id.grid_more_menu), "心愿单");
        WishListDialogFragment hers = Summons.dialog(his, WishListDialogFragment.class);
        // His view of her wish shows progress as sent over wished, none yet of two.
        Summons.shows(hers, "0/2");
        Views.tap(Summons.row(Summons.root(hers), "巧克力x2个").findViewById(R.id.tv_send));
        Views.tapDialog(R.id.tv_confirm);
        // One wished gift costs him 52, so 1000 falls to 948; the backend settles the gift before
        // the progress can change.
        Idle.until("the wish gift paid", () -> Backend.balance(Summons.MALE_ID) == 1000 - 52);
        // One of two now counts towards her wish.
        Summons.shows(hers, "1/2");
    }

    @Test
    public void heRequestsASongFromHerSingerCard() {
        BackendState backend = Backend.start();
        // Turns her into a singer who takes song orders, with a song, a recording and a price of
        // 100, before he opens her homepage.
        synchronized (backend) {
            JsonObject account = backend.accountById(Summons.FEMALE_ID);
            JsonObject ext = new JsonObject();
            // These two ext values are what make her homepage show the singer card and its order
            // button.
            ext.addProperty("singerStatus", 2);
            ext.addProperty("isSongOrder", 1);
            account.add("ext", ext);
            JsonObject singer = new JsonObject();
            singer.addProperty("songName", "晴天");
            singer.addProperty("songRecording", "http://clubapp-media.media.example/seed/song-100002.mp3?duration=15");
            singer.addProperty("songList", "");
            // The price is the 100 the dialog must show and the amount taken from his balance.
            singer.addProperty("songOrderPrice", 100);
            account.add("singer", singer);
        }
        MainActivity main = Summons.launch(App.MALE);
        UserHomepageActivity.openHomepage(main, Summons.FEMALE_ID);
        UserHomepageActivity homepage = App.next(UserHomepageActivity.class);
        // The order button shows only once the homepage has loaded her singer data.
        Idle.until("her singer card", () -> homepage.findViewById(R.id.tv_confirm).isShown());
        Views.click(homepage.getWindow().getDecorView(), R.id.tv_confirm);
        PubSongDialogFragment song = Summons.dialog(homepage, PubSongDialogFragment.class);
        Summons.shows(song, "100");
        Summons.type(Summons.root(song), R.id.et_song_name, "稻香");
        Views.click(Summons.root(song), R.id.tv_confirm);

        // after the seed's recorded order
        Idle.until("the song order", () -> Backend.rows("songOrders").size() == 2);
        // The new order is the second row, after the seed's recorded one.
        assertEquals("稻香", BackendState.text(Backend.rows("songOrders").get(1), "songName"));
        // His 1000 less the price of 100.
        assertEquals(1000 - 100, Backend.balance(Summons.MALE_ID));
    }

    @Test
    public void luckyBagFragmentsListTheGiftsThatBroughtThem() {
        // The bag detail page needs a signed-in user, hence the launch as him.
        Backend.start();
        Summons.launch(App.MALE);
        // The activity is started directly with the template id it reads from the intent.
        LuckyBagDetailActivity bag = App.start(LuckyBagDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LuckyBagDetailActivity.class).putExtra("bagTemplateId", 10006));
        // the count of her fragments heads the 碎片兑换 tab
        Views.click(bag.getWindow().getDecorView(), R.id.img_fragment_tab);
        // The count text gains its arrow once the fragment data has loaded, and only then is it
        // tapped.
        Idle.until("the fragment count", () -> Views.hasText(bag.findViewById(R.id.tv_my_fragment_count), ">"));
        Views.tap(bag.findViewById(R.id.tv_my_fragment_count));
        LuckyBagFragmentDialogFragment fragments = Summons.dialog(bag, LuckyBagFragmentDialogFragment.class);
        // The dialog lists the gift that brought a fragment.
        Summons.shows(fragments, "玫瑰");
    }
}
