package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * Result of a transfer; the failure message may be null.
 */
public interface MoneyView extends BaseView {
    void onTransferSucceeded();

    void onTransferFailed(String msg);
}
