/*
 * Pages through the logged-in user's withdrawal records, keeping the next page number in the
 * presenter. Each successful load hands the records to the view and advances page by one, so
 * repeated calls move forward through the pages. setPage lets the caller reset the counter, for
 * example to 1 before a refresh.
 */
package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.WithdrawData;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class WithdrawRecordPresenter extends BasePresenter<WithdrawRecordView> {
    /**
     * Starts at 1, and after loads of pages 1 and 2 succeed it holds 3.
     */
    private int page = 1;

    public void loadWithdrawList() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addSubscription(apiService.getWithdrawList(userInfo.getUserId(), userInfo.getToken(), page).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<List<WithdrawData>>>(view) {
            @Override
            public void onNext(BaseData<List<WithdrawData>> data) {
                super.onNext(data);
                if (data.getCode() == 1) {
                    view.showWithdrawRecords(data.getData());
                    // The page advances only on success, so after a failed load the next call
                    // retries the same page.
                    page++;
                } else {
                    view.showToast(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showToast(t.getMessage());
            }
        }));
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
