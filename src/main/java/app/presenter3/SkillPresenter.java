/*
 * Submits a voice file for skill review and updates the voice introduction, keeping the
 * application's cached user data in step with each successful response before telling a
 * VoiceIntroView. A successful skill submission also sets the cached skill check status to 2 and
 * posts a SkillUpdateEvent on the default EventBus, so subscribers elsewhere in the app are told
 * of the change. Neither method checks the view for null or overrides onError.
 */
package app.presenter3;

import app.message.SkillUpdateEvent;
import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.SkillStatus;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class SkillPresenter extends BasePresenter<VoiceIntroView> {

    public void submitSkillCheck(String voiceFile) {
        // The cached UserInfo supplies id and token and is dereferenced without a check, so a user
        // must be cached.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addSubscription(apiService.submitSkillCheck(userInfo.getUserId(), userInfo.getToken(), voiceFile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            // Cached state changes only after code 1. A missing SkillStatus is
                            // created first so the status can be set. saveUserData runs before the
                            // event is posted and before the view callback, so anything reacting
                            // to either runs after the save.
                            UserData user = MyApplication.getInstance().getAllUserData();
                            SkillStatus skill = user.getSkillCheck();
                            if (skill == null) skill = new SkillStatus();
                            skill.setSkillCheckStatus(2);
                            user.setSkillCheck(skill);
                            MyApplication.getInstance().saveUserData(user);
                            EventBus.getDefault().post(new SkillUpdateEvent(true, ""));
                            view.onSkillCheckSubmitted(voiceFile);
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * On code 1 it shows a fixed toast, writes voiceFile into the cached UserInfo's voice
     * introduction, stores it through updateUserData, then calls onVoiceIntroUpdated. Other codes
     * toast the server message.
     */
    public void updateVoiceIntroduce(String voiceFile, Long bizStatus) {
        addSubscription(apiService.modifyVoiceIntroduce(voiceFile, bizStatus)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<String>>(view) {
                    @Override
                    public void onNext(BaseData<String> result) {
                        super.onNext(result);
                        if (result.getCode() == 1) {
                            view.showToast("更新成功");
                            UserData user = MyApplication.getInstance().getAllUserData();
                            // The cached UserData and its UserInfo are both dereferenced without
                            // checks.
                            user.getUserInfo().setVoiceIntroduce(voiceFile);
                            MyApplication.getInstance().updateUserData(user);
                            view.onVoiceIntroUpdated();
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }
}
