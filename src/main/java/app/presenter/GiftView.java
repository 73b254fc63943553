/*
 * Screen callbacks for GiftPresenter: scene templates, the results of direct and published gift
 * sends paired with the gift that was sent, the diamond balance, and a prompt for an insufficient
 * balance.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;

import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

public interface GiftView extends BaseView {
    void showSceneTemplates(List<GiftSceneTemplateData> data);
    void showGiftSent(GiftTemplateData music, GiftSendData giftSendData);
    void showPubGiftResult(GiftTemplateData music, PubGiftResultBean giftSendData);
    void showAssetDiamond(String diamond);
    void showInsufficientBalance();
}
