/*
 * Loads gift collections and gift details and sends gifts, each as an RxJava request on the io
 * scheduler whose result reaches a GiftView on the main thread. Sending builds a JSON chat payload
 * and posts it to the server along with the gift. On success it may also push a chat gift message,
 * and it refreshes the cached diamond balance held by MyApplication. Response code 1 means success
 * throughout, and other codes surface the server message wherever a handler exists for them.
 */
package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.domain.EaseGift;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.GiftCollectionData;
import com.norviza.clubprogram.entiy.club.GiftSendData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;
import app.chat.ChatMessageHelper;

public class GiftPresenter extends BasePresenter<GiftView> {
    /**
     * Serializes a gift into the chat message JSON that is sent with the request. message_id is
     * the current time in milliseconds, and count is written as a string. If building the JSON
     * fails, the exception is printed and null is returned, and sendGift passes that null on.
     */
    private String buildGiftMessage(EaseGift gift, int count) {
        String giftMsg = null;
        JSONObject msg = new JSONObject();
        try {
            msg.put("im_type", "tim");
            msg.put("message_id", String.valueOf(System.currentTimeMillis()));
            msg.put("message_type", "gift");

            JSONObject giftObj = new JSONObject();
            giftObj.put("count", String.valueOf(count));
            giftObj.put("gift_diamond", gift.getGift_diamond());
            giftObj.put("gift_url", gift.getGift_url());
            giftObj.put("gift_name", gift.getGift_name());
            giftObj.put("is_ask_gift", "1");

            msg.put("message_content", giftObj);
            giftMsg = msg.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return giftMsg;
    }

    public void loadGiftCollection(String targetId) {
        addSubscription(apiService.getGiftCollection(targetId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<List<GiftCollectionData>>>(view) {
            @Override
            public void onNext(BaseData<List<GiftCollectionData>> listBaseData) {
                super.onNext(listBaseData);
                if (view == null) {
                    return;
                }

                if (listBaseData.getCode() == 1) {
                    view.showGiftCollection(listBaseData.getData());
                } else {
                    view.showGiftLoadError(listBaseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showGiftLoadError("加载失败");
            }
        }));
    }

    public void loadGiftInfo(String giftCollectionId) {
        addSubscription(apiService.getBaseGiftInfo(giftCollectionId).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<BaseGiftInfoData>>(view) {
            @Override
            public void onNext(BaseData<BaseGiftInfoData> giftInfoDataBaseData) {
                super.onNext(giftInfoDataBaseData);
                if (view == null) {
                    return;
                }

                if (giftInfoDataBaseData.getCode() == 1) {
                    // Only code 1 reaches the view. Other codes and transport errors produce no
                    // view callback beyond whatever ApiObserver does itself.
                    view.showGiftInfo(giftInfoDataBaseData.getData());
                }
            }
        }));
    }

    public void sendGift(String giftSource, EaseGift sendGift, int totalCount, int seqId, int giftType) {
        // The progress indicator is raised before the request starts. The user id and token come
        // from the cached user info in MyApplication.
        view.showProgress("");
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addSubscription(apiService.sendGifts(userInfo.getUserId(), userInfo.getToken(), giftSource,
                sendGift.getGift_template_id(), totalCount,
                seqId, buildGiftMessage(sendGift, totalCount), giftType).subscribeOn(Schedulers
                .io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<GiftSendData>>(view) {
            @Override
            public void onNext(BaseData<GiftSendData> giftInfoDataBaseData) {
                super.onNext(giftInfoDataBaseData);
                if (giftInfoDataBaseData.getCode() == 1) {
                    UserData userData = MyApplication.getInstance().getAllUserData();
                    // The chat gift message is sent only when the current user's sex field equals
                    // 1, and it is addressed to "co.user." followed by giftSource.
                    if (userData.getUserInfo().getSex() == 1) {
                        ChatMessageHelper.sendGiftMessage(sendGift, totalCount, "co.user." + giftSource, null, null);
                    }

                    // The balance is replaced and persisted through updateUserData only when the
                    // server returns one, so a null keeps the cached value.
                    if (giftInfoDataBaseData.getData().getAssetDiamond() != null) {
                        userData.getUserInfo().setAssetDiamond(giftInfoDataBaseData.getData()
                                .getAssetDiamond());
                        MyApplication.getInstance().updateUserData(userData);
                    }
                    view.showGiftSent(giftInfoDataBaseData.getData());
                    // Returning here ensures the error callback below runs only for non-success
                    // codes.
                    return;
                }

                // Non-success codes show the server message. There is no onError override for this
                // request, so transport failures are left to ApiObserver.
                view.showGiftSendError(giftInfoDataBaseData.getMsg());
            }
        }));
    }
}
