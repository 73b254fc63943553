/*
 * Fetches a list of video users and passes it to VideoUserView. Code 1 reaches showVideoUsers;
 * other codes and network errors reach showError. The request runs on the IO scheduler and the
 * callbacks on the main thread.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.VideoUserData;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class VideoUserPresenter extends BasePresenter<VideoUserView> {
    public void loadVideoUsers() {
        // The argument is a fixed 1 on every call, and no paging state is kept.
        addDisposable(apiService.getVideoGirls(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<VideoUserData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<VideoUserData>> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showVideoUsers(baseData.getData());
                        } else {
                            view.showError(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors use a fixed message, so showError receives either a
                        // server message or this text.
                        view.showError("网络异常，请重试");
                    }
                }));
    }
}
