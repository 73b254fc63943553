/*
 * Loads the forward-platform status and a paged list of diamond detail records for the logged-in
 * user, reporting both to a DiamondDetailView. The list request reads the user id and token from
 * the application's cached UserInfo and sends the page counter with a fixed page size of 20. The
 * counter advances after each successful page and can be read or reset with getPage and setPage.
 * The two loads share no state and can be called in any order.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.DiamondDetailListData;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class DiamondDetailPresenter extends BasePresenter<DiamondDetailView> {

    /**
     * Page number sent with the next loadDiamondDetails call. It starts at 1 and moves only on
     * success, so a failed load retries the same page. Example: after pages 1 and 2 load, page is
     * 3, and setPage(1) restarts from the top.
     */
    private int page = 1;

    /**
     * Code 1 hands the status data to onForwardStatusLoaded, and other codes toast the server
     * message. With no onError override, transport errors produce no view callback here.
     */
    public void loadForwardPlatformStatus() {
        addSubscription(apiService.getForwardPlatformStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformStatusData>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformStatusData> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.onForwardStatusLoaded(result.getData());
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

    public void loadDiamondDetails(Long bizStatus) {
        // The cached UserInfo is dereferenced without a check, so a user must be cached before
        // this is called.
        UserInfo currentUser = MyApplication.getInstance().getUserInfo();
        String userId = currentUser.getUserId();
        String token = currentUser.getToken();
        // 20 is the page size sent on every request. bizStatus is forwarded unchanged and may be
        // null, since it is a boxed Long.
        addSubscription(apiService.getDiamondDetails(userId, token, page, 20, bizStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DiamondDetailListData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DiamondDetailListData>> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            view.onDiamondDetailsLoaded(result.getData());
                            page++;
                        } else {
                            view.onDiamondDetailFailed(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes the exception's message as is, which Throwable allows to be null.
                        view.onDiamondDetailFailed(e.getMessage());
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
