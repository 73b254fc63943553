/*
 * Loads the gift list for a given uid and sends the logged-in user's id and token along with the
 * request. The response is handled on the main thread. Only a code of 1 reaches the view, through
 * showGiftList, and this presenter passes other codes and stream errors to no view method.
 */
package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.GiftListBean;
import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
// 礼物列表界面管理类
public class GiftListPresenter extends BasePresenter<GiftListView> {

    // 加载礼物列表
    public void loadGiftList(String uid) {
        // Credentials are read from the application-wide user info at call time, so getUserInfo
        // must return a non-null user or this line throws NullPointerException.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(apiService.getGiftList(userInfo.getUserId(), userInfo.getToken(), uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<GiftListBean>>(view) {
                    @Override
                    public void onNext(BaseData<GiftListBean> giftListBeanBaseData) {
                        super.onNext(giftListBeanBaseData);
                        if (view == null)
                            return;

                        if (giftListBeanBaseData.getCode() == 1) {
                            view.showGiftList(giftListBeanBaseData.getData());
                        }
                    }
                }));
    }
}
