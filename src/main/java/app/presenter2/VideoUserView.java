package app.presenter2;

import com.norviza.clubprogram.entiy.VideoUserData;

import java.util.List;

import ui.BaseView;

/**
 * showError gets either the server message or a fixed network-error text.
 */
public interface VideoUserView extends BaseView {
    void showVideoUsers(List<VideoUserData> list);
    void showError(String msg);
}
