/*
 * Checks the summon flow from both sides on one backend: the man's summon tab creates paid orders,
 * and the woman's order panel offers, skips, takes and answers them. The summon and orders helpers
 * relaunch the app as him or as her through Summons.launch, which also switches the backend's
 * current account, so a test changes user just by calling them in turn. herReply answers through
 * the API instead, swapping the current account by hand and restoring it. Assertions read both
 * views and the backend's chatOrders, chatReplys and calls rows, and balances worked out from the
 * seed's starting amounts. Two further tests cover the tile of four surviving a re-creation and a
 * game match cancelled before anyone is called.
 */
package com.norviza.clubprogram.summon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.daltelix.easecallkit.EaseCallKit;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;
import com.norviza.clubprogram.model.https.RetrofitFactory;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.community.fragment.CommunityFragment;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.main.activity.GameDetailActivity;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.microphone.dialog.HomeChatOrderDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.SummonChatOrderDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.StartPubDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.SummonReplyDialogFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import api.ClubApiService;
import backend.BackendServer;
import backend.BackendState;
import callkit.CallKitSetup;
import testsupport.App;
import testsupport.Backend;
import testsupport.Chat;
import testsupport.Idle;
import testsupport.Views;

/** The man's summon home and the woman's order panel, one after the other on the same backend. */
@RunWith(RobolectricTestRunner.class)
public class SummonTest {

    /** The man composes a text summon from the summon tab; answers the summon's page. */
    private static View summon(String topic, String layout, int entry, Class<? extends androidx.fragment.app.DialogFragment> dialog) {
        // Each call relaunches as him, so it can follow her steps in the same test.
        MainActivity main = Summons.launch(App.MALE);
        // The tile is looked up in the layout entry with the given title, and the page is returned
        // so a test can watch its going state.
        View page = Summons.tapTile(main, layout, entry);
        // The tile decides which compose dialog opens; the caller names its class.
        androidx.fragment.app.DialogFragment compose = Summons.dialog(main, dialog);
        Summons.type(Summons.root(compose), R.id.et_text, topic);
        Views.click(Summons.root(compose), R.id.tv_submit);
        return page;
    }

    /** The woman's order panel. */
    private static OrderFragment orders() {
        // Each call relaunches as her and reselects the tab, which reloads the panel with the
        // orders present now.
        MainActivity main = Summons.launch(App.FEMALE);
        return Summons.tab(main, "接单", OrderFragment.class);
    }

    private static String text(View page, int id) {
        // Casts to TextView, so the id must name a text view on the given page.
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void aSummonIsPaidShownAsGoingAndHerReplyReachesHim() {
        // A fresh backend leaves chatOrders empty, so get(0) below is this summon.
        Backend.start();
        View page = summon("周末一起看电影吗", "召唤", R.id.img_three_one, SummonChatOrderDialogFragment.class);

        // The going layout shows only after the server accepts the paid order.
        Idle.until("the summon going", () -> page.findViewById(R.id.layout_summon_going).isShown());
        assertEquals("周末一起看电影吗", text(page, R.id.tv_summon_detail));
        // A text summon costs 6 from his seed 1000.
        assertEquals(1000 - 6, Backend.balance(Summons.MALE_ID));
        assertEquals("文字召唤", BackendState.text(Backend.rows("chatOrders").get(0), "chatTypeName"));
        JsonObject order = Backend.rows("chatOrders").get(0);
        assertEquals(Summons.MALE_ID, BackendState.text(order, "userId"));

        // she takes it from her order panel and replies
        OrderFragment panel = orders();
        View board = panel.getView();
        // The panel shows one order at a time in its big content view; waiting on the topic makes
        // sure it is his.
        Idle.until("the order on her panel", () -> text(board, R.id.tv_big_content).contains("周末一起看电影吗"));
        // The right button takes and answers the order shown.
        Views.tap(board.findViewById(R.id.tv_reply_right));
        SummonReplyDialogFragment reply = Summons.dialog(panel.requireActivity(), SummonReplyDialogFragment.class);
        Summons.type(Summons.root(reply), R.id.et_content, "我也想去");
        Views.click(Summons.root(reply), R.id.tv_reply);
        Views.toast("回复成功，针对性的回复更容易获得青睐哦～");

        // Her reply is sent as a chat message, so it must reach his history with her.
        Idle.until("the reply in his chat", () -> Chat.history(Summons.MALE_ID, Summons.FEMALE_ID).toString().contains("我也想去"));
        // The first message in the chat carries the order's type name and topic.
        assertTrue(Chat.history(Summons.MALE_ID, Summons.FEMALE_ID).toString().contains("#文字召唤#周末一起看电影吗"));
        assertEquals(1, Backend.rows("chatReplys").size());
        // The backend counts replies on the order and returns the count as text.
        assertEquals("1", BackendState.text(Backend.rows("chatOrders").get(0), "replyCount"));
    }

    /** She takes his running order of this type and answers it through the server, as her app does. */
    private static void herReply(int type) {
        // Talks to the backend directly, on the test thread, not through her app.
        BackendState backend = BackendServer.state();
        JsonObject him = backend.current;
        // Keeps the last order of this type, or null if there is none; with one summon of each
        // type that is his only one.
        String order = null;
        for (JsonObject o : Backend.rows("chatOrders")) {
            order = o.get("type").getAsInt() == type ? BackendState.text(o, "chatOrderId") : order;
        }
        // The API calls below run as her only while current points at her account.
        backend.current = backend.accountByMobile(App.FEMALE);
        ClubApiService api = RetrofitFactory.getRetrofit().create(ClubApiService.class);
        // blockingFirst waits for each response, so the accept is done before the reply is sent.
        api.acceptChatOrder(order).blockingFirst();
        api.replyChat(Summons.FEMALE_ID, null, order, "我在", 1, null, null).blockingFirst();
        // Restored before idling, so the app's own requests that follow are made as him again.
        backend.current = him;
        Idle.main();
        // Two more seconds on the main looper let the pushed reply arrive and open its chat
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void herRepliesToHisSummonAndPubOrderAreCountedAndOpenHerChat() {
        Backend.start();
        View page = summon("周末一起看电影吗", "召唤", R.id.img_three_one, SummonChatOrderDialogFragment.class);
        Idle.until("the summon going", () -> page.findViewById(R.id.layout_summon_going).isShown());
        herReply(0);
        // Her reply to a text summon opens a ChatActivity with her prefixed user id.
        Intent chat = App.started(ChatActivity.class);
        assertEquals("co.user." + Summons.FEMALE_ID, chat.getStringExtra("userId"));
        // from 1 marks the chat as opened from a summon reply.
        assertEquals(1, chat.getIntExtra("from", 0));

        // The pub order comes from the tile layout titled 玩法, not the summon one.
        View pub = summon("今晚聊聊天", "玩法", R.id.img_four_one, StartPubDialogFragment.class);
        Idle.until("the pub order going", () -> pub.findViewById(R.id.layout_pub_going).isShown());
        herReply(1);
        // A reply to a pub order opens PubChatActivity instead.
        assertEquals("co.user." + Summons.FEMALE_ID, App.started(PubChatActivity.class).getStringExtra("userId"));
    }

    @Test
    public void herUsedUpPanelsDynamicsButtonOpensTheCommunityTab() {
        BackendState backend = Backend.start();
        // Zeroes her three remaining-reply counts under the lock, before her app reads them.
        synchronized (backend) {
            // what remains of her day is used up; the day's totals stay (voice: 5)
            for (String count : new String[]{"todayRemainReplyChatOrderCount", "todayRemainReplyPubOrderCount", "todayRemainReplyVoiceOrderCount"}) {
                backend.accountById(Summons.FEMALE_ID).addProperty(count, 0);
            }
        }
        OrderFragment panel = orders();
        MainActivity main = (MainActivity) panel.requireActivity();
        // With no replies left, the left button reads 动态 and leads to the community.
        assertEquals("动态", text(panel.getView(), R.id.tv_reply_left));
        // her task float opens the task page with her id and token
        Views.tap(panel.getView().findViewById(R.id.view_up_task));
        // The task page URL is built from her id and the session token the app holds.
        assertEquals("https://portal.example/background/user-task.html?user_id=" + Summons.FEMALE_ID + "&token="
                + MyApplication.getInstance().getUserInfo().getToken(), App.started(WebviewActivity.class).getStringExtra("url"));
        Views.tap(panel.getView().findViewById(R.id.tv_reply_left));
        Idle.until("the community tab", () -> Summons.find(main.getSupportFragmentManager(), CommunityFragment.class) != null);
        // Index 2 is the community tab that the find above waited for.
        assertEquals(2, main.getCurrentIndex());
    }

    @Test
    public void herPanelSkipsAndTakesOrdersAndShowsTheIncome() {
        Backend.start();
        // This pub summon is the only order, so it is the first row of chatOrders.
        summon("今晚聊聊天", "玩法", R.id.img_four_one, StartPubDialogFragment.class);
        OrderFragment panel = orders();
        View board = panel.getView();
        Idle.until("the order", () -> text(board, R.id.tv_big_content).contains("今晚聊聊天"));

        // skipping his pub topic leaves no order to show; the skipped one is not offered again
        Views.tap(board.findViewById(R.id.tv_reply_left));
        // With that order skipped and none other, the panel shows its empty text.
        Idle.until("the empty panel", () -> text(board, R.id.tv_big_content).contains("当前暂无召唤单"));
        List<JsonObject> orders = Backend.rows("chatOrders");
        // A skip is recorded on the order as her id in its ignoredBy list, which keeps it from
        // being offered to her again.
        assertTrue(orders.get(0).getAsJsonArray("ignoredBy").toString().contains(Summons.FEMALE_ID));

        // his text summon is offered, taken and answered; the reply pays her
        summon("一起打游戏", "召唤", R.id.img_three_one, SummonChatOrderDialogFragment.class);
        // Reopened so the panel loads the new text summon.
        panel = orders();
        View again = panel.getView();
        Idle.until("the new order", () -> text(again, R.id.tv_big_content).contains("一起打游戏"));
        Views.tap(again.findViewById(R.id.tv_reply_right));
        SummonReplyDialogFragment reply = Summons.dialog(panel.requireActivity(), SummonReplyDialogFragment.class);
        Summons.type(Summons.root(reply), R.id.et_content, "来呀");
        Views.click(Summons.root(reply), R.id.tv_reply);
        Views.toast("回复成功，针对性的回复更容易获得青睐哦～");
        // Answering pays her 2 on top of the seed's 200.
        assertEquals(200 + 2, Backend.balance(Summons.FEMALE_ID));
        // Her remaining text replies for today drop to 4 with this answer.
        assertEquals(4, Summons.account(Summons.FEMALE_ID).get("todayRemainReplyChatOrderCount").getAsInt());
        // The income shown comes from a fresh load of the panel.
        View later = orders().getView();
        Idle.until("today's income", () -> "2".equals(text(later, R.id.tv_today_income)));
    }

    /** The man sends a summon of the type he picks on the tile of four; she sees that type's name. */
    @Test
    public void aSummonOfTheTypeChosenOnTheTileOfFourCarriesItsName() {
        Backend.start();
        MainActivity main = Summons.launch(App.MALE);
        // The third entry of the summon layout opens the type chooser instead of the compose
        // dialog.
        View page = Summons.tapTile(main, "召唤", R.id.img_three_three);
        HomeChatOrderDialogFragment types = Summons.dialog(main, HomeChatOrderDialogFragment.class);
        // The chooser shows four type names and a close button.
        assertTrue(Summons.texts(types).containsAll(java.util.Arrays.asList("情感倾诉", "深夜陪聊", "游戏开黑", "唱歌听歌", "关闭")));
        // The second image picks the type whose name the compose dialog then shows.
        Views.click(Summons.root(types), R.id.img_2);
        SummonChatOrderDialogFragment compose = Summons.dialog(main, SummonChatOrderDialogFragment.class);
        Summons.shows(compose, "深夜陪聊");
        Summons.type(Summons.root(compose), R.id.et_text, "睡不着，聊聊吗");
        Views.click(Summons.root(compose), R.id.tv_submit);

        Idle.until("the summon going", () -> page.findViewById(R.id.layout_summon_going).isShown());
        // The going page shows the type name between hash marks.
        assertEquals("# 深夜陪聊 #", text(page, R.id.tv_summon_content));
        JsonObject order = Backend.rows("chatOrders").get(0);
        assertEquals("深夜陪聊", BackendState.text(order, "chatTypeName"));
        // Picking the second image sends type id 4.
        assertEquals("4", BackendState.text(order, "chatTypeId"));
        assertEquals(1000 - 6, Backend.balance(Summons.MALE_ID));
    }

    /** Re-created by the system (a rotation, say), the tile of four shows its four types again. */
    @Test
    public void theTileOfFourShowsItsTypesAgainWhenItsScreenIsRecreated() {
        // A bare AppCompatActivity hosts the dialog, so the test needs neither the backend nor a
        // sign-in.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        HomeChatOrderDialogFragment types = new HomeChatOrderDialogFragment();
        // Four empty beans are enough: the type names checked below are not read from these beans.
        types.setOrders(new Gson().fromJson("[{},{},{},{}]", new TypeToken<List<HomeLayoutSubBean>>() { }.getType()));
        types.show(host.get().getSupportFragmentManager(), "types");
        Idle.main();
        // Re-creation restores the dialog from the fragment manager, without setOrders being
        // called again.
        host.recreate();
        Idle.main();
        // The restored dialog is the latest shown one, so it is found through Views.dialog rather
        // than the fragment.
        assertTrue(Summons.texts(Views.dialog().getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("情感倾诉", "深夜陪聊", "游戏开黑", "唱歌听歌")));
    }

    /**
     * Game matching from the summon tab's 小游戏 while 小雨's 游戏匹配 is off (she still takes game
     * calls in chat): nobody is called, and cancelling closes the call screen.
     */
    @Test
    public void aGameMatchFromTheSummonTabIsCancelledBeforeAnyoneIsCalled() {
        BackendState backend = Backend.start();
        // Switches off her game matching, while her other call settings stay as seeded.
        synchronized (backend) {
            BackendState.info(backend.accountById(Summons.FEMALE_ID)).addProperty("isAcceptGameMatch", 0);
        }
        MainActivity main = Summons.launch(App.MALE);
        // the call kit set up once a process, on this test's application
        EaseCallKit.getInstance().releaseCall();
        CallKitSetup.init(RuntimeEnvironment.getApplication());
        Summons.tapTile(main, "玩法", R.id.img_four_four);
        GameListActivity list = App.next(GameListActivity.class);
        androidx.recyclerview.widget.RecyclerView games = list.findViewById(R.id.recycler_view);
        // The game list loads from the backend; the first row must be bound before it can be
        // tapped.
        Idle.until("the game row", () -> games.findViewHolderForAdapterPosition(0) != null);
        Views.tap(games.findViewHolderForAdapterPosition(0).itemView);
        GameDetailActivity detail = App.next(GameDetailActivity.class);
        // The detail page is ready once the game's description has loaded.
        Idle.until("the game's detail", () -> Views.texts(detail).contains("边连麦边画画猜词"));
        Views.click(detail.getWindow().getDecorView(), R.id.tv_confirm);

        GameCallActivity call = App.next(GameCallActivity.class);
        // Matching has started once the cancel button shows.
        Idle.until("matching", () -> Views.texts(call).contains("匹配中…") && call.findViewById(R.id.img_cancel_game_calling).isShown());
        // the match list answered: a woman in it would be called at once
        long replied = System.currentTimeMillis() + 1500;
        Idle.until("the match reply", () -> System.currentTimeMillis() > replied);
        // No call row: with her matching off, nobody was called.
        assertTrue(Backend.rows("calls").isEmpty());
        Views.click(call.getWindow().getDecorView(), R.id.img_cancel_game_calling);
        assertTrue(call.isFinishing());
        // Closes the remaining screens, so the call activity does not outlive this test.
        App.closeAll();
    }
}
