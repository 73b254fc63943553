/*
 * Robolectric tests of holding, taking and reporting parties. A man holds a party through
 * HoldFunPartyActivity by the shared holdAtABar path, or partyWithApplicant seeds a party and an
 * application to it for today. The test then signs in as the host or the guest and drives
 * MyPartyActivity, whose host page is MyPartManFragment and whose guest page is
 * MyPartWomanFragment. Outcomes are checked on the parties and partyApplies rows, the reports
 * table and the diamond balances, and two tests recreate the screen through an ActivityController
 * to see what survives.
 */
package com.norviza.clubprogram.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.event.LocationEvent;
import com.norviza.clubprogram.view.club.activity.MyPartyActivity;
import com.norviza.clubprogram.view.club.activity.ReportMissAppointmentActivity;
import com.norviza.clubprogram.view.club.fragment.MyPartManFragment;
import com.norviza.clubprogram.view.club.fragment.MyPartWomanFragment;
import com.norviza.clubprogram.view.fun.activity.FunPartyChooseAddressActivity;
import com.norviza.clubprogram.view.fun.activity.HoldFunPartyActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Holding a party at a bar, taking an applicant and paying her on meeting, reporting a missed party. */
@RunWith(RobolectricTestRunner.class)
public class PartyTest {
    /**
     * Ids of the seeded party and of the woman's application to it; a missed-party report is
     * looked up with APPLY as its targetId.
     */
    private static final int PARTY = 7001;
    private static final int APPLY = 7002;

    /**
     * Opens the hold screen, picks the bar on the address screen, hands that result back and taps
     * hold; callers then check whether the screen finishes or asks for more diamonds.
     */
    private static HoldFunPartyActivity holdAtABar() {
        HoldFunPartyActivity hold = App.start(HoldFunPartyActivity.class);
        Views.click(Clubs.screen(hold), R.id.ll_party_address);
        FunPartyChooseAddressActivity address = App.next(FunPartyChooseAddressActivity.class);
        Clubs.tapRow(Clubs.screen(address), "珠江夜色酒吧");
        Clubs.returnResult(hold, address);
        Views.shows(hold, "珠江夜色酒吧");
        Views.click(Clubs.screen(hold), R.id.tv_hold_party);
        return hold;
    }

    @Test
    public void aManHoldsAPartyAtABarHeChooses() {
        BackendState backend = Backend.start();
        // 20000 diamonds cover the 12000 the party costs and leave the 8000 asserted below.
        Clubs.setBalance(backend, Clubs.OWNER, 20000);
        App.signedIn(App.MALE);
        HoldFunPartyActivity hold = holdAtABar();
        Idle.until("the party to be held", hold::isFinishing);
        List<JsonObject> parties = Clubs.rows("parties", "userId", Clubs.OWNER);
        assertEquals(1, parties.size());
        // Bar 301 is the row picked by name in holdAtABar, the same bar partyWithApplicant seeds.
        assertEquals(301, parties.get(0).get("barId").getAsInt());
        assertEquals(12000, parties.get(0).get("diamond").getAsInt());
        assertEquals(8000, Backend.balance(Clubs.OWNER));
    }

    @Test
    public void aPartyBeyondTheBalanceOffersARecharge() {
        Backend.start();
        App.signedIn(App.MALE);
        HoldFunPartyActivity hold = holdAtABar();
        // Without a top-up the owner keeps his seed balance of 1000, short of 12000, so the screen
        // names the price and no party row is written and no charge is made.
        Views.shows(hold, "需要12000钻石");
        assertTrue(Backend.rows("parties").isEmpty());
        assertEquals(1000, Backend.balance(Clubs.OWNER));
    }

    /** Today's party of the man at bar 301 for one guest, and the woman's application to it. */
    private static void partyWithApplicant(BackendState backend) {
        JsonObject party = new JsonObject();
        party.addProperty("partyId", PARTY);
        party.addProperty("userId", Clubs.OWNER);
        party.addProperty("barId", 301);
        party.addProperty("barName", "珠江夜色酒吧");
        // The day is today's date as an eight-digit yyyyMMdd number, so the party is current
        // whenever the test runs.
        party.addProperty("day", Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date())));
        // One guest place, matching the prompt on the host's page to choose 1 applicant.
        party.addProperty("userCount", 1);
        party.addProperty("diamond", 12000);
        party.addProperty("status", 1);
        party.addProperty("cancelTime", 0);
        JsonObject apply = new JsonObject();
        apply.addProperty("partyApplyId", APPLY);
        apply.addProperty("partyId", PARTY);
        // The user id is stored as a number here; Clubs.rows compares values as text, so it still
        // matches the string id.
        apply.addProperty("userId", Long.parseLong(Clubs.WOMAN));
        // applyStatus 1 is the pending application, and the host's choice is later awaited as 2.
        apply.addProperty("applyStatus", 1);
        apply.addProperty("isCancel", 0);
        apply.addProperty("verifyArrive", 0);
        apply.addProperty("gmtCreate", "2024-01-01 10:00:00");
        synchronized (backend) {
            backend.table("parties").add(party);
            backend.table("partyApplies").add(apply);
        }
    }

    @Test
    public void theHostTakesAnApplicantAndPaysHerWhenTheyMeet() {
        BackendState backend = Backend.start();
        partyWithApplicant(backend);
        App.signedIn(App.MALE);
        MyPartyActivity parties = App.start(MyPartyActivity.class);
        View ongoing = Views.page(parties, MyPartManFragment.class);
        Clubs.tapText(ongoing, "从报名者中选择1个加入聚会");
        Clubs.tapText(Views.dialog().getWindow().getDecorView(), "选择");
        Views.tapDialog(R.id.tv_confirm);
        // The choice is awaited on the stored row, polling until its applyStatus becomes 2.
        Idle.until("the applicant taken", () -> Backend.rows("partyApplies").get(0).get("applyStatus").getAsInt() == 2);

        // back on his parties later, the party shows the meeting to confirm
        parties = App.start(MyPartyActivity.class);
        ongoing = Views.page(parties, MyPartManFragment.class);
        Clubs.tapText(ongoing, "确认见面");
        Views.tapDialog(R.id.tv_confirm);
        // Her pay is her seed balance of 200 plus the party's 12000 diamonds, and afterwards the
        // application's verifyArrive reads 2.
        Idle.until("her pay", () -> Backend.balance(Clubs.WOMAN) == 200 + 12000);
        assertEquals(2, Backend.rows("partyApplies").get(0).get("verifyArrive").getAsInt());
    }

    @Test
    public void theQuestionOnAnApplicantClosesWhenTheScreenIsRecreated() {
        BackendState backend = Backend.start();
        partyWithApplicant(backend);
        App.signedIn(App.MALE);
        // The controller is kept so the same screen can be recreated below.
        ActivityController<MyPartyActivity> parties = Robolectric.buildActivity(MyPartyActivity.class).setup();
        Clubs.tapText(Views.page(parties.get(), MyPartManFragment.class), "从报名者中选择1个加入聚会");
        Clubs.tapText(Views.dialog().getWindow().getDecorView(), "选择");
        // The question naming 小雨 is open before the screen is recreated.
        Views.shows(parties.get(), "是否确认小雨加入聚会");
        // recreated, the question has no party to answer to, so it closes
        MyPartyActivity recreated = parties.recreate().get();
        Views.page(recreated, MyPartManFragment.class);
        // After recreation, no page's child fragment manager may still hold the question dialog.
        for (Fragment page : recreated.getSupportFragmentManager().getFragments()) {
            assertNull(page.getChildFragmentManager().findFragmentByTag("InviteClubPartyMemberDialog"));
        }
    }

    @Test
    public void theirPartiesStayListedWhenTheScreenIsRecreated() {
        BackendState backend = Backend.start();
        partyWithApplicant(backend);
        // Both the host and the guest must see the seeded party before and after recreation.
        for (String mobile : new String[] {App.MALE, App.FEMALE}) {
            App.signedIn(mobile);
            ActivityController<MyPartyActivity> parties = Robolectric.buildActivity(MyPartyActivity.class).setup();
            Views.shows(parties.get(), "珠江夜色酒吧");
            // a configuration change (the system's dark mode, say) recreates the screen and its pages
            Views.shows(parties.recreate().get(), "珠江夜色酒吧");
        }
    }

    @Test
    public void theSpinnerStopsWhenTheirPartiesFailToLoad() {
        BackendState backend = Backend.start();
        // rows the server cannot read fail every list of parties and of applications
        synchronized (backend) {
            // Each table is given a plain string where its rows are JSON objects.
            backend.table("parties").add("unreadable");
            backend.table("partyApplies").add("unreadable");
        }
        App.signedIn(App.MALE);
        View ongoing = Views.page(App.start(MyPartyActivity.class), MyPartManFragment.class);
        SwipeRefreshLayout swipe = ongoing.findViewById(R.id.swipe_layout);
        // The host's page must show the network error toast and also stop its refresh spinner.
        Views.toast("网络异常，请重试");
        Idle.until("the spinner to stop", () -> !swipe.isRefreshing());
        App.signedIn(App.FEMALE);
        // The woman's page of applications reads the same tables and must stop its spinner too.
        View applied = Views.page(App.start(MyPartyActivity.class), MyPartWomanFragment.class);
        SwipeRefreshLayout herSwipe = applied.findViewById(R.id.swipe_layout);
        Idle.until("her spinner to stop", () -> !herSwipe.isRefreshing());
    }

    @Test
    public void aGuestWhoConfirmsTheMeetingIsCheckedInOnce() {
        BackendState backend = Backend.start();
        partyWithApplicant(backend);
        JsonObject apply = Backend.rows("partyApplies").get(0);
        // She is seeded as taken, with verifyArrive 1, before she taps to confirm her arrival.
        apply.addProperty("applyStatus", 2);
        apply.addProperty("verifyArrive", 1);
        App.signedIn(App.FEMALE);
        MyPartyActivity parties = App.start(MyPartyActivity.class);
        Clubs.tapText(Views.page(parties, MyPartWomanFragment.class), "确认到场");
        // her position is found after the tap, and found again later
        EventBus.getDefault().post(new LocationEvent(23.13, 113.26));
        // The location event posted after the tap completes her check-in.
        Views.shows(parties, "您已到场");
        synchronized (backend) {
            // Removing arriveTime lets the test see whether the second location event checks her
            // in again.
            apply.remove("arriveTime");
        }
        EventBus.getDefault().post(new LocationEvent(23.13, 113.26));
        long later = System.currentTimeMillis() + 1000;
        // A second of wall-clock time is left for any second check-in to land before arriveTime is
        // checked to be absent.
        Idle.until("a second", () -> System.currentTimeMillis() > later);
        assertFalse(apply.has("arriveTime"));
    }

    @Test
    public void aGuestReportsTheHostWhoMissedTheParty() {
        BackendState backend = Backend.start();
        partyWithApplicant(backend);
        // she was taken and came; he did not
        JsonObject apply = Backend.rows("partyApplies").get(0);
        apply.addProperty("applyStatus", 2);
        apply.addProperty("verifyArrive", 1);
        // With isArrive also set to 1, her page offers to report the missed party.
        apply.addProperty("isArrive", 1);
        App.signedIn(App.FEMALE);
        MyPartyActivity parties = App.start(MyPartyActivity.class);
        Clubs.tapText(Views.page(parties, MyPartWomanFragment.class), "举报爽约");
        Views.tapDialog(R.id.tv_report);
        ReportMissAppointmentActivity screen = App.next(ReportMissAppointmentActivity.class);
        // The report screen shows x1000/人 for this party.
        Views.shows(screen, "x1000/人");
        Views.click(Clubs.screen(screen), R.id.tv_submit_report);
        Views.toast("举报成功");
        List<JsonObject> reports = Clubs.rows("reports", "targetId", APPLY);
        assertEquals(1, reports.size());
        // The report aims at the host, the owner of the seeded party.
        assertEquals(Clubs.OWNER, reports.get(0).get("targetUserId").getAsString());
    }
}
