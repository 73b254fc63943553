/*
 * Fetches a user's skill list and sends skill changes, each over an RxJava chain that calls the
 * API on the io scheduler and delivers the result to a SkillView on the Android main thread. Every
 * request is registered through addSubscription. A response with code 1 counts as success, and any
 * other code passes the server message to the view. getSkillList is only a second entry point into
 * loadSkills.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SkillData;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class ChatSkillPresenter extends BasePresenter<SkillView> {
    public void loadSkills(String cid) {
        addSubscription(apiService.getPersonalSkillList(cid).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData<List<SkillData>>>(view) {
            @Override
            public void onNext(BaseData<List<SkillData>> data) {
                super.onNext(data);
                // If view is null when the response arrives, nothing is shown.
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    view.showSkills(data.getData());
                } else {
                    view.showError(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // A transport failure shows a fixed error text rather than a server message.
                view.showError("加载失败");
            }
        }));
    }

    /**
     * The skill dialog asks for the same list under this name.
     */
    public void getSkillList(String cid) {
        loadSkills(cid);
    }

    public void updateSkill(long cid, long game_id, long skill_id, long skill_per_value, long
            selectValue) {
        // Only cid, game_id and skill_id reach the server. skill_per_value and selectValue are
        // captured only so they can be handed back to the view if the update fails.
        addSubscription(apiService.updateChatSkill(cid, game_id, skill_id).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    view.showSkillUpdated();
                } else {
                    view.showSkillUpdateError(data.getMsg(), cid, skill_per_value, selectValue);
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showSkillUpdateError("更新失败", cid, skill_per_value, selectValue);
            }
        }));
    }
}
