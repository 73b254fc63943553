package app.order.presenter;

import com.norviza.clubprogram.presenter.club.BaseClubPresenter;

/**
 * The user's own accost templates: list, add (contentType 1 text, 2 audio, 3 picture) and delete.
 */
public class AccostSettingPresenter extends BaseClubPresenter<AccostSettingView> {

    public void loadTemplates() {
        request(apiService.getAccostTemplateList(), t -> view.showTemplates(t.getData()));
    }

    public void addTemplate(int contentType, String content) {
        request(apiService.addAccostTemplate(contentType, content), t -> view.onTemplatesChanged("添加成功"));
    }

    public void deleteTemplate(int accostTemplateId) {
        request(apiService.deleteAccostTemplate(accostTemplateId), t -> view.onTemplatesChanged("删除成功"));
    }
}
