/*
 * Loads dynamic feeds (follow, latest, hot, recommended) and the activity list, and sends score
 * updates and like actions. Each is one API call run on an IO thread, with its result delivered to
 * a DynamicView on the main thread. The three token-based feed loads share one SwipeRefreshLayout
 * and stop its spinner on both response and error. Follow, latest and hot results go to
 * showDynamics, while recommended results go to showMoreDynamics. Non-1 codes from the feed and
 * activity loads are dropped without any message.
 */
package app.presenter2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.entiy.ActivityBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 动态Presenter
 */
public class DynamicPresenter extends BasePresenter<DynamicView> {

    /**
     * Optional spinner set through setRefreshLayout, and every use of it checks for null.
     */
    private SwipeRefreshLayout refreshLayout;
    private int pageIndex = 1;

    public void setRefreshLayout(SwipeRefreshLayout layout) {
        this.refreshLayout = layout;
    }

    /**
     * Sends the score fields to the API. Position is not sent; it is captured and handed back with
     * the returned DynamicData, so position 2 leads to updateDynamic(2, data) on code 1.
     */
    public void updateDynamic(int position, String lastScore, Integer todayScore,
                             Integer recordType, Integer totalScore, Integer stars) {
        addDisposable(apiService.updateDynamic(lastScore, todayScore, recordType, totalScore, stars)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<DynamicData>>(view) {
                    @Override
                    public void onNext(BaseData<DynamicData> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.updateDynamic(position, data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stream errors show a fixed update-failed message instead of a server
                        // message.
                        view.showError("更新失败");
                    }
                }));
    }

    /**
     * Loads the follow feed for the given access token.
     */
    public void loadFollowDynamics(String accessToken) {
        addDisposable(apiService.getFollowDynamics(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> data) {
                        super.onNext(data);
                        // Stopped before the view check, so the spinner halts even when the view
                        // field is null.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            // Only code 1 reaches the view, and other codes leave the current
                            // content as it is without any message.
                            view.showDynamics(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * Same flow as loadFollowDynamics, and only the API call differs.
     */
    public void loadLatestDynamics(String accessToken) {
        addDisposable(apiService.getLatestDynamics(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> data) {
                        super.onNext(data);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showDynamics(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * Same flow as loadFollowDynamics, and only the API call differs.
     */
    public void loadHotDynamics(String accessToken) {
        addDisposable(apiService.getHotDynamics(accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> data) {
                        super.onNext(data);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showDynamics(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * Sends no token and passes results to showMoreDynamics rather than showDynamics.
     */
    public void loadRecommendedDynamics() {
        addDisposable(apiService.getRecommendedDynamics()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DynamicData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DynamicData>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showMoreDynamics(data.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                }));
    }

    /**
     * 加载活动列表
     */
    public void loadActivities() {
        // Code 1 hands the activity list to showActivities. Other codes are ignored, and stream
        // errors reach only ApiObserver's own handling.
        addDisposable(apiService.getActivities()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ActivityBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ActivityBean>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showActivities(data.getData());
                        }
                    }
                }));
    }

    /**
     * Sends likeType for dynamicId, and on code 1 that same likeType value is what onLikeResult
     * receives. For example, toggleLike(id, 1) calls onLikeResult(1).
     */
    public void toggleLike(String dynamicId, int likeType) {
        addDisposable(apiService.likeAction(dynamicId, likeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.onLikeResult(likeType);
                        } else {
                            view.showToast(data.getMsg());
                        }
                    }
                }));
    }
}
