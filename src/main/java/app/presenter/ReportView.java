/*
 * Callbacks a report screen implements: the report templates to list, each media item added, a
 * successful submission, and a message to show.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.dynamic.DynamicMediaData;
import com.norviza.clubprogram.entiy.my.ReportTemlateData;

import java.util.List;

/**
 * 举报页
 */
public interface ReportView extends BaseView {
    void showReportTemplates(List<ReportTemlateData> templates);

    void onMediaAdded(DynamicMediaData data);

    void onReportSuccess();

    void showMessage(String message);
}
