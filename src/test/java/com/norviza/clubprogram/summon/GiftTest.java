/*
 * Tests the man's gift panel in a chat with the woman, and what it leads to: paying from the
 * balance, the recharge dialog, lucky draws and lucky bags. Each test starts its own backend,
 * sometimes edits its tables first, then opens the panel through giftPanel, taps rows and buttons,
 * and checks both the screens and the rows the backend stored. Balances are checked as sums from
 * the starting 1000, the gift price times the count, and any wins. Backend edits are made inside
 * synchronized blocks on the state object, before the app reads them.
 */
package com.norviza.clubprogram.summon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.honey.online.R;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.norviza.clubprogram.view.club.dialog.CameraDialogFragment;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.LuckyBagDetailActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.microphone.LuckyBagFragmentDialogFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import app.util.PermissionUtils;
import backend.BackendState;
import dialog.LuckyBoxWinnerDialog;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The gift panel of a chat and the recharge dialog it leads to, for the signed-in man. */
@RunWith(RobolectricTestRunner.class)
public class GiftTest {

    /** The chat with the woman, opened as the conversation list opens it, and its gift panel. */
    private static GiftDialogFragment giftPanel() {
        // Needs Backend.start to have run; launches main as the man and opens the chat the way the
        // conversation list opens it.
        ChatActivity chat = Summons.chatWith(Summons.launch(App.MALE), Summons.FEMALE_ID);
        View screen = chat.getWindow().getDecorView();
        Views.click(screen, R.id.btn_more);
        // The gift panel opens from the chat's more menu, found by the item's label.
        Views.tapItem(chat.findViewById(R.id.grid_more_menu), "礼物");
        GiftDialogFragment gifts = Summons.dialog(chat, GiftDialogFragment.class);
        // Waiting for this row means the gift list has loaded, so the callers' row taps cannot run
        // against an empty panel.
        Summons.shows(gifts, "巧克力");
        return gifts;
    }

    @Test
    public void aChosenGiftAndCountIsSentPaidFromTheBalanceAndUnlocksPhotos() {
        // No @Before here: each test starts its own backend, and the lucky tests edit it before
        // the panel opens.
        Backend.start();
        GiftDialogFragment gifts = giftPanel();
        ChatActivity chat = (ChatActivity) gifts.requireActivity();
        View panel = Summons.root(gifts);

        Summons.tapRow(panel, "巧克力");
        Views.click(panel, R.id.tv_gift_number);
        // This count row sends ten at once, as the stored count of "10" confirms.
        Summons.tapRow(panel, "十全十美");
        Views.click(panel, R.id.tv_gift_send);

        // A chocolate costs 52 here; ten of them take 1000 down to 480.
        Idle.until("the gift paid", () -> Backend.balance(Summons.MALE_ID) == 1000 - 52 * 10);
        List<JsonObject> sent = Backend.rows("gifts");
        // The newest gift row is the last in the table.
        JsonObject gift = sent.get(sent.size() - 1);
        assertEquals(Summons.FEMALE_ID, BackendState.text(gift, "targetUserId"));
        assertEquals("10", BackendState.text(gift, "count"));
        Idle.until("the panel closed", () -> !gifts.isAdded());

        // the gift's intimacy (520°C, photos need 20°C) unlocks photos in the open chat; the gallery
        // ignores a tap within 600 ms of the last (of the screen's clock, which starts with the test)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Media permissions are granted first, so the gallery button can go on to the picture
        // selector.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.mediaPermissions());
        Views.tapItem(chat.findViewById(R.id.grid_more_menu), "照片/视频");
        Views.click(Summons.root(Summons.dialog(chat, CameraDialogFragment.class)), R.id.tv_camera_normal_pic);
        // The picture selector being started shows that photos are now unlocked.
        App.started(PictureSelectorSupporterActivity.class);
    }

    @Test
    public void aGiftOverTheBalanceOpensRechargeWhereAnUnpaidOrderLeavesTheBalance() {
        Backend.start();
        GiftDialogFragment gifts = giftPanel();
        ChatActivity chat = (ChatActivity) gifts.requireActivity();
        View panel = Summons.root(gifts);

        // The first tap picks a category, the second a gift the balance of 1000 cannot cover.
        Summons.tapRow(panel, "豪华图鉴");
        Summons.tapRow(panel, "城堡");
        Views.click(panel, R.id.tv_gift_send);

        // Sending with too little balance shows the toast and opens the recharge dialog on the
        // same chat.
        Views.toast("余额不足");
        RechargeDialogFragment recharge = Summons.dialog(chat, RechargeDialogFragment.class);
        View dialog = Summons.root(recharge);
        Summons.shows(recharge, "￥ 30");
        // The 30 package is stored as pay template "2", as the assertion below shows.
        Summons.tapChild(dialog.findViewById(R.id.grid_layout_recharge), "￥ 30");
        Views.click(dialog, R.id.layout_ali_pay);
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        Views.click(dialog, R.id.tv_confirm);

        // The order is created, but with no payment made it stays unpaid: the balance stays at
        // 1000 and the dialog stays open.
        Views.toast("充值取消");
        List<JsonObject> orders = Backend.rows("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals("2", BackendState.text(order, "payTemplateId"));
        assertEquals("unpaid", BackendState.text(order, "status"));
        assertEquals(1000, Backend.balance(Summons.MALE_ID));
        assertTrue(recharge.isAdded());

        // Under Robolectric the WeChat payment stops at the not-installed toast, and the balance
        // stays unchanged.
        Views.click(dialog, R.id.layout_wechat_pay);
        Views.click(dialog, R.id.tv_confirm);
        Views.toast("未安装微信");
        assertEquals(1000, Backend.balance(Summons.MALE_ID));
    }

    @Test
    public void tenLuckGiftsPayTheirWinsBackWithANoteThatClosesAndALineInTheChat() {
        BackendState backend = Backend.start();
        // Locked on the state object for the edit, so the draw settings are replaced before the
        // panel loads.
        synchronized (backend) {
            // each draw of 幸运星 (20 钻) wins 30
            backend.table("luckPonds").get(0).getAsJsonObject().add("awards", JsonParser.parseString("[{diamond: 30, chance: 1}]"));
        }
        GiftDialogFragment gifts = giftPanel();
        ChatActivity chat = (ChatActivity) gifts.requireActivity();
        View panel = Summons.root(gifts);
        Summons.tapRow(panel, "幸运");
        // The ten-draw button costs 20 times 10 and should win 30 times 10.
        Views.click(panel, R.id.btn_lucky_box_10);

        // the note's placeholder animation plays through (the screen's clock runs with its frames)
        Idle.until("the win note", () -> ShadowDialog.getLatestDialog() instanceof LuckyBoxWinnerDialog);
        // Views.dialog returns the dialog the wait above found, the win note.
        Dialog note = Views.dialog();
        assertEquals("获得300钻", ((TextView) note.findViewById(R.id.tv_content_foreground)).getText().toString());
        Idle.until("the note closed", () -> !note.isShowing());
        // 1000 minus 200 for the draws plus 300 won comes to 1100.
        assertEquals(1000 - 20 * 10 + 300, Backend.balance(Summons.MALE_ID));
        Views.shows(chat, "中奖啦！获得300钻");
    }

    @Test
    public void theLuckyBagOfThePanelShowsItsDetailsWhereARoseShowsNoneAndSentOpensIntoADrawnGift() {
        Backend.start();
        GiftDialogFragment gifts = giftPanel();
        View panel = Summons.root(gifts);
        // The lucky-bag details stay hidden until the bag is chosen.
        assertFalse(panel.findViewById(R.id.layout_lucky_bag_info).isShown());

        Summons.tapRow(panel, "福袋");
        Summons.shows(gifts, "开出随机礼物，集齐心动碎片兑换好礼");
        Views.click(panel, R.id.tv_lucky_bag_detail);
        LuckyBagDetailActivity detail = App.next(LuckyBagDetailActivity.class);
        Views.shows(detail, "心动福袋");
        // The odds arrive after the detail screen opens, so the test waits for all three.
        Idle.until("the odds", () -> Views.texts(detail).containsAll(Arrays.asList("60%", "30%", "10%")));

        // The panel's view stays attached while the detail screen is open, so sending from it
        // still works.
        Views.click(panel, R.id.tv_gift_send);
        Summons.showsDialog("个心动碎片和以下礼物");
        // The first fragment row belongs to this send; the draw opened two gifts.
        JsonObject mine = Backend.rows("userFragments").get(0);
        JsonArray got = mine.getAsJsonArray("gifts");
        assertEquals(2, got.size());
        Summons.showsDialog(got.get(1).getAsString());
        // The dialog shows the stored count minus 12; a stored count of 17 would show as 5.
        Summons.showsDialog((Integer.parseInt(BackendState.text(mine, "count")) - 12) + "个心动碎片");
    }

    @Test
    public void herBagIsTheGiftsDrawnWithFragmentsForBothAndHerLastLitGiftAddsTwentyOnce() {
        BackendState backend = Backend.start();
        // Locked while the gift history and the bag's odds are changed, before the app reads them.
        synchronized (backend) {
            // she was given the bag's 玫瑰 and 巧克力 before; its draws now open 钻戒 alone
            for (long templateId : new long[]{10001, 10002}) {
                backend.table("gifts").add(JsonParser.parseString("{fromUserId: '" + Summons.MALE_ID + "', targetUserId: '"
                        + Summons.FEMALE_ID + "', giftTemplateId: " + templateId + ", bagTemplateId: 10006, count: 1, income: '39.6', time: 0}"));
            }
            for (JsonElement gift : backend.table("luckyBags").get(0).getAsJsonObject().getAsJsonArray("giftBagDetailList")) {
                // 钻戒 gets chance 1 and every other bag gift 0, so each draw opens 钻戒.
                gift.getAsJsonObject().addProperty("winningPrecent", "钻戒".equals(BackendState.text(gift.getAsJsonObject(), "name")) ? 1 : 0);
            }
        }
        GiftDialogFragment gifts = giftPanel();
        ChatActivity chat = (ChatActivity) gifts.requireActivity();
        // The bag is sent twice; the panel closes after each send, so the second round reopens it
        // from the more menu.
        for (int sent = 0; sent < 2; sent++) {
            if (sent > 0) {
                Views.tapItem(chat.findViewById(R.id.grid_more_menu), "礼物");
                gifts = Summons.dialog(chat, GiftDialogFragment.class);
            }
            View panel = Summons.root(gifts);
            Summons.tapRow(panel, "福袋");
            Views.click(panel, R.id.tv_gift_send);
            Summons.showsDialog("5个心动碎片和以下礼物");
            // Closes the result dialog, so the next round starts from a clear screen.
            Views.tapDialog(R.id.btn_ok);
        }
        // Two sends leave a stored count of 22.
        assertEquals("22", BackendState.text(Backend.rows("userFragments").get(0), "count"));
        long rings = 0;
        for (JsonObject gift : Backend.rows("gifts")) {
            // No row may carry the bag's own template 10006; the drawn 10003 rows must add up to
            // 2.
            assertFalse(BackendState.text(gift, "giftTemplateId").equals("10006"));
            rings += BackendState.text(gift, "giftTemplateId").equals("10003") ? Long.parseLong(BackendState.text(gift, "count")) : 0;
        }
        assertEquals(2, rings);

        // her 碎片兑换: a 钻戒's 5 from each bag and 20 once for her last lit gift
        App.signedIn(App.FEMALE);
        // Opens the detail screen for bag template 10006 directly, with its id as an extra.
        LuckyBagDetailActivity bag = App.start(LuckyBagDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LuckyBagDetailActivity.class).putExtra("bagTemplateId", 10006));
        Views.click(bag.getWindow().getDecorView(), R.id.img_fragment_tab);
        // Her fragment count: 5 from each of the two bags plus 20 for the last lit gift gives 30.
        Views.shows(bag, "30>");
        Views.tap(bag.findViewById(R.id.tv_my_fragment_count));
        LuckyBagFragmentDialogFragment fragments = Summons.dialog(bag, LuckyBagFragmentDialogFragment.class);
        Summons.shows(fragments, "点亮所有礼物图鉴");
        Summons.shows(fragments, "+20心动碎片");
        // Counts texts shaped like a yyyy-MM-dd HH:mm:ss timestamp: one record for each bag and
        // one for the bonus.
        assertEquals(3, Summons.texts(fragments).stream().filter(t -> t.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")).count());
    }
}
