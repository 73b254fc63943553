/*
 * These Robolectric tests cover the song-order screens end to end against a local test backend:
 * each test starts the backend, signs in as the seed man or woman, drives real screens through the
 * Wallet and testsupport tap helpers, and then checks screen text, toasts, backend rows and
 * diamond balances. The order helper places an order through the same Retrofit API the app uses
 * and returns that order's row from the backend table. Tests set fields on that row before opening
 * a screen, and read its status after a screen acts, so they treat it as the row the backend
 * serves. Signing in again switches sides between requester and singer within one test.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.SongOrderInBean;
import com.norviza.clubprogram.entiy.SongOrderOutBean;
import com.norviza.clubprogram.model.https.RetrofitFactory;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.community.activity.InteractActivity;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.view.my.activity.SongOrderDetailActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderInActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderOutActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderRecorderActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import api.ClubApiService;
import app.util.ClickThrottle;
import app.util.FileUtils;
import backend.BackendState;
import config.AppConstants;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/**
 * Song orders: the sent list, the received list with the recorder that accepts one, a refusal's
 * refund, the answer countdown, and a recorded order's detail and comments reached from 互动 (a
 * commenter's homepage and a gift to them).
 */
@RunWith(RobolectricTestRunner.class)
public class SongOrderTest {

    /** The man orders a song from the woman, as her homepage's song dialog does. */
    private static JsonObject order(BackendState backend, String song) {
        // blockingFirst waits for the server's answer, so the row already exists when the table is
        // scanned below; the order always goes to the seed woman.
        RetrofitFactory.getRetrofit().create(ClubApiService.class).buildSongOrder(Long.parseLong(Wallet.FEMALE_ID), song).blockingFirst();
        // Returns the first row whose songName matches, so tests use a different song name for
        // each order they need to find.
        for (JsonObject order : Backend.rows("songOrders")) {
            if (song.equals(BackendState.text(order, "songName"))) {
                return order;
            }
        }
        // No matching row means the order call stored nothing, which fails the test here rather
        // than later on a null row.
        throw new AssertionError("no order for " + song);
    }

    @Test
    public void theSentOrderIsListedWhileTheSingerHasNotAnswered() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        order(backend, "小幸运");
        // The refund and gift tests below also treat 1000 as the man's starting balance, so
        // placing this order took 100 from him.
        assertEquals(900, Backend.balance(Wallet.MALE_ID));

        SongOrderOutActivity sent = App.start(SongOrderOutActivity.class);
        Wallet.row(Wallet.screen(sent), "点唱歌名：小幸运");
        Views.shows(sent, "小雨");
    }

    @Test
    public void theSentOrderStaysListedWhenTheScreenIsRecreated() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        order(backend, "小幸运");
        // An ActivityController is kept, rather than the started activity, so the same screen can
        // be recreated below.
        ActivityController<SongOrderOutActivity> sent = Robolectric.buildActivity(SongOrderOutActivity.class).setup();
        Wallet.row(Wallet.screen(sent.get()), "点唱歌名：小幸运");

        // a configuration change (the system's dark mode, say) recreates the screen and its pages
        sent.recreate();
        // After recreate, get() returns the new activity, so the row must be found again by the
        // freshly built pages.
        Wallet.row(Wallet.screen(sent.get()), "点唱歌名：小幸运");
    }

    @Test
    public void theSingerRecordsTheSongToAcceptTheOrderAndIsPaid() throws IOException {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        JsonObject order = order(backend, "晴天");
        App.signedIn(App.FEMALE);
        // Granting the microphone permission on the shadow application up front lets the record
        // button start a take without a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SongOrderInActivity received = App.start(SongOrderInActivity.class);
        Wallet.tapInRow(Wallet.screen(received), "点唱歌名：晴天", R.id.tv_confirm);
        SongOrderRecorderActivity recorder = App.next(SongOrderRecorderActivity.class);
        Views.shows(recorder, "阿杰");

        Views.click(Wallet.screen(recorder), R.id.iv_record);
        // Idling the main looper for 5 seconds of simulated time makes this first take too short,
        // so stopping it is rejected with the toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Views.click(Wallet.screen(recorder), R.id.iv_record);
        Views.toast("录制时长不足10秒，请重新录制");

        Views.click(Wallet.screen(recorder), R.id.iv_record);
        // 12.5 seconds of looper time shows as 12'', so the shown length drops the half second
        // rather than rounding it up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500));
        Views.click(Wallet.screen(recorder), R.id.iv_record);
        Views.shows(recorder, "12''");
        // Places a four-byte file at the path built from the order id, in the app's audio
        // directory, so the confirm step finds a take to send.
        File take = new File(FileUtils.getDirPath(MyApplication.getInstance(), AppConstants.AUDIO_DIR),
                "song_order_" + BackendState.text(order, "songOrderId") + ".mp3");
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Views.click(Wallet.screen(recorder), R.id.tv_confirm);

        Views.toast("接单成功");
        // Status 2 is the accepted order; the refusal test below expects 3 instead.
        assertEquals("2", BackendState.text(order, "status"));
        assertEquals(260, Backend.balance(Wallet.FEMALE_ID));
        SongOrderInActivity after = App.start(SongOrderInActivity.class);
        // An accepted order moves to the 已完成 tab, where its row shows the recording's length.
        Views.click(Wallet.screen(after), R.id.tv_tab_done);
        Wallet.row(Wallet.screen(after), "12''");
    }

    /** The man's order of 晴天, sung and recorded by the woman. */
    private static void sung(BackendState backend) {
        App.signedIn(App.MALE);
        JsonObject order = order(backend, "晴天");
        // Marks the order as sung without going through the recorder; the duration in the URL's
        // query is what the list can show for it.
        order.addProperty("status", 2);
        order.addProperty("songRecording", "http://media.example/s.mp3?duration=30");
        // Makes every MediaPlayer source report a 30000 ms track with no preparation delay, so the
        // recording can be prepared and played under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 0));
    }

    /** Plays the recording in the screen's 已完成 list and holds the phone to the ear: whether it moved to the earpiece. */
    private static boolean playsAtTheEar(Activity screen) {
        // A shadow proximity sensor with a maximum range of 5; a reading of 0 then counts as
        // something close to the phone.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5);
        ShadowSensorManager sensors = shadowOf((SensorManager) screen.getSystemService(Context.SENSOR_SERVICE));
        // The sensor is added to this screen's SensorManager so a listener registered on it by the
        // screen receives the event.
        sensors.addSensor(proximity);
        Views.click(Wallet.screen(screen), R.id.tv_tab_done);
        Wallet.tapInRow(Wallet.screen(screen), "点唱歌名：晴天", R.id.layout_voice);
        // One second of looper time lets playback start before the ear event arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Sends the reading 0, below the maximum range, as a phone held to the ear does.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0}).build());
        // The audio mode is read back: MODE_IN_COMMUNICATION is the mode that sends playback to
        // the earpiece.
        return ((AudioManager) screen.getSystemService(Context.AUDIO_SERVICE)).getMode() == AudioManager.MODE_IN_COMMUNICATION;
    }

    /** The recording of a song she sang moves to the earpiece when she holds the phone to her ear. */
    @Test
    public void herSungRecordingMovesToTheEarpieceAtHerEar() {
        sung(Backend.start());
        App.signedIn(App.FEMALE);
        assertTrue(playsAtTheEar(App.start(SongOrderInActivity.class)));
    }

    /** The recording of the song he ordered moves to the earpiece when he holds the phone to his ear. */
    @Test
    public void theOrderedSongsRecordingMovesToTheEarpieceAtHisEar() {
        sung(Backend.start());
        // The man is still signed in from the sung helper, so his sent list is the one opened.
        assertTrue(playsAtTheEar(App.start(SongOrderOutActivity.class)));
    }

    @Test
    public void aRefusedOrderRefundsTheRequester() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        JsonObject order = order(backend, "稻香");
        App.signedIn(App.FEMALE);
        SongOrderInActivity received = App.start(SongOrderInActivity.class);
        Wallet.tapInRow(Wallet.screen(received), "点唱歌名：稻香", R.id.tv_cancel);
        // The refusal is answered asynchronously, so the test waits until the row's status becomes
        // 3 before checking the money.
        Idle.until("the refusal", () -> "3".equals(BackendState.text(order, "status")));
        // The balance is back at the full 1000, so the whole 100 was refunded.
        assertEquals(1000, Backend.balance(Wallet.MALE_ID));
    }

    @Test
    public void theReceivedOrderStaysListedWhenTheScreenIsRecreated() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        order(backend, "晴天");
        App.signedIn(App.FEMALE);
        ActivityController<SongOrderInActivity> received = Robolectric.buildActivity(SongOrderInActivity.class).setup();
        Wallet.row(Wallet.screen(received.get()), "点唱歌名：晴天");

        // a configuration change (the system's dark mode, say) recreates the screen and its pages
        received.recreate();
        Wallet.row(Wallet.screen(received.get()), "点唱歌名：晴天");
    }

    @Test
    public void aPullWhileTheNextPageLoadsListsTheNewestOrderFirst() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        JsonObject first = order(backend, "歌0");
        // Holding the backend's lock, as the pull helper does to hold back answers, keeps requests
        // from being served while the rows are added.
        synchronized (backend) {
            // Eleven copies named 歌1 to 歌11, each with a new id and a time one later than the
            // first, make 歌11 the newest of twelve orders.
            for (int i = 1; i < 12; i++) {
                JsonObject order = first.deepCopy();
                order.addProperty("songOrderId", backend.nextId());
                order.addProperty("songName", "歌" + i);
                order.addProperty("time", first.get("time").getAsLong() + i);
                backend.table("songOrders").add(order);
            }
        }
        // Both the sent and received lists must put 歌11 first once the pull and the next page have
        // both been answered.
        SongOrderOutBean sent = pullWhileTheNextPageLoads(backend, App.start(SongOrderOutActivity.class));
        assertEquals("歌11", sent.getSongName());
        App.signedIn(App.FEMALE);
        SongOrderInBean received = pullWhileTheNextPageLoads(backend, App.start(SongOrderInActivity.class));
        assertEquals("歌11", received.getSongName());
    }

    /** Pulls the list while the server holds back its next page; the list's first order after that. */
    @SuppressWarnings("unchecked")
    private static <T> T pullWhileTheNextPageLoads(BackendState backend, Activity screen) {
        // The newest order's row must already be shown on the first page; its parent is the list
        // and the list's parent is the swipe layout.
        RecyclerView list = (RecyclerView) Wallet.row(Wallet.screen(screen), "点唱歌名：歌11").getParent();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        BaseQuickAdapter<T, ?> adapter = (BaseQuickAdapter<T, ?>) list.getAdapter();

        // the server answers the next page only after the list is pulled
        synchronized (backend) {
            // With the lock held, the tall layout makes the last row ask for the next page and the
            // pull asks for a refresh, so both requests wait and are answered together when the
            // lock is released.
            Wallet.bindLastRow(list);
            Wallet.pull(swipe);
        }
        // Waits until the refresh has ended and the adapter holds at least a page of 10, so the
        // first item is read after both answers were applied.
        Idle.until("the first page again", () -> !swipe.isRefreshing() && adapter.getData().size() >= 10);
        return adapter.getData().get(0);
    }

    @Test
    public void aDeadlineInTheNoonHourCountsDownItsFullHours() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        JsonObject order = order(backend, "青花瓷");
        // she must answer by the next 12:xx that is half an hour past a whole hour from now
        Calendar deadline = Calendar.getInstance();
        // Adding 30 minutes before fixing the hour at 12 keeps the minutes: at 09:10 the deadline
        // becomes 12:40 the same day, 3 h 30 min ahead.
        deadline.add(Calendar.MINUTE, 30);
        deadline.set(Calendar.HOUR_OF_DAY, 12);
        // When that 12:xx has already passed, as at 12:50 where it gives 12:20 today, the deadline
        // moves to 12:20 tomorrow, about 23 h 30 min ahead.
        if (deadline.getTimeInMillis() <= System.currentTimeMillis()) {
            deadline.add(Calendar.DAY_OF_MONTH, 1);
        }
        // Integer division drops the partial hour: 3 h 30 min gives 3, shown below as 接单倒计时：03:.
        long hours = (deadline.getTimeInMillis() - System.currentTimeMillis()) / 3600_000L;
        // Both the millisecond value and the text in the local time zone are set, so the screen
        // gets the same deadline whichever field it reads.
        order.addProperty("acceptEndMillis", deadline.getTimeInMillis());
        order.addProperty("acceptEndTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(deadline.getTime()));

        App.signedIn(App.FEMALE);
        SongOrderInActivity received = App.start(SongOrderInActivity.class);
        Wallet.row(Wallet.screen(received), "点唱歌名：青花瓷");
        Views.shows(received, String.format("接单倒计时：%02d:", hours));
    }

    @Test
    public void aSongOrderOpensFromInteractionsAndTakesAReply() {
        BackendState backend = Backend.start();
        InteractActivity interact = hisInteractions();
        // The interaction row for this comment opens the recorded order's detail page.
        Wallet.tapRow(Wallet.screen(interact), "谢谢你点的歌");
        SongOrderDetailActivity detail = App.next(SongOrderDetailActivity.class);
        Views.shows(detail, "《后来》  阿杰 点唱");
        Views.shows(detail, "1 赞");
        Views.shows(detail, "唱得真好听");
        Views.shows(detail, "评论 阿杰：谢谢你点的歌");

        // The reply button is tapped on the 互动 screen behind the detail page, through that
        // screen's own window.
        Wallet.tapInRow(Wallet.screen(interact), "谢谢你点的歌", R.id.tv_reply);
        Idle.until("the reply dialog", () -> interact.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment") != null);
        View reply = interact.getSupportFragmentManager().findFragmentByTag("CommentDialogFragment").getView();
        ((EditText) reply.findViewById(R.id.et_content)).setText("  ");
        Views.click(reply, R.id.tv_send);
        Views.toast("请输入评论内容");
        ((EditText) reply.findViewById(R.id.et_content)).setText("再来一首");
        // Without resetting the throttle, this second tap on send would come too soon after the
        // first and be dropped.
        letTapThrough();
        Views.click(reply, R.id.tv_send);
        // The reply is stored asynchronously, so the test waits for a third comment row.
        Idle.until("the reply", () -> Backend.rows("songOrderComments").size() == 3);

        Wallet.tapRow(Wallet.screen(interact), "谢谢你点的歌");
        SongOrderDetailActivity again = App.next(SongOrderDetailActivity.class);
        Views.shows(again, "评论 小雨：再来一首");
    }

    @Test
    public void aCommentersAvatarOpensTheirHomepageAndTheirGiftIsPaid() {
        BackendState backend = Backend.start();
        // Adds a comment by the seed woman to order 100091, the order that the interaction row
        // opens in this test.
        backend.table("songOrderComments").add(JsonParser.parseString("{\"commentId\": \"" + backend.nextId()
                + "\", \"songOrderId\": \"100091\", \"userId\": \"100002\", \"content\": \"下次唱晴天\", \"contentType\": 1, \"photo\": \"\"}"));
        InteractActivity interact = hisInteractions();
        Wallet.tapRow(Wallet.screen(interact), "谢谢你点的歌");
        SongOrderDetailActivity detail = App.next(SongOrderDetailActivity.class);

        Wallet.tapInRow(Wallet.screen(detail), "下次唱晴天", R.id.layout_avatar);
        // The homepage is started for the commenter, whose id travels as the targetId extra.
        assertEquals(Wallet.FEMALE_ID, App.started(UserHomepageActivity.class).getStringExtra("targetId"));

        Wallet.tapInRow(Wallet.screen(detail), "下次唱晴天", R.id.tv_comment_gift);
        Idle.until("the gift panel", () -> detail.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment") != null);
        GiftDialogFragment gifts = (GiftDialogFragment) detail.getSupportFragmentManager().findFragmentByTag("GiftDialogFragment");
        Views.shows(detail, "巧克力");
        // The dialog's views live in its own window, so the send button is looked up from the
        // dialog's decor view and not from the activity's.
        Views.click(gifts.getDialog().getWindow().getDecorView(), R.id.tv_gift_send);
        Views.toast("送礼成功");
        JsonObject gift = Backend.rows("gifts").get(0);
        assertEquals(Wallet.FEMALE_ID, BackendState.text(gift, "targetUserId"));
        // The man's balance drops from 1000 by exactly the gift's totalDiamond.
        assertEquals(1000 - Long.parseLong(BackendState.text(gift, "totalDiamond")), Backend.balance(Wallet.MALE_ID));
    }

    /** The man's 互动 list, opened as the app opens it: launched, 消息, 互动. */
    private static InteractActivity hisInteractions() {
        App.signedIn(App.MALE);
        // Launching the app goes through its first screen on to MainActivity, as a tap on the app
        // icon does.
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, "消息");
        Views.click(Wallet.screen(main), R.id.layout_interact);
        return App.next(InteractActivity.class);
    }

    /** The send button lets one tap through in half a second. */
    private static void letTapThrough() {
        try {
            // lastClickTime is a static field, so it is written with a null target; setting it to
            // 0 makes the last click lie far in the past.
            java.lang.reflect.Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // A further second of looper time runs whatever the earlier taps had queued before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
