package com.norviza.clubprogram.club;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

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

    /** A screen holding one fragment, for the club pages no screen of the app holds. */
    static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Idle.main();
        return host;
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

    static void typeInDialog(int id, String text) {
        ((EditText) Views.dialog().findViewById(id)).setText(text);
    }

    /** Taps a view inside the first shown list row that holds this text. */
    static void tapInRow(View root, String text, int id) {
        View[] target = new View[1];
        Idle.until("a row with \"" + text + "\"", () -> (target[0] = inRow(root, text, id)) != null);
        Views.tap(target[0]);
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
        Views.tap(view);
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
            // a pager's page is no row: it holds a whole list, whose first row findViewById would answer
            if (!list.isShown() || list.getParent() instanceof ViewPager2) {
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

    /** The rows of a table whose field has this value (compared as text). */
    static List<JsonObject> rows(String table, String field, Object value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject row : Backend.rows(table)) {
            if (row.has(field) && String.valueOf(value).equals(row.get(field).getAsString())) {
                found.add(row);
            }
        }
        return found;
    }

    static JsonObject club() {
        return rows("clubs", "clubId", CLUB).get(0);
    }

    static JsonObject member(String userId) {
        for (JsonObject row : rows("clubMembers", "userId", userId)) {
            if (row.get("clubId").getAsInt() == CLUB) {
                return row;
            }
        }
        return null;
    }

    static void setBalance(BackendState backend, String userId, long diamonds) {
        synchronized (backend) {
            BackendState.info(backend.accountById(userId)).addProperty("assetDiamond", String.valueOf(diamonds));
        }
    }
}
