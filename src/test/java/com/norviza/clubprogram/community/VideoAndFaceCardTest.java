/*
 * Robolectric tests of the video feed, sharing a video, camera capture with upload, and the face
 * card screen. Each test signs in a seeded user, seeds backend tables, and queues the next camera
 * capture or picked image path through static hooks. It then drives the screen and checks both the
 * UI text or toasts and the stored backend record. With a matching row in "faces" a face card goes
 * under review with status 1; without one the AuthenticationDialogFragment appears and nothing is
 * stored, and the last test walks that dialog's retry and liveness branches.
 */
package com.norviza.clubprogram.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.cjt2325.cameralibrary.JCameraView;
import com.lcw.library.imagepicker.ImagePicker;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.community.activity.VideoShowActivity;
import com.norviza.clubprogram.view.home.activity.FaceCardActivity;
import com.norviza.clubprogram.view.main.activity.CameraActivity;
import com.norviza.clubprogram.view.main.activity.FaceLivenessExpActivity;
import com.norviza.clubprogram.view.main.activity.VideoActivity;
import com.norviza.clubprogram.widget.SwitchButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.IOException;
import java.util.Collections;

import backend.BackendState;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

import static org.robolectric.Shadows.shadowOf;

/** The video feed, a shared video, the camera's capture with upload and the face card upload. */
@RunWith(RobolectricTestRunner.class)
public class VideoAndFaceCardTest {

    /**
     * Runs after each test so its screens do not reach the next one.
     */
    @After
    public void closeScreens() {
        Community.closeAll();
    }

    @Test
    public void videoFeedShowsTheWomenWhoTakeVideoCalls() {
        Community.signedIn(App.MALE);
        // The feed shows her name and her per-minute price.
        VideoShowActivity feed = App.start(VideoShowActivity.class);
        Community.shows(feed, "小雨");
        Community.shows(feed, "20钻/分钟");
    }

    @Test
    public void aVideoIsSharedOnceOnly() {
        BackendState backend = Community.signedIn(App.MALE);
        // The VideoActivity started here from the host context is fetched with App.next.
        VideoActivity.startWithAssignment(Community.host(), "https://media.example/v.mp4", 1, "900001", 2, 1);
        VideoActivity video = App.next(VideoActivity.class);
        Views.click(Community.screen(video), R.id.layout_share);
        // The first share is checked both as one stored row in "shares" and as the success toast.
        Idle.until("the share", () -> backend.table("shares").size() == 1);
        Idle.until("the toast", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));

        // A second tap on the same video gets the refusal toast, and the row count stays at 1.
        Views.click(Community.screen(video), R.id.layout_share);
        Idle.until("the refusal", () -> "您已分享过该视频".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.table("shares").size());
    }

    @Test
    public void cameraCaptureIsUploadedAndItsAddressReturned() {
        BackendState backend = Community.signedIn(App.MALE);
        // Camera permission is granted and an 8×8 bitmap queued as the next capture, both before
        // the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        JCameraView.setNextCapture(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        CameraActivity camera = App.start(CameraActivity.class);
        ((JCameraView) camera.findViewById(R.id.jcameraview)).capture();
        // The capture is awaited first in backend.files, then as the activity finishing, whose
        // result intent carries the path under "intent_path".
        Idle.until("the upload", () -> !backend.files.isEmpty());
        Idle.until("the result", camera::isFinishing);
        Intent result = shadowOf(camera).getResultIntent();
        assertTrue(result.getStringExtra("intent_path").endsWith(".jpg"));
    }

    @Test
    public void faceCardPhotoIsComparedUploadedAndUnderReview() throws IOException {
        BackendState backend = Community.signedIn(App.FEMALE);
        // her face was recorded at registration
        JsonObject face = new JsonObject();
        // The row holds her mobile and a stored face URL; the refusal test below seeds no such row
        // and gets the failure dialog instead.
        face.addProperty("mobile", App.FEMALE);
        face.addProperty("faceUrl", "face.jpg");
        backend.table("faces").add(face);
        File image = Community.photo("card.jpg");
        FaceCardActivity card = App.start(FaceCardActivity.class);
        Community.shows(card, "上传真人形象照，认证后可加入俱乐部");
        // The picker hook hands back this photo's path on its next use, which the confirm tap
        // triggers.
        ImagePicker.setNextPickedPaths(Collections.singletonList(image.getPath()));
        Views.click(Community.screen(card), R.id.tv_confirm);
        Community.shows(card, "审核中，审核通过后解锁全部功能");
        // The account's "face" object records the submission: status 1 and a beautyVideo path
        // ending in .jpg.
        JsonObject stored = backend.accountById(Community.FEMALE_ID).getAsJsonObject("face");
        assertEquals(1, stored.get("status").getAsInt());
        assertTrue(stored.get("beautyVideo").getAsString().endsWith(".jpg"));
    }

    @Test
    public void herHiddenFaceCardStaysHiddenWhenTheScreenOpensAgain() {
        BackendState backend = Community.signedIn(App.FEMALE);
        FaceCardActivity card = App.start(FaceCardActivity.class);
        // The hide switch starts out checked for her.
        assertTrue(((SwitchButton) card.findViewById(R.id.switch_hide_card)).isChecked());
        // The tap on view_click brings up a dialog whose confirm stores isHideBeauty as "1" in her
        // account info.
        Views.click(Community.screen(card), R.id.view_click);
        Views.tapDialog(R.id.tv_confirm);
        Idle.until("the hidden card", () -> BackendState.info(backend.accountById(Community.FEMALE_ID)).has("isHideBeauty"));
        assertEquals("1", BackendState.info(backend.accountById(Community.FEMALE_ID)).get("isHideBeauty").getAsString());
        // The first screen is finished before a fresh one starts, and the fresh one shows the
        // switch unchecked after the stored change.
        card.finish();

        FaceCardActivity again = App.start(FaceCardActivity.class);
        assertFalse(((SwitchButton) again.findViewById(R.id.switch_hide_card)).isChecked());
    }

    @Test
    public void faceCardNotMatchingTheRealFaceIsRefused() throws IOException {
        // No "faces" row is seeded here, unlike in the test above.
        BackendState backend = Community.signedIn(App.FEMALE);
        File image = Community.photo("card.jpg");
        FaceCardActivity card = App.start(FaceCardActivity.class);
        Community.shows(card, "上传真人形象照，认证后可加入俱乐部");
        ImagePicker.setNextPickedPaths(Collections.singletonList(image.getPath()));
        Views.click(Community.screen(card), R.id.tv_confirm);
        // Looks up the comparison failure dialog by its tag.
        Community.fragment(card, "AuthenticationDialogFragment");
        // Nothing is stored: her account gains no "face" object.
        assertTrue(!backend.accountById(Community.FEMALE_ID).has("face"));
    }

    @Test
    public void aManWithNoFaceOnRecordPassesTheFaceCheckAndUploadsHisCard() throws IOException {
        BackendState backend = Community.signedIn(App.MALE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        File image = Community.photo("card.jpg");
        MainActivity main = Community.tab("首页");
        // He reaches the face card screen from the home tab's appearance menu.
        Views.click(Community.screen(main), R.id.im_user_appearance_menu);
        FaceCardActivity card = App.next(FaceCardActivity.class);
        ImagePicker.setNextPickedPaths(Collections.singletonList(image.getPath()));
        Views.click(Community.screen(card), R.id.tv_confirm);
        // The first dialog instance is kept so the wait below can tell a new one from it.
        Fragment failed = Community.fragment(card, "AuthenticationDialogFragment");
        Views.shows(card, "真人头像对比失败！");

        // 重新选择头像 opens the picker again: the new photo is compared and fails again
        ImagePicker.setNextPickedPaths(Collections.singletonList(image.getPath()));
        Views.tapDialog(R.id.tv_button_first);
        // A different instance under the same tag marks the second comparison; the same instance
        // would still be the first failure.
        Idle.until("the second comparison", () -> {
            Fragment shown = card.getSupportFragmentManager().findFragmentByTag("AuthenticationDialogFragment");
            return shown != null && shown != failed;
        });

        // 更换真人识别: no face to the camera fails, 重试一次 checks again and his face is kept
        Views.tapDialog(R.id.tv_button_second);
        // The liveness screen is started and its result handed back with no face supplied, so the
        // check reports failure.
        App.returnResult(card, App.next(FaceLivenessExpActivity.class));
        Views.shows(card, "验证不通过！");
        // With "liveness.face" set to the photo, the retried liveness result carries a face; the
        // finally block clears the property so no later test sees it.
        System.setProperty("liveness.face", image.getPath());
        try {
            Views.tapDialog(R.id.tv_button_first);
            ImagePicker.setNextPickedPaths(Collections.singletonList(image.getPath()));
            App.returnResult(card, App.next(FaceLivenessExpActivity.class));
        } finally {
            System.clearProperty("liveness.face");
        }
        // After the success toast the screen shows the review text, and his account's face object
        // has status 1 and a .jpg path.
        Views.toast("识别成功，请重新上传颜值卡");
        Community.shows(card, "颜值认证审核中，通过后获得颜值认证标识");
        JsonObject stored = backend.accountById(Community.MALE_ID).getAsJsonObject("face");
        assertEquals(1, stored.get("status").getAsInt());
        assertTrue(stored.get("beautyVideo").getAsString().endsWith(".jpg"));
    }
}
