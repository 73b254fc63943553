/*
 * Loads the talk blacklist page by page and removes users from it, reporting both to a
 * BlacklistView. A page counter starting at 1 is shared by three parties: loadBlacklist sends it
 * and advances it after each successful response, and getPage and setPage let the caller read it
 * or reset it before a refresh. Unblocking is independent of the counter and does not reload the
 * list.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.BlackListUserInfoBean;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BlacklistPresenter extends BasePresenter<BlacklistView> {

    /**
     * Next page to request. It advances only on code 1, so a rejected or failed call requests the
     * same page again. Example: two successful loads fetch pages 1 and 2 and leave page at 3;
     * setPage(1) starts over.
     */
    private int page = 1;

    public void loadBlacklist() {
        addSubscription(apiService.getTalkBlacklist(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<BlackListUserInfoBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<BlackListUserInfoBean>> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            view.showBlacklist(result.getData());
                            page++;
                        } else {
                            view.showBlacklistError(result.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The exception's message is passed as is, and Throwable allows it to be
                        // null.
                        view.showBlacklistError(e.getMessage());
                    }
                }));
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Removes one user from the talk blacklist. No onError is overridden here, so a transport
     * error reaches only the inherited ApiObserver handling and no view callback.
     */
    public void unblockUser(String userId) {
        addSubscription(apiService.removeTalkBlacklist(userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.onUnblockSuccess();
                        } else {
                            view.showUnblockError(result.getMsg());
                        }
                    }
                }));
    }

}
