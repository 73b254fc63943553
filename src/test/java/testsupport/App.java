package testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.model.https.RetrofitFactory;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.norviza.clubprogram.view.login.activity.PerfectInformationActivity;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import api.ClubApiService;
import app.util.ClubUtil;
import backend.BackendServer;
import backend.StartRoutes;
import sdk.SdkInitializer;

/**
 * The app as a user meets it: the state it starts in (first run, consent given, a stored login of
 * a seed user), its launch from the manifest, and the screens it opens one after another. Robolectric
 * only records the activities the app starts; next() starts the recorded one as the system would.
 */
public final class App {
    /** Seed users of the backend stand-in and the code every SMS carries. */
    public static final String MALE = "13800000001";
    public static final String FEMALE = "13800000002";
    public static final String CODE = "123456";

    private App() {
    }

    /** The consent not given yet (the app caches this flag in a static that outlives a test). */
    public static void firstRun() {
        ClubUtil.setNotFirstIn(false);
    }

    /**
     * A later run: the consent given, nobody signed in. MyApplication.onCreate ran before the test
     * could give it, so the SDK set-up it runs on a later launch is run here.
     */
    public static void consentGiven() {
        ClubUtil.setNotFirstIn(true);
        SdkInitializer.init(RuntimeEnvironment.getApplication());
    }

    /** A seed user signed in on an earlier run: the account stored as the app stores a login. */
    public static void storedLogin(String mobile) {
        consentGiven();
        UserData account = new Gson().fromJson(StartRoutes.own(BackendServer.state(),
                BackendServer.state().accountByMobile(mobile)), UserData.class);
        MyApplication.getInstance().saveUserData(account);
        MyApplication.getInstance().setLogin(true);
    }

    /**
     * A seed user signed in on an earlier run, with the server's session of that login (requests
     * that carry no token are that user's) and the version data a launch loads.
     */
    public static void signedIn(String mobile) {
        storedLogin(mobile);
        BackendServer.state().current = BackendServer.state().accountByMobile(mobile);
        MyApplication.getInstance().setVersionData(
                RetrofitFactory.getRetrofit().create(ClubApiService.class).getVersion().blockingFirst().getData());
    }

    /** Starts the manifest's launcher activity, as tapping the icon does. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity in the manifest", intent);
        return start(intent);
    }

    /** From the login screen to the code sign-in, asking for a code for the number. */
    public static LoginActivity codeLogin(String mobile) {
        PreOneClickLoginActivity pre = next(PreOneClickLoginActivity.class);
        Views.click(pre.getWindow().getDecorView(), R.id.tv_other_login);
        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(mobile);
        Views.click(login.getWindow().getDecorView(), R.id.tv_get_code);
        Idle.until("the code", () -> BackendServer.state().codes.containsKey(mobile));
        return login;
    }

    public static void signIn(LoginActivity login, String code) {
        ((EditText) login.findViewById(R.id.et_code)).setText(code);
        Views.click(login.getWindow().getDecorView(), R.id.tv_login);
    }

    /** Launched with nobody signed in, a new number signs in with the SMS code and completes its profile as the chosen sex. */
    public static PerfectInformationActivity register(String mobile, int sex) {
        launch();
        signIn(codeLogin(mobile), CODE);
        PerfectInformationActivity info = next(PerfectInformationActivity.class);
        Views.click(info.getWindow().getDecorView(), sex);
        Views.click(info.getWindow().getDecorView(), R.id.tv_confirm);
        return info;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    public static void returnResult(Activity opener, Activity finished) {
        Idle.until(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        shadowOf(opener).receiveResult(new Intent(opener, finished.getClass()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Idle.main();
    }

    /** Waits until the app starts another activity, starts it and answers it. */
    public static Activity next() {
        Intent[] started = new Intent[1];
        Idle.until("the next activity", () ->
                (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return start(started[0]);
    }

    public static <T extends Activity> T next(Class<T> type) {
        Activity activity = next();
        assertEquals(type, activity.getClass());
        return type.cast(activity);
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<? extends Activity>> STARTED =
            new java.util.ArrayList<>();

    /**
     * Destroys the activities started through this class, newest first, so that their listeners
     * on process-wide singletons (chat SDK, EventBus) do not outlive the test. Call it in @After.
     */
    public static void closeAll() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            org.robolectric.android.controller.ActivityController<? extends Activity> controller = STARTED.get(i);
            try {
                if (!controller.get().isDestroyed()) {
                    controller.pause().stop().destroy();
                }
            } catch (RuntimeException ignored) {
                // an activity that already went away part of the way
            }
        }
        STARTED.clear();
        Idle.main();
    }

    private static Activity start(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the screen with this intent, as the system does; closeAll() ends it. */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        STARTED.add(controller);
        Idle.main();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The activity the app started last, not started yet. */
    public static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the main screen's tab with this title. */
    public static void tab(Activity main, String title) {
        ViewGroup tabs = main.findViewById(R.id.layout_tabs);
        boolean found = false;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TextView && title.contentEquals(((TextView) tab).getText())) {
                Views.tap(tab);
                found = true;
            }
        }
        if (!found) {
            throw new AssertionError("no tab " + title);
        }
        Idle.main();
    }
}
