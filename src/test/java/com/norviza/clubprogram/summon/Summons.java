package com.norviza.clubprogram.summon;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.microphone.adapter.MaleTopStartEnterAdapter;
import com.norviza.clubprogram.view.microphone.fragment.NewChatSummonFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import testsupport.App;
import testsupport.Chat;
import testsupport.Idle;
import testsupport.Views;

/** Shared steps of the summon, order, gift and reward tests: a signed-in seed user, dialogs, lists. */
public final class Summons {
    static final String MALE_ID = "100001";
    static final String FEMALE_ID = "100002";

    private Summons() {
    }

    /** The man's summon tab with this tile of the layout titled so tapped; answers the summon's page. */
    public static View tapTile(MainActivity main, String layout, int tile) {
        NewChatSummonFragment home = Summons.tab(main, "召唤", NewChatSummonFragment.class);
        View page = home.getView();
        RecyclerView entries = page.findViewById(R.id.topic_recycler_view);
        MaleTopStartEnterAdapter adapter = (MaleTopStartEnterAdapter) entries.getAdapter();
        int[] row = {-1};
        Idle.until("the summon entries", () -> {
            for (int i = 0; i < adapter.getData().size(); i++) {
                row[0] = layout.equals(adapter.getData().get(i).getTitle()) ? i : row[0];
            }
            return row[0] >= 0 && entries.findViewHolderForAdapterPosition(row[0]) != null;
        });
        Views.tap(entries.findViewHolderForAdapterPosition(row[0]).itemView.findViewById(tile));
        return page;
    }

    /** A seed user signed in on an earlier run (app and chat), the app launched to its main screen. */
    static MainActivity launch(String mobile) {
        Chat.signIn(mobile);
        BackendServer.state().current = BackendServer.state().accountByMobile(mobile);
        App.launch();
        return App.next(MainActivity.class);
    }

    /**
     * The chat with this user, opened as the conversation list opens it, once it holds the user's
     * profile: until then it refuses gifts, calls and 心愿单.
     */
    static ChatActivity chatWith(MainActivity main, String userId) {
        ChatActivity.start(main, "co.user." + userId);
        ChatActivity chat = App.next(ChatActivity.class);
        Idle.until("the chat's profile", () -> chat.findViewById(R.id.layout_right_menu).isShown());
        return chat;
    }

    /** The main screen's tab with this title, selected as a tap does, and its page. */
    static <T extends Fragment> T tab(MainActivity main, String title, Class<T> page) {
        App.tab(main, title);
        Object[] found = new Object[1];
        Idle.until("the page " + page.getSimpleName(), () -> (found[0] = find(main.getSupportFragmentManager(), page)) != null
                && ((Fragment) found[0]).getView() != null && ((Fragment) found[0]).isVisible());
        return page.cast(found[0]);
    }

    /** The shown dialog fragment of this type anywhere under the activity, once it is there. */
    static <T extends DialogFragment> T dialog(FragmentActivity activity, Class<T> type) {
        Object[] found = new Object[1];
        Idle.until("the dialog " + type.getSimpleName(), () -> (found[0] = find(activity.getSupportFragmentManager(), type)) != null
                && ((DialogFragment) found[0]).getDialog() != null && ((DialogFragment) found[0]).getDialog().isShowing()
                && ((DialogFragment) found[0]).getView() != null);
        return type.cast(found[0]);
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.isAdded()) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static View root(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    /** The texts the dialog shows. */
    static List<String> texts(DialogFragment dialog) {
        return texts(root(dialog));
    }

    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        layout(root);
        collect(root, texts);
        return texts;
    }

    static void shows(DialogFragment dialog, String text) {
        Idle.until("\"" + text + "\" on " + dialog.getClass().getSimpleName(), () -> texts(dialog).toString().contains(text));
    }

    static void shows(View root, String text) {
        Idle.until("\"" + text + "\"", () -> texts(root).toString().contains(text));
    }

    /**
     * Waits until the plain dialog shown last shows this text; the clock runs on meanwhile, so a
     * dialog that a spin or a delay brings up after a reply arrives shows too.
     */
    static void showsDialog(String text) {
        Idle.until("\"" + text + "\" on the last dialog", () -> pass(100) && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(text));
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Lays the window out at its size (the screen's, before its first layout) so that lists bind their rows. */
    private static void layout(View root) {
        View top = root.getRootView();
        int width = top.getWidth() > 0 ? top.getWidth() : top.getResources().getDisplayMetrics().widthPixels;
        int height = top.getHeight() > 0 ? top.getHeight() : top.getResources().getDisplayMetrics().heightPixels;
        top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, width, height);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence shown = ((TextView) view).getText();
            if (shown != null && shown.length() > 0) {
                texts.add(shown.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The innermost shown list row (RecyclerView or AdapterView child) holding this text. */
    static View row(View root, String text) {
        View[] found = new View[1];
        Idle.until("a row with \"" + text + "\"", () -> {
            layout(root);
            return (found[0] = findRow(root, text)) != null;
        });
        return found[0];
    }

    private static View findRow(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View inner = findRow(group.getChildAt(i), text);
                if (inner != null) {
                    return inner;
                }
            }
            if (group instanceof RecyclerView || group instanceof AbsListView) {
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (Views.hasText(group.getChildAt(i), text)) {
                        return group.getChildAt(i);
                    }
                }
            }
        }
        return null;
    }

    /** Taps the row holding this text as a finger does (a list of an AdapterView gets an item click). */
    static void tapRow(View root, String text) {
        View row = row(root, text);
        if (row.getParent() instanceof AbsListView) {
            Views.tapItem((AbsListView) row.getParent(), row);
        } else {
            Views.tap(row);
        }
    }

    /** Taps the child of this layout (a grid that is no list) that shows this text. */
    static void tapChild(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (Views.hasText(group.getChildAt(i), text)) {
                Views.tap(group.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no child with " + text);
    }

    /** Lets this much time pass on the main looper (animations and delayed steps run). */
    private static boolean pass(int millis) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
        return true;
    }

    static JsonObject account(String userId) {
        BackendState backend = BackendServer.state();
        synchronized (backend) {
            return backend.accountById(userId).deepCopy();
        }
    }
}
