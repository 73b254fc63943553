/*
 * Reads the skill status without a progress indicator. Opening or closing a skill shows progress
 * first and reports only success to the view.
 */
package com.norviza.clubprogram.presenter.club;

public class SkillPresenter extends BaseClubPresenter<SkillContract.View> implements SkillContract.Presenter {

    @Override
    public void getSkillStatus() {
        request(mModel.getSkillStatus(), t -> mView.onSkillStatus(t.getData()));
    }

    @Override
    public void openSkill(String skillTemplateId) {
        mView.showProgress("");
        request(mModel.openSkill(skillTemplateId), t -> mView.onOpenSuccess());
    }

    @Override
    public void closeSkill(String skillTemplateId) {
        mView.showProgress("");
        request(mModel.closeSkill(skillTemplateId), t -> mView.onCloseSuccess());
    }
}
