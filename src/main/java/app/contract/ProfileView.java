/*
 * Callbacks through which ProfilePresenter pushes results to the profile screen, each called on
 * the main thread after a request finishes. Success paths deliver data, while showMessage,
 * showLoadError, showProfileLoadFailed and the inherited showToast report failures.
 */
package app.contract;

import com.norviza.clubprogram.entiy.BaseGiftInfoData;
import com.norviza.clubprogram.entiy.ForwardPlatformStatusData;
import com.norviza.clubprogram.entiy.GuardInfoData;
import com.norviza.clubprogram.entiy.SingerInfoBean;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface ProfileView extends BaseView {

    void showMessage(String msg);

    void showUserProfile(UserData data);

    void showSelfInfo(UserInfo info);

    void showGuardInfo(GuardInfoData data);

    void showLoadError();

    void onSuccess();

    void showGiftInfo(BaseGiftInfoData data);

    void onOperationSuccess();

    void onRemarkSaved(String remark);

    void showProfileLoadFailed();

    void showPlatformStatus(ForwardPlatformStatusData statusData, int type);

    void showSingerInfo(SingerInfoBean info);

    /**
     * replace is true only for the first page after refreshProfile has reset paging; false means
     * the list should be appended to.
     */
    void showDynamics(List<DynamicData> list, boolean replace);
    void showProfileWithFollow(UserData userData, boolean isSelf);
}
