/*
 * Callbacks for a song order's detail screen: its detail data, its comment list, a deletion notice
 * and like count updates at a list position.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.SongOrderDynamicData;
import com.norviza.clubprogram.entiy.community.SongOrderCommentData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface SongOrderCommentView extends BaseView {
    void showSongOrderDetail(SongOrderDynamicData songOrderDynamicData);
    void showComments(List<SongOrderCommentData> commentList);
    void onSongOrderDeleted();
    void updateLikeCount(int position, int likeCount);
}
