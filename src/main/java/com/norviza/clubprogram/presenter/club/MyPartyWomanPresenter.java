/*
 * Drives the list of parties the user applied to, with separate paging for ongoing (0) and
 * finished (1) entries. It sends cancel and arrival check-in requests keyed by the application id,
 * and every call takes the signed-in user's id and token.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.club.PartyApplyData;
import com.norviza.clubprogram.entiy.login.UserInfo;

import java.util.ArrayList;

public class MyPartyWomanPresenter extends BaseClubPresenter<MyPartWomanContract.View> implements MyPartWomanContract.Presenter {

    /**
     * The page each list type asks for next, by type (0 ongoing, 1 finished).
     */
    private final int[] nextPage = {1, 1};

    @Override
    public void applyPartyList(int type) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // The page advances only when a reply succeeds, so a failed load of page 2 leaves nextPage
        // at 2 for the retry. A type outside 0..1 throws.
        int page = nextPage[type];
        request(mModel.applyPartyList(userInfo.getUserId(), userInfo.getToken(), page, type), t -> {
            nextPage[type] = page + 1;
            mView.onLoadPartyApplyList(t.getData() == null ? new ArrayList<>() : t.getData());
        }, msg -> {
            mView.showToast(msg);
            mView.onLoadPartyApplyListFailed();
        }, () -> mView.onLoadPartyApplyListFailed());
    }

    @Override
    public void resetPageRecord(int type) {
        nextPage[type] = 1;
    }

    @Override
    public void cancelApplyParties(PartyApplyData data) {
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        request(mModel.canCelApplyParties(userInfo.getUserId(), userInfo.getToken(), String.valueOf(data.getPartyApplyId())),
                t -> mView.onCancelApplySuccess(data.getPartyApplyId()));
    }

    @Override
    public void confirmArriveParties(PartyApplyData data, String lng, String lat) {
        // A null application is ignored, with no request and no view call.
        if (data == null) {
            return;
        }
        UserInfo userInfo = MyApplication.getInstance().getUserData();
        // lng and lat go to the model as given, and the view gets back only the apply id.
        request(mModel.confirmArriveParties(userInfo.getUserId(), userInfo.getToken(), String.valueOf(data.getPartyApplyId()), lng, lat),
                t -> mView.onConfirmMeetingSuccess(data.getPartyApplyId()));
    }
}
