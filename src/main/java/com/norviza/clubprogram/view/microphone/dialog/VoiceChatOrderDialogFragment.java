/*
 * Reuses the text summon dialog unchanged, swapping in the voice order type, the voice card type
 * and its own default title through the parent's hook methods.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;

import com.norviza.clubprogram.entiy.HomeLayoutSubBean;

import app.order.presenter.ChatSummonPresenter;

/**
 * 语音召唤：与文字召唤相同的发布流程，订单类型为语音，使用语音召唤卡。
 */
public class VoiceChatOrderDialogFragment extends SummonChatOrderDialogFragment {

    /**
     * Card type passed to the inherited free-card count and card lookup in place of the parent's
     * text card type.
     */
    private static final int CARD_VOICE = 3;

    public static VoiceChatOrderDialogFragment newInstance(HomeLayoutSubBean chatType) {
        VoiceChatOrderDialogFragment fragment = new VoiceChatOrderDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("chatType", chatType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getOrderType() {
        return ChatSummonPresenter.TYPE_VOICE;
    }

    @Override
    protected int getCardType() {
        return CARD_VOICE;
    }

    @Override
    protected String getDefaultTitle() {
        return "语音召唤";
    }

    /**
     * Adds no methods to SummonChatOrderListener; setListener still takes the parent type.
     */
    public interface VoiceChatOrderListener extends SummonChatOrderListener {
    }
}
