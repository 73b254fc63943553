/*
 * Drives the account-conflict screen: one call fetches forward conflict info and another posts the
 * user's chosen resolutions. Each request runs on the RxJava IO scheduler and reports back to
 * ConflictView on the Android main thread. Both responses are judged by their code: 1 is success,
 * and any other code hands the server's message to a failure callback. The subscriptions are
 * handed to addDisposable from BasePresenter.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ConflictSubmitBean;
import com.norviza.clubprogram.entiy.ForwardConflictInfoBean;
import com.norviza.clubprogram.entiy.ResolveAccountConflictsRequest;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ConflictPresenter extends BasePresenter<ConflictView> {
    /**
     * Fetches conflict info and routes the response to showConflictInfo on code 1, or to
     * onLoadFailed otherwise.
     */
    public void loadConflicts() {
        addDisposable(apiService.getForwardConflictInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardConflictInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardConflictInfoBean> baseData) {
                        super.onNext(baseData);
                        // Ends handling before any view call when no view is attached.
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showConflictInfo(baseData.getData());
                        } else {
                            view.onLoadFailed(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Transport failures reuse onLoadFailed with a fixed message, so the view
                        // has one failure path for both server-side and network errors.
                        view.onLoadFailed("网络异常，请重试");
                    }
                }));
    }

    public void submitConflicts(List<ConflictSubmitBean> list) {
        // Wraps the list as given in a ResolveAccountConflictsRequest; an empty list is sent as
        // is, with no check here.
        ResolveAccountConflictsRequest request = new ResolveAccountConflictsRequest(list);
        addDisposable(apiService.resolveAccountConflicts(request)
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
                            view.onSubmitSuccess();
                        } else {
                            view.onSubmitFailed(baseData.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Network errors reach the same onSubmitFailed as non-1 codes, with a
                        // fixed message in place of the server's.
                        view.onSubmitFailed("网络异常，请重试");
                    }
                }));
    }
}
