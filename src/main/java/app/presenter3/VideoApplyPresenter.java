/*
 * Reads the video check status and submits a video avatar, reporting both to the presenter's view.
 * A successful status read also writes the returned check and avatar statuses into the
 * application's cached UserExtInfo and stores it back before the view is told. Requests run on the
 * io scheduler with callbacks on the Android main thread. The two methods share no state.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.ApplyVideoGirlResultBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoApplyPresenter extends BasePresenter<ApplyResultView> {

    /**
     * Loads the video check status for the given platform id. On success the returned statuses are
     * copied into the cached ext info.
     */
    public void loadApplyResult(Long type) {
        addSubscription(apiService.getVideoCheckStatus(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ApplyVideoGirlResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<ApplyVideoGirlResultBean> result) {
                        super.onNext(result);
                        // Returning here also skips the cache update, so a response that arrives
                        // with a null view field leaves UserExtInfo unchanged.
                        if (view == null) {
                            return;
                        }
                        if (result.getCode() == 1) {
                            // The cached ext info must exist. On code 1, getData() is read twice
                            // and must be non-null.
                            UserExtInfo ext = MyApplication.getInstance().getExtInfo();
                            ext.setVideoCheckStatus(result.getData().getStatus());
                            ext.setVideoAvatarStatus(result.getData().getVideoAvatarStatus());
                            MyApplication.getInstance().setExtInfo(ext);
                            // Outcomes are told apart by the arguments. Success passes the data
                            // with an empty message, while a rejected code or a transport error
                            // passes null data with a message.
                            view.onApplyResult(result.getData(), "");
                        } else {
                            view.onApplyResult(null, result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Unlike onNext, this callback does not check the view for null and passes
                        // a fixed message rather than the exception text.
                        view.onApplyResult(null, "加载失败");
                    }
                }));
    }

    /**
     * Submits the uploaded video avatar. Success maps to onApplyAccepted; a rejected code or an
     * error maps to onApplyRejected.
     */
    public void submitVideoAvatar(String filePath, Long bizStatus) {
        // filePath and bizStatus are forwarded unchanged. A transport error sends a fixed message
        // rather than the exception text, and neither callback checks the view for null.
        addSubscription(apiService.submitVideoAvatar(filePath, bizStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            view.onApplyAccepted();
                        } else {
                            view.onApplyRejected(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onApplyRejected("上传失败");
                    }
                }));
    }

}
