/*
 * Runs the withdrawal screen: it loads the forwarding platform status and the withdrawal info,
 * binds an Alipay account after checking the input locally, submits a withdrawal, and fills the
 * screen from cached user data. Its only state is the alipayBound flag, which a successful bind
 * sets and getAlipayBound reads. Network calls run on the io scheduler and report to WithdrawView
 * on the main thread.
 */
package app.presenter3;

import android.text.TextUtils;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import app.event.AvatarChangedEvent;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.PlatformWithdrawInfoBean;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.CashOutData;
import com.norviza.clubprogram.entiy.my.CertificationData;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class WithdrawPresenter extends BasePresenter<WithdrawView> {
    /**
     * Starts false on each presenter instance and becomes true only through setAlipayBound, which
     * a successful bind calls; nothing here reads it from userData.
     */
    private boolean alipayBound = false; // 是否绑定支付宝

    // 加载前转状态
    public void loadForwardStatus() {
        // Only a code of 1 reaches showForwardStatus. Refusals are toasted, and stream errors get
        // no onError override here.
        addDisposable(apiService.getForwardPlatformStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<ForwardPlatformStatusData>>(view) {
                    @Override
                    public void onNext(BaseData<ForwardPlatformStatusData> forwardPlatformStatusDataBaseData) {
                        super.onNext(forwardPlatformStatusDataBaseData);
                        if (view == null)
                            return;
                        if (forwardPlatformStatusDataBaseData.getCode() == 1) {
                            view.showForwardStatus(forwardPlatformStatusDataBaseData.getData());
                        } else {
                            view.showToast(forwardPlatformStatusDataBaseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * The checks run in order and stop with a toast at the first failure: empty account, empty
     * confirmation, then mismatch. For example, "abc" and "abd" fail the third check. The progress
     * indicator is shown and the request sent only after all three pass.
     */
    public void bindAlipay(String account, String confirmAccount, boolean isBound) {
        if (TextUtils.isEmpty(account)) {
            view.showToast("请输入支付宝账号");
            return;
        }

        if (TextUtils.isEmpty(confirmAccount)) {
            view.showToast("请输入二次确认支付宝账号");
            return;
        }

        if (!account.equals(confirmAccount)) {
            view.showToast("您两次输入的支付宝账号不一致，请重新填写");
            return;
        }

        view.showProgress("");
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // 设置支付宝
        addDisposable(apiService.certifyAlipayAccount(userInfo.getUserId(), userInfo.getToken(), account)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        // On success the flag is set first, then AvatarChangedEvent is posted on
                        // the default EventBus. Finally onAlipayBound receives the account and the
                        // caller's isBound value, which is only echoed back.
                        if (baseData.getCode() == 1) {
                            // 标记已填写支付宝账号
                            setAlipayBound(true);
                            EventBus.getDefault().post(new AvatarChangedEvent());
                            view.onAlipayBound(account, isBound);
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));

    }

    // 提现
    public void cashOut(String amount, Long rid) {
        // An empty amount returns silently, without a toast.
        if (TextUtils.isEmpty(amount)) {
            return;
        }

        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String acuid = userInfo.getUserId();
        String acToken = userInfo.getToken();
        // parseInt throws NumberFormatException for input such as "12.5". A zero amount returns
        // without a request or a progress display.
        int amountValue = Integer.parseInt(amount);
        if (amountValue == 0) {
            return;
        }
        view.showProgress("");
        // 资产提现
        addDisposable(apiService.submitWithdraw(acuid, acToken, amountValue, rid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<CashOutData>>(view) {
                    @Override
                    public void onNext(BaseData<CashOutData> cashOutDataBaseData) {
                        super.onNext(cashOutDataBaseData);
                        // Success calls onWithdrawSuccess. Refusals pass the server message to
                        // showWithdrawError, and stream errors pass the throwable's message.
                        if (cashOutDataBaseData.getCode() == 1)
                            view.onWithdrawSuccess();
                        else
                            view.showWithdrawError(cashOutDataBaseData.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showWithdrawError(e.getMessage());
                    }
                }));
    }

    // 加载提现信息
    public void loadWithdrawInfo(Long id) {
        // The id is sent as given. A code of 1 shows the info, other codes go to
        // showPlatformError, and there is no onError override.
        addDisposable(apiService.getWithdrawInfo(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PlatformWithdrawInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<PlatformWithdrawInfoBean> withdrawDialogBeanBaseData) {
                        super.onNext(withdrawDialogBeanBaseData);
                        if (view == null)
                            return;
                        if (withdrawDialogBeanBaseData.getCode() == 1) {
                            view.showPlatformWithdrawInfo(withdrawDialogBeanBaseData.getData());
                        } else {
                            view.showPlatformError(withdrawDialogBeanBaseData.getMsg());
                        }
                    }
                }));
    }

    public boolean getAlipayBound() {
        return alipayBound;
    }

    // 更新支付宝账号
    public void refreshAlipayAccount() {
        // Works from cached UserData without a request, and does nothing when that data is null.
        // The account is shown only when the certification data holds a value that is neither null
        // nor the text "null". showUserData is called whenever userData exists.
        UserData userData = MyApplication.getInstance().getAllUserData();
        if(userData == null) {
            return;
        }
        String accountNumber = null;
        CertificationData certificationData = userData.getCertification();
        if(certificationData != null) {
            accountNumber = certificationData.getAlipayAccount();
        }
        if(accountNumber != null && !"null".equals(accountNumber)){
            view.showAlipayAccount(accountNumber);
        }
        view.showUserData(userData);

    }

    public void setAlipayBound(boolean bound) {
        alipayBound = bound;
    }
}
