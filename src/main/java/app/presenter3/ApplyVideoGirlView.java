/*
 * Callbacks ApplyPresenter uses to report whether a nickname submission succeeded or failed.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface ApplyVideoGirlView extends BaseView {

    void onApplySuccess();

    void onApplyFailed(String error);
}
