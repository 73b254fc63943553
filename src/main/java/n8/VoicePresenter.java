/*
 * Sends a recorded voice in one of two ways, chosen by the introduce flag: as an update to the
 * voice introduction, or as a skill-check submission. On success it writes the result into the
 * cached user data and saves it before notifying the view. The request runs on the io scheduler
 * and delivers on the main thread. Each result passes through ApiObserver's own handling first and
 * is then dropped if the view is gone or reports the request cancelled. Otherwise
 * onRequestFinished follows every reply and every error.
 */
package n8;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import api.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 提交语音：introduce 为 false 时作为语音认证提交审核，为 true 时更新语音介绍。
 */
public class VoicePresenter extends BasePresenter<VoiceView> {

    public void submitVoice(String voiceFile, boolean introduce) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The introduce branch's response is cast to BaseData, so both branches yield one
        // Observable type for the observer below.
        addSubscription((introduce ? apiService.modifyVoiceIntroduce(voiceFile, null).map(data -> (BaseData) data)
                : apiService.submitSkillCheck(userInfo.getUserId(), userInfo.getToken(), voiceFile))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        // Returning here, before any cache write, means a reply that arrives after
                        // the page closes changes neither the view nor the saved user.
                        if (view == null || view.isRequestCancelled()) {
                            return;
                        }
                        // Code 1 is the only value treated as success; any other code shows the
                        // server's message and finishes with false.
                        boolean success = result.getCode() == 1;
                        if (success) {
                            UserData user = MyApplication.getInstance().getAllUserData();
                            if (introduce) {
                                user.getUserInfo().setVoiceIntroduce(voiceFile);
                            } else {
                                // A user with no skill-check record gets a new one, so status 2 is
                                // stored in either case.
                                SkillStatus skill = user.getSkillCheck() == null ? new SkillStatus() : user.getSkillCheck();
                                skill.setSkillCheckStatus(2);
                                user.setSkillCheck(skill);
                            }
                            // The updated field is saved before the view hears of the success.
                            MyApplication.getInstance().saveUserData(user);
                            view.onSubmitSuccess();
                        } else {
                            view.showErrorMessage(result.getMsg());
                        }
                        // Runs after both branches, so the view can end its waiting state with the
                        // outcome.
                        view.onRequestFinished(success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null || view.isRequestCancelled()) {
                            return;
                        }
                        view.onRequestFinished(false);
                    }
                }));
    }
}
