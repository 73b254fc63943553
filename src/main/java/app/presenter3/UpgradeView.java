/*
 * Success and failure callbacks for a level-up; failures carry a message.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

public interface UpgradeView extends BaseView {
    void onUpgradeSuccess();
    void onUpgradeFailed(String message);
}
