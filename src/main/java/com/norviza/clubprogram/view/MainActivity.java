/*
 * Builds five bottom tabs from the logged-in user's sex and keeps one fragment per tab. Only the
 * selected fragment is shown inside fl_container; the others are hidden, not removed. initView
 * adds the tabs and selects index 0, then initData asks the presenter to reload the user. The
 * presenter's callbacks save the user, or log out and redirect when the login has expired.
 * EventBus events from other screens open the accost reply dialog or switch to the community tab,
 * so the register in registerEvents must be paired with the unregister in onDestroy.
 */
package com.norviza.clubprogram.view;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.presenter.MainContract;
import com.norviza.clubprogram.presenter.MainPresenter;
import com.norviza.clubprogram.view.club.fragment.ClubMessageFragment;
import com.norviza.clubprogram.view.community.fragment.CommunityFragment;
import com.norviza.clubprogram.view.home.fragment.ClubAddFragment;
import com.norviza.clubprogram.view.home.fragment.HomeFragment;
import com.norviza.clubprogram.view.microphone.dialog.OneClickAccostsReplyDialogFragment;
import com.norviza.clubprogram.view.microphone.fragment.NewChatSummonFragment;
import com.norviza.clubprogram.view.microphone.fragment.OrderFragment;
import com.norviza.clubprogram.view.my.fragment.MyFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.ClubUtil;
import event.OpenChatEvent;
import event.OpenDynamicEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The main screen: the bottom tabs and the page of the selected one. Opening it reloads the
 * user's data; an expired login goes back to the login screen.
 */
public class MainActivity extends BaseMvpActivity<MainPresenter> implements MainContract.View {
    /**
     * Row that holds the tab labels; it must be looked up before addTabs runs, because addTab adds
     * views to it.
     */
    private LinearLayout layoutTabs;
    /**
     * Parallel to fragments: a tab's label and its page share the index that addTab takes from
     * tabViews.size().
     */
    private final List<TextView> tabViews = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    /**
     * -1 means nothing is selected yet, so the first selectTab(0) is not stopped by the same-index
     * check.
     */
    private int currentIndex = -1;

    /**
     * The tabs in order, one line each: home (index 0, HomeVideoFragment plays only while it
     * shows; a woman's home is the club list she joins from), summons for a man or orders for a
     * woman, community, messages and me.
     */
    private void addTabs() {
        // Sex 1 picks the male pages; any other value, 0 included, gets the club list and the
        // order page. getUserInfo must not be null here, or the call throws.
        boolean male = MyApplication.getInstance().getUserInfo().getSex() == 1;
        addTab("首页", male ? new HomeFragment() : new ClubAddFragment());
        addTab(male ? "召唤" : "接单", male ? new NewChatSummonFragment() : new OrderFragment());
        addTab("社区", new CommunityFragment());
        addTab("消息", new ClubMessageFragment());
        addTab("我的", new MyFragment());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void initView() {
        layoutTabs = findViewById(R.id.layout_tabs);
        addTabs();
        selectTab(0);
    }

    @Override
    protected void initData() {
        presenter.loadUserInfo(true);
    }

    private void addTab(String title, Fragment fragment) {
        // The index is the tab's position when it is added, so the order of the addTab calls fixes
        // every index; for example, community is 2, which the OpenDynamicEvent handler depends on.
        final int index = tabViews.size();
        // after a restart the fragment manager already holds the page
        Fragment restored = getSupportFragmentManager().findFragmentByTag("tab" + index);
        // Reusing the restored instance keeps a second copy from being added under the same tag,
        // and the newly built fragment is dropped.
        fragments.add(restored != null ? restored : fragment);
        TextView tab = new TextView(this);
        tab.setText(title);
        tab.setTextSize(14);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> selectTab(index));
        // Width 0 with weight 1 splits the row evenly, so each of the five tabs takes a fifth.
        layoutTabs.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        tabViews.add(tab);
    }

    private void selectTab(int index) {
        // Tapping the current tab again does nothing, and an index past the list is ignored rather
        // than thrown.
        if (index == currentIndex || index >= fragments.size()) {
            return;
        }
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // In one pass: add the chosen page on first use under the tag "tab"+i (the tag addTab
        // looks for after a restart), show it, hide every other page already added, and recolour
        // all the labels.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == index) {
                if (!fragment.isAdded()) {
                    transaction.add(R.id.fl_container, fragment, "tab" + i);
                }
                transaction.show(fragment);
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
            tabViews.get(i).setTextColor(i == index ? Color.parseColor("#FF56AB")
                    : getResources().getColor(R.color.white_transparency_sixty_color));
        }
        // commitAllowingStateLoss lets a switch triggered by an event after state saving go
        // through without throwing, but that change can be lost if the activity is later restored.
        transaction.commitAllowingStateLoss();
        // Set only after the transaction is committed, so the early return above compares against
        // the page last requested.
        currentIndex = index;
    }

    @Override
    protected void registerEvents() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The order panel's accost button: greet the new users at once.
     */
    @Subscribe
    public void onEvent(OpenChatEvent event) {
        new OneClickAccostsReplyDialogFragment().show(getSupportFragmentManager(), "OneClickAccostsReplyDialogFragment");
    }

    /**
     * The order panel's dynamics button: the community tab.
     */
    @Subscribe
    public void onEvent(OpenDynamicEvent event) {
        // Index 2 is community because of its place in addTabs.
        selectTab(2);
    }

    /**
     * The selected tab, 0 for home.
     */
    public int getCurrentIndex() {
        return currentIndex;
    }

    @Override
    public void showUserData(boolean needRefreshCount, UserData userData) {
        // Only stores the fresh user; needRefreshCount is not used here.
        MyApplication.getInstance().saveUserData(userData);
    }

    @Override
    public void onTokenExpired() {
        // The local session is cleared before the redirect to login with the expired-login
        // message.
        MyApplication.getInstance().logout();
        ClubUtil.logoutAndRedirect(this, "登录已过期，请重新登录");
    }

    /**
     * The remaining contract callbacks need no work on this screen and are left empty.
     */
    @Override
    public void onUserLoadFailed() {
    }

    @Override
    public void onVersionLoaded() {
    }

    @Override
    public void onVersionFailed() {
    }

    @Override
    public void onVerifySuccess() {
    }

    @Override
    public void showVerifyFailed(String msg) {
        showToast(msg);
    }

    @Override
    public void onRelationCount(int count) {
    }

    @Override
    public void showServiceUrl(String url) {
    }

    @Override
    public void onProfileReady() {
    }
}
