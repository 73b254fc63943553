package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class UpgradePresenter extends BasePresenter<UpgradeView> {
    private void refreshUserInfo() {
        addDisposable(apiService.getUserExtInfo().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserExtInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserExtInfo> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            MyApplication.getInstance().setExtInfo(item.getData());
                        }
                        // Called whatever the refresh code is. Only code 1 replaces the cached
                        // info, so a failed refresh leaves the old info in place.
                        view.onUpgradeSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The upgrade itself already succeeded; only the refresh failed
                        view.onUpgradeSuccess();
                    }
                }));
    }

    /**
     * onUpgradeSuccess never fires before the refresh request has answered or failed.
     */
    public void upgrade() {
        addDisposable(apiService.useLevelUpCard().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            refreshUserInfo();
                        } else {
                            view.onUpgradeFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A rejected upgrade passes the server message; a thrown error passes a
                        // fixed message instead of the exception text.
                        view.onUpgradeFailed("升级失败，请重试");
                    }
                }));
    }
}
