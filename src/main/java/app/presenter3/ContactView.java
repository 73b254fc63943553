/*
 * Callbacks through which ContactPresenter shows contact lists and reports friend, gift,
 * point-transfer and order outcomes; failures carry the server message or a fixed text.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.ContactMemberData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * @类名 ContactView
 * @描述 联系人页面回调
 */
public interface ContactView extends BaseView {


    void showContacts(List<ContactMemberData> contactContentData);

    void onGiftSucceeded(String giftId);

    void onGiftFailed(String msg);

    void onTransferFailed(String msg);

    void onFriendOpFailed(String msg);

    void onFriendOpSucceeded();

    void onLoadError(String msg);

    void onTransferSucceeded(String amount);

    void onOrderFailed(String msg);

    void onOrderCreated(String orderId);
}
