/*
 * Backs the song-order detail screen. It loads the order's details and its comment pages, hides
 * the order, and runs a per-comment action that updates a like count at a list position. All
 * requests run on the RxJava IO scheduler with callbacks on the main thread. Code 1 counts as
 * success, and other codes show the server message as a toast. An optional SwipeRefreshLayout, set
 * through setRefreshLayout, is shared by the two load calls, which stop its spinner on both
 * response and error.
 */
package app.presenter2;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 约唱详情
 */
public class SongOrderDetailPresenter extends BasePresenter<SongOrderCommentView> {
    /**
     * Optional pull-to-refresh widget; null means there is no spinner to stop. Only the detail and
     * comment loads touch it, so it must be set before those calls for their spinner to be
     * cleared.
     */
    private SwipeRefreshLayout refreshLayout;

    /**
     * 加载约唱详情
     */
    public void loadSongOrderDynamic(long songOrderId) {
        // songOrderId goes to getSongOrderPubInfo, and the data reaches showSongOrderDetail.
        addDisposable(apiService.getSongOrderPubInfo( songOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<SongOrderDynamicData>>(view) {
                    @Override
                    public void onNext(BaseData<SongOrderDynamicData> baseData) {
                        super.onNext(baseData);
                        // The spinner is stopped before the view check, so it is cleared even when
                        // no view is attached.
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showSongOrderDetail(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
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
     * Calls hideSongOrders and, on code 1, tells the view through onSongOrderDeleted.
     */
    public void cancelSongOrder(long songOrderId) {
        // Shows a progress indicator with an empty message before the request, so view must be
        // non-null at this point.
        view.showProgress("");
        addDisposable(apiService.hideSongOrders( songOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onSongOrderDeleted();
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * pageIndex is supplied by the caller, unlike InteractPresenter, which tracks its own page.
     * Each page's list goes to showComments as received.
     */
    public void loadSongOrderComments(long songOrderId, int pageIndex) {
        addDisposable(apiService.getSongOrderCommentList( songOrderId, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongOrderCommentData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SongOrderCommentData>> baseData) {
                        super.onNext(baseData);
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showComments(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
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
     * Sends songOrderId to deleteSongOrderComment. position and state are not sent; they are
     * captured and handed back to updateLikeCount on success, e.g. position 4 and state 1 come
     * back as updateLikeCount(4, 1).
     */
    public void changeSongOrderState(long songOrderId, int position, int state) {
        view.showProgress("");
        addDisposable(apiService.deleteSongOrderComment(songOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.updateLikeCount(position, state);
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * Replaces the stored layout; passing null turns off spinner handling in the load callbacks.
     */
    public void setRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
    }
}
