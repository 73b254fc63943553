/*
 * Receives a list of invite summary items, or a failure message when the search fails.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface InviteSummaryView extends BaseView {
    void onInviteSummaryLoaded(List<InviteSummaryItemBean> list);
    void onInviteSummaryFailed(String message);
}
