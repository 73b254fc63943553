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
    private static final String DEFAULT_ERROR = "扣费失败";

    private CallPayService() {
    }

    private static ClubApiService api() {
        return RetrofitFactory.getRetrofit().create(ClubApiService.class);
    }

    /**
     * 语音（含游戏语音）扣一分钟的费用
     */
    public static void requestPay(Context context, String targetUserId, String orderNum, int type, String channelName,
                                  int sourceType, long chatOrderId, long gameId, long chatSkillId) {
        UserInfo user = MyApplication.getInstance().getUserInfo2();
        api().updateVoiceOrder(user.getUserId(), user.getToken(), targetUserId, orderNum, type, channelName, sourceType,
                        chatOrderId, gameId, chatSkillId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseData<VoiceData>>() {
                    @Override
                    public void onNext(BaseData<VoiceData> data) {
                        if (data.getCode() == 1 && data.getData() != null) {
                            EventBus.getDefault().post(data.getData());
                        } else {
                            VoiceData failed = new VoiceData();
                            failed.setErrorMsg(data.getMsg() != null ? data.getMsg() : DEFAULT_ERROR);
                            EventBus.getDefault().post(failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 语音（含游戏语音）收费方查询进行中的订单；订单已结束时页面挂断
     */
    public static void requestHeartbeat(Context context, String targetUserId) {
        UserInfo user = MyApplication.getInstance().getUserInfo2();
        api().getInProcessVoiceOrder(user.getUserId(), user.getToken(), Long.parseLong(targetUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseData<VoiceOrderData>>() {
                    @Override
                    public void onNext(BaseData<VoiceOrderData> data) {
                        VoiceOrderData order = data.getCode() == 1 ? data.getData() : null;
                        EventBus.getDefault().post(order != null ? order : new VoiceOrderData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 视频扣一分钟的费用
     */
    public static void chargeMinute(Context context, String targetUserId, String orderNum, int type, String channelName,
                                    int sourceType) {
        api().updateVideoOrder(targetUserId, orderNum, type, channelName, sourceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseData<VideoOrderBean>>() {
                    @Override
                    public void onNext(BaseData<VideoOrderBean> data) {
                        if (data.getCode() == 1 && data.getData() != null) {
                            EventBus.getDefault().post(data.getData());
                        } else {
                            VideoOrderBean failed = new VideoOrderBean();
                            failed.setErrorMsg(data.getMsg() != null ? data.getMsg() : DEFAULT_ERROR);
                            EventBus.getDefault().post(failed);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 视频收费方查询进行中的订单；订单已结束时页面挂断
     */
    public static void reportMinute(Context context, String targetUserId) {
        api().getInProcessVideoOrder(Long.parseLong(targetUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseData<VideoOrderData>>() {
                    @Override
                    public void onNext(BaseData<VideoOrderData> data) {
                        VideoOrderData order = data.getCode() == 1 ? data.getData() : null;
                        EventBus.getDefault().post(order != null ? order : new VideoOrderData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
