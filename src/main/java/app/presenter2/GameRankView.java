/*
 * Display callbacks for GameRankPresenter, one per request; failure messages go through showToast
 * inherited from BaseView.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.GameRankInfoData;
import com.norviza.clubprogram.entiy.RankResultBean;
import com.norviza.clubprogram.entiy.WeeklyRankResultBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface GameRankView extends BaseView {
    void showGameRankList(List<GameRankInfoData> list);
    void showRank(RankResultBean data);
    void showWeeklyRank(WeeklyRankResultBean data);
}
