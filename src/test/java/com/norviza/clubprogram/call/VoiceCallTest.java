/*
 * Robolectric tests of a voice call from the male seed user to the female one, each started
 * through EaseCallKit's startSingleCall as the homepage and chat do after the user confirms. The
 * call helper waits for the channel join, and answeredCall adds the answer and the first billed
 * minute, so later tests start from a call in progress. The tests advance the clock to check
 * per-minute billing against the balance and a hang-up when the balance runs out. They also check
 * a refusal when the balance is below one minute's price, and the 30-second cancel of an
 * unanswered call with its missed-call record. The rest cover the other side hanging up, and the
 * speaker, microphone and headset switches.
 */
package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.TextView;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.honey.online.R;
import com.norviza.clubprogram.view.club.activity.CallEndActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendState;
import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** A voice call as the paying user (the male seed user) makes it to the female seed user. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCallTest {
    private BackendState backend;

    @Before
    public void setUp() {
        backend = Calls.signedIn(App.MALE);
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    /** What the homepage and the chat do once the user confirms the call. */
    private VoiceCallActivity call() {
        // The target is the woman's chat id; the helper returns only after a local channel exists,
        // so every caller starts after the join.
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "co.user." + Calls.FEMALE_ID,
                null, VoiceCallActivity.class, 1, 0);
        VoiceCallActivity call = App.next(VoiceCallActivity.class);
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
        return call;
    }

    private VoiceCallActivity answeredCall() {
        VoiceCallActivity call = call();
        // Advancing by answerDelayMs and waiting for one billed minute means the returned call has
        // been answered and paid once.
        Calls.pass(Duration.ofMillis(RemotePeers.answerDelayMs));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        return call;
    }

    @Test
    public void callRingsIsAnsweredBillsEveryMinuteAndEndsOnTheEndScreen() {
        VoiceCallActivity call = call();
        Idle.until("the callee's price", () -> Views.texts(call).contains("接通语音将支出10钻石/分钟"));
        assertTrue(Views.texts(call).contains("小雨"));

        // Three seconds cover the answer; once the call connects, the price line is gone.
        Calls.pass(Duration.ofSeconds(3));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        assertFalse(Views.texts(call).contains("接通语音将支出10钻石/分钟"));
        // The balance falls by 10 for each billed minute, the price shown before the answer: 990
        // after the first minute, 980 after the second.
        assertEquals("990", Calls.balance(Calls.MALE_ID));

        // Sixty-two more seconds cross the next minute boundary, so the second minute is billed
        // and the timer reads "01:0x".
        Calls.pass(Duration.ofSeconds(62));
        Idle.until("the second minute billed", () -> Calls.minutesBilled(backend) == 2);
        assertEquals("980", Calls.balance(Calls.MALE_ID));
        String talked = ((TextView) call.findViewById(R.id.chronometer)).getText().toString();
        assertTrue(talked, talked.startsWith("01:0"));

        Views.click(call.getWindow().getDecorView(), R.id.btn_hangup_call);
        CallEndActivity end = App.next(CallEndActivity.class);
        assertTrue(call.isFinishing());
        assertEquals("over", BackendState.text(Calls.order(backend), "status"));
        // Two billed minutes at 10 diamonds give a cost of 20.
        Idle.until("the cost", () -> Views.texts(end).contains("本次消费 20 钻石"));
        assertTrue(Views.texts(end).contains("语音通话时长 " + talked));
        assertTrue(Views.texts(end).contains("你已挂断"));
    }

    @Test
    public void runningOutOfDiamondsHangsUpWithANotice() {
        synchronized (backend) {
            // With 15 diamonds, the first minute leaves 5, which is less than the 10 needed for
            // the next, so the second bill fails and the call hangs up with the notice.
            Backend.user(Calls.MALE_ID).addProperty("assetDiamond", 15);
        }
        VoiceCallActivity call = answeredCall();
        assertEquals("5", Calls.balance(Calls.MALE_ID));

        Calls.pass(Duration.ofSeconds(61));
        Idle.until("the notice", () -> Views.texts(call).contains("余额不足，语音已挂断"));
        assertEquals("over", BackendState.text(Calls.order(backend), "status"));
        // Only the first minute was billed, and the order is closed.
        assertEquals(1, Calls.minutesBilled(backend));

        // Each poll advances 100 ms so the screen can close some time after the notice.
        Idle.until("hanging up", () -> {
            Calls.pass(Duration.ofMillis(100));
            return call.isFinishing();
        });
    }

    @Test
    public void callerWithoutAMinutesDiamondsCannotCall() {
        synchronized (backend) {
            // A balance of 5 is below one minute's 10, so the call is refused before joining any
            // channel, and no order is made.
            Backend.user(Calls.MALE_ID).addProperty("assetDiamond", 5);
        }
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "co.user." + Calls.FEMALE_ID,
                null, VoiceCallActivity.class, 1, 0);
        VoiceCallActivity call = App.next(VoiceCallActivity.class);
        Idle.until("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        Idle.until("the screen closing", call::isFinishing);
        assertNull(RemotePeers.localChannel());
        assertNull(Calls.order(backend));
    }

    @Test
    public void unansweredCallIsCancelledAfterThirtySecondsAndReportedAsMissed() {
        // With answerDelayMs at -1 the callee does not answer in this test, so the 30-second
        // timeout is what ends the call.
        RemotePeers.answerDelayMs = -1;
        VoiceCallActivity call = call();

        Calls.pass(Duration.ofSeconds(30));
        Idle.until("the cancel signal", () -> Calls.signalled(backend, "cancelCall"));
        Idle.until("the missed call", () -> backend.table("missedCalls").size() == 1);
        assertEquals(Calls.FEMALE_ID, BackendState.text(backend.table("missedCalls").get(0).getAsJsonObject(), "targetUserId"));
        assertTrue(call.isFinishing());
        // Drains every activity start recorded so far; none may be CallEndActivity, since a missed
        // call ends without the end screen.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertFalse(next.getComponent() != null && CallEndActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void otherSideHangingUpEndsTheCallForBoth() {
        VoiceCallActivity call = answeredCall();
        Calls.pass(Duration.ofSeconds(5));

        // A hang-up from the remote side of the local channel must close this screen and open the
        // end screen saying the other side hung up.
        RemotePeers.hangup(RemotePeers.localChannel());
        CallEndActivity end = App.next(CallEndActivity.class);
        assertTrue(call.isFinishing());
        assertTrue(Views.texts(end).contains("对方已挂断"));
    }

    @Test
    public void speakerMicrophoneAndHeadsetSwitchTheAudio() {
        VoiceCallActivity call = answeredCall();
        View screen = call.getWindow().getDecorView();
        // The speaker is off when the call has just been answered.
        assertTrue(Views.texts(call).contains("扬声器已关"));

        Views.click(screen, R.id.iv_handsfree);
        assertTrue(Views.texts(call).contains("扬声器已开"));
        Views.click(screen, R.id.iv_mute);
        assertTrue(Views.texts(call).contains("麦克风已关"));
        // The mute reaches the RTC layer, not only the label.
        assertTrue(RemotePeers.localAudioMuted());

        // Both the AudioManager flag and the plug broadcast report a headset, and the route then
        // moves off the speaker, so the label reads "扬声器已关" again.
        RuntimeEnvironment.getApplication().getSystemService(AudioManager.class).setWiredHeadsetOn(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()));
        Idle.until("the headset route", () -> Views.texts(call).contains("扬声器已关"));
    }
}
