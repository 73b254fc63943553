/*
 * Builds and sends a report about a user. It loads the reason templates and keeps the attached
 * media in mediaList. On submit it uploads the attachments one at a time, then posts the report
 * with their URLs joined. Each successful upload posts the next step to the main thread through
 * MAIN, and the last step calls submit; one failed upload stops the chain.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;
import com.norviza.clubprogram.view.club.activity.PreviewDynamicPicActivity;
import com.norviza.clubprogram.view.club.activity.PublishDynamicActivity;

import java.util.ArrayList;
import java.util.List;

import api.ApiObserver;
import app.util.UploadManager;
import app.util.UploadTask;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 举报：举报原因、附图（先上传，再随举报提交地址）和提交
 */
public class ReportPresenter extends BasePresenter<ReportView> {
    /**
     * Posts upload callbacks back to the main looper, so the next upload, the submit and the view
     * calls start on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    /**
     * Attachments in upload order. The index given to uploadNext and openPicPreview refers to this
     * list.
     */
    private final List<DynamicMediaData> mediaList = new ArrayList<>();

    public void loadReportInfo() {
        addDisposable(apiService.getReportTemplates()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ReportTemlateData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ReportTemlateData>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showReportTemplates(data.getData());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Appends each item and notifies the view of each one; duplicates are not filtered.
     */
    public void addMedia(Context context, List<DynamicMediaData> list) {
        for (DynamicMediaData data : list) {
            mediaList.add(data);
            view.onMediaAdded(data);
        }
    }

    /** 预览里删剩的附图 */
    public void setRemainFiles(List<DynamicMediaData> remainFiles) {
        // Replaces rather than merges, so items removed in the preview drop out. Null leaves the
        // list empty.
        mediaList.clear();
        if (remainFiles != null) {
            mediaList.addAll(remainFiles);
        }
    }

    public void openPicPreview(Activity activity, int index) {
        Intent intent = new Intent(activity, PreviewDynamicPicActivity.class);
        // A copy goes into the intent, so later changes to mediaList do not alter what the preview
        // was given.
        intent.putParcelableArrayListExtra("preMediaList", new ArrayList<>(mediaList));
        intent.putExtra("selectPosition", index);
        activity.startActivityForResult(intent, PublishDynamicActivity.REQUEST_CODE_PREVIEW);
    }

    /**
     * 附图依次上传后提交举报；reasonId 为 -1（没选原因）时不提交
     */
    public void submitReport(final String targetUserId, final int reasonId, final String remark, final String targetId, final int type) {
        // Any negative id, not only -1, stops here before progress is shown.
        if (reasonId < 0) {
            view.showMessage("请选择举报原因");
            return;
        }
        view.showProgress("提交中...");
        uploadNext(0, new ArrayList<String>(), targetUserId, reasonId, remark, targetId, type);
    }

    private void uploadNext(final int index, final List<String> urls, final String targetUserId, final int reasonId,
                            final String remark, final String targetId, final int type) {
        // Base case: once every item is uploaded, or when there were none, the collected URLs go
        // to submit. With no media the report is sent at once.
        if (index >= mediaList.size()) {
            submit(urls, targetUserId, reasonId, remark, targetId, type);
            return;
        }
        DynamicMediaData media = mediaList.get(index);
        UploadTask task = new UploadTask();
        task.setPath(media.getPath());
        // Upload type is 3 for video and 2 for anything else; the size comes from the media
        // record.
        task.setType(media.isVideo() ? 3 : 2);
        task.setWidth(media.getWidth());
        task.setHeight(media.getHeight());
        UploadManager.getInstance().upload("report", task, new UploadManager.UploadCallback() {
            @Override
            public void onUploadSuccess(UploadTask uploaded) {
                urls.add(uploaded.getUrl());
                // Posting instead of calling directly starts the next upload on the main thread.
                // index + 1 walks the list; for example, three items run 0, 1 and 2, then submit
                // at 3.
                MAIN.post(() -> uploadNext(index + 1, urls, targetUserId, reasonId, remark, targetId, type));
            }

            @Override
            public void onUploadFailed(String msg, UploadTask failed) {
                // A failure ends the chain: URLs already uploaded are dropped, progress is
                // dismissed and no report is sent. Submitting again uploads everything from index
                // 0.
                MAIN.post(() -> {
                    if (view != null) {
                        view.dismissProgress();
                        view.showMessage("图片上传失败，请重试");
                    }
                });
            }
        });
    }

    private void submit(List<String> urls, String targetUserId, int reasonId, String remark, String targetId, int type) {
        UserInfo self = MyApplication.getInstance().getUserInfo();
        // Joins the URLs with commas and no trailing separator; for example, [a, b] gives "a,b",
        // and no URLs gives an empty string.
        StringBuilder photos = new StringBuilder();
        for (String url : urls) {
            if (photos.length() > 0) {
                photos.append(',');
            }
            photos.append(url);
        }
        addDisposable(apiService.submitReport(self.getUserId(), self.getToken(), targetUserId, reasonId,
                photos.toString(), remark, targetId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onReportSuccess();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
