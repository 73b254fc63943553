/*
 * Sends the club task and white-list requests through BaseClubPresenter.request. Each success
 * calls one view method, and any other reply becomes a toast.
 */
package com.norviza.clubprogram.presenter.club;

public class ClubTaskPresenter extends BaseClubPresenter<ClubTaskContract.View> implements ClubTaskContract.Presenter {

    @Override
    public void setWhiteList(String userId, String token, int clubId, String targetUserId, int isWhite) {
        request(mModel.setWhiteList(userId, token, clubId, targetUserId, isWhite), t -> mView.setWhiteListSuccess());
    }

    /**
     * An empty template list is not handed on: the screen picks one of them at random.
     */
    @Override
    public void getClubTaskTemplate() {
        request(mModel.getClubTaskTemplate(), t -> {
            // Null as well as empty data is dropped, so setTaskTemplate never runs without a
            // template and the view keeps what it had.
            if (t.getData() != null && !t.getData().isEmpty()) {
                mView.setTaskTemplate(t.getData());
            }
        });
    }

    @Override
    public void updateClubTask(String userId, String token, int clubId, String todayTask) {
        request(mModel.updateClubTask(userId, token, clubId, todayTask), t -> mView.updateSuccess());
    }

    @Override
    public void updateClubTask(String userId, String token, int clubId, String todayTask, String taskTemplateId) {
        // taskTemplateId must be a decimal integer string such as "3". Anything else throws
        // NumberFormatException here, before any request is sent.
        request(mModel.updateClubTask(userId, token, clubId, todayTask, Integer.parseInt(taskTemplateId)), t -> mView.updateSuccess());
    }
}
