/*
 * Shows punishment-game templates as a swipeable pager of detail cards, with a price line and a
 * confirm button underneath. initView builds one detail fragment per template, and pagePosition
 * tracks the visible card. Each page change reads that card's price and play type into
 * setBottomView. On confirm, the current card's state picks one of three paths: the club-join
 * flow, a price dialog followed by a custom game request, or a direct template request through the
 * presenter. The presenter's createSuccess and onJoinClubSuccess callbacks then finish the
 * activity or pass the result to it.
 */
package com.norviza.clubprogram.view.club.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpFragment;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.club.ApplyData;
import com.norviza.clubprogram.entiy.club.ClubData;
import com.norviza.clubprogram.entiy.club.ClubGame;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.ClubDetailRefreshEvent;
import com.norviza.clubprogram.event.RechargeEvent;
import com.norviza.clubprogram.presenter.club.CreateGameContract;
import com.norviza.clubprogram.presenter.club.CreateGamePresenter;
import app.util.TimeUtils;
import com.norviza.clubprogram.view.club.activity.ChatActivity;
import com.norviza.clubprogram.view.club.activity.ClubGameActivity;
import com.norviza.clubprogram.view.club.adapter.ViewPagerAdapter;
import com.norviza.clubprogram.view.club.dialog.ApplyClubDialog;
import com.norviza.clubprogram.view.club.dialog.JoinClubMessageDialogFragment;
import com.norviza.clubprogram.view.club.dialog.ReleaseTaskDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClubGameFragment extends BaseMvpFragment<CreateGamePresenter> implements CreateGameContract.View {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tv_need_diamond)
    TextView tv_need_diamond;

    @BindView(R.id.tv_confirm)
    TextView tvConfirm;

    /**
     * Index i holds the card for templateList.get(i), so pagePosition indexes this list directly.
     */
    private List<Fragment> detailFragments;
    private ClubData clubData;
    /**
     * The "type" argument is passed to every card and to createClubGame. Together with play type
     * 1, a value of 3 marks a game that type 4 users have to join the club to play.
     */
    private int type;
    private String useDiamond;
    private int memberNum;
    private int clubId;

    /**
     * Starts at 0 and is updated only in onPageSelected, which matches the pager opening on its
     * first page.
     */
    private int pagePosition; //所在页面

    @Override
    protected CreateGamePresenter getPresenter() {
        return new CreateGamePresenter();
    }

    public static ClubGameFragment newInstance(List<ClubGame.TemplateListBean> templateList, int type, ClubData clubData) {
        Bundle args = new Bundle();
        ClubGameFragment fragment = new ClubGameFragment();
        args.putSerializable("templateList", (Serializable) templateList);
        args.putSerializable("clubData", clubData);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_club_game;
    }

    @Override
    protected void initView() {
        super.initView();
        if (getArguments() != null) {
            List<ClubGame.TemplateListBean> templateList = (List<ClubGame.TemplateListBean>) getArguments().getSerializable("templateList");
            type = getArguments().getInt("type", 0);
            clubData = (ClubData) getArguments().getSerializable("clubData");
            detailFragments = new ArrayList<>();

            // Each card receives the same type and clubData, along with its own template.
            for (int i= 0;i<templateList.size();i++) {
                detailFragments.add(ClubGameDetailFragment.newInstance(type,templateList.get(i),clubData));
            }

            ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(),
                    1,detailFragments);
            viewpager.setAdapter(adapter);

            viewpager.setPageMargin(getResources().getDimensionPixelOffset(R.dimen.dimen_16));
            // Keeps up to three pages on each side of the current one alive, so nearby cards hold
            // on to their views and typed text while swiping.
            viewpager.setOffscreenPageLimit(3);
            // The transformer is applied on every scroll frame and scales and fades cards by their
            // offset from the centre.
            viewpager.setPageTransformer(false, new DepthPageTransformer());

            viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    pagePosition = position;
                    if (detailFragments != null && detailFragments.size() > 0) {
                        // Both values come from the card's template, not from its views, so they
                        // are available even for a card whose view is not currently shown.
                        String diamond = ((ClubGameDetailFragment)detailFragments.get(pagePosition)).getDiamond();
                        int gameType = ((ClubGameDetailFragment)detailFragments.get(pagePosition)).getGameType();
                        setBottomView(diamond,gameType);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The initial page does not get an onPageSelected call, so the bottom bar is filled
            // here from the first template. With an empty list it keeps its layout defaults.
            if (templateList.size() != 0) {
                setBottomView(templateList.get(0).getDiamond(), templateList.get(0).getPlayType());
            }
        }
    }

    /**
     * Builds the price line and sets the confirm label. For diamond "55": sss is "55钻/次" and start
     * is 0, since the text begins with diamond. The colour span covers indices 0 to 2 (the
     * digits), and the image span covers index 2 to 3, so the character 钻 is drawn as the diamond
     * icon.
     */
    public void setBottomView(String diamond, int gameType) {
        String sss = diamond + "钻/次";
        SpannableString spannableString = new SpannableString(sss);
        Drawable drawable = getResources().getDrawable(R.mipmap.club_icon_my_cashback_diamond_small);
        // An ImageSpan draws its drawable within the drawable's bounds, so without this the icon
        // would have zero size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
        int start = sss.indexOf(diamond);
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(Color.parseColor("#99FFFFFF"));
        spannableString.setSpan(yellowSpan, start, start + diamond.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(imageSpan, start + diamond.length(), start + diamond.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_need_diamond.setText(spannableString);

        // Only a type 4 user looking at a play type 1 game with type 3 sees the join prompt. Every
        // other combination sees the send-punishment label.
        if (clubData != null) {
            if (clubData.getClubUser().getType() != 4) {
                tvConfirm.setText("发送惩罚");
            } else {
                if (gameType == 1 && type == 3) {
                    tvConfirm.setText("加入俱乐部，解锁全部游戏");
                } else {
                    tvConfirm.setText("发送惩罚");
                }
            }
        }
    }

    @OnClick(R.id.tv_confirm)
    public void onViewClicked() {
        // Template content is the template id and is never empty, so this check only stops a
        // custom card whose text was left blank.
        String content = ((ClubGameDetailFragment)detailFragments.get(pagePosition)).getGameContent();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入自定义内容");
            return;
        }
        // Type 4 users go to the join flow when the game is locked (play type 1 with type 3) or
        // when the card is custom, and then stop here.
        if (clubData != null && clubData.getClubUser().getType() == 4 &&
                (((ClubGameDetailFragment)detailFragments.get(pagePosition)).getGameType() == 1 && type == 3
                        ||((ClubGameDetailFragment)detailFragments.get(pagePosition)).getIsCustom() == 1)) {
            operateClubJoin();
            return;
        } else if (((ClubGameDetailFragment)detailFragments.get(pagePosition)).getIsCustom() == 1) {
            // For a custom card, the price is picked in ReleaseTaskDialog. The request is sent
            // only from that dialog's callback, with flag 1, the typed text as content, and null
            // as the last argument.
            ReleaseTaskDialog dialog = ReleaseTaskDialog.newInstance();
            dialog.setOnDialogReleaseClick(new ReleaseTaskDialog.DialogReleaseClick() {
                @Override
                public void onDialogReleaseClick(String diamond) {
                    useDiamond = diamond;
                    mPresenter.createClubGame(clubData.getClubId(),type,1,diamond,content,null);
                }
            });
            dialog.show(getChildFragmentManager(), "ReleaseTaskDialog");
        } else {
            // For a template card, the template's price is sent with flag 0, and the template id
            // goes in the last argument instead of the content slot.
            String useDiamond = ((ClubGameDetailFragment)detailFragments.get(pagePosition)).getDiamond();
            mPresenter.createClubGame(clubData.getClubId(),type,0,useDiamond,null,content);
        }
    }

    /**
     * The branch is chosen by the card that is current when the response arrives. A custom game is
     * sent to the group for owner review and the screen closes. A template game is passed to the
     * host, which must be a ClubGameActivity for the cast to succeed.
     */
    @Override
    public void createSuccess(String randomDiamondTemplateContent) {
        if (((ClubGameDetailFragment)detailFragments.get(pagePosition)).getIsCustom() == 1) {
            showToast("等待群主审核");
            MessageUtil.sendGameCheck(clubData.getEasemobGroupId());
            mActivity.finish();
        } else {
            ((ClubGameActivity) mActivity).setResult(type, randomDiamondTemplateContent,
                    ((ClubGameDetailFragment)detailFragments.get(pagePosition)).getGameName());
        }
    }

    @Override
    public void onJoinClubSuccess(ApplyData data) {
        // Status 2 means the application now waits on the club owner, so an apply message is sent
        // to "co.user." plus the club's user id. Any other status refreshes the club detail,
        // signals a successful payment and closes the screen.
        if (data.getStatus() == 2) {
            MessageUtil.sendApplyMessage("申请加入你的俱乐部", "co.user." + clubData.getUserId());
        } else {
            EventBus.getDefault().post(new ClubDetailRefreshEvent());
            EventBus.getDefault().post(new RechargeEvent("ACTION_PAY_RESULT_BROADCAST_SUCCESS"));
            mActivity.finish();
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Members whose club user type is not 4 are simply taken into the group chat. The other users,
     * including those whose club user is null, go through the join rules, which act only when sex
     * is 1. With VIP below 2 the apply-club dialog opens. A first join applies straight away with
     * a fixed message. A pending application (status 1) that has not expired only shows a toast.
     * In every other case the user is asked for a message.
     */
    private void operateClubJoin() {
        if(clubData == null){
            return;
        }

        UserInfo userInfo = MyApplication.getInstance().getAllUserData().getUserInfo();
        if (clubData.getClubUser() != null && clubData.getClubUser().getType() != 4) {
            String easemobGroupId = clubData.getEasemobGroupId();
            ChatActivity.enterChatActivity(mActivity, easemobGroupId, clubData);
        } else {
            if (userInfo.getSex() == 1) {
                if (userInfo.getVip() >= 2) {
                    if (clubData.getIsFirstJoinClub() == 1) {
                        mPresenter.applyJoinClubOpen(clubData.getClubId(),"申请加入");
                    } else {
                        if (clubData.getApply() != null) {
                            if (clubData.getApply().getStatus() == 1) {
                                if (TimeUtils.isExpired(clubData.getApply().getExpireTime())) {
                                    showJoinClubMessage();
                                } else {
                                    showToast("已申请，请等待通过");
                                }
                            } else {
                                showJoinClubMessage();
                            }
                        } else {
                            showJoinClubMessage();
                        }
                    }
                } else {
                    ApplyClubDialog.newInstance(null).show(getChildFragmentManager(), "ApplyClubDialog");
                }
            }
        }
    }

    private void showJoinClubMessage() {
        // The message the user types is sent as the application text, and the dialog then
        // dismisses itself.
        final JoinClubMessageDialogFragment joinClubMessageDialogFragment = JoinClubMessageDialogFragment.newInstance();
        joinClubMessageDialogFragment.setEditNameClick(new JoinClubMessageDialogFragment.EditNameClick() {
            @Override
            public void onEditNameClick(String message) {
                mPresenter.applyJoinClubOpen(clubData.getClubId(),message);
                joinClubMessageDialogFragment.dismiss();
            }
        });
        joinClubMessageDialogFragment.show(getChildFragmentManager(), "JoinClubMessageDialogFragment");
    }

    /**
     * 放大缩小的翻页动画
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        /**
         * Off-centre pages shrink to 0.8 of their height and fade to 0.8 alpha. The centred page
         * is drawn at full size and alpha.
         */
        private static final float MIN_SCALE = 0.8f;
        private static final float MIN_ALPHA = 0.8f;
        private static final float MAX_ALPHA = 1.0f;
        private static final float MAX_SCALE = 1.0f;

        @Override
        public void transformPage(View view, float position) {
            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            } else if (position == 0) { // [0]
                view.setScaleY(MAX_SCALE);
                view.setAlpha(MAX_ALPHA);
            } else if (position <= 1) { // [-1,0) and (0,1]
                // Fade the page out.
                float scaleFactor = MIN_SCALE
                        + (1 - MIN_SCALE) * (1 - Math.abs(position));
                float alphaFactor = MIN_ALPHA
                        + (MAX_ALPHA - MIN_ALPHA) * (1 - Math.abs(position));
                view.setScaleY(scaleFactor);
                view.setAlpha(alphaFactor);
            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setScaleY(MIN_SCALE);
                view.setAlpha(MIN_ALPHA);
            }
        }

    }
}
