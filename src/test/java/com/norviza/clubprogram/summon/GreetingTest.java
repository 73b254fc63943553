/*
 * Tests the woman's greetings: adding her own greeting text, answering a man's accost with it, and
 * the one-click accost from her empty order tab. Both tests first meet the refusal toast with no
 * greeting added, go through the greeting settings, then reopen the reply dialog. choose stands in
 * for the settings screen being opened for a result: it picks a row and passes the picked result
 * back by hand. Results are checked both in the backend's accosts table and in the man's chat
 * history.
 */
package com.norviza.clubprogram.summon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.AccostSettingActivity;
import com.norviza.clubprogram.view.microphone.AddAccostTextDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.AccostsReplyDialogFragment;
import com.norviza.clubprogram.view.microphone.dialog.OneClickAccostsReplyDialogFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

import backend.BackendServer;
import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Chat;
import testsupport.Idle;
import testsupport.Views;

/** The woman's greetings: her own greeting texts, answering a man's accost, the one-click accost. */
@RunWith(RobolectricTestRunner.class)
public class GreetingTest {

    /** Adds a text greeting on the settings screen the app opened. */
    private static void addText(AccostSettingActivity settings, String text) {
        // Needs the settings screen to be open; waits for the success toast, so the new text
        // exists before the caller goes on.
        Views.click(settings.getWindow().getDecorView(), R.id.tv_add_text);
        AddAccostTextDialogFragment add = Summons.dialog(settings, AddAccostTextDialogFragment.class);
        Summons.type(Summons.root(add), R.id.et_accost_content, text);
        Views.click(Summons.root(add), R.id.tv_submit);
        Views.toast("添加成功");
    }

    /** Picks the greeting on the settings screen opened to choose one, and hands it back to the dialog's screen. */
    private static void choose(Activity caller, String text) {
        // The reply dialog opens the settings screen for a result; tapping a row picks it and
        // finishes that screen.
        AccostSettingActivity pick = App.next(AccostSettingActivity.class);
        Summons.tapRow(pick.findViewById(R.id.recycler_text), text);
        assertTrue(pick.isFinishing());
        ShadowActivity shadow = shadowOf(pick);
        // Robolectric does not pass the result back by itself, so the caller's pending request is
        // taken and its result code and intent are handed back by hand.
        Intent request = shadowOf(caller).getNextStartedActivityForResult().intent;
        shadowOf(caller).receiveResult(request, shadow.getResultCode(), shadow.getResultIntent());
        // Runs the main looper so the caller applies the chosen greeting before the next tap.
        Idle.main();
    }

    @Test
    public void sheAddsAGreetingAndAnswersHisAccostWithIt() {
        Backend.start();
        MainActivity main = Summons.launch(App.FEMALE);
        // Opens his homepage in accost mode, which shows the reply button tapped below.
        UserHomepageActivity.openHomepageAccost(main, Summons.MALE_ID, true);
        UserHomepageActivity homepage = App.next(UserHomepageActivity.class);

        // with no greeting of her own the reply sends her to the greeting settings
        Views.click(homepage.getWindow().getDecorView(), R.id.view_accosts);
        Views.toast("请先添加至少一条搭讪语");
        AccostSettingActivity settings = App.next(AccostSettingActivity.class);
        addText(settings, "你好呀，很高兴认识你");
        // Fails if the new greeting is not listed on the settings screen.
        Summons.row(settings.findViewById(R.id.recycler_text), "你好呀，很高兴认识你");
        // Finishing the settings screen brings the homepage back to the top.
        settings.finish();

        Views.click(homepage.getWindow().getDecorView(), R.id.view_accosts);
        AccostsReplyDialogFragment reply = Summons.dialog(homepage, AccostsReplyDialogFragment.class);
        Views.click(Summons.root(reply), R.id.tv_accost_text_content);
        choose(homepage, "你好呀，很高兴认识你");
        Views.click(Summons.root(reply), R.id.tv_reply);

        Views.toast("发送成功");
        List<JsonObject> accosts = Backend.rows("accosts");
        assertEquals(Summons.MALE_ID, BackendState.text(accosts.get(0), "targetUserId"));
        Idle.until("the greeting in his chat",
                () -> Chat.history(Summons.MALE_ID, Summons.FEMALE_ID).toString().contains("#搭讪#你好呀，很高兴认识你"));
        // Sending one greeting leaves her 9 for today.
        assertEquals(9, Summons.account(Summons.FEMALE_ID).get("todayRemainAccostCount").getAsInt());
    }

    @Test
    public void theAccostButtonOfHerEmptyOrderPanelGreetsTheNewMenAtOnce() throws JSONException {
        Backend.start();
        MainActivity main = Summons.launch(App.FEMALE);
        // The order tab, found by its label, shows an empty board with the accost button.
        OrderFragment panel = Summons.tab(main, "接单", OrderFragment.class);
        View board = panel.getView();
        Summons.shows(board, "当前暂无召唤单");
        // Her first tap has no greeting to send, so it ends at the toast and the settings screen.
        Views.tap(board.findViewById(R.id.tv_reply_right));

        // her first one-click accost sends her to add a greeting
        Views.toast("请先添加至少一条搭讪语");
        addText(App.next(AccostSettingActivity.class), "晚上好");

        Views.tap(board.findViewById(R.id.tv_reply_right));
        OneClickAccostsReplyDialogFragment accost = Summons.dialog(main, OneClickAccostsReplyDialogFragment.class);
        Summons.shows(accost, "一键搭讪");
        Views.click(Summons.root(accost), R.id.tv_accost_text_content);
        choose(main, "晚上好");
        // one of the default pictures the server holds goes with it
        RecyclerView pictures = Summons.root(accost).findViewById(R.id.recycleView);
        // The pictures load from the server; the wait ends only once the list is shown and its
        // first row is bound, so the tap cannot miss.
        Idle.until("the default pictures", () -> Summons.texts(accost) != null && pictures.isShown()
                && pictures.findViewHolderForAdapterPosition(0) != null);
        Views.tap(pictures.findViewHolderForAdapterPosition(0).itemView);
        Views.click(Summons.root(accost), R.id.tv_reply);

        Idle.until("the greeting in his chat", () -> Chat.history(Summons.MALE_ID, Summons.FEMALE_ID).toString().contains("#搭讪#晚上好"));
        JsonObject sent = Backend.rows("accosts").get(0);
        assertEquals(Summons.MALE_ID, BackendState.text(sent, "targetUserId"));
        String photo = BackendState.text(sent, "photo");
        // The photo must be a file URL on the backend, asked for at 24 by 24.
        assertTrue(photo, photo.startsWith(BackendServer.base() + BackendServer.FILES_PATH) && photo.endsWith("?width=24&height=24"));
        // in her name, as his messages tab shows the sender
        String greeting = Chat.history(Summons.MALE_ID, Summons.FEMALE_ID).get(0);
        // message_userinfo holds JSON as a string inside the message JSON, so it is parsed a
        // second time to read the nickname.
        assertTrue(greeting, new JSONObject(new JSONObject(greeting).getString("message_userinfo")).getString("nickname").equals("小雨"));
        assertTrue(Chat.history(Summons.MALE_ID, Summons.FEMALE_ID).toString().contains(photo));
    }
}
