/*
 * Shows a centred, non-cancelable confirmation dialog with an optional title, a message and two
 * buttons, and reports the pressed button through a callback. Either constructor sizes the window
 * and stores the texts, but nothing is inflated until onCreate, which copies the stored title,
 * content and button labels into the views once. Labels set with the setters therefore appear only
 * if they are set before the dialog is first created, normally before show(). Each button calls
 * the callback, when one was given, and then dismisses the dialog.
 */
package com.yj.videoshow.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.yj.videoshow.R;

import app.common.CommonUtils;

public class CommonWarningDialog extends Dialog {
    private TextView contentView, titleView;
    private TextView confirmView, cancelView;
    private CharSequence content, title;
    private ButtonCallback callback;
    /**
     * Default labels, used when no setter runs before onCreate reads them.
     */
    private CharSequence confirmText = "确认";
    private CharSequence cancelText = "取消";

    public CommonWarningDialog(@NonNull Context context, ButtonCallback callback, CharSequence content) {
        super(context, R.style.CenterDialogStyle);

        // Centre gravity, zero decor padding, full width and content height, so the layout's own
        // margins decide how wide the dialog looks.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.callback = callback;
        this.content = content;
        // A null title makes onCreate hide the title view.
        this.title = null;
    }

    public CommonWarningDialog( @NonNull Context context, ButtonCallback callback, CharSequence title, CharSequence content) {
        super(context, R.style.CenterDialogStyle);

        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        View decor = window.getDecorView();
        decor.setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        this.callback = callback;
        this.content = content;
        this.title = title;
    }

    public void setConfirmText(CharSequence confirmText) {
        this.confirmText = confirmText;
    }

    /**
     * Alias for setConfirmText; both only update the field that onCreate reads.
     */
    public void setConfirmLabel(CharSequence confirmText) {
        setConfirmText(confirmText);
    }

    public void setCancelText(CharSequence cancelText) {
        this.cancelText = cancelText;
    }

    public void setCancelLabel(CharSequence cancelText) {
        setCancelText(cancelText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_dialog_common_warning);
        // Back presses and outside taps no longer close the dialog, so only the two buttons
        // dismiss it.
        setCancelable(false);

        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);

        contentView = findViewById(R.id.tv_dialog_content);
        contentView.setText(content);

        titleView = findViewById(R.id.tv_dialog_title);

        LinearLayout.LayoutParams contentParams= new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // The content's top margin depends on the title: dpToPx(6) below a visible title,
        // dpToPx(20) when the title is GONE, so the message keeps a gap from the top edge. The new
        // LinearLayout params replace whatever the layout declared.
        if (title != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);

            contentParams.topMargin = CommonUtils.dpToPx(6);
            contentView.setLayoutParams(contentParams);
        } else {
            titleView.setVisibility(View.GONE);
            contentParams.topMargin = CommonUtils.dpToPx(20);
            contentView.setLayoutParams(contentParams);
        }

        confirmView.setText(confirmText);
        cancelView.setText(cancelText);

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, while the dialog is still showing.
                if (callback != null) {
                    callback.onConfirm();
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (callback != null) {
                    callback.cancel();
                }
                dismiss();
            }
        });
    }

    public interface ButtonCallback {
        void onConfirm();

        void cancel();
    }

    /**
     * Lets a listener implement only onConfirm: cancel forwards to onCancel, which does nothing
     * unless overridden.
     */
    public interface OnWarningActionListener extends ButtonCallback {
        @Override
        default void cancel() {
            onCancel();
        }

        default void onCancel() {
        }
    }
}
