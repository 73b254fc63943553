/*
 * Walks the profile editors as a signed-in user: the nickname through its text dialog, the avatar
 * through the gallery picker, tags and city from the edit screen, and the voice introduction
 * recorder. Each test starts or reaches a screen through the App helpers and acts through Views
 * clicks. It then waits with Idle.until on screen text, on finishing, or on the user record that
 * Backend.user returns before asserting. The voice tests set ShadowMediaPlayer listeners before
 * opening the screen, because a create listener only sees players created after it is set.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.EditAvatarActivity;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.activity.LabelActivity;
import com.norviza.clubprogram.view.my.activity.VoiceRecordActivity;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Editing the profile: nickname, avatar, tags and city; the me tab shows the change. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @Test
    public void aNewNicknameIsSavedAndShowsOnTheMeTab() {
        Me.signedIn(App.MALE);
        // The test goes through the me tab so that, once editing ends, this same main activity can
        // be checked for the new name.
        MainActivity main = Me.meTab();
        Views.click(Me.screen(main), R.id.tv_edit_data);
        EditPersonalInfoActivity edit = App.next(EditPersonalInfoActivity.class);
        // The free-change line only shows once the profile has loaded, so the nickname row is
        // tapped on a filled screen.
        Idle.until("the free changes", () -> Views.texts(edit).contains("昵称（本周免费修改3次）"));

        Views.click(Me.screen(edit), R.id.ll_nick_name);
        EditTextInfoDialogFragment dialog = Me.fragment(edit, "EditTextInfoDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.et_text)).setText("阿杰二号");
        Views.click(dialog.getView(), R.id.tv_submit);
        // Waits first for the backend record, then for the edit screen to show the name.
        Idle.until("the saved nickname", () -> "阿杰二号".equals(Backend.user(Me.MALE_ID).get("nickname").getAsString()));
        Idle.until("the edit screen", () -> Views.texts(edit).contains("阿杰二号"));

        // Closing the edit screen and draining the main looper lets the me tab show the change
        // before its text is read.
        edit.finish();
        Idle.main();
        assertTrue(Views.texts(main).contains("阿杰二号"));
        // The app singleton's user info must carry the new nickname as well.
        assertEquals("阿杰二号", MyApplication.getInstance().getUserInfo().getNickname());
    }

    @Test
    public void aFullLengthNicknameTypedOverTheOldOneIsKeptWhole() {
        Me.signedIn(App.MALE);
        EditPersonalInfoActivity edit = App.start(EditPersonalInfoActivity.class);
        Idle.until("the nickname", () -> Views.texts(edit).contains("阿杰"));
        Views.click(Me.screen(edit), R.id.ll_nick_name);
        EditTextInfoDialogFragment dialog = Me.fragment(edit, "EditTextInfoDialogFragment");
        EditText name = dialog.getView().findViewById(R.id.et_text);
        // The dialog opens prefilled with the current nickname.
        assertEquals("阿杰", name.getText().toString());

        // the old nickname selected and eight characters, the limit, typed over it
        name.getText().replace(0, name.length(), "八个字的新的昵称");
        // The whole string must survive, with nothing cut off.
        assertEquals("八个字的新的昵称", name.getText().toString());
    }

    @Test
    public void theNicknameEditorStaysOpenWhenTheScreenIsRecreated() {
        Me.signedIn(App.MALE);
        EditPersonalInfoActivity edit = App.start(EditPersonalInfoActivity.class);
        Idle.until("the nickname", () -> Views.texts(edit).contains("阿杰"));
        Views.click(Me.screen(edit), R.id.ll_nick_name);
        Me.fragment(edit, "EditTextInfoDialogFragment");

        // a configuration change (the system's dark mode, say) recreates the screen and its dialog
        edit.recreate();
        Idle.main();
        // The newest dialog must be showing again after recreation and carry the nickname editor's
        // title.
        assertTrue(Views.dialog().isShowing());
        assertTrue(Views.hasText(Views.dialog().getWindow().getDecorView(), "修改昵称"));
    }

    @Test
    public void aPickedAvatarIsUploadedAndSaved() throws IOException {
        Me.signedIn(App.FEMALE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        EditAvatarActivity avatar = App.start(EditAvatarActivity.class);
        Me.galleryIdle();
        Views.click(Me.screen(avatar), R.id.tv_change_avatar);

        // Hands the named photo, with its MIME type, to the screen as the picker's result.
        Me.pick(Me.photo("picked.jpg"), "image/jpeg");

        // Finishing is taken as the sign that the save is done, and the backend is read only after
        // it.
        Idle.until("the avatar saved", avatar::isFinishing);
        String url = Backend.user(Me.FEMALE_ID).get("avatar").getAsString();
        assertTrue(url, url.endsWith(".jpg"));
        assertEquals(Activity.RESULT_OK, shadowOf(avatar).getResultCode());
        // The result intent's avatar extra must equal the URL the backend stored.
        assertEquals(url, shadowOf(avatar).getResultIntent().getStringExtra("avatar"));
    }

    @Test
    public void chosenTagsAreSavedAndTheCityPickerOpens() {
        Me.signedIn(App.MALE);
        EditPersonalInfoActivity edit = App.start(EditPersonalInfoActivity.class);
        Views.click(Me.screen(edit), R.id.tv_user_location);
        // Only checks that the picker's title appears; no city is chosen.
        Idle.until("the city picker", () -> Views.texts(edit).contains("请选择城市"));

        Views.click(Me.screen(edit), R.id.ll_user_label);
        // App.started returns the intent the edit screen sent, and that intent is used here to
        // start the tag screen.
        LabelActivity labels = App.start(LabelActivity.class, App.started(LabelActivity.class));
        RecyclerView own = labels.findViewById(R.id.rv_own_label);
        // Waits for the adapter to exist and hold five tags.
        Idle.until("the tags", () -> own.getAdapter() != null && own.getAdapter().getItemCount() == 5);
        // Measuring and laying out the list at 1080 by 1000 makes it bind its rows. Without a
        // layout, findViewHolderForAdapterPosition returns null and the tap below would fail.
        own.measure(0, 0);
        own.layout(0, 0, 1080, 1000);
        // Taps the second tag, which the backend must then store as id 2, named 开朗.
        Views.tap(own.findViewHolderForAdapterPosition(1).itemView);
        Views.click(Me.screen(labels), R.id.tv_right);

        // the screen saves its own tags, then the interests, and closes on the second reply
        Idle.until("the tags saved and their screen closed", labels::isFinishing);
        assertEquals("2", Backend.user(Me.MALE_ID).get("selfTagIds").getAsString());
        assertEquals("开朗", Backend.user(Me.MALE_ID).getAsJsonArray("selfTagList")
                .get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void aRecordedVoiceIntroductionIsUploaded() throws IOException {
        Me.signedIn(App.FEMALE);
        VoiceRecordActivity record = openVoiceRecord();
        // Records a six-second take and sends it; the 6 must come back in the saved URL as
        // duration=6.
        Me.recordAndSend(record, 6);

        Idle.until("the introduction saved", record::isFinishing);
        String voice = Backend.user(Me.FEMALE_ID).get("voiceIntroduce").getAsString();
        assertTrue(voice, voice.endsWith(".mp3?duration=6"));
        // The app singleton must hold the same URL as the backend.
        assertEquals(voice, MyApplication.getInstance().getUserInfo().getVoiceIntroduce());
        assertEquals(Activity.RESULT_OK, shadowOf(record).getResultCode());
    }

    /** A voice introduction take is ended when she leaves the app; back on the screen, a tap records a new one. */
    @Test
    public void aVoiceIntroductionTakeEndsWhenTheAppIsLeftAndATapStartsANewOne() {
        Me.signedIn(App.FEMALE);
        VoiceRecordActivity record = openVoiceRecord();
        Views.click(Me.screen(record), R.id.iv_center_icon);
        // Pausing and then resuming through instrumentation is how the test leaves the app and
        // returns to it.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(record);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(record);
        Views.click(Me.screen(record), R.id.iv_center_icon);
        // The counter reads 00s, so the second tap began a fresh take rather than carrying on the
        // first.
        assertEquals("00s", ((TextView) record.findViewById(R.id.tv_voice_duration)).getText().toString());
    }

    /** A take the player cannot read can still be cancelled, instead of crashing the screen or counting on. */
    @Test
    public void aVoiceIntroductionTakeThatCannotBePlayedCanStillBeCancelled() {
        Me.signedIn(App.FEMALE);
        // a released player refuses every call, as a device's does
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE));
        VoiceRecordActivity record = openVoiceRecord();
        Me.record(record, 6);
        // the recorder wrote nothing the player can read
        Views.click(Me.screen(record), R.id.iv_center_icon);
        Views.click(Me.screen(record), R.id.iv_cancel_record);
        // and no tick is left to count on as if recording
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The label is back at its idle text, so the take was cancelled and nothing changed it
        // during the three seconds.
        assertEquals("点击录音", ((TextView) record.findViewById(R.id.tv_voice_duration)).getText().toString());
    }

    /** Playing a finished take a second time lets go of the player of the first. */
    @Test
    public void aVoiceIntroductionTakePlayedTwiceReleasesItsFirstPlayer() {
        Me.signedIn(App.FEMALE);
        // Gives every player a 6000 ms duration, whatever its source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(6000, 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects each player's shadow in creation order, so players.get(0) is the player from
        // the first play.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        VoiceRecordActivity record = openVoiceRecord();
        Me.record(record, 6);
        // play, stop, play again
        Views.click(Me.screen(record), R.id.iv_center_icon);
        Views.click(Me.screen(record), R.id.iv_center_icon);
        Views.click(Me.screen(record), R.id.iv_center_icon);
        // Two plays make two players. The first must be in END, the state a MediaPlayer reaches
        // after release().
        assertEquals(2, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
    }

    /** She opens the voice introduction screen, the microphone granted. */
    private static VoiceRecordActivity openVoiceRecord() {
        // Grants the microphone before starting, then opens the screen with type 0 in its intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        return App.start(VoiceRecordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VoiceRecordActivity.class).putExtra("type", 0));
    }
}
