package com.norviza.clubprogram.base.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import video.ui.LoadingDialog;

/**
 * The toast and the loading dialog behind BaseView for the screen bases: each screen holds one
 * instance, whose loading dialog is made on first use and then shown again with the new text.
 */
public final class ScreenFeedback {

    private LoadingDialog loadingDialog;

    /**
     * Shows msg as a short toast; an empty text or a missing context shows nothing.
     */
    public static void toast(Context context, String msg) {
        if (TextUtils.isEmpty(msg) || context == null) {
            return;
        }
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog over host; nothing when host is missing or finishing.
     */
    public void showProgress(Activity host, String msg, boolean cancelable) {
        if (host == null || host.isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.show(host, msg, cancelable);
        } else {
            loadingDialog.setMessage(msg);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissProgress() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
