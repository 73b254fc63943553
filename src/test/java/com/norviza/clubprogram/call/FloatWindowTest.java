/*
 * Tests three things about a connected voice call. Pressing back shows the float window while the
 * call stays in its channel and the screen stays open. Tapping the window starts the call screen
 * again and removes the window. Without overlay permission, back opens the overlay permission
 * settings instead. Each test signs in the male seed user and reaches a connected call through
 * connectedCall.
 */
package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.easecallkit.widget.MyChronometer;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import backend.BackendState;
import floatwindow.FloatWindowManager;
import io.agora.rtc2.RemotePeers;
import testsupport.Views;
import testsupport.App;
import testsupport.Idle;

/** Leaving a call screen keeps the call going in a float window, which leads back to it. */
@RunWith(RobolectricTestRunner.class)
public class FloatWindowTest {
    private BackendState backend;

    @Before
    public void setUp() {
        backend = Calls.signedIn(App.MALE);
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    /**
     * Starts a voice call to the female seed user and builds the call screen from the intent the
     * call kit started. It then waits for the local channel, lets the peer's answer delay pass,
     * waits until the backend has billed the first minute, and runs 5 more seconds.
     */
    private ActivityController<VoiceCallActivity> connectedCall() {
        EaseCallKit.getInstance().startSingleCall(EaseCallType.SINGLE_VOICE_CALL, "co.user." + Calls.FEMALE_ID,
                null, VoiceCallActivity.class, 1, 0);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<VoiceCallActivity> controller = Robolectric.buildActivity(VoiceCallActivity.class, intent).setup();
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
        Calls.pass(Duration.ofMillis(RemotePeers.answerDelayMs));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        Calls.pass(Duration.ofSeconds(5));
        return controller;
    }

    /** The call's float window among the views added to the window manager, or null. */
    private static View floatWindow() {
        WindowManager windows = RuntimeEnvironment.getApplication().getSystemService(WindowManager.class);
        // The float window is recognized by its shape: a ViewGroup with exactly two children, the
        // second of which is a MyChronometer.
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 2
                    && ((ViewGroup) view).getChildAt(1) instanceof MyChronometer) {
                return view;
            }
        }
        return null;
    }

    @Test
    public void backKeepsTheCallInAFloatWindowThatLeadsBack() {
        // Overlay permission is granted, so back can show the float window.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<VoiceCallActivity> controller = connectedCall();
        String channel = RemotePeers.localChannel();

        controller.get().onBackPressed();
        assertTrue(FloatWindowManager.getInstance().isShowing());
        // The window's chronometer shows the running call time, which here still starts with 00:0.
        assertTrue(((TextView) ((ViewGroup) floatWindow()).getChildAt(1)).getText().toString().startsWith("00:0"));
        // The channel is unchanged, so the call was not left, and the screen was not finished.
        assertEquals(channel, RemotePeers.localChannel());
        assertFalse(controller.get().isFinishing());

        Views.tap(floatWindow());
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), back.getComponent().getClassName());
        // Delivers the intent to the existing call screen instead of building a new one; that
        // return must close the float window and keep the same channel.
        controller.newIntent(back);
        assertFalse(FloatWindowManager.getInstance().isShowing());
        assertNull(floatWindow());
        assertEquals(channel, RemotePeers.localChannel());
    }

    @Test
    public void withoutOverlayPermissionBackAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<VoiceCallActivity> controller = connectedCall();

        controller.get().onBackPressed();
        // Without permission, back starts the overlay settings from the call screen, shows no
        // window and leaves the call screen open.
        Intent asked = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        assertFalse(FloatWindowManager.getInstance().isShowing());
        assertFalse(controller.get().isFinishing());
    }
}
