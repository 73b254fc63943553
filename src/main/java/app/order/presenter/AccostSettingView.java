package app.order.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

/**
 * Callbacks of AccostSettingPresenter for the greeting settings screen.
 */
public interface AccostSettingView extends BaseView {
    void showTemplates(AccostTemplateResultBean result);

    /**
     * A template was added or deleted; the list is loaded again.
     */
    void onTemplatesChanged(String message);
}
