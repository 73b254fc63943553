/*
 * Callbacks VideoUserPresenter uses to show the user list or an error message.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.VideoUserData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface VideoUserView extends BaseView {
    void showVideoUsers(List<VideoUserData> list);
    void showError(String msg);
}
