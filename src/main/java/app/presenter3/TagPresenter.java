/*
 * Saves the user's tag selections through the general profile-update request and loads two label
 * lists for a TagView. Both save methods build a fresh UpdateUserInfoReqBean, set only the tag
 * fields, and send every field of it to modifyInfo with the cached user's id and token. The
 * remaining fields keep whatever a new bean holds. The two loaders are independent reads. Every
 * callback skips the view when its field is null, and no method overrides onError, so transport
 * errors produce no view callback.
 */
package app.presenter3;

import api.ApiObserver;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.LabelData;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import java.util.List;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class TagPresenter extends BasePresenter<TagView> {


    /**
     * Sets both selfTagIds and interestTagIds, so one call sends both selections. Success is
     * reported through onInterestTagsSaved.
     */
    public void saveTags(String tagIds, String interestIds) {
        // The cached UserInfo is dereferenced without a check, so a user must be cached.
        UserInfo currentUser = MyApplication.getInstance().getUserInfo();
        String userId = currentUser.getUserId();
        String token = currentUser.getToken();
        UpdateUserInfoReqBean param = new UpdateUserInfoReqBean();
        param.selfTagIds = tagIds;
        param.interestTagIds = interestIds;
        // Arguments are passed positionally in modifyInfo's parameter order. Adding or reordering
        // a bean field means editing this call and the identical one in saveSelfTags together.
        addSubscription(apiService.modifyInfo(userId, token, param.avatar, param.sign, param.age,
                        param.nickname, param.clubTagIds, param.musicTagIds, param.height,
                        param.weight, param.measurement, param.isHidePush, param.isHidePosition,
                        param.isHideOnline, param.isHideIdentity, param.profession,
                        param.isHideBeauty, param.isOrder, param.isAvi, param.inputCityCode,
                        param.voicePrice, param.voiceIntroduce, param.selfTagIds,
                        param.interestTagIds, param.isAvmi, param.profileCover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.onInterestTagsSaved();
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Leaves interestTagIds at the new bean's default and reports success through onSelfTagsSaved.
     * It is otherwise the same request as saveTags.
     */
    public void saveSelfTags(String tagIds) {
        UserInfo currentUser = MyApplication.getInstance().getUserInfo();
        String userId = currentUser.getUserId();
        String token = currentUser.getToken();
        UpdateUserInfoReqBean param = new UpdateUserInfoReqBean();
        param.selfTagIds = tagIds;
        addSubscription(apiService.modifyInfo(userId, token, param.avatar, param.sign, param.age,
                        param.nickname, param.clubTagIds, param.musicTagIds, param.height,
                        param.weight, param.measurement, param.isHidePush, param.isHidePosition,
                        param.isHideOnline, param.isHideIdentity, param.profession,
                        param.isHideBeauty, param.isOrder, param.isAvi, param.inputCityCode,
                        param.voicePrice, param.voiceIntroduce, param.selfTagIds,
                        param.interestTagIds, param.isAvmi, param.profileCover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.onSelfTagsSaved();
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Fetches getInterestLabels and hands the list to showMyTags. A rejected code toasts the
     * server message.
     */
    public void loadMyTags() {
        addSubscription(apiService.getInterestLabels().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<LabelData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<LabelData>> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showMyTags(result.getData());
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

    /**
     * Fetches getSelfLabels and hands the list to showInterestTags, toasting the server message on
     * a rejected code.
     */
    public void loadInterestTags() {
        addSubscription(apiService.getSelfLabels().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<LabelData>>>(view) {
                    @Override
                    public void onNext(BaseData<List<LabelData>> result) {
                        super.onNext(result);
                        if (view == null) return;
                        if (result.getCode() == 1) {
                            view.showInterestTags(result.getData());
                        } else {
                            view.showToast(result.getMsg());
                        }
                    }
                }));
    }

}
