/*
 * Posts a reply to a chat order on the server and, once it is accepted, mirrors the reply into the
 * chat SDK as a conversation with the order's user. The chat steps run only after a success code
 * and in a fixed order: clear any cached conversation, build the reply message, send a topic line,
 * send the reply, optionally send an image thumbnail, then delete the local conversation again.
 * Each chat send is chained into the previous send's success callback, so a failed send stops the
 * chain with nothing reported to the view.
 */
package app.order.presenter;

import android.text.TextUtils;

import app.chat.ConversationCache;
import com.daltelix.chat.AdapterClient;
import com.daltelix.chat.AdapterMessage;
import com.daltelix.wrapper.AdapterValueCallback;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;
import com.norviza.clubprogram.entiy.summon.VoiceMessageBean;

import app.chat.ChatMessageHelper;
import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReplyPresenter extends BasePresenter<ReplyView> {

    public void sendReply(ChatOrderBean chatOrderBean, final String content,
                          final int type, final String imageServerUrl, final VoiceMessageBean voiceInfo) {
        // A null order is ignored with no view call.
        if(chatOrderBean==null){
            return;
        }
        // The topic line has the form "#label#topic". Type 1 uses a fixed label, and other types
        // use the order's chat type name; for example, type name Music and topic Jazz give
        // "#Music#Jazz".
        String topicName;
        if(chatOrderBean.getType()==1){
            topicName=String.format("#%s#%s","小酒馆",chatOrderBean.getChatTopicName());
        }else if(chatOrderBean.getType()==2){
            topicName = String.format("#%s#%s",chatOrderBean.getChatTypeName(),chatOrderBean.getChatTopicName());
        }else{
            topicName = String.format("#%s#%s",chatOrderBean.getChatTypeName(),chatOrderBean.getChatTopicName());
        }
        // Final copies let the anonymous callbacks below capture these values.
        final String topicNamefinal = topicName;
        // The conversation ID is built from the order's user ID; for example, user 42 gives
        // "co.user.42".
        final String conversationId = "co.user."+chatOrderBean.getUserId();
        // The image URL is forwarded to the server along with the content and type; the last
        // argument is sent as null.
        addSubscription(apiService
                .replyChat(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), chatOrderBean.getChatOrderId(),content,type,imageServerUrl, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showToast("回复成功，针对性的回复更容易获得青睐哦～");
                            // onReplied fires as soon as the server accepts, before any chat
                            // message is sent.
                            view.onReplied(type);
                            // An existing cached conversation with this user is deleted before the
                            // new messages are created.
                            if (ConversationCache.getInstance().hasConversation(conversationId)) {
                                AdapterClient.getInstance().chatManager().deleteConversation(conversationId, true, null);
                            }
                            AdapterMessage sourceMessage ;
                            // Type 1 sends the content as text, and type 2 sends the voice file
                            // from voiceInfo's remote and local paths. Any other type, or a voice
                            // message that cannot be created, is reported as a send error even
                            // though the server has already accepted the reply.
                            switch (type){
                                case 1:
                                    sourceMessage = ChatMessageHelper.createTextMessage(conversationId, content, 0, null);
                                    break;
                                case 2:
                                    sourceMessage = ChatMessageHelper.createVoiceMessage(conversationId, voiceInfo.getRemotePath(), voiceInfo.getLocalPath(), 2, null);
                                    if (sourceMessage == null) {
                                        view.showToast("发送失败");
                                        view.onSendError("发送失败");
                                        return;
                                    }
                                    break;
                                default:
                                    view.showToast("发送失败");
                                    view.onSendError("发送失败");
                                    return;
                            }
                            // The topic line is sent first. The reply is sent only after it
                            // succeeds.
                            AdapterMessage firstMessage = ChatMessageHelper.createTextMessage(conversationId, topicNamefinal, 0, null);
                            ChatMessageHelper.sendMessage(firstMessage, conversationId, MyApplication.getInstance().getUserInfo().getUserId(), new AdapterValueCallback<AdapterMessage>() {
                                @Override
                                public void onSuccess(AdapterMessage value) {
                                    ChatMessageHelper.sendMessage(sourceMessage, conversationId, MyApplication.getInstance().getUserInfo().getUserId(),new AdapterValueCallback<AdapterMessage>(){
                                        @Override
                                        public void onSuccess(AdapterMessage value) {
                                            // With an image URL, a thumbnail is sent by appending
                                            // width and height query parameters of 140 to it. The
                                            // conversation is then deleted with false whether that
                                            // send succeeds or fails, and it is deleted right away
                                            // when there is no image.
                                            if (!TextUtils.isEmpty(imageServerUrl)) {
                                                ChatMessageHelper.sendImageMessage(true, conversationId, imageServerUrl + "?width=140&height=140", "0", 0, new AdapterValueCallback<AdapterMessage>() {
                                                    @Override
                                                    public void onSuccess(AdapterMessage value) {
                                                        AdapterClient.getInstance().chatManager().deleteConversation(conversationId, false, null);
                                                    }

                                                    @Override
                                                    public void onError(int error, String errorMsg) {
                                                        AdapterClient.getInstance().chatManager().deleteConversation(conversationId, false, null);
                                                    }
                                                }, null);
                                            } else {
                                                AdapterClient.getInstance().chatManager().deleteConversation(conversationId, false, null);
                                            }
                                        }

                                        // A failed reply send produces no toast, no view call and
                                        // no conversation cleanup.
                                        @Override
                                        public void onError(int error, String errorMsg) {
                                        }
                                    });

                                }

                                @Override
                                public void onError(int error, String errorMsg) {
                                }
                            });
                        } else {
                            // A server refusal shows its message and also passes it to
                            // onSendError.
                            view.showToast(baseData.getMsg());
                            view.onSendError(baseData.getMsg());
                        }
                    }
                }));
    }
}
