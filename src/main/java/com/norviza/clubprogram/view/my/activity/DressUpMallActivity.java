/*
 * Hosts a three-page ViewPager2 with avatar, chat bubble and commodity fragments. Each page has a
 * text tab and an underline. Tapping a tab calls onTabClick, which moves the pager. Every page
 * change, whether from a swipe or a tab tap, goes through onPageSelected, which highlights one tab
 * and dims the other two. The right title text opens MyDressUpActivity.
 */
package com.norviza.clubprogram.view.my.activity;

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
import com.norviza.clubprogram.view.my.fragment.DressUpMallAvatarFragment;
import com.norviza.clubprogram.view.my.fragment.DressUpMallBubbleFragment;
import com.norviza.clubprogram.view.my.fragment.DressUpMallCommodityFragment;

import app.util.TitleBarController;

import java.util.ArrayList;
import java.util.List;

public class DressUpMallActivity extends BaseActivity {

    @BindView(R.id.tv_avatar)
    TextView tvAvatar;

    @BindView(R.id.tv_commodity)
    TextView tvCommodity;

    @BindView(R.id.tv_chat_bubble)
    TextView tvChatBubble;

    @BindView(R.id.iv_tab_underline_avatar)
    View ivTabUnderlineAvatar;

    @BindView(R.id.iv_tab_underline_commodity)
    View ivTabUnderlineCommodity;

    @BindView(R.id.iv_tab_underline_chat_bubble)
    View ivTabUnderlineChatBubble;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.vPager)
    ViewPager2 vPager;

    /**
     * Uses the fragment's host activity as the Intent context and starts the activity through the
     * fragment.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), DressUpMallActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dress_up_mall;
    }

    @Override
    protected void initView() {
        TitleBarController titleBarController = new TitleBarController(this);
        titleBarController.setTitle("心动商城");
        titleBarController.getRightText().setText("我的装扮");

        List<Fragment> fragments = new ArrayList<>();
        DressUpMallAvatarFragment dressUpMallAvatarFragment = new DressUpMallAvatarFragment();
        DressUpMallCommodityFragment commodityFragment = new DressUpMallCommodityFragment();
        // The insertion order sets the page indices: avatar 0, bubble 1, commodity 2.
        // onPageSelected and onTabClick both rely on this order.
        fragments.add(dressUpMallAvatarFragment);
        fragments.add(new DressUpMallBubbleFragment());
        fragments.add(commodityFragment);

        InviteRecordViewPagerAdapter sessionAdapter = new InviteRecordViewPagerAdapter(this);
        sessionAdapter.setFragments(fragments);

        vPager.setAdapter(sessionAdapter);
        // With three pages, a limit of 2 keeps all of them alive whichever page is current.
        vPager.setOffscreenPageLimit(2);
        vPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        // setCurrentItem also fires this callback, so the tab styling is updated in one place for
        // taps and swipes alike.
        vPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The selected tab gets white text and a visible underline. The other two get the
                // translucent colour and INVISIBLE underlines, which keep their layout space.
                if (position == 0) {
                    tvAvatar.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineAvatar.setVisibility(View.VISIBLE);

                    tvChatBubble.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineChatBubble.setVisibility(View.INVISIBLE);

                    tvCommodity.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineCommodity.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    tvAvatar.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineAvatar.setVisibility(View.INVISIBLE);

                    tvChatBubble.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineChatBubble.setVisibility(View.VISIBLE);

                    tvCommodity.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineCommodity.setVisibility(View.INVISIBLE);
                } else if (position == 2) {
                    tvAvatar.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineAvatar.setVisibility(View.INVISIBLE);

                    tvChatBubble.setTextColor(getResources().getColor(R.color.white_transparency_forty_color));
                    ivTabUnderlineChatBubble.setVisibility(View.INVISIBLE);

                    tvCommodity.setTextColor(getResources().getColor(R.color.white));
                    ivTabUnderlineCommodity.setVisibility(View.VISIBLE);

                }
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the user's own dress-up screen.
                MyDressUpActivity.start(DressUpMallActivity.this);
            }
        });
        sessionAdapter.notifyDataSetChanged();

    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {

    }

    /**
     * Maps each tab to its page index; the generated binding attaches this handler to the three
     * tab views.
     */
    @OnClick({R.id.tv_avatar, R.id.tv_commodity, R.id.tv_chat_bubble})
    public void onTabClick(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.tv_avatar:
                vPager.setCurrentItem(0);
                break;
            case R.id.tv_chat_bubble:
                vPager.setCurrentItem(1);
                break;
            case R.id.tv_commodity:
                vPager.setCurrentItem(2);
                break;
        }
    }
}
