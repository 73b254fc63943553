/*
 * Presenter for a club chat screen that turns view actions into API calls and reports the results
 * back to a ClubView. Every request is subscribed on the io scheduler, delivered on the Android
 * main thread and registered with addSubscription from BasePresenter. A response counts as success
 * only when its code is 1; otherwise the server message goes to an error or toast callback. Gift
 * and skill sends also update the cached user data in MyApplication, and send chat messages or
 * events, once the server accepts them.
 */
package app.presenter;

import api.ApiObserver;
import app.chat.ChatMessageHelper;
import app.event.RelationChangeEvent;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import app.util.ClubUtil;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MessageResultBean;
import com.norviza.clubprogram.entiy.SkillData;
import com.norviza.clubprogram.entiy.WishData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

/**
 * 俱乐部 Presenter
 */
public class ClubPresenter extends BasePresenter<ClubView> {

    /**
     * Builds the JSON chat payload for an asked-for gift. The outer object carries im_type, a
     * message_id taken from the current time in milliseconds and message_type gift. It wraps a
     * message_content object holding the count as a string, the gift's diamond, url and name, and
     * is_ask_gift set to "1". Returns null if any put throws JSONException, and that null is then
     * what lightUpGift sends as the message.
     */
    private String buildAskGiftMessage(EaseGift easeGift, int count) {
        JSONObject jsonObject = new JSONObject();
        String result = null;
        try {
            jsonObject.put("im_type", "tim");
            jsonObject.put("message_id", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("message_type", "gift");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("count", String.valueOf(count));
            jsonObject1.put("gift_diamond", easeGift.getGift_diamond());
            jsonObject1.put("gift_url", easeGift.getGift_url());
            jsonObject1.put("gift_name", easeGift.getGift_name());
            jsonObject1.put("is_ask_gift", "1");

            jsonObject.put("message_content", jsonObject1);

            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }



    /**
     * Success is reported through onBlacklistAdded and failure through showError.
     */
    public void addToBlacklist(String requestId) {
        addSubscription(apiService.addTalkBlacklist(requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // The view may be detached by the time the response reaches the main
                        // thread, so the handlers that check it return early when it is null.
                        if (view == null) {
                            return;
                        }
                        // Code 1 is the success marker in every handler here; any other code
                        // carries a user-facing message in getMsg.
                        if (data.getCode() == 1) {
                            view.onBlacklistAdded();
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Success is reported through onConversationCleared. Failures appear only as a toast, not through
     * showError.
     */
    public void removeRelation(String actionId) {
        // The request carries the logged-in user's id and token from MyApplication.getUserInfo,
        // plus actionId.
        addSubscription(apiService.deletePrivateChatList(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), actionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onConversationCleared();
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }


    /**
     * Shows the skill list for userId on code 1. Any other code, and any request error, leaves the
     * view untouched, because onError only delegates to ApiObserver.
     */
    public void loadSkills(String userId) {
        addSubscription(apiService.getPersonalSkillList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SkillData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SkillData>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showSkills(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                }));
    }

    /**
     * Loads the wish list for userId. Both a non-1 code and a request error end in showFetchError;
     * the error case uses a fixed message.
     */
    public void loadWishList(String userId) {
        addSubscription(apiService.getWishList(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<WishData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<WishData>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showWishes(data.getData());
                        } else {
                            view.showFetchError(data.getMsg());
                        }
                    }

                    // Overrides onError without calling super.onError, so for a failed request
                    // only this fixed fetch-error message reaches the view.
                    @Override
                    public void onError(Throwable e) {
                        if (view == null) {
                            return;
                        }
                        view.showFetchError("获取失败");
                    }
                }));
    }

    /**
     * Reads the id and token from getLoginUserInfo, unlike the other requests here, which use
     * getUserInfo, and fetches the profile of targetId. Failure text goes to onForwardError.
     */
    public void loadUserData(String targetId) {
        UserInfo userInfo = MyApplication.getInstance().getLoginUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        addSubscription(apiService.getUser(userId, token, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showUserData(data.getData());
                        } else {
                            view.onForwardError(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Mirror of addToBlacklist: success calls onBlacklistRemoved, and failure passes the server
     * message to showError.
     */
    public void removeFromBlacklist(String requestId) {
        addSubscription(apiService.removeTalkBlacklist(requestId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onBlacklistRemoved();
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends count of easeGift to userId as an asked-for gift, showing the progress indicator
     * before the request. On code 1 the ask-gift chat message goes to the conversation "co.user."
     * plus userId, the returned diamond balance replaces the cached one, and the view gets
     * onGiftSent. Otherwise onSendError gets the server message.
     */
    public void lightUpGift(String userId, EaseGift easeGift, int count, int chat_type, int giftFlag) {
        view.showProgress("");
        addSubscription(apiService.sendGifts(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), userId, easeGift.getGift_template_id(), count, chat_type, buildAskGiftMessage(easeGift, count),giftFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GiftSendData>>(view) {
                    @Override
                    public void onNext(BaseData<GiftSendData> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            UserData userData = MyApplication.getInstance().getAllUserData();
                            // The chat message is sent only after the server accepts the gift, so
                            // a rejected send leaves no gift message in the conversation.
                            ChatMessageHelper.sendAskGiftMessage(easeGift, count, "co.user." + userId, null, null);
                            // A null balance in the response leaves the cached user data as it was
                            // instead of overwriting it.
                            if (data.getData().getAssetDiamond() != null) {
                                userData.getUserInfo().setAssetDiamond(data.getData().getAssetDiamond());
                                MyApplication.getInstance().updateUserData(userData);
                            }
                            if (view != null) {
                                view.onGiftSent(data.getData());
                            }
                        } else if (view != null) {
                            view.onSendError(data.getMsg());
                        }
                    }
                }));
    }

    /**
     * Sends the skill template content to targetId in chatroomId. On success the view receives the
     * content and chatType. A logged-in user with sex 1 also sees the returned intimacy floored to
     * an int, and a response with useAccost 1 uses up one of today's remaining accost counts.
     */
    public void sendSkill(final String targetId, final String content, String chatroomId, final int chatType, final int giftFlag) {
        addSubscription(apiService.sendSkillTemplate(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), targetId, content, chatroomId, giftFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MessageResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<MessageResultBean> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.onSkillSent(content, chatType);
                            if (MyApplication.getInstance().getLoginUserInfo().getSex() == 1) {
                                view.showIntimacy(ClubUtil.floorToInt(data.getData().getIntimacy()));
                            }
                            // When the send used an accost, the cached remaining count drops by
                            // one and the updated data is stored back. A RelationChangeEvent of
                            // type 1 for targetId is then posted on EventBus.
                            if (data.getData().getUseAccost() == 1) {
                                UserData userData = MyApplication.getInstance().getAllUserData();
                                userData.setTodayRemainAccostCount(userData.getTodayRemainAccostCount() - 1);
                                MyApplication.getInstance().updateUserData(userData);
                                EventBus.getDefault().post(new RelationChangeEvent(1, targetId));
                            }
                        } else {
                            view.showToast(data.getMsg());
                            // The failure text is checked for 余额不足 (insufficient balance); a match
                            // also calls onNeedRecharge after the toast.
                            if (data.getMsg().contains("余额不足")) {
                                view.onNeedRecharge();
                            }
                        }
                    }
                }));
    }

    /**
     * Fetches the logged-in user's asset record and shows only its asset diamond value; non-1
     * codes are ignored.
     */
    public void loadAssetDiamond() {
        addSubscription(apiService.getAsset(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            UserInfo userInfo = data.getData();
                            view.showAssetDiamond(userInfo.getAssetDiamond());
                        }
                    }
                }));
    }

    /**
     * Saves remarkName as the remark for targetId. On success the view gets back the same
     * remarkName it was called with, plus a confirmation toast; otherwise the server message is
     * toasted.
     */
    public void saveRemark(String targetId, String remarkName) {
        addSubscription(apiService.modifyRemark(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), targetId, remarkName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onRemarkSaved(remarkName);
                            view.showToast("备注成功");
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
