/*
 * Walks from the man's Me tab share button into the invite records and their search. Two invitees
 * are seeded as backend accounts whose usedInviteCode is IV100001. The records screen is checked
 * on its first tab, which lists 晓月 as 未认证, and on the ll_auth tab, which reports 2人. The search
 * runs twice on one screen, once by nickname and once by user id, and each run must show only the
 * matching invitee.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.my.Me;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.InviteRecordActivity;
import com.norviza.clubprogram.view.my.activity.InviteRecordSearchActivity;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Invites: the users who registered with the caller's invite code, by tab, and their search. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {

    /** A user who registered with the man's invite code. */
    private static void invitee(BackendState backend, String userId, String nickname) {
        // The account wraps a userInfo object holding the id, nickname, sex 2, charm level 1 and a
        // creation time, beside the invite code used at registration. It is added to
        // backend.accounts under the backend lock.
        JsonObject account = new JsonObject();
        JsonObject info = new JsonObject();
        info.addProperty("userId", userId);
        info.addProperty("nickname", nickname);
        info.addProperty("sex", 2);
        info.addProperty("charmLevel", 1);
        info.addProperty("gmtCreate", "2026-12-16 20:00:00");
        account.add("userInfo", info);
        account.addProperty("usedInviteCode", "IV100001");
        synchronized (backend) {
            backend.accounts.add(account);
        }
    }

    @Test
    public void theMeTabsShareOpensTheInviteRecordsWhichListAndFindTheInvitees() {
        BackendState backend = Backend.start();
        invitee(backend, "100201", "晓月");
        invitee(backend, "100202", "青青");
        App.signedIn(App.MALE);
        MainActivity main = Me.meTab();
        Idle.until("the share button", () -> main.findViewById(R.id.layout_single_share).isShown());
        Views.click(Wallet.screen(main), R.id.layout_single_share);
        WXEntryActivity share = App.next(WXEntryActivity.class);
        Views.click(Wallet.screen(share), R.id.tv_right);
        InviteRecordActivity records = App.next(InviteRecordActivity.class);
        Wallet.row(Wallet.screen(records), "晓月");
        Views.shows(records, "未认证");

        Views.click(Wallet.screen(records), R.id.ll_auth);
        Views.shows(records, "2人");

        Views.click(Wallet.screen(records), R.id.img_search);
        InviteRecordSearchActivity search = App.next(InviteRecordSearchActivity.class);
        // The first search is by nickname: 青青 must appear and 晓月 must not.
        Wallet.type(search, R.id.et_keyword, "青青");
        Views.click(Wallet.screen(search), R.id.tv_confirm);
        Wallet.row(Wallet.screen(search), "青青");
        assertFalse(Views.texts(search).contains("晓月"));

        // Searching by the id 100201 instead of a name checks that the search also matches user
        // ids.
        Wallet.type(search, R.id.et_keyword, "100201");
        Views.click(Wallet.screen(search), R.id.tv_confirm);
        Wallet.row(Wallet.screen(search), "晓月");
        assertTrue(!Views.texts(search).contains("青青"));
    }
}
