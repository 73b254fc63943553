package i8;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.community.ActivityRankData;

/**
 * 活动榜单页
 */
public interface ActivityRankView extends BaseView {

    void showRankList(ActivityRankData bean);
}
