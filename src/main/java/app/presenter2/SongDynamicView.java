/*
 * Receives the song dynamics loaded for a singer, or an error message.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.SongDynamicBean;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface SongDynamicView extends BaseView {
    void showSongDynamics(List<SongDynamicBean> list);
    void showError(String msg);
}
