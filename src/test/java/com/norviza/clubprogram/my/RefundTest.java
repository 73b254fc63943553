/*
 * Robolectric tests of the minor-refund flow, reached from SettingActivity through a warning
 * screen to the guardian form in TeenRefundActivity, a second step and RefundStatusActivity. The
 * first test fills the form and checks the two refusals the confirm button gives: before the
 * agreement is ticked, and before a hand-held photo exists. It then answers the CameraActivity
 * request with a photo path and follows the backend's stored record from refundStatus 0 to 1. The
 * second test seeds a refused record, then checks that its reason shows and that reapplying
 * refills the form.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.honey.online.R;
import com.norviza.clubprogram.view.main.activity.CameraActivity;
import com.norviza.clubprogram.view.my.activity.RefundMyInfoActivity;
import com.norviza.clubprogram.view.my.activity.RefundStatusActivity;
import com.norviza.clubprogram.view.my.activity.SettingActivity;
import com.norviza.clubprogram.view.my.activity.TeenRefundActivity;
import com.norviza.clubprogram.view.my.activity.TeenRefundPartTwoActivity;
import com.norviza.clubprogram.view.my.activity.TeenRefundWarningActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendState;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** A minor's refund: the guardian's form with a photo, the second step, then the status. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    /**
     * Sets an EditText's text directly, without the keyboard.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void theGuardiansApplicationGoesUnderReview() {
        BackendState backend = Me.signedIn(App.MALE);
        // The camera permission is granted before the form is reached; the photo step later starts
        // CameraActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        SettingActivity settings = App.start(SettingActivity.class);
        Views.click(Me.screen(settings), R.id.tv_teen_refund);
        TeenRefundWarningActivity warning = App.next(TeenRefundWarningActivity.class);
        Views.click(Me.screen(warning), R.id.tv_confirm);
        TeenRefundActivity form = App.next(TeenRefundActivity.class);

        type(form, R.id.et_name, "王大明");
        // This is the same guardian number IdCardValidatorTest shows validate accepts; the child's
        // number below is accepted there too.
        type(form, R.id.ed_guardian_id, "11010519491231002X");
        ((TextView) form.findViewById(R.id.tv_guardian_relation)).setText("父亲");
        type(form, R.id.ed_guardian_phone, "13900000009");
        type(form, R.id.ed_child_name, "王小明");
        type(form, R.id.ed_child_id, "440308199901010012");
        Views.click(Me.screen(form), R.id.tv_confirm);
        // The first confirm fails on the unticked agreement even though every field is filled.
        assertEquals("请仔细阅读退费须知和退费承诺，并勾选协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) form.findViewById(R.id.checkbox)).setChecked(true);
        Views.click(Me.screen(form), R.id.tv_confirm);
        // With the agreement ticked, the next missing item is the guardian's hand-held photo.
        assertEquals("请上传监护人人脸认证", ShadowToast.getTextOfLatestToast());

        // the camera screen hands back the uploaded photo
        Views.click(Me.screen(form), R.id.img_hand_id);
        // Me.startedForResult checks that CameraActivity was started for a result and removes it
        // from the started queue, so App.next below does not meet it.
        ShadowActivity.IntentForResult capture = Me.startedForResult(form, CameraActivity.class);
        // The camera's result carries the uploaded photo's address under intent_path and is
        // delivered to the form as RESULT_OK for the captured request.
        shadowOf(form).receiveResult(capture.intent, Activity.RESULT_OK,
                new Intent().putExtra("intent_path", "http://media.example/refund/hand.jpg"));
        Views.click(Me.screen(form), R.id.tv_confirm);

        // The third confirm succeeds and opens the second step.
        TeenRefundPartTwoActivity partTwo = App.next(TeenRefundPartTwoActivity.class);
        // The backend keeps the submission on the account under refund, with the form fields in
        // submitData. refundStatus is 0 after the first step, and this same object is read again
        // at the end and expected to be 1, so the backend updates it in place.
        JsonObject refund = backend.accountById(Me.MALE_ID).getAsJsonObject("refund");
        assertEquals("王大明", refund.getAsJsonObject("submitData").get("guardianName").getAsString());
        assertEquals(0, refund.get("refundStatus").getAsInt());
        ((CheckBox) partTwo.findViewById(R.id.checkbox)).setChecked(true);
        // Submitting the second step is what moves refundStatus from 0 to 1.
        Views.click(Me.screen(partTwo), R.id.tv_confirm);

        // RefundMyInfoActivity is started first and RefundStatusActivity after it; App.next takes
        // them in that order.
        App.next(RefundMyInfoActivity.class);
        RefundStatusActivity status = App.next(RefundStatusActivity.class);
        // Waits for the status screen to load and show the under-review text.
        Idle.until("the status", () -> Views.texts(status).contains("审核中"));
        assertEquals(1, refund.get("refundStatus").getAsInt());
    }

    @Test
    public void aRefusedApplicationShowsWhyAndCanBeMadeAgain() {
        BackendState backend = Me.signedIn(App.MALE);
        // Seeds a refused record: refundStatus 3 with a refusal reason, one refusal record and the
        // earlier submission in submitData.
        backend.accountById(Me.MALE_ID).add("refund", JsonParser.parseString("{\"refundStatus\":3,"
                + "\"refuseReason\":\"照片不清晰\",\"refusedRecords\":[{\"refuseTime\":\"2024-05-01\",\"refuseReason\":\"照片不清晰\"}],"
                + "\"submitData\":{\"guardianName\":\"王大明\",\"guardianIdcard\":\"11010519491231002X\",\"guardianRelation\":\"父亲\","
                + "\"guardianPhone\":\"13900000009\",\"guardianIdcardInhand\":\"http://media.example/h.jpg\","
                + "\"childName\":\"王小明\",\"childIdcard\":\"440308199901010012\"}}"));
        RefundStatusActivity status = App.start(RefundStatusActivity.class);
        // The reason line is a fixed label followed by refuseReason.
        Idle.until("the refusal", () -> Views.texts(status).contains("审核未通过原因： 照片不清晰"));
        assertTrue(Views.texts(status).contains("未通过"));

        Views.click(Me.screen(status), R.id.tv_re_refund);
        TeenRefundActivity form = App.next(TeenRefundActivity.class);
        // The form is refilled from the stored submitData, checked here by the guardian name
        // field.
        Idle.until("the earlier form", () -> "王大明".equals(((EditText) form.findViewById(R.id.et_name)).getText().toString()));
        // The status screen finishes itself once the form opens.
        assertTrue(status.isFinishing());
    }
}
