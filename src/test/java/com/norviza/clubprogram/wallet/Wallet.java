package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.model.https.RetrofitFactory;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ClubApiService;
import backend.BackendServer;
import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Shared steps of the wallet, shop and dress-up tests: a signed-in seed user and taps on lists and dialogs. */
final class Wallet {
    static final String MALE_ID = "100001";
    static final String FEMALE_ID = "100002";

    private Wallet() {
    }

    /** The backend at its seed. */
    static BackendState backend() {
        return Backend.start();
    }

    /** A seed user signed in on an earlier run (their account as the backend holds it now). */
    static void signIn(String mobile) {
        App.storedLogin(mobile);
        // the backend knows the caller of a request without a token as the one who signed in last
        BackendServer.state().current = BackendServer.state().accountByMobile(mobile);
        // the version data a launch loads (it carries the upload settings)
        MyApplication.getInstance().setVersionData(RetrofitFactory.getRetrofit().create(ClubApiService.class).getVersion().blockingFirst().getData());
    }

    /** The seed user's account with a real-name certification (and an Alipay account when given). */
    static void certify(BackendState backend, String userId, String alipay) {
        JsonObject certification = new JsonObject();
        certification.addProperty("realName", "王小雨");
        certification.addProperty("cardNo", "110101199001011234");
        if (alipay != null) {
            certification.addProperty("alipayAccount", alipay);
        }
        backend.accountById(userId).add("certification", certification);
    }

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Idle.main();
        return activity;
    }

    static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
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
        try {
            Idle.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                    () -> Views.texts(activity).toString().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + Views.texts(activity), e);
        }
    }

    static void toast(String text) {
        try {
            Idle.until("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view of the dialog shown last. */
    static void tapDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        Idle.main();
    }

    /** Confirms the warning dialog shown last (CommonWarningDialog). */
    static void confirm() {
        tapDialog(R.id.tv_confirm);
    }

    /** The shown row of a list that holds this text, found by laying the list out. */
    static View row(View root, String text) {
        Idle.until("a row with \"" + text + "\"", () -> find(root, text) != null);
        return find(root, text);
    }

    private static View find(View root, String text) {
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            if (!list.isShown()) {
                continue;
            }
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + 1080, list.getTop() + Math.max(list.getMeasuredHeight(), 1920));
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (Views.hasText(child, text)) {
                    return child;
                }
            }
        }
        return null;
    }

    private static List<RecyclerView> lists(View view, List<RecyclerView> found) {
        // a pager's own list holds whole pages, not rows
        if (view instanceof RecyclerView && !(view.getParent() instanceof ViewPager2)) {
            found.add((RecyclerView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                lists(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Taps the row holding this text, as a finger on the row does. */
    static void tapRow(View root, String text) {
        row(root, text).performClick();
        Idle.main();
    }

    /** Taps a view inside the first row that holds this text and shows that view. */
    static void tapInRow(View root, String text, int id) {
        View[] target = new View[1];
        Idle.until("a row with \"" + text + "\" and its button", () -> (target[0] = shownIn(root, text, id)) != null);
        target[0].performClick();
        Idle.main();
    }

    private static View shownIn(View root, String text, int id) {
        if (find(root, text) == null) {
            return null;
        }
        for (RecyclerView list : lists(root, new ArrayList<>())) {
            for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                View view = child.getId() == id ? child : child.findViewById(id);
                if (Views.hasText(child, text) && view != null && view.isShown()) {
                    return view;
                }
            }
        }
        return null;
    }

    /** The activity the app started last, started as the system would. */
    static <T extends Activity> T next(Class<T> type) {
        return App.next(type);
    }

    static Intent started(Class<? extends Activity> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static JsonObject user(BackendState backend, String userId) {
        synchronized (backend) {
            return BackendState.info(backend.accountById(userId));
        }
    }

    static long balance(BackendState backend, String userId) {
        return (long) Double.parseDouble(BackendState.text(user(backend, userId), "assetDiamond"));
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
}
