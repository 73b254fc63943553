/*
 * Sends per-call billing requests and turns each response into an EventBus event object through
 * one shared post helper. Payer methods build a failure event carrying only an error message when
 * the code is not 1 or the data is missing. Payee queries fall back to an empty order object.
 * Requests run on the IO scheduler and events are posted on the main thread. Transport errors only
 * print a stack trace, so no event is posted for them.
 */
package com.norviza.clubprogram.view;

import android.content.Context;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.VoiceData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VideoOrderBean;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;
import com.norviza.clubprogram.model.https.RetrofitFactory;

import org.greenrobot.eventbus.EventBus;

import api.ClubApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 通话计费：付费方每分钟扣一次费（首次不带订单号，之后带第一次返回的订单号），
 * 收费方每分钟查一次进行中的订单。结果在主线程发到 EventBus，由通话页面处理：
 * 语音、游戏语音为 VoiceData / VoiceOrderData，视频为 VideoOrderBean / VideoOrderData。
 * 扣费失败时事件里只有 errorMsg（如 "余额不足"），页面据此挂断。
 */
public final class CallPayService {
    /**
     * Message used when a failed response carries no message of its own.
     */
    private static final String DEFAULT_ERROR = "扣费失败";

    private CallPayService() {
    }

    private static ClubApiService api() {
        // A new service proxy is created from RetrofitFactory's Retrofit on every request.
        return RetrofitFactory.getRetrofit().create(ClubApiService.class);
    }

    /**
     * 语音（含游戏语音）扣一分钟的费用
     */
    public static void requestPay(Context context, String targetUserId, String orderNum, int type, String channelName,
                                  int sourceType, long chatOrderId, long gameId, long chatSkillId) {
        // The user id and token come from the current UserInfo, which must not be null here.
        UserInfo user = MyApplication.getInstance().getUserInfo();
        post(api().updateVoiceOrder(user.getUserId(), user.getToken(), targetUserId, orderNum, type, channelName,
                sourceType, chatOrderId, gameId, chatSkillId), data -> {
            // For example, code 0 with the message "余额不足" yields a new VoiceData carrying that
            // message, and the call page hangs up on it.
            if (data.getCode() == 1 && data.getData() != null) {
                return data.getData();
            }
            VoiceData failed = new VoiceData();
            failed.setErrorMsg(errorOf(data));
            return failed;
        });
    }

    /**
     * 语音（含游戏语音）收费方查询进行中的订单；订单已结束时页面挂断
     */
    public static void requestHeartbeat(Context context, String targetUserId) {
        UserInfo user = MyApplication.getInstance().getUserInfo();
        // targetUserId must parse as a long, or NumberFormatException is thrown before any request
        // is made.
        post(api().getInProcessVoiceOrder(user.getUserId(), user.getToken(), Long.parseLong(targetUserId)), data -> {
            // Both a non-1 code and missing data yield a new empty VoiceOrderData, which the call
            // page takes to mean the order has ended.
            VoiceOrderData order = data.getCode() == 1 ? data.getData() : null;
            return order != null ? order : new VoiceOrderData();
        });
    }

    /**
     * 视频扣一分钟的费用
     */
    public static void chargeMinute(Context context, String targetUserId, String orderNum, int type, String channelName,
                                    int sourceType) {
        // Unlike the voice requests, the video requests send no user id or token here.
        post(api().updateVideoOrder(targetUserId, orderNum, type, channelName, sourceType), data -> {
            if (data.getCode() == 1 && data.getData() != null) {
                return data.getData();
            }
            VideoOrderBean failed = new VideoOrderBean();
            failed.setErrorMsg(errorOf(data));
            return failed;
        });
    }

    /**
     * 视频收费方查询进行中的订单；订单已结束时页面挂断
     */
    public static void reportMinute(Context context, String targetUserId) {
        post(api().getInProcessVideoOrder(Long.parseLong(targetUserId)), data -> {
            // Same fallback as the voice query: a non-1 code or missing data becomes an empty
            // VideoOrderData.
            VideoOrderData order = data.getCode() == 1 ? data.getData() : null;
            return order != null ? order : new VideoOrderData();
        });
    }

    /**
     * Maps a response to the event object to post; it may return any type, which is why the result
     * is Object.
     */
    private interface EventOf<T> {
        Object of(BaseData<T> data);
    }

    private static String errorOf(BaseData<?> data) {
        // A null server message falls back to DEFAULT_ERROR, so failure events always carry some
        // text.
        return data.getMsg() != null ? data.getMsg() : DEFAULT_ERROR;
    }

    /**
     * 请求在后台执行，结果按 toEvent 转成事件后在主线程发到 EventBus；网络错误不发事件
     */
    private static <T> void post(Observable<BaseData<T>> call, final EventOf<T> toEvent) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseData<T>>() {
                    @Override
                    public void onNext(BaseData<T> data) {
                        // Runs on the main thread because of observeOn, so subscribers receive the
                        // event there unless they ask for another thread mode.
                        EventBus.getDefault().post(toEvent.of(data));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logs the error; callers get no event, so a failed request is
                        // retried only when the page sends the next one.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
