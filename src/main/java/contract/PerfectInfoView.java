/*
 * Callbacks for the registration-completion page. PerfectInfoPresenter calls them one per request
 * outcome, and falls back to hideLoading and showMessage on failures.
 */
package contract;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.SimpleUserData;
import com.norviza.clubprogram.entiy.login.CheckData;
import com.norviza.clubprogram.entiy.login.UserData;

/**
 * 完善资料（注册最后一步）页面，PerfectInfoPresenter 在主线程回调
 */
public interface PerfectInfoView extends BaseView {

    /**
     * Called only on a failed registration, just before showMessage.
     */
    void hideLoading();

    void showMessage(String message);

    //注册成功，返回新账号
    void onLoginSuccess(UserData userData);

    //邀请码校验结果，isExist 为 0 表示邀请码无效
    void onInviteCodeChecked(CheckData checkData);

    //按邀请码查到的邀请人
    void onInviteInfoLoaded(boolean isSuccess, SimpleUserData simpleUserData);

    //人脸照片已上传
    void onFaceVerified();
}
