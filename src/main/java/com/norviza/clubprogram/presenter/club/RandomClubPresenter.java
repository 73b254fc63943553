/*
 * Asks the model for a random club and passes it to the view.
 */
package com.norviza.clubprogram.presenter.club;

public class RandomClubPresenter extends BaseClubPresenter<RandomClubContract.View> implements RandomClubContract.Presenter {

    @Override
    public void getRandomClub() {
        request(mModel.getRandomClub(), t -> {
            // A reply without data makes no view call.
            if (t.getData() != null) {
                mView.getClubSuccess(t.getData());
            }
        });
    }
}
