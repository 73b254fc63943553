package app.presenter3;

import app.view.BaseView;
import com.norviza.clubprogram.entiy.RankResultBean;

public interface RankView extends BaseView {

    /**
     * Receives the rank data. Errors go to showRankError.
     */
    void showRank(RankResultBean rank);

    void showRankError(String s);

}
