package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.view.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Shared steps of the me-area tests: a signed-in seed user, screens started as the app starts them. */
final class Me {
    static final String MALE_ID = "100001";
    static final String FEMALE_ID = "100002";

    private Me() {
    }

    /** The backend at its seed and a seed user signed in, with the version data a launch loads. */
    static BackendState signedIn(String mobile) {
        BackendState backend = Backend.start();
        App.storedLogin(mobile);
        MyApplication.getInstance().setVersionData(new Gson().fromJson(backend.version, VersionData.class));
        return backend;
    }

    /** The app launched for the signed-in user, on the me tab once the profile has loaded. */
    static MainActivity meTab() {
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.layout_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TextView && "我的".contentEquals(((TextView) tab).getText())) {
                tab.performClick();
            }
        }
        String id = "ID:" + MyApplication.getInstance().getUserInfo2().getUniqueCode();
        Idle.until("the me tab", () -> Views.texts(main).contains(id));
        return main;
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Idle.main();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity the app started last, not started yet. */
    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, String tag) {
        Idle.main();
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no " + tag, fragment);
        return (T) fragment;
    }

    static JsonObject user(BackendState backend, String userId) {
        return BackendState.info(backend.accountById(userId));
    }
}
