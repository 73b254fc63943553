/*
 * View callbacks for ReplyPresenter: an accepted reply with its type, or a failure message.
 */
package app.order.presenter;

import com.norviza.clubprogram.base.view.BaseView;

public interface ReplyView extends BaseView {
    void onReplied(int type);
    void onSendError(String message);
}
