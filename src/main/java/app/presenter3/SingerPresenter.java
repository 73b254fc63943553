/*
 * Manages a singer's profile: loading the song order prices the singer qualifies for, loading
 * singer info, and updating the price level, profile, tags and order status. Each successful
 * update triggers loadSingerInfo, so the view learns of the change through showSingerInfo rather
 * than a dedicated success callback. A failed update goes to showUpdateError. Loading singer info
 * also copies the singer status and the song order flag into the app-wide extension info held by
 * MyApplication. All requests run on the io scheduler and report on the main thread.
 */
package app.presenter3;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.IncomeConfigBean;
import com.norviza.clubprogram.entiy.MySingerInfoBean;
import com.norviza.clubprogram.entiy.login.UserExtInfo;

import java.util.ArrayList;
import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import api.ApiObserver;

public class SingerPresenter extends BasePresenter<MySingerView> {
    /**
     * Filters the server's income configuration down to the prices whose charm threshold
     * totalCharm meets. For example, with totalCharm 500 and remaining entries at thresholds 0,
     * 300 and 800 with prices 10, 20 and 30, the view receives [10, 20].
     */
    public void loadSongOrderPrices(int totalCharm) {
        addSubscription(apiService.getIncomeConfig().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData<List<IncomeConfigBean>>>(view) {
            @Override
            public void onNext(BaseData<List<IncomeConfigBean>> data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    List<Integer> songOrderPrices = new ArrayList<>();
                    // the first config entry is not offered as a price
                    data.getData().remove(0);
                    for (IncomeConfigBean configBean : data.getData()) {
                        // The comparison is inclusive, so a threshold equal to totalCharm still
                        // qualifies. The prices keep the server's order.
                        if (totalCharm >= configBean.getCharmValue()) {
                            songOrderPrices.add(configBean.getSongOrderPrice());
                        }
                    }

                    view.showSongOrderPrices(songOrderPrices);
                } else {
                    view.showError(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showError("网络错误");
            }
        }));
    }

    public void loadSingerInfo() {
        addSubscription(apiService.getMySingerInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData<MySingerInfoBean>>(view) {
            @Override
            public void onNext(BaseData<MySingerInfoBean> data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    // The cached extension info is updated and written back before the view is
                    // told, so other code reading MyApplication sees the new status.
                    UserExtInfo userExtInfo = MyApplication.getInstance().getExtInfo();
                    userExtInfo.setSingerStatus(data.getData().getSingerStatus());
                    userExtInfo.setIsSongOrder(data.getData().getIsSongOrder());
                    MyApplication.getInstance().setExtInfo(userExtInfo);

                    view.showSingerInfo(data.getData(), "");
                } else {
                    view.showSingerInfo(null, data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // Any transport failure reports null with a fixed text, matching the non-success
                // path.
                view.showSingerInfo(null, "加载失败");
            }
        }));
    }

    /**
     * The status screen asks for the same singer info under this name.
     */
    public void getMySingerInfo() {
        loadSingerInfo();
    }

    /**
     * oldLevelId is sent unchanged, and the new price shows up only after the follow-up
     * loadSingerInfo completes.
     */
    public void updateSongOrderPrice(int oldLevelId) {
        addSubscription(apiService.updateSongOrderPrice(oldLevelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    // Success does not notify the view directly. Instead, the reload delivers
                    // fresh data through showSingerInfo.
                    loadSingerInfo();
                } else {
                    view.showUpdateError(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showUpdateError("更新失败");
            }
        }));
    }

    /**
     * profile and cover go to the updateSongRecording endpoint, with the same handling as
     * updateSongOrderPrice.
     */
    public void updateSingerProfile(String profile, String cover) {
        addSubscription(apiService.updateSongRecording(profile, cover).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    loadSingerInfo();
                } else {
                    view.showUpdateError(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showUpdateError("更新失败");
            }
        }));
    }

    /**
     * tags is sent as one string to updateSongList, with the same reload-on-success handling.
     */
    public void updateSingerTag(String tags) {
        addSubscription(apiService.updateSongList(tags).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    loadSingerInfo();
                } else {
                    view.showUpdateError(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showUpdateError("更新失败");
            }
        }));
    }

    /**
     * isSongOrder is passed straight through, and the reload then refreshes the cached flag via
     * loadSingerInfo.
     */
    public void updateSongOrderStatus(int isSongOrder) {
        addSubscription(apiService.updateIsSongOrder(isSongOrder).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribeWith(new ApiObserver<BaseData>(view) {
            @Override
            public void onNext(BaseData data) {
                super.onNext(data);
                if (view == null) {
                    return;
                }

                if (data.getCode() == 1) {
                    loadSingerInfo();
                } else {
                    view.showUpdateError(data.getMsg());
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                view.showUpdateError("更新失败");
            }
        }));
    }
}
