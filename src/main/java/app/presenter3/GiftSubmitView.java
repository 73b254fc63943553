/*
 * Success and failure callbacks for submitting a gift; failures carry a message.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface GiftSubmitView extends BaseView {
    void onGiftSubmitSuccess();
    void onGiftSubmitFailed(String message);
}
