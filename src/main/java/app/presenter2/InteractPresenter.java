/*
 * Pages through the current user's interaction list. Each load sends the user id and token from
 * MyApplication together with the current page number. Only a code-1 response shows the data and
 * advances the page, so a failed load asks for the same page next time.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.InteractData;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.norviza.clubprogram.application.MyApplication;

/**
 * 互动
 */
public class InteractPresenter extends BasePresenter<InteractView> {
    /**
     * Next page to request, starting at 1. It grows by one after each successful load and is not
     * reset anywhere in this class.
     */
    private int pageIndex = 1;

    /**
     * 加载互动列表
     */
    public void loadInteracts() {
        // getUserInfo() is dereferenced directly, so user info must be non-null when this runs.
        addDisposable(apiService.getDynamicDetails(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<InteractData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<InteractData>> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showInteracts(baseData.getData());
                            // 加载成功后翻到下一页
                            pageIndex++;
                        }
                    }
                }));
    }

    /**
     * Returns the next page to be requested, e.g. 3 after two successful loads.
     */
    public int getPageIndex() {
        return pageIndex;
    }
}
