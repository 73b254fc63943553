package com.norviza.clubprogram.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daltelix.chat.AdapterClient;
import com.daltelix.easecallkit.EaseCallKit;
import com.honey.online.R;
import com.norviza.clubprogram.view.MainActivity;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.VideoCallActivity;
import com.norviza.clubprogram.view.club.activity.VoiceCallActivity;
import com.norviza.clubprogram.view.community.fragment.CallSquareFragment;
import com.norviza.clubprogram.view.my.activity.UserHomepageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.BackendState;
import im.ImInitializer;
import io.agora.rtc2.RemotePeers;
import testsupport.App;
import testsupport.Backend;
import testsupport.Idle;
import testsupport.Views;

/** A voice or video call started from a woman's homepage (opened from the call square) or her chat (or one of her skills there): the confirmation, or the recharge prompt. */
@RunWith(RobolectricTestRunner.class)
public class HomepageCallTest {
    private BackendState backend;

    @Before
    public void setUp() {
        backend = Calls.signedIn(App.MALE);
        // the chat sign-in a launch with the stored login makes
        ImInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        Idle.until("signing in to chat", () -> AdapterClient.getInstance().isConnected());
    }

    @After
    public void tearDown() {
        Calls.tearDown();
    }

    /** The woman's homepage, opened from her card on the call square (the summons tab's 连麦广场), her profile loaded. */
    private static UserHomepageActivity herHomepage() {
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, "召唤");
        View[] card = new View[1];
        Idle.until("her card on the call square", () -> (card[0] = card(main.getSupportFragmentManager())) != null);
        Views.tap(card[0]);
        UserHomepageActivity home = App.next(UserHomepageActivity.class);
        Idle.until("her profile", () -> Views.texts(home).contains("小雨"));
        return home;
    }

    /** Her card in the shown call square list, if it is there yet. */
    private static View card(FragmentManager fragments) {
        for (Fragment page : fragments.getFragments()) {
            if (!page.isVisible()) {
                continue;
            }
            if (page instanceof CallSquareFragment) {
                RecyclerView users = page.getView().findViewById(R.id.recycler_view);
                for (int i = 0; i < users.getChildCount(); i++) {
                    if (Views.hasText(users.getChildAt(i), "小雨")) {
                        return users.getChildAt(i);
                    }
                }
            }
            View found = card(page.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Her homepage with the call button tapped. */
    private UserHomepageActivity tapCall() {
        UserHomepageActivity home = herHomepage();
        Views.click(home.getWindow().getDecorView(), R.id.btn_phone);
        Idle.until("the confirmation", () -> shown(home, "VoiceCallConfirmDialog") != null);
        return home;
    }

    /** Her chat, opened from her homepage, with this item of its more-menu tapped. */
    private static void herChatMenu(String item) {
        UserHomepageActivity home = herHomepage();
        Views.click(home.getWindow().getDecorView(), R.id.btn_girl_chat);
        ChatActivity chat = App.next(ChatActivity.class);
        // the menu's calls do nothing until the chat holds her profile
        Idle.until("the chat's profile", () -> chat.findViewById(R.id.layout_right_menu).isShown());
        Views.click(chat.getWindow().getDecorView(), R.id.btn_more);
        Views.tapItem(chat.findViewById(R.id.grid_more_menu), item);
    }

    private static DialogFragment shown(UserHomepageActivity home, String tag) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static View dialogView(DialogFragment dialog) {
        return dialog.getDialog().getWindow().getDecorView();
    }

    @Test
    public void confirmingTheCallOpensTheCallScreen() {
        UserHomepageActivity home = tapCall();
        Views.click(dialogView(shown(home, "VoiceCallConfirmDialog")), R.id.tv_call_confirm);

        App.next(VoiceCallActivity.class);
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
    }

    @Test
    public void confirmingHerVideoCallOpensTheVideoCallScreen() {
        UserHomepageActivity home = herHomepage();
        Views.click(home.getWindow().getDecorView(), R.id.btn_video);
        Idle.until("the confirmation", () -> shown(home, "VoiceCallConfirmDialog") != null);
        assertTrue(Views.hasText(dialogView(shown(home, "VoiceCallConfirmDialog")), "发起视频连麦"));
        Views.click(dialogView(shown(home, "VoiceCallConfirmDialog")), R.id.tv_call_confirm);

        App.next(VideoCallActivity.class);
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
    }

    /** Her chat's 连麦 checks the microphone first, by opening a stereo recorder. */
    @Test
    public void theCallFromHerChatOpensTheCallScreen() {
        herChatMenu("连麦");
        Idle.until("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && Views.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认连麦"));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_call_confirm);

        App.next(VoiceCallActivity.class);
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
    }

    /** Her chat offers 陪伴技能 with the skills she has turned on; a call through one is charged at its price. */
    @Test
    public void aSkillFromHerChatIsCalledAtItsPrice() {
        herChatMenu("陪伴技能");
        View skills = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView list = skills.findViewById(R.id.recycler_view);
        Idle.until("her skills", () -> list.getChildCount() > 0);
        assertEquals(1, list.getChildCount());
        assertTrue(Views.hasText(list.getChildAt(0), "哄睡"));
        Views.click(list.getChildAt(0), R.id.tv_call_and_price);
        Idle.until("the confirmation", () -> Views.hasText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "20钻/分钟"));
        Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_call_confirm);

        App.next(VoiceCallActivity.class);
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
        Calls.pass(Duration.ofMillis(RemotePeers.answerDelayMs));
        Idle.until("the first minute billed", () -> Calls.minutesBilled(backend) == 1);
        assertEquals("3", BackendState.text(Calls.order(backend), "chatSkillId"));
        assertEquals("980", Calls.balance(Calls.MALE_ID));
    }

    /** The call square's skill tab calls her at her price of the skill, which may come with decimals. */
    @Test
    public void aSkillTabCallsHerAtADecimalPrice() {
        synchronized (backend) {
            Backend.user(Calls.FEMALE_ID).getAsJsonObject("chatSkillPrices").addProperty("3", "20.00");
        }
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, "召唤");
        // the fixed tabs 连麦广场 and 连麦达人, then the skills: 哄睡 is chat skill 3
        RecyclerView tabs = main.findViewById(R.id.recycle_tab);
        Idle.until("the skill tabs", () -> tabs.findViewHolderForAdapterPosition(2) != null);
        Views.tap(tabs.findViewHolderForAdapterPosition(2).itemView);
        View[] card = new View[1];
        Idle.until("her card in the skill's list", () -> (card[0] = card(main.getSupportFragmentManager())) != null);
        Views.click(card[0], R.id.layout_call);

        VoiceCallActivity call = App.next(VoiceCallActivity.class);
        Idle.until("joining the channel", () -> RemotePeers.localChannel() != null);
        // the price line is filled when her profile arrives, which may come after the join
        Idle.until("her price of the skill", () -> Views.texts(call).contains("接通语音将支出20钻石/分钟"));
    }

    /** A call from a later skill tab carries that skill's name, not the first tab's. */
    @Test
    public void aLaterSkillTabCallsHerForThatSkill() throws Exception {
        synchronized (backend) {
            Backend.user(Calls.FEMALE_ID).getAsJsonArray("chatSkillIds").add(4);
            Backend.user(Calls.FEMALE_ID).getAsJsonObject("chatSkillPrices").addProperty("4", 30);
        }
        App.launch();
        MainActivity main = App.next(MainActivity.class);
        App.tab(main, "召唤");
        // 哄睡 and then 叫醒, chat skill 4 at her price of 30
        RecyclerView tabs = main.findViewById(R.id.recycle_tab);
        Idle.until("the skill tabs", () -> tabs.findViewHolderForAdapterPosition(3) != null);
        Views.tap(tabs.findViewHolderForAdapterPosition(2).itemView);
        Idle.until("her card in 哄睡's list", () -> card(main.getSupportFragmentManager()) != null);
        Views.tap(tabs.findViewHolderForAdapterPosition(3).itemView);
        View[] card = new View[1];
        Idle.until("her card in 叫醒's list", () -> (card[0] = card(main.getSupportFragmentManager())) != null
                && Views.hasText(card[0], "30"));
        Views.click(card[0], R.id.layout_call);

        App.next(VoiceCallActivity.class);
        assertEquals("叫醒", EaseCallKit.getInstance().getInviteExt().getString("chatSkillName"));
    }

    @Test
    public void tooFewDiamondsOpenTheRechargePromptInstead() {
        synchronized (backend) {
            Backend.user(Calls.MALE_ID).addProperty("assetDiamond", 5);
        }
        App.storedLogin(App.MALE);
        UserHomepageActivity home = tapCall();
        Views.click(dialogView(shown(home, "VoiceCallConfirmDialog")), R.id.tv_call_confirm);

        DialogFragment prompt = shown(home, "HoldPartyBalanceNotEnoughDialogFragment");
        assertNotNull(prompt);
        assertTrue(Views.texts(home).contains("为防止因余额不足至突然断线，钱包中预留至少10钻后发连麦"));
        Views.click(dialogView(prompt), R.id.tv_balance_recharge);
        assertNotNull(shown(home, "RechargeDialogFragment"));
        assertNull(RemotePeers.localChannel());
    }
}
