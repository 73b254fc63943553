/*
 * Shows a message with a single confirm action. Confirm closes the dialog and then notifies the
 * listener if there is one. The second constructor takes leftAlign: any nonzero value turns the
 * message black and start-aligned, while zero, which the first constructor sets, keeps the
 * layout's own styling.
 */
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

public class NoChooseWarningDialog extends Dialog {

    private CharSequence content;
    private ConfirmListener listener;

    private TextView contentText;
    private TextView confirmText;
    /**
     * Acts as a flag. Only zero versus nonzero matters, and it is read only in onCreate.
     */
    private int leftAlign;

    public NoChooseWarningDialog(@NonNull Context context, ConfirmListener listener, CharSequence content) {
        super(context, R.style.CenterDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.listener = listener;
        this.content = content;
        leftAlign = 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_no_choose_warning);
        // Back press and outside taps are disabled, so the confirm text is the only way the user
        // can close the dialog.
        setCancelable(false);

        confirmText = findViewById(R.id.tv_confirm);
        contentText = findViewById(R.id.tv_dialog_content);
        if (leftAlign != 0) {
            // Opaque black in ARGB form.
            contentText.setTextColor(0xFF000000);
            contentText.setGravity(Gravity.START);
        }

        contentText.setText(content);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismiss runs before the callback, so the dialog is already closing when
                // onConfirm runs. A null listener only closes the dialog.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    /**
     * Window setup is the same as in the first constructor. Only the source of leftAlign differs.
     */
    public NoChooseWarningDialog(@NonNull Context context, ConfirmListener listener, CharSequence content, int leftAlign) {
        super(context, R.style.CenterDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);

        this.listener = listener;
        this.content = content;
        this.leftAlign = leftAlign;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
