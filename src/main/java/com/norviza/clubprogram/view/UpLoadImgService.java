/*
 * Sends a chat message (text, or image/video) in the background from an intent built by
 * startUploadImg, and reports the outcome through EventBus ChatEvent posts. onHandleIntent copies
 * the recipient id, type and content into fields, then uploadImg picks the text or image/video
 * path. Each path builds a fresh EMMessage. For a one-to-one chat (chat_type 1) with a target that
 * CommonUtil.isAteenService rejects, it goes through server calls: relation or userAccost run
 * first when needed, and both call sendPrivateMessage on success. Other messages go straight out
 * through the chat SDK in sendMessage. On failure, the original message gets a send_fail attribute
 * and its conversation is updated.
 */
package com.norviza.clubprogram.view;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.exceptions.HyphenateException;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseBackData;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.easemob.utils.MessageUtil;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.event.AccostRefreshEvent;
import event.ChatEvent;
import com.norviza.clubprogram.event.TalkRelationAttentionEvent;
import com.norviza.clubprogram.model.https.RetrofitFactory;
import com.norviza.clubprogram.model.https.api.RetrofitService;
import com.norviza.clubprogram.utils.CommonUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class UpLoadImgService extends IntentService {
	/**
	 * Copy of the intent's "type" extra; uploadImg takes the value as a parameter instead of
	 * reading this field.
	 */
	private int type;
	/**
	 * Recipient id of the message being handled, set in onHandleIntent; getSource and
	 * getChatTypeId look up the conversation with it, so they depend on onHandleIntent having run
	 * first.
	 */
	private String easemobId;
	/**
	 * Message type string for image/video sends (checked for "image") or the text body for text
	 * sends; read by the image/video path and the no-argument payload builders.
	 */
	private String content;
	private String imageUrl;
	private String online;
	/**
	 * When 1, girlRelation returns without calling the server.
	 */
	private int hasSendToTarget;
	/**
	 * Set to true when relation succeeds; the success callback installed in sendMessage posts
	 * ChatEvent(1) once and clears it.
	 */
	private boolean needRefreshView =false;

	public UpLoadImgService() {
		// The worker thread name passed to IntentService.
		super("sendmessage");
	}

	public UpLoadImgService(String name) {
		super(name);
	}

	/**
	 * Packs every argument into intent extras under fixed keys that onHandleIntent reads back, and
	 * tags the intent with action "messageSend", which onHandleIntent requires. The EMMessage
	 * travels as a Parcelable.
	 */
	public static void startUploadImg(Context context, EMMessage message, int type, String content, String imageUrl, String online, int chat_type,int isTalkRelation,int todayHasAccosted,int hasSendToTarget){
		Intent intent = new Intent(context,UpLoadImgService.class);
		intent.setAction("messageSend");
		intent.putExtra("messageData",message);
		intent.putExtra("type",type);
		intent.putExtra("textContent",content);
		intent.putExtra("imageUrl",imageUrl);
		intent.putExtra("online",online);
		intent.putExtra("chatType",chat_type);
		intent.putExtra("isTalkRelation",isTalkRelation);
		intent.putExtra("todayHasAccosted",todayHasAccosted);
		intent.putExtra("hasSendToTarget",hasSendToTarget);
		context.startService(intent);
	}


	@Override
	protected void onHandleIntent(Intent intent) {
		// Only intents with action "messageSend" are handled; any other action is ignored.
		if(intent!=null && intent.getAction().equals("messageSend")){
			type = intent.getIntExtra("type",0);
			hasSendToTarget = intent.getIntExtra("hasSendToTarget",0);
			EMMessage messageData = intent.getParcelableExtra("messageData");
			// Copied into fields before uploadImg runs, because sendImageAndVideoMessage reads
			// this.content rather than its parameter.
			easemobId = messageData.getTo();
			content = intent.getStringExtra("textContent");
			imageUrl = intent.getStringExtra("imageUrl");
			online = intent.getStringExtra("online");

			// The extras are read again and passed as arguments; int extras that are absent
			// default to 0, which sends the message down the text path and treats relation and
			// today's accost as not yet done.
			uploadImg(messageData,intent.getIntExtra("type",0),intent.getStringExtra("textContent"),intent.getStringExtra("imageUrl"),intent.getStringExtra("online"),
					intent.getIntExtra("chatType",0),intent.getIntExtra("isTalkRelation",0),intent.getIntExtra("todayHasAccosted",0));
		}
	}

	private void uploadImg(EMMessage message, int type, String content, String imageUrl, String online, int chatType,int isTalkRelation,int todayHasAccosted) {
		// Only type 1 means image/video; every other value, including the default 0, is sent as
		// text.
		if(type == 1){
			sendImageAndVideoMessage(content,imageUrl,online,message,chatType,isTalkRelation,todayHasAccosted);
		}else {
			sendTextMessage(content,message,chatType,isTalkRelation,todayHasAccosted);
		}
	}

	/**
	 * Asks the server to set up a chat relation with the recipient, then sends the message on
	 * success. The recipient id has its "co.user." prefix removed, so "co.user.42" becomes "42".
	 * The source and chat type id come from the latest incoming message in the conversation.
	 */
	public void relation(EMMessage message,String text,int chat_type,EMMessage sendfail) {
		final UserInfo userInfo = MyApplication.getInstance().getUserData();
		// The Retrofit client is built on every call, with the base URL taken from the
		// club.api.base system property or a built-in default. Work runs on the io scheduler and
		// callbacks run on the Android main thread.
		new Retrofit.Builder().baseUrl(System.getProperty("club.api.base", "https://api.chatservice.example/v1/")).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
				.create(RetrofitService.class).talkRelation(userInfo.getUserId(),userInfo.getToken(),message.getTo().replace("co.user.",""),getSource(),getChatTypeId()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseData>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseData value) {
						// Code 1 is success. The message is sent through sendPrivateMessage with
						// isNeedMatching true, so a first-matching message follows a successful
						// send.
						if(value.getCode() == 1){
						    needRefreshView = true;
							MessageUtil.sendMessageAttention(message.getTo(),"type_chat",true);
							EventBus.getDefault().post(new ChatEvent(1));
							sendPrivateMessage(message, text, chat_type,sendfail,true);
							EventBus.getDefault().post(new TalkRelationAttentionEvent(message.getTo().replace("co.user.","")));
						}else{
							// When the rejection message contains this specific phrase, the whole
							// local conversation is deleted, including its messages (second
							// argument true), and ChatEvent(2) is posted. Other rejections post
							// nothing.
							if(value.getMsg().contains("仅男性对女性建立聊天")){
							    try {
                                    // Deletion errors are caught and printed so that ChatEvent(2)
                                    // is still posted.
                                    EMClient.getInstance().chatManager ().deleteConversation(message.getTo(),true);
                                }catch (Exception e) {
                                    e.printStackTrace();
                                }
								EventBus.getDefault().post(new ChatEvent(2));
							}
						}

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
						if(conversation != null){
							// send_fail 2 marks the original message as failed, and updateMessage
							// saves that mark in the local conversation; this is skipped when no
							// conversation exists.
							sendfail.setAttribute("send_fail",2);
							conversation.updateMessage(sendfail);
						}
						ChatEvent event = new ChatEvent(8);
						event.setMessage("系统错误,请重试");
						EventBus.getDefault().post(event);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Records an accost to the recipient before sending; this path is used when the sender's sex
	 * is not 1, there is no relation yet, and todayHasAccosted is not 1.
	 */
	public void userAccost(EMMessage message,String text,int chat_type,EMMessage sendfail) {
		final UserInfo userInfo = MyApplication.getInstance().getUserData();

		new Retrofit.Builder().baseUrl(System.getProperty("club.api.base", "https://api.chatservice.example/v1/")).addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build()
				.create(RetrofitService.class).userAccost(userInfo.getUserId(),userInfo.getToken(),message.getTo().replace("co.user.","")).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseData>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseData value) {
						// On success ChatEvent(7) is posted, the message is sent, and the stored
						// remaining-accost count drops by one (for example 3 becomes 2) and is
						// saved. The count itself is not checked here.
						if(value.getCode() == 1){
							EventBus.getDefault().post(new ChatEvent(7));
							sendPrivateMessage(message, text, chat_type,sendfail,true);
							UserData allUserData = MyApplication.getInstance().getAllUserData();
							allUserData.setTodayRemainAccostCount(allUserData.getTodayRemainAccostCount()-1);
							MyApplication.getInstance().saveUserData(allUserData);
							EventBus.getDefault().post(new AccostRefreshEvent(1));
						}else{
							// A server rejection posts ChatEvent(8) carrying the server's message
							// text; unlike relation, the original message is not marked as failed.
							ChatEvent event = new ChatEvent(8);
							event.setMessage(value.getMsg());
							EventBus.getDefault().post(event);
						}

					}

					@Override
					public void onError(Throwable e) {
						ChatEvent event = new ChatEvent(8);
						event.setMessage("系统错误,请重试");
						EventBus.getDefault().post(event);
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Posts the message to the server's private-talk endpoint along with the JSON payload from
	 * buildPayload. When the sender's sex is 1, the id of a type-1 card is sent too; the card is
	 * removed locally only after the server confirms the send.
	 */
	private void sendPrivateMessage(EMMessage message, String text, int chat_type,EMMessage sendfail,boolean isNeedMatching) {
	    String info = buildPayload(message);

        // An empty payload means buildPayload hit a JSON error, so nothing is sent and no event is
        // posted.
        if(info.length() == 0){
	        return;
        }

		final UserInfo userInfo = MyApplication.getInstance().getUserData();

		String cardId = null;
		CardBean cardBean = null;
		// cardId stays null for other senders, or when CommonUtil has no type-1 card to return;
		// the request is sent either way.
		if(userInfo.getSex() == 1){
			cardBean = CommonUtil.getCardBean(1);
			if(cardBean != null){
				cardId = cardBean.getCardId();
			}
		}

		// Held in a final local so the observer below can remove exactly the card whose id was
		// sent.
		final CardBean finalCardBean = cardBean;
		new Retrofit.Builder()
                .baseUrl(System.getProperty("club.api.base", "https://api.chatservice.example/v1/"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(RetrofitService.class)
                .sendPrivateTalk(userInfo.getUserId(),userInfo.getToken(),message.getTo().replace("co.user.",""),text,cardId,info)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseData value) {
						if(value.getCode() == 1){
                            // Even with code 1, a data object whose string form contains "error"
                            // counts as a failure: the original message is marked send_fail 2 and
                            // ChatEvent(8) is posted with a fixed text.
                            boolean containRemain = value.getData().toString().contains("error");
							if(containRemain){
                                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
                                sendfail.setAttribute("send_fail",2);
                                conversation.updateMessage(sendfail);
                                ChatEvent event = new ChatEvent(8);
                                event.setMessage("发送失败");
                                EventBus.getDefault().post(event);
                            }else {
								//用户是男生，并且消息已经发送成功，消耗一张消息卡
								if(userInfo.getSex() == 1){
									if(finalCardBean != null){
										CommonUtil.removeCardBean(finalCardBean);
										// After the card is removed, ChatEvent(9) is posted once
										// no type-1 cards are left.
										if(CommonUtil.getCardBeanCount(1)== 0){
											EventBus.getDefault().post(new ChatEvent(9));
										}
									}
								}

								if(isNeedMatching){
								    // A message_type other than "text" (image or video) sends a
								    // fixed label as the first-matching content; text messages
								    // send the body itself.
								    if(!"text".equals(message.getStringAttribute("message_type","text"))){
										MessageUtil.sendFirstMatching(message.getTo(),"图片");
                                    }else{
										MessageUtil.sendFirstMatching(message.getTo(),text);
                                    }
                                }
                            }
						}else{
                            // This lookup can return null; the branches below update the
                            // conversation only when it is not null.
                            EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
                            // A rejection containing this phrase marks the message send_fail 1 and
                            // posts ChatEvent(5). Every other rejection marks send_fail 2 and
                            // posts either ChatEvent(3) for a second specific phrase or
                            // ChatEvent(8) with the server text.
                            if(value.getMsg().contains("涉嫌违规")){
                                sendfail.setAttribute("send_fail",1);
                                if(conversation != null){
                                    conversation.updateMessage(sendfail);
                                }
                                EventBus.getDefault().post(new ChatEvent(5));
                            }else{
                                sendfail.setAttribute("send_fail",2);
                                if(conversation != null){
                                    conversation.updateMessage(sendfail);
                                }
                                if(value.getMsg().contains("余额不足")){
                                    EventBus.getDefault().post(new ChatEvent(3));
                                }else{
                                    ChatEvent event = new ChatEvent(8);
                                    event.setMessage(value.getMsg());
                                    EventBus.getDefault().post(event);
                                }
                            }
                        }
					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
                        // A network or parsing error marks send_fail 2 but posts no event, unlike
                        // the error handlers in relation and userAccost.
                        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
                        if(conversation != null){
                            sendfail.setAttribute("send_fail",2);
                            conversation.updateMessage(sendfail);
                        }
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * Builds a new text message for the same recipient, tagged message_type "text" with the body
	 * in message_content. buildPayload later reads these attributes back. messageData, the message
	 * passed in the intent, is never sent itself; it is the one marked when sending fails.
	 */
	private void sendTextMessage(String content, EMMessage messageData,int chat_type,int isTalkRelation,int todayHasAccosted) {
		EMMessage message = EMMessage.createTxtSendMessage(content, messageData.getTo());

		message.setAttribute("message_type","text");
		message.setAttribute("message_content",content);

		MessageUtil.messageUserInfo(message,content);
		// Only chat_type 1 with a target that isAteenService rejects goes through the server. Sex
		// 1 senders need a relation first (relation). Others need a relation or today's accost,
		// otherwise userAccost. Everything else goes to sendMessage.
		if(!CommonUtil.isAteenService(messageData.getTo().replace("co.user.","")) && chat_type == 1){
            if(MyApplication.getInstance().getUserData().getSex() == 1){
                if(isTalkRelation == 1){
                    sendPrivateMessage(message,content,chat_type,messageData,false);
                }else{
                    relation(message,content,chat_type,messageData);
                }
            }else{
                if(isTalkRelation == 1){
                    sendPrivateMessage(message,content,chat_type,messageData,false);
                }else {
                    if(todayHasAccosted == 1){
                        sendPrivateMessage(message,content,chat_type,messageData,false);
                    }else {
                        userAccost(message,content,chat_type,messageData);
                    }
                }
            }
        }else{
            sendMessage(message,chat_type,messageData);
        }
	}

	private void sendImageAndVideoMessage(String content, String imageUrl, String online, EMMessage messageData,int chat_type,int isTalkRelation,int todayHasAccosted) {
		// The message body is a fixed label chosen from this.content: if it contains "image" the
		// image label is used, otherwise the video label, so "video" or any other string counts as
		// video.
		EMMessage message = EMMessage.createTxtSendMessage(this.content.contains("image")?"图片":"视频", messageData.getTo());
		// message_type holds the content string itself, which lets buildPayload tell this message
		// apart from text and add the online attribute.
		message.setAttribute("message_type",content);
		message.setAttribute("message_content",imageUrl);
		message.setAttribute("online",online);
		MessageUtil.messageUserInfo(message,this.content.contains("image")?"图片":"视频");
		if(!CommonUtil.isAteenService(messageData.getTo().replace("co.user.","")) && chat_type == 1){
            if(MyApplication.getInstance().getUserData().getSex() == 1){
                if(isTalkRelation == 1){
                    // The server gets imageUrl as its text argument, where the text path passes
                    // the body.
                    sendPrivateMessage(message,imageUrl,chat_type,messageData,false);
                }else{
                    relation(message,imageUrl,chat_type,messageData);
                }
            }else{
                if(isTalkRelation == 1){
                    sendPrivateMessage(message,imageUrl,chat_type,messageData,false);
                }else {
                    if(todayHasAccosted == 1){
                        sendPrivateMessage(message,imageUrl,chat_type,messageData,false);
                    }else {
                        userAccost(message,imageUrl,chat_type,messageData);
                    }
                }
            }
        }else{
            sendMessage(message,chat_type,messageData);
        }
	}

	/**
	 * Attaches the sender profile as Gson JSON under message_userinfo, and a push title of the
	 * form "nickname:text" under em_apns_ext.
	 */
	private void messageUserInfo(EMMessage message, String textContent) {
		UserInfo userData = MyApplication.getInstance().getUserData();
		EaseUser user = new EaseUser(userData.getUserId(),userData.getNickname(),String.valueOf(userData.getSex()),userData.getAvatar(),String.valueOf(userData.getVip()),String.valueOf(userData.getCharmLevel()),"0");
		message.setAttribute("message_userinfo",new Gson().toJson(user));

		JSONObject obj = new JSONObject();
		try {
			// put only throws here for a null key or a non-finite number, so with a fixed key the
			// catch is not expected to run; em_apns_ext is set in any case.
			obj.put("em_push_title",userData.getNickname()+":"+ textContent);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		message.setAttribute("em_apns_ext",obj.toString());
	}

	/**
	 * Sends directly through the chat SDK. A null message makes it return without doing anything.
	 */
	protected void sendMessage(final EMMessage message,int chat_type,EMMessage unsendMessage) {
		if (null == message) {
			return;
		}
		// 2: 群聊, 3: 聊天室
		if (chat_type == 2) {
			// Other chat_type values leave the chat type the message already has.
			message.setChatType(EMMessage.ChatType.GroupChat);
		} else if (chat_type == 3) {
			message.setChatType(EMMessage.ChatType.ChatRoom);
		}

		// The callback must be set before sendMessage so the SDK can report status.
		message.setMessageStatusCallback(new EMCallBack() {
			@Override
			public void onSuccess() {
				EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
				// On success the sent copy is removed from the local conversation by message id.
				conversation.removeMessage(message.getMsgId());
				if(needRefreshView){
					EventBus.getDefault().post(new ChatEvent(1));
					needRefreshView = false;
				}
			}

			@Override
			public void onError(int i, String s) {
				EMConversation conversation = EMClient.getInstance().chatManager().getConversation(message.getTo());
				// On failure unsendMessage, the original message, is marked send_fail 2 instead of
				// the copy that was sent; the conversation lookup is not checked for null here.
				unsendMessage.setAttribute("send_fail",2);
				conversation.updateMessage(unsendMessage);
			}

			@Override
			public void onProgress(int i, String s) {

			}
		});
		//send message
		EMClient.getInstance().chatManager().sendMessage(message);

	}

	/**
	 * Claims the accost red packet saved for this sender and recipient. Sex 1 users and pairs with
	 * no saved packet return early. A local message is saved with the diamond amount on success or
	 * null otherwise, and the saved packet is removed whatever the server code is.
	 */
	public void getRedpacketAccost(String easemobId) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        if(userData.getSex() == 1 ){
            return;
        }

		final EaseBackData backData = CommonUtil.getAccostRedpacket(userData.getUserId(),easemobId.replace("co.user.",""));
        if(backData == null){
			return;
		}
        // Unlike the send paths, this uses the shared client from RetrofitFactory rather than
        // building a new one.
        RetrofitFactory.getRetrofit().create(RetrofitService.class).getRedpacketAccost(userData.getUserId(),userData.getToken(),backData.getAccostId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseData value) {
                        if(value.getCode() == 1){
                            EventBus.getDefault().post(new ChatEvent(11));
                            MessageUtil.saveRedpacketAccostMessage(easemobId,backData.getDiamond());
                        }else{
                           MessageUtil.saveRedpacketAccostMessage(easemobId,null);
                        }
                        CommonUtil.removeRedpacketAccost(backData);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

	/**
	 * Notifies the server that a non-sex-1 user has sent to the target, unless hasSendToTarget
	 * says it already happened. Only code 1 posts ChatEvent(13); failures and errors are ignored.
	 */
	public void girlRelation(final String easemobId) {
		final UserInfo userData = MyApplication.getInstance().getUserData();
		if(userData.getSex() == 1 ){
			return;
		}
		if (hasSendToTarget == 1){
			return;
		}
		RetrofitFactory.getRetrofit().create(RetrofitService.class).sendToTarget(userData.getUserId(),userData.getToken(),easemobId.replace("co.user.",""))
				.subscribeOn(Schedulers.io())
				.unsubscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<BaseData>() {
					@Override
					public void onSubscribe(Disposable d) {

					}

					@Override
					public void onNext(BaseData value) {
						if(value.getCode() == 1){
							EventBus.getDefault().post(new ChatEvent(13));
						}
					}

					@Override
					public void onError(Throwable e) {

					}

					@Override
					public void onComplete() {

					}
				});
	}


	/**
	 * Returns 1 if the latest message received from the recipient has a chat_order_content
	 * attribute, else 2. For example, a conversation with no incoming messages gives 2.
	 */
	public int getSource() {
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(easemobId);
		if(conversation == null){
			return 2;
		}
		EMMessage message = conversation.getLatestMessageFromOthers();
		int source = 2;
		if(message != null){
			try {
				// The value is discarded; the call is made only to see whether the attribute
				// exists, since getStringAttribute without a default throws when it is absent.
				message.getStringAttribute("chat_order_content");
				source = 1;
			} catch (HyphenateException e) {
				// 没有订单内容属性时保持默认来源
			}

		}
		return source;
	}

	/**
	 * Returns the chat_type_id attribute of the latest incoming message, or null when there is no
	 * conversation, no incoming message, or no such attribute.
	 */
	public String getChatTypeId() {
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation(easemobId);
		if(conversation == null){
			return null;
		}

		String content = null;
		EMMessage message = conversation.getLatestMessageFromOthers();
		if(message != null){
			try {
				content = message.getStringAttribute("chat_type_id");
			} catch (HyphenateException e) {
				e.printStackTrace();
			}
		}
		return content;
	}

	/**
	 * Builds a JSON payload from the current intent's fields. It returns "" on a JSON error.
	 */
	private String sendTextMessage(){
		// Same keys as buildPayload's text branch, but taken from the content field instead of a
		// message's attributes.
		JSONObject obj = new JSONObject();
		try {
			obj.put("message_type","text");
			obj.put("message_content",content);
			messageUserInfo(obj,content);
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Builds the image/video payload from the content, imageUrl and online fields; content must be
	 * non-null, since contains is called on it.
	 */
	private String sendImageAndVideoMessage(){
		JSONObject obj = new JSONObject();
		try {
			obj.put("message_type",content);
			obj.put("message_content",imageUrl);
			obj.put("online",online);
			messageUserInfo(obj,content.contains("image")?"图片":"视频");
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Builds the JSON payload sent to the server as info from the message's own attributes. It
	 * returns "" on a JSON error, which makes sendPrivateMessage stop.
	 */
	private String buildPayload(EMMessage message){
		// Both reads use defaults, so a message without these attributes gives "text" and null
		// instead of throwing.
		String messageType = message.getStringAttribute("message_type","text");
		String messageContent = message.getStringAttribute("message_content",null);
		JSONObject obj = new JSONObject();
		try {
			obj.put("message_type",messageType);
			obj.put("message_content",messageContent);
			// Text payloads use the body as the push text; anything else adds online and uses the
			// image label when the type contains "image", otherwise the video label.
			if("text".equals(messageType)){
				messageUserInfo(obj,messageContent);
			}else{
				obj.put("online",message.getStringAttribute("online",null));
				messageUserInfo(obj,messageType.contains("image")?"图片":"视频");
			}
			return obj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * JSON version of messageUserInfo. The profile is stored as an embedded JSON string, not a
	 * nested object, so the server receives message_userinfo and em_apns_ext as string values.
	 */
	private void messageUserInfo(JSONObject obj,String content) {
		UserInfo userData = MyApplication.getInstance().getUserData();
		EaseUser user = new EaseUser(userData.getUserId(),userData.getNickname(),String.valueOf(userData.getSex()),userData.getAvatar(),String.valueOf(userData.getVip()),String.valueOf(userData.getCharmLevel()),"0");

		JSONObject userJson = new JSONObject();
		try {
			// Errors are caught here, so this method never throws to the payload builders.
			userJson.put("em_push_title",userData.getNickname()+":"+content);
			obj.put("message_userinfo",new Gson().toJson(user));
			obj.put("em_apns_ext",userJson.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
