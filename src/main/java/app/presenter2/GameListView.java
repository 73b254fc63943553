/*
 * Callbacks GameListPresenter uses to show a game list or report a failure message.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.GameInfoData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface GameListView extends BaseView {
    void showGameList(List<GameInfoData> list);
    void onListFailed(String msg);
}
