/*
 * Robolectric tests that sign in as the seed club's owner or its member, open the club's details
 * and drive the screens the details start for a result. Robolectric delivers no activity result by
 * itself. After each child screen finishes, Clubs.returnResult hands its result code and intent to
 * the details, and only then does the test check the refreshed texts. Assertions read the
 * backend's clubs, clubMembers and applies tables through the Clubs helpers.
 */
package com.norviza.clubprogram.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.club.activity.ClubTaskActivity;
import com.norviza.clubprogram.view.club.activity.DailyRedpacketActivity;
import com.norviza.clubprogram.view.club.activity.GroupDetailsActivity;
import com.norviza.clubprogram.view.club.activity.GroupPickContactsActivity;
import com.norviza.clubprogram.view.club.activity.GroupRemoveMembersActivity;
import com.norviza.clubprogram.view.club.activity.SelectAdminActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Running a club from its details: rename, invite, secretary, removal, daily red packet, whitelist, leaving. */
@RunWith(RobolectricTestRunner.class)
public class ClubRunTest {

    /** The club's details as the club page opens them for a member. */
    private static GroupDetailsActivity details(String name) {
        // The details load the seed club by its id, passed as the clubId extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupDetailsActivity.class).putExtra("clubId", Clubs.CLUB);
        GroupDetailsActivity details = App.start(GroupDetailsActivity.class, intent);
        // Callers pass a text the loaded details must show: the club name, the daily red packet's
        // X10/人, or the custom task.
        Views.shows(details, name);
        return details;
    }

    /**
     * Clicks by view id anywhere within the screen window's decor view.
     */
    private static void tap(Activity activity, int id) {
        Views.click(Clubs.screen(activity), id);
    }

    @Test
    public void theOwnerRenamesTheClubAndInvitesAFriend() {
        BackendState backend = Backend.start();
        JsonObject friends = new JsonObject();
        friends.addProperty("a", Clubs.OWNER);
        friends.addProperty("b", Clubs.WOMAN);
        friends.addProperty("intimacy", 20);
        // This intimacy row pairs the owner (a) with the woman (b), and it is what puts 小雨 in the
        // contact picker below.
        friends.addProperty("relation", 1);
        synchronized (backend) {
            backend.table("intimacy").add(friends);
        }
        App.signedIn(App.MALE);
        GroupDetailsActivity details = details("阿杰的俱乐部");

        tap(details, R.id.layout_user_name);
        Clubs.typeInDialog(R.id.et_nick_name, "周末俱乐部");
        Views.tapDialog(R.id.tv_submit);
        Views.toast("修改成功");
        Views.shows(details, "周末俱乐部");
        // The new name is checked in the seed club's stored row as well as on screen.
        assertEquals("周末俱乐部", Clubs.club().get("name").getAsString());

        tap(details, R.id.im_add_member);
        GroupPickContactsActivity pick = App.next(GroupPickContactsActivity.class);
        Clubs.tapRow(Clubs.screen(pick), "小雨");
        tap(pick, R.id.tv_title_finish);
        Views.toast("邀请成功");
        List<JsonObject> invites = Clubs.rows("applies", "targetUserId", Clubs.WOMAN);
        assertEquals(1, invites.size());
        // An invite is stored as an apply row of type 3 aimed at the woman, the same type the
        // home-card invite in the join tests writes.
        assertEquals(3, invites.get(0).get("type").getAsInt());
    }

    @Test
    public void theOwnerMakesASecretaryThenRemovesHer() {
        BackendState backend = Backend.start();
        Clubs.join(backend, Clubs.WOMAN, 3);
        App.signedIn(App.MALE);
        GroupDetailsActivity details = details("阿杰的俱乐部");
        // 未设置 shows while the club has no secretary, and it shows again once she is removed.
        Views.shows(details, "未设置");

        tap(details, R.id.layout_club_admin);
        SelectAdminActivity admin = App.next(SelectAdminActivity.class);
        Clubs.tapRow(Clubs.screen(admin), "小雨");
        tap(admin, R.id.tv_confirm);
        // The admin screen must finish and its result be handed back before the details refresh;
        // her member type then changes from 3 to 2.
        Clubs.returnResult(details, admin);
        assertEquals(2, Clubs.member(Clubs.WOMAN).get("type").getAsInt());
        Views.shows(details, "小雨");

        tap(details, R.id.im_delete_member);
        GroupRemoveMembersActivity remove = App.next(GroupRemoveMembersActivity.class);
        Clubs.tapRow(Clubs.screen(remove), "小雨");
        tap(remove, R.id.tv_title_finish);
        Clubs.returnResult(details, remove);
        assertNull(Clubs.member(Clubs.WOMAN));
        Views.shows(details, "未设置");
    }

    @Test
    public void theOwnerSetsTheDailyRedPacketAndWhitelistsAMember() {
        BackendState backend = Backend.start();
        Clubs.join(backend, Clubs.WOMAN, 3);
        App.signedIn(App.MALE);
        GroupDetailsActivity details = details("X10/人");

        tap(details, R.id.layout_daliy_redpacket);
        DailyRedpacketActivity daily = App.next(DailyRedpacketActivity.class);
        // The owner and the woman are the 2 members counted here.
        Views.shows(daily, "当前有2位成员，请设置人均红包金额");
        Clubs.tapText(Clubs.screen(daily), "X20");
        Views.shows(daily, "480");
        tap(daily, R.id.tv_confirm);
        Clubs.returnResult(details, daily);
        // After choosing X20 the screen showed 480, twice the 240 the club row stores as
        // dayDiamond, while the details show X20/人.
        assertEquals(240, Clubs.club().get("dayDiamond").getAsInt());
        Views.shows(details, "X20/人");

        tap(details, R.id.layout_club_task);
        ClubTaskActivity task = App.next(ClubTaskActivity.class);
        Views.shows(task, "和俱乐部成员打个招呼");
        Clubs.tapRow(Clubs.screen(task), "小雨");
        // Tapping her row in the task screen whitelists her; there is no toast to wait for, so the
        // test polls her member row until isWhite is 1.
        Idle.until("the whitelist", () -> Clubs.member(Clubs.WOMAN).get("isWhite").getAsInt() == 1);
    }

    /** A custom task saved with a Latin A in it opens again in the editor, and its edit is saved. */
    @Test
    public void theOwnerEditsACustomTaskHoldingAnA() {
        BackendState backend = Backend.start();
        synchronized (backend) {
            // The stored task carries a leading B that the details and the editor leave out;
            // saving the edit writes the B back in front of the new text.
            Clubs.club().addProperty("todayTask", "B一起看NBA");
        }
        App.signedIn(App.MALE);
        GroupDetailsActivity details = details("一起看NBA");

        tap(details, R.id.layout_club_task);
        ClubTaskActivity task = App.next(ClubTaskActivity.class);
        EditText editor = task.findViewById(R.id.et_task_content);
        // The task opens in the visible text editor, holding the saved text without its prefix.
        assertTrue(editor.isShown());
        assertEquals("一起看NBA", editor.getText().toString());
        editor.setText("一起看NBA决赛");
        tap(task, R.id.tv_confirm);
        Clubs.returnResult(details, task);
        assertEquals("B一起看NBA决赛", Clubs.club().get("todayTask").getAsString());
        Views.shows(details, "一起看NBA决赛");
    }

    @Test
    public void aMemberSeesNoSettingsAndLeavesTheClub() {
        BackendState backend = Backend.start();
        Clubs.join(backend, Clubs.WOMAN, 3);
        App.signedIn(App.FEMALE);
        GroupDetailsActivity details = details("阿杰的俱乐部");
        // A plain member sees neither the secretary setting nor the removal button.
        assertTrue(!details.findViewById(R.id.layout_club_admin).isShown());
        assertTrue(!details.findViewById(R.id.im_delete_member).isShown());

        tap(details, R.id.tv_exit_club);
        // The confirming button in the dialog carries the same id as the exit button on the
        // details.
        Views.tapDialog(R.id.tv_exit_club);
        Views.toast("已退出俱乐部");
        assertNull(Clubs.member(Clubs.WOMAN));
        // Leaving removes her member row and closes the details screen.
        assertTrue(details.isFinishing());
    }
}
