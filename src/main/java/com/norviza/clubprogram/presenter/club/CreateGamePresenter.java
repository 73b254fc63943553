/*
 * Starts club games through three argument forms. Each form shows progress and then passes the red
 * packet id from the reply to createSuccess. The class also sends a join application from the game
 * page.
 */
package com.norviza.clubprogram.presenter.club;

public class CreateGamePresenter extends BaseClubPresenter<CreateGameContract.View> implements CreateGameContract.Presenter {

    @Override
    public void createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond,
                               int type, int isCustom, int punishmentTemplateId) {
        mView.showProgress("");
        // The template form and the custom content form differ only in the type of the last
        // argument, and that type picks the matching model overload.
        request(mModel.createClubGame(userId, token, clubId, count, punishmentCount, diamond, type, isCustom, punishmentTemplateId),
                t -> mView.createSuccess(t.getData()));
    }

    @Override
    public void createClubGame(String userId, String token, int clubId, int count, int punishmentCount, String diamond,
                               int type, int isCustom, String punishmentContent) {
        mView.showProgress("");
        request(mModel.createClubGame(userId, token, clubId, count, punishmentCount, diamond, type, isCustom, punishmentContent),
                t -> mView.createSuccess(t.getData()));
    }

    @Override
    public void createClubGame(int clubId, int type, int isCustom, String redpacketDiamond, String punishmentContent,
                               String punishmentTemplateId) {
        mView.showProgress("");
        // This short form sends no count, no punishment count and no user credentials. The content
        // and the template id are both passed on as given.
        request(mModel.createClubGame(clubId, type, isCustom, redpacketDiamond, punishmentContent, punishmentTemplateId),
                t -> mView.createSuccess(t.getData()));
    }

    @Override
    public void applyJoinClubOpen(int clubId, String content) {
        // Unlike the create calls, the join request shows no progress first.
        request(mModel.applyJoinClubOpen(clubId, content), t -> mView.onJoinClubSuccess(t.getData()));
    }
}
