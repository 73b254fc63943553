package com.norviza.clubprogram.community;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.model.https.RetrofitFactory;
import com.norviza.clubprogram.view.MainActivity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import api.ClubApiService;
import app.util.ClickThrottle;
import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Shared steps of the community, home, video and web tests. */
final class Community {
    static final String MALE_ID = "100001";
    static final String FEMALE_ID = "100002";

    private Community() {
    }

    /** The backend at its seed and a seed user signed in, with the version data a launch loads. */
    static BackendState signedIn(String mobile) {
        BackendState backend = Backend.start();
        App.storedLogin(mobile);
        MyApplication.getInstance().setVersionData(RetrofitFactory.getRetrofit().create(ClubApiService.class).getVersion().blockingFirst().getData());
        // the launch reloads the user's data with the stored token
        UserInfo me = MyApplication.getInstance().getUserData();
        MyApplication.getInstance().saveUserData(RetrofitFactory.createRequest()
                .getUserDetail(me.getUserId(), me.getToken(), me.getUserId()).blockingFirst().getData());
        return backend;
    }

    /** A post of the seed user, stored as the backend stores a published one. */
    static JsonObject post(BackendState backend, String userId, String dynamicId, String content, String topicId) {
        JsonObject post = new JsonObject();
        post.addProperty("dynamicId", dynamicId);
        post.addProperty("userId", userId);
        post.addProperty("content", content);
        post.addProperty("photo", "null");
        post.addProperty("contentType", 1);
        post.addProperty("type", 1);
        post.addProperty("topicId", topicId);
        post.addProperty("topicTitle", "");
        post.addProperty("likeCount", 0);
        post.addProperty("commentCount", 0);
        post.addProperty("rewardCount", 0);
        post.addProperty("receiveDiamond", "0");
        post.addProperty("gmtCreate", "2024-01-01 12:00:00");
        post.addProperty("topTimestamp", "0");
        post.add("likers", new JsonArray());
        post.add("rewarders", new JsonArray());
        backend.table("posts").add(post);
        return post;
    }

    /** The app launched for the signed-in user, on the tab with this title. */
    static MainActivity tab(String title) {
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, title);
        return main;
    }

    /**
     * Destroys the screens a test started, so that their EventBus and SDK listeners do not
     * outlive it. Call it in @After. Best effort: what a screen's leftover work throws on the way
     * out (a player or downloader the stand-ins never bound) is not what the tests check.
     */
    static void closeAll() {
        try {
            App.closeAll();
        } catch (RuntimeException ignored) {
            // a screen that already went away part of the way
        }
    }

    /** A photo in the app's cache, as the image picker hands one over. */
    static File photo(String name) throws IOException {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return image;
    }

    /** A screen of the app to start another one from, as the app's screens do. */
    static Activity host() {
        return App.start(Activity.class);
    }

    /**
     * The user takes a moment before the next tap: ClickThrottle ignores a tap within 500 ms of
     * the last one it let through, a static mark that an earlier test may have left.
     */
    static void pause() {
        try {
            Field last = ClickThrottle.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, String tag) {
        Idle.until("fragment " + tag, () -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        return (T) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** Taps the first shown text view with this text. */
    static void tap(Activity activity, String text) {
        TextView view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" to tap");
        }
        Views.tap(view);
    }

    private static TextView find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the screen shows this text. */
    static void shows(Activity activity, String text) {
        Idle.until("\"" + text + "\" on screen", () -> Views.texts(activity).contains(text));
    }

    /** Waits until some shown text contains this part. */
    static void showsPart(Activity activity, String part) {
        Idle.until("text with \"" + part + "\" on screen", () -> {
            for (String text : Views.texts(activity)) {
                if (text.contains(part)) {
                    return true;
                }
            }
            return false;
        });
    }
}
