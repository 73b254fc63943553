/*
 * Tests the two play tiles of the summon tab as the man: heart voice, which plays a woman's voice
 * intro, and the blind box. Playback runs on Robolectric's shadow media player, whose reported
 * length each test sets through a media info provider, and on the main looper's clock, which pass
 * moves forward. The tests then check progress, what the backend stores (reports, accosts, blind
 * boxes) and her chat history. close tears down every activity after each test.
 */
package com.norviza.clubprogram.summon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.Constants;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.HeartBlinkBoxActivity;
import com.norviza.clubprogram.view.club.activity.HeartVoiceSearchActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.adapter.HeartVoiceSearchAdapter;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;

import app.util.FileUtils;
import app.util.UrlSegmentExtractor;
import backend.BackendServer;
import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Chat;
import testsupport.Idle;
import testsupport.Views;

/** The summon tab's 心动语音 and 心动盲盒, opened by the man. */
@RunWith(RobolectricTestRunner.class)
public class HeartTest {

    @After
    public void close() {
        // Closes every activity, so playback and loading left from one test cannot reach the next.
        App.closeAll();
    }

    /**
     * Moves the main looper's clock forward by whole seconds and runs everything that falls due,
     * which is what moves playback progress.
     */
    private static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Looks her row up again on each call, since the banner may have rebound the view it found
     * before.
     */
    private static int progress(HeartVoiceSearchActivity voice) {
        return ((ProgressBar) Summons.row(voice.getWindow().getDecorView(), "小雨").findViewById(R.id.progress_voice)).getProgress();
    }

    @Test
    public void heHearsHerIntroReportsHerGreetsHerOnceAndOpensHerChat() {
        Backend.start();
        // her intro, nine seconds long, as the player finds it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(9000, 0));
        Summons.tapTile(Summons.launch(App.MALE), "玩法", R.id.img_four_three);
        HeartVoiceSearchActivity voice = App.next(HeartVoiceSearchActivity.class);
        View page = Summons.row(voice.getWindow().getDecorView(), "小雨");

        Views.click(page, R.id.img_voice_control);
        pass(3);
        int heard = progress(voice);
        // Three seconds of nine is about 33; the range 25 to 40 leaves room for timing.
        assertTrue("progress " + heard, heard >= 25 && heard <= 40);
        // A second tap pauses, so three more seconds leave the progress unchanged; the third tap
        // resumes it.
        Views.click(Summons.row(voice.getWindow().getDecorView(), "小雨"), R.id.img_voice_control);
        pass(3);
        assertEquals(heard, progress(voice));
        Views.click(Summons.row(voice.getWindow().getDecorView(), "小雨"), R.id.img_voice_control);
        pass(3);
        assertTrue(progress(voice) > heard);

        Views.click(page, R.id.img_report);
        ReportActivity report = App.next(ReportActivity.class);
        // Submitting before choosing a reason only shows the refusal toast.
        Views.click(report.getWindow().getDecorView(), R.id.tv_submit_report);
        Views.toast("请选择举报原因");
        ViewGroup reasons = report.findViewById(R.id.layout_report_type_container);
        // The report reasons load after the screen opens, so the test waits for them.
        Idle.until("the reasons", () -> reasons.getChildCount() > 0);
        Summons.tapChild(reasons, "诈骗");
        Views.click(report.getWindow().getDecorView(), R.id.tv_submit_report);
        Views.toast("举报成功");
        assertEquals(Summons.FEMALE_ID, BackendState.text(Backend.rows("reports").get(0), "targetUserId"));

        Views.click(Summons.row(voice.getWindow().getDecorView(), "小雨"), R.id.img_accost);
        Idle.until("the greeting in her chat",
                () -> Chat.history(Summons.FEMALE_ID, Summons.MALE_ID).toString().contains("#搭讪#听了你的语音"));
        assertTrue(Chat.history(Summons.FEMALE_ID, Summons.MALE_ID).get(0).contains("阿杰"));
        HeartVoiceSearchAdapter pages = (HeartVoiceSearchAdapter) ((Banner) voice.findViewById(R.id.banner)).getAdapter();
        // Waits until her page is marked greeted; only then is the second tap below refused,
        // leaving one message.
        Idle.until("her page marked greeted", () -> pages.getRealData(0).getHasAccostToday() == 1);
        Views.click(Summons.row(voice.getWindow().getDecorView(), "小雨"), R.id.img_accost);
        pass(1);
        assertEquals(1, Chat.history(Summons.FEMALE_ID, Summons.MALE_ID).size());

        Views.click(Summons.row(voice.getWindow().getDecorView(), "小雨"), R.id.img_chat);
        // The chat is opened with her id behind a "co.user." prefix.
        assertEquals(Summons.FEMALE_ID, App.started(ChatActivity.class).getStringExtra("userId").replace("co.user.", ""));
    }

    @Test
    public void herIntroPlaysFromItsOwnUrlThoughAnotherCachedVoiceEndsInTheSameName() throws IOException {
        Backend.start();
        String intro = BackendState.text(Backend.user(Summons.FEMALE_ID), "voiceIntroduce");
        // another voice, one second long, cached from another folder under the same last segment
        String other = intro.replace("/seed/", "/old/");
        File dir = new File(FileUtils.getCacheDir(RuntimeEnvironment.getApplication(), Constants.VIDEO_CACHE_DIR));
        // Puts a one-byte file under the cache name for the other voice, so a lookup by last
        // segment alone would find it.
        Files.write(new File(dir, new UrlSegmentExtractor().generate(other)).toPath(), new byte[] {1});
        ShadowMediaPlayer.setMediaInfoProvider(source ->
                new ShadowMediaPlayer.MediaInfo(source.equals(DataSource.toDataSource(intro)) ? 9000 : 1000, 0));
        Summons.tapTile(Summons.launch(App.MALE), "玩法", R.id.img_four_three);
        HeartVoiceSearchActivity voice = App.next(HeartVoiceSearchActivity.class);

        Views.click(Summons.row(voice.getWindow().getDecorView(), "小雨"), R.id.img_voice_control);
        pass(3);
        int heard = progress(voice);
        assertTrue("progress " + heard, heard >= 25 && heard <= 40);
    }

    @Test
    public void hisBlinkBoxReachesHerAndWithNobodyToPickIsRefused() {
        BackendState backend = Backend.start();
        Summons.tapTile(Summons.launch(App.MALE), "玩法", R.id.img_four_two);
        HeartBlinkBoxActivity box = App.next(HeartBlinkBoxActivity.class);
        Views.click(box.getWindow().getDecorView(), R.id.tv_open);
        Views.toast("盲盒已送出，等待TA的回应吧");
        Idle.until("the box in her chat", () -> Chat.history(Summons.FEMALE_ID, Summons.MALE_ID).toString().contains("#心动盲盒#"));
        assertEquals(Summons.FEMALE_ID, BackendState.text(Backend.rows("blinkBoxes").get(0), "targetUserId"));

        // she, the only woman, has blocked him
        JsonObject block = new JsonObject();
        block.addProperty("userId", Summons.FEMALE_ID);
        block.addProperty("targetUserId", Summons.MALE_ID);
        synchronized (backend) {
            // Added under the lock on the state, before the second tap reads it.
            BackendServer.state().table("blacklist").add(block);
        }
        Views.click(box.getWindow().getDecorView(), R.id.tv_open);
        Views.toast("暂时没有可以送达的人");
        // The refused box adds no row, so the count stays at one.
        assertEquals(1, Backend.rows("blinkBoxes").size());
    }
}
