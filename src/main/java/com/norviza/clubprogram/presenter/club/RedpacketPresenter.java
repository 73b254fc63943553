/*
 * Loads a red packet's details and grabs game or plain packets by id, passing each grab reply to
 * the view whole.
 */
package com.norviza.clubprogram.presenter.club;

public class RedpacketPresenter extends BaseClubPresenter<RedpacketContract.View> implements RedpacketContract.Presenter {

    @Override
    public void getRedpacket(int redPacketId) {
        request(mModel.getRedpacket(redPacketId), t -> mView.setRedpacketDetial(t.getData()));
    }

    @Override
    public void grabRedpacket(int redPacketId) {
        request(mModel.grabRedpacket(redPacketId), t -> mView.grabSuccess(t), null);
    }

    @Override
    public void grabCommonPacket(String redPacketId) {
        // Plain packets are grabbed by a string id and game packets by an int, and both end in
        // grabSuccess.
        request(mModel.grabCommonPacket(redPacketId), t -> mView.grabSuccess(t), null);
    }
}
