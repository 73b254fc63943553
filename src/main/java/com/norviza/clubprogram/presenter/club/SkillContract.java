/*
 * Defines reading the skill review status and opening or closing one skill by template id, with
 * one view callback for each result.
 */
package com.norviza.clubprogram.presenter.club;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.community.SkillStatus;

/**
 * 达人技能：审核状态，开启、关闭一项技能。
 */
public interface SkillContract {

    interface View extends BaseView {
        void onSkillStatus(SkillStatus data);

        void onOpenSuccess();

        void onCloseSuccess();
    }

    interface Presenter extends IPresenter<View> {
        void getSkillStatus();

        void openSkill(String skillTemplateId);

        void closeSkill(String skillTemplateId);
    }
}
