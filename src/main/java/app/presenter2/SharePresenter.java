/*
 * Shares a dynamic by id. It shows a progress message, sends the share request on the IO
 * scheduler, then on the main thread calls onShareSuccess for code 1 or shows the server message
 * as a toast.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SharePresenter extends BasePresenter<ShareView> {
    public void reqShare(String dynamicId) {
        // view is used here without a null check, so reqShare must be called while a view is
        // attached.
        view.showProgress("分享中");
        // The second argument is a fixed "3", sent with every share.
        addDisposable(apiService.share(dynamicId, "3")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onShareSuccess();
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }
}
