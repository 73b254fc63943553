/*
 * Presenter for gift sending. It calls the gift API, updates the cached balance in MyApplication,
 * posts chat messages and a LuckGiftEvent, and reports to a GiftView. Requests run on the io
 * scheduler and results arrive on the main thread; success means code 1. The easeUser field, set
 * through setEaseUser, is passed to every chat message this class sends. For lucky gifts the
 * awarded diamond amounts are summed, and a level is derived by dividing that sum by 12 and
 * rounding up.
 */
package app.presenter;

import api.ApiObserver;
import app.chat.ConversationCache;
import app.chat.ChatMessageHelper;
import com.norviza.clubprogram.event.LuckGiftEvent;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import app.util.ClubUtil;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseUser;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.PubGiftResultBean;
import com.norviza.clubprogram.entiy.club.GiftSceneTemplateData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.club.GiftTemplateData;
import com.norviza.clubprogram.entiy.club.MemberData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class GiftPresenter extends BasePresenter<GiftView> {

    /**
     * Null until setEaseUser is called. It is read inside each response handler, so the chat
     * messages get whatever value it holds when the response arrives.
     */
    private EaseUser easeUser = null;

    /**
     * Same payload shape as the ask-gift message in ClubPresenter, but without is_ask_gift and
     * with the template's cartoonUrl added; the diamond value is turned into a string. Returns
     * null on JSONException.
     */
    private String buildGiftMessage(GiftTemplateData gift, int count) {
        JSONObject jsonObject = new JSONObject();
        String result = null;
        try {
            jsonObject.put("im_type", "tim");
            jsonObject.put("message_id", String.valueOf(System.currentTimeMillis()));
            jsonObject.put("message_type", "gift");
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("count", String.valueOf(count));
            jsonObject1.put("gift_diamond", String.valueOf(gift.getDiamond()));
            jsonObject1.put("gift_url", gift.getLogo());
            jsonObject1.put("gift_name", gift.getName());
            jsonObject1.put("cartoonUrl", gift.getCartoonUrl());
            jsonObject.put("message_content", jsonObject1);

            result = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Loads gift templates for sceneId. The progress indicator is dismissed whenever the view is
     * still attached, whether or not the code is 1.
     */
    public void loadSceneTemplates(Long sceneId) {
        addSubscription(apiService.getGiftTemplates(sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<GiftSceneTemplateData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<GiftSceneTemplateData>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        view.dismissProgress();
                        if (data.getCode() == 1) {
                            view.showSceneTemplates(data.getData());
                        }
                    }
                }));
    }

    /**
     * Sends count of giftTemplateData to room_id with the payload from buildGiftMessage, while
     * chat messages go to "co.user." plus userId. isActivity picks how lucky-gift results are
     * announced, and giftFlag is passed to the API unchanged.
     */
    public void sendGift(String userId, String room_id, GiftTemplateData giftTemplateData, int count, int chat_type, boolean isActivity, int giftFlag) {
        view.showProgress("");
        addSubscription(apiService.sendGifts(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), room_id, giftTemplateData.getGiftTemplateId(), count, chat_type, buildGiftMessage(giftTemplateData, count),giftFlag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GiftSendData>>(view) {
                    @Override
                    public void onNext(BaseData<GiftSendData> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            UserData userData = MyApplication.getInstance().getAllUserData();
                            // Starts at 1 and becomes 0 only when the response names a target user
                            // whose sex differs from the sender's. Chat messages and member
                            // caching below run only for 0.
                            int sex = 1;// 0：对方存在且与自己性别不同；1：其他
                            if (data.getData().getTargetUserInfo() != null
                                    && userData.getUserInfo().getSex() != data.getData().getTargetUserInfo().getSex()) {
                                sex = 0;
                            }
                            LuckGiftEvent userIdEvent;
                            if (isActivity) {
                                if (sex == 0) {
                                    // When the server returns bag gifts, each one is announced
                                    // with its own count instead of the requested gift. A null or
                                    // empty list falls back to the requested gift and count.
                                    if (data.getData().getBagGiftInfoList() != null && !data.getData().getBagGiftInfoList().isEmpty()) {
                                        for (GiftTemplateData item : data.getData().getBagGiftInfoList()) {
                                            ChatMessageHelper.sendGiftMessage(item, (int) item.getCount(), "co.user." + userId, null, easeUser);
                                        }
                                    } else {
                                        ChatMessageHelper.sendGiftMessage(giftTemplateData, count, "co.user." + userId, null, easeUser);
                                    }
                                }
                                // The balance update and all lucky-gift handling sit inside this
                                // null check. A response without an asset diamond therefore also
                                // posts no LuckGiftEvent and sends no luck messages.
                                if (data.getData().getAssetDiamond() != null) {
                                    userData.getUserInfo().setAssetDiamond(data.getData().getAssetDiamond());
                                    MyApplication.getInstance().updateUserData(userData);

                                    if (giftTemplateData.getIsLuck() == 1) {
                                        if (data.getData().getLuckGiftPondAwardList() != null && data.getData().getLuckGiftPondAwardList().size() > 0) {
                                            int luckDiamond = 0;
                                            List<String> luckGiftPondAwardList = data.getData().getLuckGiftPondAwardList();
                                            for (int i = 0; i < luckGiftPondAwardList.size(); i++) {
                                                // Each award entry is a numeric string, so entries
                                                // "10" and "15" give a total of 25.
                                                luckDiamond += Integer.parseInt(luckGiftPondAwardList.get(i));
                                            }
                                            // divide with rounding mode 0 (BigDecimal.ROUND_UP)
                                            // keeps the dividend's scale of 0, giving a whole
                                            // number rounded up: 24 gives level 2, 25 gives 3, and
                                            // 0 gives 0.
                                            int level = new BigDecimal(luckDiamond).divide(new BigDecimal("12"), 0).intValue();
                                            userIdEvent = new LuckGiftEvent(level, luckDiamond);
                                            EventBus.getDefault().post(userIdEvent);

                                            // 发送抽奖聊天记录
                                            if (sex == 0) {
                                                // In activity mode the other user gets a single
                                                // summary message with the total award.
                                                ChatMessageHelper.sendLuckResultMessage(true, "co.user." + userId,
                                                        "中奖啦！对方获得" + luckDiamond + "钻石，恭喜TA吧~", String.valueOf(luckDiamond), easeUser);
                                            }
                                        } else {
                                            // 发送抽奖聊天记录
                                            if (sex == 0) {
                                                ChatMessageHelper.sendLuckResultMessage(false, "co.user." + userId,
                                                        "未中奖，快去安慰一下吧~", "0", easeUser);
                                            }
                                        }
                                    }
                                }

                            } else {
                                if (sex == 0) {
                                    if (data.getData().getBagGiftInfoList() != null && !data.getData().getBagGiftInfoList().isEmpty()) {
                                        for (GiftTemplateData item : data.getData().getBagGiftInfoList()) {
                                            ChatMessageHelper.sendGiftMessage(item, (int) item.getCount(), "co.user." + userId, null, easeUser);
                                        }
                                    } else {
                                        ChatMessageHelper.sendGiftMessage(giftTemplateData, count, "co.user." + userId, null, easeUser);
                                    }
                                }
                                if (data.getData().getAssetDiamond() != null) {
                                    userData.getUserInfo().setAssetDiamond(data.getData().getAssetDiamond());
                                    MyApplication.getInstance().updateUserData(userData);

                                    if (giftTemplateData.getIsLuck() == 1) {
                                        if (data.getData().getLuckGiftPondAwardList() != null && data.getData().getLuckGiftPondAwardList().size() > 0) {
                                            int luckDiamond = 0;
                                            List<String> luckGiftPondAwardList = data.getData().getLuckGiftPondAwardList();
                                            for (int i = 0; i < luckGiftPondAwardList.size(); i++) {
                                                luckDiamond += Integer.parseInt(luckGiftPondAwardList.get(i));
                                                // Outside activity mode each award entry is
                                                // announced as its own message with that entry's
                                                // amount, while the event below still carries the
                                                // total.
                                                if (sex == 0) {
                                                    // 发送抽奖聊天记录
                                                    ChatMessageHelper.sendLuckResultMessage(true, "co.user." + userId,
                                                            "中奖啦！获得" + luckGiftPondAwardList.get(i) + "钻石",
                                                            luckGiftPondAwardList.get(i), easeUser);
                                                }
                                            }
                                            int level = new BigDecimal(luckDiamond).divide(new BigDecimal("12"), 0).intValue();
                                            userIdEvent = new LuckGiftEvent(level, luckDiamond);
                                            EventBus.getDefault().post(userIdEvent);
                                        } else {
                                            if (sex == 0) {
                                                // 发送抽奖聊天记录
                                                ChatMessageHelper.sendLuckResultMessage(false, "co.user." + userId,
                                                        "未中奖，祝您好运", "0", easeUser);
                                            }
                                        }
                                    }
                                }
                            }
                            if (sex == 0) {// 缓存对方成员信息及亲密度
                                // tagUserInfo cannot be null here, because sex is 0 only when the
                                // response included a target user.
                                UserInfo tagUserInfo = data.getData().getTargetUserInfo();
                                final MemberData memberData = new MemberData(tagUserInfo.getUserId(),
                                        tagUserInfo.getNickname(),
                                        tagUserInfo.getAvatar(),
                                        tagUserInfo.getSex(),
                                        tagUserInfo.getCharmValue(),
                                        tagUserInfo.getVip(),
                                        ClubUtil.floorToInt(data.getData().getIntimacy()));
                                ConversationCache.getInstance().cacheMember(memberData, tagUserInfo.getAvatarFrame());
                            }
                            // Reached on every successful send, whether or not any messages or
                            // caching happened above.
                            view.showGiftSent(giftTemplateData, data.getData());
                        } else {
                            view.showToast(data.getMsg());
                            // A failure toast is always shown; when its text contains 余额不足, the
                            // insufficient-balance prompt follows.
                            if (data.getMsg().contains("余额不足")) {
                                view.showInsufficientBalance();
                            }
                        }
                    }
                }));
    }

    /**
     * Publishes a gift in sceneId on behalf of userId. Unlike sendGift there is no sex check: gift
     * and luck messages always go to "co.user." plus userId, and a win is announced as one summary
     * of the total award.
     */
    public void sendPubGift(long userId, GiftTemplateData giftTemplateData, int count, long sceneId) {
        view.showProgress("");
        addSubscription(apiService.publishGift(userId, giftTemplateData.getGiftTemplateId(), count, buildGiftMessage(giftTemplateData, count),sceneId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PubGiftResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<PubGiftResultBean> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {

                            if (data.getData().getBagGiftInfoList() != null && !data.getData().getBagGiftInfoList().isEmpty()) {
                                for (GiftTemplateData item : data.getData().getBagGiftInfoList()) {
                                    // 背包礼物逐个发送单聊消息
                                    ChatMessageHelper.sendGiftMessage(item, (int) item.getCount(), "co.user." + userId, null, easeUser);
                                }
                            } else {
                                ChatMessageHelper.sendGiftMessage(giftTemplateData, count, "co.user." + userId, null, easeUser);
                            }
                            // As in sendGift, the luck event and luck messages depend on the
                            // response carrying an asset diamond.
                            if (data.getData().getAssetDiamond() != null) {
                                UserData userData = MyApplication.getInstance().getAllUserData();
                                userData.getUserInfo().setAssetDiamond(data.getData().getAssetDiamond());
                                MyApplication.getInstance().updateUserData(userData);


                                if (giftTemplateData.getIsLuck() == 1) {
                                    if (data.getData().getLuckGiftPondAwardList() != null && data.getData().getLuckGiftPondAwardList().size() > 0) {
                                        int luckDiamond = 0;
                                        List<String> luckGiftPondAwardList = data.getData().getLuckGiftPondAwardList();
                                        for (int i = 0; i < luckGiftPondAwardList.size(); i++) {
                                            luckDiamond += Integer.parseInt(luckGiftPondAwardList.get(i));
                                        }
                                        int level = new BigDecimal(luckDiamond).divide(new BigDecimal("12"), 0).intValue();
                                        LuckGiftEvent userIdEvent = new LuckGiftEvent(level, luckDiamond);
                                        EventBus.getDefault().post(userIdEvent);

                                        // 发送抽奖聊天记录
                                        ChatMessageHelper.sendLuckResultMessage(true, "co.user." + userId,
                                                "中奖啦！对方获得" + luckDiamond + "钻石，恭喜TA吧~", String.valueOf(luckDiamond), easeUser);
                                    } else {
                                        // 发送抽奖聊天记录
                                        ChatMessageHelper.sendLuckResultMessage(false, "co.user." + userId,
                                                "未中奖，快去安慰一下吧~", "0", easeUser);
                                    }
                                }
                            }

                            view.showPubGiftResult(giftTemplateData, data.getData());
                        } else {
                            view.showToast(data.getMsg());
                            if (data.getMsg().contains("余额不足")) {
                                view.showInsufficientBalance();
                            }
                        }
                    }
                }));
    }

    /**
     * Supplies the chat user handed to ChatMessageHelper by every send; it may stay null.
     */
    public void setEaseUser(EaseUser easeUser) {
        this.easeUser = easeUser;
    }

    /**
     * Same behaviour as ClubPresenter.loadAssetDiamond: the asset diamond is shown only on code 1.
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
}
