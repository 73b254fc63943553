/*
 * Callbacks WishListPresenter drives: showWishes or onWishError for a wish-list load, showOptions
 * for the thank-you ways, refreshWishes after an add, refreshWishesAfterEdit after a delete, and
 * onGiftSent or a warning or recharge prompt for gifts.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;

import java.util.List;

/**
 * 心愿单：心愿列表、答谢方式、添加/删除心愿和助力送礼的结果。
 */
public interface WishListView extends BaseView {
    void showWishes(List<WishData> wishDataList);

    void onWishError(String error);

    void showOptions(List<String> list);

    void showError(String error);

    void showWarning(String warning);

    void showSuccess(String success);

    void refreshWishes();

    void refreshWishesAfterEdit();

    void showRechargeDialog();

    void onGiftSent(GiftTemplateData giftTemplate, GiftSendData giftSendData);
}
