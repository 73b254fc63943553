package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * Result of handing in the recording of a received song order.
 */
public interface SongRecordView extends BaseView {
    void onSongOrderAccepted();

    void onSongOrderAcceptFailed(String msg);
}
