// Backend stand-in (the app's REST server, see BackendServer): chat relations, tavern (pub) chats,
// remarks, blacklist, reports and the intimacy between two users.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.IMServer;

import java.nio.charset.StandardCharsets;

/**
 * Chat: the intimacy of a pair of users (table "intimacy": {a, b, intimacy, relation,
 * deleteBlock}), each user's remarks and blacklist (tables "remarks", "blacklist"), tavern chats
 * (table "pubs": one row per pair with the open-invite status; its talkCount is the messages the
 * pair sent each other through the IM service since it opened) and reports (table
 * "reports"). GET users/v6 of another user carries what the caller sees of them: intimacy,
 * isTalkRelation, isInMyBlacklist, remark and inDeleteRelationBlock (StartRoutes asks decorate).
 * The friend list holds the users whose intimacy reaches the version's becomeFriendValue (close
 * friends: becomeCloseFriendValue) and the tavern partners. Removing a relation tells the other
 * side through the IM service (a "remove_friend" command from "system_cmd"); a report is answered
 * with a notice in the caller's "system_message" conversation. A red-packet photo (table
 * "redpacketPhotos") is locked for its receiver until they pay its diamonds; a locked photo's
 * detail carries only its mosaic.
 */
public class ChatRoutes implements Routes {
    /** Intimacy one dice or finger-guess interaction adds. */
    static final double SKILL_INTIMACY = 1;

    @Override
    public void register(Router r) {
        r.get("talks/friendList", this::friendList);
        r.get("talks/intimacy", this::intimacy);
        r.delete("talks", this::removeRelation);
        r.post("talkblacklist/add", req -> blacklist(req, true));
        r.post("talkblacklist/remove", req -> blacklist(req, false));
        r.post("remarks", req -> remark(req, req.param("remarkName", req.param("name"))));
        r.post("remarks/pub", req -> remark(req, req.param("name")));
        r.post("skillTemplates/v4", this::sendSkill);
        r.get("pubs/info", this::pubInfo);
        r.post("pubs/quit", this::quitPub);
        r.post("pubs/sendOpenInvite", req -> setInvite(req, 1));
        r.post("pubs/handleOpenInvite", req -> setInvite(req, req.intParam("type", 0) == 1 ? 3 : 2));
        r.post("skillTemplates/pub", this::sendPubSkill);
        r.post("reports", this::report);
        r.post("rps", req -> req.param("rpId") != null ? unlockPhoto(req) : sendPhoto(req));
        r.get("rps", this::photoDetail);
    }

    // ---- users/v6 of another user ----

    /** Adds what {@code self} sees of {@code target} to the target's UserData copy. */
    static void decorate(BackendState st, JsonObject self, JsonObject targetCopy) {
        String me = BackendState.text(BackendState.info(self), "userId");
        JsonObject info = BackendState.info(targetCopy);
        String other = BackendState.text(info, "userId");
        JsonObject pair = pair(st, me, other, false);
        info.addProperty("intimacy", pair == null ? 0 : pair.get("intimacy").getAsDouble());
        info.addProperty("isTalkRelation", pair != null && pair.get("relation").getAsInt() == 1 ? 1 : 0);
        info.addProperty("isInMyBlacklist", find(st.table("blacklist"), me, other) != null ? 1 : 0);
        JsonObject remark = find(st.table("remarks"), me, other);
        info.addProperty("remark", remark == null ? "" : BackendState.text(remark, "name"));
        targetCopy.addProperty("inDeleteRelationBlock", pair != null && pair.get("deleteBlock").getAsInt() == 1 ? 1 : 0);
    }

    /** Raises the intimacy of two users (e.g. for a gift) and opens their relation; answers the new value. */
    public static double addIntimacy(BackendState st, String userId, String targetUserId, double delta) {
        JsonObject pair = pair(st, userId, targetUserId, true);
        double value = pair.get("intimacy").getAsDouble() + delta;
        pair.addProperty("intimacy", value);
        pair.addProperty("relation", 1);
        pair.addProperty("deleteBlock", 0);
        return value;
    }

    // ---- relations ----

    private Object friendList(Request req) {
        JsonObject me = req.requireUser();
        String myId = BackendState.text(me, "userId");
        JsonObject config = intimacyConfig(req.state);
        double friend = config.has("becomeFriendValue") ? config.get("becomeFriendValue").getAsDouble() : 10;
        double close = config.has("becomeCloseFriendValue") ? config.get("becomeCloseFriendValue").getAsDouble() : 100;
        JsonArray closeFriends = new JsonArray();
        JsonArray normalFriends = new JsonArray();
        JsonArray pubFriends = new JsonArray();
        for (JsonElement e : req.state.table("intimacy")) {
            JsonObject pair = e.getAsJsonObject();
            String other = otherOf(pair, myId);
            double intimacy = pair.get("intimacy").getAsDouble();
            if (other == null || intimacy < friend || pair.get("relation").getAsInt() != 1) {
                continue;
            }
            JsonObject member = member(req.state, myId, other, intimacy, false);
            if (member != null) {
                (intimacy >= close ? closeFriends : normalFriends).add(member);
            }
        }
        for (JsonElement e : req.state.table("pubs")) {
            String other = otherOf(e.getAsJsonObject(), myId);
            JsonObject member = other == null ? null : member(req.state, myId, other, 0, true);
            if (member != null) {
                pubFriends.add(member);
            }
        }
        JsonObject data = new JsonObject();
        data.add("closeFriends", closeFriends);
        data.add("normalFriends", normalFriends);
        data.add("pubFriends", pubFriends);
        return data;
    }

    private static JsonObject member(BackendState st, String me, String other, double intimacy, boolean pub) {
        JsonObject account = st.accountById(other);
        if (account == null) {
            return null;
        }
        JsonObject info = BackendState.info(account);
        JsonObject member = new JsonObject();
        member.addProperty("userId", Long.parseLong(other));
        member.addProperty("nickname", BackendState.text(info, "nickname"));
        member.addProperty("avatar", BackendState.text(info, "avatar"));
        member.addProperty("sex", info.has("sex") ? info.get("sex").getAsInt() : 0);
        member.addProperty("vip", info.has("vip") ? info.get("vip").getAsInt() : 0);
        member.addProperty("intimacy", String.valueOf(intimacy));
        member.addProperty("isPub", pub);
        JsonObject remark = find(st.table("remarks"), me, other);
        member.addProperty("remark", remark == null ? "" : BackendState.text(remark, "name"));
        return member;
    }

    /** DELETE talks: ends the relation with targetUserId; intimacy drops to 0 and a block starts. */
    private Object removeRelation(Request req) {
        JsonObject me = req.requireUser();
        String myId = BackendState.text(me, "userId");
        String other = req.param("targetUserId", req.param("actionId"));
        JsonObject pair = pair(req.state, myId, other, false);
        if (pair == null || pair.get("relation").getAsInt() != 1) {
            throw new ApiError("你们还没有建立关系");
        }
        pair.addProperty("intimacy", 0);
        pair.addProperty("relation", 0);
        pair.addProperty("deleteBlock", 1);
        JsonObject content = new JsonObject();
        content.addProperty("from_user_id", myId);
        sendSystem("system_cmd", other, "remove_friend", "cmd", content);
        return null;
    }

    private Object blacklist(Request req, boolean add) {
        String myId = BackendState.text(req.requireUser(), "userId");
        String other = req.param("targetUserId", req.param("requestId"));
        if (other == null || req.state.accountById(other) == null) {
            throw new ApiError("用户不存在");
        }
        JsonArray table = req.state.table("blacklist");
        JsonObject row = find(table, myId, other);
        if (add && row == null) {
            table.add(row(myId, other));
        } else if (!add && row != null) {
            table.remove(row);
        }
        return null;
    }

    private Object remark(Request req, String name) {
        String myId = BackendState.text(req.requireUser(), "userId");
        String other = req.param("targetUserId");
        if (other == null || req.state.accountById(other) == null) {
            throw new ApiError("用户不存在");
        }
        JsonArray table = req.state.table("remarks");
        JsonObject row = find(table, myId, other);
        if (row == null) {
            row = row(myId, other);
            table.add(row);
        }
        // The app sends the literal "null" for an empty remark.
        row.addProperty("name", name == null || "null".equals(name) ? "" : name);
        return null;
    }

    /** POST skillTemplates/v4: a dice or finger-guess interaction; raises the intimacy. */
    private Object sendSkill(Request req) {
        String myId = BackendState.text(req.requireUser(), "userId");
        String other = req.param("targetUserId");
        if (other == null || req.state.accountById(other) == null) {
            throw new ApiError("用户不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("intimacy", addIntimacy(req.state, myId, other, SKILL_INTIMACY));
        data.addProperty("useAccost", 0);
        return data;
    }

    private Object intimacy(Request req) {
        String myId = BackendState.text(req.requireUser(), "userId");
        JsonObject pair = pair(req.state, myId, req.param("targetUserId"), false);
        double value = pair == null ? 0 : pair.get("intimacy").getAsDouble();
        JsonObject config = intimacyConfig(req.state);
        JsonObject data = new JsonObject();
        data.addProperty("intimacy", String.valueOf(value));
        data.addProperty("voiceMsgTitle", "心动值" + configValue(config, "voiceMsgUnlockValue") + "°C可发语音");
        data.addProperty("imageMsgTitle", "心动值" + configValue(config, "imageMsgUnlockValue") + "°C可发图片");
        data.addProperty("videoMsgTitle", "心动值" + configValue(config, "videoMsgUnlockValue") + "°C可发视频");
        data.addProperty("friendTitle", "心动值" + configValue(config, "becomeFriendValue") + "°C成为好友");
        data.addProperty("closeFriendTitle", "心动值" + configValue(config, "becomeCloseFriendValue") + "°C成为亲友");
        data.addProperty("friendUnlock", value >= configValue(config, "becomeFriendValue"));
        data.addProperty("closeFriendUnlock", value >= configValue(config, "becomeCloseFriendValue"));
        data.addProperty("voiceMsgUnlock", value >= configValue(config, "voiceMsgUnlockValue"));
        data.addProperty("imageMsgUnlock", value >= configValue(config, "imageMsgUnlockValue"));
        data.addProperty("videoMsgUnlock", value >= configValue(config, "videoMsgUnlockValue"));
        JsonArray rules = new JsonArray();
        rules.add("互相聊天、送礼物可以提升心动值");
        rules.add("解除关系后心动值清零");
        data.add("ruleDescList", rules);
        return data;
    }

    // ---- tavern ----

    private Object pubInfo(Request req) {
        JsonObject me = req.requireUser();
        String myId = BackendState.text(me, "userId");
        String other = req.param("targetUserId");
        JsonObject target = other == null ? null : req.state.accountById(other);
        if (target == null) {
            throw new ApiError("用户不存在");
        }
        JsonObject pub = pub(req.state, myId, other, true);
        JsonObject info = BackendState.info(target);
        JsonObject data = new JsonObject();
        data.addProperty("pubId", pub.get("pubId").getAsLong());
        data.addProperty("userId", Long.parseLong(myId));
        data.addProperty("userNickname", BackendState.text(me, "nickname"));
        data.addProperty("userAvtar", BackendState.text(me, "avatar"));
        data.addProperty("targetUserId", Long.parseLong(other));
        data.addProperty("targetUserRealId", Long.parseLong(other));
        data.addProperty("targetUserNickname", BackendState.text(info, "nickname"));
        data.addProperty("targetUserAvatar", BackendState.text(info, "avatar"));
        data.addProperty("targetSex", info.has("sex") ? info.get("sex").getAsInt() : 0);
        data.addProperty("targetVoiceOpen", info.has("isVoiceOpen") ? info.get("isVoiceOpen").getAsLong() : 0);
        data.addProperty("targetVoicePrice", info.has("voicePrice") ? BackendState.text(info, "voicePrice") : CallRoutes.DEFAULT_VOICE_PRICE);
        JsonObject remark = find(req.state.table("remarks"), myId, other);
        data.addProperty("targetUserRemark", remark == null ? "" : BackendState.text(remark, "name"));
        data.addProperty("talkCount", IMServer.countBetween("co.user." + myId, "co.user." + other) - pub.get("talkBase").getAsInt());
        data.addProperty("openInviteTalkCount", pub.get("openInviteTalkCount").getAsInt());
        data.addProperty("openInviteStatus", pub.get("openInviteStatus").getAsLong());
        long invitedAt = pub.has("openInviteAt") ? pub.get("openInviteAt").getAsLong() : 0;
        data.addProperty("openInviteAcceptLeftSeconds",
                Math.max(0, OPEN_INVITE_SECONDS - (System.currentTimeMillis() - invitedAt) / 1000));
        data.addProperty("openInviteGiftName", "玫瑰");
        data.addProperty("openInviteGiftPrice", "10");
        data.addProperty("openInviteGiftImage", "");
        data.addProperty("deleted", 0);
        return data;
    }

    private Object quitPub(Request req) {
        String myId = BackendState.text(req.requireUser(), "userId");
        JsonObject pub = pub(req.state, myId, req.param("targetUserId"), false);
        if (pub == null) {
            throw new ApiError("已离开小酒馆");
        }
        req.state.table("pubs").remove(pub);
        return null;
    }

    /** How long she has to answer an invite to reveal (the app's own dialog counts 300 s for a fresh one). */
    private static final long OPEN_INVITE_SECONDS = 300;

    /** 1: invited; 3: accepted; 2: rejected. */
    private Object setInvite(Request req, int status) {
        String myId = BackendState.text(req.requireUser(), "userId");
        JsonObject pub = pub(req.state, myId, req.param("targetUserId"), false);
        if (pub == null) {
            throw new ApiError("对方已离开小酒馆");
        }
        pub.addProperty("openInviteStatus", status);
        if (status == 1) {
            pub.addProperty("openInviteAt", System.currentTimeMillis());
        }
        return null;
    }

    private Object sendPubSkill(Request req) {
        String myId = BackendState.text(req.requireUser(), "userId");
        JsonObject pub = pub(req.state, myId, req.param("targetUserId"), false);
        if (pub == null) {
            throw new ApiError("对方已离开小酒馆");
        }
        return new JsonObject();
    }

    // ---- reports ----

    private Object report(Request req) {
        String myId = BackendState.text(req.requireUser(), "userId");
        String other = req.param("targetUserId");
        if (other == null) {
            throw new ApiError("请选择举报的用户");
        }
        JsonObject row = row(myId, other);
        row.addProperty("reportTemplateId", req.intParam("reportTemplateId", 0));
        row.addProperty("remark", req.param("remark", ""));
        row.addProperty("photo", req.param("photo", ""));
        row.addProperty("type", req.intParam("type", 0));
        row.addProperty("targetId", req.param("targetId", ""));
        req.state.table("reports").add(row);
        JsonObject content = new JsonObject();
        content.addProperty("text", "您的举报已收到，我们会尽快核实处理。");
        sendSystem("system_message", myId, null, "text", content);
        return null;
    }

    // ---- red-packet photos ----

    private Object sendPhoto(Request req) {
        String myId = BackendState.text(req.requireUser(), "userId");
        JsonObject row = row(myId, req.param("targetUserId"));
        row.addProperty("rpId", String.valueOf(req.state.nextId()));
        row.addProperty("diamond", req.longParam("diamond", 0));
        row.addProperty("photoUrl", req.param("photoUrl"));
        row.addProperty("mosaicPhotoUrl", req.param("mosaicPhotoUrl"));
        row.addProperty("content", req.param("content", ""));
        row.add("unlockedBy", new JsonArray());
        req.state.table("redpacketPhotos").add(row);
        return photoData(row, myId);
    }

    private Object unlockPhoto(Request req) {
        JsonObject me = req.requireUser();
        String myId = BackendState.text(me, "userId");
        JsonObject row = WalletRoutes.find(req.state.table("redpacketPhotos"), "rpId", req.param("rpId"));
        if (row == null) {
            throw new ApiError("红包照片不存在");
        }
        if (photoData(row, myId).get("isLock").getAsInt() == 0) {
            WalletRoutes.charge(req.state, me, row.get("diamond").getAsLong(), "解锁红包照片");
            row.getAsJsonArray("unlockedBy").add(myId);
        }
        return photoData(row, myId);
    }

    private Object photoDetail(Request req) {
        JsonObject row = WalletRoutes.find(req.state.table("redpacketPhotos"), "rpId", req.param("rpId"));
        if (row == null) {
            throw new ApiError("红包照片不存在");
        }
        return photoData(row, BackendState.text(req.requireUser(), "userId"));
    }

    /** RedpacketPhotoData as userId sees it: isLock 1 once it is theirs to see (sender or paid). */
    private static JsonObject photoData(JsonObject row, String userId) {
        boolean open = userId.equals(BackendState.text(row, "userId")) || row.getAsJsonArray("unlockedBy").contains(new JsonPrimitive(userId));
        JsonObject data = new JsonObject();
        data.addProperty("rpId", BackendState.text(row, "rpId"));
        data.addProperty("isLock", open ? 1 : 0);
        data.addProperty("mosaicPhotoUrl", BackendState.text(row, "mosaicPhotoUrl"));
        data.addProperty("photoUrl", BackendState.text(row, open ? "photoUrl" : "mosaicPhotoUrl"));
        return data;
    }

    // ---- helpers ----

    /** The IM service sends a server message to a user's chat account. */
    private static void sendSystem(String from, String userId, String action, String type, JsonObject content) {
        JsonObject payload = new JsonObject();
        payload.addProperty("im_type", "tim");
        payload.addProperty("message_type", type);
        if (action != null) {
            payload.addProperty("action", action);
        }
        payload.addProperty("message_content", content.toString());
        payload.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        IMServer.sendC2C(from, "co.user." + userId, payload.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject intimacyConfig(BackendState st) {
        return st.version.has("intimacyConfig") ? st.version.getAsJsonObject("intimacyConfig") : new JsonObject();
    }

    private static double configValue(JsonObject config, String name) {
        return config.has(name) ? config.get(name).getAsDouble() : 0;
    }

    private static JsonObject row(String userId, String targetUserId) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("targetUserId", targetUserId);
        return row;
    }

    /** The row of table that userId keeps about targetUserId. */
    static JsonObject find(JsonArray table, String userId, String targetUserId) {
        for (JsonElement e : table) {
            JsonObject row = e.getAsJsonObject();
            if (userId != null && userId.equals(BackendState.text(row, "userId"))
                    && targetUserId != null && targetUserId.equals(BackendState.text(row, "targetUserId"))) {
                return row;
            }
        }
        return null;
    }

    private static String otherOf(JsonObject pair, String userId) {
        String a = BackendState.text(pair, "a");
        String b = BackendState.text(pair, "b");
        return userId.equals(a) ? b : userId.equals(b) ? a : null;
    }

    private static JsonObject findPair(JsonArray table, String x, String y) {
        if (x == null || y == null) {
            return null;
        }
        for (JsonElement e : table) {
            JsonObject pair = e.getAsJsonObject();
            if (y.equals(otherOf(pair, x))) {
                return pair;
            }
        }
        return null;
    }

    private static JsonObject pair(BackendState st, String x, String y, boolean create) {
        JsonArray table = st.table("intimacy");
        JsonObject pair = findPair(table, x, y);
        if (pair == null && create && x != null && y != null) {
            pair = new JsonObject();
            pair.addProperty("a", x);
            pair.addProperty("b", y);
            pair.addProperty("intimacy", 0.0);
            pair.addProperty("relation", 0);
            pair.addProperty("deleteBlock", 0);
            table.add(pair);
        }
        return pair;
    }

    private static JsonObject pub(BackendState st, String x, String y, boolean create) {
        JsonArray table = st.table("pubs");
        JsonObject pub = findPair(table, x, y);
        if (pub == null && create && x != null && y != null) {
            pub = new JsonObject();
            pub.addProperty("a", x);
            pub.addProperty("b", y);
            pub.addProperty("pubId", st.nextId());
            pub.addProperty("talkBase", IMServer.countBetween("co.user." + x, "co.user." + y));
            pub.addProperty("openInviteTalkCount", 10);
            pub.addProperty("openInviteStatus", 0);
            table.add(pub);
        }
        return pub;
    }
}
