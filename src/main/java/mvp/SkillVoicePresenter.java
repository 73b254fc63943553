/*
 * Submits an already uploaded recording for skill review, using the cached user's id and token,
 * and reports the result to the view.
 */
package mvp;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * 提交达人语音认证：voiceUrl 为已上传的录音地址。
 */
public class SkillVoicePresenter extends BaseClubPresenter<SkillVoiceView> {

    public void submitVoice(String voiceUrl) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Both outcomes dismiss loading before anything else, so the progress indicator closes on
        // success and on failure alike.
        request(apiService.submitSkillCheck(userInfo.getUserId(), userInfo.getToken(), voiceUrl), t -> {
            view.dismissLoading();
            view.onSkillVoiceSubmitted();
        }, msg -> {
            view.dismissLoading();
            view.showToast(msg);
        });
    }
}
