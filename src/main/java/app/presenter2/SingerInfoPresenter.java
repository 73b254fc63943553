/*
 * Loads singer info for a given type and passes the list, or an error message, to a SingerInfoView
 * on the main thread.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SingerInfoBean;

import java.util.List;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 歌手信息Presenter
 */
public class SingerInfoPresenter extends BasePresenter<SingerInfoView> {

    /**
     * Type is passed straight to the API. Code 1 shows the singers, and any other code shows the
     * server message.
     */
    public void loadSingers(int type) {
        addDisposable(apiService.getSingerInfoByPage(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SingerInfoBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SingerInfoBean>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showSingers(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stream errors get a fixed retry message instead of a server one.
                        view.showError("网络异常，请重试");
                    }
                }));
    }
}
