package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;

import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Shared steps of the me-area tests: a signed-in seed user, screens started as the app starts them. */
public final class Me {
    static final String MALE_ID = "100001";
    static final String FEMALE_ID = "100002";

    private Me() {
    }

    /**
     * The backend at its seed and a seed user signed in, with the version data a launch loads.
     * Errors the app's Rx callbacks throw are printed rather than handed to the app's crash
     * handler, which would end the test JVM.
     */
    static BackendState signedIn(String mobile) {
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(Throwable::printStackTrace);
        BackendState backend = Backend.start();
        App.signedIn(mobile);
        return backend;
    }

    /** The app launched for the signed-in user, on the me tab once the profile has loaded. */
    public static MainActivity meTab() {
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, "我的");
        String id = "ID:" + MyApplication.getInstance().getUserInfo().getUniqueCode();
        Idle.until("the me tab", () -> Views.texts(main).contains(id));
        return main;
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Records on the screen's recording panel for this many seconds: a tap, the seconds, a tap. */
    static void record(Activity screen, int seconds) {
        Views.click(screen(screen), com.honey.online.R.id.iv_center_icon);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(seconds));
        Views.click(screen(screen), com.honey.online.R.id.iv_center_icon);
    }

    /**
     * Records on the screen's recording panel for this many seconds and sends it: the recorder's
     * file is written as the recorder writes it.
     */
    static void recordAndSend(Activity screen, int seconds) throws java.io.IOException {
        record(screen, seconds);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(
                app.util.FileUtils.getDirPath(screen, config.AppConstants.AUDIO_DIR) + "/Ateen_Audio.mp3")) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80});
        }
        Views.click(screen(screen), com.honey.online.R.id.iv_send_voice);
    }

    /** The fragment shown under this tag by the activity or by one of its pages. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, String tag) {
        Idle.main();
        Fragment fragment = find(activity.getSupportFragmentManager(), tag);
        assertNotNull("no " + tag, fragment);
        return (T) fragment;
    }

    private static Fragment find(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        for (int i = 0; fragment == null && i < manager.getFragments().size(); i++) {
            fragment = find(manager.getFragments().get(i).getChildFragmentManager(), tag);
        }
        return fragment;
    }

    /**
     * The gallery library drops a second open within 600 ms of the last (its own clock, kept in a
     * static across tests): let time pass since any earlier open.
     */
    static void galleryIdle() {
        try {
            java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(700));
    }

    /** A small JPEG in the app's cache, as a photo the gallery can hand over. */
    static java.io.File photo(String name) throws java.io.IOException {
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * The gallery hands its pick to the listener the screen gave forResult, as the library does
     * when the user confirms; its own screen is not run.
     */
    static void pick(java.io.File file, String mimeType) {
        dropStarted(com.luck.picture.lib.basic.PictureSelectorSupporterActivity.class);
        com.luck.picture.lib.entity.LocalMedia media = com.luck.picture.lib.entity.LocalMedia.generateLocalMedia(
                RuntimeEnvironment.getApplication(), file.getPath());
        media.setMimeType(mimeType);
        media.setCutPath(file.getPath());
        java.util.ArrayList<com.luck.picture.lib.entity.LocalMedia> result = new java.util.ArrayList<>();
        result.add(media);
        com.luck.picture.lib.config.SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(result);
    }

    /** The screen the app started for a result, answered by the test instead of being run. */
    static org.robolectric.shadows.ShadowActivity.IntentForResult startedForResult(Activity activity, Class<? extends Activity> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull("nothing was started", started);
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        dropStarted(type);
        return started;
    }

    private static void dropStarted(Class<?> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (next != null && type.getName().equals(next.getComponent().getClassName())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }
}
