/*
 * Callbacks for DynamicPresenter: a loaded list of dynamics, a load error carrying no message, and
 * a status change that succeeded.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

public interface DynamicView extends BaseView {

    void showDynamics(List<DynamicData> data);

    void showDynamicError();

    void onActionSuccess(int status);
}
