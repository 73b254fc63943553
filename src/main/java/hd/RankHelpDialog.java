package hd;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.yj.videoshow.R;

/**
 * 贡献榜的说明，点“知道了”关闭
 */
public class RankHelpDialog extends Dialog {

    public RankHelpDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dialog_rank_help);
        findViewById(R.id.video_btn_help_confirm).setOnClickListener(v -> dismiss());
    }
}
