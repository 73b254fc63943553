package livechat;

import com.norviza.clubprogram.base.presenter.BasePresenter;

/**
 * 直播间聊天面板的 presenter；消息由直播间从聊天群收到后交给面板
 */
public class ChatPresenter extends BasePresenter<ChatView> {
}
