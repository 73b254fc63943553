/*
 * Offers a choice between becoming a VIP and cancelling. The VIP button passes control to the
 * listener and closes the dialog, while cancel only closes it. Back press and outside taps cannot
 * dismiss it.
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

import androidx.annotation.NonNull;

import com.honey.online.R;

public class RechargeNoticeDialog extends Dialog {

    private VipListener listener;
    
    private Button cancelButton;
    private Button beVipButton;

    public RechargeNoticeDialog(@NonNull Context context, VipListener listener) {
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
        setContentView(R.layout.dialog_recharge_notice);
        setCancelable(false);

        cancelButton = findViewById(R.id.btn_cancel);
        beVipButton = findViewById(R.id.btn_be_vip);

        beVipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the VIP button does nothing at all; dismiss is skipped too, so
                // the dialog stays open.
                if (listener == null) {
                    return;
                }
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                listener.onBeVip();
                dismiss();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without notifying the listener.
                dismiss();
            }
        });
    }

    public interface VipListener {
        void onBeVip();
    }
}
