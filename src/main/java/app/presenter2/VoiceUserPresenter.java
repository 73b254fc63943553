/*
 * Loads three kinds of voice user list and checks the app version, each through one API call on an
 * IO thread with callbacks on the main thread. The three list loads share one flow: code 1 sends
 * the list to the same showVoiceUsers callback, so the view cannot tell which list arrived unless
 * it tracks what it requested. Other codes and stream errors show an error. checkVersion stores
 * the returned VersionData on the MyApplication singleton and posts a VersionUpdateEvent on the
 * default EventBus before reporting success to the view.
 */
package app.presenter2;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.VersionData;
import com.norviza.clubprogram.entiy.VoiceUserData;

import java.util.List;

import event.VersionUpdateEvent;
import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.EventBus;

public class VoiceUserPresenter extends BasePresenter<VoiceUserView> {

    /**
     * Type is passed as given to getVoiceGirls, and the result goes to showVoiceUsers.
     */
    public void getSquareList(int type) {
        addDisposable(apiService.getVoiceGirls(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceUserData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<VoiceUserData>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showVoiceUsers(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));
    }

    /**
     * Rank is passed straight to the API, and the result lands in the same showVoiceUsers callback
     * as the other lists.
     */
    public void getTalentList(int rank) {
        addDisposable(apiService.getVoiceChampions(rank)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceUserData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<VoiceUserData>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showVoiceUsers(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));
    }

    /**
     * StartIndex and count are sent as given. The presenter keeps no paging state, so the caller
     * must track startIndex between calls.
     */
    public void getSkillUserList(long startIndex, int count) {
        addDisposable(apiService.getVoiceUsersBySkillTab(startIndex, count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<VoiceUserData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<VoiceUserData>> data) {
                        super.onNext(data);
                        if (view == null) return;
                        if (data.getCode() == 1) {
                            view.showVoiceUsers(data.getData());
                        } else {
                            view.showError(data.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showError("网络异常，请重试");
                    }
                }));
    }

    /**
     * Fetches version info. A response code other than 1 and a stream error both end in
     * showUpdateError.
     */
    public void checkVersion() {
        addDisposable(apiService.getVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<VersionData>>(view) {
                    @Override
                    public void onNext(BaseData<VersionData> data) {
                        super.onNext(data);
                        // The version data is stored on the application before the event is
                        // posted, so subscribers handling VersionUpdateEvent can already read it
                        // from MyApplication.
                        if (data.getCode() == 1) {
                            MyApplication.getInstance().setVersionData(data.getData());
                            EventBus.getDefault().post(new VersionUpdateEvent());
                            view.showUpdateSuccess();
                        } else {
                            view.showUpdateError();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.showUpdateError();
                    }
                }));
    }
}
