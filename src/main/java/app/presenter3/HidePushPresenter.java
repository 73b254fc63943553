/*
 * Toggles the user's hide-push setting by sending a profile update in which only isHidePush is
 * filled in. setHidePush builds the request bean and passes a HidePushCallback to the private
 * updateUserInfo. That method attaches the current user's id and token, calls modifyInfo, and maps
 * the response onto the callback. The callback then tells HidePushView which switch state to show.
 */
package app.presenter3;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;
import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
// 隐藏推送显示界面管理类
public class HidePushPresenter extends BasePresenter<HidePushView> {

    // 更新用户信息
    private void updateUserInfo(UpdateUserInfoReqBean bean, HidePushCallback callback) {
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String acuid = userInfo.getUserId();
        String acToken = userInfo.getToken();

        // Each bean field is forwarded in a fixed positional order, so fields the caller left
        // unset are sent with whatever the bean holds for them.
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
                        // A code of 1 calls onFailure, which in setHidePush shows the requested
                        // state, and shows a success toast. Any other code calls onSuccess, which
                        // shows the opposite state, and toasts the server message.
                        if (baseData.getCode() == 1) {
                            callback.onFailure();
                            view.showToast("更新成功");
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
                        // A stream error also goes through onSuccess, so the switch shows the
                        // reverse of the request; for example, enabled=true leaves it shown as
                        // off.
                        callback.onSuccess();
                    }
                }));
    }

    // 设置推送消息
    public void setHidePush(final boolean enabled) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        // The flag is sent as the string "1" or "0".
        bean.isHidePush = (enabled) ? "1" : "0";

        updateUserInfo(bean, new HidePushCallback() {
            @Override
            public void onSuccess() {
                view.setHidePushState(!enabled);
            }

            @Override
            public void onFailure() {
                view.setHidePushState(enabled);
            }
        });

    }

    interface HidePushCallback {
        void onSuccess();
        void onFailure();
    }
}
