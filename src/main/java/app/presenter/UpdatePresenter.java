/*
 * Sends a version update status for an id to the server and tells an UpdateView whether it worked.
 * The request runs on the io scheduler and the result is reported on the Android main thread.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpdatePresenter extends BasePresenter<UpdateView> {
    /**
     * On code 1 the same id is echoed to onUpdateSuccess. A non-1 code shows the server message
     * and a transport error shows a fixed message, both through showUpdateError.
     */
    public void updateStatus(int id) {
        addDisposable(
                apiService.updateVersion(id)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ApiObserver<BaseData>(view) {
                            @Override
                            public void onNext(BaseData data) {
                                super.onNext(data);
                                if(data.getCode() == 1){
                                    view.onUpdateSuccess(id);
                                }else {
                                    view.showUpdateError(data.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                super.onError(throwable);
                                view.showUpdateError("更新失败");
                            }
                        })
        );
    }
}
