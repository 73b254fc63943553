package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.InviteSummaryItemBean;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class InviteSearchPresenter extends BasePresenter<InviteSummaryView> {
    public void searchInvites(String key) {
        addDisposable(apiService.searchInviteList(key).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<InviteSummaryItemBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<InviteSummaryItemBean>> item) {
                        super.onNext(item);
                        // Both callbacks return early when view is null, so a result that arrives
                        // with no view is dropped.
                        if (view == null) {
                            return;
                        }
                        if (item.getCode() == 1) {
                            view.onInviteSummaryLoaded(item.getData());
                        } else {
                            view.onInviteSummaryFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // A thrown error is reported with a fixed message rather than the
                        // exception text.
                        view.onInviteSummaryFailed("搜索失败");
                    }
                }));
    }
}
