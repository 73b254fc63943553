/*
 * Builds a party report with attached media. Picked files upload one at a time, and each uploaded
 * file is kept with its address in insertion order. The preview screen may remove some, and report
 * sends the remaining addresses joined by commas, along with the template and the remark. Upload
 * callbacks are moved onto the main thread before they touch the view or the shared map.
 */
package com.norviza.clubprogram.presenter.club;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.util.UploadManager;

public class ReportPresenter extends BaseClubPresenter<ReportContract.View> implements ReportContract.Presenter {

    /**
     * Upload callbacks are posted through this handler onto the main thread, where the view and
     * the uploaded map are used.
     */
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * The uploaded pictures in the order shown, each with its file address.
     */
    private final Map<DynamicMediaData, String> uploaded = new LinkedHashMap<>();

    @Override
    public void report(String targetUserId, int reportTemplateId, String remark, String targetId, int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Addresses are joined in kept order, so two files with addresses a and b give "a,b".
        String photo = TextUtils.join(",", uploaded.values());
        mView.showProgress("");
        request(mModel.report(userInfo.getUserId(), userInfo.getToken(), targetUserId, reportTemplateId, photo, remark, targetId, type),
                t -> mView.onReportSuccess(), msg -> mView.onReportFailed(msg));
    }

    /**
     * Uploads the files one after another; a file that fails is not added.
     */
    @Override
    public void uploadFiles(Activity activity, List<DynamicMediaData> mediaList) {
        // mediaList must not be null; an empty list shows no progress and starts nothing.
        if (mediaList.isEmpty()) {
            return;
        }
        mView.showProgress("上传中...");
        // The run walks a copy, so later changes to the caller's list do not alter it.
        uploadNext(new ArrayList<>(mediaList), 0);
    }

    private void uploadNext(List<DynamicMediaData> mediaList, int index) {
        // Once the view is detached the chain stops, without dismissing progress.
        if (mView == null) {
            return;
        }
        if (index >= mediaList.size()) {
            mView.dismissProgress();
            return;
        }
        DynamicMediaData media = mediaList.get(index);
        // A video is sent as media type 3 and a picture as 2. The next file starts only from
        // inside this callback, so uploads within one run do not overlap.
        UploadManager.getInstance().upload("report", media.getPath(), media.isVideo() ? 3 : 2, new UploadManager.UploadCallback() {
            @Override
            public void onUploadSuccess(String url, int duration, int width, int mediaType, int i) {
                main.post(() -> {
                    if (mView != null) {
                        // The file is recorded before the view adds its item, and then the chain
                        // moves on to index + 1.
                        uploaded.put(media, url);
                        mView.onAddMediaFileItem(media);
                        uploadNext(mediaList, index + 1);
                    }
                });
            }

            @Override
            public void onUploadFailed(int code, String msg, boolean completed, int mediaType, String key) {
                main.post(() -> {
                    if (mView != null) {
                        mView.showToast("上传失败，请重试");
                        // A failed file is skipped, not retried, and the rest still upload;
                        // progress closes after the last index either way.
                        uploadNext(mediaList, index + 1);
                    }
                });
            }
        });
    }

    @Override
    public void updateFiles(List<DynamicMediaData> remainFiles) {
        // Rebuilds the map in the order of remainFiles. Each remaining file takes the address of
        // the first uploaded entry with the same path whose address is not yet taken. So if two
        // uploads share a path with addresses x and y, two remaining items with that path keep x
        // and y, and one item keeps only x.
        Map<DynamicMediaData, String> kept = new LinkedHashMap<>();
        if (remainFiles != null) {
            for (DynamicMediaData remain : remainFiles) {
                for (Map.Entry<DynamicMediaData, String> e : uploaded.entrySet()) {
                    if (TextUtils.equals(e.getKey().getPath(), remain.getPath()) && !kept.containsValue(e.getValue())) {
                        kept.put(remain, e.getValue());
                        break;
                    }
                }
            }
        }
        // A null remainFiles leaves kept empty and so clears all uploads, and a remaining file
        // with no match is dropped.
        uploaded.clear();
        uploaded.putAll(kept);
    }

    @Override
    public void gotoPreviewList(Activity activity, int position) {
        Intent intent = new Intent(activity, PreviewDynamicPicActivity.class);
        // The preview gets the uploaded files in kept order, so position indexes into the same
        // order the report will send.
        intent.putParcelableArrayListExtra("preMediaList", new ArrayList<>(uploaded.keySet()));
        intent.putExtra("selectPosition", position);
        activity.startActivityForResult(intent, PublishDynamicActivity.REQUEST_PREVIEW_IMAGES);
    }
}
