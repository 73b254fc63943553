/*
 * Robolectric tests of the application flows under "my": video host, video avatar, singer and
 * skill host, plus the singer workbench and contact search. Each test signs in through Me and
 * grants media permissions where recording or picking happens. It then drives the screen and
 * checks the account's "ext" statuses and sub-objects in BackendState. Media results come back
 * either through Me's pick and record helpers or by feeding a result intent back with
 * receiveResult. The replay tests collect each ShadowMediaPlayer created and count sensor
 * listeners to show that a second play lets go of what the first held.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honey.online.R;
import com.norviza.clubprogram.view.club.activity.BeautyCameraActivity;
import com.norviza.clubprogram.view.club.dialog.SkillVoiceDialogFragment;
import com.norviza.clubprogram.view.community.activity.SkillApplyActivity;
import com.norviza.clubprogram.view.my.activity.ApplySingerRecordActivity;
import com.norviza.clubprogram.view.my.activity.ApplyVideoGirlActivity;
import com.norviza.clubprogram.view.my.activity.ContactSearchActivity;
import com.norviza.clubprogram.view.my.activity.SingerStatusActivity;
import com.norviza.clubprogram.view.my.activity.SingerWorkbenchActivity;
import com.norviza.clubprogram.view.my.activity.UploadVideoAvatarActivity;
import com.norviza.clubprogram.view.my.activity.UploadVideoAvatarStatusActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.activity.VideoGirlStatusActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendState;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** Applying as video host, video avatar, singer and skill host; the singer workbench; contact search. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationsTest {

    /**
     * Image names come from Me.photo; any other name gets a cache-dir file holding eight fixed
     * bytes, rewritten from the start if it already exists, with the stream closed by
     * try-with-resources.
     */
    private static File file(String name, boolean image) throws IOException {
        if (image) {
            return Me.photo(name);
        }
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return file;
    }

    /**
     * Grants the camera, microphone and media-read permissions used by the recording and picking
     * flows.
     */
    private static void grantMedia() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /**
     * Returns the account's "ext" object, or null if the account has none; Gson throws if "ext" is
     * present but is not an object.
     */
    private static JsonObject ext(BackendState backend, String userId) {
        return backend.accountById(userId).getAsJsonObject("ext");
    }

    /** The skill voice dialog, shown over the skill screen that takes its result. */
    private static View skillVoice(SkillApplyActivity apply) {
        // Shown under the same tag that Me.fragment then looks it up by, so the lookup finds this
        // instance.
        new SkillVoiceDialogFragment().show(apply.getSupportFragmentManager(), "SkillVoiceDialogFragment");
        SkillVoiceDialogFragment voice = Me.fragment(apply, "SkillVoiceDialogFragment");
        return voice.getView();
    }

    @Test
    public void aRecordedVideoHostApplicationGoesUnderReview() {
        BackendState backend = Me.signedIn(App.FEMALE);
        grantMedia();
        ApplyVideoGirlActivity apply = App.start(ApplyVideoGirlActivity.class);
        // Confirm before any recording stores no videoCheckStatus.
        Views.click(Me.screen(apply), R.id.tv_confirm);
        assertFalse(ext(backend, Me.FEMALE_ID).has("videoCheckStatus"));

        Views.click(Me.screen(apply), R.id.layout_go_record);
        // The intent captured from the start-for-result call is passed back to receiveResult, so
        // the result reaches the matching request.
        ShadowActivity.IntentForResult camera = Me.startedForResult(apply, BeautyCameraActivity.class);
        shadowOf(apply).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_path", "http://media.example/videogirl/video/a.mp4?duration=0"));
        // After the result the screen shows 已录制, and confirm then opens the status screen with
        // videoCheckStatus 1 stored.
        assertTrue(Views.texts(apply).contains("已录制"));
        Views.click(Me.screen(apply), R.id.tv_confirm);

        App.next(VideoGirlStatusActivity.class);
        assertEquals(1, ext(backend, Me.FEMALE_ID).get("videoCheckStatus").getAsInt());
    }

    @Test
    public void anApprovedHostUploadsAVideoAvatar() throws IOException {
        BackendState backend = Me.signedIn(App.FEMALE);
        // add() replaces any "ext" she had, so it holds only videoCheckStatus 2 for this flow.
        backend.accountById(Me.FEMALE_ID).add("ext", JsonParser.parseString("{\"videoCheckStatus\":2}"));
        grantMedia();
        UploadVideoAvatarActivity upload = App.start(UploadVideoAvatarActivity.class);
        // Main-looper work and the gallery settle before the add button opens the picker.
        Idle.main();
        Me.galleryIdle();
        Views.click(Me.screen(upload), R.id.layout_add_video);
        Me.pick(file("avatar.mp4", false), "video/mp4");
        // The delete button showing marks the upload as done.
        Idle.until("the uploaded video", () -> upload.findViewById(R.id.delete_video).isShown());

        Views.click(Me.screen(upload), R.id.tv_confirm);
        App.next(UploadVideoAvatarStatusActivity.class);
        assertEquals(1, ext(backend, Me.FEMALE_ID).get("videoAvatarStatus").getAsInt());
        // The stored avatar keeps a duration query, checked only up to its equals sign.
        String avatar = backend.accountById(Me.FEMALE_ID).getAsJsonObject("videoCheck").get("videoAvatar").getAsString();
        assertTrue(avatar, avatar.contains(".mp4?duration="));
    }

    @Test
    public void aSingerApplicationNeedsASongARecordingAndASongList() throws IOException {
        BackendState backend = Me.signedIn(App.FEMALE);
        grantMedia();
        ApplySingerRecordActivity apply = App.start(ApplySingerRecordActivity.class);
        ((EditText) apply.findViewById(R.id.et_content)).setText("晴天");
        Views.click(Me.screen(apply), R.id.tv_confirm);
        // A song name alone is refused with a toast asking for the recording.
        assertEquals("请提交录制歌曲", ShadowToast.getTextOfLatestToast());

        Views.click(Me.screen(apply), R.id.view_start_record);
        // A 31 s take is recorded and sent, then the cover image is picked, giving the two uploads
        // the wait below names.
        Me.recordAndSend(apply, 31);
        Me.galleryIdle();
        Views.click(Me.screen(apply), R.id.img_cover);
        Me.pick(file("songs.jpg", true), "image/jpeg");

        // Confirm is tapped on each check until her ext gains singerStatus, so taps made while the
        // uploads are pending only make the wait go round again.
        Idle.until("both uploads", () -> {
            Views.click(Me.screen(apply), R.id.tv_confirm);
            return ext(backend, Me.FEMALE_ID).has("singerStatus");
        });
        App.next(SingerStatusActivity.class);
        assertEquals(1, ext(backend, Me.FEMALE_ID).get("singerStatus").getAsInt());
        JsonObject singer = backend.accountById(Me.FEMALE_ID).getAsJsonObject("singer");
        assertEquals("晴天", singer.get("songName").getAsString());
        // The containment check is loose: a 31 s take stores "?duration=31", which contains
        // "?duration=3".
        assertTrue(singer.get("songRecording").getAsString().contains("?duration=3"));
    }

    /** Leaving the app while a take uploads keeps its length: a 31 s take shows 31''. */
    @Test
    public void aSingerTakeKeepsItsLengthWhenTheAppIsLeftDuringItsUpload() throws IOException {
        Me.signedIn(App.FEMALE);
        grantMedia();
        ApplySingerRecordActivity apply = App.start(ApplySingerRecordActivity.class);
        Views.click(Me.screen(apply), R.id.view_start_record);
        Me.recordAndSend(apply, 31);
        // Pause and resume run right after the take is sent; the take's layout must then show and
        // its length must still read 31''.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(apply);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(apply);
        Idle.until("the uploaded take", () -> apply.findViewById(R.id.layout_voice).isShown());
        assertEquals("31''", ((TextView) apply.findViewById(R.id.tv_duration)).getText().toString());
    }

    /** A take is ended when she leaves the app; back on the screen, a tap records a new one. */
    @Test
    public void aSingerTakeEndsWhenTheAppIsLeftAndATapStartsANewOne() {
        Me.signedIn(App.FEMALE);
        grantMedia();
        ApplySingerRecordActivity apply = App.start(ApplySingerRecordActivity.class);
        Views.click(Me.screen(apply), R.id.view_start_record);
        Views.click(Me.screen(apply), R.id.iv_center_icon);
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(apply);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(apply);
        Views.click(Me.screen(apply), R.id.iv_center_icon);
        assertEquals("00s", ((TextView) apply.findViewById(R.id.tv_voice_duration)).getText().toString());
    }

    /** Playing a finished take a second time lets go of the player of the first. */
    @Test
    public void aSingerTakePlayedTwiceReleasesItsFirstPlayer() {
        Me.signedIn(App.FEMALE);
        grantMedia();
        // Each player reports 31000 ms, matching the 31 s take.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(31000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The create listener adds each new player's shadow in creation order, so index 0 is the
        // first play's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ApplySingerRecordActivity apply = App.start(ApplySingerRecordActivity.class);
        Views.click(Me.screen(apply), R.id.view_start_record);
        Me.record(apply, 31);
        // play, stop, play again
        Views.click(Me.screen(apply), R.id.iv_center_icon);
        Views.click(Me.screen(apply), R.id.iv_center_icon);
        Views.click(Me.screen(apply), R.id.iv_center_icon);
        // Two plays make two players, and the first must be in END, the state after release().
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    @Test
    public void aSubmittedSkillApplicationShowsInReviewAtOnce() throws IOException {
        Me.signedIn(App.FEMALE);
        grantMedia();
        SkillApplyActivity apply = App.start(SkillApplyActivity.class);
        RecyclerView skills = apply.findViewById(R.id.recycleView);
        // A non-null adapter shows her application status has loaded before the apply button is
        // used.
        Idle.until("her application status", () -> skills.getAdapter() != null);
        Views.click(Me.screen(apply), R.id.btn_skill_apply);
        VoiceRecordActivity record = App.next(VoiceRecordActivity.class);
        // A 6 s take is recorded and sent; the record screen finishing marks the application as
        // sent.
        Me.recordAndSend(record, 6);
        Idle.until("the application sent", record::isFinishing);
        // The record screen's result code and intent are fed back to the skill screen by hand,
        // matched through an intent for VoiceRecordActivity.
        shadowOf(apply).receiveResult(new Intent(apply, VoiceRecordActivity.class), shadowOf(record).getResultCode(),
                shadowOf(record).getResultIntent());
        // Main-looper work runs so the result reaches the button before its background is checked.
        Idle.main();

        // the button shows 审核中 and offers no second application
        assertEquals(R.mipmap.club_btn_my_banner_skill_button_examine,
                shadowOf(apply.findViewById(R.id.btn_skill_apply).getBackground()).getCreatedFromResId());
        // A second tap starts no activity, which getNextStartedActivity reports as null.
        Views.click(Me.screen(apply), R.id.btn_skill_apply);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** A take stopped at once holds no sound: it cannot be played back, and cancelled the skill voice dialog waits for a new one. */
    @Test
    public void aSkillVoiceTakeThatCannotBePlayedBackIsCancelledToIdle() {
        Me.signedIn(App.FEMALE);
        grantMedia();
        View voice = skillVoice(App.start(SkillApplyActivity.class));
        // Taps are start, stop, then a playback attempt on the empty take, before cancel.
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_cancel_record);
        // Three seconds of looper time pass before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("点击录音", ((TextView) voice.findViewById(R.id.tv_voice_duration)).getText().toString());
    }

    /** Playing a finished skill voice take a second time lets go of the player and proximity listener of the first. */
    @Test
    public void aSkillVoiceTakePlayedTwiceReleasesItsFirstPlayer() {
        Me.signedIn(App.FEMALE);
        grantMedia();
        // Each player reports 12000 ms, the same span the looper is advanced during recording
        // below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(12000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        SkillApplyActivity apply = App.start(SkillApplyActivity.class);
        ShadowSensorManager sensors = shadowOf((SensorManager) apply.getSystemService(Context.SENSOR_SERVICE));
        // The proximity sensor is added before the dialog shows, so its listener count can be
        // checked at the end.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        View voice = skillVoice(apply);
        Views.click(voice, R.id.iv_center_icon);
        // Twelve seconds pass between the taps that start and stop the take.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Views.click(voice, R.id.iv_center_icon);
        // play, stop, play again
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        // Two players with the first in END show the replay released the first, and one remaining
        // sensor listener shows the first play's listener is gone.
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(1, sensors.getListeners().size());
    }

    @Test
    public void theSingerWorkbenchSetsThePriceAndTheOrderSwitch() {
        BackendState backend = Me.signedIn(App.FEMALE);
        // Her ext holds singerStatus 2 and isSongOrder 1, and the singer object sets the price
        // "30" that the card shows as 30钻石/首.
        backend.accountById(Me.FEMALE_ID).add("ext", JsonParser.parseString("{\"singerStatus\":2,\"isSongOrder\":1}"));
        backend.accountById(Me.FEMALE_ID).add("singer", JsonParser.parseString("{\"singerLevel\":5000,\"songOrderPrice\":\"30\","
                + "\"songName\":\"晴天\",\"songRecording\":\"http://media.example/s.mp3?duration=30\",\"songList\":\"\"}"));
        SingerWorkbenchActivity workbench = App.start(SingerWorkbenchActivity.class);
        Idle.until("the singer card", () -> Views.texts(workbench).contains("30钻石/首"));
        assertTrue(Views.texts(workbench).contains("点唱已开启"));

        // the price list comes in its own request: the row opens the picker once it has come
        Idle.until("the price picker", () -> {
            Views.click(Me.screen(workbench), R.id.layout_singer_price);
            return workbench.getSupportFragmentManager().findFragmentByTag("点唱价格") != null;
        });
        SelectListDialogFragment prices = Me.fragment(workbench, "点唱价格");
        // Confirming without a choice takes the picker's preselected price, which the test expects
        // to be 20 both on screen and in the stored "songOrderPrice".
        Views.click(prices.getView(), R.id.tv_confirm);
        Idle.until("the new price", () -> Views.texts(workbench).contains("20钻石/首"));
        assertEquals("20", backend.accountById(Me.FEMALE_ID).getAsJsonObject("singer").get("songOrderPrice").getAsString());

        // The switch row flips isSongOrder from 1 to 0 and the card text to 点唱已关闭.
        Views.click(Me.screen(workbench), R.id.layout_singer_switch);
        Idle.until("orders off", () -> Views.texts(workbench).contains("点唱已关闭"));
        assertEquals(0, ext(backend, Me.FEMALE_ID).get("isSongOrder").getAsInt());
    }

    @Test
    public void contactSearchFindsAFriendAndOpensTheirHomepage() {
        BackendState backend = Me.signedIn(App.MALE);
        // An intimacy row with relation 1 links the ids 100001 and 100002, giving the search a
        // contact to find.
        backend.table("intimacy").add(JsonParser.parseString(
                "{\"a\":\"100001\",\"b\":\"100002\",\"intimacy\":50.0,\"relation\":1,\"deleteBlock\":0}"));
        ContactSearchActivity search = App.start(ContactSearchActivity.class);
        // The main looper is drained before typing.
        Idle.main();
        ((EditText) search.findViewById(R.id.et_keyword)).setText("小雨");
        Views.click(Me.screen(search), R.id.tv_confirm);
        RecyclerView list = search.findViewById(R.id.rv_invite_record_list);
        Idle.until("the match", () -> Views.texts(search).contains("小雨"));
        // Tapping the first match starts her homepage with her id as "targetId".
        Views.tap(list.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(Me.FEMALE_ID, App.started(UserHomepageActivity.class).getStringExtra("targetId"));
    }
}
