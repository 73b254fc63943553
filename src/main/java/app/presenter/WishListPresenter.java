/*
 * Drives the wish-list screen through the base presenter's request helper, where each method sends
 * one API call and routes its reply to a WishListView callback. Loading another user's wishes has
 * its own error callback. Adding a wish asks the view to refresh, and deleting one asks for the
 * after-edit refresh. Sending a gift also writes the returned diamond balance into the cached user
 * data and posts a chat gift message before telling the view.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

import app.chat.ChatMessageHelper;

/**
 * 心愿单：读取对方的心愿、答谢方式，添加和删除自己的心愿，为心愿送礼。
 */
public class WishListPresenter extends BaseClubPresenter<WishListView> {

    public void getWishList(String targetUserId) {
        request(apiService.getWishList(targetUserId), t -> view.showWishes(t.getData()), msg -> view.onWishError(msg));
    }

    public void loadReplyList() {
        request(apiService.getWishThanksWays(), t -> view.showOptions(t.getData()), msg -> view.showError(msg));
    }

    public void addWish(long giftTemplateId, long giftCount, String waysToThank) {
        request(apiService.addWish(giftTemplateId, giftCount, waysToThank), t -> {
            view.showSuccess("添加成功");
            view.refreshWishes();
        }, msg -> view.showError(msg));
    }

    public void deleteWish(String wishlistId) {
        // Long.parseLong throws NumberFormatException for a null or non-numeric id, before any
        // request is built.
        request(apiService.deleteWishById(Long.parseLong(wishlistId)), t -> view.refreshWishesAfterEdit(),
                msg -> view.showError(msg));
    }

    /**
     * Same request as a gift from the gift panel; a reply saying the balance is too low opens the
     * recharge dialog.
     */
    public void sendGift(String userId, String targetId, GiftTemplateData gift, int count, int targetType, boolean isChat, int sourceType) {
        UserInfo self = MyApplication.getInstance().getUserInfo();
        request(apiService.sendGifts(self.getUserId(), self.getToken(), targetId, gift.getGiftTemplateId(), count, targetType, null, sourceType), t -> {
            // The balance is written back only when the reply carries one, so later reads of the
            // application's user data see the new count.
            if (t.getData() != null && t.getData().getAssetDiamond() != null) {
                UserData userData = MyApplication.getInstance().getAllUserData();
                userData.getUserInfo().setAssetDiamond(t.getData().getAssetDiamond());
                MyApplication.getInstance().updateUserData(userData);
            }
            // The chat message is addressed by prefixing userId with "co.user."; targetId is used
            // only in the request.
            ChatMessageHelper.sendGiftMessage(gift, count, "co.user." + userId, null, null);
            view.onGiftSent(gift, t.getData());
        }, msg -> {
            if (msg != null && msg.contains("余额不足")) {
                view.showRechargeDialog();
            } else {
                // Any other failure, a null message included, goes to showWarning.
                view.showWarning(msg);
            }
        });
    }
}
