package gd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yj.videoshow.R;

/**
 * 互动礼物的说明，点“知道了”关闭
 */
public class GiftHelpDialog extends Dialog {

    public GiftHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dialog_gift_help);
        findViewById(R.id.video_btn_help_confirm).setOnClickListener(v -> dismiss());
    }
}
