/*
 * Callbacks receiving the loaded rank result or an error message string.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.RankResultBean;

public interface RankView extends BaseView {

    void showRank(RankResultBean rank);

    void showRankError(String s);

}
