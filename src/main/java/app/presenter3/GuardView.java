/*
 * Callbacks for GuardPresenter: a list result shared by both list loads, remove and update results
 * keyed by guardId, and one error hook for each operation.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.GuardInfoData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface GuardView extends BaseView {
    void showRemoved(int guardId);

    void showGuards(List<GuardInfoData> data);

    void showLoadError(String msg);

    void showUpdateError(String msg);

    void showGuardUpdated(int guardId, int giftType);

    void showRemoveError(String msg);
}
