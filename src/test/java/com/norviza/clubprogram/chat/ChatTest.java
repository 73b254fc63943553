/*
 * Robolectric tests that drive the signed-in man's chat screens through their real views and check
 * both what the screens draw and what reaches the server. Each test gets a fresh backend and
 * sign-in from setUp and closes every activity in tearDown. Incoming traffic is injected with
 * Chat.sendText, and outgoing messages are read back from Chat.history on her side. Screens are
 * reached by tapping, as a user would: messagesTab, then openRow or openTavern. The test then
 * waits with Idle.until for asynchronous loads. Network failures are made by swapping the JVM
 * default ProxySelector, and every such test restores it in a finally block.
 */
package com.norviza.clubprogram.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honey.online.R;
import com.hyphenate.chat.EMMessage;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseRedpacketPhoto;
import com.norviza.clubprogram.entiy.my.ForwardPlatformBean;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.ForwardPlatformMsgListActivity;
import com.norviza.clubprogram.view.club.activity.IntimacyValueActivity;
import com.norviza.clubprogram.view.club.activity.OrderReplyListActivity;
import com.norviza.clubprogram.view.club.activity.PubChatActivity;
import com.norviza.clubprogram.view.club.activity.RedpacketPhotoActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.SystemNotificationActivity;
import com.norviza.clubprogram.view.club.dialog.RedPacketPhotoDialog;
import com.norviza.clubprogram.view.club.fragment.ClubMessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.chat.ConversationCache;
import backend.BackendState;
import backend.ChatRoutes;
import testsupport.App;
import testsupport.Backend;
import testsupport.Chat;
import testsupport.Idle;
import testsupport.Views;

/**
 * Chat and messages as the signed-in man (seed user 100001) meets them, with the woman (100002)
 * and the server writing through the IM stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Server state for the current test, set in setUp; tests seed it (intimacy, VIP level), read
     * its tables and accounts, and removeRelationAsWoman writes its current account.
     */
    private BackendState backend;

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from a newly started backend and table
        // counts such as blacklist or pubs count only what that test did.
        backend = Backend.start();
        Chat.signIn(App.MALE);
    }

    @After
    public void tearDown() {
        // Closing every activity after each test keeps screens from one test from answering
        // App.next in the next; some tests also call it mid-test to start over.
        App.closeAll();
    }

    // ---- the chat tab ----

    /** The app launched (the stored login goes straight to the main screen), on its messages tab. */
    private Activity messagesTab() {
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        // Taps only a TextView child whose text is exactly 消息; if no tab matches, nothing is
        // tapped and the main screen stays on its default page.
        ViewGroup tabs = main.findViewById(R.id.layout_tabs);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            if (tab instanceof TextView && "消息".contentEquals(((TextView) tab).getText())) {
                Views.tap(tab);
            }
        }
        // Lets the tab switch and its fragment settle before callers look for the conversation
        // list.
        Idle.main();
        return main;
    }

    /** The conversation list: on the main screen the one of the messages tab. */
    private static ListView conversations(Activity activity) {
        // On the main screen the list is looked up inside the ClubMessageFragment's own view, so
        // only the messages page is searched; any other activity, or a main screen without that
        // fragment, falls back to the activity's R.id.list.
        if (activity instanceof MainActivity) {
            for (Fragment page : ((MainActivity) activity).getSupportFragmentManager().getFragments()) {
                if (page instanceof ClubMessageFragment) {
                    return page.requireView().findViewById(R.id.list);
                }
            }
        }
        return activity.findViewById(R.id.list);
    }

    /** The texts of each row of a conversation list as the list draws them. */
    private static List<List<String>> rows(Activity activity) {
        // Each row comes from adapter.getView with no recycled view, so every adapter item is
        // counted, including rows scrolled off screen, and a waiting condition sees the data
        // rather than what the list has laid out.
        ListView list = conversations(activity);
        ListAdapter adapter = list.getAdapter();
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            List<String> texts = new ArrayList<>();
            collect(row, texts);
            rows.add(texts);
        }
        return rows;
    }

    /**
     * Depth-first walk in child order; a view that is not VISIBLE is skipped together with its
     * whole subtree, and empty texts are left out, so badges such as an unread count appear only
     * when shown.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /**
     * Unlike rows, this taps a laid-out child of the list: the adapter position minus the first
     * visible position gives the child index, and Idle.main first lets the list lay out, since
     * getChildAt returns null for rows not on screen.
     */
    private static void openRow(Activity activity, int position) {
        ListView list = conversations(activity);
        Idle.main();
        Views.tapItem(list, list.getChildAt(position - list.getFirstVisiblePosition()));
    }

    @Test
    public void chatTabListsConversationsWithLastMessageAndUnreadCount() {
        // Two messages from her should form a single conversation whose row shows the later text
        // and an unread count of 2.
        Chat.sendText(Chat.FEMALE_ID, Chat.MALE_ID, "在吗");
        Chat.sendText(Chat.FEMALE_ID, Chat.MALE_ID, "今晚有空吗");

        Activity main = messagesTab();

        Idle.until("the conversation", () -> rows(main).size() == 1);
        List<String> row = rows(main).get(0);
        assertTrue(row.toString(), row.contains("今晚有空吗"));
        // The row must hold a text that is exactly "2", which is how the unread badge reads after
        // the two messages.
        assertTrue(row.toString(), row.contains("2"));
    }

    // ---- one-to-one chat ----

    /** Opens the chat with the woman from the chat tab and waits for her profile. */
    private ChatActivity openChatWithWoman() {
        // Her message makes sure a conversation row exists to open; every caller therefore adds
        // 你好呀 to the history before doing anything else.
        Chat.sendText(Chat.FEMALE_ID, Chat.MALE_ID, "你好呀");
        Activity main = messagesTab();
        Idle.until("the conversation", () -> rows(main).size() == 1);
        openRow(main, 0);
        ChatActivity chat = App.next(ChatActivity.class);
        // The title reads 小雨 only once her profile has loaded, so waiting on it keeps tests from
        // acting on a half-loaded chat.
        Idle.until("her profile", () -> "小雨".contentEquals(((TextView) chat.findViewById(R.id.tv_title)).getText()));
        return chat;
    }

    /**
     * Types into the input field and presses send the way a user would; the send button is looked
     * up from the decor view, not from the list.
     */
    private static void sendText(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText(text);
        Views.click(chat.getWindow().getDecorView(), R.id.btn_send);
    }

    /** The message rows of the open chat. */
    private static List<List<String>> messageRows(Activity chat) {
        ListView list = chat.findViewById(R.id.list);
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getAdapter().getView(i, null, list), texts);
            rows.add(texts);
        }
        return rows;
    }

    /**
     * True when any collected text in any message row equals the text exactly; a text that only
     * contains it does not count.
     */
    private static boolean shows(Activity chat, String text) {
        for (List<String> row : messageRows(chat)) {
            if (row.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void sendingTextAndEmojiShowsInTheChatReachesThePeerAndUpdatesTheList() {
        ChatActivity chat = openChatWithWoman();

        // The bracketed code is the form the chat uses for an emoji inside a text.
        sendText(chat, "我在[微笑]");

        Idle.until("the sent message", () -> shows(chat, "我在[微笑]"));
        TextView content = findText(chat.findViewById(R.id.list), "我在[微笑]");
        // The text keeps the emoji code, but the bound view renders it as exactly one ImageSpan,
        // so one emoji becomes one picture.
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
        List<String> history = Chat.history(Chat.FEMALE_ID, Chat.MALE_ID);
        // History is read from her side, so the last entry is the message just sent.
        assertTrue(history.get(history.size() - 1), history.get(history.size() - 1).contains("我在[微笑]"));
        // her device names the conversation after the sender's profile the message carries: his
        JsonObject sender = JsonParser.parseString(JsonParser.parseString(last(history)).getAsJsonObject()
                .get("message_userinfo").getAsString()).getAsJsonObject();
        assertEquals("阿杰", sender.get("nickname").getAsString());
        // The shared conversation cache is updated asynchronously, so its first entry is awaited
        // instead of read once.
        Idle.until("the list entry", () -> "我在[微笑]".equals(
                ConversationCache.getInstance().getConversations().get(0).getMsgShow()));
        // With the chat open and the last message his own, the conversation carries no unread
        // count.
        assertEquals(0, ConversationCache.getInstance().getConversations().get(0).getUnreadCount());

        // her answer arrives while the chat is open
        Chat.sendText(Chat.FEMALE_ID, Chat.MALE_ID, "好的呀");
        // Her answer must appear in the open chat without reopening it.
        Idle.until("her answer", () -> shows(chat, "好的呀"));
    }

    /** 表情 opens the emoji panel; a finger's tap on its first emoji (微笑) puts its code in the message. */
    @Test
    public void anEmojiTappedOnThePanelIsSent() {
        ChatActivity chat = openChatWithWoman();
        Views.click(chat.getWindow().getDecorView(), R.id.iv_face_normal);
        // The emoji grid has no child views until the window is laid out, and getChildAt(0) below
        // needs them.
        drawWindow(chat);
        android.widget.GridView emojis = chat.findViewById(R.id.grid_emoji);
        Views.tapItem(emojis, emojis.getChildAt(0));
        Views.click(chat.getWindow().getDecorView(), R.id.btn_send);
        Idle.until("the sent emoji", () -> last(Chat.history(Chat.FEMALE_ID, Chat.MALE_ID)).contains("[微笑]"));
    }

    private static TextView findText(View root, String text) {
        // The caller passes the message list; the root is cast to ListView, and an AssertionError
        // is thrown when no row holds the text.
        ListView list = (ListView) root;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView found = findIn(list.getAdapter().getView(i, null, list), text);
            if (found != null) {
                return found;
            }
        }
        throw new AssertionError("no " + text);
    }

    /**
     * Exact, depth-first match that also searches invisible views, unlike collect; the first match
     * in child order wins.
     */
    private static TextView findIn(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * takePhoto hands its result to this fragment directly, without going through the activity.
     */
    private static Fragment chatFragment(ChatActivity chat) {
        return chat.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void aCameraPhotoAndARecordingAreUploadedAndSent() throws IOException {
        // image and voice messages need the intimacy the version sets (voice 30°C)
        ChatRoutes.addIntimacy(backend, Chat.MALE_ID, Chat.FEMALE_ID, 40);
        ChatActivity chat = openChatWithWoman();

        takePhoto(chat);
        Idle.until("the photo message", () -> last(Chat.history(Chat.FEMALE_ID, Chat.MALE_ID)).contains("\"image\""));
        // The sent image message carries the 40 by 30 size that takePhoto passes in its extras.
        assertTrue(last(Chat.history(Chat.FEMALE_ID, Chat.MALE_ID)).contains("width=40&height=30"));

        record(chat);
        Idle.until("the voice message", () -> last(Chat.history(Chat.FEMALE_ID, Chat.MALE_ID)).contains("\"voice\""));
        // The three seconds of clock advanced in record become the voice message's duration.
        assertTrue(last(Chat.history(Chat.FEMALE_ID, Chat.MALE_ID)).contains("duration=3"));
    }

    /** A 3 s recording, held on 按住说话 in voice mode and let go. */
    private static void record(Activity chat) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Views.click(chat.getWindow().getDecorView(), R.id.btn_set_mode_voice);
        View speak = chat.findViewById(R.id.btn_press_to_speak);
        // Confirms voice mode is active before the press, so a locked mode fails here rather than
        // later.
        assertEquals(View.VISIBLE, speak.getVisibility());
        touch(speak, MotionEvent.ACTION_DOWN);
        // The time between ACTION_DOWN and ACTION_UP on the advanced clock is what the recording's
        // length is measured from.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // Robolectric's MediaRecorder writes nothing: give the recording some bytes
        File[] recordings = new File(RuntimeEnvironment.getApplication().getCacheDir(), "voice").listFiles();
        // The recording is expected to be the only file in the voice cache directory, which has to
        // exist by now.
        assertEquals(1, recordings.length);
        try (FileOutputStream out = new FileOutputStream(recordings[0])) {
            out.write(new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0, 0});
        }
        // Letting go ends the recording and starts the upload and send.
        touch(speak, MotionEvent.ACTION_UP);
    }

    /** A 40x30 photo taken with the chat's camera, handed back to the chat as the camera screen does. */
    private static void takePhoto(ChatActivity chat) throws IOException {
        // A 40 by 30 PNG written to the cache, so the chat has a real file to read and upload.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent data = new Intent().putExtra("intent_path", photo.getPath())
                .putExtra("media_width", 40).putExtra("media_height", 30);
        // Handed to the chat fragment with request code 100 and RESULT_OK.
        chatFragment(chat).onActivityResult(100, Activity.RESULT_OK, data);
    }

    @Test
    public void aPhotoWhoseUploadFailsShowsFailedInItsRow() throws IOException {
        ChatRoutes.addIntimacy(backend, Chat.MALE_ID, Chat.FEMALE_ID, 40);
        ChatActivity chat = openChatWithWoman();

        // the network drops while the photo uploads
        ProxySelector network = dropNetwork();
        try {
            takePhoto(chat);
            // The 网络异常 toast marks the moment the upload has failed.
            Idle.until("the failure", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(network);
        }
        // Rows bind their status icon when drawn, so the window is drawn before the failed icon is
        // looked up.
        drawWindow(chat);
        // Checks the last drawn row that shows a send status and expects the failed picture there.
        assertShows(chat, shownIn(chat.findViewById(R.id.list), R.id.self_msg_status), R.drawable.message_send_failed);
    }

    @Test
    public void aRecordingWhoseUploadFailsShowsAsAFailedVoiceNote() throws IOException {
        ChatRoutes.addIntimacy(backend, Chat.MALE_ID, Chat.FEMALE_ID, 40);
        // The private chat needs enough intimacy for voice, so 40 is added first; the tavern
        // variant adds none.
        recordWithoutNetworkShowsAFailedVoiceNote(openChatWithWoman());
    }

    @Test
    public void aRecordingWhoseUploadFailsInTheTavernShowsAsAFailedVoiceNote() throws IOException {
        recordWithoutNetworkShowsAFailedVoiceNote(openTavern());
    }

    /** A recording made while the network is down stays in the chat as a voice note marked failed. */
    private static void recordWithoutNetworkShowsAFailedVoiceNote(Activity chat) throws IOException {
        // Same pattern as the photo test: the network is dropped during the recording and upload,
        // then restored whatever happens.
        ProxySelector network = dropNetwork();
        try {
            record(chat);
            Idle.until("the failure", () -> "网络异常".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            ProxySelector.setDefault(network);
        }
        drawWindow(chat);
        ListView list = chat.findViewById(R.id.list);
        // The last drawn child of the list must hold a voice icon, so the failed message is kept
        // as a voice note, not as text.
        assertNotNull("the last row is a voice note", list.getChildAt(list.getChildCount() - 1).findViewById(R.id.iv_voice));
        assertShows(chat, shownIn(list, R.id.self_msg_status), R.drawable.message_send_failed);
    }

    /** Every new connection is refused until the returned selector is set back. */
    private static ProxySelector dropNetwork() {
        // The previous default is returned for the caller to restore; the replacement stays in
        // force for the whole JVM until then.
        ProxySelector network = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 1)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        return network;
    }

    @Test
    public void theSafetyTipRowShowsItsText() {
        ChatActivity chat = openChatWithWoman();
        // The tip text has to appear among the drawn texts of the message rows.
        Idle.until("the safety tip", () -> messageRows(chat).toString().contains("谨防诱导打赏和网络诈骗"));
    }

    /**
     * Indexed by the rolled number minus one: a male_number of 4 selects index 3, the dice_four
     * picture.
     */
    private static final int[] DICE_FACES = {R.mipmap.club_icon_message_chat_dice_one,
            R.mipmap.club_icon_message_chat_dice_two, R.mipmap.club_icon_message_chat_dice_three,
            R.mipmap.club_icon_message_chat_dice_four, R.mipmap.club_icon_message_chat_dice_five,
            R.mipmap.club_icon_message_chat_dice_six};
    /** His own hands (sent rows): 0 stone, 1 scissors, 2 cloth. */
    private static final int[] HANDS = {R.mipmap.club_icon_message_chat_bubble_fingerguessing_stone_r,
            R.mipmap.club_icon_message_chat_bubble_fingerguessing_scissors_r,
            R.mipmap.club_icon_message_chat_bubble_fingerguessing_cloth_r};

    @Test
    public void diceAndFingerGuessRowsRollAndEndOnTheirResultInHerChatAndTheTavern() {
        // The same check runs first in her private chat and then, after closing everything, in her
        // tavern chat.
        rollAndGuess(openChatWithWoman());
        App.closeAll();

        rollAndGuess(openTavern());
    }

    /** 骰子 and 猜拳 tapped in a chat: their rows draw rolling, then end on the rolled face and the guessed hand. */
    private static void rollAndGuess(Activity chat) {
        // Baseline count of her history: each tap sends one message, so the waits look for one and
        // then two new entries.
        int sent = Chat.history(Chat.FEMALE_ID, Chat.MALE_ID).size();
        Views.tap(chat.findViewById(R.id.tv_input_dice));
        Idle.until("the dice", () -> Chat.history(Chat.FEMALE_ID, Chat.MALE_ID).size() == sent + 1);
        // Read right after the dice message arrives, while it is still the last entry.
        int face = skillNumber("interaction_dice", "male_number");
        Views.tap(chat.findViewById(R.id.tv_input_finger));
        Idle.until("the guess", () -> Chat.history(Chat.FEMALE_ID, Chat.MALE_ID).size() == sent + 2);
        int hand = skillNumber("finger_guess", "finger_number");

        // Draws once to start the rows rolling, advances two seconds and lets the main thread run,
        // then draws again so the rows show their final state.
        drawWindow(chat);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        Idle.main();
        drawWindow(chat);
        ListView list = chat.findViewById(R.id.list);
        // The face and hand must match the numbers sent to her, for example a finger_number of 2
        // picks HANDS[2], cloth.
        assertShows(chat, shownIn(list, R.id.bubble_interaction_dice), DICE_FACES[face - 1]);
        assertShows(chat, shownIn(list, R.id.bubble_interaction_finger), HANDS[hand]);
        drawWindow(chat);
    }

    /** A number of the last skill message of this type she received from him. */
    private static int skillNumber(String type, String name) {
        // Reads the last message she received, which must be a skill message of the given type.
        JsonObject message = JsonParser.parseString(last(Chat.history(Chat.FEMALE_ID, Chat.MALE_ID))).getAsJsonObject();
        assertEquals("skill", message.get("message_type").getAsString());
        // message_content may arrive either as a JSON object or as a string that holds JSON, and
        // both forms are parsed.
        JsonObject content = message.get("message_content").isJsonObject() ? message.getAsJsonObject("message_content")
                : JsonParser.parseString(message.get("message_content").getAsString()).getAsJsonObject();
        assertEquals(type, content.get("skill_type").getAsString());
        // getAsString also reads a JSON number, so the value parses whether it was sent quoted or
        // not.
        return Integer.parseInt(content.get(name).getAsString());
    }

    /** Lays the window out and draws it, as the screen does, so each shown row binds and draws. */
    private static void drawWindow(Activity activity) {
        Idle.main();
        View decor = activity.getWindow().getDecorView();
        // Measures at exactly the decor's current size and lays it out at its current bounds, so
        // list rows become children that findViewById and isShown can see.
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
        // Drawing onto a bitmap of the same size runs each view's draw code, which is where the
        // rows bind their pictures and animations.
        decor.draw(new android.graphics.Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        Idle.main();
    }

    /** The shown view of this id in the last of the list's drawn rows that shows one. */
    private static android.widget.ImageView shownIn(ListView list, int id) {
        // Keeps overwriting the match, so the last drawn row that shows the view wins; isShown
        // also requires every ancestor to be visible.
        android.widget.ImageView found = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            View view = list.getChildAt(i).findViewById(id);
            if (view != null && view.isShown()) {
                found = (android.widget.ImageView) view;
            }
        }
        assertNotNull("no row shows " + list.getResources().getResourceEntryName(id), found);
        return found;
    }

    private static void assertShows(Activity activity, android.widget.ImageView view, int picture) {
        // Drawables loaded from the same resource share one ConstantState, so comparing them tells
        // which picture is set; a view with no drawable fails.
        assertTrue(view.getResources().getResourceEntryName(view.getId()) + " shows "
                        + activity.getResources().getResourceEntryName(picture),
                view.getDrawable() != null && view.getDrawable().getConstantState()
                        == activity.getDrawable(picture).getConstantState());
    }

    private static void touch(View view, int action) {
        // Down time and event time are both the current uptime, and the touch lands at 10,10
        // inside the view; Idle.main then lets the handler's posted work run.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        Idle.main();
    }

    private static String last(List<String> list) {
        // An empty history gives an empty string, so contains checks on it return false instead of
        // throwing.
        return list.isEmpty() ? "" : list.get(list.size() - 1);
    }

    @Test
    public void theChatMenuRemarksBlocksAndReports() {
        // Some intimacy is added before opening the chat; the menu actions below act on the open
        // conversation.
        ChatRoutes.addIntimacy(backend, Chat.MALE_ID, Chat.FEMALE_ID, 20);
        ChatActivity chat = openChatWithWoman();

        Views.click(chat.getWindow().getDecorView(), R.id.layout_right_menu);
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Blacklisting asks for confirmation in a second dialog, which then becomes the latest
        // dialog.
        Views.click(menu, R.id.tv_add_remove_blacklist);
        // the confirmation
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_confirm);
        // The server's blacklist table gains one row once the request completes.
        Idle.until("the blacklist", () -> backend.table("blacklist").size() == 1);

        Views.click(chat.getWindow().getDecorView(), R.id.layout_right_menu);
        // The menu is opened again, since the first one closed; its report item opens the report
        // screen.
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_report);
        ReportActivity report = App.next(ReportActivity.class);
        assertNotNull(report);
    }

    /** Nothing in the app opens the red-packet photo screens; the test opens them as a chat would. */
    @Test
    public void aRedPacketPhotoIsSentAndItsReceiverUnlocksItWithDiamonds() throws IOException {
        ChatActivity chat = openChatWithWoman();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "secret.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Built for her id with the photo's path and 1; the callback collects each red-packet
        // photo the dialog sends.
        RedPacketPhotoDialog dialog = RedPacketPhotoDialog.newInstance(Chat.FEMALE_ID, photo.getPath(), 1);
        List<EaseRedpacketPhoto> sent = new ArrayList<>();
        dialog.setSendRedpacketCallback(sent::add);
        dialog.show(chat.getSupportFragmentManager(), "RedPacketPhotoDialog");
        Idle.main();
        ((EditText) dialog.getView().findViewById(R.id.et_diamond)).setText("5");
        Views.click(dialog.getView(), R.id.tv_confirm);
        Idle.until("the red-packet photo", () -> sent.size() == 1);
        // The price typed into the dialog travels with the sent photo as a string.
        assertEquals("5", sent.get(0).getDiamond());

        // she receives it: locked under its cover until she pays its five diamonds
        App.storedLogin(App.FEMALE);
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        RedpacketPhotoActivity.enterRedpacketPhotoActivity(chat, message, sent.get(0));
        RedpacketPhotoActivity view = App.next(RedpacketPhotoActivity.class);
        // the layout shows the cover from the start; its price comes with the server's answer
        Idle.until("the cover's price", () -> view.findViewById(R.id.layout_cover).getVisibility() == View.VISIBLE
                && "5".equals(((TextView) view.findViewById(R.id.tv_diamond)).getText().toString()));
        // Her diamond balance is read from the server before and after the unlock; the two are
        // compared as doubles with a 0.001 tolerance, so a balance like 100.0 works too.
        String before = BackendState.text(BackendState.info(backend.accountById(Chat.FEMALE_ID)), "assetDiamond");
        Views.tap(view.findViewById(R.id.layout_unlock));
        Idle.until("the unlocked photo", () -> view.findViewById(R.id.layout_cover).getVisibility() == View.GONE);
        String after = BackendState.text(BackendState.info(backend.accountById(Chat.FEMALE_ID)), "assetDiamond");
        // Unlocking must take exactly the five diamonds the sender set.
        assertEquals(Double.parseDouble(before) - 5, Double.parseDouble(after), 0.001);
    }

    @Test
    public void intimacyValueOpensFromTheChatTitle() {
        // The intimacy screen must show the same 35 that the server holds.
        ChatRoutes.addIntimacy(backend, Chat.MALE_ID, Chat.FEMALE_ID, 35);
        ChatActivity chat = openChatWithWoman();

        Views.click(chat.getWindow().getDecorView(), R.id.view_intimacy_title);

        IntimacyValueActivity intimacy = App.next(IntimacyValueActivity.class);
        Idle.until("the intimacy", () -> Views.texts(intimacy).contains("心动值: 35°C"));
    }

    @Test
    public void voiceStaysLockedBelowItsIntimacyUnlessTheManIsVip() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // 29 is one below the threshold named in the tip text, so voice must stay locked.
        ChatRoutes.addIntimacy(backend, Chat.MALE_ID, Chat.FEMALE_ID, 29);
        ChatActivity chat = openChatWithWoman();
        Views.click(chat.getWindow().getDecorView(), R.id.btn_set_mode_voice);
        assertTrue(Views.texts(chat).contains("心动值达到30°C后才能发送语音哦~"));
        assertFalse(chat.findViewById(R.id.btn_press_to_speak).isShown());
        // Closes this chat before signing in again with the changed account.
        chat.finish();

        // VIP 3 (the version's overrideMinVip) unlocks it at any intimacy
        BackendState.info(backend.accountByMobile(App.MALE)).addProperty("vip", 3);
        Chat.signIn(App.MALE);
        ChatActivity vipChat = openChatWithWoman();
        Views.click(vipChat.getWindow().getDecorView(), R.id.btn_set_mode_voice);
        assertTrue(vipChat.findViewById(R.id.btn_press_to_speak).isShown());
    }

    @Test
    public void aRelationEndedByThePeerBlocksSending() {
        ChatRoutes.addIntimacy(backend, Chat.MALE_ID, Chat.FEMALE_ID, 20);
        ChatActivity chat = openChatWithWoman();

        // she ends the relation on her phone: the server tells him through the IM service
        removeRelationAsWoman();

        sendText(chat, "还在吗");
        // The server's refusal reaches him as a toast when he tries to send.
        Idle.until("the refusal", () -> "解除关系72小时内，无法发起互动".equals(ShadowToast.getTextOfLatestToast()));
    }

    private void removeRelationAsWoman() {
        JsonObject woman = BackendState.info(backend.accountByMobile(App.FEMALE));
        // Built from the club.api.base system property and her token, so the request is made as
        // her.
        String url = System.getProperty("club.api.base") + "talks?userId=" + Chat.FEMALE_ID
                + "&token=" + woman.get("token").getAsString() + "&targetUserId=" + Chat.MALE_ID;
        try {
            java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            connection.setRequestMethod("DELETE");
            // The server must accept the DELETE; the body is then closed without being read.
            assertEquals(200, connection.getResponseCode());
            connection.getInputStream().close();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The current account is set back to his while holding the backend's monitor.
        synchronized (backend) {
            backend.current = backend.accountByMobile(App.MALE);
        }
        Idle.main();
    }

    // ---- tavern, notifications, order replies, forwarded messages ----

    /** Her tavern chat, opened over the chat tab, once it has loaded her. */
    private PubChatActivity openTavern() {
        // The tavern is keyed as co.user plus her id and opened over the messages tab.
        PubChatActivity.start(messagesTab(), "co.user." + Chat.FEMALE_ID);
        PubChatActivity pub = App.next(PubChatActivity.class);
        Idle.until("the partner", () -> "小雨".contentEquals(((TextView) pub.findViewById(R.id.tv_title)).getText()));
        return pub;
    }

    @Test
    public void tavernChatLoadsThePartnerAndItsMenuLeavesTheTavern() {
        PubChatActivity pub = openTavern();
        // Opening the tavern creates one pubs row; leaving it must remove that row and finish the
        // screen.
        assertEquals(1, backend.table("pubs").size());

        sendText(pub, "小酒馆见");
        Idle.until("the message", () -> last(Chat.history(Chat.FEMALE_ID, Chat.MALE_ID)).contains("小酒馆见"));

        Views.click(pub.getWindow().getDecorView(), R.id.layout_right_menu);
        List<String> menu = Views.texts(pub);
        // The menu's texts are read from the screen, and the quit item is clicked on the latest
        // dialog.
        assertTrue(menu.toString(), menu.contains("离开小酒馆"));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_quit_pub);
        Idle.until("leaving", () -> backend.table("pubs").size() == 0 && pub.isFinishing());
    }

    @Test
    public void theTavernCountsEachMessageAndOffersTheRevealAtTenWithoutAReload() {
        PubChatActivity pub = openTavern();
        TextView count = pub.findViewById(R.id.tv_chat_count);
        sendText(pub, "小酒馆见");
        // His own message counts as the first.
        Idle.until("his message counted", () -> "消息数1条".contentEquals(count.getText()));
        // Nine messages from her, numbered 2 to 10, bring the count to ten without reopening the
        // screen.
        for (int i = 2; i <= 10; i++) {
            Chat.sendText(Chat.FEMALE_ID, Chat.MALE_ID, "第" + i + "句");
        }
        Idle.until("ten messages counted", () -> "消息数10条".contentEquals(count.getText()));
        drawWindow(pub);
        // At ten messages the reveal offer shows in the drawn window.
        assertTrue(pub.findViewById(R.id.img_invite_open_status).isShown());

        // back in the tavern, the server answers the count the screen had reached
        App.closeAll();
        PubChatActivity again = openTavern();
        // After reopening, the server returns the count of ten that the screen had reached.
        Idle.until("the count", () -> "消息数10条".contentEquals(((TextView) again.findViewById(R.id.tv_chat_count)).getText()));
    }

    @Test
    public void systemNotificationsOpenFromTheChatTab() {
        // A message from system_message goes to the notifications entry, not to a conversation
        // row.
        Chat.sendText("system_message", Chat.MALE_ID, "您的头像已通过审核");

        Activity main = messagesTab();
        Idle.until("the unread notice", () -> "1".contentEquals(((TextView) main.findViewById(R.id.tv_system_unread_number)).getText()));
        Views.click(main.getWindow().getDecorView(), R.id.tv_system);

        SystemNotificationActivity notices = App.next(SystemNotificationActivity.class);
        Idle.until("the notice", () -> Views.texts(notices).toString().contains("您的头像已通过审核"));
        // Opening the notifications clears the system unread count.
        assertEquals(0, ConversationCache.getInstance().getSystemUnreadCount());
    }

    @Test
    public void orderRepliesGroupIntoOneRowThatOpensTheirList() {
        // The extra argument pair sent with the message makes it an order reply, which the list
        // groups under 召唤回复.
        Chat.sendText(Chat.FEMALE_ID, Chat.MALE_ID, "#小酒馆#聊聊天", "chat_order_content", "聊聊天");

        Activity main = messagesTab();
        Idle.until("the order row", () -> rows(main).size() == 1 && rows(main).get(0).contains("召唤回复"));
        openRow(main, 0);

        OrderReplyListActivity replies = App.next(OrderReplyListActivity.class);
        Idle.until("the reply", () -> rows(replies).size() == 1);
        assertTrue(rows(replies).get(0).toString(), rows(replies).get(0).contains("#小酒馆#聊聊天"));
    }

    @Test
    public void forwardedPlatformMessagesGroupPerPlatform() {
        // Platform whose id range is 100000 to 100009; the class comment gives her id as 100002,
        // inside that range, so her message is grouped under 心悦平台消息.
        ForwardPlatformBean platform = new Gson().fromJson(
                "{platformId: 7, platformName: '心悦', longIdBase: 100000, longIdBaseMax: 100009}", ForwardPlatformBean.class);
        MyApplication.getInstance().setForwardPlatforms(new ArrayList<>(Collections.singletonList(platform)));
        Chat.sendText(Chat.FEMALE_ID, Chat.MALE_ID, "代收的消息");

        Activity main = messagesTab();
        Idle.until("the platform row", () -> rows(main).size() == 1 && rows(main).get(0).contains("心悦平台消息"));
        openRow(main, 0);

        ForwardPlatformMsgListActivity forwarded = App.next(ForwardPlatformMsgListActivity.class);
        Idle.until("the message", () -> rows(forwarded).size() == 1);
        assertTrue(rows(forwarded).get(0).toString(), rows(forwarded).get(0).contains("代收的消息"));
        // The forwarded-message screen must stay open once its list has loaded.
        assertFalse(forwarded.isFinishing());
    }
}
