/*
 * Single callback through which GiftListPresenter hands the loaded gift list to the screen.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.my.GiftListBean;
import com.norviza.clubprogram.base.view.BaseView;

// 礼物列表界面视图接口
public interface GiftListView extends BaseView {
    void showGiftList(GiftListBean giftListBean);
}
