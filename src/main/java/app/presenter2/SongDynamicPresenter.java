/*
 * Loads the song plaza entries for one singer id and hands them, or an error message, to a
 * SongDynamicView on the main thread.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SongDynamicBean;

import java.util.List;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SongDynamicPresenter extends BasePresenter<SongDynamicView> {

    public void loadSongDynamics(long singerId) {
        addDisposable(apiService.getSongPlazaList(singerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongDynamicBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SongDynamicBean>> data) {
                        super.onNext(data);
                        // Skips all UI work when the view field is null at delivery time.
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showSongDynamics(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stream errors show a fixed retry message rather than anything from the
                        // server.
                        view.showError("网络异常，请重试");
                    }
                }));
    }
}
