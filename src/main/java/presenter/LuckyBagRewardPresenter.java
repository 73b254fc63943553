/*
 * Requests one template's fragment redemption records through request, passing the data list to
 * showRewards or the failure text to onMessage.
 */
package presenter;

import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * 读取某个福袋模板的碎片兑换记录。
 */
public class LuckyBagRewardPresenter extends BaseClubPresenter<LuckyBagRewardView> {

    public void loadRewards(long bagTemplateId) {
        request(apiService.getFragmentRewards(bagTemplateId), t -> view.showRewards(t.getData()),
                msg -> view.onMessage(msg));
    }
}
