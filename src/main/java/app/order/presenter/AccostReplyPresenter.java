package app.order.presenter;

import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * Reply to one user's accost with one of the user's own accost templates and an optional picture.
 */
public class AccostReplyPresenter extends BaseClubPresenter<AccostReplyView> {

    public void loadTemplates() {
        request(apiService.getAccostTemplateList(), t -> view.onTemplatesLoaded(t.getData()), msg -> view.onError(msg));
    }

    public void loadDefaultPictures() {
        request(apiService.getAccostRecommendPhotos(), t -> view.onDefaultPicturesLoaded(t.getData()),
                msg -> view.onDefaultPicturesLoaded(null));
    }

    public void quickAccost(String targetUserId, int templateId, String photo, int type, String content) {
        request(apiService.accostsWithTemplate(targetUserId, templateId, photo), t -> {
            view.dismissProgress();
            view.onQuickAccostSuccess(type, content, photo, t.getData());
        }, msg -> {
            view.dismissProgress();
            view.onAccostFailed(msg);
        });
    }
}
