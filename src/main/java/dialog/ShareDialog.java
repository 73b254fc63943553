/*
 * Bottom-anchored sheet of five share targets. Each target passes a fixed channel number to the
 * listener: 1 WeChat, 2 WeChat timeline, 3 QQ, 4 Qzone, 5 copy link. A tap does not dismiss the
 * dialog, so the listener or the user has to close it.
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

public class ShareDialog extends Dialog {

    /**
     * Read at tap time, so setListener works before or after the dialog is shown. While it is
     * null, taps are ignored.
     */
    private ShareListener listener;

    public ShareDialog(@NonNull Context context) {
        // Uses a different style from the centered dialogs, and bottom gravity with full width
        // makes the window span the bottom edge.
        super(context, R.style.CustomDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    private void onWechatClick(View v) {
        if (listener == null) {
            return;
        }
        listener.onShare(1);
    }

    private void onWechatTimelineClick(View v) {
        if (listener == null) {
            return;
        }
        listener.onShare(2);
    }

    private void onQqClick(View v) {
        if (listener == null) {
            return;
        }
        listener.onShare(3);
    }

    private void onQzoneClick(View v) {
        if (listener == null) {
            return;
        }
        listener.onShare(4);
    }

    private void onCopyLinkClick(View v) {
        if (listener == null) {
            return;
        }
        listener.onShare(5);
    }

    /**
     * Replaces any earlier listener. Passing null turns every share tap into a no-op.
     */
    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);

        TextView wechatShareText = findViewById(R.id.tv_share_wechat);
        // Each text view is bound to its own handler, and the handler fixes the channel number.
        wechatShareText.setOnClickListener(this::onWechatClick);
        TextView wechatTimelineShareText = findViewById(R.id.tv_share_wechat_timeline);
        wechatTimelineShareText.setOnClickListener(this::onWechatTimelineClick);
        TextView qqShareText = findViewById(R.id.tv_share_qq);
        qqShareText.setOnClickListener(this::onQqClick);
        TextView qzoneShareText = findViewById(R.id.tv_share_qzone);
        qzoneShareText.setOnClickListener(this::onQzoneClick);
        TextView copyLinkText = findViewById(R.id.tv_share_copy_link);
        copyLinkText.setOnClickListener(this::onCopyLinkClick);

    }

    public interface ShareListener {
        void onShare(int channel);
    }
}
