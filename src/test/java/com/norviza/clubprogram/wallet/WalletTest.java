/*
 * Robolectric tests drive the wallet screens (asset records, cash out, and changing the Alipay
 * account behind cash outs) against a test backend. Each test starts the backend, binds an Alipay
 * account to the female account with Wallet.certify, signs in, then taps and types on the screens.
 * It then checks the toasts, the shown texts, and the backend's balance and withdrawal rows. A
 * confirm tap on the cash-out screen that follows another tap too soon is ignored, so pause() runs
 * before each one.
 */
package com.norviza.clubprogram.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.my.Me;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.my.activity.AssetRecordActivity;
import com.norviza.clubprogram.view.my.activity.CashOutActivity;
import com.norviza.clubprogram.view.my.activity.ChangeAliPayActivity;
import com.norviza.clubprogram.view.my.activity.CheckChangeAliPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The wallet: asset records by tab, cash out to the bound Alipay account, changing that account. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    /** Lets the confirm button's half-second guard against double taps pass. */
    private static void pause() {
        // 600 ms clears the half-second guard with 100 ms to spare.
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            // An interrupted sleep fails the test instead of letting it go on too early.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aCashOutFromTheMeTabGoesToTheBoundAccountAndShowsInBothRecordTabs() {
        BackendState backend = Backend.start();
        // Binds this address to the female account; later steps read it back on screen and in the
        // withdrawal row.
        Wallet.certify(backend, Wallet.FEMALE_ID, "xiaoyu@example.com");
        // the voice check status every account carries (the order tab reads it)
        JsonObject skillCheck = new JsonObject();
        skillCheck.addProperty("skillCheckStatus", 0);
        backend.accountById(Wallet.FEMALE_ID).add("skillCheck", skillCheck);
        App.signedIn(App.FEMALE);
        MainActivity main = Me.meTab();
        // The records screen opens from the me tab by the row's text, not by a view id.
        Wallet.tapRow(Wallet.screen(main), "收支记录");
        AssetRecordActivity records = App.next(AssetRecordActivity.class);

        // The title bar's right button leads from the records screen to cash out.
        Views.click(Wallet.screen(records), R.id.tv_right);
        CashOutActivity cashOut = App.next(CashOutActivity.class);
        Views.shows(cashOut, "xiaoyu@example.com");
        // The account starts with 200 diamonds, the figure the refusal test also relies on.
        Views.shows(cashOut, "余额200钻石");
        Wallet.type(cashOut, R.id.edit_cash_count, "100");
        // the value of the diamonds typed, not of the whole balance
        Views.shows(cashOut, "=10元");
        // The last tap was the row or button that opened this screen, so the guard is let through
        // first.
        pause();
        Views.click(Wallet.screen(cashOut), R.id.tv_confirm_cash_out);

        Views.toast("提现成功，将在3-5个工作日内到账");
        // The balance falls by the amount withdrawn: 200 - 100 = 100.
        assertEquals(100, Backend.balance(Wallet.FEMALE_ID));
        List<JsonObject> withdraws = Backend.rows("withdraws");
        // The withdrawal row records the account bound at the time of the cash out.
        assertEquals("xiaoyu@example.com", BackendState.text(withdraws.get(0), "alipayAccount"));

        // A freshly started records screen loads the rows the cash out added.
        AssetRecordActivity again = App.start(AssetRecordActivity.class);
        // The default tab lists the diamonds taken as a "-100" row.
        Wallet.row(Wallet.screen(again), "-100");
        // This switches to the withdrawal tab, where the same cash out shows as pending, worth ¥10
        // at ten diamonds per yuan.
        Views.click(Wallet.screen(again), R.id.ll_auth);
        Wallet.row(Wallet.screen(again), "[审核中]");
        assertTrue(Views.texts(again).contains("¥10"));
    }

    @Test
    public void aSumAboveTheBalanceOrNotAWholeTenYuanIsRefused() {
        BackendState backend = Backend.start();
        Wallet.certify(backend, Wallet.FEMALE_ID, "xiaoyu@example.com");
        App.signedIn(App.FEMALE);
        CashOutActivity cashOut = App.start(CashOutActivity.class);
        Views.shows(cashOut, "余额200钻石");

        // 300 diamonds is more than the 200 held, so the balance check refuses it first.
        Wallet.type(cashOut, R.id.edit_cash_count, "300");
        pause();
        Views.click(Wallet.screen(cashOut), R.id.tv_confirm_cash_out);
        Views.toast("提现钻石数超过可提现余额");

        pause();
        // 150 diamonds is within the balance but worth 15 yuan, not a multiple of 10, so the
        // second rule refuses it.
        Wallet.type(cashOut, R.id.edit_cash_count, "150");
        Views.click(Wallet.screen(cashOut), R.id.tv_confirm_cash_out);
        Views.toast("提现金额须为10元的整数倍");
        // Neither refusal takes diamonds or writes a withdrawal row.
        assertEquals(200, Backend.balance(Wallet.FEMALE_ID));
        assertTrue(Backend.rows("withdraws").isEmpty());
    }

    @Test
    public void theAccountChangesAfterTheSmsCodeCheckAndPendingWithdrawalsFollowIt() {
        BackendState backend = Backend.start();
        Wallet.certify(backend, Wallet.FEMALE_ID, "old@example.com");
        App.signedIn(App.FEMALE);
        CashOutActivity cashOut = App.start(CashOutActivity.class);
        // A pending withdrawal made with the old account, so the test can see it follow the
        // change.
        Wallet.type(cashOut, R.id.edit_cash_count, "100");
        pause();
        Views.click(Wallet.screen(cashOut), R.id.tv_confirm_cash_out);
        Views.toast("提现成功，将在3-5个工作日内到账");

        // A new cash-out screen stays open underneath and is checked at the end for the new
        // account.
        cashOut = App.start(CashOutActivity.class);
        Views.click(Wallet.screen(cashOut), R.id.tv_edit_ali_pay);
        // Editing the account first asks for confirmation; only then does the check screen open.
        Wallet.confirm();
        CheckChangeAliPayActivity check = App.next(CheckChangeAliPayActivity.class);
        // The check screen shows the number the code goes to with its middle digits masked.
        assertTrue(Views.texts(check).contains("138****0002"));
        Views.click(Wallet.screen(check), R.id.tv_get_code);
        // Requesting a code stores one in the backend under the signed-in mobile; the wait ends
        // once it is there.
        Idle.until("the code", () -> backend.codes.containsKey(App.FEMALE));

        // A wrong code is refused with a toast and leaves the screen open for another try.
        Wallet.type(check, R.id.et_code, "000000");
        Views.click(Wallet.screen(check), R.id.tv_confirm);
        Views.toast("验证码错误");
        Wallet.type(check, R.id.et_code, App.CODE);
        Views.click(Wallet.screen(check), R.id.tv_confirm);

        ChangeAliPayActivity change = App.next(ChangeAliPayActivity.class);
        Wallet.type(change, R.id.et_ali_pay_account, "new@example.com");
        Wallet.type(change, R.id.et_ali_pay_account_again, "new@example.com");
        Views.click(Wallet.screen(change), R.id.tv_confirm);
        // The change screen finishes once the backend accepts the new account.
        Idle.until("the change", change::isFinishing);
        Views.shows(cashOut, "new@example.com");
        JsonObject certification = backend.accountById(Wallet.FEMALE_ID).getAsJsonObject("certification");
        assertEquals("new@example.com", BackendState.text(certification, "alipayAccount"));
        // The pending withdrawal from the start of the test now carries the new account too.
        assertEquals("new@example.com", BackendState.text(Backend.rows("withdraws").get(0), "alipayAccount"));
    }

    @Test
    public void withoutTheCodeCheckTheBoundAccountStays() {
        BackendState backend = Backend.start();
        Wallet.certify(backend, Wallet.FEMALE_ID, "old@example.com");
        App.signedIn(App.FEMALE);
        // The change screen is opened directly, skipping the code check.
        ChangeAliPayActivity change = App.start(ChangeAliPayActivity.class);
        Wallet.type(change, R.id.et_ali_pay_account, "new@example.com");
        Wallet.type(change, R.id.et_ali_pay_account_again, "new@example.com");
        Views.click(Wallet.screen(change), R.id.tv_confirm);

        // The refusal asks for the phone to be verified first and leaves the bound account
        // unchanged.
        Views.toast("请先验证手机号");
        JsonObject certification = backend.accountById(Wallet.FEMALE_ID).getAsJsonObject("certification");
        assertEquals("old@example.com", BackendState.text(certification, "alipayAccount"));
    }
}
