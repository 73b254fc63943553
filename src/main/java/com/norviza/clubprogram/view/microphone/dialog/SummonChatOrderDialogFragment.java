/*
 * Runs a bottom-anchored dialog that takes a topic text and publishes a chat summon order through
 * PublishPresenter. Three overridable hooks supply the order type, the card type and the fallback
 * title; the card type drives both the free-card count and the card lookup. Subclasses change only
 * those values and reuse the whole flow. The chosen chat type travels through the fragment
 * arguments from newInstance to onViewCreated. Publish results come back through the PublishView
 * callbacks, which notify the optional listener and then dismiss.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.honey.online.R;
import com.norviza.clubprogram.base.fragment.BaseMvpDialogFragment;
import com.norviza.clubprogram.entiy.HomeLayoutSubBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import app.order.presenter.ChatSummonPresenter;
import app.util.ClubUtil;
import presenter.PublishPresenter;
import presenter.PublishView;

/**
 * 文字召唤：输入话题后发布召唤单。有文字召唤卡时先用卡，否则扣钻石；余额不足交给监听者。
 */
public class SummonChatOrderDialogFragment extends BaseMvpDialogFragment<PublishPresenter> implements PublishView {

    /**
     * Card type of the free text summon card.
     */
    protected static final int CARD_SUMMON = 2;

    protected EditText etText;
    protected TextView tvTitle;
    protected TextView tvFreeIntro;
    /**
     * Read from the arguments in onViewCreated. It stays null when no arguments were set or no
     * chat type was passed; then the default title is shown and a null chat type id is published.
     */
    private HomeLayoutSubBean chatType;
    /**
     * Optional. When it is null, created orders are not reported and a low-balance failure falls
     * back to a toast.
     */
    private SummonChatOrderListener listener;

    public static SummonChatOrderDialogFragment newInstance(HomeLayoutSubBean chatType) {
        SummonChatOrderDialogFragment fragment = new SummonChatOrderDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("chatType", chatType);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(SummonChatOrderListener listener) {
        this.listener = listener;
    }

    protected int getOrderType() {
        return ChatSummonPresenter.TYPE_SUMMON;
    }

    protected int getCardType() {
        return CARD_SUMMON;
    }

    protected String getDefaultTitle() {
        return "文字召唤";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_chat_order;
    }

    @Override
    protected PublishPresenter createPresenter() {
        return new PublishPresenter();
    }

    /**
     * Anchors the window to the bottom at full width; getDialog() must already exist here, since
     * its window is used without a null check.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        chatType = getArguments() == null ? null : (HomeLayoutSubBean) getArguments().getSerializable("chatType");
        etText = view.findViewById(R.id.et_text);
        tvTitle = view.findViewById(R.id.tv_title);
        tvFreeIntro = view.findViewById(R.id.tv_free_intro);
        tvTitle.setText(chatType != null && !TextUtils.isEmpty(chatType.getChatTypeName()) ? chatType.getChatTypeName() : getDefaultTitle());
        // The intro line reflects the card count when the view is created. For example, 3 valid
        // cards gives 免费召唤卡剩余3张, while 0 gives the diamond-cost text.
        int cards = ClubUtil.countValidCards(getCardType());
        tvFreeIntro.setText(cards > 0 ? String.format("免费召唤卡剩余%d张", cards) : "本次召唤将消耗钻石");
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> {
            // Whitespace-only input trims to empty and is rejected with a toast before any request
            // is made.
            String content = etText.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                showToast("请输入文字哦！");
                return;
            }
            // The second argument is always null. The card is whatever ClubUtil.findValidCard
            // picks for this dialog's card type, so the voice subclass sends its own card type and
            // order type through this same call.
            presenter.publish(chatType == null ? null : chatType.getChatTypeId(), null, content,
                    ClubUtil.findValidCard(getCardType()), getOrderType());
        });
    }

    @Override
    public void onPublishSuccess(ChatOrderBean orderBean) {
        // The listener hears about the created order before the dialog closes; with no listener
        // the order is only dismissed silently.
        if (listener != null) {
            listener.onOrderCreated(orderBean);
        }
        dismiss();
    }

    @Override
    public void onPublishFailed(String message) {
        // A failure whose message contains 余额不足 goes to the listener instead of a toast, but only
        // when a listener is set; either way the dialog closes. The message is dereferenced, so it
        // must not be null.
        if (message.contains("余额不足") && listener != null) {
            listener.onBalanceNotEnough();
        } else {
            showToast(message);
        }
        dismiss();
    }

    public interface SummonChatOrderListener {
        void onBalanceNotEnough();

        void onOrderCreated(ChatOrderBean bean);
    }
}
