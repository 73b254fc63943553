/*
 * Queries the user's video host application status and shows it on VideoApplyResultView. On a code
 * of 1 it copies the returned check status and video avatar status into the application-wide
 * UserExtInfo and stores it with setExtInfo. It then passes the bean to the view with an empty
 * message. Otherwise the view gets null with an error text.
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
// 申请视频主播
public class VideoApplyResultPresenter extends BasePresenter<VideoApplyResultView> {

    public void applyVideoGirl() {
        // Calls getVideoCheckStatus with a null argument; this method sends no application data of
        // its own.
        addDisposable(apiService.getVideoCheckStatus(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ApplyVideoGirlResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<ApplyVideoGirlResultBean> applyVideoGirlResultBeanBaseData) {
                        super.onNext(applyVideoGirlResultBeanBaseData);
                        if (view == null)
                            return;
                        if (applyVideoGirlResultBeanBaseData.getCode() == 1) {
                            // getExtInfo must return a non-null object here. The object is handed
                            // back to setExtInfo only after both statuses are set on it.
                            UserExtInfo userExtInfo = MyApplication.getInstance().getExtInfo();
                            userExtInfo.setVideoCheckStatus(applyVideoGirlResultBeanBaseData.getData().getStatus());
                            userExtInfo.setVideoAvatarStatus(applyVideoGirlResultBeanBaseData.getData().getVideoAvatarStatus());
                            MyApplication.getInstance().setExtInfo(userExtInfo);

                            view.showVideoApplyResult(applyVideoGirlResultBeanBaseData.getData(), "");
                        } else {
                            view.showVideoApplyResult(null, applyVideoGirlResultBeanBaseData.getMsg()); //失败
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showVideoApplyResult(null, "加载失败");
                    }
                }));
    }

    /**
     * The video-avatar status screen asks for the same result under this name.
     */
    public void loadApplyResult() {
        applyVideoGirl();
    }
}
