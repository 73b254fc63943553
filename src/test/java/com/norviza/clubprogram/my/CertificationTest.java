/*
 * Drives the certification screen against the BackendState that Me.signedIn returns. Each test
 * signs in the female account, starts the screen, and fills both fields through submit before
 * tapping confirm. The success case checks the stored record, the masked text and the app's cached
 * user data. The failure case checks one toast per bad input and that no certification was stored.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.my.activity.CertificationCardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendState;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** Real-name certification: a well-formed name and ID number are submitted, a malformed one is not. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    /**
     * Sets both fields on every call, so each submission replaces what the previous one typed.
     */
    private static void submit(CertificationCardActivity card, String name, String idNumber) {
        ((EditText) card.findViewById(R.id.et_name)).setText(name);
        ((EditText) card.findViewById(R.id.et_account)).setText(idNumber);
        Views.click(Me.screen(card), R.id.tv_confirm);
    }

    @Test
    public void aWellFormedNameAndIdNumberAreCertified() {
        BackendState backend = Me.signedIn(App.FEMALE);
        CertificationCardActivity card = App.start(CertificationCardActivity.class);
        submit(card, "李小雨", "11010519491231002X");

        // The backend is only read after the success text appears.
        Idle.until("the certified screen", () -> Views.texts(card).contains("实名认证成功"));
        JsonObject certification = backend.accountById(Me.FEMALE_ID).getAsJsonObject("certification");
        assertEquals("11010519491231002X", certification.get("cardNo").getAsString());
        assertEquals("李小雨", certification.get("realName").getAsString());
        // Both values are masked: the name keeps only its last character (李小雨 shows as **雨), and
        // the ID keeps its first and last.
        assertTrue(Views.texts(card).contains("**雨"));
        assertTrue(Views.texts(card).contains("1****************X"));
        assertEquals("11010519491231002X", MyApplication.getInstance().getAllUserData().getCertification().getCardNo());
    }

    @Test
    public void aMalformedIdNumberIsRefusedBeforeAnyRequest() {
        BackendState backend = Me.signedIn(App.FEMALE);
        CertificationCardActivity card = App.start(CertificationCardActivity.class);

        // Each toast is read right after its submit, since the next one replaces it. An empty name
        // is refused even with a valid ID.
        submit(card, "", "11010519491231002X");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        // This differs from the accepted number only in its last character.
        submit(card, "李小雨", "110105194912310021");
        assertEquals("身份证无效，不是合法的身份证号码", ShadowToast.getTextOfLatestToast());
        // Sixteen characters, two short of eighteen.
        submit(card, "李小雨", "1101051949123100");
        assertEquals("身份证号码长度应该为18位", ShadowToast.getTextOfLatestToast());

        // Draining the main looper first means any queued request would already have reached the
        // backend.
        Idle.main();
        assertFalse(backend.accountById(Me.FEMALE_ID).has("certification"));
        assertTrue(Views.texts(card).contains("实名认证姓名须与提现支付宝姓名一致，否则无法提现"));
    }
}
