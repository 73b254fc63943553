/*
 * Passes two rpId-keyed model calls through the inherited request helper: a detail fetch whose
 * data goes to onDetail, and an unlock whose data goes to onUnlockSuccess, with any failure
 * message sent to onFail.
 */
package com.norviza.clubprogram.presenter.club;

public class UnlockRedpacketPhotoPresenter extends BaseClubPresenter<UnlockRedpacketPhotoContract.View> implements UnlockRedpacketPhotoContract.Presenter {

    @Override
    public void getRedpacketPhotoDetail(String rpId) {
        request(mModel.getRedpacketPhotoDetail(rpId), t -> mView.onDetail(t.getData()), msg -> mView.onFail(msg));
    }

    @Override
    public void unlockRedpacketPhoto(String rpId) {
        request(mModel.unlockRedpacketPhoto(rpId), t -> mView.onUnlockSuccess(t.getData()), msg -> mView.onFail(msg));
    }
}
