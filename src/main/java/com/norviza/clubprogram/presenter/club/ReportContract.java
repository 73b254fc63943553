package com.norviza.clubprogram.presenter.club;

import android.app.Activity;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;

import java.util.List;

/**
 * 聚会举报（爽约）：附图上传、预览删除和提交举报。
 */
public interface ReportContract {

    interface View extends BaseView {
        void onReportSuccess();

        void onReportFailed(String msg);

        void onTemplates(List<ReportTemlateData> allTemplates);

        /**
         * A picked picture or video, shown once it is uploaded.
         */
        void onAddMediaFileItem(DynamicMediaData mediaData);
    }

    interface Presenter extends IPresenter<View> {
        void report(String targetUserId, int reportTemplateId, String remark, String targetId, int type);

        void uploadFiles(Activity activity, List<DynamicMediaData> mediaList);

        /**
         * The pictures left after the preview screen; the others are dropped from the report.
         */
        void updateFiles(List<DynamicMediaData> remainFiles);

        void gotoPreviewList(Activity activity, int position);
    }
}
