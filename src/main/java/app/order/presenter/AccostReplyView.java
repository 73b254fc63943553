package app.order.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import java.util.List;

/**
 * Callbacks of AccostReplyPresenter for the reply-to-an-accost dialog.
 */
public interface AccostReplyView extends BaseView {
    void onTemplatesLoaded(AccostTemplateResultBean value);

    void onDefaultPicturesLoaded(List<String> list);

    /**
     * type 1 text, 2 voice; content is the text or the voice url, picUrl the optional picture.
     */
    void onQuickAccostSuccess(int type, String content, String picUrl, QuickAccostResultBean value);

    void onAccostFailed(String value);

    void onError(String value);
}
