package testsupport;

import com.tencent.imsdk.v2.IMServer;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.chat.ConversationCache;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import im.ImInitializer;

/**
 * The chat service for a test: a fresh IM service (the stand-in's in-memory server), a seed user
 * signed in to the app and to the IM as a later launch does, and other users (or the server)
 * sending to the signed-in user through the service.
 */
public final class Chat {
    public static final String MALE_ID = "100001";
    public static final String FEMALE_ID = "100002";

    private Chat() {
    }

    /** Empties the IM service and the app's conversation cache, then signs the seed user in. */
    public static void signIn(String mobile) {
        IMServer.reset();
        V2TIMManager.getInstance().logout(null);
        ConversationCache cache = ConversationCache.getInstance();
        for (LocalConversationBean bean : cache.getConversations()) {
            cache.removeConversation(bean.getConversationId());
        }
        cache.clearCache();
        App.storedLogin(mobile);
        ImInitializer.getInstance().init(RuntimeEnvironment.getApplication());
        Idle.until("the IM sign-in", () -> V2TIMManager.getInstance().getLoginUser() != null);
        Idle.main();
    }

    /** A chat message from one account to another, as the app's own messages look. */
    public static V2TIMMessage send(String from, String to, String type, JSONObject content, String... attributes) {
        JSONObject payload = new JSONObject();
        try {
            payload.put("im_type", "tim");
            payload.put("message_type", type);
            payload.put("message_content", content);
            payload.put("send_time", String.valueOf(System.currentTimeMillis()));
            for (int i = 0; i + 1 < attributes.length; i += 2) {
                payload.put(attributes[i], attributes[i + 1]);
            }
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        V2TIMMessage message = IMServer.sendC2C(account(from), account(to), payload.toString().getBytes(StandardCharsets.UTF_8));
        Idle.main();
        return message;
    }

    public static V2TIMMessage sendText(String from, String to, String text, String... attributes) {
        JSONObject content = new JSONObject();
        try {
            content.put("text", text);
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
        return send(from, to, "text", content, attributes);
    }

    /** The texts of the one-to-one messages between two users, oldest first. */
    public static List<String> history(String viewer, String peer) {
        List<String> texts = new ArrayList<>();
        for (V2TIMMessage message : IMServer.history(account(viewer), account(peer))) {
            texts.add(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8));
        }
        return texts;
    }

    /** A user id is the chat account "co.user." plus the id; system accounts stay as they are. */
    public static String account(String id) {
        return id.matches("\\d+") ? "co.user." + id : id;
    }
}
