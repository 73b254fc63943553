/*
 * Drives the game voice-call screen. Each public method starts one API request on the io
 * scheduler, observes it on the main thread, registers it with addDisposable and reports the
 * outcome through a GameView callback. The user, order and finish requests read the current user's
 * id and token from the application at call time. Most replies count as success on code 1; on
 * other codes or stream errors, most methods report a failure callback or a toast. Every callback
 * is skipped once the view is null.
 */
package app.presenter;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.GameDetailData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import org.json.JSONObject;

import java.util.List;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 游戏语音通话：游戏详情、匹配女生，以及与语音通话相同的对方资料、进行中订单、信令转发和结束订单
 */
public class GameCallPresenter extends BasePresenter<GameView> {

    /**
     * Loads one game's detail. A non-1 code passes the server's message to the failure callback,
     * while a stream error passes a fixed load-failed text instead.
     */
    public void getGameDetail(long gameId) {
        addDisposable(apiService.getGameDetail(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GameDetailData>>(view) {
                    @Override
                    public void onNext(BaseData<GameDetailData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onGetGameDetailSuccess(data.getData());
                        } else {
                            view.onGetGameDetailFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onGetGameDetailFailed("加载失败");
                        }
                    }
                }));
    }

    /**
     * Same pattern as getGameDetail, for the list of girls matched to a game. A stream error
     * reports a fixed match-failed text.
     */
    public void getGameMatchGirls(long gameId) {
        addDisposable(apiService.getGameMatchGirls(gameId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<UserInfo>>>(view) {
                    @Override
                    public void onNext(BaseData<List<UserInfo>> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onGetGameMatchGirlsSuccess(data.getData());
                        } else {
                            view.onGetGameMatchGirlsFailed(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onGetGameMatchGirlsFailed("匹配失败");
                        }
                    }
                }));
    }

    /**
     * Loads another user's profile. needSave is not part of the request and is handed back to the
     * view unchanged alongside the data. Only code 1 reaches the view; other codes and errors make
     * no callback here.
     */
    public void getUserDetail(String targetId, boolean needSave) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getUser(me.getUserId(), me.getToken(), targetId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view != null && data.getCode() == 1) {
                            view.onUserDetail(data.getData(), needSave);
                        }
                    }
                }));
    }

    /**
     * Looks up the in-progress voice order with the given user. targetId must be a decimal number,
     * because Long.parseLong throws NumberFormatException before any request starts; for example,
     * "1024" becomes 1024L.
     */
    public void getVoiceOrderDetail(String targetId) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getInProcessVoiceOrder(me.getUserId(), me.getToken(), Long.parseLong(targetId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VoiceOrderData>>(view) {
                    @Override
                    public void onNext(BaseData<VoiceOrderData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onVoiceOrderDetail(data.getData());
                        } else {
                            // A refused request shows the server's own message as a toast, while a
                            // stream error shows a fixed network-error text.
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showToast("网络错误");
                        }
                    }
                }));
    }

    /**
     * Relays a call signalling message to another user through the server. The JSON goes as an
     * application/json body, and the callee's numeric id is taken from userKey. The event is
     * passed back untouched, so each result pairs with the message that was sent.
     */
    public void forwardCallMessage(JSONObject json, String userKey, BaseEvent event) {
        // Removes the "co.user." text to leave the numeric id; for example, "co.user.88" gives
        // "88" and then 88L. replace removes every occurrence, not only a leading one, and a
        // remainder that is not a number throws NumberFormatException here.
        String userId = userKey.replace("co.user.", "");
        addDisposable(apiService.forwardRtcCall(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Any code other than 1, and any stream error below, reports the same fail
                        // callback with the original event.
                        if (data.getCode() == 1) {
                            view.onForwardCallMessageSuccess(event);
                        } else {
                            view.onForwardCallMessageFail(event);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onForwardCallMessageFail(event);
                        }
                    }
                }));
    }

    /**
     * 结束订单；服务端回复通话已结束时也算结束
     */
    public void voiceOver(String orderNum, String source) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.finishVoice(me.getUserId(), me.getToken(), orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // A reply whose message contains 已结束 (already ended) also counts as
                        // success, so ending an order the server has already closed still reaches
                        // onVoiceOverSuccess. The null check guards the contains call when there
                        // is no message.
                        if (data.getCode() == 1 || (data.getMsg() != null && data.getMsg().contains("已结束"))) {
                            // source is not sent to the server; it is passed back to the view
                            // unchanged.
                            view.onVoiceOverSuccess(source);
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.showToast("网络错误");
                        }
                    }
                }));
    }
}
