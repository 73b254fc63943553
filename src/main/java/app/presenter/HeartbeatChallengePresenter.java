/*
 * Requests the challenge list for an activity and draws one challenge against a target user. Each
 * request runs on the io scheduler, and results reach HeartbeatChallengeView on the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.HeartBeatChallengeBean;

import java.util.List;

import api.ApiObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 心动挑战：按活动（为空时自由挑战）读取挑战列表，向对方抽取一个挑战。
 */
public class HeartbeatChallengePresenter extends BasePresenter<HeartbeatChallengeView> {

    /**
     * activityId is a boxed Long, so it can be null, and it is passed to the API as is. A non-1
     * code shows the server's message as a toast. Stream errors get no handling here beyond the
     * base observer.
     */
    public void getChallengeList(Long activityId) {
        addDisposable(apiService.getHeartBeatChallengeList(activityId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<HeartBeatChallengeBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<HeartBeatChallengeBean>> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.showChallengeList(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }

    public void drawChallenge(long targetUserId) {
        addDisposable(apiService.doHeartBeatChallenge(targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<HeartBeatChallengeBean>>(view) {
                    @Override
                    public void onNext(BaseData<HeartBeatChallengeBean> data) {
                        super.onNext(data);
                        // A draw counts only when the code is 1 and a challenge came back. Code 1
                        // with no payload is reported as a draw error carrying the server's
                        // message.
                        if (data.getCode() == 1 && data.getData() != null) {
                            view.onChallengeDrawn(data.getData());
                        } else {
                            view.showDrawError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        // A stream error reports a draw error with a null message rather than
                        // server text.
                        view.showDrawError(null);
                    }
                }));
    }
}
