/*
 * Callbacks for a song order list screen: a list result, a load error, and a success or an error
 * for a save.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.SongOrderInBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface SongOrderInView extends BaseView {
    void showSongOrders(List<SongOrderInBean> data);

    void showLoadError(String msg);

    void showSaveError(String msg);

    void showSaveSuccess();
}
