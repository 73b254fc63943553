/*
 * Loads the cities from the model and hands the reply's province list to the view, with no null
 * check.
 */
package com.norviza.clubprogram.presenter.club;

public class FunPartyChooseBarPresenter extends BaseClubPresenter<FunPartyChooseBarContract.View> implements FunPartyChooseBarContract.Presenter {

    @Override
    public void loadCities() {
        request(mModel.cities(), t -> mView.loadCitiesBack(t.getData()));
    }
}
