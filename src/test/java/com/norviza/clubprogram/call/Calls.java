package com.norviza.clubprogram.call;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.os.Bundle;
import android.os.Looper;

import com.daltelix.easecallkit.EaseCallKit;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import callkit.CallKitSetup;
import floatwindow.FloatWindowManager;
import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Backend;

/** Shared steps of the call tests: a signed-in seed user, time passing, the backend's call data. */
final class Calls {
    static final String MALE_ID = "100001";
    static final String FEMALE_ID = "100002";

    private Calls() {
    }

    /** The activities a test created: their EventBus subscriptions must not outlive it. */
    private static final List<Activity> created = new ArrayList<>();

    /** The backend at its seed, the call stand-ins reset, the user signed in and the call kit set up. */
    static BackendState signedIn(String mobile) {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                created.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
        // the microphone and camera already allowed, as the homepage and chat ask before a call
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        BackendState backend = Backend.start();
        RemotePeers.reset();
        EaseCallKit.getInstance().releaseCall();
        FloatWindowManager.getInstance().dismiss();
        App.signedIn(mobile);
        CallKitSetup.init(RuntimeEnvironment.getApplication());
        return backend;
    }

    /** Ends what a test left running: its screens' event subscriptions, the call, the float window. */
    static void tearDown() {
        for (Activity activity : created) {
            if (EventBus.getDefault().isRegistered(activity)) {
                EventBus.getDefault().unregister(activity);
            }
        }
        created.clear();
        RemotePeers.reset();
        EaseCallKit.getInstance().releaseCall();
        FloatWindowManager.getInstance().dismiss();
    }

    /**
     * Lets this much time pass on the main looper (timers, the peer answering), and a little more,
     * so that what falls due at the very end has run too.
     */
    static void pass(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration.plusMillis(100));
    }

    /** Runs the main looper for this long in real time, for replies under way to land. */
    static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits out the screens' double-tap guard (500 ms of real time) before the next tap. */
    static void beforeNextTap() {
        settle(600);
    }

    static String balance(String userId) {
        return BackendState.text(Backend.user(userId), "assetDiamond");
    }

    /** The only call order, or null before the first charge. */
    static JsonObject order(BackendState backend) {
        synchronized (backend) {
            for (JsonElement e : backend.table("callOrders")) {
                return e.getAsJsonObject();
            }
            return null;
        }
    }

    static int minutesBilled(BackendState backend) {
        JsonObject order = order(backend);
        return order == null ? 0 : order.get("minutes").getAsInt();
    }

    /** Whether the backend got a call signal with this action from the app. */
    static boolean signalled(BackendState backend, String action) {
        synchronized (backend) {
            for (JsonElement e : backend.table("callSignals")) {
                JsonObject body = e.getAsJsonObject().getAsJsonObject("body");
                if (body != null && action.equals(BackendState.text(body, "action"))) {
                    return true;
                }
            }
            return false;
        }
    }

    static BackendState state() {
        return BackendServer.state();
    }
}
