/*
 * Receives the outcome of the storage permission request made by VideoActivity's download action.
 * On grant it starts the activity's download of videoUrl; on denial it shows a dialog whose
 * confirm button opens the app settings.
 */
package com.norviza.clubprogram.view.main.activity;

import android.content.DialogInterface;

import permission.PermissionHelper;

import app.util.ClubUtil;
import app.util.DialogUtils;

class DownloadPermissionCallback implements PermissionHelper.PermissionCallback {
    final VideoActivity activity;

    DownloadPermissionCallback(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    @Override
    public void onGranted() {
        int lastIndexOf = activity.videoUrl.lastIndexOf("/");
        String fileName = activity.videoUrl.substring(lastIndexOf + 1);
        activity.downloadFile(activity.videoUrl, fileName);
    }

    @Override
    public void onDenied() {
        DialogUtils.createDialog(activity, "去申请权限", "写入权限被你禁止了，无法下载视频，是否要去重新设置？", this::openAppSettings).show();
    }

    private void openAppSettings(DialogInterface dialog, int which) {
        ClubUtil.openSettings(activity);
        dialog.dismiss();
    }
}
