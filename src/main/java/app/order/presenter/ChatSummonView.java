package app.order.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.HomeLayoutBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import java.util.List;

/**
 * Callbacks of ChatSummonPresenter for the summon home. An order callback gets null when the user
 * has no ongoing order of that kind.
 */
public interface ChatSummonView extends BaseView {
    void onHomeLayoutLoaded(List<HomeLayoutBean> list);

    void onSummonOrderLoaded(ChatOrderBean bean);

    void onVoiceOrderLoaded(ChatOrderBean bean);

    void onPubOrderLoaded(ChatOrderBean bean);
}
