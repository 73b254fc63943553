/*
 * Loads the list of skill tabs and passes it to a SkillTabView when the response code is 1.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.SkillTabItemBean;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SkillTabPresenter extends BasePresenter<SkillTabView> {

    /**
     * Other codes produce no callback. onError only defers to the inherited ApiObserver handling,
     * so failures never reach the view.
     */
    public void getSkillTabs() {
        addSubscription(apiService.getSkillTabList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SkillTabItemBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SkillTabItemBean>> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showSkillTabs(result.getData());
                        }
                    }

                    // The override adds nothing beyond the inherited behaviour.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

}
