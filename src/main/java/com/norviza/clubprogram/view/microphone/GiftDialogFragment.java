/*
 * Shows a bottom dialog where the signed-in user picks a gift or a lucky-bag box from scene tabs,
 * sends it through GiftPresenter and then reports the result. The static factories store the
 * target in the arguments and choose a mode. Mode 0 uses string target ids and presenter.sendGift;
 * mode 1 uses long user and order ids and presenter.sendPubGift. onViewCreated reads the arguments
 * and asks the presenter for scene templates and the diamond balance, and the presenter answers
 * through the GiftView methods. showSceneTemplates builds the tabs, selectTab swaps between the
 * paged gift grid and the lucky-box buttons, and showGiftSent or showPubGiftResult finish a send,
 * either at once or after a Handler-driven cartoon.
 */
package com.norviza.clubprogram.view.microphone;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.LuckyBagDetailActivity;
import com.norviza.clubprogram.view.club.adapter.GiftSceneTitleAdapter;
import com.norviza.clubprogram.widget.RechargeDialogFragment;
import com.yj.videoshow.widgets.RoundRectLayout;

import ja.GiftNumberBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import app.presenter.GiftPresenter;
import app.presenter.GiftView;

import dialog.LuckyBagResultDialog;
import dialog.RechargeNoticeDialog;
import dialog.SendGiftWarningDialog;

import app.util.ImageLoader;
import app.util.PreferencesHelper;
import app.util.TextLengthUtils;

public class GiftDialogFragment extends BaseMvpDialogFragment<GiftPresenter> implements GiftView {
    private final String tag = "GiftDialogFragment";
    @BindView(R.id.recycleView)
    RecyclerView recycleView;
    @BindView(R.id.recycler_view_number)
    RecyclerView recyclerViewNumber;
    /**
     * Rebuilt by setupNumberList every time scene templates arrive, so it always holds the same
     * seven preset counts.
     */
    private GiftNumberAdapter numberAdapter;
    @BindView(R.id.tv_lucky_bag_des)
    TextView luckyBagDesTv;
    @BindView(R.id.layout_lucky_bag_info)
    RoundRectLayout luckyBagInfoLayout;
    @BindView(R.id.tv_asset_diamond)
    TextView tvAssetDiamond;
    @BindView(R.id.tv_gift_number)
    TextView tvGiftNumber;
    @BindView(R.id.recycler_view_dot)
    RecyclerView recyclerViewDot;
    @BindView(R.id.layout_send_gift)
    LinearLayout layoutSendGift;
    @BindView(R.id.tab_title_recycler_view)
    RecyclerView tabTitleRcv;
    private GiftSceneTitleAdapter titleAdapter;
    /**
     * Tracks whether recyclerViewNumber is visible: the number label toggles it, and picking a
     * count sets it back to false.
     */
    private boolean numberPanelShown = false;
    /**
     * Count sent with the next gift and passed on to callback.onSendGift. It starts at 1, is set
     * from the number panel, and is overwritten with 1, 10 or 100 by the lucky-box buttons.
     */
    private int selectedNumber = 1;
    /**
     * Null until a non-lucky tab with at least one gift is shown; while it is null the send button
     * returns without doing anything.
     */
    private GiftTemplateData selectedGift;

    @BindView(R.id.layout_gift)
    RelativeLayout layoutGift;
    @BindView(R.id.layout_lucky_box)
    LinearLayout layoutLuckyBox;
    /**
     * Index of the first visible gift page; the scroll listener moves the dot indicator only when
     * this index changes.
     */
    private int currentPage = 0;
    /**
     * Passed through to presenter.sendGift in mode 0; read with a default of 0 when the factory
     * did not set it.
     */
    private int from = 0;
    /**
     * Set to 0 by the target factories and to 1 by newInstanceForUser and newInstanceForPlatform;
     * it chooses which presenter send method every send path calls.
     */
    private int mode = 0;
    /**
     * Used only in mode 1, together with targetUserIdLong, as arguments to sendPubGift.
     */
    private long chatOrderId = 0;
    private long targetUserIdLong = 0;
    /**
     * First item of the selected lucky-bag scene, set by selectTab; the three lucky-box buttons
     * send this item and do nothing while it is null.
     */
    private GiftTemplateData selectedLuckyBox;


    @Override
    public void showAssetDiamond(String assetDiamond) {
        UserData user = MyApplication.getInstance().getAllUserData();
        user.getUserInfo().setAssetDiamond(assetDiamond);
        MyApplication.getInstance().updateUserData(user);
        // The label is only touched when it is bound, so a balance reply that arrives without a
        // view does not throw.
        if (tvAssetDiamond != null) {
            tvAssetDiamond.setText(MyApplication.getInstance().getUserInfo().getAssetDiamond());
        }
    }

    @Override
    public void showInsufficientBalance() {
        // Tells the caller before closing; callback must have been set by then, or this line
        // throws.
        callback.onClose();
        this.dismiss();
    }

    /**
     * 用于判断当前场景是否为口袋场景
     */
    private boolean isLuckyBagScene(GiftSceneTemplateData scene) {
        // A scene counts as a lucky-bag scene only when its first item has isLuck 1; a null or
        // empty list gives false, so selectTab sends that scene to showGifts.
        if (scene.getList() != null && scene.getList().size() > 0 &&
                scene.getList().get(0).getIsLuck() == 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Opens the recharge dialog built with its no-argument constructor; it is reached from the VIP
     * tip, while the recharge buttons use newInstance("0").
     */
    private void showRechargeDialog() {
        RechargeDialogFragment rechargeDialogFragment = new RechargeDialogFragment();
        rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
    }

    /**
     * Builds a mode 1 dialog: the target user and order ids are stored as longs and later read by
     * onViewCreated into targetUserIdLong and chatOrderId.
     */
    public static GiftDialogFragment newInstanceForUser(long userId, long orderId) {
        Bundle args = new Bundle();
        GiftDialogFragment fragment = new GiftDialogFragment();
        args.putLong("targetUserId", userId);
        args.putLong("chatOrderId", orderId);
        args.putInt("mode", 1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as newInstanceForUser plus a platform id. putLong takes a primitive, so
     * targetPlatformId must not be null; onViewCreated turns a stored 0 back into null.
     */
    public static GiftDialogFragment newInstanceForPlatform(long userId, long orderId,Long targetPlatformId) {
        Bundle args = new Bundle();
        GiftDialogFragment fragment = new GiftDialogFragment();
        args.putLong("targetUserId", userId);
        args.putLong("targetPlatformId", targetPlatformId);
        args.putLong("chatOrderId", orderId);
        args.putInt("mode", 1);
        fragment.setArguments(args);
        return fragment;
    }



    /**
     * Builds a mode 0 dialog with string target ids, a target type and the chat flag, all later
     * passed to presenter.sendGift.
     */
    public static GiftDialogFragment newInstanceForTarget(String targetUserId, String targetId, int targetType, boolean isChat) {
        Bundle args = new Bundle();
        GiftDialogFragment fragment = new GiftDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putString("targetId", targetId);
        args.putInt("targetType", targetType);
        args.putBoolean("isChat", isChat);
        args.putInt("mode", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Adds a from value for sendGift. mode is written into the same Bundle after setArguments, and
     * onViewCreated reads it from there.
     */
    public static GiftDialogFragment newInstanceWithFrom(String targetUserId, String targetId, int targetType, boolean isChat,int from) {
        Bundle args = new Bundle();
        GiftDialogFragment fragment = new GiftDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putString("targetId", targetId);
        args.putInt("targetType", targetType);
        args.putBoolean("isChat", isChat);
        args.putInt("from", from);
        fragment.setArguments(args);
        args.putInt("mode", 0);
        return fragment;
    }

    /**
     * Also stores an EaseUser as a Serializable and a platform id; onViewCreated hands the user to
     * presenter.setEaseUser. targetPlatformId must be non-null because it is unboxed for putLong.
     */
    public static GiftDialogFragment newInstanceWithEaseUser(String targetUserId, String targetId, int targetType, boolean isChat,int from,Long targetPlatformId, EaseUser user) {
        Bundle args = new Bundle();
        GiftDialogFragment fragment = new GiftDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putString("targetId", targetId);
        args.putInt("targetType", targetType);
        args.putLong("targetPlatformId",targetPlatformId);
        args.putBoolean("isChat", isChat);
        args.putSerializable("easeUser", user);
        args.putInt("from", from);
        fragment.setArguments(args);
        args.putInt("mode", 0);
        return fragment;
    }

    /**
     * Mode 0 dialog with a platform id that is forwarded to presenter.loadSceneTemplates.
     */
    public static GiftDialogFragment newInstanceWithPlatform(String targetUserId, String targetId, int targetType, boolean isChat,Long targetPlatformId) {
        Bundle args = new Bundle();
        GiftDialogFragment fragment = new GiftDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putString("targetId", targetId);
        args.putLong("targetPlatformId",targetPlatformId);
        args.putInt("targetType", targetType);
        args.putBoolean("isChat", isChat);
        args.putInt("mode", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Mode 0 dialog; when skipToGuard is true, showSceneTemplates opens the tab whose collection
     * name is 守护 instead of the first tab.
     */
    public static GiftDialogFragment newInstanceWithGuard(String targetUserId, String targetId, int targetType, boolean isChat, boolean skipToGuard) {
        Bundle args = new Bundle();
        GiftDialogFragment fragment = new GiftDialogFragment();
        args.putString("targetUserId", targetUserId);
        args.putString("targetId", targetId);
        args.putInt("targetType", targetType);
        args.putBoolean("isChat", isChat);
        args.putBoolean("skipToGuard", skipToGuard);
        args.putInt("mode", 0);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These four target fields are filled only in mode 0 and are passed unchanged to every
     * sendGift call.
     */
    private String targetUserId;
    private String targetId;
    private int targetType;
    private boolean isChat;
    /**
     * Receives the result of a send. Every success path and showInsufficientBalance call it
     * without a null check.
     */
    private GiftSendCallback callback;

    @BindView(R.id.view_asset)
    LinearLayout assetView;
    @BindView(R.id.view_gift)
    LinearLayout giftView;
    @BindView(R.id.btn_recharge)
    TextView btn_recharge;
    @BindView(R.id.img_first_charge)
    ImageView imgFirstCharge;
    @BindView(R.id.img_cartoon)
    ImageView cartoonImg;



    /**
     * onSendGift runs once per successful send, just before the dialog dismisses itself; onClose
     * runs when the presenter reports too little balance.
     */
    public interface GiftSendCallback {
        void onSendGift(GiftTemplateData giftId, int num, GiftSendData giftSendData);

        void onClose();
    }

    @Override
    protected GiftPresenter createPresenter() {
        return new GiftPresenter();
    }

    public void setCallback(GiftSendCallback callback) {
        this.callback = callback;
    }

    /**
     * Alias of setCallback; all setters store the same single callback field.
     */
    public void setGiftCallback(GiftSendCallback callback) {
        setCallback(callback);
    }

    public void setGiftSendCallback(GiftSendCallback callback) {
        setCallback(callback);
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied here;
        // onStart sizes the window instead.
        View view = inflater.inflate(R.layout.dialog_gift, null);
        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Drops queued handler messages so a delayed message 21 cannot start the cartoon-finish
        // logic after the dialog is gone.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDismiss(dialog);
    }

    /**
     * Splits the scene's gifts into pages of eight, shows them as horizontal pages, and builds one
     * dot per page.
     */
    private void showGifts(List<GiftTemplateData> giftList) {

        // Preselects the first gift and writes its id into the static GiftAdapter.selectedGiftId,
        // which is shared by all adapters. For an empty list the previous selection stays as it
        // was.
        if (giftList.size() > 0) {
            GiftAdapter.selectedGiftId = giftList.get(0).getGiftTemplateId();
            selectedGift = giftList.get(0);
            // Gift type 1 shows the description strip for the lucky bag; any other type hides it.
            // The selection listener below repeats the same rule.
            if (selectedGift.getGiftType() == 1) {
                luckyBagInfoLayout.setVisibility(View.VISIBLE);
                luckyBagDesTv.setText(selectedGift.getDescription());
            } else {
                luckyBagInfoLayout.setVisibility(View.GONE);
            }
        }

        // 每页 8 个礼物
        List<List<GiftTemplateData>> list = new ArrayList<>();
        // Example: 19 gifts give pages of 8, 8 and 3. With 16 gifts the last tempList is empty and
        // is not added, giving exactly 2 pages. No gifts leaves tempList null and produces no
        // pages.
        List<GiftTemplateData> tempList = null;
        for (GiftTemplateData data : giftList) {
            //新建空列表
            if (tempList == null) {
                tempList = new ArrayList<>();
            }
            if (tempList.size() != 8) {
                tempList.add(data);
            }
            if (tempList.size() == 8) {
                list.add(tempList);
                tempList = new ArrayList<>();
            }
        }
        if (tempList != null && tempList.size() != 0) {
            list.add(tempList);
        }
        // Each adapter item is a whole page of up to eight gifts, so item positions equal page
        // numbers.
        GiftAdapter adapter = new GiftAdapter(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setAdapter(adapter);
        adapter.setOnGiftSelectedListener(new GiftAdapter.OnGiftSelectedListener() {
            @Override
            public void onGiftSelected(GiftTemplateData giftDetail) {
                selectedGift = giftDetail;
                if (selectedGift.getGiftType() == 1) {
                    luckyBagInfoLayout.setVisibility(View.VISIBLE);
                    luckyBagDesTv.setText(selectedGift.getDescription());
                } else {
                    luckyBagInfoLayout.setVisibility(View.GONE);
                }
            }
        });

        // One dot per page, holding only its index; the dot adapter highlights the one given by
        // setSelectedPosition.
        List<Integer> dotList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            dotList.add(i);
        }
        DotAdapter dotAdapter = new DotAdapter(dotList);
        LinearLayoutManager dotLayoutManager = new LinearLayoutManager(getActivity());
        dotLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewDot.setLayoutManager(dotLayoutManager);
        recyclerViewDot.setAdapter(dotAdapter);


        // showGifts runs on each tab switch, so the old listener is removed first; without this,
        // listeners bound to earlier dot adapters would stay attached.
        if (pageScrollListener != null) {
            recycleView.removeOnScrollListener(pageScrollListener);
        }
        pageScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Because each item is a page, the first visible item position is the current page
                // index.
                int position = linearLayoutManager.findFirstVisibleItemPosition();
                if (currentPage != position) {
                    currentPage = position;
                    dotAdapter.setSelectedPosition(currentPage);
                }
            }
        };
        recycleView.addOnScrollListener(pageScrollListener);
    }

    private RecyclerView.OnScrollListener pageScrollListener;

    /**
     * Builds the fixed count picker; each entry pairs a count with its label, and picking one sets
     * selectedNumber.
     */
    private void setupNumberList() {
        List<GiftNumberBean> numberList = new ArrayList<>();
        numberList.add(new GiftNumberBean(1, "一心一意"));
        numberList.add(new GiftNumberBean(2, "好事成双"));
        numberList.add(new GiftNumberBean(10, "十全十美"));
        numberList.add(new GiftNumberBean(66, "一切顺利"));
        numberList.add(new GiftNumberBean(188, "要抱抱"));
        numberList.add(new GiftNumberBean(520, "我爱你"));
        numberList.add(new GiftNumberBean(1314, "一生一世"));

        numberAdapter = new GiftNumberAdapter(numberList);
        // The picker is a vertical list, unlike the horizontal gift pages.
        recyclerViewNumber.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewNumber.setAdapter(numberAdapter);

        numberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a count also closes the panel, keeping numberPanelShown in step with its
                // visibility.
                numberPanelShown = false;
                recyclerViewNumber.setVisibility(View.GONE);
                GiftNumberBean selected = (GiftNumberBean) adapter.getItem(position);
                // The label shows the chosen count, for example "520" after the 520 entry is
                // picked.
                selectedNumber = selected.getNumber();
                tvGiftNumber.setText(selectedNumber + "");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if the fragment has no dialog, since the window settings below
        // need one.
        Dialog dialog = getDialog();
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setWindowAnimations(R.style.dialog_translate_animation);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Sizes the window to the full display width and height and anchors it to the bottom, so
        // the translate animation slides the content from the bottom edge.
        window.setLayout(window.getContext().getResources().getDisplayMetrics().widthPixels,
                window.getContext().getResources().getDisplayMetrics().heightPixels);
        window.setGravity(Gravity.BOTTOM);
    }

    @OnClick({R.id.view_root, R.id.tv_gift_send, R.id.tv_gift_number, R.id.btn_recharge,
            R.id.btn_lucky_box_1, R.id.btn_lucky_box_10, R.id.btn_lucky_box_100, R.id.img_first_charge, R.id.tv_lucky_bag_detail})
    public void onViewClicked(View view) {
        // Read once per click and used by the lucky-box cases for the sex and VIP checks.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        switch (view.getId()) {
            case R.id.btn_recharge:
            case R.id.img_first_charge:
                // The recharge button and the first-charge image open the same recharge dialog.
                RechargeDialogFragment rechargeDialogFragment = RechargeDialogFragment.newInstance("0");
                rechargeDialogFragment.show(getChildFragmentManager(), "RechargeDialogFragment");
                break;
            case R.id.view_root:
                this.dismiss();
                break;
            case R.id.tv_gift_number:
                // Toggles the count panel; the flag and the visibility always change together.
                if (numberPanelShown) {
                    numberPanelShown = false;
                    recyclerViewNumber.setVisibility(View.GONE);
                } else {
                    numberPanelShown = true;
                    recyclerViewNumber.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_lucky_box_1:
                // The count is set before the null check, so it changes even when no lucky box is
                // selected.
                selectedNumber = 1;
                if (selectedLuckyBox == null) {
                    return;
                }
                // Users with sex 1 and vip 0 get the VIP recharge tip instead of a send; the 10
                // and 100 cases repeat this rule.
                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showVipRechargeTip();
                } else {
                    // Mode 0 sends with the string target fields, and mode 1 sends with the long
                    // ids and the order id; every send case follows this split.
                    if (mode == 0) {
                        presenter.sendGift(targetUserId, targetId, selectedLuckyBox, selectedNumber, targetType, isChat,from);
                    } else {
                        presenter.sendPubGift(targetUserIdLong, selectedLuckyBox, selectedNumber, chatOrderId);
                    }
                }
                break;
            case R.id.btn_lucky_box_10:
                selectedNumber = 10;
                if (selectedLuckyBox == null) {
                    return;
                }
                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showVipRechargeTip();
                } else {
                    if (mode == 0) {
                        presenter.sendGift(targetUserId, targetId, selectedLuckyBox, selectedNumber, targetType, isChat,from);
                    } else {
                        presenter.sendPubGift(targetUserIdLong, selectedLuckyBox, selectedNumber, chatOrderId);
                    }
                }

                break;
            case R.id.btn_lucky_box_100:
                selectedNumber = 100;
                if (selectedLuckyBox == null) {
                    return;
                }
                if (userInfo.getSex() == 1 && userInfo.getVip() == 0) {
                    showVipRechargeTip();
                } else {
                    if (mode == 0) {
                        presenter.sendGift(targetUserId, targetId, selectedLuckyBox, selectedNumber, targetType, isChat,from);
                    } else {
                        presenter.sendPubGift(targetUserIdLong, selectedLuckyBox, selectedNumber, chatOrderId);
                    }
                }

                break;
            case R.id.tv_lucky_bag_detail:
                //查看口袋详情
                Intent intent = new Intent(getContext(), LuckyBagDetailActivity.class);
                // Passes the template id of selectedGift, the item chosen in the gift grid, to the
                // lucky-bag detail screen.
                intent.putExtra("bagTemplateId", selectedGift.getGiftTemplateId());
                startActivity(intent);
                break;
            case R.id.tv_gift_send:
                if (selectedGift == null) {
                    return;
                }
                // Users with sex 1 send at once; everyone else may need to confirm first.
                if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
                    if (mode == 0) {
                        presenter.sendGift(targetUserId, targetId, selectedGift, selectedNumber, targetType, isChat,from);
                    } else {
                        presenter.sendPubGift(targetUserIdLong, selectedGift, selectedNumber, chatOrderId);
                    }
                } else {
                    // The confirmation is skipped once the preference keyed by user id plus
                    // "sendGiftTip" is true; that key is only read here, never written.
                    if (!PreferencesHelper.getBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "sendGiftTip")) {
                        // 如果没有确认，执行以下逻辑
                        SendGiftWarningDialog warningDialog = new SendGiftWarningDialog(getActivity(), new SendGiftWarningDialog.OnGiftWarningListener() {
                            @Override
                            public void onConfirm() {
                                // The send runs only on confirm and uses the fields as they are at
                                // that moment; cancel does nothing.
                                if (mode == 0) {
                                    presenter.sendGift(targetUserId, targetId, selectedGift, selectedNumber, targetType, isChat,from);
                                } else {
                                    presenter.sendPubGift(targetUserIdLong, selectedGift, selectedNumber, chatOrderId);
                                }
                            }

                            @Override
                            public void cancel() {

                            }

                        }, "确认赠送【" + selectedNumber + "】个" + selectedGift.getName() + "？");
                        warningDialog.show();
                    } else {
                        //确认过
                        if (mode == 0) {
                            presenter.sendGift(targetUserId, targetId, selectedGift, selectedNumber, targetType, isChat,from);
                        } else {
                            presenter.sendPubGift(targetUserIdLong, selectedGift, selectedNumber, chatOrderId);
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Shows the cached balance at once; loadAssetDiamond below refreshes it later through
        // showAssetDiamond.
        tvAssetDiamond.setText(MyApplication.getInstance().getUserInfo().getAssetDiamond());
        // Mode decides which argument set is read; fields of the other mode keep their defaults.
        mode = getArguments().getInt("mode");
        if (mode == 0) {
            targetUserId = getArguments().getString("targetUserId");
            targetId = getArguments().getString("targetId");
            targetType = getArguments().getInt("targetType");
            isChat = getArguments().getBoolean("isChat");
            from = getArguments().getInt("from",0);
        } else {
            targetUserIdLong = getArguments().getLong("targetUserId");
            chatOrderId = getArguments().getLong("chatOrderId");
        }
        // getLong returns 0 when the key is missing, and 0 is turned into null, so only factories
        // that store a platform id pass a value to loadSceneTemplates.
        targetPlatformId = getArguments().getLong("targetPlatformId");
        if(targetPlatformId == 0){
            targetPlatformId = null;
        }
        //是否显示守护
        skipToGuard = getArguments().getBoolean("skipToGuard", false);
        // getSerializable returns null when no easeUser was stored, so the presenter receives null
        // for every factory except newInstanceWithEaseUser.
        presenter.setEaseUser((EaseUser) getArguments().getSerializable("easeUser"));
        presenter.loadSceneTemplates(targetPlatformId);
        presenter.loadAssetDiamond();
        // Only users with sex 1 see the balance strip and a recharge entry; all others have both
        // hidden.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            assetView.setVisibility(View.VISIBLE);
            btn_recharge.setVisibility(View.VISIBLE);
            UserData user = MyApplication.getInstance().getAllUserData();
            UserInfo userInfo = MyApplication.getInstance().getUserInfo();
            // When the first-pay promo flag is 1, the first-charge image replaces the recharge
            // button during the first day after registration.
            if (user.getShowFirstPayPromo() == 1) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                long registerTime = 0L;
                try {
                    // Registration time is parsed from a "yyyy-MM-dd HH:mm:ss" string; if parsing
                    // fails, registerTime stays 0.
                    Date date = simpleDateFormat.parse(userInfo.getGmtCreate());
                    registerTime = date.getTime();
                } catch (ParseException e) {
                    // 注册时间解析失败时按 0 处理
                }
                // The window is 24*60*60*1000 = 86,400,000 ms. A failed parse leaves registerTime
                // at 0, so the elapsed time is far larger and the normal recharge button is shown.
                if (System.currentTimeMillis() - registerTime <= 24 * 60 * 60 * 1000L) {
                    imgFirstCharge.setVisibility(View.VISIBLE);
                    btn_recharge.setVisibility(View.GONE);
                } else {
                    imgFirstCharge.setVisibility(View.GONE);
                    btn_recharge.setVisibility(View.VISIBLE);
                }
            } else {
                imgFirstCharge.setVisibility(View.GONE);
                btn_recharge.setVisibility(View.VISIBLE);
            }
        } else {
            assetView.setVisibility(View.GONE);
            btn_recharge.setVisibility(View.GONE);
            imgFirstCharge.setVisibility(View.GONE);
        }

        // Tab titles are empty until showSceneTemplates fills them; clicking a title goes through
        // selectTab.
        titleAdapter = new GiftSceneTitleAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tabTitleRcv.setLayoutManager(layoutManager);
        tabTitleRcv.setAdapter(titleAdapter);

        titleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                selectTab(i);
            }
        });

        // Snaps the horizontal gift pages so a scroll settles on one page.
        LinearSnapHelper pagerSnapHelper = new LinearSnapHelper();
        pagerSnapHelper.attachToRecyclerView(recycleView);

        // Two-step cartoon player: message 20 shows and loads the image, and message 21 starts
        // waiting for the end of the animation.
        handler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                switch (msg.what){
                    // Hides the gift grid and shows the cartoon. waitingCartoon marks that one
                    // finish is still pending.
                    case 20:
                        if( cartoonImg == null){
                            return;
                        }
                        cartoonImg.setVisibility(View.VISIBLE);
                        waitingCartoon = true;
                        giftView.setVisibility(View.GONE);
                        ImageLoader.loadWithCallback(cartoonImg, msg.getData().getString("url"), new ImageLoader.LoadCallback() {
                            @Override
                            public void onLoaded() {
                                // Once the image has loaded, message 21 is queued one second
                                // later.
                                handler.sendEmptyMessageDelayed(21,1000);
                            }
                        });
                        return;
                    case 21:
                        if( cartoonImg == null){
                            return;
                        }
                        // Message 21 finishes the send; it returns early if the view is gone.
                        Drawable drawable = cartoonImg.getDrawable();
                        if (drawable instanceof APNGDrawable) {
                            APNGDrawable apngDrawable = (APNGDrawable) drawable;
                            // An APNG plays once, and its end callback finishes the send.
                            apngDrawable.setLoopLimit(1);
                            apngDrawable.registerAnimationCallback(new Animatable2Compat.AnimationCallback() {
                                @Override
                                public void onAnimationEnd(Drawable drawable) {
                                    super.onAnimationEnd(drawable);
                                    // waitingCartoon is cleared before finishing, so repeated end
                                    // events show the result, fire the callback and dismiss only
                                    // once.
                                    if (!waitingCartoon) return;
                                    waitingCartoon = false;
                                    // 播放完毕后通知回调并关闭弹窗
                                    showCartoonLuckyBagResult();
                                    GiftAdapter.selectedGiftId = 0;
                                    callback.onSendGift(pendingCartoonGift, selectedNumber, pendingSendData);
                                    dismiss();
                                }
                            });
                        } else if (waitingCartoon) {
                            waitingCartoon = false;
                            showCartoonLuckyBagResult();
                            GiftAdapter.selectedGiftId = 0;
                            callback.onSendGift(pendingCartoonGift, selectedNumber, pendingSendData);
                            dismiss();
                        }
                }
                super.handleMessage(msg);
            }
        };

        // 设置背景圆角
        luckyBagInfoLayout.setCornerRadius(100);
    }

    @Override
    public void showSceneTemplates(List<GiftSceneTemplateData> sceneTemplates) {
        // Stores the scenes for selectTab, fills the titles, opens a tab, then rebuilds the count
        // picker.
        this.sceneList = sceneTemplates;
        titleAdapter.setNewData(sceneTemplates);
        // 如果需要直接跳转守护
        if (skipToGuard) {
            // If no scene is named 守护, idx stays 0 and the first tab opens.
            int idx = 0;
            for (int i = 0; i < sceneTemplates.size(); i++) {
                if ("守护".equals(sceneTemplates.get(i).getCollectionName())) {
                    idx = i;
                    break;
                }
            }
            selectTab(idx);
        } else {
            selectTab(0);
        }
        setupNumberList();
    }

    private List<GiftSceneTemplateData> sceneList = new ArrayList<>();

    /**
     * -1 means no tab is selected yet, so the first selectTab has nothing to deselect.
     */
    private int selectedTab = -1;

    /**
     * Created in onViewCreated; playCartoon needs it to be set.
     */
    private Handler handler = null;

    private void playCartoon(String url){
        // Drops a pending finish from an earlier cartoon before starting the new one.
        handler.removeMessages(21);
        Message message = new Message();
        message.what = 20;
        Bundle bundle = new Bundle();
        bundle.putString("url",url);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * True from message 20 until the cartoon finish runs; message 21 and the APNG end callback
     * check it.
     */
    private boolean waitingCartoon = false;

    private void showCartoonLuckyBagResult() {
        // Send data from showGiftSent is checked first; the public-send result is used only when
        // the send data has no bag items.
        if (pendingSendData != null && pendingSendData.getBagGiftInfoList() != null && !pendingSendData.getBagGiftInfoList().isEmpty()) {
            LuckyBagResultDialog luckyBagResultDialog = new LuckyBagResultDialog(getActivity());
            luckyBagResultDialog.setData(pendingSendData.getTotalFragmentsCount(), pendingSendData.getBagGiftInfoList());
            luckyBagResultDialog.show();
        } else if (pendingResultBean != null && pendingResultBean.getBagGiftInfoList() != null && !pendingResultBean.getBagGiftInfoList().isEmpty()) {
            LuckyBagResultDialog luckyBagResultDialog = new LuckyBagResultDialog(getActivity());
            luckyBagResultDialog.setData(pendingResultBean.getTotalFragmentsCount(), pendingResultBean.getBagGiftInfoList());
            luckyBagResultDialog.show();
        }
    }

    /**
     * These keep the send result from showGiftSent or showPubGiftResult until the cartoon finishes
     * and showCartoonLuckyBagResult reads them.
     */
    private GiftSendData pendingSendData;
    private PubGiftResultBean pendingResultBean;
    private GiftTemplateData pendingCartoonGift;

    private boolean skipToGuard = false;
    private Long targetPlatformId = null;

    @Override
    public void showGiftSent(GiftTemplateData gift, GiftSendData sendData) {
        // A non-blank cartoon URL delays the result dialog, the callback and dismiss until the
        // cartoon ends; otherwise they run at once.
        if(!TextLengthUtils.isBlankText(gift.getCartoonUrl())){
            //有卡通，先放卡通，暂时不关闭弹窗
            pendingCartoonGift = gift;
            pendingSendData = sendData;
            playCartoon(gift.getCartoonUrl());
        }else{
            //没有卡通，直接展现直接关闭
            if(sendData.getBagGiftInfoList() != null && !sendData.getBagGiftInfoList().isEmpty()){
                LuckyBagResultDialog luckyBagResultDialog = new LuckyBagResultDialog(getActivity());
                luckyBagResultDialog.setData(sendData.getTotalFragmentsCount(), sendData.getBagGiftInfoList());
                luckyBagResultDialog.show();
            }
            // Clears the shared static selection so the next gift dialog starts with nothing
            // highlighted.
            GiftAdapter.selectedGiftId = 0;
            callback.onSendGift(gift, selectedNumber, sendData);
            dismiss();
        }
    }

    @Override
    public void showPubGiftResult(GiftTemplateData gift, PubGiftResultBean pubGiftResultBean) {
        if(!TextLengthUtils.isBlankText(gift.getCartoonUrl())){
            //有卡通，先放卡通，暂时不关闭弹窗
            pendingCartoonGift = gift;
            pendingResultBean = pubGiftResultBean;
            playCartoon(gift.getCartoonUrl());
        }else{
            //没有卡通，直接展现直接关闭
            if(pubGiftResultBean.getBagGiftInfoList() != null && !pubGiftResultBean.getBagGiftInfoList().isEmpty()){
                LuckyBagResultDialog luckyBagResultDialog = new LuckyBagResultDialog(getActivity());
                luckyBagResultDialog.setData(pubGiftResultBean.getTotalFragmentsCount(), pubGiftResultBean.getBagGiftInfoList());
                luckyBagResultDialog.show();
            }
            GiftAdapter.selectedGiftId = 0;
            callback.onSendGift(gift, selectedNumber, null);
            dismiss();
        }
    }


    private void selectTab(int pos) {
        // Reselecting the current tab or passing a position past the list end does nothing.
        if (pos == selectedTab || pos >= sceneList.size()) return;

        // Deselects the previous title first so only one tab is marked.
        if (selectedTab != -1) {
            titleAdapter.getItem(selectedTab).setSelected(false);
            titleAdapter.notifyItemChanged(selectedTab);
        }

        selectedTab = pos;
        titleAdapter.getItem(pos).setSelected(true);
        titleAdapter.notifyItemChanged(selectedTab);

        // A lucky-bag scene shows the box buttons and sends its first item; the send bar is made
        // INVISIBLE, so it keeps its space.
        if (isLuckyBagScene(sceneList.get(pos))) {
            selectedLuckyBox = sceneList.get(pos).getList().get(0);
            layoutGift.setVisibility(View.GONE);
            layoutLuckyBox.setVisibility(View.VISIBLE);
            layoutSendGift.setVisibility(View.INVISIBLE);
            recyclerViewNumber.setVisibility(View.GONE);
        } else {
            // A normal scene rebuilds the gift pages, which also resets selectedGift to that
            // scene's first gift.
            showGifts(sceneList.get(pos).getList());
            layoutLuckyBox.setVisibility(View.GONE);
            layoutGift.setVisibility(View.VISIBLE);
            layoutSendGift.setVisibility(View.VISIBLE);
            recyclerViewNumber.setVisibility(View.GONE);
        }
    }




    /**
     * Confirming the notice opens the recharge dialog through showRechargeDialog.
     */
    private void showVipRechargeTip() {
        new RechargeNoticeDialog(getActivity(), () -> {
            showRechargeDialog();
        }).show();
    }

}
