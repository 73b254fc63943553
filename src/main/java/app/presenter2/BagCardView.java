/*
 * Screen contract for the bag card list, which receives either the loaded cards or an error
 * message.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.my.BagCardBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface BagCardView extends BaseView {
    void showBagCards(List<BagCardBean> bagCardList);
    void showError(String message);
}
