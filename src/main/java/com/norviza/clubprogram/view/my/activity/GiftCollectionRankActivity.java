/*
 * Shows today's gift leaderboard. The presenter's loadRank result arrives in showRank, which first
 * fills the current user's own row through updateMyRankInfo, then the three podium slots, then the
 * list from fourth place on. Every send action, from a podium button or a list row, goes through
 * the static sendGift. sendGift rejects gifts to yourself, stops uncertified users, and shows a
 * recharge notice instead of the gift dialog for sex 1 without VIP. initData must run before a
 * result arrives, because showRank writes to the adapter that initData creates.
 */
package com.norviza.clubprogram.view.my.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseActivity;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.entiy.RankItemBean;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.community.adapter.GiftCollectionRankAdapter;
import com.norviza.clubprogram.view.microphone.GiftDialogFragment;
import com.norviza.clubprogram.widget.AvatarFrameView;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import app.chat.ConversationCache;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import com.norviza.clubprogram.event.MessageRefreshEvent;

import dialog.RechargeNoticeDialog;

import app.presenter3.RankPresenter;
import app.presenter3.RankView;

import app.util.ImageLoader;
import app.util.ClubUtil;


import org.greenrobot.eventbus.EventBus;

/**
 * 礼物排行
 */
public class GiftCollectionRankActivity extends BaseMvpActivity<RankPresenter> implements RankView {

    @BindView(R.id.tv_left)
    TextView backTv;

    @BindView(R.id.img_avatar_second)
    ImageView avatarSecondImg;
    @BindView(R.id.tv_name_second)
    TextView nameSecondTV;

    @BindView(R.id.img_avatar_first)
    ImageView avatarFirstImg;
    @BindView(R.id.tv_name_first)
    TextView nameFirstTV;

    @BindView(R.id.img_avatar_third)
    ImageView avatarThirdImg;
    @BindView(R.id.tv_name_third)
    TextView nameThirdTV;

    @BindView(R.id.recycleView)
    RecyclerView recycleView;

    @BindView(R.id.tv_rank_number)
    TextView rankNumTv;

    @BindView(R.id.img_rank_icon)
    ImageView rankNumImg;

    @BindView(R.id.tv_my_content)
    TextView myContentTv;

    @BindView(R.id.tv_gift_num)
    TextView giftNumTv;

    @BindView(R.id.layout_my_info)
    FrameLayout myInfoLayout;

    @BindView(R.id.view_avatar)
    AvatarFrameView avatarFrameView;

    @BindView(R.id.img_send_gift_third)
    ImageView sendGiftThird;

    @BindView(R.id.img_send_gift_second)
    ImageView sendGiftSecond;

    @BindView(R.id.img_send_gift_first)
    ImageView sendGiftFirst;

    /**
     * The podium slots are set by showRank from indexes 0 to 2 of today's list, and each stays
     * null while its entry is missing.
     */
    private RankItemBean firstRankItem;

    private RankItemBean secondRankItem;

    private RankItemBean thirdRankItem;

    /**
     * Holds the entries from fourth place on. It is created in initData and filled by setNewData
     * in showRank.
     */
    private GiftCollectionRankAdapter rankAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gift_collection_rank;
    }

    @Override
    protected void initData() {
        super.initData();
        ClubUtil.setStatusBarLightMode(this,true);
        FrameLayout includeTitle = findViewById(R.id.include_title);
        // The title bar gets a fixed height from dimen_44 and a top margin equal to the status bar
        // height, so it sits below the status bar.
        int statusBarHeight = ClubUtil.getStatusBarHeight(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,getResources().getDimensionPixelOffset(R.dimen.dimen_44));
        layoutParams.setMargins(0,statusBarHeight,0,0);
        includeTitle.setLayoutParams(layoutParams);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ((TextView)findViewById(R.id.tv_title)).setText("礼物榜");
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        rankAdapter = new GiftCollectionRankAdapter();
        recycleView.setAdapter(rankAdapter);
        // Shown while the adapter has no rows, which happens whenever today's list has three or
        // fewer entries.
        rankAdapter.setEmptyView(R.layout.layout_data,recycleView);
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        avatarFrameView.setAvatar(userInfo.getAvatar(),null,userInfo.getSex(),0);

        // For sex 1 the whole personal rank row is hidden, and updateMyRankInfo returns early in
        // the same case, so the two checks must stay in step.
        if (userInfo.getSex() == 1){
            myInfoLayout.setVisibility(View.GONE);
        }else {
            myInfoLayout.setVisibility(View.VISIBLE);
        }

        rankAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_gift_item){
                    RankItemBean rankItemBean = (RankItemBean) adapter.getItem(position);
                    sendGift(GiftCollectionRankActivity.this, rankItemBean);
                }
            }
        });

        // The podium buttons read their slot field when tapped, so a tap before showRank, or after
        // showRank stopped at an empty slot, does nothing.
        sendGiftThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (thirdRankItem != null){
                    sendGift(GiftCollectionRankActivity.this, thirdRankItem);
                }
            }
        });

        sendGiftSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (secondRankItem != null){
                    sendGift(GiftCollectionRankActivity.this, secondRankItem);
                }
            }
        });

        sendGiftFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (firstRankItem != null){
                    sendGift(GiftCollectionRankActivity.this, firstRankItem);
                }
            }
        });
    }

    @Override
    protected void initView() {
        // The answer comes back through showRank or showRankError.
        presenter.loadRank();
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected RankPresenter createPresenter() {
        return new RankPresenter();
    }

    @Override
    public void showRank(RankResultBean giftRankList) {
        // A null result or an empty list for today leaves the screen as it was, including the
        // personal row.
        if (giftRankList == null || giftRankList.getTodayRankList().size() == 0){
            return;
        }
        // Runs before the podium, so the personal row is refreshed even when a missing podium slot
        // ends the method early.
        updateMyRankInfo(giftRankList.getTodayRankList(),giftRankList.getTodayUserValue());
        // Podium slots are filled in order; a null or missing entry stops here, so the later slots
        // and the list below are not updated.
        firstRankItem = giftRankList.getTodayRankList().get(0);
        if (firstRankItem == null){
            return;
        }
        nameFirstTV.setText(firstRankItem.getUser().getNickname());
        ImageLoader.loadDefault(this.avatarFirstImg,firstRankItem.getUser().getAvatar());
        // The size check turns a short list into a null slot, which ends the method. For example,
        // two entries fill first and second place and leave third place and the list unchanged.
        secondRankItem = giftRankList.getTodayRankList().size() > 1 ? giftRankList.getTodayRankList().get(1) : null;
        if (secondRankItem == null){
            return;
        }
        nameSecondTV.setText(secondRankItem.getUser().getNickname());
        ImageLoader.loadDefault(this.avatarSecondImg,secondRankItem.getUser().getAvatar());
        thirdRankItem = giftRankList.getTodayRankList().size() > 2 ? giftRankList.getTodayRankList().get(2) : null;
        if (thirdRankItem == null){
            return;
        }
        nameThirdTV.setText(thirdRankItem.getUser().getNickname());
        ImageLoader.loadDefault(this.avatarThirdImg,thirdRankItem.getUser().getAvatar());

        // The sublist starts after the podium: with ten entries the adapter gets indexes 3 to 9,
        // which is seven rows. With exactly three entries it gets an empty list.
        rankAdapter.setNewData(giftRankList.getTodayRankList().subList(3,giftRankList.getTodayRankList().size()));
        // The whole day's list arrives in one result, so the adapter is told there are no more
        // pages.
        rankAdapter.loadMoreEnd();
    }

    /**
     * Fills the personal row from the ranked list and the user's gift count string. The user's
     * place is found by matching user ids and is 1-based. The gap is measured against the entry
     * just above, at index place minus 2; place 5, for example, compares with index 3, the fourth
     * entry. A null list is treated as empty.
     */
    public void updateMyRankInfo(List<RankItemBean> rankItemBeans, String myGift){
        if (MyApplication.getInstance().getUserInfo().getSex() == 1){
            return;
        }
        if (rankItemBeans == null){
            rankItemBeans = new ArrayList<>();
        }

        int myRankPosition = -1;
        for (int index = 0; index < rankItemBeans.size(); index++) {
            RankItemBean rankItemBean = rankItemBeans.get(index);
            // Stops at the first matching id, so a user who appears twice gets the higher place.
            if (MyApplication.getInstance().getUserInfo().getUserId().equals(rankItemBean.getUser().getUserId())) {
                myRankPosition = index + 1; // 记录自己的排名
                break;
            }
        }
        giftNumTv.setText("已点亮礼物："+myGift);
        // 根据排名更新UI
        if (myRankPosition != -1) {
            if (myRankPosition > 3 ){
                rankNumImg.setVisibility(View.GONE);
                rankNumTv.setVisibility(View.VISIBLE);
                // Places past the podium are shown with at least two digits: 5 becomes "05", and
                // 12 stays "12".
                DecimalFormat df = new DecimalFormat("00");
                String rankStr = df.format(myRankPosition);
                rankNumTv.setText(rankStr);

                String subtract = ClubUtil.subtractDecimalNonNegative(rankItemBeans.get(myRankPosition - 2).getValue(), myGift);
                // The difference string is parsed to choose the hint, and a negative value hides
                // the hint text.
                if (Double.parseDouble(subtract) >= 0){
                    myContentTv.setText("离前1名还需点亮"+subtract+"个礼物");
                }else {
                    myContentTv.setVisibility(View.INVISIBLE);
                }
            }else {
                rankNumImg.setVisibility(View.VISIBLE);
                rankNumTv.setVisibility(View.GONE);
                // Places 1 to 3 show a medal image instead of the number text. Only first place
                // gets the congratulation text; places 2 and 3 go on to the gap hint below.
                if (myRankPosition ==1){
                    ImageLoader.loadResource(rankNumImg,R.mipmap.icon_rank_first);
                    myContentTv.setText("恭喜你当前是第一名");
                }else if (myRankPosition ==2){
                    ImageLoader.loadResource(rankNumImg,R.mipmap.icon_rank_second);
                }else if (myRankPosition ==3){
                    ImageLoader.loadResource(rankNumImg,R.mipmap.icon_rank_third);
                }
                if (myRankPosition != 1){
                    String subtract = ClubUtil.subtractDecimalNonNegative(rankItemBeans.get(myRankPosition - 2).getValue(), myGift);
                    if (Double.parseDouble(subtract) >= 0){
                        myContentTv.setText("离前1名还需点亮"+subtract+"个礼物");
                    }else {
                        myContentTv.setVisibility(View.INVISIBLE);
                    }
                }
            }
        } else {
            // The user is not on the list, so the gap is measured against the last entry's value.
            rankNumImg.setVisibility(View.GONE);
            rankNumTv.setVisibility(View.VISIBLE);
            if (rankItemBeans.size() != 0){
                String subtract = ClubUtil.subtractDecimalNonNegative(rankItemBeans.get(rankItemBeans.size() -1).getValue(), myGift);
                if (Double.parseDouble(subtract) < 0){
                    rankNumTv.setText("--");
                    myContentTv.setText("未上榜");
                }else {
                    rankNumTv.setText("--");
                    myContentTv.setText("离上榜还需点亮"+subtract+"个礼物");
                }
            }else {
                // An empty list leaves nothing to compare against, so the row shows "--" and the
                // not-ranked text.
                rankNumTv.setText("--");
                myContentTv.setText("未上榜");
            }
        }
    }

    @Override
    public void showRankError(String error) {
        showToast(error);
    }


    /**
     * Opens the recharge sheet with the argument "0". It is used both by the VIP notice and by the
     * gift dialog's close callback.
     */
    private static void showRechargeDialog(BaseActivity host) {
        RechargeDialogFragment fragment = RechargeDialogFragment.newInstance("0");
        fragment.show(host.getSupportFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * 送礼 on a rank's row, from this rank or another screen's (the income rank's boards).
     */
    public static void sendGift(BaseActivity host, RankItemBean rankItemBean) {
        // Sending to your own entry is blocked by an id match before any other check.
        if (MyApplication.getInstance().getUserInfo().getUserId().equals(rankItemBean.getUser().getUserId())){
            host.showToast("不能对自己送礼");
            return;
        }
        // Certification is checked before VIP, so an uncertified user sees only this toast and no
        // recharge notice.
        if (MyApplication.getInstance().needsCertification()){
            host.showToast("人脸认证和实名认证审核通过后，解锁全部功能");
            return;
        }
        String toUserId = rankItemBean.getUser().getUserId();
        // Read once here and captured by the callback below, so the cache step uses the sex the
        // user had when the dialog opened.
        boolean isFemale = 2 == MyApplication.getInstance().getUserInfo().getSex();
        // Sex 1 without VIP gets the recharge notice instead of the gift dialog, and the notice's
        // action opens the recharge sheet.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1 && MyApplication.getInstance().getUserInfo().getVip() == 0) {
            new RechargeNoticeDialog(host, () -> showRechargeDialog(host)).show();
            return;
        }
        GiftDialogFragment giftDialogFragment = GiftDialogFragment.newInstanceWithFrom(toUserId, toUserId, 1, false, 6);
        giftDialogFragment.setGiftSendCallback(new GiftDialogFragment.GiftSendCallback() {
            @Override
            public void onSendGift(GiftTemplateData giftTemplate, int sendNumber, GiftSendData giftSendData) {
                host.showToast("送礼成功");
                // 通知消息列表更新
                EventBus.getDefault().post(new MessageRefreshEvent());
                // For a sender whose sex is not 2, the receiver is saved to the conversation cache
                // from this row's user when the cache lacks them or holds no nickname for them.
                if (!isFemale) {
                    MemberData memberData = ConversationCache.getInstance().getMemberMap().get(rankItemBean.getUser().getUserId());
                    if (memberData == null || TextUtils.isEmpty(memberData.getNickname())) {
                        memberData = new MemberData(rankItemBean.getUser().getUserId(), rankItemBean.getUser().getNickname(), rankItemBean.getUser().getAvatar(), Integer.parseInt("2"), 0, 0);
                        ConversationCache.getInstance().saveMember(memberData);
                    }
                }
            }

            @Override
            public void onClose() {
                // Closing the gift dialog through this callback also opens the recharge sheet.
                showRechargeDialog(host);
            }
        });
        giftDialogFragment.show(host.getSupportFragmentManager(), "GiftDialogFragment");
    }
}
