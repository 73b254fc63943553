/*
 * Accepts one song order by sending its id and the recording string, with a progress indicator
 * shown before the request and dismissed when a reply or error arrives. The MoneyValueBean data in
 * the reply is not passed on. The view only learns success on code 1, or failure with a message.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Accepts a received song order with the singer's uploaded recording.
 */
public class SongRecordPresenter extends BasePresenter<SongRecordView> {

    public void acceptSongOrder(long songOrderId, String songRecording) {
        // view must be non-null here, since it is used before any check.
        view.showProgress("");
        addDisposable(apiService.acceptSongOrder(songOrderId, songRecording).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {
                    @Override
                    public void onNext(BaseData<MoneyValueBean> item) {
                        super.onNext(item);
                        // If the view has detached, dismissProgress is skipped along with the
                        // result.
                        if (view == null) {
                            return;
                        }
                        view.dismissProgress();
                        if (item.getCode() == 1) {
                            view.onSongOrderAccepted();
                        } else {
                            view.onSongOrderAcceptFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        view.dismissProgress();
                        // A request error carries no server message, so a fixed submit-failure
                        // text is shown.
                        view.onSongOrderAcceptFailed("提交失败");
                    }
                }));
    }
}
