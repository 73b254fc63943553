package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.RedPointBean;
import com.norviza.clubprogram.entiy.SongOrderOutBean;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import app.event.RedPointClearedEvent;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

public class SongOrderPresenter extends BasePresenter<SongOrderView> {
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

    /**
     * Example: page is 1. The first successful call shows page 1 and leaves page at 2, so the next
     * call asks for page 2. A failed call leaves page unchanged, so calling again retries the same
     * page. Any load still in flight is disposed first.
     */
    public void loadSongOrders(int type) {
        if (songOrdersLoad != null) {
            songOrdersLoad.dispose();
        }
        addDisposable(songOrdersLoad = apiService.getPubedSongOrders(type, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<SongOrderOutBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<SongOrderOutBean>> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.showSongOrders(item.getData());
                            // Increments only after the view has the data. A disposed request
                            // never reaches this line, so dropping an old load does not skip a
                            // page.
                            page++;
                        } else {
                            view.onSongOrderFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Passes the exception's own message, which may be null.
                        view.onSongOrderFailed(e.getMessage());
                    }
                }));
    }

    public void clearSongOrderRedPoint(){
        addDisposable(apiService.resetRedPoints("pubed_song_order:bean_accept").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<RedPointBean>>(view) {
                    @Override
                    public void onNext(BaseData<RedPointBean> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            List<RedPointBean> list = MyApplication.getInstance().getRedPoints();
                            // Without a cached list there is nothing to reset locally, so no event
                            // is posted.
                            if (list == null) {
                                return;
                            }
                            // Reset the cached counter locally and notify listeners
                            for (RedPointBean bean : list) {
                                // Every entry of that type is zeroed, and each match stores the
                                // list back and posts one event.
                                if ("pubed_song_order:bean_accept".equals(bean.getType())) {
                                    bean.setCount(0);
                                    MyApplication.getInstance().setRedPoints(list);
                                    EventBus.getDefault().post(new RedPointClearedEvent());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }
}
