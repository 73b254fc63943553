package app.chat;

import com.daltelix.chat.AdapterMessage;
import com.daltelix.easeui.EaseConstant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话列表里最后一条消息的显示文字
 */
final class ConversationText {
    private ConversationText() {
    }

    static String of(AdapterMessage message) {
        String type = message.getStringAttribute(EaseConstant.NEW_MSG_TYPE, EaseConstant.NEW_MSG_TYPE_TEXT);
        JSONObject content;
        try {
            content = new JSONObject(message.getStringAttribute(EaseConstant.MESSAGE_CONTENT, ""));
        } catch (JSONException e) {
            content = new JSONObject();
        }
        switch (type) {
            case EaseConstant.NEW_MSG_TYPE_TEXT:
            case EaseConstant.NEW_MSG_TYPE_CUSTOM_TIP:
                return content.optString("text", "");
            case EaseConstant.NEW_MSG_TYPE_IMAGE:
                return "1".equals(content.optString("online")) ? "[实拍图片]" : "[图片]";
            case EaseConstant.NEW_MSG_TYPE_VIDEO:
                return "1".equals(content.optString("online")) ? "[实拍视频]" : "[视频]";
            case EaseConstant.NEW_MSG_TYPE_VOICE:
                return "[语音]";
            case EaseConstant.NEW_MSG_TYPE_GIFT:
                return "[礼物]" + content.optString("gift_name", "");
            case EaseConstant.NEW_MSG_TYPE_ASK_GIFT:
                return "[索要礼物]";
            case EaseConstant.NEW_MSG_TYPE_SKILL:
                return "[互动]";
            case EaseConstant.NEW_MSG_TYPE_CALL_INVITE:
                return "[连麦]";
            case EaseConstant.NEW_MSG_TYPE_LUCKY_BOX_RESULT:
                return "[幸运礼物]";
            default:
                return content.optString("text", "[消息]");
        }
    }
}
