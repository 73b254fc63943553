/*
 * Shows a bottom-anchored dialog where the user picks a gift from a paged grid and sends it, above
 * the user's VIP progress and diamond balance. onViewCreated reads the arguments, attaches an
 * empty pager adapter and asks the presenter for gift templates. onLoadGiftTemplatesBack fills the
 * adapter, adds one page indicator per page and wires the page-change and send callbacks. Tapping
 * a gift marks it selected, and tapping its send button stores it in currentGiftData before the
 * presenter call. Each presenter success callback posts a diamond event, notifies successListener
 * and dismisses, so setSendGiftSuccessListener must be called before any success arrives.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.norviza.clubprogram.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.presenter.club.SendGiftContract;
import com.norviza.clubprogram.presenter.club.SendGiftPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.utils.DisplayUtil;
import app.util.ImageLoader;
import com.norviza.clubprogram.view.main.activity.WebviewActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendGiftDialogFragment extends BaseMvpDialogFragment<SendGiftPresenter> implements SendGiftContract.View, View.OnClickListener {
    private static final String KEY_TYPE = "type";
    private static final String KEY_TARGET_USER_ID = "targetUserId";
    private static final String KEY_CLUB_ID = "clubId";

    /**
     * Holds one pager page; the page's gift views are added into llGiftContainer at bind time.
     */
    static class GiftPageViewHolder extends RecyclerView.ViewHolder {
        ViewGroup llGiftContainer;

        GiftPageViewHolder(@NonNull View itemView) {
            super(itemView);
            llGiftContainer = itemView.findViewById(R.id.ll_gift_container);
        }
    }

    /**
     * Splits the flat gift list into pages of PAGE_SIZE gifts and keeps one selection across all
     * pages in currentSelectGift.
     */
    static class ViewPagerAdapter extends RecyclerView.Adapter<GiftPageViewHolder> {
        private static final int PAGE_SIZE = 8;//一页放8个
        private List<GiftTemplateData> giftTemplateDataList = new ArrayList<>();

        void setGiftTemplateDataList(List<GiftTemplateData> giftTemplateDataList) {
            // Stores the list reference as given, so the caller must call notifyDataSetChanged
            // afterwards to redraw.
            this.giftTemplateDataList = giftTemplateDataList;
        }

        /**
         * Compared by identity in onBindViewHolder, so the selection only survives while the same
         * template objects stay in the list.
         */
        private GiftTemplateData currentSelectGift;

        @NonNull
        @Override
        public GiftPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_pager_dilog_send_gift, parent, false);
            return new GiftPageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GiftPageViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            ViewGroup llGiftContainer = holder.llGiftContainer;
            // Recycled holders still carry the previous page's gift views, so they are cleared
            // before refilling.
            llGiftContainer.removeAllViews();
            int screenWidthPixels = DisplayUtil.getScreenWidth(context);
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) llGiftContainer.getLayoutParams();
            // Each gift gets a quarter of the container's width. For example, a 1080 px screen
            // with 24 px margins on each side gives (1080 - 48) / 4 = 258 px.
            int itemWidth = (screenWidthPixels - marginLayoutParams.leftMargin - marginLayoutParams.rightMargin) / 4;
            int start = position * PAGE_SIZE;
            int end = start + PAGE_SIZE;
            int totalGiftCount = giftTemplateDataList.size();
            // Page 2 of a 17-gift list covers indices 16 to 23, but the loop stops at 17, so that
            // page holds one gift.
            while (start < end && start < totalGiftCount) {
                final GiftTemplateData giftTemplateData = giftTemplateDataList.get(start);
                boolean selected = giftTemplateData == currentSelectGift;
                View viewItem = LayoutInflater.from(context).inflate(R.layout.item_gift_dialog_send_gift, llGiftContainer, false);
                viewItem.setSelected(selected);
                ImageView ivGift = viewItem.findViewById(R.id.iv_gift);
                ImageLoader.showImage(ivGift, giftTemplateData.getLogo());
                TextView tvGiftName = viewItem.findViewById(R.id.tv_gift_name);
                tvGiftName.setText(giftTemplateData.getName());
                TextView tvGiftPrice = viewItem.findViewById(R.id.tv_gift_price);
                tvGiftPrice.setText(String.valueOf(giftTemplateData.getDiamond()));
                TextView tvSendGift = viewItem.findViewById(R.id.tv_send_gift);
                tvSendGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onSendClickListener != null) {
                            // Passes the page position, not the gift's index in the list.
                            onSendClickListener.onSendClick(position, giftTemplateData);
                        }
                    }
                });
                // The selected gift shows its send button in place of its name.
                tvGiftName.setVisibility(selected ? View.GONE : View.VISIBLE);
                tvSendGift.setVisibility(selected ? View.VISIBLE : View.GONE);
                // Non-null because the item was inflated against llGiftContainer, which supplies
                // layout params.
                ViewGroup.LayoutParams layoutParams = viewItem.getLayoutParams();
                layoutParams.width = itemWidth;
                llGiftContainer.addView(viewItem);
                viewItem.setOnClickListener(v-> {
                        currentSelectGift = giftTemplateData;
                        // Rebinds every page, so a selection made on one page clears the highlight
                        // on any other page.
                        notifyDataSetChanged();
                });
                start++;
            }
        }

        private OnSendClickListener onSendClickListener;

        public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
            this.onSendClickListener = onSendClickListener;
        }

        public interface OnSendClickListener {
            void onSendClick(int position, GiftTemplateData giftTemplateData);
        }

        /**
         * Rounds up to whole pages. For example, 17 gifts give 17 / 8 = 2 with remainder 1, so 3
         * pages; an empty list gives 0.
         */
        @Override
        public int getItemCount() {
            int count = giftTemplateDataList.size();
            int pageCount = count / PAGE_SIZE;
            if (count % PAGE_SIZE != 0) {
                pageCount++;
            }
            return pageCount;
        }
    }

    public static SendGiftDialogFragment newInstance(int type, String targetUserId) {
        Bundle args = new Bundle();
        SendGiftDialogFragment fragment = new SendGiftDialogFragment();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_TARGET_USER_ID, targetUserId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this overload sets a club id. Without it, clubId reads back as 0 and the send click
     * makes no presenter call.
     */
    public static SendGiftDialogFragment newInstance(int type, String targetUserId,int clubId) {
        Bundle args = new Bundle();
        SendGiftDialogFragment fragment = new SendGiftDialogFragment();
        args.putInt(KEY_TYPE, type);
        args.putString(KEY_TARGET_USER_ID, targetUserId);
        args.putInt(KEY_CLUB_ID, clubId);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_user_vip)
    TextView tvUserRank;
    @BindView(R.id.tv_vip_level_info)
    TextView tvVipLevelInfo;
    @BindView(R.id.progress_level)
    ProgressBar progressLevel;
    @BindView(R.id.tv_privilege)
    TextView tvPrivilege;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.vp_gift)
    ViewPager2 vpGift;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.ll_indicator_container)
    LinearLayout llIndicatorContainer;
    private int type;
    private String targetUserId;
    private int clubId;
    private UserInfo userInfo;

    private ViewPagerAdapter viewPagerAdapter;

    public interface ISendGiftSuccessListener {
        void onSendGiftSuccess(GiftTemplateData giftTemplateData);
    }

    private ISendGiftSuccessListener successListener;

    public void setSendGiftSuccessListener(ISendGiftSuccessListener successListener) {
        this.successListener = successListener;
    }

    /**
     * Set on each send click and read by onApplySuccess and onInviteSuccess, which receive no gift
     * themselves.
     */
    private GiftTemplateData currentGiftData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_send_gift, container, false);
    }

    /** Spans the screen's width at the bottom, as the chat's gift panel does. */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setLayout(getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    protected SendGiftPresenter getPresenter() {
        return new SendGiftPresenter();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        type = getArguments().getInt(KEY_TYPE, 0);
        targetUserId = getArguments().getString(KEY_TARGET_USER_ID);
        clubId=getArguments().getInt(KEY_CLUB_ID, 0);
        viewPagerAdapter = new ViewPagerAdapter();
        // The adapter starts with an empty list, so the pager shows no pages until
        // onLoadGiftTemplatesBack fills it.
        vpGift.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
        // userInfo is dereferenced right away and again in the load callback, so the user data
        // must already be present.
        userInfo = MyApplication.getInstance().getUserData();
        mPresenter.loadGiftTemplates();
        tvRecharge.setVisibility(userInfo.getSex() == 1 ? View.VISIBLE : View.GONE);
        //获取当前等级
        int currenTab = userInfo.getVip();
        tvUserRank.setText(String.format("VIP%d", currenTab));
        //获取下一等级
        String nextTab = "VIP" + (currenTab + 1);
        int progressMax = 0;
        int progress = 0;
        String leftMoney = "";

        if (userInfo.getSex() == 1) {
            // What he has recharged so far, taken from the next level's total as VipLevelActivity
            // does. parseFloat throws if the stored total is missing or not numeric.
            float shouldPaid = Float.parseFloat(userInfo.getTotalPayMoney());
            // For example, a next-level total of 500 and a paid total of "320" give 180 still to
            // pay; the cast drops any fraction.
            int userNeedMoney = (int) (userInfo.getNextVipNeedMoney() - shouldPaid);//距离下一等级还需充值的金额
            // A VIP level of 0 is treated as 1, so both levels 0 and 1 use the level-2 amount as
            // the bar's maximum.
            progressMax = CommonUtil.MoneyOfVip((userInfo.getVip() != 0 ? userInfo.getVip() : 1) + 1);
            // The bar fills by what has been paid toward the maximum: a maximum of 500 and 180
            // still needed give a progress of 320.
            progress = progressMax - userNeedMoney;
            leftMoney = "充值 ¥ " + userNeedMoney;
        } else {
            // Integer.parseInt throws if the consumed-diamond total is missing or not a whole
            // number.
            int shouldPaidDiamond = Integer.parseInt(userInfo.getTotalConsumeDiamond());
            // At level 0 a fixed target of 12000 is used. For example, 3000 diamonds consumed
            // leave 9000 to go.
            int userNeedDiamond = (userInfo.getVip() != 0 ? userInfo.getNextVipNeedDiamond() : 12000) - shouldPaidDiamond;
            progressMax = CommonUtil.MoneyOfVip((userInfo.getVip() != 0 ? userInfo.getVip() : 1) + 1) * 12;
            progress = progressMax - userNeedDiamond;
            leftMoney = "消费" + userNeedDiamond + "钻石";
        }
        progressLevel.setMax(progressMax);
        progressLevel.setProgress(progress);
        String tipContent = "距离  " + nextTab + "  还需" + leftMoney;

        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(tipContent);
        int mColor = Color.parseColor("#FFC299");
        int start = 0, end = 0;
        // Finds where the next level's label sits in the tip, so that only that label is colored.
        start = tipContent.indexOf(nextTab);
        end = start + nextTab.length();
        stringBuilder.setSpan(new ForegroundColorSpan(mColor), start, end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvVipLevelInfo.setText(stringBuilder);
        String assetDiamond = userInfo.getAssetDiamond();
        tvBalance.setText(String.format("余额：%s", assetDiamond));
    }

    @OnClick({R.id.iv_close, R.id.tv_privilege, R.id.tv_recharge})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privilege://特权
                // Opens the privilege page in a web view; the final true is passed through as the
                // title option.
                WebviewActivity.startWithTitleOption(mActivity, "https://app.example/background/user-vip", true);
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_recharge:
                RechargeDialogFragment dialogFragment = new RechargeDialogFragment();
                // Shown through the child fragment manager, so the recharge dialog is tied to this
                // dialog's lifecycle.
                dialogFragment.show(getChildFragmentManager(), "firstRecharge");
                break;
        }
    }

    @Override
    public void onLoadGiftTemplatesBack(List<GiftTemplateData> giftTemplateDataList) {
        // For users with sex 2 in a type 1 dialog, a local gift entry is put at the front of the
        // list the presenter returned; the list is changed in place.
        if (userInfo.getSex() == 2 && type == 1) {
            //添加可乐礼物
            giftTemplateDataList.add(0, new GiftTemplateData(0, "可乐", 0, "http://image.example/gift/club_icon_gift_coke.png"));
        }
        viewPagerAdapter.setGiftTemplateDataList(giftTemplateDataList);
        // One indicator per page, computed from the list just set.
        int indicatorCount = viewPagerAdapter.getItemCount();
        for (int i = 0; i < indicatorCount; i++) {
            View viewIndicator = LayoutInflater.from(getView().getContext()).inflate(R.layout.item_indicator_view_pager_dialog_send_gift, llIndicatorContainer, false);
            llIndicatorContainer.addView(viewIndicator);
        }
        vpGift.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int selectPosition) {
                super.onPageSelected(selectPosition);
                int count = llIndicatorContainer.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = llIndicatorContainer.getChildAt(i);
                    // Only the current page's indicator is visible. The others use INVISIBLE
                    // rather than GONE, so they keep their space and the row does not shift.
                    view.setVisibility(selectPosition == i ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        viewPagerAdapter.setOnSendClickListener(new ViewPagerAdapter.OnSendClickListener() {
            @Override
            public void onSendClick(int position, GiftTemplateData giftTemplateData) {
                currentGiftData = giftTemplateData;
                // A send leads to a presenter call only for type 1 with a nonzero club id; in
                // every other case only currentGiftData is updated.
                if (type == 1) {
                   if(clubId!=0){
                       mPresenter.inviteGroupNeedGift(clubId,targetUserId, giftTemplateData.getGiftTemplateId());
                   }
                }
            }
        });
        // Redraws with the new list, which creates the pages in the pager.
        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData giftTemplateData, GiftSendData giftSendData) {
        // The event carries the gift's diamond price as a string. It is posted to subscribers and
        // also applied through CommonUtil.updateDiamond.
        DiamondEvent diamondEvent = new DiamondEvent(2, String.valueOf(giftTemplateData.getDiamond()));
        EventBus.getDefault().post(diamondEvent);
        CommonUtil.updateDiamond(diamondEvent);
        successListener.onSendGiftSuccess(giftTemplateData);
        dismiss();
    }

    @Override
    public void onSendGiftFail() {

    }

    @Override
    public void onApplySuccess() {
        // Relies on currentGiftData set by the last send click; the steps match onSendGiftSuccess.
        DiamondEvent diamondEvent = new DiamondEvent(2, String.valueOf(currentGiftData.getDiamond()));
        EventBus.getDefault().post(diamondEvent);
        CommonUtil.updateDiamond(diamondEvent);
        successListener.onSendGiftSuccess(currentGiftData);
        dismiss();
    }

    @Override
    public void onInviteSuccess() {
        DiamondEvent diamondEvent = new DiamondEvent(2, String.valueOf(currentGiftData.getDiamond()));
        EventBus.getDefault().post(diamondEvent);
        CommonUtil.updateDiamond(diamondEvent);
        successListener.onSendGiftSuccess(currentGiftData);
        dismiss();
    }
}
