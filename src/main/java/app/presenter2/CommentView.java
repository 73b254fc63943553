/*
 * Callbacks a comment screen receives from CommentPresenter: the dynamic's detail, its comment
 * list, delete and like outcomes, and confirmation that a comment was posted.
 */
package app.presenter2;

import com.norviza.clubprogram.entiy.community.CommentData;
import com.norviza.clubprogram.entiy.dynamic.DynamicData;

import java.util.List;

import com.norviza.clubprogram.base.view.BaseView;

public interface CommentView extends BaseView {
    void showDynamicDetail(DynamicData dynamicData);
    void showComments(List<CommentData> commentList);
    void onCommentDeleted();
    void onDynamicDeleted();
    void updateLikeCount(int position, int likeCount);
    void showCommentAdded(String msg);
}
