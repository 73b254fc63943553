/*
 * Callbacks that UpdatePresenter uses to report success by id, or an error.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;

public interface UpdateView extends BaseView {
    void onUpdateSuccess(int id);

    void showUpdateError(String error);
}
