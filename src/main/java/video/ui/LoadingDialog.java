/*
 * Builds a themed, centred loading dialog with a spinner and an optional message. Every factory
 * goes through the static show(), which configures the dialog but does not display it, so callers
 * still call the instance's show(). One create overload adds back-key interception driven by an
 * OnBackListener, and setMessage changes the text afterwards.
 */
package video.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yj.videoshow.R;

public class LoadingDialog extends Dialog {

    public TextView messageView;
    public ProgressBar progressBar;
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * A null or empty message hides the text view; touching outside never cancels, even when
     * cancelable is true.
     */
    public static LoadingDialog show(Context context, CharSequence message, boolean cancelable) {

        LoadingDialog dialog = new LoadingDialog(context, R.style.Video_Dialog_Loading);
        dialog.setTitle("");
        dialog.setContentView(R.layout.video_dialog_loading);
        dialog.messageView = (TextView) dialog.findViewById(R.id.tv_message);
        dialog.progressBar = (ProgressBar) dialog.findViewById(R.id.progressbar_loading);
        if (message == null || message.length() == 0) {
            dialog.messageView.setVisibility(View.GONE);
        } else {
            dialog.messageView.setVisibility(View.VISIBLE);
            dialog.messageView.setText(message);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        // The gravity is written straight into the attributes object, then the dim amount is set
        // and the attributes are applied again so both settings take effect.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        WindowManager.LayoutParams run = dialog.getWindow().getAttributes();
        run.dimAmount = 0.2f;
        dialog.getWindow().setAttributes(run);
        return dialog;
    }

    public static LoadingDialog create(Context context, CharSequence message, boolean cancelable) {
        return show(context, message, cancelable);
    }

    /**
     * listener 返回 true 时拦截返回键
     */
    public static LoadingDialog create(Context context, CharSequence message, boolean cancelable, final OnBackListener listener) {
        LoadingDialog dialog = show(context, message, cancelable);
        if (listener != null) {
            // With a null listener the dialog is returned without a key listener.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    // Reacts only to the back key's ACTION_UP; onBackPressed is asked only when
                    // onBack returns false, and a true result consumes the key so the dialog stays
                    // open.
                    return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && (listener.onBack() || listener.onBackPressed());
                }
            });
        }
        return dialog;
    }

    /**
     * Both hooks default to false, so implementers override just the one they need.
     */
    public interface OnBackListener {
        default boolean onBack() {
            return false;
        }

        default boolean onBackPressed() {
            return false;
        }
    }

    public interface BackPressListener extends OnBackListener {
    }

    public void setMessage(CharSequence message) {
        // Null or empty text is ignored and keeps the previous message; messageView is null on
        // dialogs built with the constructor instead of a factory.
        if (message == null || message.length() <= 0 || messageView == null) {
            return;
        }
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        messageView.invalidate();
    }
}
