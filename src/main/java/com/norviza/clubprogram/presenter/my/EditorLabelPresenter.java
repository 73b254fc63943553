/*
 * Loads tag templates for the logged-in user and saves club or music tag selections through the
 * profile-update request, reporting results to the view on the main thread. Both saves share one
 * private update routine. It sends an UpdateUserInfoReqBean with only one tag field set and uses a
 * flag to choose which success callback runs, echoing back the id string that was sent. The user
 * id and token are read from the application's UserInfo on every call without a null check, so
 * getUserInfo must return a user before any method here runs.
 */
package com.norviza.clubprogram.presenter.my;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.TagTemplateData;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import api.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 标签模板来自 tagTemplates；选中的标签 id 以逗号分隔，通过修改资料接口保存。
 */
public class EditorLabelPresenter extends BasePresenter<EditorLabelContract.View> implements EditorLabelContract.Presenter {

    @Override
    public void loadTagTemplates() {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        // The request runs on the IO scheduler, its result is observed on the main thread, and the
        // disposable goes to addDisposable.
        addDisposable(mModel.tagTemplates(userInfo.getUserId(), userInfo.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<TagTemplateData>>(view) {
                    @Override
                    public void onNext(BaseData<TagTemplateData> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Success needs both code 1 and a non-null payload. Otherwise the server
                        // message is toasted and the view is told the load failed; for example,
                        // code 1 with null data still counts as a failure.
                        if (data.getCode() == 1 && data.getData() != null) {
                            view.onLoadTagTemplatesSuccess(data.getData());
                        } else {
                            view.showToast(data.getMsg());
                            view.onLoadTagTemplateFailed();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base observer's own error handling, network or parse errors
                        // also end in onLoadTagTemplateFailed, so the view hears about a failure
                        // on both the error path and the bad-response path.
                        super.onError(e);
                        if (view != null) {
                            view.onLoadTagTemplateFailed();
                        }
                    }
                }));
    }

    @Override
    public void updateClubTags(String tagIds) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // Only clubTagIds is set; the bean's other fields stay at their defaults.
        bean.clubTagIds = tagIds;
        update(bean, true, tagIds);
    }

    @Override
    public void updateMusicTags(String tagIds) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // Only musicTagIds is set, so the same profile request updates just the music tags.
        bean.musicTagIds = tagIds;
        update(bean, false, tagIds);
    }

    /**
     * club chooses which success callback fires, and tagIds is passed through unchanged so the
     * view receives exactly the string that was saved.
     */
    private void update(UpdateUserInfoReqBean bean, boolean club, String tagIds) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        addDisposable(mModel.personalities(userInfo.getUserId(), userInfo.getToken(), bean)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Any code other than 1 shows the server message and reports no success.
                        // There is no onError override here, so transport errors go only to
                        // ApiObserver's own handling.
                        if (data.getCode() != 1) {
                            view.showToast(data.getMsg());
                        } else if (club) {
                            view.updateClubTagsSuccess(tagIds);
                        } else {
                            view.updateMusicTagsSuccess(tagIds);
                        }
                    }
                }));
    }
}
