/*
 * Callbacks ClubPresenter uses to report to its screen: profile, skill, wish and balance data;
 * blacklist and conversation outcomes; gift and skill send results; intimacy; recharge prompts;
 * and saved remarks. Error text arrives through separate callbacks per action, such as
 * onForwardError, showFetchError, showError and onSendError.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;

import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.login.UserData;

import java.util.List;

public interface ClubView extends BaseView {
    void showUserData(UserData userData);

    void onForwardError(String msg);

    void showWishes(List<WishData> wishes);

    void showFetchError(String msg);

    void onBlacklistRemoved();

    void onBlacklistAdded();

    void onConversationCleared();

    void showError(String msg);

    void showSkills(List<SkillData> skills);

    void onSkillSent(String content, int type);

    void onGiftSent(GiftSendData giftSendData);

    void onSendError(String msg);

    void showIntimacy(int intimacy);

    void showAssetDiamond(String diamond);

    void onNeedRecharge();

    void onRemarkSaved(String remark);
}
