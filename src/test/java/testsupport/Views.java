package testsupport;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** What a screen shows: the texts a user sees, and taps on its views. */
public final class Views {

    private Views() {
    }

    /** The shown texts of the activity's window, then of the dialog on top of it, if any. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // an empty field shows its hint
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Taps the view with this id under root, as a finger does (see tap). */
    public static void click(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        tap(view);
    }

    /**
     * Taps the view as a finger does: the screen is laid out first, and a view that is not shown,
     * lies outside its window (unless below the fold of a page that scrolls) or is under 24 dp
     * either way is refused. Then runs what the tap posted. ButterKnife's click listeners take one
     * tap until a runnable they post runs; a test that ended before it ran leaves every later tap
     * ignored, so the tap is let through first.
     */
    public static void tap(View view) {
        reachable(view);
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        Idle.main();
    }

    /** Fails unless a finger can find the view: shown, in its window, at least 24 dp each way. */
    private static void reachable(View view) {
        Idle.main();
        View root = view.getRootView();
        if (root.isLayoutRequested()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
            root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        }
        String name = view.getId() == View.NO_ID ? view.getClass().getSimpleName()
                : view.getResources().getResourceEntryName(view.getId());
        android.content.Context screen = view.getContext();
        while (!(screen instanceof Activity) && screen instanceof android.content.ContextWrapper
                && ((android.content.ContextWrapper) screen).getBaseContext() != null) {
            screen = ((android.content.ContextWrapper) screen).getBaseContext();
        }
        String where = name + " on " + screen.getClass().getSimpleName();
        if (!view.isShown()) {
            throw new AssertionError("a finger can't tap " + where + ": it is not shown");
        }
        int least = Math.round(24 * view.getResources().getDisplayMetrics().density);
        if (view.getWidth() < least || view.getHeight() < least) {
            throw new AssertionError("a finger can't tap " + where + ": it is " + view.getWidth() + "x"
                    + view.getHeight() + " px, under 24 dp");
        }
        if (!view.getGlobalVisibleRect(new android.graphics.Rect()) && !scrolls(view)) {
            throw new AssertionError("a finger can't tap " + where + ": it lies outside its window");
        }
    }

    /** Whether the view sits in a page that scrolls, so that a finger brings it into sight. */
    private static boolean scrolls(View view) {
        for (android.view.ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            View parent = (View) p;
            if (parent.canScrollVertically(1) || parent.canScrollHorizontally(1)
                    || parent.canScrollVertically(-1) || parent.canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a text view at or under view holds this text, shown or not. */
    public static boolean hasText(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Taps the shown item of an adapter view (a grid or list) whose view shows this text, as a finger does. */
    public static void tapItem(AbsListView list, String text) {
        Idle.main();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                tapItem(list, list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no shown item " + text + " on " + list.getContext().getClass().getSimpleName());
    }

    /** Taps this shown item view of an adapter view, as a finger does. */
    public static void tapItem(AbsListView list, View item) {
        reachable(item);
        int position = list.getPositionForView(item);
        list.performItemClick(item, position, list.getAdapter().getItemId(position));
        Idle.main();
    }

    /** Waits until the screen (or the dialog on top of it) shows this text. */
    public static void shows(Activity activity, String text) {
        try {
            Idle.until("\"" + text + "\" on " + activity.getClass().getSimpleName(),
                    () -> texts(activity).toString().contains(text));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; shown: " + texts(activity), e);
        }
    }

    public static void toast(String text) {
        try {
            Idle.until("the toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast(), e);
        }
    }

    /** The dialog shown last. */
    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null) {
            throw new AssertionError("no dialog");
        }
        return dialog;
    }

    /** Taps a view of the dialog shown last. */
    public static void tapDialog(int id) {
        click(dialog().getWindow().getDecorView(), id);
    }

    /** The view of the activity's fragment of this type (a pager page), once it is there. */
    public static View page(FragmentActivity activity, Class<? extends Fragment> type) {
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
}
