/*
 * Callbacks that CollectionRewardsPresenter uses to deliver the reward list or an error message to
 * the screen.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.CollectionRewardsData;
import com.norviza.clubprogram.base.view.BaseView;

import java.util.List;

// 看板奖励视图接口
public interface CollectionRewardsView extends BaseView {
    void showCollectionRewards(List<CollectionRewardsData> list);
    void showError(String errorMessage);
}
