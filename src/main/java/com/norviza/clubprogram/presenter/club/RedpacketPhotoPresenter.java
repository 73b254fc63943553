package com.norviza.clubprogram.presenter.club;

public class RedpacketPhotoPresenter extends BaseClubPresenter<RedpacketPhotoContract.View> implements RedpacketPhotoContract.Presenter {

    @Override
    public void sendRedpacketPhoto(String targetUserId, String diamond, String photoUrl, String content, String mosaicPhotoUrl) {
        // The model hands its six values on in the order of the rps request: targetUserId,
        // diamond, photoUrl, content, cardId (none here), mosaicPhotoUrl.
        request(mModel.sendRedpacketPhoto(targetUserId, diamond, photoUrl, content, null, mosaicPhotoUrl),
                t -> mView.onRedpacketPhoto(t.getData()), msg -> mView.onFail(msg));
    }

    @Override
    public void talkRelation(String targetUserId, String diamond, String photoUrl, String content, String mosaicPhotoUrl) {
        request(mModel.talkRelation(targetUserId, 0),
                t -> sendRedpacketPhoto(targetUserId, diamond, photoUrl, content, mosaicPhotoUrl), msg -> mView.onFail(msg));
    }
}
