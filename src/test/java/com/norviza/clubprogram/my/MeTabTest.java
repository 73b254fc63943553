package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.CertificationCardActivity;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.activity.SettingActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.dialog.CertificationCardFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import testsupport.App;
import testsupport.Views;

/** The me tab: the signed-in user's card, balance and level, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void showsTheUsersCardBalanceAndLevelAndOpensItsScreens() {
        Me.signedIn(App.MALE);
        MainActivity main = Me.meTab();
        List<String> texts = Views.texts(main);
        assertTrue(texts.toString(), texts.contains("阿杰"));
        assertTrue(texts.contains("1000"));
        assertTrue(texts.contains("VIP1"));
        assertTrue(texts.contains("个人主页"));

        Views.click(Me.screen(main), R.id.tv_edit_data);
        App.started(EditPersonalInfoActivity.class);
        Views.click(Me.screen(main), R.id.img_set);
        App.started(SettingActivity.class);
        Views.click(Me.screen(main), R.id.layout_user_info);
        assertEquals(Me.MALE_ID, App.started(UserHomepageActivity.class).getStringExtra("targetId"));
        // the level page is a web page
        Views.click(Me.screen(main), R.id.rl_level);
        App.started(WebviewActivity.class);
    }

    @Test
    public void aWomanWithoutCertificationIsSentToCertifyBeforeWithdrawing() {
        Me.signedIn(App.FEMALE);
        MainActivity main = Me.meTab();
        assertTrue(Views.texts(main).contains("魅力3级"));

        Views.click(Me.screen(main), R.id.rl_diamond);
        CertificationCardFragment dialog = Me.fragment(main, "CertificationCardFragment");
        Views.click(dialog.getView(), R.id.button2);
        App.started(CertificationCardActivity.class);
    }
}
