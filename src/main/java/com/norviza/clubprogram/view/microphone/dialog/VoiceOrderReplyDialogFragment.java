/*
 * Adds only a typed factory; the whole reply panel is inherited from SummonReplyDialogFragment.
 */
package com.norviza.clubprogram.view.microphone.dialog;

import android.os.Bundle;

import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

/**
 * 语音接单后的回复：与文字接单相同的回复面板（文字、录音、图片），结果通过 ReplyListener 回报。
 */
public class VoiceOrderReplyDialogFragment extends SummonReplyDialogFragment {

    /**
     * The argument key chatOrderBean must match the key the inherited dialog reads the order from.
     */
    public static VoiceOrderReplyDialogFragment newInstance(ChatOrderBean chatOrderBean) {
        Bundle args = new Bundle();
        args.putSerializable("chatOrderBean", chatOrderBean);
        VoiceOrderReplyDialogFragment fragment = new VoiceOrderReplyDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
