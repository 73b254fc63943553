/*
 * Goes from the call settings into the beauty screen. It checks that the camera preview starts,
 * that saving from the panel stores the blur value for the signed-in user and hides the panel, and
 * that leaving the screen stops the preview. Calls supplies the signed-in female seed user before
 * each test and the cleanup after it.
 */
package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.faceunity.nama.data.FaceBeautyDataFactory;
import com.honey.online.R;
import com.norviza.clubprogram.view.my.activity.BeautySettingActivity;
import com.norviza.clubprogram.view.my.activity.CallSettingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import beauty.BeautySettings;
import beauty.BeautyStorage;
import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Views;

/** The beauty settings: a camera preview with the beauty panel, whose values are saved per user. */
@RunWith(RobolectricTestRunner.class)
public class BeautySettingTest {

    @Before
    public void setUp() {
        Calls.signedIn(App.FEMALE);
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    /**
     * Depth-first search that returns the parent itself if it matches, otherwise the first match
     * in child order, or null.
     */
    private static <T extends View> T child(View parent, Class<T> type) {
        if (type.isInstance(parent)) {
            return type.cast(parent);
        }
        if (parent instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) parent).getChildCount(); i++) {
                T found = child(((ViewGroup) parent).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void previewShowsTheCameraAndTheSavedBeautyIsKeptForTheUser() {
        CallSettingActivity settings = Robolectric.buildActivity(CallSettingActivity.class).setup().get();
        Views.click(settings.getWindow().getDecorView(), R.id.tv_beauty_setting);
        BeautySettingActivity preview = App.next(BeautySettingActivity.class);
        assertTrue(RemotePeers.localPreviewing());

        View screen = preview.getWindow().getDecorView();
        Views.click(screen, R.id.btn_beauty);
        View panel = preview.findViewById(R.id.fu_view);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // Taps the first Button found in the panel, then expects the saved toast, the panel gone
        // and the beauty button visible again.
        Views.tap(child(panel, Button.class));
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, preview.findViewById(R.id.btn_beauty).getVisibility());
        BeautySettings saved = BeautyStorage.forUser(Calls.FEMALE_ID).load();
        // The stored blur must equal the current in-memory face beauty value within 0.001.
        assertEquals(FaceBeautyDataFactory.faceBeauty.getBlurIntensity(), saved.getBlurIntensity(), 0.001);

        Views.click(screen, R.id.rl_btn_back);
        // Back finishes the screen, and the local preview must be off afterwards.
        assertTrue(preview.isFinishing());
        assertFalse(RemotePeers.localPreviewing());
    }
}
