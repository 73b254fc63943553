/*
 * Backs a voice call screen. It forwards a call event's JSON to the server, loads the in-progress
 * voice order, a public profile and user details, and ends the voice order. Requests run on the
 * RxJava io scheduler with callbacks on the Android main thread, and each subscription is
 * registered through addDisposable. Loading and ending the order read the current user's id and
 * token from MyApplication at call time, so getUserInfo must return non-null then. String ids are
 * parsed to long where the API takes one, which throws NumberFormatException before any request if
 * the id is not numeric.
 */
package app.presenter;

import com.daltelix.easecallkit.event.BaseEvent;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.summon.VoiceOrderData;

import org.json.JSONObject;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public class VoiceCallPresenter extends BasePresenter<VoiceCallView> {

    /**
     * event is not part of the request; it is passed back to whichever callback fires so the view
     * can match the result to its event.
     */
    public void forwardCallMessage(JSONObject json, String userKey, BaseEvent event) {
        // the chat key carries a "co.user." prefix in front of the numeric user id
        String userId = userKey.replace("co.user.", "");
        // The JSON is posted as a UTF-8 body, and the stripped key must parse as a long:
        // "co.user.1001" becomes 1001, while a key without the prefix must already be numeric.
        addDisposable(apiService.forwardRtcCall(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString()), Long.parseLong(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        // A code other than 1 reports failure with the same event, just as a
                        // network error does.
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


    public void loadVoiceOrder(String orderId) {
        // getUserInfo is called twice, once for the id and once for the token. A null there throws
        // before the request, and so does a non-numeric orderId.
        addDisposable(apiService.getInProcessVoiceOrder(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), Long.parseLong(orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VoiceOrderData>>(view) {
                    @Override
                    public void onNext(BaseData<VoiceOrderData> data) {
                        super.onNext(data);
                        // Success shows the order; any other code shows the server's message as a
                        // toast.
                        if (data.getCode() == 1) {
                            view.onVoiceOrderDetail(data.getData());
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

    public void loadPubUserInfo(String targetId, boolean showDetail) {
        // Long.valueOf throws NumberFormatException for a non-numeric targetId; the boxed result
        // unboxes into friendId.
        long friendId = Long.valueOf(targetId);
        addDisposable(
                apiService.getPubUserInfo(friendId, 0L)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData<PubUserInfoBean>>(view) {
                            @Override
                            public void onNext(BaseData<PubUserInfoBean> data) {
                                super.onNext(data);
                                // Ignores the result once the view is gone; only code 1 reaches
                                // showUserInfo.
                                if (view == null) {
                                    return;
                                }
                                if (data.getCode() == 1) {
                                    view.showUserInfo(data.getData());
                                }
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
                        // Drops the result when the view detached; only code 1 reaches
                        // onUserDetail, which gets showDetail passed through.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onUserDetail(data.getData(), showDetail);
                        }
                    }
                })
        );
    }

    public void endVoiceCall(String orderId, String channelId) {
        // Reads the user's id and token at call time and sends orderId as the unparsed string.
        addDisposable(apiService.finishVoice(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            // The caller's channelId is echoed both on success and on the "already
                            // ended" reply, so the view closes that channel either way.
                            view.onVoiceOverSuccess(channelId);
                        } else {
                            // a call that has already ended counts as ended
                            if (data.getMsg().contains("已结束")) {
                                view.onVoiceOverSuccess(channelId);
                            } else {
                                view.showToast(data.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A transport error never calls onVoiceOverSuccess; the view only gets a
                        // toast.
                        view.showToast("网络错误");
                    }
                })
        );
    }
}
