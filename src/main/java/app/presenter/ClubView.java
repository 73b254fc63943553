package app.presenter;

import app.base.BaseView;

import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.login.UserData;

import java.util.List;

public interface ClubView extends BaseView {
    void showUserData(UserData userData);

    void showUserError(String msg);

    void showWishes(List<WishData> wishes);

    void showFetchError(String msg);

    void onRequestSucceeded();

    void onSaveSucceeded();

    void onRemoveSucceeded();

    void showError(String msg);

    void showSkills(List<SkillData> skills);

    void onMessageSent(String content, int type);

    void showGiftSent(GiftSendData giftSendData);

    void showGiftSendError(String msg);

    /**
     * Shown only after a successful message when the logged-in user's sex is 1. The value is
     * floored to an int.
     */
    void showIntimacy(int intimacy);

    void showAssetDiamond(String diamond);

    void showInsufficientBalance();

    /**
     * Receives the remark name that was sent, not a value read back from the server.
     */
    void onRemarkSaved(String remark);
}
