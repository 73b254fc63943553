/*
 * Success and failure callbacks for submitting an application; failures carry a message.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface ApplyView extends BaseView {
    void onApplySuccess();
    void onApplyFailed(String message);
}
