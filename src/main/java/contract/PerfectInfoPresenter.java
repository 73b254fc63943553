/*
 * Presenter for the last registration step. Each method sends one apiService request, subscribes
 * on the io scheduler, delivers on the main thread and hands the subscription to addSubscription.
 * Replies with code 1 go to a success callback on the view, and other codes show the server's msg.
 * queryInviteInfo instead always reports a flag together with the data. Every callback first
 * checks view, since it may be null when the reply arrives.
 */
package contract;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.utils.CommonUtil;
import com.norviza.clubprogram.utils.EquipmentUtil;
import com.norviza.clubprogram.utils.UniqueIDUtils;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 完善资料：校验邀请码、查询邀请人、上传人脸照片和注册
 */
public class PerfectInfoPresenter extends BasePresenter<PerfectInfoView> {

    /**
     * imei 和 oaid 是页面取到的推送 clientId 和 token；设备信息、渠道和设备 id 与验证码登录时相同
     */
    public void register(String mobile, String code, String nickname, String avatar, String sex,
                         String beautyVideo, String inviteCode, String imei, String oaid) {
        // The form values and the device fields are passed positionally, so their order must match
        // registerUser's parameters. The http.agent system property goes last.
        addSubscription(apiService.registerUser(mobile, code, nickname, avatar, sex, beautyVideo,
                EquipmentUtil.getDeviceInfo(), CommonUtil.getChannelName(), UniqueIDUtils.getUniqueID(),
                inviteCode, imei, oaid, System.getProperty("http.agent"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        // super.onNext runs first so ApiObserver's own handling happens before the
                        // view is touched.
                        super.onNext(data);
                        if (view == null) return;
                        // Only code 1 counts as a successful registration. Any other code takes
                        // the failure branch.
                        if (data.getCode() == 1) {
                            view.onLoginSuccess(data.getData());
                        } else {
                            // Only the failure path hides loading here. On success the loading
                            // indicator is left to onLoginSuccess.
                            view.hideLoading();
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }

    public void verifyInviteCode(String mobile, String inviteCode) {
        addSubscription(apiService.verifyInviteCode(mobile, inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<CheckData>>(view) {
                    @Override
                    public void onNext(BaseData<CheckData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        // A code-1 reply passes the CheckData on even when it reports the code as
                        // invalid; the view decides from its contents.
                        if (data.getCode() == 1) {
                            view.onInviteCodeChecked(data.getData());
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }

    public void queryInviteInfo(String inviteCode) {
        addSubscription(apiService.getUserByInviteCode(inviteCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SimpleUserData>>(view) {
                    @Override
                    public void onNext(BaseData<SimpleUserData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        // The flag is true only for code 1 with non-null data. For example, code 1
                        // with null data gives (false, null), and any other code gives false with
                        // whatever data came back.
                        view.onInviteInfoLoaded(data.getCode() == 1 && data.getData() != null, data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network or parse error also reaches the view as (false, null), so the
                        // page handles it like a code that found no inviter. The other methods
                        // leave errors to ApiObserver alone.
                        super.onError(e);
                        if (view != null) {
                            view.onInviteInfoLoaded(false, null);
                        }
                    }
                }));
    }

    public void uploadFaceImage(String mobile, String faceUrl) {
        addSubscription(apiService.loginWithFace(mobile, faceUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserData>>(view) {
                    @Override
                    public void onNext(BaseData<UserData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            // Only a signal is sent. The UserData in the reply is not passed to
                            // the view.
                            view.onFaceVerified();
                        } else {
                            view.showMessage(data.getMsg());
                        }
                    }
                }));
    }
}
