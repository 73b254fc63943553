/*
 * Robolectric tests that web screens load pages with the signed-in user's id and token as query
 * parameters, and that the game list opens a game's detail whose house page loads a local game
 * URL. Each test reads the URL a WebView last loaded through its Robolectric shadow. gameDetail()
 * is setup shared by two tests: it signs in and walks from the list to the first game's detail.
 */
package com.norviza.clubprogram.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.honey.online.R;
import com.norviza.clubprogram.view.main.activity.AccountWebviewActivity;
import com.norviza.clubprogram.view.main.activity.GameDetailActivity;
import com.norviza.clubprogram.view.main.activity.GameListActivity;
import com.norviza.clubprogram.view.main.activity.HouseWebviewActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** Web pages opened with the user's id and token, and the H5 game list, detail and house page. */
@RunWith(RobolectricTestRunner.class)
public class WebAndGamesTest {

    /**
     * Runs after each test to close the screens it opened.
     */
    @After
    public void closeScreens() {
        Community.closeAll();
    }

    /**
     * Returns the URL the shadow last saw loaded, or null before any load.
     */
    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void webPagesCarryTheSignedInUsersToken() {
        Community.signedIn(App.MALE);
        WebviewActivity.startWithTitleOption(Community.host(), "https://h5.example/background/user-vip", true);
        WebviewActivity web = App.next(WebviewActivity.class);
        // The seeded man's id 100001 and his token are appended as user_id and token.
        assertEquals("https://h5.example/background/user-vip?user_id=100001&token=seed-token-100001",
                loaded(web.findViewById(R.id.webview)));

        AccountWebviewActivity.start(Community.host(), AccountWebviewActivity.TAB_ACCOUNT);
        AccountWebviewActivity account = App.next(AccountWebviewActivity.class);
        WebView page = account.findViewById(R.id.webview);
        assertEquals("https://web.example/background/user-vip?user_id=100001&token=seed-token-100001", loaded(page));
        // The health row reloads the same WebView with the health page, keeping the same two
        // parameters.
        Views.click(Community.screen(account), R.id.ll_health);
        assertEquals("https://web.example/background/health-level.html?user_id=100001&token=seed-token-100001", loaded(page));
    }

    /** The game list (小游戏) with her as the partner, and its first game's detail opened. */
    private static GameDetailActivity gameDetail() {
        // Signs in afresh on each call, so every test using it starts from the seeded man.
        Community.signedIn(App.MALE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameListActivity.class);
        // The partner's id goes in the "username" extra.
        intent.putExtra("username", Community.FEMALE_ID);
        GameListActivity list = App.start(GameListActivity.class, intent);
        Community.shows(list, "你画我猜");
        RecyclerView games = list.findViewById(R.id.recycler_view);
        // Rows appear after the list loads, so the first row's holder is awaited before the tap.
        Idle.until("the game row", () -> games.findViewHolderForAdapterPosition(0) != null);
        Views.tap(games.findViewHolderForAdapterPosition(0).itemView);
        GameDetailActivity detail = App.next(GameDetailActivity.class);
        Community.shows(detail, "边连麦边画画猜词");
        return detail;
    }

    @Test
    public void gameListOpensTheGamesDetailAndTheHousePageLoadsIt() {
        GameDetailActivity detail = gameDetail();
        Community.shows(detail, "发起游戏 (10.0钻石/分钟)");

        Intent house = new Intent(RuntimeEnvironment.getApplication(), HouseWebviewActivity.class);
        // The target carries a "co.user." prefix here, while the loaded URL below holds her bare
        // id.
        house.putExtra("targetId", "co.user." + Community.FEMALE_ID);
        HouseWebviewActivity page = App.start(HouseWebviewActivity.class, house);
        Community.shows(page, "下载中...");
        WebView game = page.findViewById(R.id.webview);
        Idle.until("the game's page", () -> { // the download reports in steps of the main looper's clock
            // Each check moves the main looper 10 ms ahead, so the wait itself drives the download
            // forward.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            return loaded(game) != null;
        });
        // The loaded URL doubles as the failure message.
        assertTrue(loaded(game), loaded(game).startsWith("http://127.0.0.1/index.html?userId=" + Community.MALE_ID + "&targetId=" + Community.FEMALE_ID));
    }

    /** 返回 on a game's detail, the title bar's 48 dp back button, closes it at a finger's tap. */
    @Test
    public void theGameDetailsBackClosesIt() {
        GameDetailActivity detail = gameDetail();
        // tv_left is the title bar's back button.
        Views.click(Community.screen(detail), R.id.tv_left);
        Idle.until("the detail closes", detail::isFinishing);
    }
}
