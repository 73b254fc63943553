/*
 * Hosts two pages in a ViewPager2, a call page and a video square. Swiping is turned off, so pages
 * change only through the two title tabs or a SwitchToVideoEvent. The page-change callback
 * restyles the tabs so that the selected one is larger, white and underlined. The showVideoSquare
 * argument can open the fragment on the video page, and the two refresh methods forward to the
 * page objects kept in callFragment and videoFragment.
 */
package com.norviza.clubprogram.view.community.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.view.community.fragment.CallHomeFragment;
import com.norviza.clubprogram.view.community.fragment.VideoSquareFragment;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import event.SwitchToVideoEvent;

import app.util.ClubUtil;


import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
// 语音面聊
public class VoiceMeetFragment extends BaseFragment {

    @BindView(R.id.layout_title)
    FrameLayout layoutTitle;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tv_call)
    TextView callTitleTv;
    @BindView(R.id.line_call)
    TextView callLineTv;
    @BindView(R.id.layout_call)
    LinearLayout callLayout;
    @BindView(R.id.tv_video)
    TextView videoTitleTv;
    @BindView(R.id.line_video)
    TextView videoLineTv;
    @BindView(R.id.layout_video)
    LinearLayout videoLayout;

    private HomeViewPagerAdapter pagerAdapter;
    private CallHomeFragment callFragment;
    private VideoSquareFragment videoFragment;

    /**
     * Read from the arguments in initView and used once there.
     */
    private boolean pendingShowVideo = false;

    /**
     * Refreshes only while the video page is shown; on the call page the request is ignored.
     */
    public void refreshVideoSquare() {
        if (viewpager.getCurrentItem() == 1 && videoFragment != null) {
            videoFragment.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_call_home;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // getArguments must be non-null here. A missing key reads as false, so the call page shows
        // first.
        pendingShowVideo = getArguments().getBoolean("showVideoSquare");
        int statusBarHeight = ClubUtil.getStatusBarHeight(context);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusBarHeight, 0, 0);
        layoutTitle.setLayoutParams(layoutParams);
        List<Fragment> fragments = new ArrayList<>();
        // The page objects are kept so the refresh methods can reach them, and their order fixes
        // index 0 as the call page and index 1 as the video page.
        fragments.add(callFragment = new CallHomeFragment());
        fragments.add(videoFragment = new VideoSquareFragment());
        pagerAdapter = new HomeViewPagerAdapter(getChildFragmentManager(), getLifecycle(), fragments);
        viewpager.setAdapter(pagerAdapter);
        viewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: selecting index 1 shrinks the call title to 16 with the
                // half-transparent color and hides its line, then enlarges the video title to 22
                // in white and shows its line.
                if (position == 0) {
                    videoTitleTv.setTextSize(16);
                    videoTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    videoLineTv.setVisibility(View.GONE);
                    callTitleTv.setTextSize(22);
                    callTitleTv.setTextColor(getResources().getColor(R.color.white));
                    callLineTv.setVisibility(View.VISIBLE);
                } else {
                    callTitleTv.setTextSize(16);
                    callTitleTv.setTextColor(getResources().getColor(R.color.white_transparency_fifty_color));
                    callLineTv.setVisibility(View.GONE);
                    videoTitleTv.setTextSize(22);
                    videoTitleTv.setTextColor(getResources().getColor(R.color.white));
                    videoLineTv.setVisibility(View.VISIBLE);
                }
            }
        });
        // With swipes disabled, the tab clicks and the event subscriber are the only ways to
        // change the page.
        viewpager.setUserInputEnabled(false);
        callLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(0);
            }
        });
        videoLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager.setCurrentItem(1);
            }
        });
        // Runs after the callback is registered so that the tab styling follows the jump.
        if (pendingShowVideo) {
            pendingShowVideo = false;
            viewpager.setCurrentItem(1);
        }
    }

    @Override
    protected void initData() {
    }

    /**
     * 刷新当前显示的 Fragment
     */
    public void refreshCurrentFragment() {
        // Picks the page by the current index and calls reload, unlike refreshVideoSquare, which
        // calls refresh.
        if (viewpager.getCurrentItem() == 1) {
            if (videoFragment != null) {
                videoFragment.reload();
            }
        } else {
            if (callFragment != null) {
                callFragment.reload();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Matches the registration at the start of initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(SwitchToVideoEvent event) {
        viewpager.setCurrentItem(1);
    }

}
