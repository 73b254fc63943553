/*
 * Success and failure callbacks through which GameDetailPresenter delivers a game's detail.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.GameDetailData;

import com.norviza.clubprogram.base.view.BaseView;

public interface GameDetailView extends BaseView {
    void onGetGameDetailSuccess(GameDetailData data);
    void onGetGameDetailFailed(String msg);
}
