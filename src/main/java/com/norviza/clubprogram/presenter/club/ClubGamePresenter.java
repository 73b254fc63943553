/*
 * Loads the game templates and passes the reply's data to the view unchanged, with no null check.
 */
package com.norviza.clubprogram.presenter.club;

public class ClubGamePresenter extends BaseClubPresenter<ClubGameContract.View> implements ClubGameContract.Presenter {

    @Override
    public void getClubGameList() {
        request(mModel.getClubGameList(), t -> mView.setList(t.getData()));
    }
}
