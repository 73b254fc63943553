/*
 * Builds a titled confirm dialog with a "取消" button that has no listener and a "确定" button that
 * runs the caller's listener. The four other methods only forward to createConfirmDialog, so each
 * returns an identical dialog.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 通用确认对话框：标题、内容、“取消”和“确定”，点击“确定”时回调 listener
 */
public class DialogUtils {

    public static AlertDialog createConfirmDialog(Context context, String title, String message,
                                                  DialogInterface.OnClickListener listener) {
        // The dialog is created but not shown, so the caller must call show. The null listener on
        // the negative button lets AlertDialog simply dismiss on tap.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", listener)
                .create();
    }

    public static AlertDialog createDialog(Context context, String title, String message,
                                           DialogInterface.OnClickListener listener) {
        return createConfirmDialog(context, title, message, listener);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                DialogInterface.OnClickListener listener) {
        // Despite the name, this, showConfirm and showNormalDialog return the unshown dialog from
        // createConfirmDialog.
        return createConfirmDialog(context, title, message, listener);
    }

    public static AlertDialog showConfirm(Context context, String title, String message,
                                          DialogInterface.OnClickListener listener) {
        return createConfirmDialog(context, title, message, listener);
    }

    public static AlertDialog showNormalDialog(Context context, String title, String message,
                                               DialogInterface.OnClickListener listener) {
        return createConfirmDialog(context, title, message, listener);
    }
}
