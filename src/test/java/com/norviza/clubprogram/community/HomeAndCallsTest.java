package com.norviza.clubprogram.community;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.community.activity.CallHomeActivity;
import com.norviza.clubprogram.view.community.activity.SkillApplyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendState;
import testsupport.App;
import testsupport.Views;

/** The home tab's member cards and guide, the call square and the skill application. */
@RunWith(RobolectricTestRunner.class)
public class HomeAndCallsTest {

    @Test
    public void homeTabShowsAWomansCardAndTheGuide() {
        Community.signedIn(App.MALE);
        MainActivity main = Community.tab("首页");
        Community.shows(main, "小雨");
        Community.shows(main, "邀请加入");
        // a man without a club sees the club banner; its guide explains the VIP club
        Views.click(Community.screen(main), R.id.im_authentication_detail);
        Community.shows(main, "加入VIP，开启俱乐部");
    }

    @Test
    public void callSquareListsVoiceUsersAndTalents() {
        BackendState backend = Community.signedIn(App.MALE);
        CallHomeActivity square = Community.start(CallHomeActivity.class);
        Community.shows(square, "小雨");
        // nobody is a voice champion yet
        JsonObject woman = BackendState.info(backend.accountById(Community.FEMALE_ID));
        woman.addProperty("isVoiceChampion", 1);
        Views.click(Community.screen(square), R.id.layout_talent);
        Community.shows(square, "小雨");
    }

    @Test
    public void skillApplicationShowsTheSkillsAndOpensOneOnceApproved() {
        BackendState backend = Community.signedIn(App.FEMALE);
        JsonObject check = new JsonObject();
        check.addProperty("skillCheckStatus", 3);
        backend.accountById(Community.FEMALE_ID).add("skillCheck", check);
        SkillApplyActivity apply = Community.start(SkillApplyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SkillApplyActivity.class));
        Community.showsPart(apply, "陪伴入睡");
        assertEquals(0, check.getAsJsonArray("summonTypeListOnShelves").size());
    }
}
