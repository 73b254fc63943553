/*
 * Loads the voice search user list and sends chat messages from that screen. For users whose sex
 * value is 1, sendMessage picks a card, sends its id with the message, and removes it only when
 * the server accepts the message and the result has no error marker. On every failure path the
 * given AdapterMessage is set to status 2, and on success the view is given the list position.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.daltelix.chat.AdapterMessage;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.VoiceSearchUserBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;
import app.util.ClubUtil;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
// 语音搜索界面管理
public class VoiceSearchPresenter extends BasePresenter<VoiceSearchView> {

    // 加载用户信息
    public void loadVoiceSearchUsers() {
        // A refusal and a stream error both end in showVoiceSearchUsers(null), so the view must
        // handle a null list.
        addDisposable(apiService.getHeartVoiceSearchList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceSearchUserBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<VoiceSearchUserBean>> listBaseData) {
                        super.onNext(listBaseData);

                        if (listBaseData.getCode() == 1) {
                            view.showVoiceSearchUsers(listBaseData.getData());
                        } else {
                            view.showVoiceSearchUsers(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showVoiceSearchUsers(null);
                    }
                }));
    }

    // 发送消息
    public void sendMessage(String chatId, String toUid,
                            AdapterMessage message, String sessionId,
                            int msgType, int position) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String cardId = null;
        CardBean selectedCard = null;
        // Only users with sex 1 look for a card, via ClubUtil.findValidCard(1). For everyone else,
        // or when no card is found, cardId stays null and is sent as null.
        if (userInfo.getSex() == 1) {
            selectedCard = ClubUtil.findValidCard(1);
            if (selectedCard != null) {
                cardId = selectedCard.getCardId();
            }
        }
        // selectedCard is assigned twice above and so cannot be captured by the anonymous
        // observer; this single-assignment copy can be.
        CardBean usedCard = selectedCard;

        addDisposable(apiService.sendTextMessage(userInfo.getUserId(), userInfo.getToken(), chatId, toUid, cardId, sessionId, msgType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MessageResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<MessageResultBean> messageResultBeanBaseData) {
                        super.onNext(messageResultBeanBaseData);
                        if (view == null)
                            return;

                        if (messageResultBeanBaseData.getCode() == 1) {
                            // A code of 1 is not enough. The result's toString is searched for the
                            // text "error", and a match marks the message failed without calling
                            // the view or removing the card.
                            if (messageResultBeanBaseData.getData().toString().contains("error")) {
                                message.setStatus(2);
                            } else {
                                if (userInfo.getSex() == 1 && usedCard != null) {
                                    // The card is removed only after a clean send, so a failed
                                    // send leaves it available for the next message.
                                    ClubUtil.removeCard(usedCard);
                                }
                                view.onMessageSent(position);
                            }
                        } else {
                            view.showSendError(messageResultBeanBaseData.getMsg());
                            message.setStatus(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showSendError(e.getMessage());
                        message.setStatus(2);
                    }
                }));
    }
}
