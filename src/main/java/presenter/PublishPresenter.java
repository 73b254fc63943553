/*
 * Shows progress, then creates a chat order with the cached user's id and token, passing on the
 * created order on success or a failure message otherwise.
 */
package presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * Publishes a chat order; a valid free card, when given, pays for it instead of diamonds.
 */
public class PublishPresenter extends BaseClubPresenter<PublishView> {

    public void publish(String chatTypeId, String chatTopicId, String chatTopicName, CardBean card, int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        view.showProgress("");
        // A null card sends a null card id. A null failure message is replaced by the default
        // "发布失败" text, so onPublishFailed always receives a string.
        request(apiService.createChatOrder(userInfo.getUserId(), userInfo.getToken(), chatTypeId, chatTopicId, chatTopicName,
                card == null ? null : card.getCardId(), type), t -> view.onPublishSuccess(t.getData()), msg -> view.onPublishFailed(msg == null ? "发布失败" : msg));
    }
}
