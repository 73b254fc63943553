/*
 * Robolectric tests of a game voice call made by the male seed user. The first test starts the
 * call directly through EaseCallKit's startGameCall and waits for a channel and the first billed
 * minute. It then checks the order, the page the call screen's WebView loads, and the game file
 * unpacked into the cache. The second test starts from a fresh registration and walks the screens:
 * the game detail's confirm is refused with a toast until the call settings switch is on, and the
 * server's user record is checked in between. Every test runs between Calls.signedIn and
 * Calls.tearDown.
 */
package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.easecallkit.EaseCallKit;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;
import com.norviza.clubprogram.view.main.activity.GameDetailActivity;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.my.activity.CallSettingActivity;
import com.norviza.clubprogram.view.my.activity.SettingActivity;
import com.norviza.clubprogram.summon.Summons;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import app.util.FileUtils;
import backend.BackendState;
import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** A game voice call: matched with a woman who takes game matching, talking while the H5 game, downloaded from the server, runs. */
@RunWith(RobolectricTestRunner.class)
public class GameCallTest {
    /**
     * Server state returned by Calls.signedIn; read after the call to find the order and to count
     * billed minutes.
     */
    private BackendState backend;

    @Before
    public void setUp() {
        backend = Calls.signedIn(App.MALE);
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    @Test
    public void matchedCallTalksAndBillsWhileTheGameRuns() throws IOException {
        // what the game's detail screen does on "start matching" (type 7)
        EaseCallKit.getInstance().startGameCall(GameCallActivity.class, 7, 1L, "co.user.null");
        GameCallActivity call = App.next(GameCallActivity.class);
        Idle.until("calling the matched woman", () -> RemotePeers.localChannel() != null);

        // Advancing by RemotePeers.answerDelayMs reaches the callee's answer; no minute is billed
        // before that.
        Calls.pass(Duration.ofMillis(RemotePeers.answerDelayMs));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        // earnerId must be the woman's id, and gameId must be the 1L passed to startGameCall,
        // which ties the bill to this game.
        assertEquals(Calls.FEMALE_ID, BackendState.text(Calls.order(backend), "earnerId"));
        assertEquals(1L, Calls.order(backend).get("gameId").getAsLong());

        // the game's package downloaded from the server, checked and unpacked: its page is loaded
        // (the download reports to the screen in steps of the main looper's clock)
        WebView game = call.findViewById(R.id.webview);
        // Each poll advances the clock by 10 ms, because the download only reports to the screen
        // as the looper's clock moves; without this the page would never load.
        Idle.until("the game page", () -> {
            Calls.pass(Duration.ofMillis(10));
            return shadowOf(game).getLastLoadedUrl() != null;
        });
        String url = shadowOf(game).getLastLoadedUrl();
        // The url carries the caller's id as uid and the joined channel as rid, so the game page
        // knows who plays and in which call.
        assertTrue(url, url.startsWith("http://127.0.0.1/index.html?uid=" + Calls.MALE_ID + "&rid=" + RemotePeers.localChannel()));
        // Reading the unpacked file under the cache's game folder shows that the package was
        // really downloaded and unpacked, not only that a url was set.
        File page = new File(FileUtils.getCacheDir(RuntimeEnvironment.getApplication(), "game") + "/1/1/index.html");
        assertEquals("<html><body>你画我猜</body></html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        Idle.until("the game's name", () -> Views.texts(call).contains("你画我猜"));
    }

    /** A newly registered man: 发起游戏 is refused until he turns 游戏聊天 on in 设置 → 通话设置. */
    @Test
    public void aNewManTurnsGameChatOnAndThenStartsTheGame() {
        // Dropping the stored login makes App.register go through sign-up as a new male user.
        MyApplication.getInstance().setLogin(false);
        App.register("13900000007", R.id.layout_choose_male);
        MainActivity main = App.next(MainActivity.class);
        String id = MyApplication.getInstance().getUserInfo().getUserId();

        GameDetailActivity detail = gameDetail(main);
        // A newly registered man has game chat off, so confirming only shows the refusal toast and
        // opens no call screen.
        Views.click(screen(detail), R.id.tv_confirm);
        Views.toast("请在设置页开启私聊游戏连麦开关");

        App.tab(main, "我的");
        Views.click(screen(main), R.id.img_set);
        Views.click(screen(App.next(SettingActivity.class)), R.id.tv_call_setting);
        CallSettingActivity calls = App.next(CallSettingActivity.class);
        Views.click(calls.findViewById(R.id.layout_game_chat), R.id.switch_game_chat);
        Idle.until("游戏聊天 开", () -> Views.texts(calls).contains("已开启"));
        // The switch writes through to the server: the user's isAcceptGameChat becomes 1.
        assertEquals(1, Backend.user(id).get("isAcceptGameChat").getAsInt());

        // A fresh detail screen is reached through the same path, and now the confirm opens the
        // call screen.
        Views.click(screen(gameDetail(main)), R.id.tv_confirm);
        App.next(GameCallActivity.class);
        App.closeAll();
    }

    /** 召唤 → 玩法 → 小游戏 → the first game. */
    private static GameDetailActivity gameDetail(MainActivity main) {
        Summons.tapTile(main, "玩法", R.id.img_four_four);
        RecyclerView games = App.next(GameListActivity.class).findViewById(R.id.recycler_view);
        // The game list fills asynchronously, so the test waits for the first row's holder before
        // tapping it.
        Idle.until("the game row", () -> games.findViewHolderForAdapterPosition(0) != null);
        Views.tap(games.findViewHolderForAdapterPosition(0).itemView);
        GameDetailActivity detail = App.next(GameDetailActivity.class);
        // Waiting for the detail text makes sure the returned screen has its game loaded before a
        // caller taps confirm.
        Idle.until("the game's detail", () -> Views.texts(detail).contains("边连麦边画画猜词"));
        return detail;
    }

    /**
     * The decor view covers the whole window, so Views.click can find an id anywhere on the
     * screen.
     */
    private static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
