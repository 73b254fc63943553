/*
 * Hosts two NewClubFragment pages (created with arguments 1 and 2) in a ViewPager2 that changes
 * page only through the two tab labels, and shows entry banners based on the UserData held by
 * MyApplication. initView builds the pages and decides the invite banner once. onResume
 * re-evaluates the appearance-menu icon and the authentication entry each time the fragment
 * returns. All clicks go through onViewClicked, and the guide dialog calls back through
 * onConfirmClick into the same face-card launch. refreshData lets a caller reload whichever page
 * is showing.
 */
package com.norviza.clubprogram.view.home.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseFragment;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.view.club.fragment.NewClubFragment;
import com.norviza.clubprogram.view.home.activity.FaceCardActivity;
import com.norviza.clubprogram.view.home.adapter.HomeViewPagerAdapter;
import com.norviza.clubprogram.view.home.dialog.GuideDetailDialogFragment;
import com.norviza.clubprogram.wxapi.WXEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ClubAddFragment extends BaseFragment implements GuideDetailDialogFragment.IConfirmClick {
    @BindView(R.id.title_bar)
    RelativeLayout titleBar;
    @BindView(R.id.viewpager)
    ViewPager2 viewpager;
    @BindView(R.id.tab_new)
    TextView tabNew;
    @BindView(R.id.tab_rich)
    TextView tabRich;
    @BindView(R.id.im_beauty_enter)
    ImageView imBeautyEnter;
    @BindView(R.id.layout_authentication)
    FrameLayout layoutAuthentication;
    @BindView(R.id.tv_invite_count)
    TextView tvInviteCount;
    @BindView(R.id.im_user_appearance_menu)
    ImageView imUserAppearanceMenu;
    /**
     * Kept so refreshData can reach the page instances directly; both are assigned in initView and
     * are null before it runs, which refreshData checks for.
     */
    private NewClubFragment newTabFragment;
    private NewClubFragment richTabFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_add;
    }

    @Override
    protected void initView() {
        // The title bar gets a top margin equal to the status bar height so it starts below the
        // status bar, with width filling the parent and height fixed at dimen_44.
        int statusHeight = CommonUtil.getStatusHeightPx(mActivity);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0, statusHeight, 0, 0);
        titleBar.setLayoutParams(layoutParams);
        List<Fragment> fragments = new ArrayList<>();
        // Argument 1 feeds the first page (tab_new) and 2 the second (tab_rich); the list order
        // must match the indices 0 and 1 used by the tab clicks and refreshData.
        newTabFragment = NewClubFragment.newInstance(1);
        richTabFragment = NewClubFragment.newInstance(2);
        fragments.add(newTabFragment);
        fragments.add(richTabFragment);
        HomeViewPagerAdapter adapter = new HomeViewPagerAdapter(this, fragments);
        viewpager.setAdapter(adapter);
        // Swiping is off, so the page changes only through setCurrentItem in the tab click
        // handlers, which keeps the tab styling and the visible page in step.
        viewpager.setUserInputEnabled(false);

        // The invite banner is decided here only, unlike the authentication entry, so a change in
        // the invited count or status is not shown until initView runs again; at a count of 5 or
        // more the banner is hidden.
        UserData userData = MyApplication.getInstance().getAllUserData();
        if (userData.getIsSucBeauty() == 1 && userData.getInviteCertifiedUserCount() < 5 && userData.getUserInfo().getSex() == 2 && !CommonUtil.isCheckVersion(mActivity)) {
            tvInviteCount.setVisibility(View.VISIBLE);
            // With an invite count of 2 this reads "邀请2/5位好友...".
            tvInviteCount.setText(String.format("邀请%s/5位好友，加入更多俱乐部，获得更高的钻石返现", String.valueOf(userData.getInviteCertifiedUserCount())));
        } else {
            tvInviteCount.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the menu icon and the authentication entry are re-evaluated on every resume, so
        // they reflect whatever UserData MyApplication holds when the user returns, for example
        // from FaceCardActivity.
        imUserAppearanceMenu.setVisibility(CommonUtil.isCheckVersion(mActivity) ? View.GONE : View.VISIBLE);
        refreshAuthentication();
    }

    private void refreshAuthentication() {
        UserData userData = MyApplication.getInstance().getAllUserData();
        //认证美女入口 按钮是否展示
        if (userData.getUserInfo().getSex() == 2 && userData.getIsSucBeauty() == 0 && !CommonUtil.isCheckVersion(mActivity)) {
            layoutAuthentication.setVisibility(View.VISIBLE);
            if (userData.getLastBeauty() == 1) {
                imBeautyEnter.setImageResource(R.mipmap.club_bg_club_girl_button_authentication);
            } else if (userData.getLastBeauty() == 3) {
                imBeautyEnter.setImageResource(R.mipmap.club_bg_club_girl_button_authentication);
            }
        } else {
            layoutAuthentication.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.im_authentication_detail, R.id.layout_authentication, R.id.tab_new, R.id.tab_rich, R.id.tv_invite_count, R.id.im_user_appearance_menu})
    public void onViewClicked(View view) {
        // The authentication entry and the menu icon both open FaceCardActivity directly; the
        // guide dialog reaches it only after its confirm, through onConfirmClick.
        switch (view.getId()) {
            case R.id.im_authentication_detail://指南弹框
                GuideDetailDialogFragment fragment = new GuideDetailDialogFragment();
                fragment.setConfirmClick(this);
                fragment.show(getChildFragmentManager(), "GuideDetailDialogFragment");
                break;
            case R.id.layout_authentication://进人颜值卡编辑页
            case R.id.im_user_appearance_menu:
                enterFaceCard();
                break;
            case R.id.tab_new:
                // Selecting a tab moves the pager and restyles both labels: the active one fully
                // white at dimen_22, the other white at 0x66 alpha (about 40% opaque) at dimen_16.
                viewpager.setCurrentItem(0);
                tabNew.setTextColor(Color.parseColor("#FFFFFF"));
                // getDimensionPixelOffset already returns pixels, so COMPLEX_UNIT_PX is needed;
                // the one-argument setTextSize would read the value as sp and scale it again.
                tabNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_22));
                tabRich.setTextColor(Color.parseColor("#66FFFFFF"));
                tabRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_16));
                break;
            case R.id.tab_rich:
                viewpager.setCurrentItem(1);
                tabNew.setTextColor(Color.parseColor("#66FFFFFF"));
                tabNew.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_16));
                tabRich.setTextColor(Color.parseColor("#FFFFFF"));
                tabRich.setTextSize(TypedValue.COMPLEX_UNIT_PX, mActivity.getResources().getDimensionPixelOffset(R.dimen.dimen_22));
                break;
            case R.id.tv_invite_count:
                startActivity(new Intent(getActivity(), WXEntryActivity.class));
                // overridePendingTransition must follow startActivity to replace the default
                // transition with the dialog_fr animations.
                mActivity.overridePendingTransition(R.anim.dialog_fr_in, R.anim.dialog_fr_out);
                break;
        }
    }

    @Override
    public void onConfirmClick() {
        enterFaceCard();
    }

    private void enterFaceCard() {
        startActivity(new Intent(getActivity(), FaceCardActivity.class));
    }

    /**
     * Reloads only the visible page, chosen by the pager's current item: 0 goes to newTabFragment
     * and any other index to richTabFragment. The null checks make it do nothing when called
     * before the views are bound or initView has run.
     */
    public void refreshData() {
        if (viewpager != null) {
            if (viewpager.getCurrentItem() == 0) {
                if (newTabFragment != null) {
                    newTabFragment.refreshData();
                }
            } else {
                if (richTabFragment != null) {
                    richTabFragment.refreshData();
                }
            }
        }
    }
}
