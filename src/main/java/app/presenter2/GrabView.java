/*
 * Receives grab outcomes from GrabPresenter: GrabData for a song grab and SongOrderGrabData for a
 * song order grab.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.club.GrabData;
import com.norviza.clubprogram.entiy.club.SongOrderGrabData;

import com.norviza.clubprogram.base.view.BaseView;

public interface GrabView extends BaseView {
    void showGrabResult(GrabData grabData);
    void showSongOrderGrabResult(SongOrderGrabData grabData);
}
