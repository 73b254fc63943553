package app.order.presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.easemob.order.IncomeBean;
import com.norviza.clubprogram.entiy.TaskDtoBean;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

import java.util.List;

/**
 * Callbacks of OrderPresenter for the girl-side order panel.
 */
public interface OrderView extends BaseView {

    void onChatOrdersLoaded(List<ChatOrderBean> dataList);

    /**
     * The order list failed to load.
     */
    void resetOrderGrabbed();

    void showTaskInfo(TaskDtoBean taskDto);

    void onRequestError(String message);

    void onVoiceMatchChanged(boolean isOpen);

    /**
     * The order was taken; type is the order's type.
     */
    void onOrderReplied(int type);

    /**
     * The order was cancelled, so the list is loaded again.
     */
    void reloadOrders();

    void showTodayIncome(IncomeBean incomeBean);
}
