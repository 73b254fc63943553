/*
 * Implements the call kit's listener. Both token callbacks build a request on ClubApiService and
 * hand it to requestToken, which delivers either the token or an error code to the kit on the main
 * thread. Every call ending and call error is written to the application's local store. An
 * outgoing call that the remote side did not answer is also reported to the server, with the peer
 * id stripped of its prefix.
 */
package callkit;

import com.daltelix.easecallkit.EaseCallKit;
import com.daltelix.easecallkit.base.EaseCallEndReason;
import com.daltelix.easecallkit.base.EaseCallKitListener;
import com.daltelix.easecallkit.base.EaseCallKitTokenCallback;
import com.daltelix.easecallkit.base.EaseCallType;
import com.daltelix.util.AdapterLog;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.AgoraData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.model.https.RetrofitFactory;

import api.ClubApiService;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 通话页面的回调：入会 token 向服务端申请（主叫方的邀请内容随申请交给服务端转给对方），
 * 通话结束与出错记入本地事件，主叫方对方无应答时上报未接通
 */
public class AppCallKitListener implements EaseCallKitListener {
    private static final String TAG = "AppCallKitListener";
    /**
     * Removed from the kit's user id before the no-answer report, so co.user.42 becomes 42.
     */
    private static final String USER_PREFIX = "co.user.";

    private ClubApiService api() {
        // Creates a new service proxy from the shared Retrofit instance on each call.
        return RetrofitFactory.getRetrofit().create(ClubApiService.class);
    }

    @Override
    public void onGenerateVoiceToken(String userId, String channelName, String appKey, String targetUserId,
                                     String invite, EaseCallKitTokenCallback callback, int type, long gameId) {
        UserInfo me = MyApplication.getInstance().getUserInfo();
        // The request carries the logged-in user's id and session token together with channel,
        // target, invite, type and gameId.
        requestToken(api().buildAgoraToken(me.getUserId(), me.getToken(), channelName, targetUserId, invite, type, gameId), callback);
    }

    @Override
    public void onGenerateVideoToken(String channelName, String targetUserId, String invite,
                                     EaseCallKitTokenCallback callback, int type) {
        // Only channel, target, invite text and type go into the video request.
        requestToken(api().createVideoToken(channelName, targetUserId, invite, type), callback);
    }

    private void requestToken(Observable<BaseData<AgoraData>> request, final EaseCallKitTokenCallback callback) {
        // Runs the request on the io scheduler and delivers the result on the main thread, so the
        // kit's callback is invoked there.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<BaseData<AgoraData>>() {
                    @Override
                    public void onNext(BaseData<AgoraData> data) {
                        AgoraData agora = data.getData();
                        // Success needs code 1 and a non-null payload. Any other code, or a null
                        // payload, goes to onGetTokenError with the server's code.
                        if (data.getCode() == 1 && agora != null) {
                            callback.onSetToken(agora.getToken(), agora.getUid(), agora.getChannelName());
                        } else {
                            // Uses the server message, or the built-in failure text when that
                            // message is null.
                            callback.onGetTokenError(data.getCode(), data.getMsg() != null ? data.getMsg() : "发起通话失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the request is reported as code -1, so it can be told
                        // apart from codes returned by the server.
                        callback.onGetTokenError(-1, "网络错误");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void onEndCallWithReason(EaseCallType callType, String channelName, EaseCallEndReason reason, long callTime,
                                    boolean isComingCall, int sceneType, String userId, long totalTime) {
        // Records every ending, with detail type:scene:callTime:totalTime; scene 1 with times 12
        // and 40 gives the type followed by :1:12:40.
        MyApplication.getInstance().getLocalStore().record("callEnd",
                reason + " " + channelName, callType + ":" + sceneType + ":" + callTime + ":" + totalTime);
        // Reports only outgoing calls that ended because the remote side did not respond and that
        // have a non-null peer id.
        if (!isComingCall && reason == EaseCallEndReason.EaseCallEndReasonRemoteNoResponse && userId != null) {
            // Fire-and-forget: there is no observeOn, because the response is ignored and a
            // failure is only logged.
            api().uploadCallNoAnswer(userId.replace(USER_PREFIX, ""), callType.code)
                    .subscribeOn(Schedulers.io())
                    .subscribe(new DisposableObserver<BaseData>() {
                        @Override
                        public void onNext(BaseData data) {
                        }

                        @Override
                        public void onError(Throwable e) {
                            AdapterLog.e(TAG, "uploadCallNoAnswer failed: " + e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    @Override
    public void onCallError(EaseCallKit.EaseCallError type, int errorCode, String description) {
        AdapterLog.e(TAG, "call error " + type + " " + errorCode + " " + description);
        // Logged and also recorded in the local store, keyed by error type and code.
        MyApplication.getInstance().getLocalStore().record("callError", type + ":" + errorCode, description);
    }
}
