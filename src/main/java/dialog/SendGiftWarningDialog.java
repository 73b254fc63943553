/*
 * Asks the user to confirm a gift send using text the caller supplies. On confirm, it can store
 * the user's wish to skip this prompt before closing and notifying the listener. Cancel closes the
 * dialog and calls the listener's cancel. The listener may be null, and then both buttons only
 * close the dialog.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.honey.online.R;
import com.norviza.clubprogram.application.MyApplication;

import app.util.PreferencesHelper;

/**
 * 送礼确认：确认后回调 onConfirm；勾选“不再提示”并确认后，写入 "<userId>sendGiftTip"，以后送礼不再询问。
 */
public class SendGiftWarningDialog extends Dialog {

    private final OnGiftWarningListener listener;
    /**
     * Kept as a CharSequence and set directly on the TextView, so any spans in styled text from
     * the caller are shown as given.
     */
    private final CharSequence content;

    public SendGiftWarningDialog(@NonNull Context context, OnGiftWarningListener listener, CharSequence content) {
        super(context, R.style.CenterDialogStyle);
        this.listener = listener;
        this.content = content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_gift_warning);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        ((TextView) findViewById(R.id.tv_dialog_content)).setText(content);
        // The check box is read only when confirm is tapped. Cancelling ignores it, so nothing is
        // stored on that path.
        CheckBox noTip = findViewById(R.id.cb_no_tip);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.cancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (noTip.isChecked()) {
                // The key puts the current user id before the suffix, so user 1001 gets
                // 1001sendGiftTip and each account keeps its own choice. The flag is written
                // before the dialog closes and before the listener runs.
                PreferencesHelper.putBoolean(MyApplication.getInstance().getUserInfo().getUserId() + "sendGiftTip", true);
            }
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
    }

    public interface OnGiftWarningListener {
        void onConfirm();

        void cancel();
    }
}
