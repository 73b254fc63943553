/*
 * A single Robolectric test of the push that offers the male seed user a voice call with the
 * female seed user. It opens her homepage directly, then posts a NewcomerData event on the default
 * EventBus as the chat's message handler would. It checks that the push dialog shows her name and
 * price, then taps join and expects a voice call that joins a channel and shows its free minutes.
 */
package com.norviza.clubprogram.call;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.DialogFragment;

import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.NewcomerData;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** The push that offers a male user a voice call with a woman, and the call it starts. */
@RunWith(RobolectricTestRunner.class)
public class PushCallDialogTest {

    @Before
    public void setUp() {
        // The male seed user is signed in, because the offer goes to the paying side.
        Calls.signedIn(App.MALE);
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    @Test
    public void voicePushOffersAFreeExclusiveCallThatJoiningStarts() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class)
                .putExtra("targetId", Calls.FEMALE_ID);
        // setup() takes the activity through create, start and resume, so it is in the foreground
        // when the event is posted.
        UserHomepageActivity home = Robolectric.buildActivity(UserHomepageActivity.class, intent).setup().get();
        Idle.main();

        // what the chat's message handler posts for a "dialog_push" message of type 1
        NewcomerData push = new NewcomerData();
        // Dialog type 1 is the voice call offer; the price string "10" must appear as "10钻石/分钟".
        push.setDialogType(1);
        push.setUserId(Long.parseLong(Calls.FEMALE_ID));
        push.setName("小雨");
        push.setPrice("10");
        push.setVoiceIntroduce("https://example.invalid/voice.mp3?duration=8");
        // Running the looper after the post lets the dialog be shown before it is looked up by its
        // tag.
        EventBus.getDefault().post(push);
        Idle.main();
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager()
                .findFragmentByTag("DialogPushVoiceCallFemaleDialogFragment");
        assertTrue(Views.texts(home).contains("小雨"));
        assertTrue(Views.texts(home).contains("10钻石/分钟"));

        // Tapping join opens the voice call screen, which then joins a channel and shows that the
        // first two minutes are free.
        Views.click(dialog.getDialog().getWindow().getDecorView(), R.id.fl_newcomer_btn_join);
        VoiceCallActivity call = App.next(VoiceCallActivity.class);
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
        Idle.until("the free minutes", () -> Views.texts(call).contains("接通连麦前2分钟免费"));
    }
}
