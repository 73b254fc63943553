/*
 * Robolectric tests of the me tab in MainActivity. Each test starts from Me.signedIn with a seed
 * user and reaches the tab through Me.meTab, which waits until the profile's ID line is drawn. The
 * tests read the drawn texts with Views.texts, tap views by id from the window's decor view, and
 * check which activity or dialog fragment each tap opens through App.started and Me.fragment. The
 * last test shows that the tab keeps its drawn balance after MyApplication's copy changes, and
 * redraws it once a recharge is started.
 */
package com.norviza.clubprogram.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;
import com.norviza.clubprogram.view.my.activity.CertificationCardActivity;
import com.norviza.clubprogram.view.my.activity.EditPersonalInfoActivity;
import com.norviza.clubprogram.view.my.activity.SettingActivity;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;
import com.norviza.clubprogram.view.my.dialog.CertificationCardFragment;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** The me tab: the signed-in user's card, balance and level, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    @Test
    public void showsTheUsersCardBalanceAndLevelAndOpensItsScreens() {
        Me.signedIn(App.MALE);
        MainActivity main = Me.meTab();
        List<String> texts = Views.texts(main);
        // texts.toString() is the failure message, so a miss prints every text on the screen.
        assertTrue(texts.toString(), texts.contains("阿杰"));
        assertTrue(texts.contains("1000"));
        assertTrue(texts.contains("VIP1"));
        assertTrue(texts.contains("个人主页"));
        // This row's label is absent for the male seed user.
        assertFalse(texts.contains("点唱接单"));

        Views.click(Me.screen(main), R.id.tv_edit_data);
        App.started(EditPersonalInfoActivity.class);
        Views.click(Me.screen(main), R.id.img_set);
        App.started(SettingActivity.class);
        Views.click(Me.screen(main), R.id.layout_user_info);
        // The homepage is opened with the signed-in user's own ID as its targetId extra.
        assertEquals(Me.MALE_ID, App.started(UserHomepageActivity.class).getStringExtra("targetId"));
        // the level page is a web page
        Views.click(Me.screen(main), R.id.rl_level);
        App.started(WebviewActivity.class);
    }

    @Test
    public void aWomanWithoutCertificationIsSentToCertifyBeforeWithdrawing() {
        Me.signedIn(App.FEMALE);
        MainActivity main = Me.meTab();
        // The female seed user's tab shows her charm level.
        assertTrue(Views.texts(main).contains("魅力3级"));

        Views.click(Me.screen(main), R.id.rl_diamond);
        // For her, tapping the diamond row opens a certification dialog, where the male user gets
        // the recharge dialog in the last test.
        CertificationCardFragment dialog = Me.fragment(main, "CertificationCardFragment");
        // button2 is the dialog button that leads on to CertificationCardActivity.
        Views.click(dialog.getView(), R.id.button2);
        App.started(CertificationCardActivity.class);
    }

    @Test
    public void startingARechargeRedrawsTheMeTabWithTheBalanceTheAppHolds() {
        Me.signedIn(App.MALE);
        MainActivity main = Me.meTab();
        // the server's balance changes; a chat opened meanwhile loads it into the app, the me tab keeps 1000
        Backend.user(Me.MALE_ID).addProperty("assetDiamond", "1030");
        ChatActivity.start(main, "co.user." + Me.FEMALE_ID);
        App.next(ChatActivity.class);
        // The chat's load writes 1030 into MyApplication's user info, but the tab's TextView is
        // left at 1000, as the next assertion checks.
        Idle.until("the chat's balance", () -> "1030".equals(MyApplication.getInstance().getUserInfo().getAssetDiamond()));
        View balance = main.findViewById(R.id.tv_diamond_number);
        assertTrue(Views.hasText(balance, "1000"));

        Views.click(Me.screen(main), R.id.rl_diamond);
        View dialog = Me.<RechargeDialogFragment>fragment(main, "RechargeDialogFragment").getView();
        // Waits until the recharge grid holds at least one template view before the box is ticked
        // and the dialog confirmed.
        Idle.until("the templates", () -> ((ViewGroup) dialog.findViewById(R.id.grid_layout_recharge)).getChildCount() > 0);
        ((CheckBox) dialog.findViewById(R.id.checkbox)).setChecked(true);
        Views.click(dialog, R.id.tv_confirm);
        // The cancellation toast is expected; the redraw below still follows.
        Views.toast("充值取消");
        // the payment started: 3 s later the me tab redraws
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(Views.hasText(balance, "1030"));
    }
}
