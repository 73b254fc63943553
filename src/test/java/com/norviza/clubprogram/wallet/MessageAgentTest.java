/*
 * Tests the message-agent screens for the seeded woman, reading each result from the
 * messageForward object on her backend account. In the first test the status moves from 2 after
 * opening to 3 after closing. Status 3 is then final: the detail screen refuses a second opening
 * with a toast. The second test seeds a messageForward with one platform conflict. Confirming
 * without a choice is refused, and choosing an option resolves the conflict by keeping the
 * conflicting user's id.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.my.Me;
import com.norviza.clubprogram.view.my.activity.MessageAgentChooseListActivity;
import com.norviza.clubprogram.view.my.activity.MessageAgentDetailActivity;
import com.norviza.clubprogram.view.my.activity.MessageAgentListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The message-agent privilege: opened, its platforms listed, closed for good; account conflicts resolved. */
@RunWith(RobolectricTestRunner.class)
public class MessageAgentTest {

    /**
     * Starts the detail screen directly with a status extra of false. The first test uses this for
     * its second opening attempt after closing.
     */
    private static MessageAgentDetailActivity detail() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageAgentDetailActivity.class).putExtra("status", false);
        return App.start(MessageAgentDetailActivity.class, intent);
    }

    private static int status(BackendState backend) {
        // The account must already hold a messageForward object with a status, or this lookup
        // fails.
        return backend.accountById(Wallet.FEMALE_ID).getAsJsonObject("messageForward").get("status").getAsInt();
    }

    /**
     * Opening from the Me tab's 代收消息 row lists the platforms and leaves status 2. Closing after a
     * confirmation finishes the list with status 3. A later attempt to open only toasts and leaves
     * 3.
     */
    @Test
    public void thePrivilegeOpensFromTheMeTabWithItsPlatformsAndOnceClosedCannotOpenAgain() {
        BackendState backend = Backend.start();
        App.signedIn(App.FEMALE);
        Wallet.tapRow(Wallet.screen(Me.meTab()), "代收消息");
        MessageAgentDetailActivity detail = App.next(MessageAgentDetailActivity.class);
        Views.click(Wallet.screen(detail), R.id.tv_confirm);
        MessageAgentListActivity list = App.next(MessageAgentListActivity.class);
        Wallet.row(Wallet.screen(list), "星语");
        Views.shows(list, "1.您的星语、甜蜜圈平台的子账号信息如下");
        assertEquals(2, status(backend));

        Views.click(Wallet.screen(list), R.id.tv_close);
        Wallet.confirm();
        Idle.until("the list closed", list::isFinishing);
        assertEquals(3, status(backend));

        MessageAgentDetailActivity again = detail();
        Views.click(Wallet.screen(again), R.id.tv_confirm);
        Views.toast("代收消息特权关闭后无法再次开启");
        assertEquals(3, status(backend));
    }

    @Test
    public void aConflictNeedsAChoiceForItsPlatformAndTheChoiceResolvesIt() {
        BackendState backend = Backend.start();
        // The conflict names platform 1 (星语), the forwarding account and the conflicting account,
        // each with its code, plus the conflicting account's phone number.
        JsonObject conflict = new JsonObject();
        conflict.addProperty("platformId", 1);
        conflict.addProperty("platformName", "星语");
        conflict.addProperty("forwardUserId", 8100002);
        conflict.addProperty("forwardUserUniqueCode", "8100002");
        conflict.addProperty("conflictUserId", 8200009);
        conflict.addProperty("conflictUserUniqueCode", "8200009");
        conflict.addProperty("conflictUserMobile", "13900000009");
        JsonArray conflicts = new JsonArray();
        conflicts.add(conflict);
        // The record starts at status 2 with conflictResolveResult 1, a deadline three days ahead,
        // no platforms and the one conflict.
        JsonObject forward = new JsonObject();
        forward.addProperty("status", 2);
        forward.addProperty("conflictResolveResult", 1);
        forward.addProperty("conflictResolveDeadline", System.currentTimeMillis() + 3 * 24 * 3600 * 1000L);
        forward.add("platforms", new JsonArray());
        forward.add("conflicts", conflicts);
        // The record is added to her account by reference, so the assertions below read the
        // backend's own data through forward.
        backend.accountById(Wallet.FEMALE_ID).add("messageForward", forward);
        App.signedIn(App.FEMALE);
        MessageAgentChooseListActivity choose = App.start(MessageAgentChooseListActivity.class);
        Wallet.row(Wallet.screen(choose), "星语");

        Views.click(Wallet.screen(choose), R.id.tv_confirm);
        Views.toast("请至少选择一个方案");
        // Tapping ll_content2 in the 星语 row picks the option that keeps 8200009, the conflicting
        // user.
        Wallet.tapInRow(Wallet.screen(choose), "星语", R.id.ll_content2);
        Views.click(Wallet.screen(choose), R.id.tv_confirm);
        Views.toast("设置成功");
        // Resolving sets conflictResolveResult to 0, records the kept id under resolved and
        // empties conflicts.
        assertEquals(0, forward.get("conflictResolveResult").getAsInt());
        assertEquals(8200009, forward.getAsJsonArray("resolved").get(0).getAsJsonObject().get("keepUserId").getAsLong());
        assertTrue(forward.getAsJsonArray("conflicts").size() == 0);
    }
}
