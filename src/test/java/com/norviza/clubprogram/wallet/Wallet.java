package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;
import com.honey.online.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import backend.BackendState;
import testsupport.Idle;
import testsupport.Views;

/** Shared steps of the wallet, shop and dress-up tests: a signed-in seed user and taps on lists and dialogs. */
final class Wallet {
    static final String MALE_ID = "100001";
    static final String FEMALE_ID = "100002";

    private Wallet() {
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

    static View screen(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Confirms the warning dialog shown last (CommonWarningDialog). */
    static void confirm() {
        Views.tapDialog(R.id.tv_confirm);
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
            // as wide as the screen, so that a row's buttons lie where a finger finds them
            int width = list.getRootView().getWidth();
            list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + Math.max(list.getMeasuredHeight(), 1920));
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
        Views.tap(row(root, text));
    }

    /** Taps a view inside the first row that holds this text and shows that view. */
    static void tapInRow(View root, String text, int id) {
        View[] target = new View[1];
        Idle.until("a row with \"" + text + "\" and its button", () -> (target[0] = shownIn(root, text, id)) != null);
        Views.tap(target[0]);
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

    /** A tall list binds its last row, which asks for the next page. */
    static void bindLastRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        Idle.main();
    }

    /**
     * Pulls the list down as a finger does, past the distance that refreshes it. The spinner then
     * moves into place and, at the end of that animation, the layout asks for the refresh; a
     * drawn frame ends the animation on a phone, and Robolectric draws none, so it is ended here.
     */
    static void pull(SwipeRefreshLayout swipe) {
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int i = 1; i <= 20; i++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, x, 10 + i * 40, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 300, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue(swipe.isRefreshing());
        try {
            Method end = View.class.getDeclaredMethod("onAnimationEnd");
            end.setAccessible(true);
            for (int i = 0; i < swipe.getChildCount(); i++) {
                if (!(swipe.getChildAt(i) instanceof RecyclerView)) {
                    end.invoke(swipe.getChildAt(i));
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        Idle.main();
    }
}
