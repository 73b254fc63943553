package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.ApplyData;

/**
 * 发起俱乐部游戏（真心话、大冒险的惩罚红包），以及游戏页上申请加入俱乐部。
 */
public interface CreateGameContract {

    interface View extends BaseView {
        /**
         * redpacketId: the id of the game's red packet.
         */
        void createSuccess(String redpacketId);

        void onJoinClubSuccess(ApplyData applyData);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * 选模板：count people share the packet of diamond, punishmentCount of them get the punishment.
         */
        void createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond,
                            int type, int isCustom, int punishmentTemplateId);

        /**
         * 自定义惩罚内容
         */
        void createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond,
                            int type, int isCustom, String punishmentContent);

        /**
         * 惩罚红包：isCustom 1 带自定义内容，0 带模板 id。
         */
        void createClubGame(int clubId, int type, int isCustom, String redpacketDiamond, String punishmentContent,
                            String punishmentTemplateId);

        void applyJoinClubOpen(int clubId, String content);
    }
}
