/*
 * Callbacks for ForwardPlatformPresenter: status display, unbind success, and two separate failure
 * paths for unbind and load.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;

import com.norviza.clubprogram.base.view.BaseView;

public interface ForwardPlatformView extends BaseView {
    void showPlatformStatus(ForwardPlatformStatusData data);
    void onUnbindSuccess();
    void onStatusFailed(String msg);
    void onError(String msg);
}
