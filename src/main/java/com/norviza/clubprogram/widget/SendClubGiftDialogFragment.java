/*
 * Shows a gift picker for sending a club gift to one member, whose type and member data arrive in
 * the fragment arguments. The presenter loads gift templates, and onLoadGiftTemplatesBack puts
 * them into a ViewPager2 whose pages each show up to eight gifts, with one indicator view per page
 * marking the current page. Tapping a gift marks it selected and shows its send button. Tapping
 * that button stores the gift in currentGiftData. On a success callback the dialog posts a
 * DiamondEvent, updates the diamond count through CommonUtil, tells the listener which gift went
 * to which member, and dismisses itself.
 */
package com.norviza.clubprogram.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.event.DiamondEvent;
import com.norviza.clubprogram.presenter.club.SendGiftContract;
import com.norviza.clubprogram.presenter.club.SendGiftPresenter;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.utils.DisplayUtil;
import app.util.ImageLoader;

import com.yj.videoshow.widgets.RoundRectImageView;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SendClubGiftDialogFragment extends BaseMvpDialogFragment<SendGiftPresenter> implements SendGiftContract.View, View.OnClickListener {

    /**
     * Stores the type and the serializable member under the keys "type" and "targetUserInfo",
     * which onViewCreated reads back, so the two places must use the same keys.
     */
    public static SendClubGiftDialogFragment newInstance(int type, MemberData userInfo) {
        Bundle bundle = new Bundle();
        SendClubGiftDialogFragment giftDialog = new SendClubGiftDialogFragment();
        bundle.putInt("type", type);
        bundle.putSerializable("targetUserInfo", userInfo);
        giftDialog.setArguments(bundle);
        return giftDialog;
    }

    @BindView(R.id.vp_gift)
    ViewPager2 vpGift;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_recharge)
    TextView tvRecharge;
    @BindView(R.id.ll_indicator_container)
    LinearLayout llIndicatorContainer;
    @BindView(R.id.iv_avatar)
    RoundRectImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;

    /**
     * Called without a null check by the choose-member click and by every success callback, so it
     * must be set before any of those can run.
     */
    private ISendClubGiftSuccessListener successListener;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Comes from the arguments. When it is 1 and the user's sex value is 2,
     * onLoadGiftTemplatesBack inserts an extra template at the front of the list.
     */
    private int type;
    private UserInfo userInfo;
    private MemberData targetUserInfo;
    /**
     * Holds the gift whose send button was tapped last. onApplySuccess and onInviteSuccess take
     * the price and gift from here, not from a parameter, so a send click must come before them.
     */
    private GiftTemplateData currentGiftData;

    @Override
    protected SendGiftPresenter getPresenter() {
        return new SendGiftPresenter();
    }

    public void setSendClubGiftSuccessListener(ISendClubGiftSuccessListener successListener) {
        this.successListener = successListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_club_send_gift, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments bundle that newInstance builds.
        type = getArguments().getInt("type", 0);
        targetUserInfo = (MemberData) getArguments().getSerializable("targetUserInfo");
        // The adapter starts with an empty list, so getItemCount is 0 and no pages show until the
        // templates arrive.
        viewPagerAdapter = new ViewPagerAdapter();
        vpGift.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
        userInfo = MyApplication.getInstance().getUserData();
        // The result comes back through onLoadGiftTemplatesBack, which fills the adapter and
        // builds the page indicators.
        mPresenter.loadGiftTemplates();
        // The recharge link is visible only when the user's sex value is 1.
        tvRecharge.setVisibility(userInfo.getSex()==1 ? View.VISIBLE : View.GONE);
        String assetDiamond = userInfo.getAssetDiamond();
        tvBalance.setText(String.format("余额：%s", assetDiamond));
        ImageLoader.showImage(ivAvatar, targetUserInfo.getAvatar());
        tvName.setText(targetUserInfo.getNickname());
    }

    @OnClick({R.id.iv_close,R.id.layout_choose_member,R.id.tv_recharge})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.layout_choose_member:
                // Tells the host to open member selection, then closes this dialog.
                successListener.onChooseClick();
                dismiss();
                break;
            case R.id.tv_recharge:
                RechargeDialogFragment dialog = new RechargeDialogFragment();
                dialog.show(getChildFragmentManager(), "firstRecharge");
                break;
        }
    }

    @Override
    public void onLoadGiftTemplatesBack(List<GiftTemplateData> data) {
        // Applies only when the sex value is 2 and the type is 1. The template is inserted at
        // index 0, so it becomes the first gift on page 0.
        if (userInfo.getSex()==2 && type == 1){
            data.add(0,new GiftTemplateData(0,"可乐",0,"http://img.example/gift/club_icon_gift_coke.png"));
        }
        // The adapter keeps this list object itself rather than a copy, so the inserted template
        // is part of what it shows.
        viewPagerAdapter.setGiftTemplateDataList(data);
        // This is the page count, not the gift count. For example, 17 gifts give 3 pages and
        // therefore 3 indicator views.
        int itemCount = viewPagerAdapter.getItemCount();
        for (int i = 0; i < itemCount; i++) {
            View view = LayoutInflater.from(getView().getContext())
                    .inflate(R.layout.item_indicator_view_pager_dialog_send_gift, llIndicatorContainer, false);
            llIndicatorContainer.addView(view);
        }
        vpGift.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the indicator at the selected page index is VISIBLE. The others are
                // INVISIBLE, so they still keep their space in the row.
                for (int i = 0; i < llIndicatorContainer.getChildCount(); i++) {
                    llIndicatorContainer.getChildAt(i).setVisibility(position == i ? View.VISIBLE : View.INVISIBLE);
                }
            }
        });
        viewPagerAdapter.setOnSendClickListener(new ViewPagerAdapter.OnSendClickListener() {
            @Override
            public void onSendClick(int position, GiftTemplateData giftData) {
                // A send click only records the gift here. The apply and invite success callbacks
                // later read it.
                currentGiftData = giftData;
            }
        });
        // Needed after replacing the list so that the pager binds the new pages.
        viewPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSendGiftFail() {

    }

    /**
     * The host implements this to learn about a finished gift send and about a tap on the member
     * area.
     */
    public interface ISendClubGiftSuccessListener {

        void onSendClubGiftSuccess(GiftTemplateData giftData, MemberData targetUserInfo);
        void onChooseClick();
    }

    @Override
    public void onSendGiftSuccess(GiftTemplateData giftData, GiftSendData giftSendData) {
        // Builds the event from the gift's diamond price as a string. It is posted first and then
        // passed to CommonUtil.updateDiamond.
        DiamondEvent diamondEvent = new DiamondEvent(2, String.valueOf(giftData.getDiamond()));
        EventBus.getDefault().post(diamondEvent);//先发事件更新本地余额
        CommonUtil.updateDiamond(diamondEvent);
        successListener.onSendClubGiftSuccess(giftData, targetUserInfo);//通知已送礼物
        dismiss();//关闭弹窗
    }

    @Override
    public void onApplySuccess() {
        // Uses the stored currentGiftData, so it reports the gift from the last send click.
        DiamondEvent diamondEvent = new DiamondEvent(2, String.valueOf(currentGiftData.getDiamond()));
        EventBus.getDefault().post(diamondEvent);//先发事件更新本地余额
        CommonUtil.updateDiamond(diamondEvent);
        successListener.onSendClubGiftSuccess(currentGiftData, targetUserInfo);//通知已送礼物
        dismiss();//关闭弹窗
    }

    @Override
    public void onInviteSuccess() {
        // Follows the same steps as onApplySuccess, also based on currentGiftData.
        DiamondEvent diamondEvent = new DiamondEvent(2, String.valueOf(currentGiftData.getDiamond()));
        EventBus.getDefault().post(diamondEvent);//先发事件更新本地余额
        CommonUtil.updateDiamond(diamondEvent);
        successListener.onSendClubGiftSuccess(currentGiftData, targetUserInfo);//通知已送礼物
        dismiss();//关闭弹窗
    }

    /**
     * Caches the container that onBindViewHolder fills with gift views for one page.
     */
    static class GiftPageViewHolder extends RecyclerView.ViewHolder {

        ViewGroup llGiftContainer;

        GiftPageViewHolder(@NonNull View itemView) {
            super(itemView);
            llGiftContainer = itemView.findViewById(R.id.ll_gift_container);
        }
    }

    static class ViewPagerAdapter extends RecyclerView.Adapter<GiftPageViewHolder> {

        /**
         * Each page holds up to eight gifts, and each gift view is one quarter of the container's
         * usable width.
         */
        private static final int PAGE_SIZE = 8;
        private List<GiftTemplateData> giftTemplateDataList = new ArrayList<>();
        private OnSendClickListener onSendClickListener;

        /**
         * Compared by reference in onBindViewHolder, so only the same object from the list counts
         * as selected.
         */
        private GiftTemplateData currentSelectGift;

        void setGiftTemplateDataList(List<GiftTemplateData> giftTemplateDataList) {
            this.giftTemplateDataList = giftTemplateDataList;
        }

        public void setOnSendClickListener(OnSendClickListener onSendClickListener) {
            this.onSendClickListener = onSendClickListener;
        }

        @NonNull
        @Override
        public GiftPageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_view_pager_dilog_send_gift, parent, false);
            return new GiftPageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull GiftPageViewHolder holder, int position) {
            Context context = holder.itemView.getContext();
            ViewGroup llGiftContainer = holder.llGiftContainer;
            // Holders are recycled between pages, so the gift views from the earlier binding are
            // removed before new ones are added.
            llGiftContainer.removeAllViews();
            int screenWidth = DisplayUtil.getScreenWidth(context);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) llGiftContainer.getLayoutParams();
            // For example, a 1080 px screen with 20 px left and right margins gives (1080 − 40) /
            // 4 = 260 px per gift.
            int width = (screenWidth - layoutParams.leftMargin - layoutParams.rightMargin) / 4;
            // Page 2 covers indices 16 to 23. The loop also stops at listSize, so the last page
            // can be partly filled.
            int startIndex = position * PAGE_SIZE;
            int endIndex = startIndex + PAGE_SIZE;
            int listSize = giftTemplateDataList.size();
            while (startIndex < endIndex && startIndex < listSize) {
                final GiftTemplateData giftTemplateData = giftTemplateDataList.get(startIndex);
                final GiftTemplateData tempData = giftTemplateData;
                // This is the page index, not the gift's index in the list, and it is what
                // onSendClick receives.
                final int selectPosition = position;
                boolean isSelect = giftTemplateData == currentSelectGift;
                View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.item_gift_dialog_send_gift, llGiftContainer, false);
                itemView.setSelected(isSelect);
                ImageView ivGift = itemView.findViewById(R.id.iv_gift);
                ImageLoader.showImage(ivGift, giftTemplateData.getLogo());
                TextView tvGiftName = itemView.findViewById(R.id.tv_gift_name);
                tvGiftName.setText(giftTemplateData.getName());
                TextView tvGiftPrice = itemView.findViewById(R.id.tv_gift_price);
                tvGiftPrice.setText(String.valueOf(giftTemplateData.getDiamond()));
                TextView tvSendGift = itemView.findViewById(R.id.tv_send_gift);
                tvSendGift.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onSendClickListener != null) {
                            onSendClickListener.onSendClick(selectPosition, tempData);
                        }
                    }
                });
                // A selected gift hides its name and shows the send button, and an unselected gift
                // does the reverse.
                tvGiftName.setVisibility(isSelect ? View.GONE : View.VISIBLE);
                tvSendGift.setVisibility(isSelect ? View.VISIBLE : View.GONE);
                // Inflating with the parent gives the item view layout params, so the width can be
                // set here before addView.
                ViewGroup.LayoutParams layoutParams1 = itemView.getLayoutParams();
                layoutParams1.width = width;
                llGiftContainer.addView(itemView);
                // Selecting a gift rebinds every page, so the earlier selection's send button is
                // hidden again.
                itemView.setOnClickListener(v -> {
                    this.currentSelectGift = tempData;
                    notifyDataSetChanged();
                });
                startIndex++;
            }
        }

        @Override
        public int getItemCount() {
            int count = 0;
            int size = giftTemplateDataList.size();
            // This is a ceiling division: 17 gifts give 17 / 8 = 2, plus 1 for the remainder, so 3
            // pages. An empty list gives 0 pages.
            count = size / PAGE_SIZE;
            if (size % PAGE_SIZE != 0) {
                count++;
            }
            return count;
        }

        public interface OnSendClickListener {
            void onSendClick(int position, GiftTemplateData giftData);
        }
    }
}
