/*
 * Drives the community screens against the test backend. Each test starts from Community.signedIn,
 * which resets the backend and signs a seed user in. It puts posts and comments straight into the
 * backend's tables and opens a screen through the main tab or directly with an intent, following
 * each tap into the next screen with App.next. Checks read the shown texts, toasts, stored rows
 * and diamond balances. The voice tests move the main looper's clock forward and call lifecycle
 * methods to play out recording time and leaving the app, and closeScreens destroys every screen
 * after each test.
 */
package com.norviza.clubprogram.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honey.online.R;
import com.lcw.library.imagepicker.ImagePicker;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;
import com.norviza.clubprogram.view.community.activity.CommunityDetailActivity;
import com.norviza.clubprogram.view.community.activity.CommunityTopicActivity;
import com.norviza.clubprogram.view.community.activity.InteractActivity;
import com.norviza.clubprogram.view.community.activity.RewardListActivity;
import com.norviza.clubprogram.view.community.activity.SummonActivity;
import com.norviza.clubprogram.view.community.dialog.CommentDialogFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.util.FileUtils;
import backend.BackendServer;
import backend.BackendState;
import config.AppConstants;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/**
 * The community: its tab's ranking and topics, a topic's posts, a post with its comments, likes,
 * interactions, the rewards list and publishing.
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityTest {

    /**
     * Runs after every test, including tests that end in an assertion error, so no screen's
     * listeners carry over into the next test.
     */
    @After
    public void closeScreens() {
        Community.closeAll();
    }

    /**
     * Opens one topic's page directly instead of through the community tab, with the given id and
     * title, empty topic content and summon_type "0".
     */
    private static CommunityTopicActivity topic(String topicId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityTopicActivity.class);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_title", title);
        intent.putExtra("topic_content", "");
        intent.putExtra("summon_type", "0");
        return App.start(CommunityTopicActivity.class, intent);
    }

    /** The row of the adapter's item at index (under the list's header). */
    private static RecyclerView.ViewHolder row(RecyclerView list, int index) {
        // the list's data, not its empty view, at the row's place
        Idle.until("row " + index, () -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() > index
                && list.findViewHolderForAdapterPosition(index + 1) != null
                && list.getAdapter().getItemViewType(index + 1) == list.findViewHolderForAdapterPosition(index + 1).getItemViewType());
        // Position 0 is the list's header, so item index 0 sits at adapter position 1.
        return list.findViewHolderForAdapterPosition(index + 1);
    }

    @Test
    public void communityTabRanksOpensATopicAndAPostWhereANewCommentShows() {
        BackendState backend = Community.signedIn(App.MALE);
        // Two of her posts in different topics, so the test can check that the topic page shows
        // only its own.
        Community.post(backend, Community.FEMALE_ID, "900001", "今天穿了新裙子", "1");
        Community.post(backend, Community.FEMALE_ID, "900002", "别的话题", "2");
        MainActivity main = Community.tab("社区");
        // the activity page ranks the women by their game income
        Views.click(Community.screen(main), R.id.layout_activity);
        TextView first = main.findViewById(R.id.tv_name_1);
        Idle.until("the ranking", () -> "小雨".contentEquals(first.getText()));
        // Back on the recommend page, the topic entry is found by its title.
        Views.click(Community.screen(main), R.id.layout_recommend);
        Community.shows(main, "今日穿搭");
        Community.tap(main, "今日穿搭");
        CommunityTopicActivity topic = App.next(CommunityTopicActivity.class);
        Community.shows(topic, "今天穿了新裙子");
        // The post in topic 2 must not appear in topic 1's list.
        assertTrue(!Views.texts(topic).contains("别的话题"));

        Views.tap(row(topic.findViewById(R.id.recycleView), 0).itemView);
        CommunityDetailActivity detail = App.next(CommunityDetailActivity.class);
        // The post has no comments yet.
        Community.shows(detail, "评论(0)");

        Views.click(Community.screen(detail), R.id.layout_input);
        CommentDialogFragment dialog = Community.fragment(detail, "CommentDialogFragment");
        ((EditText) dialog.getView().findViewById(R.id.et_content)).setText("好看");
        // Resets the click throttle and lets a second pass, so the send tap is not dropped as too
        // close to the tap that opened the dialog.
        Community.pause();
        Views.click(dialog.getView(), R.id.tv_send);
        Community.shows(detail, "好看");
        // the list scrolled down to the new comment; back at the top the count has grown
        ((RecyclerView) detail.findViewById(R.id.recycleView)).scrollToPosition(0);
        Community.shows(detail, "评论(1)");
        // The only stored comment belongs to post 900001 and to him, the signed-in male.
        JsonObject comment = backend.table("comments").get(0).getAsJsonObject();
        assertEquals("900001", comment.get("dynamicId").getAsString());
        assertEquals(Community.MALE_ID, comment.get("userId").getAsString());
    }

    /** 搭讪 on her post in the community tab opens his chat with her, as on the topic page. */
    @Test
    public void accostOnHerPostInTheCommunityTabOpensHerChat() {
        BackendState backend = Community.signedIn(App.MALE);
        Community.post(backend, Community.FEMALE_ID, "900001", "今天穿了新裙子", "1");
        MainActivity main = Community.tab("社区");
        Community.shows(main, "今天穿了新裙子");
        // The accost button of the first shown post; App.next fails unless it starts the chat
        // screen.
        Views.click(Community.screen(main), R.id.iv_accost);
        ChatActivity chat = App.next(ChatActivity.class);
        // The chat is keyed by her id with a "co.user." prefix.
        assertEquals("co.user." + Community.FEMALE_ID, chat.getIntent().getStringExtra("userId"));
        Community.shows(chat, "小雨");
    }

    @Test
    public void aPostWhoseCommentHasAReplyOpens() {
        BackendState backend = Community.signedIn(App.MALE);
        JsonObject post = Community.post(backend, Community.FEMALE_ID, "900001", "今天穿了新裙子", "1");
        // The stored count is set to match the two comments added below, which the "评论(2)" check
        // expects.
        post.addProperty("commentCount", 2);
        backend.table("comments").add(JsonParser.parseString("{\"commentId\":\"800001\",\"dynamicId\":\"900001\","
                + "\"userId\":\"100001\",\"content\":\"好看\",\"photo\":\"null\",\"contentType\":1,\"commentType\":1,"
                + "\"receiveDiamond\":\"0\",\"gmtCreate\":\"2024-01-01 12:10:00\"}"));
        // The second comment names the first as its parentId, which makes it a reply.
        backend.table("comments").add(JsonParser.parseString("{\"commentId\":\"800002\",\"dynamicId\":\"900001\","
                + "\"parentId\":\"800001\",\"userId\":\"100002\",\"content\":\"谢谢\",\"photo\":\"null\",\"contentType\":1,"
                + "\"commentType\":1,\"receiveDiamond\":\"0\",\"gmtCreate\":\"2024-01-01 12:20:00\"}"));
        CommunityTopicActivity topic = topic("1", "今日穿搭");
        Views.tap(row(topic.findViewById(R.id.recycleView), 0).itemView);
        CommunityDetailActivity detail = App.next(CommunityDetailActivity.class);
        Community.shows(detail, "评论(2)");
        // the comment under the post
        ((RecyclerView) detail.findViewById(R.id.recycleView)).scrollToPosition(1);
        Community.shows(detail, "好看");
        // The reply is shown under its parent comment as a single line in the form given here.
        Community.shows(detail, "评论 阿杰：谢谢");
    }

    @Test
    public void aGiftOnHerPostGoesToHerAndShowsAsItsComment() {
        BackendState backend = Community.signedIn(App.MALE);
        Community.post(backend, Community.FEMALE_ID, "900001", "今天穿了新裙子", "1");
        // His balance before the gift, compared after it.
        long balance = Backend.balance(Community.MALE_ID);
        CommunityTopicActivity topic = topic("1", "今日穿搭");
        Views.tap(row(topic.findViewById(R.id.recycleView), 0).itemView);
        CommunityDetailActivity detail = App.next(CommunityDetailActivity.class);
        Community.shows(detail, "评论(0)");
        Views.click(Community.screen(detail), R.id.tv_gift);
        Views.shows(detail, "巧克力");
        // The gift dialog is found by its tag once its list shows "巧克力", and the send button
        // inside it is tapped.
        Views.click(Community.fragment(detail, "GiftDialogFragment").getView(), R.id.tv_gift_send);
        Views.toast("送礼成功");
        // The newest gift row is the last one in the table.
        JsonObject gift = Backend.rows("gifts").get(Backend.rows("gifts").size() - 1);
        assertEquals(Community.FEMALE_ID, BackendState.text(gift, "targetUserId"));
        // Only a drop in his balance is checked, not the gift's price.
        assertTrue(Backend.balance(Community.MALE_ID) < balance);
        // The gift also shows up as a comment under the post.
        Views.shows(detail, "评论 小雨 的礼物：");
    }

    @Test
    public void likeFromTheTopicListReachesTheAuthorsInteractions() {
        BackendState backend = Community.signedIn(App.MALE);
        JsonObject post = Community.post(backend, Community.FEMALE_ID, "900001", "今天穿了新裙子", "1");
        CommunityTopicActivity topic = topic("1", "今日穿搭");
        Community.shows(topic, "今天穿了新裙子");
        // Taps the like control inside the first row, not the row itself, which would open the
        // post as in the first test.
        Views.tap(row(topic.findViewById(R.id.recycleView), 0).itemView.findViewById(R.id.tv_like));
        // post is the same object that was added to the posts table, so this wait sees the
        // backend's change to it.
        Idle.until("the like", () -> post.get("likeCount").getAsInt() == 1);

        // Switches to her stored login and opens her interactions directly, where his like must
        // appear by name.
        App.storedLogin(App.FEMALE);
        InteractActivity interact = App.start(InteractActivity.class);
        Community.shows(interact, "点赞了你的动态");
        Community.shows(interact, "阿杰");
    }

    @Test
    public void ownPostCannotBeLiked() {
        BackendState backend = Community.signedIn(App.FEMALE);
        JsonObject post = Community.post(backend, Community.FEMALE_ID, "900001", "今天穿了新裙子", "1");
        CommunityTopicActivity topic = topic("1", "今日穿搭");
        Community.shows(topic, "今天穿了新裙子");
        Views.tap(row(topic.findViewById(R.id.recycleView), 0).itemView.findViewById(R.id.tv_like));
        // Read right after the tap with no wait: the refusal toast comes at once, and the stored
        // count is still 0.
        assertEquals("不能对自己点赞", ShadowToast.getTextOfLatestToast());
        assertEquals(0, post.get("likeCount").getAsInt());
    }

    @Test
    public void deletingHerPostRemovesItFromTheTopicPage() {
        BackendState backend = Community.signedIn(App.FEMALE);
        Community.post(backend, Community.FEMALE_ID, "900001", "周末去爬山", "1");
        Community.post(backend, Community.FEMALE_ID, "900002", "今天穿了新裙子", "1");
        CommunityTopicActivity topic = topic("1", "今日穿搭");
        // Row 0, tapped next, holds the post that is expected to disappear, while "周末去爬山" must
        // stay.
        Community.shows(topic, "今天穿了新裙子");
        Views.tap(row(topic.findViewById(R.id.recycleView), 0).itemView);
        CommunityDetailActivity detail = App.next(CommunityDetailActivity.class);
        // Right menu, then its second button, then confirm in the common dialog is the path to
        // deleting the post.
        Views.click(Community.screen(detail), R.id.layout_right_menu);
        Views.click(Community.fragment(detail, "UserMoreDialogFragment").getView(), R.id.tv_button_second);
        Views.click(Community.fragment(detail, "ClubCommonDialogFragment").getView(), R.id.tv_confirm);
        Idle.until("the screen closes", detail::isFinishing);
        // The topic page, still open under the detail screen, drops the post without being
        // reopened.
        Idle.until("the post gone from the topic", () -> !Views.texts(topic).contains("今天穿了新裙子"));
        Community.shows(topic, "周末去爬山");
    }

    @Test
    public void rewardsListShowsItsUsers() {
        Community.signedIn(App.MALE);
        UserInfo a = new UserInfo();
        a.setUserId(Community.FEMALE_ID);
        a.setNickname("小雨");
        List<UserInfo> users = new ArrayList<>(Collections.singletonList(a));
        // host() gives a started screen to launch from; the list gets one user, so its title
        // counts 1.
        RewardListActivity.enterRewardListActivity(Community.host(), 1, 1, users);
        RewardListActivity list = App.next(RewardListActivity.class);
        Community.shows(list, "打赏(1)");
        Community.shows(list, "小雨");
    }

    @Test
    public void publishTextAndImageUploadsTheImageAndShowsInTheTopic() throws IOException {
        BackendState backend = Community.signedIn(App.MALE);
        File image = Community.photo("post.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class);
        PublishDynamicActivity publish = App.start(PublishDynamicActivity.class, intent);
        Community.shows(publish, "今日穿搭");
        Views.click(Community.screen(publish), R.id.tv_right);
        // Publishing with no text is refused with this toast.
        assertEquals("请输入动态内容", ShadowToast.getTextOfLatestToast());

        ((EditText) publish.findViewById(R.id.et_dynamic_content)).setText("第一条动态");
        // The picker returns this path on its next pick, so the add-picture tap attaches the
        // cached JPEG.
        ImagePicker.setNextPickedPaths(Collections.singletonList(image.getPath()));
        Views.click(Community.screen(publish), R.id.image_add_pic);
        Idle.main();
        // Topic chips are found by their tag; "1" is the topic checked below.
        Views.tap(publish.findViewById(R.id.flex_layout_topic).findViewWithTag("1"));
        Views.click(Community.screen(publish), R.id.tv_right);
        Idle.until("the post", () -> backend.table("posts").size() == 1);
        JsonObject post = backend.table("posts").get(0).getAsJsonObject();
        assertEquals("第一条动态", post.get("content").getAsString());
        assertEquals("1", post.get("topicId").getAsString());
        // The stored photo is a .jpg name, and the value is printed if the check fails.
        assertTrue(post.get("photo").getAsString(), post.get("photo").getAsString().endsWith(".jpg"));
        // The upload has arrived once the backend holds a file.
        Idle.until("the upload", () -> !backend.files.isEmpty());
        Idle.until("the screen closes", publish::isFinishing);

        // A new topic page lists the post that was just published.
        CommunityTopicActivity topic = topic("1", "今日穿搭");
        Community.shows(topic, "第一条动态");
    }

    /** A voice take is ended when he leaves the app; back on the page, a tap records a new one. */
    @Test
    public void aVoiceTakeEndsWhenTheAppIsLeftAndATapStartsANewOne() {
        PublishDynamicActivity publish = openVoiceDialog();
        View voice = voiceDialog(publish);
        Views.click(voice, R.id.iv_center_icon);
        // Pausing and then resuming the screen is how the test leaves the app mid-take and comes
        // back.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(publish);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(publish);
        // The second tap starts a new take, which reads 00s because no looper time has passed.
        Views.click(voice, R.id.iv_center_icon);
        assertEquals("00s", ((TextView) voice.findViewById(R.id.tv_voice_duration)).getText().toString());
    }

    /** A take stopped at once holds no sound: it cannot be played back, and cancelled the dialog waits for a new one. */
    @Test
    public void aVoiceTakeThatCannotBePlayedBackIsCancelledToIdle() {
        PublishDynamicActivity publish = openVoiceDialog();
        View voice = voiceDialog(publish);
        // Start, stop right away and tap once more; with no looper time in between, the take holds
        // no sound.
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_cancel_record);
        // Three seconds of looper time let any delayed return to the idle state run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The label is back at its idle text.
        assertEquals("点击录音", ((TextView) voice.findViewById(R.id.tv_voice_duration)).getText().toString());
    }

    /** Played a second time, his take listens to the proximity sensor once, the first playback's player and listener let go. */
    @Test
    public void aVoiceTakePlayedAgainListensToTheProximitySensorOnce() {
        // Every media source reports 5000 ms, so the player can prepare and play the take.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        PublishDynamicActivity publish = openVoiceDialog();
        ShadowSensorManager sensors = shadowOf((SensorManager) publish.getSystemService(Context.SENSOR_SERVICE));
        // With no proximity sensor there would be nothing to register a listener on, and the count
        // below would be 0.
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY));
        View voice = voiceDialog(publish);
        Views.click(voice, R.id.iv_center_icon);
        // Three seconds are recorded before the stop tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Views.click(voice, R.id.iv_center_icon);
        // played, paused and played again
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        Views.click(voice, R.id.iv_center_icon);
        // One listener after two playbacks: the first playback's listener was removed before the
        // second one registered.
        assertEquals(1, sensors.getListeners().size());
    }

    /** He starts a new post and opens its voice dialog. */
    private static PublishDynamicActivity openVoiceDialog() {
        Community.signedIn(App.MALE);
        PublishDynamicActivity publish = App.start(PublishDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class));
        Views.click(Community.screen(publish), R.id.image_add_voice);
        return publish;
    }

    /** The voice dialog shown over the post. */
    private static View voiceDialog(PublishDynamicActivity publish) {
        return Community.fragment(publish, "DynamicVoiceDialogFragment").getView();
    }

    /** He records a 16 s voice take for a new post and sends it to upload. */
    private static PublishDynamicActivity sendA16SecondVoiceTake() throws IOException {
        PublishDynamicActivity publish = recordA16SecondVoiceTake();
        Views.click(voiceDialog(publish), R.id.iv_send_voice);
        return publish;
    }

    /** He records a 16 s voice take for a new post. */
    private static PublishDynamicActivity recordA16SecondVoiceTake() throws IOException {
        PublishDynamicActivity publish = openVoiceDialog();
        View voice = voiceDialog(publish);
        Views.click(voice, R.id.iv_center_icon);
        // 16 s of looper time pass between start and stop, which the page later shows as 16''.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Views.click(voice, R.id.iv_center_icon);
        // A small file is written at the path under the app's media directory where the test
        // places the take, so the send step has a file to upload.
        try (FileOutputStream out = new FileOutputStream(FileUtils.getDirPath(publish, AppConstants.MEDIA_DIR) + "/Ateen_Audio.mp3")) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80});
        }
        return publish;
    }

    /** A voice take sent before he closes the dialog, while it still uploads, is on the page once uploaded. */
    @Test
    public void aVoiceTakeSentBeforeTheDialogIsClosedIsOnThePage() throws IOException {
        PublishDynamicActivity publish = recordA16SecondVoiceTake();
        View voice = voiceDialog(publish);
        // the upload waits for the backend until the dialog is closed
        synchronized (BackendServer.state()) {
            // Sending starts the upload, which waits while this block holds the backend's state.
            Views.click(voice, R.id.iv_send_voice);
            // back closes the upload's progress, a tap above the recorder the dialog
            Views.dialog().onBackPressed();
            Views.click(voice, R.id.layout_container);
        }
        // Once the block lets go of the state, the upload finishes and the page shows the take.
        Idle.until("the uploaded take", () -> publish.findViewById(R.id.layout_voice).isShown());
        assertEquals("16''", ((TextView) publish.findViewById(R.id.tv_duration)).getText().toString());
    }

    /** Leaving the app while a voice take uploads keeps its length: a 16 s take shows 16''. */
    @Test
    public void aVoiceTakeKeepsItsLengthWhenTheAppIsLeftDuringItsUpload() throws IOException {
        PublishDynamicActivity publish = sendA16SecondVoiceTake();
        // Pauses and resumes the screen while the upload is still under way.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(publish);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(publish);
        Idle.until("the uploaded take", () -> publish.findViewById(R.id.layout_voice).isShown());
        // A take recorded for 16 s shows as 16''.
        assertEquals("16''", ((TextView) publish.findViewById(R.id.tv_duration)).getText().toString());
    }

    /** A voice take that finishes uploading while he is away from the app is on the page when he is back. */
    @Test
    public void aVoiceTakeUploadedWhileTheAppIsAwayIsOnThePageOnReturn() throws IOException {
        PublishDynamicActivity publish = sendA16SecondVoiceTake();
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(publish);
        // The screen is stopped here, so the wait checks the view's own visibility flag; isShown
        // is checked only after the screen resumes.
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(publish);
        Idle.until("the uploaded take", () -> publish.findViewById(R.id.layout_voice).getVisibility() == View.VISIBLE);
        InstrumentationRegistry.getInstrumentation().callActivityOnRestart(publish);
        InstrumentationRegistry.getInstrumentation().callActivityOnStart(publish);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(publish);
        // Lets the work that the resume posted run before the check.
        Idle.main();
        assertTrue(publish.findViewById(R.id.layout_voice).isShown());
    }

    /** Re-created by the system (a configuration change, say), the voice dialog has no page to hand a take to, so it closes. */
    @Test
    public void theVoiceDialogClosesWhenThePublishPageIsRecreated() {
        Community.signedIn(App.MALE);
        // A controller from buildActivity, unlike App.start, allows the recreate below.
        ActivityController<PublishDynamicActivity> publish = Robolectric.buildActivity(PublishDynamicActivity.class).setup();
        Views.click(Community.screen(publish.get()), R.id.image_add_voice);
        // Waits until the dialog has been added before recreating the screen.
        Community.fragment(publish.get(), "DynamicVoiceDialogFragment");
        PublishDynamicActivity recreated = publish.recreate().get();
        Idle.main();
        // The recreated screen's fragment manager no longer holds the dialog.
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("DynamicVoiceDialogFragment"));
    }

    /** The publish page's 召唤 shows its price, 6钻, and the summon costs him that. */
    @Test
    public void theSummonFromThePublishPageCostsTheSixDiamondsItShows() {
        Community.signedIn(App.MALE);
        PublishDynamicActivity publish = App.start(PublishDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishDynamicActivity.class));
        Views.click(Community.screen(publish), R.id.layout_summon);
        SummonActivity summon = App.next(SummonActivity.class);
        // The summon screen shows its price of 6.
        Community.shows(summon, "6钻，召唤小姐姐");
        ((EditText) summon.findViewById(R.id.et_dynamic_content)).setText("有人陪我聊天吗");
        Views.click(Community.screen(summon), R.id.layout_summon);
        Idle.until("the summon sent", summon::isFinishing);
        // 1000 − 6 = 994 diamonds left.
        assertEquals(1000 - 6, Backend.balance(Community.MALE_ID));
    }
}
