/*
 * Callbacks for SingerPresenter. showSingerInfo carries either data with an empty message, or null
 * with an error text.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.MySingerInfoBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface MySingerView extends BaseView {
    void showSongOrderPrices(List<Integer> list);

    void showError(String msg);

    void showUpdateError(String msg);

    void showSingerInfo(MySingerInfoBean data, String msg);
}
