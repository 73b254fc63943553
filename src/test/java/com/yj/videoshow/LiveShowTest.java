/*
 * Robolectric tests cover live shows end to end: starting one from the me tab, the host room, a
 * guest room, the rank and a viewer's card. setUp gives each test a fresh backend, chat server and
 * signed-out session, and grants the camera, audio and media permissions. tearDown drains the
 * rooms' pending replies, removes every chat message listener and destroys the RTC engine.
 * hostRoom and guestRoom open a room straight from a show's data, and the viewer's side goes
 * through the backend API in LiveTestSupport rather than a second screen. Helpers such as later,
 * drawnUntil and warning move the main looper's clock and poll for dialogs and views.
 */
package com.yj.videoshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.chat.AdapterClient;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.norviza.clubprogram.view.MainActivity;
import com.tencent.imsdk.v2.IMServer;
import com.yj.videoshow.business.endshow.EndShowActivity;
import com.yj.videoshow.business.liveshowhost.LiveShowHostActivity;
import com.yj.videoshow.business.livshowguest.LiveShowGuestActivity;
import com.yj.videoshow.business.startshow.StartShowActivity;
import com.yj.videoshow.widgets.CommonWarningDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import app.upload.MultipartUtil;
import app.util.PermissionUtils;
import backend.BackendState;
import io.agora.rtc2.RtcEngine;
import io.reactivex.observers.TestObserver;
import io.reactivex.subjects.PublishSubject;
import okhttp3.RequestBody;
import okio.Buffer;
import session.UserSession;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Live shows: start one from the me tab, host it, watch it, the rank and a viewer's card. */
@RunWith(RobolectricTestRunner.class)
public class LiveShowTest {
    /**
     * A fresh backend per test; the host room reads show rows from it, and viewers act on it.
     */
    private BackendState backend;
    /**
     * The Robolectric application, used to grant permissions, build intents and read started
     * activities.
     */
    private Application app;

    @Before
    public void setUp() {
        backend = Backend.start();
        // Chat server and session state start empty, so a show or login from an earlier test
        // cannot leak in.
        IMServer.reset();
        UserSession.getInstance().logout();
        app = RuntimeEnvironment.getApplication();
        // Granted up front, so the rooms and the cover gallery see the permissions as held and do
        // not stop on a request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        shadowOf(app).grantPermissions(PermissionUtils.getMediaPermissions());
    }

    @After
    public void tearDown() throws InterruptedException {
        // the replies the rooms of this test still wait for land now, not in the next test; then
        // the rooms stop hearing the chat service and the RTC engine
        for (int i = 0; i < 25; i++) {
            // 25 rounds of 20 ms give about half a second for posted work and backend replies to
            // run on the main looper.
            Idle.main();
            Thread.sleep(20);
        }
        // hostRoom and guestRoom take a non-empty listener list to mean their room joined, which
        // only holds if each test starts with it empty.
        AdapterClient.getInstance().chatManager().getMessageListenerList().clear();
        RtcEngine.destroy();
    }

    private static View screen(Activity activity) {
        // The decor view is the root that Views.click searches for a view id.
        return activity.getWindow().getDecorView();
    }

    private static String shown(Activity activity) {
        return Views.texts(activity).toString();
    }

    /**
     * Gives null while no fragment with that tag is attached, which the polling loops use to tell
     * whether a dialog is open.
     */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void confirm(Dialog dialog) {
        // Every warning dialog here confirms through its tv_confirm view.
        Views.tap(dialog.findViewById(R.id.tv_confirm));
    }

    private static void drag(View wheel, float fromY, float toY) {
        // Down, move and up are sent 10 ms apart at a fixed x of 10, so the wheel sees one
        // vertical drag from fromY to toY.
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, toY, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    private static void later(int seconds) {
        // idleFor moves the main looper's clock forward and runs every task that falls due, so
        // timers such as the free preview can end without waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Like Idle.until, letting the screen's clock run (frames, so that lists lay out their rows). */
    private static void drawnUntil(String what, BooleanSupplier condition) {
        Idle.until(what, () -> {
            // Each poll moves the clock 50 ms, so frames run and a RecyclerView lays out rows
            // added since the last poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The warning dialog shown last, once it is up. */
    private static CommonWarningDialog warning(Dialog before) {
        // Passing the dialog already dealt with skips it, so the second warning in a test is not
        // mistaken for the first.
        Idle.until("the warning", () -> ShadowDialog.getLatestDialog() instanceof CommonWarningDialog
                && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return (CommonWarningDialog) ShadowDialog.getLatestDialog();
    }

    private LiveShowHostActivity hostRoom(JsonObject show) {
        // The extras mirror the show's fields as the backend returned them when the show was
        // created.
        Intent intent = new Intent(app, LiveShowHostActivity.class);
        intent.putExtra("agoraToken", show.get("agoraToken").getAsString());
        intent.putExtra("agoraUid", show.get("agoraUid").getAsLong());
        intent.putExtra("channelName", show.get("channelName").getAsString());
        intent.putExtra("liveGroupId", show.get("liveGroupId").getAsString());
        intent.putExtra("liveStreamId", show.get("id").getAsLong());
        // as StartShowActivity does before it opens the room
        UserSession.getInstance().setLiveStreamId(show.get("id").getAsLong());
        // setup() takes the activity through create, start and resume, so the room begins loading
        // the show at once.
        LiveShowHostActivity host = Robolectric.buildActivity(LiveShowHostActivity.class, intent).setup().get();
        // the room clears its chat when the show's information first arrives
        Idle.until("the host in the chat group with the show's information", () ->
                !AdapterClient.getInstance().chatManager().getMessageListenerList().isEmpty()
                        && ((TextView) host.findViewById(R.id.video_tv_name)).getText().length() > 0);
        return host;
    }

    /** The guest room as the chat tab's live entry opens it. */
    private LiveShowGuestActivity guestRoom(long liveStreamId) {
        // Only the show's id is passed; the guest room loads everything else itself.
        Intent intent = new Intent(app, LiveShowGuestActivity.class).putExtra("liveStreamId", liveStreamId);
        LiveShowGuestActivity guest = Robolectric.buildActivity(LiveShowGuestActivity.class, intent).setup().get();
        // The guest room joins the show's chat group, which adds a message listener.
        Idle.until("the guest in the chat group", () ->
                !AdapterClient.getInstance().chatManager().getMessageListenerList().isEmpty());
        return guest;
    }

    private void viewerJoinsAndGives(long id, long giftTemplateId, int count) {
        // The viewer signs in through the backend API, not a second screen, so the host room sees
        // only what the chat service delivers.
        String viewer = LiveTestSupport.token(backend, App.FEMALE);
        // Joining comes before the gift, so the room counts the viewer and then shows the gift.
        LiveTestSupport.ok(LiveTestSupport.form(viewer, "live/connect", "liveStreamId", String.valueOf(id)));
        JsonObject gift = new JsonObject();
        gift.addProperty("liveStreamId", id);
        gift.addProperty("giftTemplateId", giftTemplateId);
        gift.addProperty("giftCount", count);
        LiveTestSupport.ok(LiveTestSupport.call(viewer, "live/gift/send", gift));
    }

    @Test
    public void startingAShowFromTheMeTabCreatesItAndOpensTheHostRoom() throws Exception {
        // The male account is the host and the one that opens the start screen.
        MainActivity main = LiveTestSupport.mainScreen(backend, App.MALE);
        App.tab(main, "我的");
        Views.click(screen(main), R.id.img_start_live);
        StartShowActivity start = App.next(StartShowActivity.class);

        // the cover: the gallery (which ignores a tap within 600 ms of the last) hands back a
        // picture, which is uploaded
        later(1);
        Views.click(screen(start), R.id.video_iv_upload_video_cover);
        // getNextStartedActivity only reports the gallery's intent; the picture is handed back
        // below through the selector's result listener.
        Intent gallery = shadowOf(app).getNextStartedActivity();
        assertTrue(gallery.getComponent().getClassName().contains("PictureSelector"));
        File picture = File.createTempFile("cover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // Three bytes make a non-empty file to upload; the assertions below only look at its
            // .jpg name.
            out.write(new byte[]{1, 2, 3});
        }
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener
                .onResult(new ArrayList<>(Collections.singletonList(LocalMedia.generateLocalMedia(picture.getPath(), "image/jpeg"))));
        // The change-cover hint appears only after the upload returns, so it marks the cover as
        // set.
        Idle.until("the uploaded cover", () -> start.findViewById(R.id.video_tv_change_cover_tip).isShown());

        // gift settings: one interact gift with its programme (the last show's gifts load first)
        Idle.until("the gift settings", () -> {
            // A tap may come before the last show's gifts have loaded; the loop taps only while
            // the dialog is missing, so it opens once.
            if (dialog(start, "VideoGiftSettingFragment") == null) {
                Views.click(screen(start), R.id.video_fl_btn_gift_setting);
            }
            return dialog(start, "VideoGiftSettingFragment") != null;
        });
        DialogFragment settings = dialog(start, "VideoGiftSettingFragment");
        // Adds an empty interact-gift slot, then opens the template chooser for it.
        Views.click(settings.getView(), R.id.video_btn_no_gift_add);
        Views.click(settings.getView(), R.id.video_btn_choose_gift);
        DialogFragment choose = (DialogFragment) settings.getChildFragmentManager().findFragmentByTag("VideoGiftChooseDialogFragment");
        Idle.until("the gift templates", () ->
                ((RecyclerView) choose.getView().findViewById(R.id.video_rv_gift_list)).getAdapter() != null);
        // Confirming without picking keeps the chooser's first template, which the slot then shows
        // by name.
        Views.click(choose.getView(), R.id.video_btn_gift_choose_confirm);
        assertEquals("玫瑰", ((TextView) settings.getView().findViewById(R.id.video_tv_chosen_gift_name)).getText().toString());
        ((EditText) settings.getView().findViewById(R.id.video_et_gift_dec)).setText("唱一首歌");
        Views.click(settings.getView(), R.id.video_fl_confirm_add_gift);
        // Dismissal is posted, so Idle.main runs it before the start screen is used again.
        settings.dismiss();
        Idle.main();

        // the introduction's time: from 00:mm to 23:mm
        Views.click(screen(start), R.id.video_iv_switch_introduction_close);
        Views.click(screen(start), R.id.video_tv_introduction_time);
        DialogFragment date = dialog(start, "VideoDateChooseDialog");
        // A long downward drag sets the start hour to its first value; after switching to the end
        // time, a long upward drag sets the end hour to its last.
        drag(date.getView().findViewById(R.id.wheel_hour), 0, 10000);
        Views.click(date.getView(), R.id.tv_end_time);
        drag(date.getView().findViewById(R.id.wheel_hour), 10000, 0);
        Views.click(date.getView(), R.id.btn_confirm);
        // The button shows the range as "start - end"; both halves are compared with the stored
        // times below.
        String[] range = ((TextView) start.findViewById(R.id.video_tv_introduction_time)).getText().toString().split(" - ");
        assertTrue(range[1].startsWith("23:"));

        ((EditText) start.findViewById(R.id.video_et_introduction)).setText("今晚唱歌");
        ((EditText) start.findViewById(R.id.video_et_title)).setText("周末唱歌");
        ((EditText) start.findViewById(R.id.video_et_ticket)).setText("20");
        // Title, ticket and cover are all set, so none of the start screen's refusals applies.
        Views.click(screen(start), R.id.video_btn_start_show);

        LiveShowHostActivity host = App.next(LiveShowHostActivity.class);
        // The only show in the table is the one this test created.
        JsonObject show = backend.table("liveStreams").get(0).getAsJsonObject();
        assertEquals(show.get("id").getAsLong(), host.getIntent().getLongExtra("liveStreamId", 0));
        assertEquals("周末唱歌", show.get("title").getAsString());
        assertEquals(20, show.get("ticketPrice").getAsInt());
        assertTrue(show.get("coverImage").getAsString().endsWith(".jpg"));
        assertEquals("唱一首歌", show.getAsJsonArray("interactGifts").get(0).getAsJsonObject().get("programName").getAsString());
        // The screen shows hours and minutes; the stored times add ":00" seconds.
        assertEquals(range[0] + ":00", show.get("previewStartTime").getAsString());
        assertEquals(range[1] + ":00", show.get("previewEndTime").getAsString());
        assertEquals("今晚唱歌", show.get("description").getAsString());
        Idle.until("the host's name", () -> shown(host).contains("阿杰"));
    }

    @Test
    public void aCoverBodyWrittenAgainSendsTheWholeFileToTheNewSink() throws Exception {
        // as OkHttp writes the upload again on a retry, or after a logging interceptor read it
        File picture = File.createTempFile("cover", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            out.write(new byte[]{1, 2, 3});
        }
        PublishSubject<Integer> percents = PublishSubject.create();
        TestObserver<Integer> seen = percents.test();
        // The percents subject gets the upload's progress; the observer records each value.
        RequestBody body = MultipartUtil.createFilePart("file", picture, percents).body();
        body.writeTo(new Buffer());
        Buffer again = new Buffer();
        // The second write is what the test is about: the first has already consumed the body
        // once.
        body.writeTo(again);
        // All 3 bytes of the file reach the new buffer, not only what was left after the first
        // write.
        assertEquals(3, again.size());
        // Each of the two writes reports 100 percent once it has sent the whole file.
        seen.assertValues(100, 100);
    }

    @Test
    public void theHostRoomShowsViewersChatGiftsAndClosingOpensTheEndScreen() {
        LiveTestSupport.signedIn(backend, App.MALE);
        JsonObject created = LiveTestSupport.startShow(backend, App.MALE, 0, 20002, "唱一首歌");
        long id = created.get("id").getAsLong();
        // hostRoom returns only once the room has joined the chat and shown the show's
        // information, so the chat below is not cleared by that first load.
        LiveShowHostActivity host = hostRoom(created);

        String viewer = LiveTestSupport.token(backend, App.FEMALE);
        JsonObject says = new JsonObject();
        says.addProperty("liveStreamId", id);
        says.addProperty("content", "主播好");
        viewerJoinsAndGives(id, 20002, 1);
        LiveTestSupport.ok(LiveTestSupport.call(viewer, "live/message", says));
        // The viewer's message and the room's join notice both have to reach the chat list;
        // drawnUntil lets the list lay them out.
        drawnUntil("the chat", () -> shown(host).contains("主播好") && shown(host).contains("来了"));

        // 15 seconds on the room's clock let delayed work run, such as the refresh of the viewer
        // count and diamonds earned checked next.
        later(15);
        Idle.until("viewers and statistics", () ->
                "1".equals(((TextView) host.findViewById(R.id.video_tv_anonymous_size)).getText().toString())
                        && "10".equals(((TextView) host.findViewById(R.id.video_tv_earn_diamond)).getText().toString()));

        // interactive gifts: switched on from the tool bar, the room shows them
        Views.click(screen(host), R.id.img_more);
        // The more button opens the tool bar dialog, which leads to the gift settings.
        DialogFragment toolbar = dialog(host, "VideoShowToolBar");
        Views.click(toolbar.getView(), R.id.video_btn_gift_setting);
        DialogFragment settings = dialog(host, "VideoGiftSettingFragment");
        Idle.until("the interact gifts", () -> settings.getView().findViewById(R.id.video_ll_gift_list).isShown());
        Views.click(settings.getView(), R.id.video_btn_open_gift_interaction);
        Idle.until("the gift list in the room", () -> host.findViewById(R.id.video_fl_gift_list_container).isShown());
        // The switch reaches the backend as interactGiftStatus 1, not just the room's layout.
        assertEquals(1, LiveTestSupport.show(backend, id).get("interactGiftStatus").getAsInt());

        Views.click(screen(host), R.id.video_btn_close);
        // Closing asks first; confirming ends the show and opens the end screen.
        confirm(warning(null));
        EndShowActivity end = App.next(EndShowActivity.class);
        // Status 0 marks the show as ended, the same value the cancel test waits for.
        assertEquals(0, LiveTestSupport.show(backend, id).get("status").getAsInt());
        assertEquals("10", ((TextView) end.findViewById(R.id.video_tv_earned_diamonds_end_show)).getText().toString());
        // The room ran less than a minute of clock, so the shown time starts "00:00:".
        assertTrue(((TextView) end.findViewById(R.id.video_tv_live_time_end_show)).getText().toString().startsWith("00:00:"));
        assertTrue(host.isFinishing());
    }

    @Test
    public void aGiftOf188ShowsAll3DigitsOnTheRoomsGiftBanner() {
        LiveTestSupport.signedIn(backend, App.MALE);
        JsonObject created = LiveTestSupport.startShow(backend, App.MALE, 0);
        LiveShowHostActivity host = hostRoom(created);
        viewerJoinsAndGives(created.get("id").getAsLong(), 20001, 188);

        // The first top-gift banner slot holds one row per gift event; the wait is for that one
        // row.
        ViewGroup banner = host.findViewById(R.id.fl_top_gift_container_1);
        drawnUntil("the gift banner", () -> banner.getChildCount() == 1);
        // The count's digits are images that sit beside the size view in the same parent row.
        ViewGroup row = (ViewGroup) banner.findViewById(R.id.iv_live_chat_top_gift_size_1).getParent();
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            // Each visible image's drawable resource name is read; only names beginning
            // "video_num_" add a digit, so 188 gives "1", "8", "8".
            int picture = child instanceof ImageView && child.getVisibility() == View.VISIBLE && ((ImageView) child).getDrawable() != null
                    ? shadowOf(((ImageView) child).getDrawable()).getCreatedFromResId() : 0;
            String name = picture > 0 ? host.getResources().getResourceEntryName(picture) : "";
            digits.append(name.startsWith("video_num_") ? name.substring("video_num_".length()) : "");
        }
        assertEquals("188", digits.toString());
    }

    @Test
    public void aGuestJoinsFromTheChatTabChatsSendsAGiftAndTheFreeTimeRunsOut() {
        // The female account hosts with a ticket of 30; the male account watches.
        JsonObject created = LiveTestSupport.startShow(backend, App.FEMALE, 30);
        long id = created.get("id").getAsLong();
        // A 3-second free preview, so the 4 seconds moved later are enough to end it.
        LiveTestSupport.show(backend, id).addProperty("previewSeconds", 3);
        MainActivity main = LiveTestSupport.mainScreen(backend, App.MALE);
        App.tab(main, "消息");
        // The message tab's live entry appears once the ongoing show has loaded.
        Idle.until("the live entry", () -> main.findViewById(R.id.layout_enter_live).isShown());
        Views.click(screen(main), R.id.layout_enter_live);
        LiveShowGuestActivity guest = App.next(LiveShowGuestActivity.class);
        String me = LiveTestSupport.userId(backend, App.MALE);
        // The backend lists the guest as online once the room has connected.
        Idle.until("the guest online", () ->
                LiveTestSupport.show(backend, id).getAsJsonArray("online").toString().contains(me));

        ((EditText) guest.findViewById(R.id.et_sendmessage)).setText("主播好");
        Views.click(screen(guest), R.id.btn_send);
        drawnUntil("the chat", () -> shown(guest).contains("主播好"));

        Views.click(screen(guest), R.id.img_more);
        DialogFragment gifts = dialog(guest, "VideoGiftDialogFragment");
        Idle.until("the gifts", () ->
                ((RecyclerView) gifts.getView().findViewById(R.id.video_recycleView)).getAdapter() != null);
        // The gift dialog's send button sends the gift it has selected by default.
        Views.click(gifts.getView(), R.id.video_tv_gift_send);
        // The show's gift revenue reaches 1 once the backend has taken the gift.
        Idle.until("the gift sent", () -> LiveTestSupport.show(backend, id).get("giftRevenue").getAsDouble() == 1);
        assertEquals(999, BackendState.info(backend.accountByMobile(App.MALE)).get("assetDiamond").getAsInt());

        later(4);
        // 4 seconds exceed the 3-second preview, so the free-time-over view covers the room.
        assertTrue(guest.findViewById(R.id.video_view_video_free_time_over).isShown());
        // The over view shows the ticket price the show was started with.
        assertTrue(shown(guest).contains("门票30钻石"));
    }

    @Test
    public void theRankShowsTheGiversAndAViewersCardOpensTheirProfileOrAReport() {
        LiveTestSupport.signedIn(backend, App.MALE);
        JsonObject created = LiveTestSupport.startShow(backend, App.MALE, 0);
        long id = created.get("id").getAsLong();
        LiveShowHostActivity host = hostRoom(created);
        // One viewer, one gift, so the rank lists exactly one giver.
        viewerJoinsAndGives(id, 20003, 1);

        Views.click(screen(host), R.id.video_btn_rank);
        DialogFragment rank = dialog(host, "VideoRankFragment");
        RecyclerView list = rank.getView().findViewById(R.id.video_rv_rank_list);
        // The wait also checks the avatar view, because a row counted before it is bound would not
        // have it yet.
        drawnUntil("the rank", () -> list.getChildCount() == 1
                && list.getChildAt(0).findViewById(R.id.video_iv_my_avatar) != null);
        assertTrue(Views.texts(host).toString().contains("小雨"));
        Views.tap(list.getChildAt(0).findViewById(R.id.video_iv_my_avatar));
        Idle.until("the viewer's card", () -> dialog(host, "VideoUserInfoFragment") != null);
        DialogFragment card = dialog(host, "VideoUserInfoFragment");
        String viewerId = LiveTestSupport.userId(backend, App.FEMALE);

        Views.click(card.getView(), R.id.video_iv_avatar);
        // The card's avatar starts the viewer's profile page with the viewer's id as targetId.
        Intent profile = shadowOf(app).getNextStartedActivity();
        assertEquals("com.norviza.clubprogram.view.my.activity.UserHomepageActivity", profile.getComponent().getClassName());
        assertEquals(viewerId, profile.getStringExtra("targetId"));

        Views.click(card.getView(), R.id.video_btn_report);
        // Reporting passes both the viewer's id and the show's id.
        Intent report = shadowOf(app).getNextStartedActivity();
        assertEquals("com.norviza.clubprogram.view.club.activity.ReportActivity", report.getComponent().getClassName());
        assertEquals(viewerId, report.getStringExtra("targetUserId"));
        assertEquals(String.valueOf(id), report.getStringExtra("targetId"));

        // ten more viewers: the audience tab shows ten and, scrolled down, the eleventh
        card.dismiss();
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps the original viewer account unchanged while each copy gets its own
            // userId and nickname.
            JsonObject other = backend.accountByMobile(App.FEMALE).deepCopy();
            BackendState.info(other).addProperty("userId", 90000 + i);
            BackendState.info(other).addProperty("nickname", "观众" + i);
            backend.accounts.add(other);
            // Ten added ids make eleven viewers online with the first, one more than the list
            // first shows.
            LiveTestSupport.show(backend, id).getAsJsonArray("online").add(90000 + i);
        }
        Views.click(rank.getView(), R.id.video_ll_audience_rank_btn);
        RecyclerView audience = rank.getView().findViewById(R.id.video_rv_audience_list);
        drawnUntil("the eleventh viewer", () -> {
            // Each poll scrolls to the last item, so the row only laid out after scrolling, 观众9,
            // is drawn and found.
            audience.scrollToPosition(audience.getAdapter().getItemCount() - 1);
            return Views.hasText(audience, "观众9");
        });
    }

    @Test
    public void startingRefusesAMissingTitleATicketAbove1000AndNoCover() {
        App.storedLogin(App.MALE);
        // Starting a live show opens the start screen, which runs its checks when start is tapped.
        UserSession.getInstance().startLive();
        StartShowActivity start = App.next(StartShowActivity.class);

        Views.click(screen(start), R.id.video_btn_start_show);
        // With nothing filled in, the title is checked first.
        assertEquals("请输入直播标题", ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.video_et_title)).setText("周末唱歌");
        ((EditText) start.findViewById(R.id.video_et_ticket)).setText("1001");
        Views.click(screen(start), R.id.video_btn_start_show);
        // 1001 is above the 0 to 1000 range, so the ticket is refused before the cover is checked.
        assertEquals("门票价格需在0-1000之间", ShadowToast.getTextOfLatestToast());
        ((EditText) start.findViewById(R.id.video_et_ticket)).setText("10");
        Views.click(screen(start), R.id.video_btn_start_show);
        assertEquals("请上传封面图片", ShadowToast.getTextOfLatestToast());
        // None of the refusals creates a show in the backend.
        assertEquals(0, backend.table("liveStreams").size());
    }

    @Test
    public void anUnfinishedShowIsClosedOnCancelAndResumedOnConfirm() {
        App.storedLogin(App.MALE);
        // A show left running before startLive makes the start screen ask whether to resume it.
        long first = LiveTestSupport.startShow(backend, App.MALE, 0).get("id").getAsLong();
        UserSession.getInstance().startLive();
        StartShowActivity start = App.next(StartShowActivity.class);
        Dialog question = warning(null);
        assertTrue(((TextView) question.findViewById(R.id.tv_dialog_content)).getText().toString().contains("未结束的直播"));
        Views.tap(question.findViewById(R.id.tv_cancel));
        // Cancelling closes that earlier show; its status drops to 0.
        Idle.until("the show closed", () -> LiveTestSupport.show(backend, first).get("status").getAsInt() == 0);
        // the setup goes on after the cancel: the last show's gifts load and their settings open
        Idle.until("the gift settings", () -> {
            if (dialog(start, "VideoGiftSettingFragment") == null) {
                Views.click(screen(start), R.id.video_fl_btn_gift_setting);
            }
            return dialog(start, "VideoGiftSettingFragment") != null;
        });
        dialog(start, "VideoGiftSettingFragment").dismiss();

        // A second unfinished show, so the question comes up again.
        long second = LiveTestSupport.startShow(backend, App.MALE, 0).get("id").getAsLong();
        UserSession.getInstance().startLive();
        App.next(StartShowActivity.class);
        // The earlier question dialog is skipped so the wait finds the new one; confirming resumes
        // the second show.
        confirm(warning(question));
        LiveShowHostActivity host = App.next(LiveShowHostActivity.class);
        assertEquals(second, host.getIntent().getLongExtra("liveStreamId", 0));
        // The session keeps the resumed show's id, as StartShowActivity sets it before opening the
        // room.
        assertEquals(second, UserSession.getInstance().getLiveStreamId());
    }

    @Test
    public void aGiftBeyondTheBalanceIsRefusedAndTheTicketBoughtAfterThePreviewOpensTheShow() {
        JsonObject created = LiveTestSupport.startShow(backend, App.MALE, 30);
        long id = created.get("id").getAsLong();
        // A 1-second preview, so 2 seconds on the clock end it.
        LiveTestSupport.show(backend, id).addProperty("previewSeconds", 1);
        LiveTestSupport.signedIn(backend, App.FEMALE);
        // The female account, with 200 diamonds, watches the male account's show with a ticket of
        // 30.
        LiveShowGuestActivity guest = guestRoom(id);

        // 200 diamonds: the sports car (520) is refused, nothing is taken
        Views.click(screen(guest), R.id.img_more);
        DialogFragment gifts = dialog(guest, "VideoGiftDialogFragment");
        drawnUntil("the gifts", () ->
                ((RecyclerView) gifts.getView().findViewById(R.id.video_tab_title_recycler_view)).getChildCount() == 2);
        Views.tap(((RecyclerView) gifts.getView().findViewById(R.id.video_tab_title_recycler_view)).getChildAt(1));
        Views.click(gifts.getView(), R.id.video_tv_gift_send);
        Idle.until("the refusal", () -> "钻石余额不足，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(200, BackendState.info(backend.accountByMobile(App.FEMALE)).get("assetDiamond").getAsInt());
        gifts.dismiss();

        // Free time ends; the over view offers to buy the ticket.
        later(2);
        View over = guest.findViewById(R.id.video_view_video_free_time_over);
        assertTrue(over.isShown());
        Views.click(over, R.id.video_btn_free_time_over_recharge);
        // Buying asks first; confirming pays the ticket.
        confirm(warning(null));
        Idle.until("the ticket", () -> !over.isShown());
        // The ticket costs 30 diamonds: 200 - 30 = 170.
        assertEquals(170, BackendState.info(backend.accountByMobile(App.FEMALE)).get("assetDiamond").getAsInt());
        assertTrue(LiveTestSupport.show(backend, id).getAsJsonArray("tickets").toString()
                .contains(LiveTestSupport.userId(backend, App.FEMALE)));
        // With the ticket bought, the free-time tip is hidden as well as the over view.
        assertFalse(guest.findViewById(R.id.video_ll_free_time_tip).isShown());
    }
}
