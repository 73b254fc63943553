package com.norviza.clubprogram.presenter.club;

import java.util.ArrayList;

public class ApplyPresenter extends BaseClubPresenter<ApplyContract.View> implements ApplyContract.Presenter {

    @Override
    public void getApplyList(String userId, String token, int page) {
        request(mModel.getApplyList(userId, token, page),
                t -> mView.setList(t.getData() == null ? new ArrayList<>() : t.getData()));
    }

    /**
     * The id as the user data keeps it (a club invite or application id), e.g. "12".
     */
    @Override
    public void confirmApply(String applyId) {
        confirmApply(Integer.parseInt(applyId));
    }

    @Override
    public void confirmApply(int applyId) {
        mView.showProgress("");
        request(mModel.confirmApply(applyId), t -> mView.confirmSuccess());
    }
}
