/*
 * Prompt for a free call period that is running out. It builds its text from price and voice or
 * video mode, and offers recharge or cancel. The countdown string may arrive before or after
 * onCreate: setCountDownText always stores it in pendingCountDown and writes it to the view only
 * once the view exists. Recharge dismisses and then calls the listener; cancel only dismisses.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;

/**
 * 专属服务通话的免费时长将尽时的提示：之后按价格计费，余额不足会挂断，可去充值。
 * 倒计时文字由通话页面每秒更新。
 */
public class ExclusiveSupportNoDiamondDialog extends Dialog {

    private final String price;
    private final boolean isVoice;
    private OnRechargeListener listener;
    private TextView countDownText;
    /**
     * Last countdown text received. It is kept so a value set before the layout exists is not
     * lost.
     */
    private String pendingCountDown;

    public ExclusiveSupportNoDiamondDialog(@NonNull Context context, String price, boolean isVoice) {
        super(context, R.style.CenterDialogStyle);
        this.price = price;
        this.isVoice = isVoice;

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exclusive_support_no_diamond);

        TextView contentText = findViewById(R.id.tv_exclusive_content);
        // The price is inserted as given, with no formatting, between the prefix for the mode and
        // the per-minute suffix.
        contentText.setText((isVoice ? "免费连麦时长即将结束，之后按" : "免费视频时长即将结束，之后按") + price
                + "钻石/分钟计费，余额不足将自动挂断");
        countDownText = findViewById(R.id.tv_exclusive_count_down);
        // Applies a countdown that was set before the dialog was first shown.
        if (pendingCountDown != null) {
            countDownText.setText(pendingCountDown);
        }
        Button rechargeButton = findViewById(R.id.btn_exclusive_recharge);
        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener can open another
                // screen without the dialog on top.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        findViewById(R.id.btn_exclusive_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setCountDownText(String text) {
        pendingCountDown = text;
        // countDownText stays null until onCreate, so early calls only store the text.
        if (countDownText != null) {
            countDownText.setText(text);
        }
    }

    /**
     * Can be set at any time before the tap. With none set, recharge only closes the dialog.
     */
    public void setOnRechargeClickListener(OnRechargeListener listener) {
        this.listener = listener;
    }

    public interface OnRechargeListener {
        void onConfirm();
    }
}
