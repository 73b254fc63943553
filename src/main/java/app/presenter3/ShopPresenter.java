package app.presenter3;

import com.norviza.clubprogram.entiy.AvatarFrameBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.my.CommodityBean;
import com.norviza.clubprogram.entiy.my.DecorationBean;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class ShopPresenter extends BasePresenter<ShopView> {
    /**
     * Buys an avatar frame by id. This method and buyCommodity share onPurchaseSuccess and
     * onPurchaseFailed, so the callback alone does not tell the view which purchase finished.
     */
    public void buyAvatarFrame(long id) {
        addDisposable(apiService.buyAvatarFrame(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onPurchaseSuccess();
                        } else {
                            view.onPurchaseFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error gets a fixed text, while a rejected response passes the
                        // server message.
                        view.onPurchaseFailed("购买失败");
                    }
                }));
    }

    public void buyCommodity(long id) {
        // Sends buyMessageDecoration with the given id, and reports through the same purchase
        // callbacks as buyAvatarFrame.
        addDisposable(apiService.buyMessageDecoration(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onPurchaseSuccess();
                        } else {
                            view.onPurchaseFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onPurchaseFailed("购买失败");
                    }
                }));
    }

    /**
     * Loads the avatar frame list. Code 1 passes the data, while any other code or a thrown error
     * passes null to onAvatarFramesLoaded, so null is the only failure signal.
     */
    public void loadAvatarFrames() {
        addDisposable(apiService.getAvatarFrameList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<AvatarFrameBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<AvatarFrameBean>> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onAvatarFramesLoaded(item.getData());
                        } else {
                            view.onAvatarFramesLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onAvatarFramesLoaded(null);
                    }
                }));
    }

    /**
     * The page of commodities asked for last. A new request drops it, so a page asked for before a
     * refresh never arrives after it.
     */
    private Disposable commoditiesLoad;

    /**
     * Loads commodities for the given id. Example: a call for id 5 is still in flight when a call
     * for id 6 arrives. The first subscription is disposed, so only the id-6 result reaches
     * onCommoditiesLoaded.
     */
    public void loadCommodities(long id) {
        // The handle is null only before the first call. In RxJava, disposing a request that has
        // already finished has no effect.
        if (commoditiesLoad != null) {
            commoditiesLoad.dispose();
        }
        // The same handle is both kept in commoditiesLoad and registered with the base presenter.
        addDisposable(commoditiesLoad = apiService.getProductListByPage(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<CommodityBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<CommodityBean>> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onCommoditiesLoaded(item.getData());
                        } else {
                            // A non-1 code and a thrown error both deliver null, as in the other
                            // list loads.
                            view.onCommoditiesLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onCommoditiesLoaded(null);
                    }
                }));
    }

    /**
     * Requests getMessageDecorations and delivers the list, or null on failure, to
     * onDecorationMarketLoaded.
     */
    public void loadDecorations() {
        addDisposable(apiService.getMessageDecorations().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DecorationBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DecorationBean>> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onDecorationMarketLoaded(item.getData());
                        } else {
                            view.onDecorationMarketLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onDecorationMarketLoaded(null);
                    }
                }));
    }

    /**
     * Requests getMessageDecorationStore and delivers the list, or null on failure, to
     * onDecorationsLoaded, which is the callback that loadDecorations does not use.
     */
    public void loadDecorationMarket() {
        addDisposable(apiService.getMessageDecorationStore().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<DecorationBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<DecorationBean>> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onDecorationsLoaded(item.getData());
                        } else {
                            view.onDecorationsLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onDecorationsLoaded(null);
                    }
                }));
    }

    /**
     * Requests getAvatarFramesInBag and delivers the list, or null, to onAvatarFrameMarketLoaded.
     * loadAvatarFrames uses a different request and callback.
     */
    public void loadAvatarFrameMarket() {
        addDisposable(apiService.getAvatarFramesInBag().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<AvatarFrameBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<AvatarFrameBean>> item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onAvatarFrameMarketLoaded(item.getData());
                        } else {
                            view.onAvatarFrameMarketLoaded(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onAvatarFrameMarketLoaded(null);
                    }
                }));
    }

    /**
     * Sends useAvatarFrame with the given id. On success, the id passed in is handed back to
     * onUseSuccess, and the response body is not read.
     */
    public void useCommodity(long id) {
        addDisposable(apiService.useAvatarFrame(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onUseSuccess(id);
                        } else {
                            view.onUseFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.onUseFailed("使用失败");
                    }
                }));
    }

    /**
     * Sends useMessageDecoration and reports through the same onUseSuccess and onUseFailed as
     * useCommodity. A view that triggers both can tell the results apart only by the id.
     */
    public void useDecoration(long id) {
        addDisposable(apiService.useMessageDecoration(id).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData item) {
                        super.onNext(item);
                        if (item.getCode() == 1) {
                            view.onUseSuccess(id);
                        } else {
                            view.onUseFailed(item.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A thrown error gets a fixed text; a rejected response passes the server
                        // message.
                        view.onUseFailed("使用失败");
                    }
                }));
    }
}
