/*
 * Exercises the club's dare game and red packets against the test backend, with the signed-in male
 * as the club's owner. Each test resets the backend with Backend.start, signs a seed user in, and
 * opens the screen or dialog directly, as the club chat would. It then drives the screen through
 * Views and Clubs and checks the stored redPackets rows and the diamond balances. The send dialog
 * reports the new packet's id through its callback, and the second test hands that id to the grab
 * dialog after switching to the female user.
 */
package com.norviza.clubprogram.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.view.club.activity.ClubGameActivity;
import com.norviza.clubprogram.view.club.activity.RedPacketDetailActivity;
import com.norviza.clubprogram.view.club.dialog.RedPacketSendDialog;
import com.norviza.clubprogram.view.club.dialog.RedpacketDialogFragment;
import com.norviza.clubprogram.view.club.fragment.ClubGameFragment;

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

/**
 * The club's truth-or-dare game and red packets. The club chat that opens these screens is not in
 * the app, so they are started as it starts them: the game screen for a result, the dialogs on a
 * screen of the club.
 */
@RunWith(RobolectricTestRunner.class)
public class RedPacketTest {

    @Test
    public void theOwnerStartsADareWithATemplate() {
        BackendState backend = Backend.start();
        Clubs.join(backend, Clubs.WOMAN, 3);
        App.signedIn(App.MALE);
        // The game screen reads its club from the clubData extra: club 2001, with user 100001 as
        // its userId and as its clubUser of type 1.
        ClubData club = new Gson().fromJson("{\"clubId\":2001,\"userId\":\"100001\",\"easemobGroupId\":\"group2001\","
                + "\"clubUser\":{\"userId\":\"100001\",\"type\":1}}", ClubData.class);
        ClubGameActivity game = App.start(ClubGameActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClubGameActivity.class).putExtra("clubData", club));
        Views.shows(game, "唱一首歌发到群里");

        Views.tap(dare(game).findViewById(R.id.tv_confirm));
        // Confirming finishes the screen with a result instead of leaving it open, so the test
        // waits for isFinishing before it reads the result intent from the shadow.
        Idle.until("the game to be sent", game::isFinishing);
        Intent result = shadowOf(game).getResultIntent();
        assertEquals(3, result.getIntExtra(ClubGameActivity.TASK_TYPE, 0));
        // The result carries the new packet's id, and Clubs.rows finds the stored redPackets rows
        // with that redpacketId.
        List<JsonObject> packets = Clubs.rows("redPackets", "redpacketId", result.getStringExtra(ClubGameActivity.REDPACKET_ID));
        assertEquals("唱一首歌发到群里", packets.get(0).get("punishmentContent").getAsString());
        assertEquals(1, packets.get(0).get("count").getAsInt());
        // The owner starts with 1000 diamonds, as the last test's unchanged balance shows, so 901
        // left means the dare cost 99.
        assertEquals(1000 - 99, Backend.balance(Clubs.OWNER));
    }

    /** The dare page (type 3) the game screen opens on for the owner. */
    private static View dare(ClubGameActivity game) {
        // The game's pages reach the fragment manager after the screen starts, so the test waits
        // for both the type-3 fragment and its view; until then darePage returns null.
        Idle.until("the dare page", () -> darePage(game) != null && darePage(game).getView() != null);
        return darePage(game).getView();
    }

    private static Fragment darePage(ClubGameActivity game) {
        for (Fragment f : game.getSupportFragmentManager().getFragments()) {
            // The pages are told apart only by their "type" argument, and the first
            // ClubGameFragment with type 3 is taken.
            if (f instanceof ClubGameFragment && f.getArguments().getInt("type") == 3) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void aRedPacketIsSentGrabbedAndItsGrabsShown() {
        BackendState backend = Backend.start();
        Clubs.join(backend, Clubs.WOMAN, 3);
        App.signedIn(App.MALE);
        // A one-element array lets the callback lambda hand the id back; it stays null until the
        // packet is sent.
        String[] sent = new String[1];
        // The second argument is the member limit the dialog checks against: 2 here, and 3 in the
        // last test, where it shows up in the toast.
        RedPacketSendDialog send = RedPacketSendDialog.newInstance(Clubs.CLUB, 2);
        send.setSendRedpacketCallback((content, rpid) -> sent[0] = rpid);
        AppCompatActivity club = Clubs.host(new Fragment());
        send.show(club.getSupportFragmentManager(), "RedPacketSendDialog");
        Idle.main();
        Clubs.typeInDialog(R.id.et_diamond_number, "10");
        Clubs.typeInDialog(R.id.et_red_number, "2");
        Views.tapDialog(R.id.tv_apply);
        Idle.until("the red packet", () -> sent[0] != null);
        // 10 diamonds split into 2 packets: 1000 − 10 = 990.
        assertEquals(990, Backend.balance(Clubs.OWNER));

        App.signedIn(App.FEMALE);
        AppCompatActivity member = Clubs.host(new Fragment());
        // The grab dialog takes the packet id as an int, parsed from the callback's string.
        RedpacketDialogFragment.newInstance(Integer.parseInt(sent[0]), true).show(member.getSupportFragmentManager(), "RedpacketDialogFragment");
        Views.shows(member, "恭喜发财，大吉大利");
        Views.tapDialog(R.id.layout_packet);
        RedPacketDetailActivity detail = App.next(RedPacketDetailActivity.class);
        Views.shows(detail, "1/2个被领取");
        Views.shows(detail, "小雨");
        // her grab time, as a date and time
        assertTrue(Views.texts(detail).stream().anyMatch(t -> t.matches("\\d\\d-\\d\\d \\d\\d:\\d\\d")));
        JsonObject grab = Clubs.rows("redPackets", "redpacketId", sent[0]).get(0).getAsJsonArray("grabs").get(0).getAsJsonObject();
        // Her balance is her starting 200 plus the singleDiamond recorded for her grab.
        assertEquals(200 + grab.get("singleDiamond").getAsLong(), Backend.balance(Clubs.WOMAN));

        // opened again, the packet she grabbed goes straight to who grabbed what
        RedpacketDialogFragment.newInstance(Integer.parseInt(sent[0]), true).show(member.getSupportFragmentManager(), "again");
        // App.next fails unless the detail screen opens again, this time with no tap on the
        // packet.
        App.next(RedPacketDetailActivity.class);
    }

    @Test
    public void aRedPacketNeedsADiamondEachForAtMostTheMembers() {
        BackendState backend = Backend.start();
        App.signedIn(App.MALE);
        AppCompatActivity club = Clubs.host(new Fragment());
        RedPacketSendDialog.newInstance(Clubs.CLUB, 3).show(club.getSupportFragmentManager(), "RedPacketSendDialog");
        Idle.main();
        Clubs.typeInDialog(R.id.et_diamond_number, "10");
        Clubs.typeInDialog(R.id.et_red_number, "4");
        // 4 people is over the limit of 3, which gives the limit toast.
        Views.tapDialog(R.id.tv_apply);
        Views.toast("人数不能超过3");
        Clubs.typeInDialog(R.id.et_diamond_number, "2");
        Clubs.typeInDialog(R.id.et_red_number, "3");
        // 2 diamonds for 3 people gives the toast for fewer diamonds than people.
        Views.tapDialog(R.id.tv_apply);
        Views.toast("钻石个数不能小于人数");
        // numbers too long for an int are checked as well
        Clubs.typeInDialog(R.id.et_red_number, "99999999999");
        // 99999999999 is above Integer.MAX_VALUE (2147483647), and the toast is still the limit
        // one.
        Views.tapDialog(R.id.tv_apply);
        Views.toast("人数不能超过3");
        Clubs.typeInDialog(R.id.et_diamond_number, "99999999999");
        Clubs.typeInDialog(R.id.et_red_number, "2");
        // 99999999999 diamonds for 2 people gets past the other checks and is refused on the
        // balance.
        Views.tapDialog(R.id.tv_apply);
        Views.toast("余额不足");
        // No redPackets table exists, so none of the refused inputs stored a packet, and the owner
        // still has 1000.
        assertNull(backend.tables.get("redPackets"));
        assertEquals(1000, Backend.balance(Clubs.OWNER));
    }
}
