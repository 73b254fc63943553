/*
 * Screen contract for the pub chat, driven by PubChatPresenter. It covers the peer's profile,
 * error and notice text, the invite and interaction steps, the remark, the diamond balance and the
 * recharge prompt. The diamond balance arrives as a String.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.PubUserInfoBean;

/**
 * 小酒馆聊天页
 */
public interface PubChatView extends BaseView {
    void showUserInfo(PubUserInfoBean value);

    void showUserError(String errorMessage);

    void showError(String errorMessage);

    void showMessage(String message);

    void showNotice(String notice);

    /** 对方已离开小酒馆，清掉会话 */
    void clearConversation();

    /** 服务端同意发起邀请后，发出邀请消息 */
    void sendOpenInvite();

    /** 对邀请的回应已提交：1 同意，2 拒绝 */
    void handleInviteResponse(int responseStatus);

    /** 骰子（5）或猜拳（7）扣费成功后发出结果 */
    void sendInteractionResult(int type, int value);

    void onRemarkSaved(String remark);

    void updateAssetDiamond(String value);

    void onRechargeRequired();
}
