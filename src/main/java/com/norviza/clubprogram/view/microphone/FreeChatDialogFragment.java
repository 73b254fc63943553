/*
 * Shows a centered dialog listing how many private-chat, text-summon and voice-summon cards are
 * granted at registration, read from the app's cached VersionData. The single button calls the
 * optional FreeChatListener's onConfirm and then dismisses. When no VersionData is cached, the
 * three text views keep whatever the layout gives them.
 */
package com.norviza.clubprogram.view.microphone;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.fragment.BaseDialogFragment;
import com.norviza.clubprogram.entiy.VersionData;

import java.util.Objects;

/**
 * 注册奖励
 */
public class FreeChatDialogFragment extends BaseDialogFragment {

    @BindView(R.id.tv_free_chat_count)
    TextView tvFreeChatCount;

    @BindView(R.id.tv_free_summon_count)
    TextView tvFreeSummonCount;

    @BindView(R.id.tv_free_voice_count)
    TextView tvFreeVoiceCount;
    /**
     * Optional; while it is null, the button only dismisses.
     */
    private FreeChatListener listener;

    public void setFreeChatListener(FreeChatListener listener) {
        this.listener = listener;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_free_chat, null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // requireNonNull throws if there is no dialog by onStart. The window is centered on a
        // transparent background with a width taken from dimen_280.
        Window window = Objects.requireNonNull(getDialog()).getWindow();
        window.setWindowAnimations(R.style.AnimFade);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = (int) getResources().getDimension(R.dimen.dimen_280);
        window.setAttributes(attributes);
    }

    @OnClick(R.id.button)
    public void onViewClicked(View view) {
        // The listener runs before dismiss, while the dialog is still shown.
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    public interface FreeChatListener {
        void onConfirm();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        VersionData data = MyApplication.getInstance().getVersionData();
        // Without cached version data the texts are left as inflated.
        if (data != null) {
            // Each count is formatted with %s, giving its string form, then a line break, then the
            // card name. For example, a count of 3 gives "3张" above "私聊卡".
            tvFreeChatCount.setText(String.format("%s张\n私聊卡", data.getRegisterGivingTalkCardCount()));
            tvFreeSummonCount.setText(String.format("%s张\n文字召唤卡", data.getRegisterGivingChatOrderCardCount()));
            tvFreeVoiceCount.setText(String.format("%s张\n语音召唤卡", data.getRegisterGivingVoiceChatOrderCardCount()));
        }

    }
}
