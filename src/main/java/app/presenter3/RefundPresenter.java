/*
 * Reads the current refund result and submits or resubmits a refund application, running the
 * requests on the io scheduler and reporting to a RefundView on the main thread. The read uses a
 * single callback that carries the data with an empty message on success, and null with an error
 * text otherwise. Both submit paths share showRefundState in the same way. Every handler,
 * including each onError, returns early when view is null.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.RefundResultBean;
import com.norviza.clubprogram.entiy.RefundSubmitBean;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class RefundPresenter extends BasePresenter<RefundView> {
    public void getRefundResult() {
        // The result is fetched from the getSkuInfo endpoint, and code 1 passes the bean with an
        // empty message.
        addSubscription(apiService.getSkuInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData<RefundResultBean>>(view) {
            @Override
            public void onNext(BaseData<RefundResultBean> data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    view.onRefundResult(data.getData(), "");
                } else {
                    view.onRefundResult(null, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (view == null) {
                    return;
                }
                // Transport failures reuse the same callback, with null and a fixed text.
                view.onRefundResult(null, "加载失败");
            }
        }));
    }

    /**
     * The refund form reads the same result to prefill a refused application.
     */
    public void getRefundInfo() {
        getRefundResult();
    }

    /**
     * A first submission goes to submitStep1, while resubmitRefund posts the same bean type to
     * submitStep2. The view cannot tell the two apart from the callback.
     */
    public void submitRefund(RefundSubmitBean bean) {
        addSubscription(apiService.submitStep1(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
                if (view == null) {
                    return;
                }

                if (baseData.getCode() == 1) {
                    // Success carries an empty message. Failure carries the server text, or a
                    // fixed text for transport errors.
                    view.showRefundState(true, "");
                } else {
                    view.showRefundState(false, baseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (view == null) {
                    return;
                }
                view.showRefundState(false, "加载失败");
            }
        }));
    }

    /**
     * Handling is identical to submitRefund apart from the endpoint.
     */
    public void resubmitRefund(RefundSubmitBean bean) {
        addSubscription(apiService.submitStep2(bean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData baseData) {
                super.onNext(baseData);
                if (view == null) {
                    return;
                }

                if (baseData.getCode() == 1) {
                    view.showRefundState(true, "");
                } else {
                    view.showRefundState(false, baseData.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (view == null) {
                    return;
                }
                view.showRefundState(false, "加载失败");
            }
        }));
    }
}
