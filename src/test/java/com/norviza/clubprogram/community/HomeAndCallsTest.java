/*
 * Robolectric tests of the home tab, the summon tab's call pages and the skill application. Each
 * test signs in a seeded user through Community, shapes backend data or device shadows, then opens
 * a screen and waits with Idle until the expected text or backend state appears. Backend changes
 * are made after sign-in and before the screen opens, so the screen's first load already sees
 * them. The call-page tests reach nested fragments by tag: "tab1" inside MainActivity, then "f0"
 * inside that.
 */
package com.norviza.clubprogram.community;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.community.activity.SkillApplyActivity;
import com.norviza.clubprogram.view.community.dialog.SkillUpdateDialogFragment;
import com.norviza.clubprogram.view.community.fragment.CallSquareFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;

import backend.BackendState;
import testsupport.App;
import testsupport.Idle;
import testsupport.Views;

/** The home tab's member cards and guide, the summon tab's call page and the skill application. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndCallsTest {

    /**
     * Runs after each test, so screens one test opened do not linger into the next.
     */
    @After
    public void closeScreens() {
        Community.closeAll();
    }

    @Test
    public void homeTabShowsAWomansCardAndTheGuide() {
        // a man without a club (the seed club taken away) sees the club banner; its guide explains the VIP club
        Community.signedIn(App.MALE).table("clubs").remove(0);
        MyApplication.getInstance().getAllUserData().setClub(null);
        MainActivity main = Community.tab("首页");
        Community.shows(main, "小雨");
        Community.shows(main, "邀请加入");
        Community.shows(main, "开通俱乐部，邀请心仪的她加入");
        // The authentication-detail icon opens the guide whose VIP text is checked next.
        Views.click(Community.screen(main), R.id.im_authentication_detail);
        Community.shows(main, "加入VIP，开启俱乐部");
    }

    @Test
    public void summonTabsCallPageListsVoiceUsersBySkill() {
        Community.signedIn(App.MALE);
        MainActivity main = Community.tab("召唤");
        Community.shows(main, "小雨");
        Community.shows(main, "哄睡");
        // The call page sits two fragment levels down: the summon tab's fragment under tag "tab1",
        // then its child under "f0".
        Fragment calls = Community.fragment(main, "tab1").getChildFragmentManager().findFragmentByTag("f0");
        RecyclerView tabs = calls.getView().findViewById(R.id.recycle_tab);
        // the fixed tabs 连麦广场 and 连麦达人, then the skills: 哄睡 is chat skill 3, which she offers
        Views.tap(tabs.findViewHolderForAdapterPosition(2).itemView);
        // Only the CallSquareFragment that is not hidden counts; the wait holds until its list
        // adapter has exactly one entry and her name is on screen, and it returns false while no
        // such page exists yet.
        Idle.until("the skill's list", () -> {
            for (Fragment page : calls.getChildFragmentManager().getFragments()) {
                if (!page.isHidden() && page instanceof CallSquareFragment) {
                    RecyclerView users = page.getView().findViewById(R.id.recycler_view);
                    return ((BaseQuickAdapter<?, ?>) users.getAdapter()).getData().size() == 1
                            && Views.texts(main).contains("小雨");
                }
            }
            return false;
        });
        // her recorded introduction's length
        Community.shows(main, "9''");
    }

    /** Her voice intro on the call square moves to the earpiece when he holds the phone to his ear. */
    @Test
    public void herIntroOnTheCallSquareMovesToTheEarpieceAtHisEar() {
        Community.signedIn(App.MALE);
        // Each MediaPlayer data source now reports a 9000 ms length with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(9000, 0));
        MainActivity main = Community.tab("召唤");
        // A proximity sensor with maximum range 5 is added to the shadow sensor manager before
        // playback starts, so the reading of 0 sent later lies inside that range.
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5);
        ShadowSensorManager sensors = shadowOf((SensorManager) main.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(proximity);
        Community.shows(main, "小雨");
        Fragment calls = Community.fragment(main, "tab1").getChildFragmentManager().findFragmentByTag("f0");
        // Presses play on each visible call-square page.
        for (Fragment page : calls.getChildFragmentManager().getFragments()) {
            if (page.isVisible() && page instanceof CallSquareFragment) {
                Views.click(page.getView(), R.id.layout_play_voice);
            }
        }
        // One second of main-looper time lets the work posted by the play click run before the
        // sensor reading arrives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The reading 0 is below the range 5 set above.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(proximity).setValues(new float[]{0}).build());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).getMode());
    }

    @Test
    public void theCallPageShowsAgainWhenTheScreenIsRecreated() {
        Community.signedIn(App.MALE);
        // The activity is built through its controller rather than Community.tab, because
        // recreate() and the teardown at the end need the controller.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        App.tab(main.get(), "召唤");
        Community.shows(main.get(), "小雨");

        // a configuration change (the system's dark mode, say) recreates the screen and its pages
        main.recreate();
        // After recreate() the controller's get() returns the new activity, whose tab has to be
        // chosen again.
        App.tab(main.get(), "召唤");
        Community.shows(main.get(), "小雨");
        // Built outside App.start, this activity is taken through pause, stop and destroy here by
        // hand.
        main.pause().stop().destroy();
    }

    @Test
    public void anApprovedTalentPutsASkillOnShelf() {
        BackendState backend = Community.signedIn(App.FEMALE);
        JsonObject check = new JsonObject();
        // Status 3 goes into the account's "skillCheck" object before the screen opens; the same
        // JsonObject is kept, so the later waits read what the backend writes into it.
        check.addProperty("skillCheckStatus", 3);
        backend.accountById(Community.FEMALE_ID).add("skillCheck", check);
        SkillApplyActivity apply = App.start(SkillApplyActivity.class);
        RecyclerView skills = apply.findViewById(R.id.recycleView);
        // under the header: 小黑屋, 恋爱, 哄睡, 叫醒 (the dice is never listed)
        Idle.until("the skill rows", () -> skills.findViewHolderForAdapterPosition(1) != null);
        // Adapter position 1 is the first skill row below the header, 小黑屋 by the comment above.
        Views.tap(skills.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btn_skill));
        SkillUpdateDialogFragment dialog = Community.fragment(apply, "SkillUpdateDialogFragment");
        Community.showsPart(apply, "「小黑屋」");
        Views.click(dialog.getView(), R.id.tv_confirm);
        // The shelf list is filled after the confirm, so the test waits for one entry before
        // asserting that its value is 10.
        Idle.until("the skill on shelf", () -> check.getAsJsonArray("summonTypeListOnShelves").size() == 1);
        assertEquals(10, check.getAsJsonArray("summonTypeListOnShelves").get(0).getAsInt());
    }
}
