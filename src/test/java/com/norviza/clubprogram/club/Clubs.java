package com.norviza.clubprogram.club;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.VersionData;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Shared steps of the club tests: signed-in seed users, screens, rows, dialogs and the backend's tables. */
final class Clubs {
    static final String OWNER = "100001";
    static final String WOMAN = "100002";
    static final int CLUB = 2001;

    private Clubs() {
    }

    static BackendState backend() {
        return Backend.start();
    }

    /** A seed user signed in on an earlier run; the backend takes calls without a token as theirs. */
    static void signIn(String mobile) {
        App.storedLogin(mobile);
        BackendServer.state().current = BackendServer.state().accountByMobile(mobile);
        MyApplication.getInstance().setVersionData(new Gson().fromJson(BackendServer.state().version, VersionData.class));
    }

    /** A man who holds no club: a copy of the male seed account under another id and number. */
    static void addMan(BackendState backend, String userId, String mobile, int vip) {
        synchronized (backend) {
            JsonObject account = backend.accountByMobile(App.MALE).deepCopy();
            JsonObject info = BackendState.info(account);
            info.addProperty("userId", userId);
            info.addProperty("uniqueCode", userId);
            info.addProperty("mobile", mobile);
            info.addProperty("token", "token-" + userId);
            info.addProperty("nickname", "阿明");
            info.addProperty("vip", vip);
            backend.accounts.add(account);
        }
    }

    /** A member of the seed club. */
    static void join(BackendState backend, String userId, int type) {
        JsonObject row = new JsonObject();
        row.addProperty("clubId", CLUB);
        row.addProperty("userId", userId);
        row.addProperty("type", type);
        row.addProperty("isWhite", 0);
        synchronized (backend) {
            backend.table("clubMembers").add(row);
        }
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Idle.main();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** A screen holding one fragment, for the club pages no screen of the app holds. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Idle.main();
        return host;
    }

    /** The activity the app started last, started as the system would. */
    static <T extends Activity> T next(Class<T> type) {
        return App.next(type);
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void returnResult(Activity opener, Activity finished) {
        Idle.until(finished.getClass().getSimpleName() + " to finish", finished::isFinishing);
        shadowOf(opener).receiveResult(new Intent(opener, finished.getClass()), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        Idle.main();
    }

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** The view of the activity's fragment of this type (a pager page), once it is there. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        Idle.until("the page " + type.getSimpleName(), () -> fragment(activity, type) != null && fragment(activity, type).getView() != null);
        return fragment(activity, type).getView();
    }

    private static Fragment fragment(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }

    /** Waits until the screen (or the dialog on top of it) shows this text. */
    static void shows(Activity activity, String text) {
        Idle.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                () -> Views.texts(activity).toString().contains(text));
    }

    static void toast(String text) {
        Idle.until("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog shown last. */
    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        return dialog;
    }

    static void typeInDialog(int id, String text) {
        ((EditText) dialog().findViewById(id)).setText(text);
    }

    /** Taps a view of the dialog shown last. */
    static void tapDialog(int id) {
        dialog().findViewById(id).performClick();
        Idle.main();
    }

    /** Taps a view inside the first shown list row that holds this text. */
    static void tapInRow(View root, String text, int id) {
        View[] target = new View[1];
        Idle.until("a row with \"" + text + "\"", () -> (target[0] = inRow(root, text, id)) != null);
        target[0].performClick();
        Idle.main();
    }

    static void tapRow(View root, String text) {
        tapInRow(root, text, View.NO_ID);
    }

    /** Taps the shown text (a tile, a tab), as a finger on it does: the click goes to the first clickable view holding it. */
    static void tapText(View root, String text) {
        View[] target = new View[1];
        Idle.until("\"" + text + "\" shown", () -> {
            layOut(root);
            return (target[0] = shownText(root, text)) != null;
        });
        View view = target[0];
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        Idle.main();
    }

    private static View shownText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays the shown lists out, as a frame does, so that their rows are bound. */
    private static void layOut(View root) {
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            if (list.isShown()) {
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
                list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1920));
            }
        }
    }

    private static View inRow(View root, String text, int id) {
        layOut(root);
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            if (!list.isShown()) {
                continue;
            }
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                View view = id == View.NO_ID ? row : row.findViewById(id);
                if (Views.hasText(row, text) && view != null && view.isShown()) {
                    return view;
                }
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        if (view instanceof RecyclerView) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    static List<JsonObject> rows(BackendState backend, String table) {
        synchronized (backend) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : backend.table(table)) {
                rows.add(e.getAsJsonObject());
            }
            return rows;
        }
    }

    /** The rows of a table whose field has this value (compared as text). */
    static List<JsonObject> rows(BackendState backend, String table, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : rows(backend, table)) {
            if (row.has(field) && String.valueOf(value).equals(row.get(field).getAsString())) {
                found.add(row);
            }
        }
        return found;
    }

    static JsonObject club(BackendState backend) {
        return rows(backend, "clubs", "clubId", CLUB).get(0);
    }

    static JsonObject member(BackendState backend, String userId) {
        for (JsonObject row : rows(backend, "clubMembers", "userId", userId)) {
            if (row.get("clubId").getAsInt() == CLUB) {
                return row;
            }
        }
        return null;
    }

    static long balance(BackendState backend, String userId) {
        synchronized (backend) {
            return (long) Double.parseDouble(BackendState.text(BackendState.info(backend.accountById(userId)), "assetDiamond"));
        }
    }

    static void setBalance(BackendState backend, String userId, long diamonds) {
        synchronized (backend) {
            BackendState.info(backend.accountById(userId)).addProperty("assetDiamond", String.valueOf(diamonds));
        }
    }
}
