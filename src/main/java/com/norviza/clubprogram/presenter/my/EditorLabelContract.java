/*
 * Defines the tag-editing screen's presenter and view. The presenter loads tag templates and saves
 * club or music tag id strings, and the view gets the loaded data, a load failure, or the saved id
 * string back.
 */
package com.norviza.clubprogram.presenter.my;

import com.norviza.clubprogram.base.presenter.IPresenter;
import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.my.TagTemplateData;

/**
 * 标签编辑：加载标签模板，保存俱乐部标签或音乐标签。
 */
public interface EditorLabelContract {

    interface View extends BaseView {
        void onLoadTagTemplatesSuccess(TagTemplateData data);

        void onLoadTagTemplateFailed();

        void updateClubTagsSuccess(String data);

        void updateMusicTagsSuccess(String data);
    }

    interface Presenter extends IPresenter<View> {
        void loadTagTemplates();

        void updateClubTags(String tagIds);

        void updateMusicTags(String tagIds);
    }
}
