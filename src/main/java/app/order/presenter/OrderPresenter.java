/*
 * Drives the order screen: fetching chat orders and today's income, ignoring or accepting an
 * order, loading a benefits task and switching the voice-match flag on the user profile. Every
 * request follows the same path: the API call runs on the IO scheduler, its result is handled on
 * the main thread, and the subscription is registered through addSubscription. Calls that need
 * identity read the user ID and token from the application's current user info at call time. A
 * response code of 1 counts as success, and most handlers otherwise show the server message.
 */
package app.order.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.login.UserInfo;
import com.norviza.clubprogram.entiy.my.UpdateUserInfoReqBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import java.util.List;

import com.norviza.clubprogram.base.presenter.BasePresenter;
import api.ApiObserver;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class OrderPresenter extends BasePresenter<OrderView> {
    /**
     * Reports the outcome of updateUserInfo: onSuccess only for code 1, onFail for any other code
     * or a request error. Neither method runs once the view is gone.
     */
    interface UpdateCallback{
        void onSuccess();
        void onFail();
    }
    /**
     * Sends every field of the request bean to modifyInfo; callers set only the fields they
     * change, and the rest keep the defaults of a freshly created bean.
     */
    private void updateUserInfo(UpdateUserInfoReqBean bean, UpdateCallback callback){
        UserInfo userInfo = MyApplication.getInstance().getUserInfo();
        String userId = userInfo.getUserId();
        String token = userInfo.getToken();
        addSubscription(apiService
                .modifyInfo(userId, token, bean.avatar, bean.sign, bean.age, bean.nickname, bean.clubTagIds, bean.musicTagIds,
                        bean.height, bean.weight, bean.measurement, bean.isHidePush, bean.isHidePosition, bean.isHideOnline,
                        bean.isHideIdentity, bean.profession, bean.isHideBeauty, bean.isOrder, bean.isAvi, bean.inputCityCode,
                        bean.voicePrice, bean.voiceIntroduce, bean.selfTagIds, bean.interestTagIds, bean.isAvmi, bean.profileCover)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        // The view may be detached by the time the response arrives, so every
                        // handler returns early then, and no view or callback is touched.
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            callback.onSuccess();
                        } else {
                            callback.onFail();
                            view.showToast(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // Request errors call onFail without a toast from this handler.
                        callback.onFail();
                    }
                }));
    }
    public void deleteItem(String id) {
        // Progress is shown with an empty message; a successful ignore calls reloadOrders so the
        // list is fetched again.
        view.showProgress("");
        addSubscription(apiService
                .ignoreChatOrder(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken(), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if(baseData.getCode()==1){
                            view.reloadOrders();
                        }else {
                            view.showToast(baseData.getMsg());
                        }
                    }

                }));

    }

    public void loadChatOrders() {
        addSubscription(apiService
                .getChatOrders(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<List<ChatOrderBean>>>(view) {
                    @Override
                    public void onNext(BaseData<List<ChatOrderBean>> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onChatOrdersLoaded(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
                            // On failure the view is also told to reset its grabbed-order state,
                            // in addition to the toast.
                            view.resetOrderGrabbed();
                        }
                    }
                }));
    }

    public void refreshIncome() {
        // Today's income; the IncomeBean is passed straight to the view on success.
        addSubscription(apiService
                .getTodayIncome(MyApplication.getInstance().getUserInfo().getUserId(), MyApplication.getInstance().getUserInfo().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<IncomeBean>>(view) {
                    @Override
                    public void onNext(BaseData<IncomeBean> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showTodayIncome(baseData.getData());
                        } else {
                            view.showToast(baseData.getMsg());
                        }
                    }
                }));
    }

    /**
     * Fetches a benefits task by ID without user credentials. A code other than 1 is dropped
     * silently, with no toast.
     */
    public void loadTask(long taskId){
        addSubscription(apiService
                .getUserBenefitsTaskList(taskId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<TaskDtoBean>>(view) {
                    @Override
                    public void onNext(BaseData<TaskDtoBean> baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.showTaskInfo(baseData.getData());
                        }
                    }
                }));
    }

    /**
     * Sets isAvmi to "1" or "0" and updates the profile. The view always learns the resulting
     * state: the requested value on success, the opposite on failure. For example, avmi true with
     * a failed call gives onVoiceMatchChanged(false), so a toggle reverts.
     */
    public void updateAvmi(final boolean avmi) {
        UpdateUserInfoReqBean bean = new UpdateUserInfoReqBean();
        bean.isAvmi=avmi?"1":"0";
        // The anonymous callback reads view directly; updateUserInfo calls it only after
        // confirming that view is non-null.
        updateUserInfo(bean, new UpdateCallback() {
            @Override
            public void onSuccess() {
                view.onVoiceMatchChanged(avmi);
            }

            @Override
            public void onFail() {
                view.onVoiceMatchChanged(!avmi);
            }
        });
    }

    /**
     * Accepts the order by its chat order ID alone; no user ID or token is sent. Success passes
     * the order's type to onOrderReplied.
     */
    public void grabOrder(ChatOrderBean chatOrderBean) {
        addSubscription(apiService
                .acceptChatOrder(chatOrderBean.getChatOrderId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData baseData) {
                        super.onNext(baseData);
                        if (view == null) {
                            return;
                        }
                        if (baseData.getCode() == 1) {
                            view.onOrderReplied(chatOrderBean.getType());
                        } else {
                            // Server refusals go to onRequestError with the server message, not to
                            // showToast.
                            view.onRequestError(baseData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (view == null) {
                            return;
                        }
                        // Transport errors report a fixed message instead of a server one.
                        view.onRequestError("抢单失败");
                    }
                }));
    }
}
