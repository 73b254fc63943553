/*
 * Results of code validation, and of account verification with an optional message.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface ValidationView extends BaseView {
    void onValidated(boolean valid);
    void onVerifyResult(boolean success, String message);
}
