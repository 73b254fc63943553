/*
 * Runs the three sign-in screen requests: the sign-in info, the reward list and the sign-in action
 * itself. Each result goes to its own pair of SignView methods, one for data and one for errors,
 * so a failure in one request does not overwrite another's display. Every request runs on the
 * RxJava io scheduler, reports on the Android main thread and is registered with addDisposable.
 */
package app.presenter;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SignInfoBean;
import com.norviza.clubprogram.entiy.SignRewardInfoBean;
import com.norviza.clubprogram.entiy.SignShopListBean;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SignPresenter extends BasePresenter<SignView> {

    /**
     * On success (code 1) the sign info is shown. A non-1 code shows the server message and a
     * transport error shows a fixed network message, both through showSignError.
     */
    public void loadSignData() {
        addDisposable(apiService.getSignShopInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SignInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<SignInfoBean> data) {
                        super.onNext(data);
                        // These callbacks do not check view for null, so the view must still be
                        // attached when the response arrives.
                        if (data.getCode() == 1) {
                            view.showSignInfo(data.getData());
                        } else {
                            view.showSignError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showSignError("网络异常");
                    }
                })
        );
    }

    /**
     * Fetches the award list; the results go to showSignRewards or showRewardError.
     */
    public void openMyReward() {
        addDisposable(apiService.getAwardList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SignRewardInfoBean>>>(view) {

                    @Override
                    public void onNext(BaseData<List<SignRewardInfoBean>> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.showSignRewards(data.getData());
                        } else {
                            view.showRewardError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showRewardError("网络异常");
                    }
                })
        );
    }

    /**
     * Performs the sign-in and shows the returned shop data; both server failures and network
     * failures go to showShopError.
     */
    public void signIn() {
        addDisposable(apiService.doSignIn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SignShopListBean>>(view) {

                    @Override
                    public void onNext(BaseData<SignShopListBean> data) {
                        super.onNext(data);
                        if (data.getCode() == 1) {
                            view.showSignShop(data.getData());
                        } else {
                            view.showShopError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        view.showShopError("网络异常");
                    }
                })
        );
    }
}
