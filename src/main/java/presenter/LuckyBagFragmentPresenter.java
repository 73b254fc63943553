/*
 * Requests the fragments the user owns under one lucky-bag template through request, sending
 * either the data list or the failure message to the view.
 */
package presenter;

import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * 读取用户在某个福袋模板下拥有的碎片明细。
 */
public class LuckyBagFragmentPresenter extends BaseClubPresenter<LuckyBagFragmentView> {

    public void loadFragmentDetails(long bagTemplateId) {
        request(apiService.getOwnedLuckyBagFragments(bagTemplateId), t -> view.showDetails(t.getData()),
                msg -> view.showMessage(msg));
    }
}
