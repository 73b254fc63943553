/*
 * Submits a real-name ID card check for the logged-in user and reports the result to an
 * IdCardView. A loading flag lets only one request run at a time. It is set before the call and
 * cleared in both the success handler and the error handler.
 */
package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.IdCardBean;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class IdCardPresenter extends BasePresenter<IdCardView> {
    private boolean loading = false;

    public void verifyIdCard(String userName, String idCardNo) {
        // A second call while a request is in flight is ignored rather than queued.
        if (loading) {
            return;
        }

        loading = true;
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();

        addSubscription(apiService.certification(userInfo.getUserId(), userInfo.getToken(), userName, idCardNo).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<IdCardBean>>(view) {
            @Override
            public void onNext(BaseData<IdCardBean> idCardBeanBaseData) {
                super.onNext(idCardBeanBaseData);
                loading = false;
                if (idCardBeanBaseData.getCode() == 1) {
                    view.showIdCard(idCardBeanBaseData.getData());
                } else {
                    // Non-success codes and transport errors both surface as toasts: the first
                    // with the server message, the second with the exception's message.
                    view.showToast(idCardBeanBaseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                loading = false;
                view.showToast(t.getMessage());
            }
        }));
    }
}
