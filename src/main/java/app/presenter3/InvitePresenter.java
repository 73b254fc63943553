/*
 * Loads invite summaries page by page, with a separate page counter for each type. A successful
 * load advances that type's counter, so the next call for the same type fetches the following
 * page. A failed load leaves the counter unchanged, so a retry asks for the same page again.
 */
package app.presenter3;

import android.util.SparseIntArray;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.InviteSummaryData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @类名 InvitePresenter
 * @描述 按类型存储翻页数据
 */
public class InvitePresenter extends BasePresenter<InviteView> {

    /**
     * Maps each type to the next page to request. SparseIntArray.get returns 0 for a type with no
     * entry.
     */
    private SparseIntArray inviteCounts = new SparseIntArray();

    private void incrementCount(int type) {
        int count = inviteCounts.get(type);
        count++;
        inviteCounts.put(type, count);
    }

    private void resetCount(int type) {
        inviteCounts.put(type, 1);
    }

    public void loadInviteSummary(final int type) {
        // Page 0 means this type has never been loaded, so it starts at page 1. For example, the
        // first call requests page 1 and success moves the counter to 2, while a failure keeps it
        // at 1.
        if (inviteCounts.get(type) == 0) {
            resetCount(type);
        }
        int page = inviteCounts.get(type);
        addDisposable(apiService.getInviteSummary(type, page).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<InviteSummaryData>>(view) {
                    @Override
                    public void onNext(BaseData<InviteSummaryData> baseData) {
                        super.onNext(baseData);
                        if (view == null){
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            // The counter advances only on code 1, before the data is shown.
                            incrementCount(type);
                            view.showInviteSummary(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
                            view.onInviteFailed();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view != null) {
                            view.onInviteFailed();
                        }
                    }
                }));
    }
}
