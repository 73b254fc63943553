/*
 * A single Robolectric test of a video call from the male seed user to the female one, started
 * directly through EaseCallKit's startVideoCall. It waits for her price, advances to the answer
 * and the first billed minute, and checks that both the remote and the local layouts hold one
 * TextureView. It then switches the camera, saves beauty settings from the panel and reads them
 * back from the caller's storage. It ends on the end screen, whose cost and duration must match
 * the single billed minute and the timer text read just before hanging up.
 */
package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.daltelix.easecallkit.EaseCallKit;
import com.honey.online.R;
import com.norviza.clubprogram.view.club.activity.CallEndActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.BackendState;
import beauty.BeautySettings;
import beauty.BeautyStorage;
import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** A video call as the paying user (the male seed user) makes it to the female seed user. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    private BackendState backend;

    @Before
    public void setUp() {
        backend = Calls.signedIn(App.MALE);
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    /**
     * A layout counts as showing video only when its only child is a TextureView; an empty layout
     * or extra children fail the check.
     */
    private static boolean showsVideo(View layout) {
        return ((ViewGroup) layout).getChildCount() == 1 && ((ViewGroup) layout).getChildAt(0) instanceof TextureView;
    }

    @Test
    public void videoCallShowsBothPicturesSwitchesCameraSavesBeautyAndBills() {
        // what the homepage and the chat do once the user confirms the video call
        EaseCallKit.getInstance().startVideoCall("co.user." + Calls.FEMALE_ID, null, VideoCallActivity.class, 1, 0);
        VideoCallActivity call = App.next(VideoCallActivity.class);
        View screen = call.getWindow().getDecorView();
        Idle.until("the callee's price", () -> Views.texts(call).contains("接通视频将支出20钻石/分钟"));

        // Advancing by answerDelayMs reaches the answer, after which the first minute is billed.
        Calls.pass(Duration.ofMillis(RemotePeers.answerDelayMs));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        // The balance reads 980 after one minute billed at the 20 diamonds a minute shown before
        // the answer.
        assertEquals("980", Calls.balance(Calls.MALE_ID));
        assertTrue(showsVideo(call.findViewById(R.id.opposite_surface_layout)));
        assertTrue(showsVideo(call.findViewById(R.id.local_surface_layout)));

        Views.click(screen, R.id.ll_revert_camera);
        // One tap of the switch leaves the local camera off the front side.
        assertFalse(RemotePeers.localFrontCamera());

        Calls.beforeNextTap();
        Views.click(screen, R.id.btn_beauty);
        View panel = call.findViewById(R.id.fu_view);
        assertEquals(View.VISIBLE, panel.getVisibility());
        Button save = null;
        // The save button is found by type, as the last Button child of the panel, because no id
        // is used for it here.
        for (int i = 0; i < ((ViewGroup) panel).getChildCount(); i++) {
            if (((ViewGroup) panel).getChildAt(i) instanceof Button) {
                save = (Button) ((ViewGroup) panel).getChildAt(i);
            }
        }
        Views.tap(save);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        BeautySettings saved = BeautyStorage.forUser(Calls.MALE_ID).load();
        // Settings are stored per user id; a blur above zero shows that the panel's values were
        // written, not an empty record.
        assertTrue(saved != null && saved.getBlurIntensity() > 0);

        // Five more seconds keep the call under a minute, so the cost stays at one minute's 20.
        Calls.pass(Duration.ofSeconds(5));
        Calls.beforeNextTap();
        String talked = ((TextView) call.findViewById(R.id.chronometer)).getText().toString();
        // The timer must have run, but for fewer than ten seconds.
        assertTrue(talked, talked.startsWith("00:0") && !talked.equals("00:00"));
        Views.click(screen, R.id.btn_hangup_call);
        CallEndActivity end = App.next(CallEndActivity.class);
        assertEquals("over", BackendState.text(Calls.order(backend), "status"));
        Idle.until("the cost", () -> Views.texts(end).contains("本次消费 20 钻石"));
        // The end screen's duration must equal the timer text read just before hanging up.
        assertTrue(Views.texts(end).contains("视频通话时长 " + talked));
    }
}
