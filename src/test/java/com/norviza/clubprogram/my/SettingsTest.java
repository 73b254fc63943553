/*
 * Robolectric tests of the settings screens. Each test signs in a seed user with Me.signedIn and
 * checks both what a screen shows and what it leaves behind: preferences, files, the backend's
 * tables and account records, toasts, logs and the next started activity. Taps go through
 * Views.click from the window's decor view or Views.tap on a single view, and results that arrive
 * later are awaited with Idle.until. tapRow adds a check that a row is really visible, sized and
 * labelled before it is tapped. Two tests cover the voice-price dialog of CallSettingActivity:
 * turning its wheel by one item, and the dialog's absence after the activity is recreated.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.login.activity.PreOneClickLoginActivity;
import com.norviza.clubprogram.view.my.activity.CallSettingActivity;
import com.norviza.clubprogram.view.my.activity.MyBlackListActivity;
import com.norviza.clubprogram.view.my.activity.PushSettingActivity;
import com.norviza.clubprogram.view.my.activity.SettingActivity;
import com.norviza.clubprogram.view.my.activity.UnregisterWarningActivity;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Settings: push do-not-disturb, blacklist, cache, version and update, call settings, logout and unregistering. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void doNotDisturbIsKeptAndABlockedUserCanBeUnblocked() {
        BackendState backend = Me.signedIn(App.FEMALE);
        PushSettingActivity push = App.start(PushSettingActivity.class);
        assertTrue(Views.texts(push).contains("消息通知已开启"));
        // Switching push off must outlast the screen; a new instance checks it below.
        Views.click(Me.screen(push), R.id.switch_close_push);
        // her order switch sits in its row, beside 订单通知
        android.view.View order = push.findViewById(R.id.layout_order_notification);
        assertTrue(Views.hasText(order, "订单通知"));
        // With the row as the root, Views.click finds the switch inside the order row itself.
        Views.click(order, R.id.switch_order_notification);
        // The order switch is kept as a boolean preference keyed by the user id followed by
        // disableOrderNoti.
        assertTrue(app.util.PreferencesHelper.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "disableOrderNoti"));
        push.finish();
        // A fresh PushSettingActivity reads the saved state and shows notifications as off.
        assertTrue(Views.texts(App.start(PushSettingActivity.class)).contains("消息通知已关闭"));

        // Seeds one blacklist row in which 100002, the female seed user, blocks 100001, the male
        // one.
        backend.table("blacklist").add(JsonParser.parseString("{\"userId\":\"100002\",\"targetUserId\":\"100001\"}"));
        MyBlackListActivity blacklist = App.start(MyBlackListActivity.class);
        Idle.until("the blocked user", () -> Views.texts(blacklist).contains("阿杰"));
        RecyclerView list = blacklist.findViewById(R.id.recycleView);
        // Taps the remove button of the list's first row; its view holder exists because the list
        // has already been laid out.
        Views.tap(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_remove_blacklist));
        // The emptying of the backend table and the redraw of the list are awaited separately.
        Idle.until("unblocked", () -> backend.table("blacklist").size() == 0);
        Idle.until("the emptied list", () -> !Views.texts(blacklist).contains("阿杰"));
    }

    @Test
    public void hisPushSettingsShowNoOrderSwitch() {
        Me.signedIn(App.MALE);
        PushSettingActivity push = App.start(PushSettingActivity.class);
        // For the male user the order switch is not shown; isShown is also false when a parent is
        // hidden.
        assertFalse(push.findViewById(R.id.switch_order_notification).isShown());
    }

    @Test
    public void clearsTheCacheOffersTheUpdateAndLogsOut() throws IOException {
        Me.signedIn(App.MALE);
        // A latest version of 99 against the app's 1.0 makes the new-version notice show.
        MyApplication.getInstance().getVersionData().setAndroidLatestVersion("99");
        // A file under the cache directory gives the clear-cache step something to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "img/cached.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        SettingActivity settings = App.start(SettingActivity.class);
        assertTrue(settings.findViewById(R.id.tv_new_version_notice).isShown());
        assertEquals("版本[1.0]", ((android.widget.TextView) settings.findViewById(R.id.tv_update_version)).getText().toString());

        tapRow(settings, R.id.layout_clear_cache, "清除缓存");
        // The success toast is awaited before the file and the size label are checked.
        Idle.until("the cache cleared", () -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(cached.exists());
        assertEquals("0K", ((android.widget.TextView) settings.findViewById(R.id.tv_cache_size)).getText().toString());

        tapRow(settings, R.id.layout_about, "版本");
        // The update check is observed through the AppUpdateUtils log.
        assertTrue(ShadowLog.getLogsForTag("AppUpdateUtils").stream().anyMatch(log -> log.msg.startsWith("update available")));
        tapRow(settings, R.id.tv_teen_refund, "未成年人退费");
        App.started(com.norviza.clubprogram.view.my.activity.TeenRefundWarningActivity.class);

        tapRow(settings, R.id.tv_logout, "退出登录");
        // Waits until some activity has been started; App.started then checks that it is the login
        // screen.
        Idle.until("the login screen", () -> RuntimeEnvironment.getApplication() != null
                && org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        App.started(PreOneClickLoginActivity.class);
        // the next launch asks for a login again
        App.launch();
        // After logout, a fresh launch also opens the login screen.
        App.next(PreOneClickLoginActivity.class);
    }

    /** Taps a settings row as a user does: shown, with a size, and labelled. */
    private static void tapRow(SettingActivity settings, int row, String label) {
        android.view.View view = settings.findViewById(row);
        // A row that is hidden, has zero height or lacks its label fails here with the label as
        // the message, even where clicking its id would still work.
        assertTrue(label, view.isShown() && view.getHeight() > 0 && Views.hasText(view, label));
        Views.click(Me.screen(settings), row);
    }

    @Test
    public void callSettingsSaveTheSwitchesAndPrice() {
        BackendState backend = Me.signedIn(App.FEMALE);
        // a new singer: her charm reaches the first tier, and open calls offer her the next voice price
        synchronized (backend) {
            Backend.user(Me.FEMALE_ID).addProperty("charmValue", 0);
        }
        // Signing in again after the record change gives the app user info built from it.
        App.signedIn(App.FEMALE);
        // The app-held voice price is set to 10, the value the screen shows next.
        MyApplication.getInstance().getUserInfo().setVoicePrice("10");
        CallSettingActivity calls = App.start(CallSettingActivity.class);
        assertTrue(Views.texts(calls).contains("10钻石/分钟"));
        assertTrue(Views.texts(calls).contains("私聊通话：已开启"));

        Views.click(Me.screen(calls), R.id.switch_close_call);
        // Turning calls off sets isAvi to 0 on the backend user.
        Idle.until("calls closed", () -> Backend.user(Me.FEMALE_ID).get("isAvi").getAsInt() == 0);
        Idle.until("the shown state", () -> Views.texts(calls).contains("私聊通话：已关闭"));

        Views.click(Me.screen(calls), R.id.layout_voice_price);
        // The price dialog is found by its tag, which is the screen title string.
        SelectListDialogFragment prices = Me.fragment(calls, "语音价格");
        // the wheel turned one item down: the next tier's voice price, not its video price
        View wheel = prices.getView().findViewById(R.id.wheel_list);
        // The drag distance is 16 × 2.4 = 38.4 times the display density, taken as one wheel
        // item's height; at density 1.0 that is 38.4 px.
        float item = 16 * 2.4f * wheel.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // The drag moves up by one item from y 500, and all three events share one timestamp.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 - item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 - item, 0));
        Views.click(prices.getView(), R.id.tv_confirm);
        // Waits until both the backend's voicePrice and the screen's label read 20.
        Idle.until("the price", () -> "20".equals(Backend.user(Me.FEMALE_ID).get("voicePrice").getAsString())
                && Views.texts(calls).contains("20钻石/分钟"));
    }

    @Test
    public void thePriceListClosesWhenTheScreenIsRecreated() {
        Me.signedIn(App.FEMALE);
        // Keeping the controller lets the activity be recreated below.
        ActivityController<CallSettingActivity> calls = Robolectric.buildActivity(CallSettingActivity.class).setup();
        Views.click(Me.screen(calls.get()), R.id.layout_voice_price);
        // Me.fragment asserts that the dialog is showing before the recreate.
        Me.fragment(calls.get(), "语音价格");

        // a configuration change (the system's dark mode, say) recreates the screen and its dialog
        calls.recreate();
        // Running the main looper lets any restoring of the dialog finish before the check.
        Idle.main();
        assertNull(calls.get().getSupportFragmentManager().findFragmentByTag("语音价格"));
    }

    @Test
    public void unregisteringDeletesTheAccountAfterTheWarning() {
        BackendState backend = Me.signedIn(App.MALE);
        UnregisterWarningActivity warning = App.start(UnregisterWarningActivity.class);
        Views.click(Me.screen(warning), R.id.tv_confirm);
        // Without the box ticked, confirming only shows a toast, and the account is still on the
        // backend.
        assertEquals("请先阅读并同意注销须知", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.accountById(Me.MALE_ID) != null);

        ((CheckBox) warning.findViewById(R.id.checkbox)).setChecked(true);
        Views.click(Me.screen(warning), R.id.tv_confirm);
        // The second confirm shows an AlertDialog, and its positive button goes on with
        // unregistering.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        Views.tap(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // The deletion of the account and the start of the login screen are awaited separately.
        Idle.until("the account deleted", () -> backend.accountById(Me.MALE_ID) == null);
        Idle.until("the login screen", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .peekNextStartedActivity() != null);
        App.started(PreOneClickLoginActivity.class);
        // The app's stored user data is cleared as well.
        assertNull(MyApplication.getInstance().getAllUserData());
    }
}
