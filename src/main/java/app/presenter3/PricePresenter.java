/*
 * Drives the price and availability settings screen. It loads the income configuration tiers and
 * turns them into voice and video price labels, and it saves switches and prices back to the
 * server. Toggles and the voice price go through the private updateUserInfo, which sends a profile
 * update with one bean field set and reports back through an UpdateCallback. The range, batch,
 * video-price and status setters each call their own endpoint. Every request subscribes on the io
 * scheduler, observes on the main thread, and reports to PriceSettingView.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.IncomeConfigBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Keeps no fields of its own; it works only with the inherited view and apiService and with the
 * MyApplication singleton.
 */
public class PricePresenter extends BasePresenter<PriceSettingView> {
    /**
     * 更新用户信息设置价格
     */
    private void updateUserInfo(UpdateUserInfoReqBean bean, UpdateCallback callback) {
        // Credentials are read from the global user info on every call, so getUserInfo must
        // return a logged-in user here.
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String acuid = userInfo.getUserId();
        String acToken = userInfo.getToken();

        addDisposable(apiService.modifyInfo(acuid, acToken, bean.avatar, bean.sign, bean.age,
                        bean.nickname, bean.clubTagIds, bean.musicTagIds, bean.height, bean.weight,
                        bean.measurement, bean.isHidePush, bean.isHidePosition, bean.isHideOnline,
                        bean.isHideIdentity, bean.profession, bean.isHideBeauty, bean.isOrder,
                        bean.isAvi, bean.inputCityCode, bean.voicePrice, bean.voiceIntroduce,
                        bean.selfTagIds, bean.interestTagIds, bean.isAvmi, bean.profileCover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {

                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);

                        if (view == null)
                            return;
                        // A code of 1 calls callback.onFailure, which the setters below use to
                        // apply the requested value. Other codes call onSuccess, which they use to
                        // show the opposite value or a failure. When isReady() returns true, the
                        // success toast says the new price applies only after the current
                        // connection ends.
                        if (baseData.getCode() == 1) {
                            callback.onFailure();
                            if (MyApplication.getInstance().isReady()) {
                                view.showToast("设置成功，连麦价格将在连麦结束后生效");
                            } else {
                                view.showToast("更新成功");
                            }
                        } else {
                            callback.onSuccess();
                            view.showToast(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null)
                            return;
                        // A stream error also goes through onSuccess, so the toggles show the
                        // reverse of the requested state and setVoicePrice shows its failure
                        // toast.
                        callback.onSuccess();
                    }
                }));
    }

    // 加载收入配置
    public void loadIncomeConfig(int priceLevel, boolean isAvi) {
        // 请求收入配置接口，处理价格数据并更新视图
        addDisposable(apiService.getIncomeConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<IncomeConfigBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<IncomeConfigBean>> listBaseData) {
                        super.onNext(listBaseData);

                        if (view == null)
                            return;
                        if (listBaseData.getCode() == 1) {
                            List<String> voiceList = new ArrayList<>();
                            List<String> videoList = new ArrayList<>();
                            // The first tier is removed from the returned list in place before
                            // filtering. It therefore never appears in either label list, and
                            // get(1) below is the third tier of the original response.
                            listBaseData.getData().remove(0);
                            // 按魅力值筛选可选价格
                            for (IncomeConfigBean bean : listBaseData.getData()) {
                                // A tier is offered when priceLevel reaches its charm value. For
                                // example, priceLevel 150 with remaining charm values 0, 100 and
                                // 300 yields two voice labels and two video labels.
                                if (priceLevel >= bean.getCharmValue()) {
                                    voiceList.add(bean.getVoicePrice() + "钻石/分钟");
                                    videoList.add(bean.getVideoPrice() + "钻石/分钟");
                                }
                            }

                            // For isAvi users, if the filter kept at most one voice option and at
                            // least two tiers remain, the second remaining tier's voice price is
                            // appended. That turns zero options into one and one into two. The
                            // video list is not padded, so the two lists can differ in length.
                            if (isAvi) {
                                if (voiceList.size() <= 1 && listBaseData.getData().size() > 1) {
                                    voiceList.add(listBaseData.getData().get(1).getVoicePrice() + "钻石/分钟");
                                }
                            }

                            view.showVoicePrices(voiceList);
                            view.showVideoPrices(videoList);
                        } else {
                            view.showIncomeError(listBaseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Stream errors show a fixed network-error text through showIncomeError,
                        // the same callback that server refusals use.
                        view.showIncomeError("网络错误");
                    }
                })
        );
    }

    // 设置语音状态
    public void setAviEnabled(final boolean enabled) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // The value is sent as "1" or "0". onFailure, reached on a code of 1, shows enabled;
        // onSuccess, reached on a refusal or error, shows the opposite. A failed attempt to switch
        // on therefore leaves the switch off.
        bean.isAvi = (enabled) ? "1" : "0";
        updateUserInfo(bean, new UpdateCallback() {
            @Override
            public void onSuccess() {
                view.setAviState(!enabled);
            }

            @Override
            public void onFailure() {
                view.setAviState(enabled);
            }
        });
    }

    // 设置视频状态
    public void setVideoAvatarEnabled(final boolean enabled) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // Same flow as setAviEnabled, but for the isAvmi field and the video avatar switch.
        bean.isAvmi = (enabled) ? "1" : "0";
        updateUserInfo(bean, new UpdateCallback() {
            @Override
            public void onSuccess() {
                view.setVideoAvatarState(!enabled);
            }

            @Override
            public void onFailure() {
                view.setVideoAvatarState(enabled);
            }
        });
    }

    // 设置价格范围
    public void setPriceRange(final int videoPrice, final int voicePrice, final int rangeIndex, final int rangePosition) {
        // Only the two prices are sent. rangeIndex and rangePosition are not sent here and are
        // only echoed to showUpdateError on a refusal or error.
        addDisposable(apiService.updatePriceRange(videoPrice, voicePrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1) {
                            view.onPriceUpdated(videoPrice, voicePrice);
                        } else {
                            view.showUpdateError(rangeIndex, rangePosition, baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showUpdateError(rangeIndex, rangePosition, "更新失败");
                    }
                })
        );
    }

    // 设置语音价格
    public void setVoicePrice(final String price) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.voicePrice = price;
        // The price string is sent as is in voicePrice. A code of 1 reaches onFailure and reports
        // the saved price. A refusal reaches onSuccess, so the user sees both the server message
        // and this failure toast.
        updateUserInfo(bean, new UpdateCallback() {
            @Override
            public void onSuccess() {
                view.showToast("设置失败");
            }

            @Override
            public void onFailure() {
                view.onVoicePriceSaved(price);
            }
        });
    }

    // 设置价格
    public void setBatchPrices(final int videoPrice, final int voicePrice, final int rangeIndex, final int rangePosition, final int fallbackRange, final int fallbackPosition) {
        // Of the index arguments, only rangeIndex goes to the server. rangePosition and the two
        // fallback values are passed back to showBatchError in that order when the update is
        // refused or fails.
        addDisposable(apiService.updateBatchPrices(videoPrice, voicePrice, rangeIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1) {
                            view.onBatchUpdated(videoPrice, voicePrice, rangeIndex);
                        } else {
                            // 回退处理
                            view.showBatchError(rangePosition, fallbackRange, fallbackPosition, baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showBatchError(rangePosition, fallbackRange, fallbackPosition, "更新失败");
                    }
                })
        );
    }

    // 设置视频价格
    public void setVideoPrice(final int price, final int position) {
        // A code of 1 passes the price itself to onVideoPriceSaved and picks the toast by
        // MyApplication.isReady(). position is used only for showVideoPriceError on a refusal or
        // error.
        addDisposable(apiService.updateVideoPrice(price)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1) {
                            view.onVideoPriceSaved(price);
                            if (MyApplication.getInstance().isReady()) {
                                view.showToast("设置成功，视频中修改视频价格需在视频结束后再生效");
                            } else {
                                view.showToast("更新成功");
                            }
                        } else {
                            view.showVideoPriceError(position, baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showVideoPriceError(position, "更新失败");
                    }
                })
        );
    }

    // 设置视频聊天、视频接单和视频形象开关
    public void setVideoOpenStatus(final int acceptVideoChat, final int acceptVideoOrder, final int videoAvatarOpen) {
        // The three flags are sent as given and echoed to onVideoOpenStatusSaved on a code of 1,
        // while refusals are toasted. With no onError override, a stream error leads to no view
        // call from this presenter.
        addDisposable(apiService.updateVideoOpenStatus(acceptVideoChat, acceptVideoOrder, videoAvatarOpen)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1) {
                            view.onVideoOpenStatusSaved(acceptVideoChat, acceptVideoOrder, videoAvatarOpen);
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                })
        );
    }

    // 设置游戏聊天和游戏匹配开关
    public void setGameStatus(final int acceptGameChat, final int acceptGameMatch) {
        // Same pattern as setVideoOpenStatus for the two game flags, also without an onError
        // override.
        addDisposable(apiService.updateGameStatus(acceptGameChat, acceptGameMatch)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null)
                            return;
                        if (baseData.getCode() == 1) {
                            view.onGameStatusSaved(acceptGameChat, acceptGameMatch);
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                })
        );
    }

    /**
     * The two outcomes that updateUserInfo reports: onFailure on a code of 1, and onSuccess on a
     * refusal or stream error. Each caller decides what the view shows for each.
     */
    interface UpdateCallback {
        void onSuccess();
        void onFailure();
    }
}
