package app.order.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.QuickAccostInfoBean;
import com.norviza.clubprogram.entiy.QuickAccostResultBean;
import com.norviza.clubprogram.entiy.club.AccostTemplateResultBean;

import java.util.List;

/**
 * Callbacks of AccostPresenter for the one-click accost dialog.
 */
public interface AccostView extends BaseView {
    void showAccostInfo(QuickAccostInfoBean quickAccostInfoBean);

    void showTemplates(AccostTemplateResultBean accostTemplateResultBean);

    /**
     * The recommended pictures, shown when the user has no picture template of their own.
     */
    void showTextTemplates(List<String> textList);

    /**
     * The server accosted these users; the view clears their conversations and sends the messages.
     */
    void sendAfterDeletingConversations(int type, String content, String imagePath, List<QuickAccostResultBean> quickAccostResults);

    void showErrorToast(String msg);

    void onTip(String s);
}
