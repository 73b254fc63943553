package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * Result of an item status change: the new status on success, the old one with a message on
 * failure.
 */
public interface ItemStatusView extends BaseView {
    void onStatusLoaded(int status);

    void onStatusUpdated(int status, String msg);
}
