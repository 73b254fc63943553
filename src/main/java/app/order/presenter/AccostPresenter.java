package app.order.presenter;

import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * One-click accost: the server picks the users and accosts them all with one template.
 */
public class AccostPresenter extends BaseClubPresenter<AccostView> {

    public void loadAccostInfo() {
        request(apiService.getQuickAccostInfo(), t -> view.showAccostInfo(t.getData()), msg -> view.showErrorToast(msg));
    }

    public void loadAccostTemplates() {
        request(apiService.getAccostTemplateList(), t -> view.showTemplates(t.getData()), msg -> view.showErrorToast(msg));
    }

    public void loadDefaultImages() {
        request(apiService.getAccostRecommendPhotos(), t -> view.showTextTemplates(t.getData()), msg -> view.showTextTemplates(null));
    }

    public void quickAccost(int templateId, String imagePath, int type, String content) {
        request(apiService.sendMultipleAccosts(templateId, imagePath), t -> {
            view.dismissProgress();
            view.sendAfterDeletingConversations(type, content, imagePath, t.getData());
        }, msg -> view.showErrorToast(msg));
    }
}
