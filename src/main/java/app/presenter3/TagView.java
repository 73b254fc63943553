/*
 * Callbacks for TagPresenter: the two loaded label lists and confirmations that self tags or
 * interest tags were saved.
 */
package app.presenter3;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.my.LabelData;

import java.util.List;

public interface TagView extends BaseView {

    void showMyTags(List<LabelData> data);

    void showInterestTags(List<LabelData> data);

    void onSelfTagsSaved();

    void onInterestTagsSaved();
}
