/*
 * Shows two swipeable pages, an avatar page and a chat bubble page, under a pair of text tabs.
 * initView builds the pager and a page-change callback that restyles the tabs, and tab clicks
 * reach onTabClick, which moves the pager. Both paths meet in onPageSelected, so the tab styling
 * follows the pager whether the user swipes or taps. The order of the fragment list fixes which
 * tab maps to which index.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.view.club.adapter.InviteRecordViewPagerAdapter;
import com.norviza.clubprogram.view.my.fragment.MyDressUpBubbleFragment;
import com.norviza.clubprogram.view.my.fragment.MyDressUpFragment;

import java.util.ArrayList;
import java.util.List;

import app.util.TitleBarController;

public class MyDressUpActivity extends BaseActivity {

    @BindView(R.id.tv_avatar)
    TextView tvAvatar;
    @BindView(R.id.tv_chat_bubble)
    TextView tvChatBubble;
    @BindView(R.id.iv_tab_underline_avatar)
    View ivTabUnderlineAvatar;
    @BindView(R.id.iv_tab_underline_chat_bubble)
    View ivTabUnderlineChatBubble;
    @BindView(R.id.vPager)
    ViewPager2 vPager;

    /**
     * Starts the screen with no extras; nothing here reads the intent.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyDressUpActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dress_up;
    }

    @Override
    protected void initView() {
        new TitleBarController(this).setTitle("我的装扮");

        List<Fragment> fragmentList = new ArrayList<>();
        MyDressUpFragment myDressUpFragment = new MyDressUpFragment();
        MyDressUpBubbleFragment myDressUpBubbleFragment = new MyDressUpBubbleFragment();

        // Insertion order sets the page index: avatar page at 0 and bubble page at 1, which are
        // the positions onPageSelected and onTabClick use.
        fragmentList.add(myDressUpFragment);
        fragmentList.add(myDressUpBubbleFragment);

        InviteRecordViewPagerAdapter adapter = new InviteRecordViewPagerAdapter(this);
        adapter.setFragments(fragmentList);

        vPager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both alive while off screen, so switching tabs does
        // not recreate either fragment.
        vPager.setOffscreenPageLimit(2);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The selected tab gets white text and a visible underline, and the other gets the
                // faded colour and an invisible underline. INVISIBLE keeps the underline's space,
                // so the tab row does not shift. Any position other than 0 or 1 changes nothing.
                if (position == 0) {
                    tvAvatar.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineAvatar.setVisibility(View.VISIBLE);

                    tvChatBubble.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineChatBubble.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    tvAvatar.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineAvatar.setVisibility(View.INVISIBLE);

                    tvChatBubble.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineChatBubble.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.tv_avatar, R.id.tv_chat_bubble})
    public void onTabClick(View view) {
        switch (view.getId()) {
            case R.id.tv_avatar:
                // Changing the page runs onPageSelected, which restyles the tabs, so this method
                // never touches tab styling itself.
                vPager.setCurrentItem(0);
                break;
            case R.id.tv_chat_bubble:
                vPager.setCurrentItem(1);
                break;
        }
    }
}
