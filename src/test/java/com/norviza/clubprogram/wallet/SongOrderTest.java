package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.model.https.RetrofitFactory;
import com.norviza.clubprogram.view.my.activity.SongOrderInActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderOutActivity;
import com.norviza.clubprogram.view.my.activity.SongOrderRecorderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import api.ClubApiService;
import app.util.FileUtils;
import backend.BackendState;
import config.AppConstants;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Song orders: the sent list, the received list with the recorder that accepts one, and a refusal's refund. */
@RunWith(RobolectricTestRunner.class)
public class SongOrderTest {

    /** The man orders a song from the woman, as her homepage's song dialog does. */
    private static JsonObject order(BackendState backend, String song) {
        RetrofitFactory.getRetrofit().create(ClubApiService.class).buildSongOrder(Long.parseLong(Wallet.FEMALE_ID), song).blockingFirst();
        for (JsonObject order : Backend.rows("songOrders")) {
            if (song.equals(BackendState.text(order, "songName"))) {
                return order;
            }
        }
        throw new AssertionError("no order for " + song);
    }

    @Test
    public void theSentOrderIsListedWhileTheSingerHasNotAnswered() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        order(backend, "小幸运");
        assertEquals(900, Backend.balance(Wallet.MALE_ID));

        SongOrderOutActivity sent = App.start(SongOrderOutActivity.class);
        Wallet.row(Wallet.screen(sent), "点唱歌名：小幸运");
        Views.shows(sent, "小雨");
    }

    @Test
    public void theSingerRecordsTheSongToAcceptTheOrderAndIsPaid() throws IOException {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        JsonObject order = order(backend, "晴天");
        App.signedIn(App.FEMALE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        SongOrderInActivity received = App.start(SongOrderInActivity.class);
        Wallet.tapInRow(Wallet.screen(received), "点唱歌名：晴天", R.id.tv_confirm);
        SongOrderRecorderActivity recorder = App.next(SongOrderRecorderActivity.class);
        Views.shows(recorder, "阿杰");

        Views.click(Wallet.screen(recorder), R.id.iv_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Views.click(Wallet.screen(recorder), R.id.iv_record);
        Views.toast("录制时长不足10秒，请重新录制");

        Views.click(Wallet.screen(recorder), R.id.iv_record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12500));
        Views.click(Wallet.screen(recorder), R.id.iv_record);
        Views.shows(recorder, "12''");
        File take = new File(FileUtils.getDirPath(MyApplication.getInstance(), AppConstants.AUDIO_DIR),
                "song_order_" + BackendState.text(order, "songOrderId") + ".mp3");
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        Views.click(Wallet.screen(recorder), R.id.tv_confirm);

        Views.toast("接单成功");
        assertEquals("2", BackendState.text(order, "status"));
        assertEquals(260, Backend.balance(Wallet.FEMALE_ID));
        SongOrderInActivity after = App.start(SongOrderInActivity.class);
        Views.click(Wallet.screen(after), R.id.tv_tab_done);
        Wallet.row(Wallet.screen(after), "12''");
    }

    @Test
    public void aRefusedOrderRefundsTheRequester() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        JsonObject order = order(backend, "稻香");
        App.signedIn(App.FEMALE);
        SongOrderInActivity received = App.start(SongOrderInActivity.class);
        Wallet.tapInRow(Wallet.screen(received), "点唱歌名：稻香", R.id.tv_cancel);
        Idle.until("the refusal", () -> "3".equals(BackendState.text(order, "status")));
        assertEquals(1000, Backend.balance(Wallet.MALE_ID));
    }
}
