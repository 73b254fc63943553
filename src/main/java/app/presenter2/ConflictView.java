/*
 * Callbacks ConflictPresenter uses to return conflict data, load failures and submit outcomes to
 * the screen.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.ForwardConflictInfoBean;

import com.norviza.clubprogram.base.view.BaseView;

public interface ConflictView extends BaseView {
    void showConflictInfo(ForwardConflictInfoBean data);
    void onLoadFailed(String msg);
    void onSubmitSuccess();
    void onSubmitFailed(String msg);
}
