/*
 * Backs the pub chat screen. Each method sends one request about the peer with the given id and
 * observes the reply on the main thread. Most of them turn code 1 into a PubChatView callback and
 * otherwise show the server's message. Invite and interaction charges share one extra rule: a
 * failure message containing 余额不足 (insufficient balance) also triggers the recharge prompt. The
 * remark, invite-response and interaction callbacks echo arguments captured when the call was
 * made, not data from the reply.
 */
package app.presenter;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.base.presenter.BasePresenter;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.PubSkillResultBean;
import com.norviza.clubprogram.entiy.PubUserInfoBean;
import com.norviza.clubprogram.entiy.login.UserInfo;

import api.ApiObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 小酒馆聊天：对方资料、离开、开麦邀请、互动（骰子、猜拳）、备注和余额
 */
public class PubChatPresenter extends BasePresenter<PubChatView> {

    /** 对方在小酒馆的资料，chatOrderId 为进入时的召唤单 */
    public void loadUserInfo(String targetUserId, long chatOrderId) {
        // A target id that is not a decimal number ends here with a user-not-found error and no
        // request. For example, "abc" fails, while "305" becomes 305L.
        long target;
        try {
            target = Long.parseLong(targetUserId);
        } catch (NumberFormatException e) {
            view.showUserError("用户不存在");
            return;
        }
        // chatOrderId is passed to the lookup together with the parsed id.
        addDisposable(apiService.getPubUserInfo(target, chatOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PubUserInfoBean>>(view) {
                    @Override
                    public void onNext(BaseData<PubUserInfoBean> data) {
                        super.onNext(data);
                        // The view is checked after super.onNext, so a reply that arrives after
                        // the view is gone does nothing further.
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.showUserInfo(data.getData());
                        } else {
                            view.showUserError(data.getMsg());
                        }
                    }
                }));
    }

    /** 离开小酒馆，成功后清掉会话 */
    public void quitPub(long targetUserId) {
        view.showProgress("");
        addDisposable(apiService.rejectJourney(targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // Only code 1 clears the conversation; a refused leave keeps it and shows
                        // the server's message.
                        if (data.getCode() == 1) {
                            view.clearConversation();
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    /** 发起开麦邀请 */
    public void requestOpenInvite(long targetUserId) {
        addDisposable(apiService.sendPubInvite(targetUserId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.sendOpenInvite();
                        } else {
                            view.showError(data.getMsg());
                            // A refusal whose message mentions insufficient balance gets both the
                            // error text and the recharge prompt. The null check stops contains
                            // from running on a missing message.
                            if (data.getMsg() != null && data.getMsg().contains("余额不足")) {
                                view.onRechargeRequired();
                            }
                        }
                    }
                }));
    }

    /** 回应开麦邀请：1 同意，2 拒绝 */
    public void respondOpenInvite(long targetUserId, final int type) {
        addDisposable(apiService.handlePubInvite(targetUserId, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            // type is captured from the call, not read from the reply.
                            view.handleInviteResponse(type);
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    /** 互动（5 骰子，7 猜拳）扣费，成功后发出结果 */
    public void sendGameMessage(long targetUserId, final int skillTemplateId, String easemobContent, final int value, long chatOrderId) {
        // easemobContent and chatOrderId go to the server with the charge, but value does not. The
        // closure keeps value and hands it to the view only after the charge succeeds; for
        // example, a dice roll of 4 with template 5 becomes sendInteractionResult(5, 4).
        addDisposable(apiService.sendSkillTemplateInCircle(skillTemplateId, targetUserId, easemobContent, chatOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<PubSkillResultBean>>(view) {
                    @Override
                    public void onNext(BaseData<PubSkillResultBean> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.sendInteractionResult(skillTemplateId, value);
                        } else {
                            // Same insufficient-balance rule as requestOpenInvite: the error text
                            // first, then the recharge prompt.
                            view.showError(data.getMsg());
                            if (data.getMsg() != null && data.getMsg().contains("余额不足")) {
                                view.onRechargeRequired();
                            }
                        }
                    }
                }));
    }

    /**
     * On success the view gets back the remark string that was passed in, not one read from the
     * reply.
     */
    public void saveRemark(long targetUserId, final String remark) {
        addDisposable(apiService.updateRemark(targetUserId, remark)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData>(view) {
                    @Override
                    public void onNext(BaseData data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            view.onRemarkSaved(remark);
                        } else {
                            view.showError(data.getMsg());
                        }
                    }
                }));
    }

    /** 刷新自己的钻石余额 */
    public void refreshUserState() {
        UserInfo self = MyApplication.getInstance().getUserInfo();
        // Reads the current user's asset record with their id and token. Only assetDiamond from
        // the returned UserInfo is used.
        addDisposable(apiService.getAsset(self.getUserId(), self.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new ApiObserver<BaseData<UserInfo>>(view) {
                    @Override
                    public void onNext(BaseData<UserInfo> data) {
                        super.onNext(data);
                        if (view == null) {
                            return;
                        }
                        // A non-1 code or an empty payload makes no callback.
                        if (data.getCode() == 1 && data.getData() != null) {
                            view.updateAssetDiamond(data.getData().getAssetDiamond());
                        }
                    }
                }));
    }
}
