/*
 * Runs the club settings requests through BaseClubPresenter.request. Most calls read the user id
 * and token from MyApplication's user data at call time; getClubDetail and openClubDay send only
 * the club id. Each switch setter turns its boolean into 1 or 0 and supplies its own failure
 * handler, which shows a toast and then reports the failed switch to the view.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;

public class GroupDetailsPresenter extends BaseClubPresenter<GroupDetailsContract.View> implements GroupDetailsContract.Presenter {

    @Override
    public void getClubDetail(int clubId) {
        request(mModel.getClubDetail(clubId), t -> mView.setClubData(t.getData()));
    }

    @Override
    public void changeClubName(int clubId, String name) {
        // User data is read fresh on every call. If it is null, this method throws before any
        // request is sent.
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // On success the view gets the name that was sent, not one from the reply: renaming to
        // "Night Owls" calls onClubTextChanged(0, "Night Owls").
        request(mModel.changeClubName(userInfo.getUserId(), userInfo.getToken(), clubId, name), t -> mView.onClubTextChanged(0, name));
    }

    @Override
    public void changeClubDesc(int clubId, String introduce) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        request(mModel.changeClubDesc(userInfo.getUserId(), userInfo.getToken(), clubId, introduce), t -> mView.onClubTextChanged(1, introduce));
    }

    @Override
    public void setClubHidden(int clubId, boolean hidden, int switchId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // hidden true sends 1, and false sends 0.
        request(mModel.setClubHidden(userInfo.getUserId(), userInfo.getToken(), clubId, hidden ? 1 : 0),
                t -> mView.onSwitchChanged(switchId, hidden), msg -> {
                    mView.showToast(msg);
                    // The toast comes first, then onSwitchFailed with the requested value and the
                    // same switchId.
                    mView.onSwitchFailed(switchId, hidden);
                });
    }

    @Override
    public void setClubNeedPhoto(int clubId, boolean needPhoto, int switchId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        request(mModel.setClubNeedPhoto(userInfo.getUserId(), userInfo.getToken(), clubId, needPhoto ? 1 : 0),
                t -> mView.onSwitchChanged(switchId, needPhoto), msg -> {
                    mView.showToast(msg);
                    mView.onSwitchFailed(switchId, needPhoto);
                });
    }

    @Override
    public void openClubDay(int clubId, int switchId) {
        // A failure reports true, the state that was asked for, since this call only opens the
        // day.
        request(mModel.openClubDay(clubId), t -> mView.onSwitchChanged(switchId, true), msg -> {
            mView.showToast(msg);
            mView.onSwitchFailed(switchId, true);
        });
    }

    @Override
    public void exitClub(int clubId) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // Only the exit request shows progress, before the request is sent.
        mView.showProgress("");
        request(mModel.exitClub(userInfo.getUserId(), userInfo.getToken(), clubId), t -> mView.onExitClubSuccess());
    }
}
