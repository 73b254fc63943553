/*
 * Callbacks that GiftPresenter drives: collection and gift detail results, the send result
 * carrying the server's GiftSendData, and separate error hooks for loading and for sending.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.club.GiftSendData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface GiftView extends BaseView {
    void showGiftCollection(List<GiftCollectionData> data);

    void showGiftSent(GiftSendData data);

    void showGiftLoadError(String msg);

    void showGiftInfo(BaseGiftInfoData data);

    void showGiftSendError(String msg);
}
