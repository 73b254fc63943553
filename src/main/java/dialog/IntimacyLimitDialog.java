/*
 * Shows the heart value a chat needs before one kind of content can be sent, then closes on its
 * single button. The threshold is read from the app's cached intimacy config each time the dialog
 * is created, so it reflects the config at that moment rather than when the dialog was built.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.IntimacyConfig;

/**
 * 心动值不够时不能发语音、图片或视频的提示。contentType：1 语音，2 图片，3 视频
 */
public class IntimacyLimitDialog extends Dialog {
    /**
     * Only 1 and 2 pick a specific case in onCreate; every other value, including 0 or 4, falls to
     * the video case.
     */
    private final int contentType;

    public IntimacyLimitDialog(@NonNull Context context, int contentType) {
        super(context, R.style.CenterDialogStyle);
        this.contentType = contentType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_intimacy_limit);
        // The config is fetched here rather than in the constructor, so the thresholds are read
        // only when the dialog is first shown.
        IntimacyConfig config = MyApplication.getInstance().getVersionData().getIntimacyConfig();
        String name;
        int value;
        // For example, contentType 2 with an image unlock value of 30 produces the text
        // 心动值达到30°C后才能发送图片哦~.
        switch (contentType) {
            case 1:
                name = "语音";
                value = config.getVoiceMsgUnlockValue();
                break;
            case 2:
                name = "图片";
                value = config.getImageMsgUnlockValue();
                break;
            default:
                name = "视频";
                value = config.getVideoMsgUnlockValue();
                break;
        }
        ((TextView) findViewById(R.id.tv_intimacy_limit_content)).setText("心动值达到" + value + "°C后才能发送" + name + "哦~");
        findViewById(R.id.tv_intimacy_limit_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
