package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.BaseData;
import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.RedpacketData;

/**
 * 红包详情和抢红包。
 */
public interface RedpacketContract {

    interface View extends BaseView {
        void setRedpacketDetial(RedpacketData redpacketData);

        /**
         * The whole reply, whatever its code: the screen tells a grabbed packet from a spent or
         * expired one by it.
         */
        void grabSuccess(BaseData<GrabData> data);
    }

    interface Presenter extends IPresenter<View> {
        void getRedpacket(int redPacketId);

        /**
         * 游戏红包（真心话、大冒险）
         */
        void grabRedpacket(int redPacketId);

        /**
         * 普通红包
         */
        void grabCommonPacket(String redPacketId);
    }
}
