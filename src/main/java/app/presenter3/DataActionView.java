/*
 * Edit, select and remove actions on an item id, plus refresh, as a presenter interface over
 * ProfileView.
 */
package app.presenter3;

import com.norviza.clubprogram.base.presenter.IPresenter;

public interface DataActionView extends IPresenter<ProfileView> {
    void onEdit(String type, Long id);

    void onSelect(Long id);

    void onRemove(Long id);

    void onRefresh();
}
