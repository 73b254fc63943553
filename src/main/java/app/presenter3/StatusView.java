/*
 * Boolean outcomes for StatusPresenter's code check and code send.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface StatusView extends BaseView {
    void showEnableResult(boolean result);

    void showSwitchResult(boolean result);
}
