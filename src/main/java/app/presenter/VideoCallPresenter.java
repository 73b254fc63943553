/*
 * Backs a video call screen. It forwards a call event's JSON to the server for a user, loads the
 * in-progress video order and a user's details, and ends the order. Each request runs on the
 * RxJava io scheduler, calls back on the Android main thread, and goes through addDisposable. Ids
 * arrive as strings and are parsed to long where the API needs it, so a non-numeric id throws
 * before any request is sent. Order and end failures show a toast, while a forwarding failure
 * returns the original event through a fail callback.
 */
package app.presenter;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VideoOrderData;

import org.json.JSONObject;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VideoCallPresenter extends BasePresenter<VideoCallView> {

    /**
     * The event is not sent; it is handed back unchanged to the success or fail callback so the
     * view knows which event the result belongs to.
     */
    public void forwardCallMessage(JSONObject json, String userKey, BaseEvent event) {
        // the chat key carries a "co.user." prefix in front of the numeric user id
        String userId = userKey.replace("co.user.", "");
        // Posts json as a UTF-8 JSON body. Long.parseLong throws NumberFormatException if anything
        // non-numeric remains: "co.user.42" becomes 42, but "user42" fails.
        addDisposable(apiService.forwardRtcCall(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // Any code other than 1 counts as failure, the same as a transport error.
                        if (data.getCode() == 1) {
                            view.onForwardCallMessageSuccess(event);
                        } else {
                            view.onForwardCallMessageFail(event);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.onForwardCallMessageFail(event);
                    }
                })
        );
    }

    public void loadVideoOrder(String orderId) {
        // A non-numeric orderId throws NumberFormatException here, before the request is
        // subscribed.
        addDisposable(apiService.getInProcessVideoOrder(Long.parseLong(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VideoOrderData>>(view) {
                    @Override
                    public void onNext(BaseData<VideoOrderData> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.showVideoOrder(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showToast("网络错误");
                    }
                })
        );
    }

    /**
     * Reads the current user's id and token at call time. A null from getUserInfo throws
     * NullPointerException before any request is made.
     */
    public void loadUserDetail(String targetId, boolean showDetail) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        addDisposable(apiService.getUser(userId, token, targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        // Drops the result if the view detached; non-1 codes are ignored without
                        // any message.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            // showDetail is passed through, so the view decides how to present the
                            // data.
                            view.onUserDetail(data.getData(), showDetail);
                        }
                    }
                })
        );
    }

    public void endVideoCall(String orderId, String channelId) {
        // orderId is sent as the string given, without the long parsing that loadVideoOrder
        // applies.
        addDisposable(apiService.finishVideoOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            // Both this branch and the "already ended" reply call onCallEnded with
                            // the caller's channelId, so the view closes the same channel either
                            // way.
                            view.onCallEnded(channelId);
                        } else {
                            // a call that has already ended counts as ended
                            if (data.getMsg().contains("已结束")) {
                                view.onCallEnded(channelId);
                            } else {
                                view.showToast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A transport error does not call onCallEnded; the view only gets a toast.
                        view.showToast("网络错误");
                    }
                })
        );
    }
}
