package app.presenter3;

import app.net.ApiObserver;
import app.presenter.BasePresenter;
import app.rx.WorkerSchedulers;
import app.ui.UiSchedulers;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.List;

/**
 * Presenter that loads the skill tab list.
 */
public class SkillTabPresenter extends BasePresenter<SkillTabView> {

    public void loadSkillTabs() {
        addSubscription(apiService.getSkillTabs().subscribeOn(WorkerSchedulers.io())
                .observeOn(UiSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SkillTabItemBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SkillTabItemBean>> result) {
                        super.onNext(result);
                        if (view == null) return;
                        // A code other than 1 produces no view callback.
                        if (result.getCode() == 1) {
                            view.showSkillTabs(result.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors get no view callback; only the base observer handles them.
                        super.onError(e);
                    }
                }));
    }

}
