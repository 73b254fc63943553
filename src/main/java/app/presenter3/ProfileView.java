/*
 * Callbacks ProfilePresenter uses to show the forward-platform status, a user's basic info and the
 * profile modification config, and to report whether a nickname change succeeded or failed.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.ProfileModifyConfigBean;
import com.norviza.clubprogram.entiy.login.UserInfo;

public interface ProfileView extends BaseView {

    void showForwardPlatformStatus(ForwardPlatformStatusData data);

    void showUserInfo(UserInfo user);

    void onModifySuccess(String value);

    void showModifyError(String errorMsg);

    void showProfileConfig(ProfileModifyConfigBean data);
}
