package presenter;

import com.norviza.clubprogram.base.view.BaseView;
import com.norviza.clubprogram.entiy.summon.ChatOrderBean;

/**
 * Result of publishing a chat order (a summon, a voice summon or a pub topic).
 */
public interface PublishView extends BaseView {
    void onPublishSuccess(ChatOrderBean orderBean);

    /**
     * The server's message; it contains "余额不足" when the diamonds do not cover the price.
     */
    void onPublishFailed(String message);
}
