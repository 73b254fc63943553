package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;

/**
 * Tells the giver that the commodity was sent: the friend fills in a delivery address within 24
 * hours, or the gift is refused and the diamonds come back. The listener fires after the dialog is
 * dismissed.
 */
public class CommoditySendSuccessDialog extends Dialog {

    private final OnConfirmListener listener;

    public CommoditySendSuccessDialog(@NonNull Context context, OnConfirmListener listener) {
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
        setContentView(R.layout.dialog_commodity_send_success);
        setCancelable(false);

        TextView confirmText = findViewById(R.id.tv_confirm);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
