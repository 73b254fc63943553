/*
 * Callbacks for showing one page of invite summary data or signalling that loading failed.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.InviteSummaryData;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * @类名 InviteView
 * @描述 邀请布局
 */
public interface InviteView extends BaseView {
    void showInviteSummary(InviteSummaryData inviteSummaryData);
    void onInviteFailed();
}
