/*
 * Runs server calls for the logged-in user and turns their replies into View callbacks or stored
 * state. Every request follows one pattern: an Observable from mModel (or apiService for ext info)
 * runs on the io scheduler, is observed on the Android main thread and is registered through
 * addRxSubscribe. A reply code of 1 means success; other codes lead to a failure callback, a
 * token-expiry callback or nothing. Lasting results go to MyApplication or PreferencesHelper. Some
 * calls chain: a user load fetches ext info, card activation reloads the card list, an avatar
 * check may save a default avatar, and a paid order starts an upload.
 */
package com.norviza.clubprogram.presenter;

import com.cjt2325.cameralibrary.util.LogUtil;
import com.google.gson.Gson;
import com.norviza.clubprogram.application.Constants;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.observer.BaseObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.login.DeviceData;
import com.norviza.clubprogram.entiy.login.UserData;
import com.norviza.clubprogram.entiy.login.UserExtInfo;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;
import com.norviza.clubprogram.entiy.recharge.PayStatus;
import com.norviza.clubprogram.entiy.summon.CardBean;
import com.norviza.clubprogram.utils.CommonUtil;
import app.util.PreferencesHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

/**
 * loadUserInfo, updatePersonalInfo and redpacketAccost read the current user from MyApplication
 * and use it directly, so they expect a logged-in user to be stored there.
 */
public class MainPresenter extends BasePresenter<MainContract.View> implements MainContract.Presenter {
    @Override
    public void loadUserInfo(boolean needRefreshCount) {
        UserInfo userData = MyApplication.getInstance().getUserData();
        String userId = userData.getUserId();
        String token = userData.getToken();
        addRxSubscribe(mModel.getUserDetail(userId, token, userId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<UserData>>(mView) {
                    @Override
                    public void onNext(BaseData<UserData> t) {
                        super.onNext(t);
                        // A reply that arrives while no view is attached is dropped here, which
                        // also skips the follow-up ext-info load.
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            mView.showUserData(needRefreshCount,t.getData());
                            // Ext info is requested only after the user detail load succeeds, so a
                            // failed or token-expired load never fetches it.
                            loadExtInfo();
                        } else {
                            // Failure codes are told apart only by message text: a message
                            // containing the token-verification-failure phrase means the login
                            // expired, and any other message counts as a plain load failure.
                            if (t.getMsg().contains("token验证失败")) {
                                mView.onTokenExpired();
                            } else {
                                mView.onUserLoadFailed();
                            }

                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A transport or parsing error is always reported as a load failure, never
                        // as token expiry, because there is no message to inspect.
                        mView.onUserLoadFailed();
                    }
                }));
    }

    /**
     * The user's ext info (level-up card, singer status), kept by MyApplication, which tells the
     * order panel.
     */
    private void loadExtInfo() {
        // Replies with other codes are dropped and errors get only BaseObserver's default
        // handling, so an unsuccessful load leaves MyApplication's ext info untouched.
        addRxSubscribe(apiService.getUserExtInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<UserExtInfo>>(mView) {
                    @Override
                    public void onNext(BaseData<UserExtInfo> t) {
                        super.onNext(t);
                        if (t.getCode() == 1) {
                            MyApplication.getInstance().setExtInfo(t.getData());
                        }
                    }
                }));
    }

    @Override
    public void checkVersion() {
        addRxSubscribe(mModel.getVersion().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<VersionData>>(mView) {
                    @Override
                    public void onNext(BaseData<VersionData> t) {
                        super.onNext(t);
                        if (t.getCode() == 1) {
                            // The version data is stored before onVersionLoaded so the view can
                            // read it from MyApplication inside that callback.
                            MyApplication.getInstance().setVersionData(t.getData());
                            mView.onVersionLoaded();
                        } else {
                            mView.onVersionFailed();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.onVersionFailed();
                    }
                }));
    }

    @Override
    public void getCheckResult(String imageUrl) {
        // The first argument is passed as null, so only the image URL is sent.
        addRxSubscribe(mModel.getCheckResult(null,imageUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<Integer>>(mView) {
                    @Override
                    public void onNext(BaseData<Integer> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            // A result of 2 saves a default avatar, and registerCheckAvatar is set
                            // only once that update succeeds; any other result sets the flag at
                            // once. A non-1 reply code changes nothing, so the check can run
                            // again.
                            if (t.getData() == 2) {
                                //自动保存默认头像
                                String avatar = "http://image.example/images/default_avatar.png";
                                avatar = CommonUtil.encrypt(avatar);
                                UpdateUserInfoReqBean updateUserInfoReqBean = new UpdateUserInfoReqBean();
                                updateUserInfoReqBean.avatar = avatar;
                                updatePersonalInfo(updateUserInfoReqBean);
                            }else {
                                PreferencesHelper.saveboolean("registerCheckAvatar",true);
                            }
                        }
                    }
                }));
    }

    @Override
    public void redpacketAccost() {
        addRxSubscribe(mModel.redpacketAccost().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData>(mView) {
                    @Override
                    public void onNext(BaseData t) {
                        super.onNext(t);
                        // The time is stored in milliseconds under a per-user key, e.g. user id 42
                        // gives 42_manAccostTime, and it is written for any reply code, not only
                        // code 1.
                        PreferencesHelper.saveLong(MyApplication.getInstance().getUserData().getUserId()+"_manAccostTime",new Date().getTime());
                    }
                }));
    }

    @Override
    public void getRelationCount() {
        addRxSubscribe(mModel.getRelationCount().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<UserInfo>>(mView) {
                    @Override
                    public void onNext(BaseData<UserInfo> t) {
                        super.onNext(t);
                        // On a code-1 reply the count is read from
                        // getSendtoRelationCount.
                        if (t.getCode() == 1 && t.getData() != null) {
                            mView.onRelationCount(t.getData().getSendtoRelationCount());
                        }
                    }
                }));
    }

    @Override
    public void getCardVip() {
        addRxSubscribe(mModel.getCardVip().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData>(mView) {
                    @Override
                    public void onNext(BaseData t) {
                        super.onNext(t);
                        // Unlike the accost time, this key is shared by all users; it is saved for
                        // any reply code, and the card list is then reloaded so the cached cards
                        // are refreshed after every activation reply.
                        PreferencesHelper.saveLong("manCardVipTime",new Date().getTime());
                        getCardList();
                    }
                }));
    }

    @Override
    public void getCardList() {
        addRxSubscribe(mModel.getCardList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<List<CardBean>>>(mView) {
                    @Override
                    public void onNext(BaseData<List<CardBean>> t) {
                        super.onNext(t);
                        // The cached card list is replaced with the data that came back on a
                        // code-1 reply.
                        if (t.getCode() == 1) {
                            MyApplication.getInstance().setCardBeans(t.getData());
                        }
                    }
                }));
    }


    /**
     * 修改个人信息
     */
    private void updatePersonalInfo(UpdateUserInfoReqBean updateUserInfoReqBean) {
        // Reached only from getCheckResult when the check returns 2; the success of this update is
        // what sets registerCheckAvatar on that branch.
        UserInfo userData = MyApplication.getInstance().getUserData();
        String userId = userData.getUserId();
        String token = userData.getToken();
        addRxSubscribe(mModel.personalities(userId, token, updateUserInfoReqBean).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData>(mView) {
                    @Override
                    public void onNext(BaseData t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            PreferencesHelper.saveboolean("registerCheckAvatar",true);
                        }
                    }
                }));
    }


    @Override
    public void addFace(String mobile, String faceUrl) {
        addRxSubscribe(mModel.addFace(mobile, faceUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<UserData>>(mView) {
                    @Override
                    public void onNext(BaseData<UserData> t) {
                        super.onNext(t);
                        if (t.getCode() == 1) {
                            mView.onVerifySuccess();
                        } else {
                            mView.showVerifyFailed(t.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Errors show a fixed network-error text in place of a server message.
                        mView.showVerifyFailed("网络异常，请重试");
                    }
                }));
    }

    @Override
    public void getUserBasicInfo() {
        addRxSubscribe(mModel.getUserBasicInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<UserInfo>>(mView) {
                    @Override
                    public void onNext(BaseData<UserInfo> t) {
                        super.onNext(t);
                        if (mView == null) {
                            return;
                        }
                        if (t.getCode() == 1) {
                            // Only the diamond balance from the reply is copied into the stored
                            // full user data and persisted; every other stored field keeps its
                            // value.
                            UserData allUserData = MyApplication.getInstance().getAllUserData();
                            allUserData.getUserInfo().setAssetDiamond(t.getData().getAssetDiamond());
                            MyApplication.getInstance().saveUserData(allUserData);
                        }
                        // This second check on the same code runs after persistence, so the stored
                        // balance is already updated when the view is told.
                        if (t.getCode() == 1) {
                            UserData userData = new UserData();
                            userData.setUserInfo(t.getData());
                            mView.showUserData(false,userData);
                        } else {
                            if (t.getMsg().contains("token验证失败")) {
                                mView.onTokenExpired();
                            } else {
                                mView.onUserLoadFailed();
                            }

                        }
                    }
                }));
    }

    @Override
    public void uploadOppoActiveData(DeviceData deviceData, String type) {
        LogUtil.e(new Gson().toJson(deviceData));
        // A type "1" upload is sent once: after a code-1 reply sets Constants.DEVICEIDTYPE1, later
        // type "1" calls stop here without a request. Other types are not tracked and are sent on
        // every call.
        if ("1".equals(type) && PreferencesHelper.getBoolean(Constants.DEVICEIDTYPE1)) {
            LogUtil.e("DEVICEIDTYPE1");
            LogUtil.e("已经回传");
        } else {
            String imeiOrOid = null;
            String aid;
            // The device type picks the field: type 1 sends the encrypted device id as imeiOrOid
            // with aid null, type 2 sends it as aid with imeiOrOid null, and any other type
            // returns without a request and without touching the flag.
            if (deviceData.getType() == 1) {
                aid = null;
                imeiOrOid = CommonUtil.encrypt(deviceData.getDeviceId());
            } else if (deviceData.getType() == 2) {
                aid = CommonUtil.encrypt(deviceData.getDeviceId());
            } else {
                return;
            }
            LogUtil.e("DEVICEIDTYPE1");
            LogUtil.e("正在回传");
            addRxSubscribe(mModel.uploadOppoActiveData(imeiOrOid, aid, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                    subscribeWith(new BaseObserver<BaseData>(mView) {
                        @Override
                        public void onNext(BaseData t) {
                            super.onNext(t);
                            if (t.getCode() == 1) {
                                // Only type "1" records success; for example, a type "7" upload
                                // from getPayStatus leaves the flag unset.
                                if ("1".equals(type)) {
                                    PreferencesHelper.saveboolean(Constants.DEVICEIDTYPE1, true);
                                }
                                LogUtil.e("回传成功:dataType=" + type);
                            } else {
                                LogUtil.e("回传失败:dataType=" + type);
                            }
                            LogUtil.e(new Gson().toJson(t));
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            // A failed request leaves the flag unset, so a type "1" upload is
                            // tried again on the next call.
                            LogUtil.e("回传失败:dataType=" + type);
                        }
                    }));
        }
    }

    @Override
    public void getPayStatus(String orderNo, DeviceData deviceData) {
        addRxSubscribe(mModel.getPayStatus(orderNo).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new BaseObserver<BaseData<PayStatus>>(mView) {
                    @Override
                    public void onNext(BaseData<PayStatus> t) {
                        super.onNext(t);
                        if (t.getCode() == 1) {
                            // On code 1 the saved order number is cleared to an empty string,
                            // whatever the pay status turns out to be.
                            PreferencesHelper.saveString(Constants.PAYORDERNO,"");
                            LogUtil.e("获取订单成功");
                            // A pay status of 2 starts an upload of type "7" with the DeviceData
                            // passed in here; because the type is not "1", the once-only check is
                            // skipped.
                            if (t.getData().getPayStatus() == 2) {
                                uploadOppoActiveData(deviceData, "7");
                            }
                        } else {
                            LogUtil.e("获取订单失败");
                        }

                        LogUtil.e(new Gson().toJson(t));
                    }
                }));
    }
}
