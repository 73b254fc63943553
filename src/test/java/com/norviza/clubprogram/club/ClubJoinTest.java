package com.norviza.clubprogram.club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ApplyActivity;
import com.norviza.clubprogram.view.club.dialog.ApplyClubDialog;
import com.norviza.clubprogram.view.club.fragment.ClubNewFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import androidx.appcompat.app.AppCompatActivity;
import backend.BackendState;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** Finding a club by city, applying with a message, the owner passing it (also from her home card) or inviting her from it, and the paid join. */
@RunWith(RobolectricTestRunner.class)
public class ClubJoinTest {

    @Test
    public void aWomanAppliesWithAMessageAndTheOwnerPassesIt() {
        Views.shows(applyFromHerClubList(), "等待通过");
        List<JsonObject> applies = Clubs.rows("applies", "userId", Clubs.WOMAN);
        assertEquals(1, applies.size());
        assertEquals("想和大家一起玩", applies.get(0).get("content").getAsString());

        App.signedIn(App.MALE);
        ApplyActivity inbox = App.start(ApplyActivity.class);
        Clubs.tapInRow(Clubs.screen(inbox), "小雨", R.id.tv_apply_status);
        Views.toast("同意加入俱乐部");
        Views.shows(inbox, "已通过");
        assertEquals(3, Clubs.member(Clubs.WOMAN).get("type").getAsInt());
    }

    /** On his next load of the home cards the owner passes her application from her card. */
    @Test
    public void theOwnerPassesAnApplicationFromHerHomeCard() {
        applyFromHerClubList();
        App.signedIn(App.MALE);
        Clubs.tapText(Clubs.screen(home()), "同意申请");
        Views.toast("同意加入俱乐部");
        assertEquals(3, Clubs.member(Clubs.WOMAN).get("type").getAsInt());
        App.signedIn(App.FEMALE);
        Views.shows(home(), "已加入");
    }

    /** The owner invites her from her home card with a gift, which his diamonds pay for. */
    @Test
    public void theOwnerInvitesAWomanFromHerHomeCardWithAGift() {
        Backend.start();
        App.signedIn(App.MALE);
        MainActivity main = home();
        Clubs.tapText(Clubs.screen(main), "邀请加入");
        View gifts = Views.dialog().getWindow().getDecorView();
        Clubs.tapText(gifts, "玫瑰");
        Clubs.tapText(gifts, "赠送");
        Views.toast("邀请成功");
        Views.shows(main, "等待同意");
        JsonObject invite = Clubs.rows("applies", "targetUserId", Clubs.WOMAN).get(0);
        assertEquals(3, invite.get("type").getAsInt());
        assertEquals(Clubs.OWNER, invite.get("userId").getAsString());
        assertEquals(990, Backend.balance(Clubs.OWNER));
    }

    /** His invite panel shows what VIP2 still takes: 1 + 1000 yuan in all, of which his seed recharge paid 30. */
    @Test
    public void theOwnersInvitePanelShowsWhatHisNextLevelStillTakes() {
        Backend.start();
        App.signedIn(App.MALE);
        MainActivity main = home();
        Clubs.tapText(Clubs.screen(main), "邀请加入");
        Views.shows(main, "距离  VIP2  还需充值 ¥ 971");
    }

    /** The verified woman applies to the seed club with a message from her club list on her home tab. */
    private static MainActivity applyFromHerClubList() {
        BackendState backend = Backend.start();
        synchronized (backend) {
            backend.accountByMobile(App.FEMALE).addProperty("isSucBeauty", 1);
        }
        App.signedIn(App.FEMALE);
        MainActivity main = home();
        Clubs.tapInRow(Clubs.screen(main), "阿杰的俱乐部", R.id.tv_join_club);
        Clubs.typeInDialog(R.id.et_nick_name, "想和大家一起玩");
        Views.tapDialog(R.id.tv_submit);
        Views.toast("俱乐部申请已发送");
        return main;
    }

    /** The app launched for the signed-in user, on the home tab: his member cards, her club list. */
    private static MainActivity home() {
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, "首页");
        return main;
    }

    @Test
    public void anUnverifiedWomanCannotApply() {
        Backend.start();
        App.signedIn(App.FEMALE);
        Clubs.tapInRow(Clubs.screen(home()), "阿杰的俱乐部", R.id.tv_join_club);
        Views.toast("认证后解锁功能");
    }

    /** A man below VIP2 joins by paying; the payment service answers unpaid, so he stays outside. */
    @Test
    public void aPaidJoinLeftUnpaidKeepsTheClubUnjoined() {
        BackendState backend = Backend.start();
        Clubs.addMan(backend, "100050", "13800000050", 0);
        App.signedIn("13800000050");
        AppCompatActivity host = Clubs.host(ClubNewFragment.newInstance());
        Views.shows(host, "阿杰的俱乐部");
        Views.tap(host.findViewById(R.id.tv_boy_status));
        Views.shows(host, "直接加入俱乐部");
        Views.tapDialog(R.id.tv_apply);
        Views.toast("支付未完成");

        List<JsonObject> orders = Clubs.rows("orders", "userId", "100050");
        assertEquals(1, orders.size());
        assertEquals("unpaid", orders.get(0).get("status").getAsString());
        assertEquals("2178", orders.get(0).get("diamond").getAsString());
        assertNull(Clubs.member("100050"));
        assertTrue(host.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager()
                .findFragmentByTag("ApplyClubDialog") instanceof ApplyClubDialog);
    }
}
