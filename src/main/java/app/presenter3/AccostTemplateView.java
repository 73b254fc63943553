/*
 * Callbacks through which AccostTemplatePresenter reports template add, delete and load outcomes;
 * each failure callback gets either the server message or a fixed fallback text.
 */
package app.presenter3;

import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * @类名 AccostTemplateView
 * @描述 问候模板view interface
 */
public interface AccostTemplateView extends BaseView {
    void onTemplateAdded();

    void onTemplateDeleted();

    void onAddTemplateFailed(String msg);

    void onDeleteTemplateFailed(String msg);

    void onLoadTemplateFailed(String msg);

    void onTemplatesLoaded(AccostTemplateResultBean accostTemplates);
}
