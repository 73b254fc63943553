/*
 * Fetches the settlement of a finished call by its id and call type, and hands it to the view on
 * the main thread.
 */
package app.presenter;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.CallSummaryData;

import api.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CallEndPresenter extends BasePresenter<CallEndView> {

    /**
     * 读取通话结算；没有结算（未计费的通话）时不回调
     */
    public void loadCallSummary(String id, int callType) {
        addDisposable(apiService.getCallSummary(id, callType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<CallSummaryData>>(view) {
                    @Override
                    public void onNext(BaseData<CallSummaryData> data) {
                        super.onNext(data);
                        // Only a code of 1 with a non-null payload reaches the view, and a view
                        // that is already gone is skipped. Any other reply makes no callback here.
                        if (view != null && data.getCode() == 1 && data.getData() != null) {
                            view.onCallSummary(data.getData());
                        }
                    }
                }));
    }
}
