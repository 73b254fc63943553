package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.daltelix.easecallkit.EaseCallKit;
import com.honey.online.R;
import com.norviza.clubprogram.view.club.activity.GameCallActivity;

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
import testsupport.Idle;
import testsupport.Views;

/** A game voice call: matched with a woman who takes game matching, talking while the H5 game, downloaded from the server, runs. */
@RunWith(RobolectricTestRunner.class)
public class GameCallTest {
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

        Calls.pass(Duration.ofMillis(RemotePeers.answerDelayMs));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        assertEquals(Calls.FEMALE_ID, BackendState.text(Calls.order(backend), "earnerId"));
        assertEquals(1L, Calls.order(backend).get("gameId").getAsLong());

        // the game's package downloaded from the server, checked and unpacked: its page is loaded
        // (the download reports to the screen in steps of the main looper's clock)
        WebView game = call.findViewById(R.id.webview);
        Idle.until("the game page", () -> {
            Calls.pass(Duration.ofMillis(10));
            return shadowOf(game).getLastLoadedUrl() != null;
        });
        String url = shadowOf(game).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/index.html?uid=" + Calls.MALE_ID + "&rid=" + RemotePeers.localChannel()));
        File page = new File(FileUtils.getCacheDir(RuntimeEnvironment.getApplication(), "game") + "/1/1/index.html");
        assertEquals("<html><body>你画我猜</body></html>", new String(Files.readAllBytes(page.toPath()), StandardCharsets.UTF_8));
        Idle.until("the game's name", () -> Views.texts(call).contains("你画我猜"));
    }
}
