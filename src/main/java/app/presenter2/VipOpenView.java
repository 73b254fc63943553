/*
 * Success and failure callbacks for VipOpenPresenter's open request.
 */
package app.presenter2;

import com.norviza.clubprogram.base.view.BaseView;

public interface VipOpenView extends BaseView {
    void onOpenSuccess();
    void onOpenFailed(String msg);
}
