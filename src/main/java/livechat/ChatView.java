package livechat;

import com.norviza.clubprogram.base.view.BaseView;

/**
 * 直播间聊天面板
 */
public interface ChatView extends BaseView {
}
