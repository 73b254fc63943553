/*
 * Robolectric tests of calls that reach the female seed user. Two tests send the app's
 * INCOMING_CALL broadcast. When she is signed in, it starts CallUpService and CallActivity, and
 * the test runs that service by hand to check its notification and wake lock from start to
 * destroy; when she is signed out, nothing starts. The third test plays the male device with
 * direct HTTP requests to the test backend and a C2C message through IMServer: a token request
 * carrying the invite, a confirmCallee signal after she answers, then payment of the first minute,
 * in that order because each step needs the one before. It ends on the end screen showing her
 * income.
 */
package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.google.gson.JsonParser;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.service.CallUpService;
import com.norviza.clubprogram.view.club.activity.CallActivity;
import com.norviza.clubprogram.view.club.activity.CallEndActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.tencent.imsdk.v2.IMServer;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowPowerManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import backend.BackendServer;
import backend.BackendState;
import im.ImInitializer;
import io.agora.rtc2.RemotePeers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** Incoming calls: the call broadcast and its service, and an invitation over chat that is answered. */
@RunWith(RobolectricTestRunner.class)
public class IncomingCallTest {
    /**
     * The action the app's receiver listens for; setPackage limits the broadcast to this app, so
     * only its own receivers get it.
     */
    private static final String INCOMING_CALL = "com.honey.online.action.INCOMING_CALL";

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Sends a voice call whose "from" is the male seed user's chat id, then runs the main looper
     * so the receiver acts before the test looks.
     */
    private static void incomingCallBroadcast() {
        app().sendBroadcast(new Intent(INCOMING_CALL).setPackage(app().getPackageName())
                .putExtra("from", "co.user." + Calls.MALE_ID).putExtra("type", "voice"));
        Idle.main();
    }

    @Test
    public void callBroadcastOpensTheCallScreenAndTheServiceKeepsItGoing() {
        Calls.signedIn(App.FEMALE);
        incomingCallBroadcast();

        // Robolectric records a started service instead of running it, so the intent is taken here
        // and used below to build the service.
        Intent service = shadowOf(app()).getNextStartedService();
        assertEquals(CallUpService.class.getName(), service.getComponent().getClassName());
        CallActivity screen = App.next(CallActivity.class);
        assertEquals("co.user." + Calls.MALE_ID, screen.getIntent().getStringExtra("username"));
        // isComingCall marks the screen as the callee's side of the call.
        assertTrue(screen.getIntent().getBooleanExtra("isComingCall", false));

        // create followed by startCommand runs the service as the system would for this start
        // intent.
        ServiceController<CallUpService> controller = Robolectric.buildService(CallUpService.class, service).create().startCommand(0, 1);
        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // The service posts its notification under id 342; its full-screen intent must reopen
        // CallActivity.
        Notification shown = shadowOf(notifications).getNotification(342);
        assertEquals("语音连麦", shadowOf(shown).getContentTitle().toString());
        assertEquals(CallActivity.class.getName(),
                shadowOf(shown.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        // A wake lock is held while the service runs.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());

        // Destroying the service must release the wake lock and cancel notification 342.
        controller.destroy();
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        assertNull(shadowOf(notifications).getNotification(342));
    }

    @Test
    public void callBroadcastIsIgnoredWhenSignedOut() {
        Calls.signedIn(App.FEMALE);
        // She signs in first so the account exists, then signs out; the receiver must then start
        // neither the activity nor the service.
        MyApplication.getInstance().setLogin(false);
        incomingCallBroadcast();

        assertNull(shadowOf(app()).getNextStartedActivity());
        assertNull(shadowOf(app()).getNextStartedService());
    }

    /** The male seed user's device: a call signal it sends over chat. */
    private static void fromCaller(JSONObject signal) {
        // Delivers the signal bytes as a C2C message from the male chat id to the female one, then
        // runs the looper so her client handles it.
        IMServer.sendC2C("co.user." + Calls.MALE_ID, "co.user." + Calls.FEMALE_ID, signal.toString().getBytes(StandardCharsets.UTF_8));
        Idle.main();
    }

    /** The male seed user's device placing the call: its token request carries the invite. Answers the channel. */
    private static String callerAsksForAToken(JSONObject invite) throws IOException {
        // The invite travels as easemobContent on the caller's token request; the server assigns
        // the channel and returns it under data.channelName, which is the channel she must later
        // join.
        HttpUrl url = HttpUrl.get(BackendServer.apiBase() + "voices/buildTokenWithUserAccount").newBuilder()
                .addQueryParameter("userId", Calls.MALE_ID).addQueryParameter("token", "seed-token-" + Calls.MALE_ID)
                .addQueryParameter("targetUserId", Calls.FEMALE_ID).addQueryParameter("easemobContent", invite.toString())
                .addQueryParameter("type", "1").addQueryParameter("gameId", "0").build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject().getAsJsonObject("data").get("channelName").getAsString();
        }
    }

    /** The male seed user's device paying the first minute, as its call screen does on connecting. */
    private static void callerPaysAMinute(String channel) throws IOException {
        // An empty-body PUT to voices pays a minute on this channel; code 1 in the reply means it
        // was taken, and her check 6 s after connecting relies on that order.
        String url = BackendServer.apiBase() + "voices?token=seed-token-" + Calls.MALE_ID + "&targetUserId=" + Calls.FEMALE_ID
                + "&type=1&channelName=" + channel + "&sourceType=0&chatOrderId=0&gameId=0&chatSkillId=0";
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url)
                .put(RequestBody.create(null, new byte[0])).build()).execute()) {
            assertTrue(response.body().string().contains("\"code\":1"));
        }
    }

    @Test
    public void invitationOverChatRingsAndAnsweringConnectsTheCall() throws JSONException, IOException {
        BackendState backend = Calls.signedIn(App.FEMALE);
        // Logging out first means the isConnected wait below can only be met by the sign-in this
        // init makes.
        AdapterClient.getInstance().logout(null);
        ImInitializer.getInstance().init(app());
        Idle.until("signing in to chat", () -> AdapterClient.getInstance().isConnected());

        // the invite as the caller's call screen builds it: the channel is the one the server assigns
        JSONObject invite = new JSONObject().put("action", "invite").put("type", 0)
                .put("callerDevId", "dev-caller").put("forward_version", 1).put("callId", "call000001")
                .put("msgType", "rtcCallWithAgora").put("ts", System.currentTimeMillis());
        // The invite is nested as message_content in a text message; once the server has it, her
        // client opens VoiceCallActivity without any tap from her.
        String channel = callerAsksForAToken(new JSONObject().put("message_type", "text").put("message_content", invite));
        VoiceCallActivity call = App.next(VoiceCallActivity.class);
        // The callee is offered 6 diamonds a minute before answering.
        Idle.until("the income offer", () -> Views.texts(call).contains("接通语音可获得收益6钻石/分钟"));

        Calls.pass(Duration.ofSeconds(1));
        Views.click(call.getWindow().getDecorView(), R.id.btn_answer_call);
        // The answerCall signal reaching the server is the point at which the caller may confirm.
        Idle.until("the answer", () -> Calls.signalled(backend, "answerCall"));

        // confirmCallee names her device through EaseCallKit.deviceId and repeats callId; she
        // joins only after this.
        fromCaller(new JSONObject().put("action", "confirmCallee").put("callId", "call000001")
                .put("calleeDevId", EaseCallKit.deviceId).put("callerDevId", "dev-caller").put("result", "accept")
                .put("msgType", "rtcCallWithAgora").put("ts", System.currentTimeMillis()));
        // She must join exactly the channel the server assigned in the token reply.
        Idle.until("joining the caller's channel", () -> channel.equals(RemotePeers.localChannel()));
        callerPaysAMinute(channel);

        // the earning side checks the caller's order 6 s after connecting
        Calls.pass(Duration.ofSeconds(7));
        // backend.current turns to her account when her client makes its request, which marks that
        // the 6-second check has run.
        Idle.until("the check", () -> backend.current == backend.accountById(Calls.FEMALE_ID));
        // If the call is still open after settling, the check found the paid order and kept the
        // call going.
        Calls.settle(500);
        assertFalse(call.isFinishing());
        String talked = ((TextView) call.findViewById(R.id.chronometer)).getText().toString();
        // A reading of "00:0x" other than "00:00" means the timer has run for some seconds, but
        // fewer than ten.
        assertTrue(talked, talked.startsWith("00:0") && !talked.equals("00:00"));

        Views.click(call.getWindow().getDecorView(), R.id.btn_hangup_call);
        CallEndActivity end = App.next(CallEndActivity.class);
        // Hanging up closes the order on the server.
        assertEquals("over", BackendState.text(Calls.order(backend), "status"));
        // One paid minute at 6 diamonds gives an income of 6.
        Idle.until("the income", () -> Views.texts(end).contains("本次收益 6 钻石"));
    }
}
