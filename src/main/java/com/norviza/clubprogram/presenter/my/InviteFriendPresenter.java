package com.norviza.clubprogram.presenter.my;

import com.norviza.clubprogram.base.presenter.BasePresenter;

/**
 * 邀请好友页面的 presenter：页面目前不发起请求。
 */
public class InviteFriendPresenter extends BasePresenter<InviteFriendContract.View> implements InviteFriendContract.Presenter {
}
