/*
 * Asks the user to complete real-name verification. It shows an HTML-styled notice and two
 * actions, confirm and cancel, each of which calls the matching listener method before dismissing.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;

public class RealNameNoticeDialog extends Dialog {

    private RealNameListener listener;

    private TextView confirmText;
    private TextView cancelText;

    public RealNameNoticeDialog(@NonNull Context context, RealNameListener listener) {
        super(context, R.style.CenterDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setCancelable is not called, so the default applies: the back key closes the dialog
        // without calling either listener method.
        setContentView(R.layout.dialog_realname_cer_notice);

        confirmText = findViewById(R.id.tv_confirm);
        cancelText = findViewById(R.id.tv_cancel);

        TextView tipText = findViewById(R.id.tv_tip);
        String tipString = "需完成<font color=\"#FF56AB\">【实名认证】</font>" +
                "才能开启聊天收益和<font color=\"#FF56AB\">【收益提现】</font>，同时也限制未成年用户使用此平台，" +
                "认证信息只用于系统认证，不会对外公开，且加密保护。";

        // Html.fromHtml turns the font tags into coloured spans, so the two bracketed phrases
        // appear in #FF56AB while the rest keeps the view's colour.
        tipText.setText(Html.fromHtml(tipString));

        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is used without a null check, so the constructor must receive a
                // non-null one.
                listener.onConfirm();
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also notifies the listener before closing, unlike the back key.
                listener.onCancel();
                dismiss();
            }
        });
    }

    public interface RealNameListener {
        void onConfirm();
        void onCancel();
    }
}
