/*
 * Exercises another user's profile screens, and her own skill tab, as signed-in users. The tests
 * seed or inspect the tables of the BackendState that Me.signedIn returns. The homepage and more
 * helpers open a profile and pick an item from its more menu. skillRow and pickPrice find a skill
 * row and turn its price wheel with synthetic touch events. Tests move forward by waiting with
 * Idle.until on screen text, view visibility or table sizes, and some advance the main looper
 * clock with idleFor so delayed work runs.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.club.activity.ReportActivity;
import com.norviza.clubprogram.view.club.activity.UserDetailActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.dialog.EditTextInfoDialogFragment;
import com.norviza.clubprogram.view.my.dialog.SelectListDialogFragment;
import com.norviza.clubprogram.view.my.dialog.UserMoreDialogFragment;
import com.norviza.clubprogram.view.my.fragment.SkillFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Chat;
import testsupport.Idle;
import testsupport.Views;

/** Another user's homepage: block and unblock, remark, report, posts and gift wall; her own skill tab. */
@RunWith(RobolectricTestRunner.class)
public class HomepageTest {

    /**
     * Waits until the name 小雨 shows, so this helper suits only a target whose profile carries that
     * name.
     */
    private static UserHomepageActivity homepage(String targetId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserHomepageActivity.class);
        intent.putExtra("targetId", targetId);
        UserHomepageActivity home = App.start(UserHomepageActivity.class, intent);
        Idle.until("the profile", () -> Views.texts(home).contains("小雨"));
        return home;
    }

    /**
     * Opens the more menu, finds its dialog fragment by tag and taps the given button inside it.
     */
    private static void more(UserHomepageActivity home, int button) {
        Views.click(Me.screen(home), R.id.iv_more);
        UserMoreDialogFragment more = Me.fragment(home, "UserMoreDialogFragment");
        Views.click(more.getView(), button);
    }

    @Test
    public void blockUnblockRemarkAndReport() {
        BackendState backend = Me.signedIn(App.MALE);
        // the two have chatted, so the remark line shows
        backend.table("intimacy").add(JsonParser.parseString(
                "{\"a\":\"100001\",\"b\":\"100002\",\"intimacy\":5.0,\"relation\":1,\"deleteBlock\":0}"));
        UserHomepageActivity home = homepage(Me.FEMALE_ID);

        Views.click(Me.screen(home), R.id.tv_user_remark);
        EditTextInfoDialogFragment remark = Me.fragment(home, "EditTextInfoDialogFragment");
        ((EditText) remark.getView().findViewById(R.id.et_text)).setText("雨宝");
        Views.click(remark.getView(), R.id.tv_submit);
        Idle.until("the remark", () -> Views.texts(home).contains("雨宝"));
        // The saved remark is read from the first row of the remarks table.
        JsonObject row = backend.table("remarks").get(0).getAsJsonObject();
        assertEquals("雨宝", row.get("name").getAsString());

        more(home, R.id.tv_button_blacklist);
        // Blocking asks for confirmation first, and the newest dialog is that warning.
        Dialog warning = ShadowDialog.getLatestDialog();
        Views.tap(warning.findViewById(R.id.tv_confirm));
        Idle.until("blocked", () -> backend.table("blacklist").size() == 1);

        // The same button unblocks with no confirmation step, and the blacklist table empties.
        more(home, R.id.tv_button_blacklist);
        Idle.until("unblocked", () -> backend.table("blacklist").size() == 0);

        more(home, R.id.tv_button_first);
        // Reporting only starts ReportActivity; the test checks the target id it was given.
        assertEquals(Me.FEMALE_ID, App.started(ReportActivity.class).getStringExtra("targetUserId"));
    }

    @Test
    public void endingTheRelationInHerChatReloadsHerHomepage() {
        BackendState backend = Me.signedIn(App.MALE);
        Chat.signIn(App.MALE);
        // With this relation row in place, the add-friend button must start hidden, as the next
        // check asserts.
        backend.table("intimacy").add(JsonParser.parseString(
                "{\"a\":\"100001\",\"b\":\"100002\",\"intimacy\":5.0,\"relation\":1,\"deleteBlock\":0}"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        intent.putExtra("targetId", Me.FEMALE_ID);
        UserDetailActivity home = App.start(UserDetailActivity.class, intent);
        Idle.until("her homepage", () -> Views.texts(home).contains("小雨"));
        assertFalse(home.findViewById(R.id.btn_add_friend).isShown());

        Views.click(Me.screen(home), R.id.btn_chat);
        ChatActivity chat = App.next(ChatActivity.class);
        Idle.until("her chat", () -> chat.findViewById(R.id.layout_right_menu).isShown());
        Views.click(Me.screen(chat), R.id.layout_right_menu);
        // Ending the relation from the chat menu and then confirming the dialog must close the
        // chat.
        Views.click(Me.fragment(chat, "PrivateChatDialogFragment").getView(), R.id.tv_delete_relation);
        Views.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        Idle.until("the chat closes", chat::isFinishing);
        // Her homepage, still open below the chat, must reload and show the add-friend button
        // again.
        Idle.until("her homepage reloaded", () -> home.findViewById(R.id.btn_add_friend).isShown());
    }

    /** Drawn with real text sizes, as on a phone, so that the question has its width. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void cancelClosesTheCallQuestionOnHerClubProfile() {
        Me.signedIn(App.MALE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        intent.putExtra("targetId", Me.FEMALE_ID);
        UserDetailActivity home = App.start(UserDetailActivity.class, intent);
        Idle.until("her profile", () -> home.findViewById(R.id.btn_phone).isShown());
        // The call button opens a dialog that must mention the per-minute cost; cancel must close
        // it.
        Views.click(Me.screen(home), R.id.btn_phone);
        Views.shows(home, "接通后每分钟消耗");
        Views.tapDialog(R.id.layout_cancel);
        assertFalse(Views.dialog().isShowing());
    }

    @Test
    public void showsTheUsersPostsAndGiftWall() {
        BackendState backend = Me.signedIn(App.MALE);
        // Seeds one post whose content the profile is expected to list.
        backend.table("posts").add(JsonParser.parseString("{\"dynamicId\":\"9001\",\"userId\":\"100002\",\"type\":1,"
                + "\"contentType\":0,\"content\":\"今天好开心\",\"photo\":\"null\",\"topicId\":\"0\",\"topicTitle\":\"\","
                + "\"likeCount\":0,\"commentCount\":0,\"rewardCount\":0,\"receiveDiamond\":\"0\","
                + "\"gmtCreate\":\"2024-05-01 10:00:00\",\"topTimestamp\":\"1714528800000\",\"likers\":[],\"rewarders\":[]}"));
        // One gift row with a count of 3: the received counter must read 3, while the sent counter
        // stays 0.
        backend.table("gifts").add(JsonParser.parseString(
                "{\"fromUserId\":\"100001\",\"targetUserId\":\"100002\",\"giftTemplateId\":1,\"count\":3}"));
        UserHomepageActivity home = homepage(Me.FEMALE_ID);

        Idle.until("the post", () -> Views.texts(home).contains("今天好开心"));
        TextView received = home.findViewById(R.id.tv_gift_wall_received);
        Idle.until("the gift wall", () -> "3".contentEquals(received.getText()));
        assertEquals("0", ((TextView) home.findViewById(R.id.tv_gift_wall_send)).getText().toString());
    }

    @Test
    public void leavingHerProfileRightAfterFollowingHerWhileHerIntroPlaysClosesCleanly() {
        Me.signedIn(App.MALE);
        // her intro, nine seconds long, as the player finds it
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(9000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserDetailActivity.class);
        intent.putExtra("targetId", Me.FEMALE_ID);
        UserDetailActivity home = App.start(UserDetailActivity.class, intent);
        Idle.until("her profile", () -> home.findViewById(R.id.btn_add_friend).isShown());
        // her intro plays by itself a second after the profile shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // The toolbar's first child is kept, so a reload can be told apart by a different child in
        // its place.
        ViewGroup toolbar = home.findViewById(R.id.toolbar);
        View title = toolbar.getChildAt(0);
        // Following her reloads the profile.
        Views.click(Me.screen(home), R.id.btn_add_friend);
        Idle.until("her profile reloaded", () -> toolbar.getChildAt(0) != title);
        // the reloaded profile starts her intro over a second later; he leaves just after
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // No assertion follows: the test passes as long as closing every screen, and the next
        // second of delayed work, throw nothing.
        App.closeAll();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aPhotoPickedForHerReportPreviews() throws IOException {
        Me.signedIn(App.MALE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        UserHomepageActivity home = homepage(Me.FEMALE_ID);
        more(home, R.id.tv_button_first);
        // Starts the report screen with the intent the more menu sent.
        ReportActivity report = App.start(ReportActivity.class, App.started(ReportActivity.class));
        Me.galleryIdle();
        Views.click(Me.screen(report), R.id.image_add_pic);
        Me.pick(Me.photo("evidence.jpg"), "image/jpeg");

        Views.click(Me.screen(report), R.id.item_container);
        // The preview is started with the intent the report screen launched for a result.
        PreviewDynamicPicActivity preview = App.start(PreviewDynamicPicActivity.class,
                Me.startedForResult(report, PreviewDynamicPicActivity.class).intent);
        ViewGroup pages = preview.findViewById(R.id.vp_dynamic_preview);
        // The pager must hold one page whose image has a drawable, meaning the picked photo
        // loaded.
        Idle.until("the picked photo shown", () -> pages.getChildCount() == 1
                && ((ImageView) pages.getChildAt(0)).getDrawable() != null);
    }

    /** The row of her skill tab that names this skill. */
    private static View skillRow(RecyclerView list, String name) {
        // Only rows currently laid out as children are searched, not every adapter item.
        Idle.until("the skill " + name, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (Views.hasText(list.getChildAt(i), name)) {
                    return true;
                }
            }
            return false;
        });
        // Searches again to return the row, since the wait only reports whether it exists. A row
        // gone in between ends in an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Views.hasText(list.getChildAt(i), name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(name);
    }

    /** Her price picker for the skill, its wheel turned this many items down, confirmed. */
    private static void pickPrice(UserHomepageActivity home, View row, int steps) {
        Views.click(row, R.id.tv_skill_price);
        SelectListDialogFragment prices = Me.fragment(home, "SelectListDialogFragment");
        View wheel = prices.getView().findViewById(R.id.wheel_list);
        // One wheel item in pixels: at a density of 1 it is 16 × 2.4 = 38.4, so two steps drag
        // 76.8 px.
        float item = 16 * 2.4f * wheel.getResources().getDisplayMetrics().density;
        long now = SystemClock.uptimeMillis();
        // Touches down at y 500, moves up by steps items and lifts there. With 0 steps the wheel
        // stays on its current item.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 500 - steps * item, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 500 - steps * item, 0));
        // Confirms whatever item the wheel rests on.
        Views.click(prices.getView(), R.id.tv_confirm);
    }

    @Test
    public void herSkillTabTurnsASkillOnAndSetsItsPrice() {
        BackendState backend = Me.signedIn(App.FEMALE);
        MainActivity main = Me.meTab();
        Views.click(Me.screen(main), R.id.layout_user_info);
        UserHomepageActivity home = App.next(UserHomepageActivity.class);
        // Her own homepage is reached from the me tab's user info, not through the homepage
        // helper.
        Idle.until("her profile", () -> Views.texts(home).contains("小雨"));
        Views.click(Me.screen(home), R.id.tv_skill);
        RecyclerView list = Views.page(home, SkillFragment.class).findViewById(R.id.recycler_view);
        // The 哄睡 row must already show its price of 20 diamonds a minute.
        assertTrue(Views.hasText(skillRow(list, "哄睡"), "20钻石/分钟"));

        // Switching 叫醒 on must add skill id 4 to her chatSkillIds.
        Views.click(skillRow(list, "叫醒"), R.id.img_skill_status);
        Idle.until("turned on", () -> Backend.user(Me.FEMALE_ID).getAsJsonArray("chatSkillIds").contains(new JsonPrimitive(4)));
        // Confirming with the wheel untouched must store 5 as the price under key 4.
        pickPrice(home, skillRow(list, "叫醒"), 0);
        Idle.until("its price", () -> Backend.user(Me.FEMALE_ID).has("chatSkillPrices")
                && "5".equals(BackendState.text(Backend.user(Me.FEMALE_ID).getAsJsonObject("chatSkillPrices"), "4")));
        assertTrue(Views.hasText(skillRow(list, "叫醒"), "5钻石/分钟"));

        // her charm has fallen since the list came: 20 a minute is no longer hers to ask
        synchronized (backend) {
            // The change is made while holding the backend object's monitor, so it cannot
            // interleave with other code synchronized on the same object.
            Backend.user(Me.FEMALE_ID).addProperty("charmValue", 0);
        }
        // Two items down is a price the lowered charm no longer allows, so a toast must refuse it.
        pickPrice(home, skillRow(list, "叫醒"), 2);
        Views.toast("该连麦价格不可选");
        // The row must return to 5, and the backend must still hold 5 for skill 4.
        Idle.until("the price put back", () -> Views.hasText(skillRow(list, "叫醒"), "5钻石/分钟"));
        assertEquals("5", BackendState.text(Backend.user(Me.FEMALE_ID).getAsJsonObject("chatSkillPrices"), "4"));
    }
}
