/*
 * Callbacks that FriendListPresenter uses to show friend ids or an error.
 */
package app.presenter;

import com.norviza.clubprogram.base.view.BaseView;

import java.util.List;

public interface FriendListView extends BaseView {
    void showFriendIds(List<String> friendIds);

    void showError(String error);
}
