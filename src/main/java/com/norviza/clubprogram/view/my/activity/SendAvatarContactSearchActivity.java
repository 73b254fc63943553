/*
 * Lets the user pick a contact to receive a gift, avatar frame, chat bubble or shop commodity. The
 * mode comes from the "type" extra, which one of the four static start methods puts in the
 * launching Intent. setupViews reads the extras, builds the contact list adapter, wires the search
 * box and asks the presenter for all friends. A send tap on a row goes straight to the presenter
 * in gift mode; the other modes show a price confirmation dialog first. The ContactView callbacks
 * below take the results back, filling the list or reporting each send as a toast, a recharge
 * dialog, a success dialog or a chat message.
 */
package com.norviza.clubprogram.view.my.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.activity.BaseMvpActivity;
import com.norviza.clubprogram.contact.model.SimpleSortAdapter;
import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.ContactMemberData;
import com.norviza.clubprogram.entiy.my.DecorationBean;
import com.norviza.clubprogram.entiy.my.SkuList;
import com.norviza.clubprogram.widget.RechargeDialogFragment;

import app.chat.ChatMessageHelper;

import java.util.ArrayList;
import java.util.List;

import dialog.CommoditySendSuccessDialog;
import com.yj.videoshow.widgets.CommonWarningDialog;

import app.presenter3.ContactPresenter;
import app.presenter3.ContactView;

import widget.LoadMoreFooterView;

public class SendAvatarContactSearchActivity extends BaseMvpActivity<ContactPresenter> implements ContactView {
    @BindView(R.id.tv_left)
    TextView backTv;
    @BindView(R.id.rv_invite_record_list)
    RecyclerView contactList;
    private SimpleSortAdapter adapter;
    /**
     * Holds "gift", "avatar", "bubble" or "commodity" as set by the start methods. Any other
     * value, including null, gives the send dialog an empty message and makes its onConfirm do
     * nothing.
     */
    private String type;
    private long avatarFrameId;
    private long bubbleId;
    private String itemName;
    /**
     * Unit price in diamonds. In commodity mode setupViews overwrites it with the SKU's sale
     * price, and the int cast drops any fraction.
     */
    private int diamond;
    private int expireDays;
    @BindView(R.id.tv_confirm)
    TextView confirmTv;
    @BindView(R.id.et_keyword)
    EditText keywordEd;
    @BindView(R.id.img_clear)
    ImageView clearImg;
    /**
     * Read only in gift mode. The default 0, used when the extra is missing, makes onSend ignore
     * the tap.
     */
    private long giftTemplateId;

    private SkuList skuList;
    /**
     * commodityCount and carriageDiamond are used only in commodity mode. The dialog total is
     * carriageDiamond + diamond * commodityCount, so 3 items at 50 with a fee of 10 gives 160.
     */
    private int commodityCount;
    private int carriageDiamond;

    public static void startGift(Context context, long giftTemplateId) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "gift");
        intent.putExtra("giftTemplateId", giftTemplateId);
        context.startActivity(intent);
    }

    /**
     * Copies the frame's id, name, diamond price and validity days into extras that setupViews
     * reads back under the same keys, so the key strings on both sides must match exactly.
     */
    public static void startAvatar(Context context, AvatarFrameBean entity) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "avatar");
        intent.putExtra("avatarFrameId", entity.getAvatarFrameId());
        intent.putExtra("name", entity.getName());
        intent.putExtra("diamond", entity.getDiamond());
        intent.putExtra("expireDays", entity.getExpireDays());
        context.startActivity(intent);
    }

    /**
     * Uses the same name, diamond and expireDays keys as startAvatar, so the confirmation text is
     * built the same way; only the id key differs.
     */
    public static void startBubble(Context context, DecorationBean entity) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "bubble");
        intent.putExtra("bubbleId", entity.getMessageDecorationId());
        intent.putExtra("name", entity.getName());
        intent.putExtra("diamond", entity.getDiamond());
        intent.putExtra("expireDays", entity.getExpireDays());
        context.startActivity(intent);
    }

    /**
     * The SkuList goes in as a Serializable extra, so commodity prices come from the SKU and not
     * from a diamond extra. The quantity travels under the key "size".
     */
    public static void startCommodity(Context context, int count, String name, SkuList skuList) {
        Intent intent = new Intent(context, SendAvatarContactSearchActivity.class);
        intent.putExtra("type", "commodity");
        intent.putExtra("SkuList", skuList);
        intent.putExtra("name", name);
        intent.putExtra("size", count);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initData() {
        super.initData();
        setupViews();
    }

    @Override
    protected void initListener() {

    }

    private void setupViews() {
        // Every extra is read whatever the type. Missing ones fall back to 0 or null, so a gift
        // launch sees avatarFrameId and bubbleId as 0.
        this.type = getIntent().getStringExtra("type");
        avatarFrameId = getIntent().getLongExtra("avatarFrameId", 0);
        bubbleId = getIntent().getLongExtra("bubbleId", 0);
        itemName = getIntent().getStringExtra("name");
        diamond = getIntent().getIntExtra("diamond", 0);
        expireDays = getIntent().getIntExtra("expireDays", 0);
        if ("commodity".equals(type)) {
            // Commodity mode needs the SkuList extra, because its prices are read from it on the
            // next lines.
            skuList = (SkuList) getIntent().getSerializableExtra("SkuList");
            diamond = (int) skuList.getSaleDiamond();
            carriageDiamond = (int) skuList.getCarriageDiamond();
            commodityCount = getIntent().getIntExtra("size", 0);
        }

        this.adapter = new SimpleSortAdapter(new ArrayList<>());
        adapter.setShowLetter(false);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        if ("gift".equals(this.type)) {
            giftTemplateId = getIntent().getLongExtra("giftTemplateId", 0);
            adapter.setHighlightSend(true);
        }
        // Each row's send tap arrives here with that contact's id and display name.
        adapter.setOnSendListener(new SimpleSortAdapter.OnSendListener() {
            @Override
            public void onSend(String userId, String userName) {
                // Gift mode skips the confirmation dialog and calls the presenter directly, unless
                // no template id arrived.
                if ("gift".equals(type)) {
                    if (giftTemplateId == 0) {
                        return;
                    }
                    presenter.removeFriend(userId, giftTemplateId);
                    return;
                }

                // The other modes ask for confirmation first. Only onConfirm reaches the
                // presenter, and cancel does nothing. The message is chosen by type; the commodity
                // text gives the item subtotal, the fee and the overall total, so 2 items at 30
                // with a fee of 5 show 60 and 65.
                CommonWarningDialog commonWarningDialog = new CommonWarningDialog(
                        SendAvatarContactSearchActivity.this,
                        new CommonWarningDialog.OnWarningActionListener() {
                            @Override
                            public void onConfirm() {
                                if ("avatar".equals(type)) {
                                    presenter.sendGift(avatarFrameId, userId);
                                } else if ("commodity".equals(type)) {
                                    // The recipient id is parsed with Long.parseLong, so a userId
                                    // that is not numeric throws NumberFormatException before any
                                    // order is made.
                                    presenter.createShopOrder(
                                            2,
                                            skuList.getShopProductSkuId(),
                                            commodityCount,
                                            0,
                                            Long.parseLong(userId));

                                } else if ("bubble".equals(type)) {
                                    presenter.sendPoints(bubbleId, userId);
                                }
                            }

                            @Override
                            public void cancel() {

                            }
                        },
                        "avatar".equals(type) ? ("赠送【" + itemName + "】头像框给您的好友【" + userName + "】，有效期" + expireDays + "天，需支付" + diamond + "钻石，是否确认购买？") :
                                "bubble".equals(type) ? "赠送【" + itemName + "】聊天气泡给您的好友【" + userName + "】，有效期" + expireDays + "天，需支付" + diamond + "钻石，是否确认购买？" :
                                        "commodity".equals(type) ? "赠送" + commodityCount + "个【" + itemName + "】商品给【" + userName + "】需支付" + diamond * commodityCount + "钻石和运费" + carriageDiamond + "钻石，总计" + (carriageDiamond + diamond * commodityCount) + "钻石" : ""
                );
                commonWarningDialog.setCancelLabel("考虑下");
                commonWarningDialog.setConfirmLabel("确定");
                commonWarningDialog.show();
            }
        });

        this.contactList.setLayoutManager(new LinearLayoutManager(this));
        this.contactList.setAdapter(adapter);
        // The confirm text starts dimmed because the keyword starts empty. afterTextChanged then
        // keeps its alpha in step with the text.
        confirmTv.setAlpha(0.3f);

        clearImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which dims confirm and hides this
                // icon again.
                keywordEd.setText("");
            }
        });

        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alpha is only visual, so this empty check is what actually stops a search
                // with no keyword.
                if (TextUtils.isEmpty(keywordEd.getText())) {
                    return;
                }
                presenter.filterContacts(keywordEd.getText().toString(), true);
            }
        });

        keywordEd.setHint("搜索ID/昵称/备注");
        keywordEd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable e) {
                // The same length test drives both the confirm alpha and the clear icon, so the
                // two always change together.
                if (e.toString().length() > 0) {
                    confirmTv.setAlpha(1f);
                    clearImg.setVisibility(View.VISIBLE);
                } else {
                    confirmTv.setAlpha(0.3f);
                    clearImg.setVisibility(View.GONE);
                }
            }
        });

        // Called last, after the adapter is attached and the listeners are set, so a returned list
        // has somewhere to show.
        presenter.loadAllFriends();
    }

    @Override
    public void showContacts(List<ContactMemberData> contactInfoList) {
        // The no-data view is attached on the first result only, so it does not appear before
        // anything has loaded; later calls reuse it.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(R.layout.layout_contact_no_data, contactList);
        }
        adapter.setNewData(contactInfoList);
    }

    @Override
    public void onLoadError(String text) {
        // Load errors only show a toast; the list keeps whatever it held before.
        showToast(text);
    }

    @Override
    public void onFriendOpSucceeded() {
        showToast("发送成功");
    }

    @Override
    public void onFriendOpFailed(String text) {
        showToast(text);
    }

    @Override
    public void onTransferSucceeded(String userId) {
        // Shows success, then sends the recipient a chat message that names itemName as a chat
        // bubble, using the user id exactly as passed.
        showToast("赠送成功");
        ChatMessageHelper.sendMessage(userId, "我赠送了你一个" + itemName + "聊天气泡",
                null, null);
    }

    @Override
    public void onTransferFailed(String text) {
        // Only when the user's sex field is 1 does a failure text containing 余额不足 open the
        // recharge dialog instead of a toast. Every other failure just shows the text.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if (text.contains("余额不足")) {
                RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                return;
            }
        }
        showToast(text);
    }

    @Override
    public void onGiftSucceeded(String userId) {
        showToast("赠送成功");
        // Unlike onTransferSucceeded, the recipient id gets the "co.user." prefix before the
        // message is sent.
        ChatMessageHelper.sendMessage("co.user." + userId, "我赠送了你一个" + itemName + "头像框",
                null, null);
    }

    @Override
    public void onGiftFailed(String text) {
        // Same rule as onTransferFailed: a recharge dialog for sex 1 with a balance-shortage text,
        // a toast otherwise.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if (text.contains("余额不足")) {
                RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                return;
            }
        }
        showToast(text);
    }

    @Override
    protected ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected void refreshViews() {

    }

    @Override
    public void onOrderFailed(String failed) {
        // Same balance-shortage rule as the other failure callbacks.
        if (MyApplication.getInstance().getUserInfo().getSex() == 1) {
            if (failed.contains("余额不足")) {
                RechargeDialogFragment.newInstance("0").show(getSupportFragmentManager(), "RechargeDialogFragment");
                return;
            }
        }
        showToast(failed);
    }

    @Override
    public void onOrderCreated(String tuUserId) {
        dismissProgress();
        // The success dialog's confirm button finishes this activity, so the user leaves only
        // after acknowledging it.
        CommoditySendSuccessDialog commodityDialog = new CommoditySendSuccessDialog(
                SendAvatarContactSearchActivity.this,
                new CommoditySendSuccessDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }
        );
        commodityDialog.show();
        // The chat message goes out at once, without waiting for the dialog to be confirmed. It
        // uses commodityCount and itemName from the launch extras.
        ChatMessageHelper.sendMessage(tuUserId, "我赠送了你" + commodityCount + "个" + itemName + "商品",
                null, null);
    }
}
