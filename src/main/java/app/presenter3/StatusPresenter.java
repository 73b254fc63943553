/*
 * Sends a verification code and checks a code the user entered, using io-thread requests that
 * report to a StatusView on the main thread. Checking reports through showEnableResult, and
 * sending reports through showSwitchResult. Each gives true only for response code 1. A
 * non-success code also shows the server message as a toast, while a transport error only reports
 * false after ApiObserver's own handling.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

/**
 * Both requests send the same fixed value 3. It is the first argument of verifyCode and the second
 * of sendVerifications.
 */
public class StatusPresenter extends BasePresenter<StatusView> {
  public void verifyCode(String code) {
    // code goes to the server unchanged, with no local format check.
    addSubscription(apiService.verifyCode(3, code)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ApiObserver<BaseData>(view) {

          @Override public void onNext(BaseData baseData) {
            super.onNext(baseData);
            if (baseData.getCode() == 1) {
              view.showEnableResult(true);
            } else {
              view.showEnableResult(false);
              view.showToast(baseData.getMsg());
            }
          }

          @Override public void onError(Throwable t) {
            super.onError(t);
            // Unlike the non-success path, no toast is shown here.
            view.showEnableResult(false);
          }
        }));
  }

  public void sendVerificationCode(String cid) {
    addSubscription(apiService.sendVerifications(cid, 3)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new ApiObserver<BaseData<String>>(view) {
          // This follows the same contract as verifyCode; the String payload is never read.
          @Override public void onNext(BaseData<String> baseData) {
            super.onNext(baseData);
            if (baseData.getCode() == 1) {
              view.showSwitchResult(true);
            } else {
              view.showSwitchResult(false);
              view.showToast(baseData.getMsg());
            }
          }

          @Override public void onError(Throwable t) {
            super.onError(t);
            view.showSwitchResult(false);
          }
        }));
  }
}
