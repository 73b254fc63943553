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
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;

import app.util.FileUtils;
import backend.BackendState;
import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** A game voice call: matched with a woman who takes game calls, talking while the H5 game runs. */
@RunWith(RobolectricTestRunner.class)
public class GameCallTest {
    private BackendState backend;

    @Before
    public void setUp() throws IOException {
        backend = Calls.signedIn(App.MALE);
        // the game package of version 1, as a finished download leaves it
        File game = new File(FileUtils.getCacheDir(RuntimeEnvironment.getApplication(), "game") + "/1");
        new File(game, "1").mkdirs();
        try (FileWriter version = new FileWriter(new File(game, "version"))) {
            version.write("1");
        }
        try (FileWriter page = new FileWriter(new File(game, "1/index.html"))) {
            page.write("<html><body>game</body></html>");
        }
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    @Test
    public void matchedCallTalksAndBillsWhileTheGameRuns() {
        // what the game's detail screen does on "start matching" (type 7)
        EaseCallKit.getInstance().startGameCall(GameCallActivity.class, 7, 1L, "co.user.null");
        GameCallActivity call = App.next(GameCallActivity.class);
        Idle.until("calling the matched woman", () -> RemotePeers.localChannel() != null);

        Calls.pass(Duration.ofMillis(RemotePeers.answerDelayMs));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        assertEquals(Calls.FEMALE_ID, BackendState.text(Calls.order(backend), "earnerId"));
        assertEquals(1L, Calls.order(backend).get("gameId").getAsLong());

        WebView game = call.findViewById(R.id.webview);
        String url = shadowOf(game).getLastLoadedUrl();
        assertTrue(url, url.startsWith("http://127.0.0.1/index.html?uid=" + Calls.MALE_ID + "&rid=" + RemotePeers.localChannel()));
        Idle.until("the game's name", () -> Views.texts(call).contains("你画我猜"));
    }
}
