/*
 * Maps each club request to one view callback through BaseClubPresenter.request; any reply other
 * than code 1 becomes a toast.
 */
package com.norviza.clubprogram.presenter.club;

import java.util.ArrayList;

public class ClubNewPresenter extends BaseClubPresenter<ClubNewContract.View> implements ClubNewContract.Presenter {

    @Override
    public void getClubList(int page) {
        // A null list becomes an empty ArrayList, so getListSuccess never receives null.
        request(mModel.getClubList(page), t -> mView.getListSuccess(t.getData() == null ? new ArrayList<>() : t.getData()));
    }

    @Override
    public void getClubDetail(int clubId) {
        request(mModel.getClubDetail(clubId), t -> mView.setClubData(t.getData()));
    }

    @Override
    public void getClubBasicInfo(String clubId) {
        request(mModel.getClubBasicInfo(clubId), t -> mView.setClubBasicInfo(t.getData()));
    }

    @Override
    public void applyJoinClubOpen(int clubId, String content) {
        // Only the two join requests show progress before sending; the list and detail loads do
        // not.
        mView.showProgress("");
        request(mModel.applyJoinClubOpen(clubId, content), t -> mView.applySuccess(t.getData()));
    }

    @Override
    public void applyJoinClubVisitor(int clubId) {
        mView.showProgress("");
        request(mModel.applyJoinClubVisitor(clubId), t -> mView.visitorJoinSuccess());
    }
}
