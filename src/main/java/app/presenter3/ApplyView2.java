package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * Callbacks for submitting an application. A failure always carries a message to show.
 */
public interface ApplyView2 extends BaseView {

    void onApplySuccess();

    void onApplyFailed(String error);
}
