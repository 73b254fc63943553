/*
 * Fetches received song orders for a type one page at a time, rejects a single order, and resets
 * the server's waiting-to-accept counter, copying that reset into the app's cached red points.
 * Each request runs on the io scheduler, delivers on the main thread and is registered through
 * addDisposable. Load and reject results go to the view only after a null check. The page counter
 * is shared state: the caller may set it, for example back to 1 to reload, and a successful load
 * moves it on.
 */
package presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.MoneyValueBean;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SongOrderInBean;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import app.event.RedPointClearedEvent;
import app.presenter3.SongOrderInView;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

/**
 * Loads the received song orders page by page, rejects one, and clears the waiting-order red
 * point.
 */
public class SongOrderInPresenter extends BasePresenter<SongOrderInView> {
    /**
     * Next page to request, starting at 1; loadSongOrders sends it and increments it on success,
     * so after pages 1 and 2 load it reads 3.
     */
    private int page = 1;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * The page asked for last. A new request drops it, so a page asked for before a reload from
     * page 1 never arrives after it.
     */
    private Disposable songOrdersLoad;

    public void loadSongOrders(int type) {
        if (songOrdersLoad != null) {
            songOrdersLoad.dispose();
        }
        // Assigning inside addDisposable keeps the handle for the next call's dispose, while the
        // base presenter also tracks it.
        addDisposable(songOrdersLoad = apiService.getReceivedSongOrders(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongOrderInBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SongOrderInBean>> item) {
                        super.onNext(item);
                        if (view == null) {
                            return;
                        }
                        // Code 1 means success; any other code shows the server's msg and leaves
                        // the page unchanged, so a retry asks for the same page.
                        if (item.getCode() == 1) {
                            view.showSongOrders(item.getData());
                            // The view reads the page it asked for, so the page advances only
                            // after the list is shown.
                            page++;
                        } else {
                            view.showLoadError(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // A network or parse failure also keeps the page, so the next call asks
                        // for the same page again.
                        view.showLoadError(e.getMessage());
                    }
                }));
    }

    /**
     * Only success or failure is reported; the returned MoneyValueBean data is never read.
     */
    public void rejectSongOrder(long songOrderId) {
        addDisposable(apiService.rejectSongOrder(songOrderId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<MoneyValueBean>>(view) {
                    @Override
                    public void onNext(BaseData<MoneyValueBean> item) {
                        super.onNext(item);
                        if (view == null) {
                            return;
                        }
                        if (item.getCode() == 1) {
                            view.showSaveSuccess();
                        } else {
                            view.showSaveError(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        view.showSaveError(e.getMessage());
                    }
                }));
    }

    /**
     * Asks the server to clear the waiting-order counter, then zeroes the cached copy of it.
     */
    public void clearSongOrderRedPoint() {
        addDisposable(apiService.resetRedPoints("received_song_order:wait_for_accept").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RedPointBean>>(view) {
                    @Override
                    public void onNext(BaseData<RedPointBean> item) {
                        super.onNext(item);
                        // No view null check is needed here because the view is never used; a null
                        // cached list leaves nothing to zero.
                        if (item.getCode() == 1) {
                            List<RedPointBean> list = MyApplication.getInstance().getRedPoints();
                            if (list == null) {
                                return;
                            }
                            for (RedPointBean bean : list) {
                                // Each matching entry is zeroed, then the list is stored back and
                                // RedPointClearedEvent posted; two matching entries would post the
                                // event twice.
                                if ("received_song_order:wait_for_accept".equals(bean.getType())) {
                                    bean.setCount(0);
                                    MyApplication.getInstance().setRedPoints(list);
                                    EventBus.getDefault().post(new RedPointClearedEvent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures go only to the base observer, and the cached counter stays as
                        // it was.
                        super.onError(e);
                    }
                }));
    }
}
