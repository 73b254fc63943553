package app.presenter3;

import base.BasePresenter2;

/**
 * Edit, select, remove and refresh actions; ids are boxed Long values.
 */
public interface DataActionView extends BasePresenter2<ProfileView> {
    void onEdit(String type, Long id);

    void onSelect(Long id);

    void onRemove(Long id);

    void onRefresh();
}
