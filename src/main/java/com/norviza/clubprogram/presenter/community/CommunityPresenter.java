/*
 * Drives the community feed. Each request runs on an IO thread, is observed on the main thread and
 * is registered through addRxSubscribe. A response with code 1 goes to the matching view callback,
 * with null data replaced by an empty list; any other code goes to onFailed, which separates an
 * expired login from an ordinary toast. The dynamic list keeps its own page counter and can also
 * stop a SwipeRefreshLayout that the view handed in.
 */
package com.norviza.clubprogram.presenter.community;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.community.TopicData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 动态列表按页加载：pageIndex 是下一次请求的页，从 1 开始；一页有数据时，视图收到这一页之后 pageIndex 才加一，
 * 所以视图在回调里读到 1 时即是第一页（刷新时先 setPageIndex(1)）
 */
public class CommunityPresenter extends BasePresenter<CommunityContract.View> implements CommunityContract.Presenter {

    /**
     * One counter is shared by every getHomeDynamicList call whatever topicId or summonType is
     * passed, so switching filter without setPageIndex(1) continues from the old page.
     */
    private int pageIndex = 1;
    /**
     * Optional; while it is null, stopRefreshing does nothing.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public void setSwipeRefreshLayout(SwipeRefreshLayout swipeRefreshLayout) {
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * Checks isRefreshing first, so a layout that is not refreshing is left untouched.
     */
    private void stopRefreshing() {
        if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * 失败时：登录过期交给视图，其它显示服务端的提示
     */
    private void onFailed(BaseData data) {
        // Only a message containing that exact phrase counts as an expired login. A null message
        // skips the check and goes to showToast as null.
        if (data.getMsg() != null && data.getMsg().contains("token验证失败")) {
            mView.onTokenExpired();
        } else {
            mView.showToast(data.getMsg());
        }
    }

    @Override
    public void getTopicList() {
        addRxSubscribe(mModel.getTopicBySex().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<List<TopicData>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<TopicData>> t) {
                        super.onNext(t);
                        // super.onNext runs first and the view reference is checked after it, so a
                        // response that arrives once the view is null goes no further.
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onTopicList(t.getData() != null ? t.getData() : new ArrayList<>());
                        } else {
                            onFailed(t);
                        }
                    }
                }));
    }

    @Override
    public void getHomeDynamicList(String topicId, String summonType) {
        addRxSubscribe(mModel.getHomeDynamicList(pageIndex, topicId, summonType).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<List<DynamicData>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> t) {
                        super.onNext(t);
                        // Placed before the view check, so the spinner stops even when the view
                        // reference is already null.
                        stopRefreshing();
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            List<DynamicData> list = t.getData() != null ? t.getData() : new ArrayList<>();
                            mView.onHomeDynamicList(list);
                            // Example: with pageIndex 1 and ten items returned, the view receives
                            // them while getPageIndex() is still 1, and the counter then becomes
                            // 2. If page 2 comes back empty, the counter stays at 2, so the next
                            // load asks for page 2 again. A failed code or a transport error never
                            // advances it.
                            if (!list.isEmpty()) {
                                pageIndex++;
                            }
                        } else {
                            onFailed(t);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport error only stops the spinner here; the view gets no list
                        // callback and pageIndex is unchanged.
                        stopRefreshing();
                    }
                }));
    }

    @Override
    public void getHomeTopDynamicList() {
        // Pinned dynamics are not paged, and the model gets null as its only argument.
        addRxSubscribe(mModel.getHomeTopDynamicList(null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData<List<DynamicData>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onHomeTopDynamicList(t.getData() != null ? t.getData() : new ArrayList<>());
                        } else {
                            onFailed(t);
                        }
                    }
                }));
    }

    @Override
    public void praiseDynamic(String dynamicId, String userId) {
        addRxSubscribe(mModel.likeDynamic(1, dynamicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData>(mView) {
                    @Override
                    public void onNext(BaseData t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onPraiseSuccess();
                        } else {
                            onFailed(t);
                        }
                    }
                }));
    }

    @Override
    public void rewardDynamic(String dynamicId, int amount, String toUserId) {
        addRxSubscribe(mModel.rewardDynamic(dynamicId, amount).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData>(mView) {
                    @Override
                    public void onNext(BaseData t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.onRewardSuccess();
                        } else {
                            onFailed(t);
                        }
                    }
                }));
    }

    @Override
    public void addTopicHeat(String topicId) {
        // The observer is built with a null view, so nothing about the outcome reaches the screen.
        addRxSubscribe(mModel.addTopicHeat(topicId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData>(null)));
    }

    @Override
    public void talkRelation(String userId) {
        // Same unreported pattern as addTopicHeat, with 0 passed as the second model argument.
        addRxSubscribe(mModel.talkRelation(userId, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new BaseObserver<BaseData>(null)));
    }
}
