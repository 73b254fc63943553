/*
 * Callbacks GameHomePresenter uses to show home detail data or an error message.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.GameDetailData;

import com.norviza.clubprogram.base.view.BaseView;

public interface GameHomeView extends BaseView {
    void showHomeDetail(GameDetailData data);
    void onHomeError(String msg);
}
