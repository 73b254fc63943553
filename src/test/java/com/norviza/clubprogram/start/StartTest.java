/*
 * Drives the app's start-up flow under Robolectric against the test backend, from the loading
 * screen to the login, withdrawn or main screen. Each test first sets up local state through the
 * App helpers (first run, consent already given, a stored login) or changes the backend's account
 * JSON, then launches, because the loading screen reads both as it starts. It then follows the
 * expected chain of started activities with App.next. It checks the flags the app keeps through
 * ClubUtil and MyApplication. tearDown closes every activity so work begun by one test cannot
 * reach the next.
 */
package com.norviza.clubprogram.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.FakeMainActivity;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.login.activity.LoadingActivity;
import com.norviza.clubprogram.view.login.activity.LoginActivity;
import com.norviza.clubprogram.view.login.activity.PerfectInformationActivity;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;
import com.norviza.clubprogram.view.login.activity.RealCertificationActivity;
import com.norviza.clubprogram.view.login.activity.WidthDrawUserLoginActivity;
import com.norviza.clubprogram.view.login.dialog.PersonalDialogFragment;
import com.norviza.clubprogram.view.main.activity.FaceLivenessExpActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.util.ClubUtil;
import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The start: launch, consent, version check, sign-in and registration, up to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Server state for the current test; tests change its fields and account JSON to steer the
     * answers the app gets, and read its tables to check what the app sent.
     */
    private BackendState backend;

    @Before
    public void setUp() {
        // Reassigned before every test, so edits a test makes through this field apply only to
        // that test's server.
        backend = Backend.start();
    }

    /** A main screen left open would go on loading its pages into the next test. */
    @After
    public void tearDown() {
        App.closeAll();
    }

    /**
     * Finds the consent dialog by its fragment tag on the loading screen; the cast fails if
     * another activity is passed, and the result is null if the dialog has not been added yet.
     */
    private static PersonalDialogFragment consentOf(Activity loading) {
        return (PersonalDialogFragment) ((LoadingActivity) loading).getSupportFragmentManager()
                .findFragmentByTag("PersonalDialogFragment");
    }

    /**
     * The decor view is the window's root, so a view id lookup from here can reach any view on the
     * screen.
     */
    private static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void firstLaunchShowsConsentAndAcceptingLeadsToLogin() {
        // Must come before launch, so the loading screen starts as on a first run and shows the
        // consent dialog.
        App.firstRun();
        Activity loading = App.launch();
        PersonalDialogFragment consent = consentOf(loading);
        assertTrue(consent.getDialog().isShowing());
        assertTrue(Views.texts(loading).toString().contains("必要个人信息"));

        // Accepting is what sets the not-first-in flag checked below; the refusal test shows that
        // refusing leaves it false.
        Views.click(consent.getView(), R.id.tv_confirm);

        App.next(PreOneClickLoginActivity.class);
        assertTrue(ClubUtil.isNotFirstIn());
    }

    @Test
    public void refusingConsentOpensFakeMainWhereItCanStillBeGiven() {
        App.firstRun();
        Activity loading = App.launch();

        // Refusing consent does not end the app: the loading screen finishes and the fake main
        // screen opens in its place.
        Views.click(consentOf(loading).getView(), R.id.tv_cancel);

        FakeMainActivity fake = App.next(FakeMainActivity.class);
        assertTrue(loading.isFinishing());
        assertFalse(ClubUtil.isNotFirstIn());

        Views.click(screen(fake), R.id.tv_agree);
        // The fake main screen shows its own consent dialog under the same tag, so the lookup runs
        // on its fragment manager, not the loading screen's.
        PersonalDialogFragment consent = (PersonalDialogFragment) fake.getSupportFragmentManager()
                .findFragmentByTag("PersonalDialogFragment");
        Views.click(consent.getView(), R.id.tv_confirm);
        // Accepting here restarts the loading screen, which then goes on to login, so these two
        // App.next calls must stay in this order.
        App.next(LoadingActivity.class);
        App.next(PreOneClickLoginActivity.class);
    }

    @Test
    public void signingInANewNumberThenRegisteringReachesMain() {
        // Skips the consent dialog so the launch goes straight to the login path.
        App.consentGiven();
        // Signs in the new number and picks male on the profile screen; for a man this leads
        // straight to main, with no face check.
        App.register("13900000009", R.id.layout_choose_male);
        App.next(MainActivity.class);
        JsonObject account = BackendState.info(backend.accountByMobile("13900000009"));
        // The male choice is stored as sex 1; the face-check test expects 2 after choosing female.
        assertEquals(1, account.get("sex").getAsInt());
        // The user id the app keeps must be the one the backend gave this number.
        assertEquals(account.get("userId").getAsString(), MyApplication.getInstance().getUserInfo().getUserId());
        assertTrue(MyApplication.getInstance().isLoggedIn());
    }

    @Test
    public void aNewWomanRegistersThroughTheFaceCheck() throws IOException {
        App.consentGiven();
        PerfectInformationActivity info = App.register("13900000008", R.id.layout_choose_female);
        RealCertificationActivity check = App.next(RealCertificationActivity.class);
        // Camera permission is granted before the first confirm tap, so both attempts below run
        // with the camera allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        // no face to the camera: the check fails and she stays
        Views.click(screen(check), R.id.tv_confirm);
        // Hands the liveness screen's result back to the check screen; with no liveness.face
        // property set, the attempt fails with the toast below.
        App.returnResult(check, App.next(FaceLivenessExpActivity.class));
        assertEquals("验证不通过，请保持面部在框内，并按提示做动作", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());

        // Writes a blank 40 by 40 PNG into the cache; with its path in the liveness.face property,
        // the second attempt passes.
        File face = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(face)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("liveness.face", face.getPath());
        try {
            Views.click(screen(check), R.id.tv_confirm);
            App.returnResult(check, App.next(FaceLivenessExpActivity.class));
        } finally {
            // System properties are shared by the whole JVM, so the property is cleared in finally
            // even if a step above throws.
            System.clearProperty("liveness.face");
        }
        // The check screen's result goes back to the profile screen, which then goes on to main.
        App.returnResult(info, check);

        App.next(MainActivity.class);
        assertEquals(2, BackendState.info(backend.accountByMobile("13900000008")).get("sex").getAsInt());
        // The first row of the faces table is taken as hers, so the table must start empty in this
        // test.
        JsonObject kept = backend.table("faces").get(0).getAsJsonObject();
        assertEquals("13900000008", kept.get("mobile").getAsString());
        assertFalse(kept.get("faceUrl").getAsString().isEmpty());
        // her account holds that face, and so does the account the app keeps
        assertEquals(kept.get("faceUrl"), backend.accountByMobile("13900000008").getAsJsonObject("face").get("faceUrl"));
        assertEquals(1, MyApplication.getInstance().getAllUserData().getFaceData().getStatus());
    }

    @Test
    public void aWrongCodeIsRefusedAndARegisteredNumberGoesStraightToMain() {
        App.consentGiven();
        App.launch();
        // App.FEMALE is a number the backend already knows, so a right code skips registration.
        LoginActivity login = App.codeLogin(App.FEMALE);

        // A wrong code gives the refusal toast, and the null below shows that no screen was
        // started.
        App.signIn(login, "000000");
        Idle.until("the refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        App.signIn(login, App.CODE);
        App.next(MainActivity.class);
        // The user id the backend expects for App.FEMALE's account.
        assertEquals("100002", MyApplication.getInstance().getUserInfo().getUserId());
        assertTrue(MyApplication.getInstance().isLoggedIn());
    }

    @Test
    public void aStoredLoginGoesStraightToMain() {
        // The login is saved before launch, so the loading screen skips consent and login.
        App.storedLogin(App.MALE);
        Activity loading = App.launch();

        App.next(MainActivity.class);
        assertTrue(loading.isFinishing());
    }

    @Test
    public void aWithdrawnAccountCanOnlySignInAgain() {
        // Setting the account's type to 2 before launch makes the loading screen open the
        // withdrawn-account screen instead of main.
        BackendState.info(backend.accountByMobile(App.MALE)).addProperty("type", 2);
        App.storedLogin(App.MALE);
        App.launch();

        WidthDrawUserLoginActivity withdrawn = App.next(WidthDrawUserLoginActivity.class);
        Views.click(screen(withdrawn), R.id.tv_switch_account);

        App.next(PreOneClickLoginActivity.class);
        // Switching account from the withdrawn screen also clears the stored login.
        assertFalse(MyApplication.getInstance().isLoggedIn());
    }

    @Test
    public void anExpiredLoginOnTheMainScreenGoesBackToLogin() {
        App.storedLogin(App.MALE);
        // Changed after storedLogin, so the token the app holds no longer matches the server's;
        // the app finds this only once main makes its requests.
        BackendState.info(backend.accountByMobile(App.MALE)).addProperty("token", "signed-in-elsewhere");
        App.launch();
        App.next(MainActivity.class);

        // the main screen's own check clears the login and opens the login screen (its tabs may
        // meet the expired token too and open theirs)
        Idle.until("the login cleared", () -> !MyApplication.getInstance().isLoggedIn());
        // Drains every queued started intent, because main and its tabs may each start a login
        // screen; the test checks only that the login screen is among them, not their count or
        // order.
        List<String> started = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            started.add(intent.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(PreOneClickLoginActivity.class.getName()));
    }

    @Test
    public void aFailedVersionCheckShowsRetryAndRetryingGoesOn() {
        App.consentGiven();
        // Set before launch so that the first version check fails and the retry dialog appears.
        backend.versionFails = true;
        App.launch();
        // getLatestAlertDialog reports any alert shown in this test, so the wait ends on the first
        // dialog to appear.
        Idle.until("the retry dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(retry.isShowing());
        assertEquals("网络错误，请检查网络～", shadowOf(retry).getMessage().toString());

        // Cleared before the tap, so the retried check succeeds and start-up goes on to login.
        backend.versionFails = false;
        Views.tap(retry.getButton(DialogInterface.BUTTON_POSITIVE));

        App.next(PreOneClickLoginActivity.class);
    }
}
