/*
 * Receives the guard info that GuardDetailPresenter loads successfully.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.GuardInfoData;

import com.norviza.clubprogram.base.view.BaseView;

public interface GuardDetailView extends BaseView {
    void showGuardInfo(GuardInfoData data);
}
