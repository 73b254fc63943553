// Backend stand-in (the app's REST server, see BackendServer): the live-show module's calls
// (api/LiveService, listed in AllRoutes.API_INTERFACES: its HttpResultBean return types give these
// routes the module's envelope {code, message, data}, code 0 for success).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.tencent.imsdk.v2.IMServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Shows are kept in table "liveStreams", one object per show: its settings (title, cover, ticket
 * price, anonymity, introduction), host, status (1 live, 0 ended), start and end time, the chat
 * group and RTC channel, its interact gifts and their switch, the viewers online (in the order they
 * came in), everyone who came, the tickets bought, each viewer's contribution, when each viewer first
 * came (for the free preview) and the gift revenue. Gift templates are the seed table
 * "liveGiftTemplates". The chat group of a show gets what the app shows as it happens: viewers
 * coming in, what members say, gifts, the most generous viewer, the interact-gift switch and the
 * show's end; system messages come from "live_system_message", what a member says or sends is
 * relayed from "live_user_message" so that it also reaches the member's own device.
 */
public class LiveRoutes implements Routes {
    /** The free preview of a show with a ticket price, in seconds (seed "livePreviewSeconds"). */
    static final long DEFAULT_PREVIEW_SECONDS = 60;
    static final int MAX_INTERACT_GIFTS = 6;
    static final String SYSTEM_SENDER = "live_system_message";
    static final String RELAY_SENDER = "live_user_message";

    @Override
    public void register(Router r) {
        r.get("live/status", this::status);
        r.post("live/create", this::create);
        r.get("live/last", this::last);
        r.get("live/myInfo", req -> box(req.requireUser(), false));
        r.post("live/close", this::close);
        r.get("live/info", this::info);
        r.get("live/credential", this::credential);
        r.post("live/connect", this::connect);
        r.post("live/leave", this::leave);
        r.post("live/ticket", this::ticket);
        r.get("live/userInfo", this::userInfo);
        r.post("live/message", this::message);
        r.get("live/clientConfig", this::clientConfig);
        r.get("live/viewers", this::viewers);
        r.get("live/onlineViewers", this::onlineViewers);
        r.get("live/vipViewers", this::vipViewers);
        r.get("live/statistics", this::statistics);
        r.get("live/gift/list", this::giftList);
        r.post("live/gift/send", this::sendGift);
        r.get("live/interactGift/streamer", this::streamerGifts);
        r.post("live/interactGift/viewer", this::viewerGifts);
        r.post("live/interactGift/add", this::addGift);
        r.post("live/interactGift/update", this::updateGift);
        r.post("live/interactGift/delete", this::deleteGift);
        r.post("live/interactGift/status", this::giftStatus);
        r.post("live/oss/policy", this::ossPolicy);
        // the chat tab's entry to a show on air (the app's own envelope)
        r.get("liveStream/recommendList", this::recommendList);
    }

    // ================= 开播 =================

    /** The caller's show that has not ended, if any. */
    private Object status(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = liveShowOf(req.state, userId(user));
        JsonObject data = new JsonObject();
        data.addProperty("hasLiveStream", show != null);
        if (show != null) {
            copy(show, data, "id", "title", "coverImage", "ticketPrice", "isAnonymous", "liveGroupId", "channelName");
            data.addProperty("agoraToken", agoraToken(show));
            data.addProperty("agoraUid", userId(user));
        }
        return data;
    }

    private Object create(Request req) {
        JsonObject user = req.requireUser();
        JsonObject body = body(req);
        String title = str(body, "title");
        String cover = str(body, "coverImage");
        long ticket = num(body, "ticketPrice");
        if (title == null || title.trim().isEmpty()) {
            throw new ApiError("请输入直播标题");
        }
        if (ticket < 0 || ticket > 1000) {
            throw new ApiError("门票价格需在0-1000之间");
        }
        if (cover == null || cover.isEmpty()) {
            throw new ApiError("请上传封面图片");
        }
        long hostId = userId(user);
        if (liveShowOf(req.state, hostId) != null) {
            throw new ApiError("您有未结束的直播");
        }
        JsonArray gifts = new JsonArray();
        JsonElement requested = body.get("interactGifts");
        if (requested != null && requested.isJsonArray()) {
            for (JsonElement e : requested.getAsJsonArray()) {
                JsonObject gift = interactGift(req.state, num(e.getAsJsonObject(), "giftTemplateId"),
                        str(e.getAsJsonObject(), "programName"));
                if (gifts.size() >= MAX_INTERACT_GIFTS) {
                    throw new ApiError("最多添加" + MAX_INTERACT_GIFTS + "个互动礼物");
                }
                gifts.add(gift);
            }
        }
        long id = req.state.nextId();
        JsonObject show = new JsonObject();
        show.addProperty("id", id);
        show.addProperty("hostUserId", hostId);
        show.addProperty("title", title);
        show.addProperty("coverImage", cover);
        show.addProperty("ticketPrice", ticket);
        show.addProperty("isAnonymous", num(body, "isAnonymous") == 1 ? 1 : 0);
        show.addProperty("description", str(body, "description"));
        show.addProperty("previewStartTime", str(body, "previewStartTime"));
        show.addProperty("previewEndTime", str(body, "previewEndTime"));
        show.addProperty("previewSeconds", previewSeconds(req.state));
        show.addProperty("status", 1);
        show.addProperty("createTime", System.currentTimeMillis());
        show.addProperty("liveGroupId", "live_group_" + id);
        show.addProperty("channelName", "live_" + id);
        show.addProperty("interactGiftStatus", 0);
        show.add("interactGifts", gifts);
        show.add("online", new JsonArray());
        show.add("visitors", new JsonArray());
        show.add("tickets", new JsonArray());
        show.add("rewards", new JsonObject());
        show.add("firstSeen", new JsonObject());
        show.addProperty("giftRevenue", 0);
        show.addProperty("peakViewers", 0);
        req.state.table("liveStreams").add(show);

        JsonObject data = new JsonObject();
        copy(show, data, "id", "title", "coverImage", "ticketPrice", "isAnonymous", "description",
                "previewStartTime", "previewEndTime", "liveGroupId", "channelName");
        data.addProperty("agoraToken", agoraToken(show));
        data.addProperty("agoraUid", hostId);
        return data;
    }

    /** The settings of the caller's latest show, for the next one. */
    private Object last(Request req) {
        JsonObject show = latestShowOf(req.state, userId(req.requireUser()));
        JsonObject data = new JsonObject();
        if (show != null) {
            copy(show, data, "title", "coverImage", "ticketPrice", "isAnonymous", "description",
                    "previewStartTime", "previewEndTime");
        }
        return data;
    }

    /** Ends the caller's show; its chat group hears "live_close", which opens the end screens. */
    private Object close(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = show(req);
        if (num(show, "hostUserId") != userId(user)) {
            throw new ApiError("只有主播可以结束直播");
        }
        if (num(show, "status") == 1) {
            show.addProperty("status", 0);
            show.addProperty("endTime", System.currentTimeMillis());
            show.add("online", new JsonArray());
            JsonObject message = groupMessage(null);
            message.addProperty("action", "live_close");
            send(SYSTEM_SENDER, show, message);
        }
        return null;
    }

    // ================= 直播间 =================

    private Object info(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = show(req);
        long me = userId(user);
        boolean host = num(show, "hostUserId") == me;
        JsonObject data = new JsonObject();
        copy(show, data, "id", "title", "coverImage", "description", "ticketPrice", "isAnonymous", "status",
                "liveGroupId", "interactGiftStatus", "previewStartTime", "previewEndTime", "previewSeconds",
                "peakViewers");
        data.addProperty("startTime", time(show, "startTime"));
        data.addProperty("endTime", time(show, "endTime"));
        data.add("hostInfo", box(hostOf(req.state, show), false));
        data.addProperty("hostFansCount", 0);
        data.addProperty("isHost", host);
        data.addProperty("onlineCount", show.getAsJsonArray("online").size());
        data.addProperty("totalViewers", show.getAsJsonArray("visitors").size());
        data.addProperty("hasWatchPermission", canWatch(show, me) ? 1 : 0);
        data.addProperty("hasPreviewed", show.getAsJsonObject("firstSeen").has(String.valueOf(me)) ? 1 : 0);
        data.addProperty("remainingPreviewSeconds", remainingPreview(show, me));
        return data;
    }

    /** The RTC channel to join; a viewer's free preview starts with the first credential. */
    private Object credential(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = liveShow(req);
        long me = userId(user);
        JsonObject firstSeen = show.getAsJsonObject("firstSeen");
        if (num(show, "hostUserId") != me && !firstSeen.has(String.valueOf(me))) {
            firstSeen.addProperty(String.valueOf(me), System.currentTimeMillis());
        }
        JsonObject data = new JsonObject();
        data.addProperty("agoraToken", agoraToken(show));
        data.addProperty("agoraUid", me);
        data.addProperty("channelName", str(show, "channelName"));
        data.addProperty("permissionType", canWatch(show, me) ? 1 : 0);
        data.addProperty("remainingPreviewSeconds", remainingPreview(show, me));
        return data;
    }

    /**
     * The host is in the channel: the show starts counting. A viewer is in: it is online, and the
     * chat group hears that it came.
     */
    private Object connect(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = liveShow(req);
        long me = userId(user);
        if (num(show, "hostUserId") == me) {
            if (!show.has("startTime")) {
                show.addProperty("startTime", System.currentTimeMillis());
            }
            return null;
        }
        JsonArray online = show.getAsJsonArray("online");
        if (!contains(online, me)) {
            online.add(me);
        }
        JsonArray visitors = show.getAsJsonArray("visitors");
        if (!contains(visitors, me)) {
            visitors.add(me);
        }
        show.addProperty("peakViewers", Math.max(num(show, "peakViewers"), online.size()));
        JsonObject content = new JsonObject();
        content.addProperty("ranking", ranking(show, me));
        JsonObject message = groupMessage("user_join");
        message.addProperty("message_content", content.toString());
        message.addProperty("message_userinfo", chatUser(show, user).toString());
        send(RELAY_SENDER, show, message);
        return null;
    }

    private Object leave(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = show(req);
        remove(show.getAsJsonArray("online"), userId(user));
        return null;
    }

    /** Buys the ticket: the whole show can be watched. */
    private Object ticket(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = liveShow(req);
        long me = userId(user);
        if (canWatch(show, me)) {
            return null;
        }
        pay(user, num(show, "ticketPrice"));
        show.getAsJsonArray("tickets").add(me);
        return null;
    }

    private Object userInfo(Request req) {
        req.requireUser();
        JsonObject target = req.state.accountById(req.param("targetUserId"));
        if (target == null) {
            throw new ApiError("用户不存在");
        }
        return box(BackendState.info(target), false);
    }

    /** What a member says goes to the show's chat group. */
    private Object message(Request req) {
        JsonObject user = req.requireUser();
        JsonObject body = body(req);
        JsonObject show = findShow(req.state, num(body, "liveStreamId"));
        if (show == null || num(show, "status") != 1) {
            throw new ApiError("直播已结束");
        }
        String text = str(body, "content");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("请输入内容");
        }
        long me = userId(user);
        JsonObject content = new JsonObject();
        content.addProperty("text", text);
        content.addProperty("ranking", ranking(show, me));
        content.addProperty("is_host", num(show, "hostUserId") == me ? 1 : 0);
        JsonObject message = groupMessage("text");
        message.addProperty("message_content", content.toString());
        message.addProperty("message_userinfo", chatUser(show, user).toString());
        send(RELAY_SENDER, show, message);
        return null;
    }

    private Object clientConfig(Request req) {
        JsonObject data = new JsonObject();
        data.addProperty("liveRoomWelcomeMessage", "欢迎来到直播间！请文明发言，理性消费，严禁发布违法违规内容。");
        data.addProperty("hostWelcomeMessage", "欢迎大家来到我的直播间~");
        return data;
    }

    // ================= 观众与统计 =================

    /** The viewers online, the biggest contributors first, then in the order they came in. */
    private Object viewers(Request req) {
        req.requireUser();
        JsonObject show = show(req);
        JsonObject data = new JsonObject();
        JsonArray online = onlineRanked(req.state, show);
        data.addProperty("onlineViewerCount", online.size());
        data.add("liveViewerList", online);
        return data;
    }

    private Object onlineViewers(Request req) {
        req.requireUser();
        JsonObject show = show(req);
        int page = Math.max(1, req.intParam("page", 1));
        int size = Math.max(1, req.intParam("size", 10));
        JsonArray online = onlineRanked(req.state, show);
        JsonArray records = new JsonArray();
        for (int i = (page - 1) * size; i < online.size() && i < page * size; i++) {
            records.add(online.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("records", records);
        return data;
    }

    /** The contribution ranking of the show, with the caller's own place. */
    private Object vipViewers(Request req) {
        JsonObject user = req.requireUser();
        JsonObject show = show(req);
        long me = userId(user);
        JsonArray list = new JsonArray();
        List<Long> ranked = contributors(show);
        for (long userId : ranked) {
            list.add(viewerEntry(req.state, show, userId));
        }
        JsonObject data = new JsonObject();
        data.addProperty("userId", me);
        data.add("userInfo", box(user, false));
        double mine = reward(show, me);
        data.addProperty("totalRewardAmount", mine);
        int place = ranked.indexOf(me);
        if (place == 0) {
            data.addProperty("remark", "你是本场最豪气的贵宾");
        } else if (place > 0) {
            long gap = (long) (reward(show, ranked.get(place - 1)) - mine) + 1;
            data.addProperty("remark", "距离上一名还差" + gap + "贡献值");
        } else {
            data.addProperty("remark", "送出礼物即可上榜");
        }
        data.add("vipViewerList", list);
        return data;
    }

    /** How long the show has run since the host connected, and its gift revenue. */
    private Object statistics(Request req) {
        req.requireUser();
        JsonObject show = show(req);
        JsonObject data = new JsonObject();
        data.addProperty("liveStreamId", num(show, "id"));
        long start = time(show, "startTime");
        long end = num(show, "status") == 1 ? System.currentTimeMillis() : time(show, "endTime");
        data.addProperty("durationInSeconds", start == 0 ? 0 : Math.max(0, (end - start) / 1000));
        data.addProperty("giftRevenue", show.get("giftRevenue").getAsDouble());
        return data;
    }

    // ================= 礼物 =================

    /** The gift templates grouped by scene, in the order of the table. */
    private Object giftList(Request req) {
        req.requireUser();
        JsonArray groups = new JsonArray();
        for (JsonElement e : req.state.table("liveGiftTemplates")) {
            JsonObject template = e.getAsJsonObject();
            String scene = str(template, "scene");
            JsonObject group = null;
            for (JsonElement g : groups) {
                if (scene.equals(str(g.getAsJsonObject(), "scene"))) {
                    group = g.getAsJsonObject();
                }
            }
            if (group == null) {
                group = new JsonObject();
                group.addProperty("scene", scene);
                group.addProperty("sceneDesc", str(template, "sceneDesc"));
                group.add("gifts", new JsonArray());
                groups.add(group);
            }
            JsonObject gift = template.deepCopy();
            gift.remove("sceneDesc");
            gift.remove("cartoonUrl");
            group.getAsJsonArray("gifts").add(gift);
        }
        return groups;
    }

    /**
     * A viewer sends count gifts to the host: the diamonds leave the viewer's balance and count to
     * the show's revenue and the viewer's contribution; the chat group hears the gift, and a new
     * most generous viewer.
     */
    private Object sendGift(Request req) {
        JsonObject user = req.requireUser();
        JsonObject body = body(req);
        JsonObject show = findShow(req.state, num(body, "liveStreamId"));
        if (show == null || num(show, "status") != 1) {
            throw new ApiError("直播已结束");
        }
        long me = userId(user);
        if (num(show, "hostUserId") == me) {
            throw new ApiError("不能给自己送礼物");
        }
        JsonObject template = template(req.state, num(body, "giftTemplateId"));
        long count = num(body, "giftCount");
        if (count <= 0) {
            throw new ApiError("请选择礼物数量");
        }
        long amount = num(template, "diamonds") * count;
        List<Long> before = contributors(show);
        pay(user, amount);
        show.addProperty("giftRevenue", show.get("giftRevenue").getAsDouble() + amount);
        show.getAsJsonObject("rewards").addProperty(String.valueOf(me), reward(show, me) + amount);

        JsonObject content = new JsonObject();
        content.addProperty("combo", num(body, "combo"));
        content.addProperty("diamond", amount);
        content.addProperty("count", count);
        content.addProperty("gift_name", str(template, "name"));
        content.addProperty("gift_url", str(template, "logoUrl"));
        content.addProperty("cartoonUrl", str(template, "cartoonUrl"));
        JsonObject message = groupMessage("gift");
        message.addProperty("message_content", content.toString());
        message.addProperty("message_userinfo", chatUser(show, user).toString());
        send(RELAY_SENDER, show, message);

        List<Long> after = contributors(show);
        if (before.isEmpty() || before.get(0) != me && after.get(0) == me) {
            JsonObject vip = new JsonObject();
            vip.addProperty("id", me);
            vip.addProperty("nickname", str(user, "nickname"));
            vip.addProperty("avatar", str(user, "avatar"));
            vip.addProperty("text", "本场最豪气贵宾");
            vip.addProperty("is_anonymous", num(show, "isAnonymous"));
            JsonObject vipMessage = groupMessage("most_vip");
            vipMessage.addProperty("message_content", vip.toString());
            send(SYSTEM_SENDER, show, vipMessage);
        }

        JsonObject data = new JsonObject();
        data.addProperty("giftTemplateId", num(template, "id"));
        data.addProperty("giftName", str(template, "name"));
        data.addProperty("giftCount", count);
        data.addProperty("diamondAmount", amount);
        data.addProperty("diamondBalance", balance(user));
        data.addProperty("logoUrl", str(template, "logoUrl"));
        data.addProperty("animationUrl", str(template, "animationUrl"));
        data.addProperty("markUrl", str(template, "markUrl"));
        return data;
    }

    /** The interact gifts of the caller's show on air, else of its latest show. */
    private Object streamerGifts(Request req) {
        JsonObject user = req.requireUser();
        long me = userId(user);
        JsonObject show = liveShowOf(req.state, me);
        if (show == null) {
            show = latestShowOf(req.state, me);
        }
        JsonArray list = new JsonArray();
        if (show != null) {
            for (JsonElement e : show.getAsJsonArray("interactGifts")) {
                list.add(e.deepCopy());
            }
        }
        return list;
    }

    /** The interact gifts a show displays: none while the switch is off. */
    private Object viewerGifts(Request req) {
        req.requireUser();
        JsonObject show = findShow(req.state, num(body(req), "liveStreamId"));
        if (show == null) {
            throw new ApiError("直播不存在");
        }
        JsonArray list = new JsonArray();
        if (num(show, "interactGiftStatus") == 1) {
            for (JsonElement e : show.getAsJsonArray("interactGifts")) {
                JsonObject gift = e.getAsJsonObject();
                JsonObject item = new JsonObject();
                copy(gift, item, "id", "giftTemplateId", "giftLogo", "programName");
                list.add(item);
            }
        }
        return list;
    }

    private Object addGift(Request req) {
        JsonObject body = body(req);
        JsonObject show = ownEditableShow(req, num(body, "liveStreamId"));
        JsonArray gifts = show.getAsJsonArray("interactGifts");
        if (gifts.size() >= MAX_INTERACT_GIFTS) {
            throw new ApiError("最多添加" + MAX_INTERACT_GIFTS + "个互动礼物");
        }
        gifts.add(interactGift(req.state, num(body, "giftTemplateId"), str(body, "programName")));
        return null;
    }

    private Object updateGift(Request req) {
        JsonObject body = body(req);
        JsonObject show = ownEditableShow(req, num(body, "liveStreamId"));
        JsonObject gift = findGift(show, num(body, "id"));
        JsonObject changed = interactGift(req.state, num(body, "giftTemplateId"), str(body, "programName"));
        changed.addProperty("id", num(gift, "id"));
        for (String key : new String[]{"giftTemplateId", "giftName", "giftLogo", "giftDiamond", "programName"}) {
            gift.add(key, changed.get(key));
        }
        return null;
    }

    private Object deleteGift(Request req) {
        JsonObject user = req.requireUser();
        long id = req.longParam("id", 0);
        for (JsonElement e : req.state.table("liveStreams")) {
            JsonObject show = e.getAsJsonObject();
            if (num(show, "hostUserId") != userId(user) || num(show, "status") != 1) {
                continue;
            }
            JsonArray gifts = show.getAsJsonArray("interactGifts");
            for (int i = 0; i < gifts.size(); i++) {
                if (num(gifts.get(i).getAsJsonObject(), "id") == id) {
                    if (num(show, "interactGiftStatus") == 1) {
                        throw new ApiError("请先关闭礼物互动后再删除");
                    }
                    gifts.remove(i);
                    return null;
                }
            }
        }
        throw new ApiError("礼物不存在");
    }

    /** Turns the interact gifts of the caller's show on (1) or off (0); its chat group hears it. */
    private Object giftStatus(Request req) {
        JsonObject user = req.requireUser();
        JsonObject body = body(req);
        JsonObject show = findShow(req.state, num(body, "liveStreamId"));
        if (show == null || num(show, "hostUserId") != userId(user) || num(show, "status") != 1) {
            throw new ApiError("直播不存在");
        }
        long status = num(body, "status") == 1 ? 1 : 0;
        if (status == 1 && show.getAsJsonArray("interactGifts").size() == 0) {
            throw new ApiError("请先添加互动礼物");
        }
        if (num(show, "interactGiftStatus") != status) {
            show.addProperty("interactGiftStatus", status);
            JsonObject message = groupMessage(null);
            message.addProperty("action", status == 1 ? "interact_gift_open" : "interact_gift_close");
            send(SYSTEM_SENDER, show, message);
        }
        return null;
    }

    /**
     * The shows on air, the latest first (LiveInfoData); the caller's own show is left out. The call
     * carries no token, so the caller is the device's user when the stand-in knows it.
     */
    private Object recommendList(Request req) {
        JsonObject user = req.user();
        long me = user == null ? 0 : userId(user);
        JsonArray list = new JsonArray();
        JsonArray shows = req.state.table("liveStreams");
        for (int i = shows.size() - 1; i >= 0; i--) {
            JsonObject show = shows.get(i).getAsJsonObject();
            if (num(show, "status") != 1 || num(show, "hostUserId") == me) {
                continue;
            }
            JsonObject host = hostOf(req.state, show);
            JsonObject item = new JsonObject();
            copy(show, item, "id", "title", "coverImage", "ticketPrice", "previewSeconds", "status");
            item.addProperty("nickname", str(host, "nickname"));
            item.addProperty("avatar", str(host, "avatar"));
            item.addProperty("level", num(host, "level"));
            item.addProperty("hasWatchPermission", canWatch(show, me) ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    // ================= 上传 =================

    /** Where to post a file and the form to post with it; the file is then served at accessUrl. */
    private Object ossPolicy(Request req) {
        req.requireUser();
        JsonObject body = body(req);
        String name = str(body, "originalFilename");
        String objectName = "live/" + req.state.nextId() + "-" + (name == null ? "file" : name);
        // The upload form carries only the object key. It has no policy, signature or access-key
        // fields, which a signed OSS PostObject form issued by a real server carries. The host it
        // posts to is this server's own upload path.
        JsonObject form = new JsonObject();
        form.addProperty("key", objectName);
        JsonObject data = new JsonObject();
        data.addProperty("objectName", objectName);
        data.addProperty("host", req.state.base + BackendServer.UPLOAD_PATH + objectName);
        data.addProperty("accessUrl", req.state.base + BackendServer.FILES_PATH + objectName);
        data.add("formData", form);
        data.addProperty("expireAt", System.currentTimeMillis() + 3600_000L);
        return data;
    }

    // ================= 辅助 =================

    private static JsonObject body(Request req) {
        if (req.json != null && req.json.isJsonObject()) {
            return req.json.getAsJsonObject();
        }
        JsonObject params = new JsonObject();
        for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
            params.addProperty(e.getKey(), e.getValue());
        }
        return params;
    }

    static long userId(JsonObject info) {
        try {
            return Long.parseLong(BackendState.text(info, "userId"));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static String str(JsonObject object, String name) {
        return BackendState.text(object, name);
    }

    static long num(JsonObject object, String name) {
        JsonElement value = object.get(name);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return value.getAsJsonPrimitive().isNumber() ? value.getAsLong() : (long) Double.parseDouble(value.getAsString());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static long time(JsonObject show, String name) {
        return num(show, name);
    }

    private static void copy(JsonObject from, JsonObject to, String... names) {
        for (String name : names) {
            if (from.has(name)) {
                to.add(name, from.get(name).deepCopy());
            }
        }
    }

    private static boolean contains(JsonArray array, long value) {
        for (JsonElement e : array) {
            if (e.getAsLong() == value) {
                return true;
            }
        }
        return false;
    }

    private static void remove(JsonArray array, long value) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsLong() == value) {
                array.remove(i);
            }
        }
    }

    private static long previewSeconds(BackendState state) {
        JsonElement value = state.seed.get("livePreviewSeconds");
        return value == null || value.isJsonNull() ? DEFAULT_PREVIEW_SECONDS : value.getAsLong();
    }

    /**
     * The RTC token is just the channel name with a fixed prefix and is not signed. An Agora token
     * issued by a real server is built and signed from the app ID and app certificate, together
     * with the channel, the uid and an expiry.
     */
    private static String agoraToken(JsonObject show) {
        return "rtc-token-" + str(show, "channelName");
    }

    static JsonObject findShow(BackendState state, long id) {
        for (JsonElement e : state.table("liveStreams")) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject show(Request req) {
        JsonObject show = findShow(req.state, req.longParam("liveStreamId", 0));
        if (show == null) {
            throw new ApiError("直播不存在");
        }
        return show;
    }

    private static JsonObject liveShow(Request req) {
        JsonObject show = show(req);
        if (num(show, "status") != 1) {
            throw new ApiError("直播已结束");
        }
        return show;
    }

    private static JsonObject liveShowOf(BackendState state, long hostId) {
        for (JsonElement e : state.table("liveStreams")) {
            JsonObject show = e.getAsJsonObject();
            if (num(show, "hostUserId") == hostId && num(show, "status") == 1) {
                return show;
            }
        }
        return null;
    }

    private static JsonObject latestShowOf(BackendState state, long hostId) {
        JsonObject latest = null;
        for (JsonElement e : state.table("liveStreams")) {
            JsonObject show = e.getAsJsonObject();
            if (num(show, "hostUserId") == hostId) {
                latest = show;
            }
        }
        return latest;
    }

    private static JsonObject ownEditableShow(Request req, long liveStreamId) {
        JsonObject user = req.requireUser();
        JsonObject show = findShow(req.state, liveStreamId);
        if (show == null || num(show, "hostUserId") != userId(user) || num(show, "status") != 1) {
            throw new ApiError("直播不存在");
        }
        if (num(show, "interactGiftStatus") == 1) {
            throw new ApiError("请先关闭礼物互动后再修改");
        }
        return show;
    }

    private static JsonObject findGift(JsonObject show, long id) {
        for (JsonElement e : show.getAsJsonArray("interactGifts")) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("礼物不存在");
    }

    private static JsonObject template(BackendState state, long id) {
        for (JsonElement e : state.table("liveGiftTemplates")) {
            if (num(e.getAsJsonObject(), "id") == id) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("礼物不存在");
    }

    private static JsonObject interactGift(BackendState state, long templateId, String programName) {
        if (programName == null || programName.trim().isEmpty()) {
            throw new ApiError("请选择礼物并填写描述");
        }
        JsonObject template = template(state, templateId);
        JsonObject gift = new JsonObject();
        gift.addProperty("id", state.nextId());
        gift.addProperty("giftTemplateId", templateId);
        gift.addProperty("giftName", str(template, "name"));
        gift.addProperty("giftLogo", str(template, "logoUrl"));
        gift.addProperty("giftDiamond", num(template, "diamonds"));
        gift.addProperty("programName", programName);
        return gift;
    }

    private static JsonObject hostOf(BackendState state, JsonObject show) {
        JsonObject account = state.accountById(String.valueOf(num(show, "hostUserId")));
        return account == null ? new JsonObject() : BackendState.info(account);
    }

    private static boolean canWatch(JsonObject show, long userId) {
        return num(show, "hostUserId") == userId || num(show, "ticketPrice") == 0
                || contains(show.getAsJsonArray("tickets"), userId);
    }

    /** Seconds of free preview left: the whole preview until the first credential, then counting down. */
    private static long remainingPreview(JsonObject show, long userId) {
        if (canWatch(show, userId)) {
            return 0;
        }
        JsonElement first = show.getAsJsonObject("firstSeen").get(String.valueOf(userId));
        long used = first == null ? 0 : (System.currentTimeMillis() - first.getAsLong()) / 1000;
        return Math.max(0, num(show, "previewSeconds") - used);
    }

    private static double reward(JsonObject show, long userId) {
        JsonElement value = show.getAsJsonObject("rewards").get(String.valueOf(userId));
        return value == null ? 0 : value.getAsDouble();
    }

    /** Who gave something, the most first (the earlier one first on a tie). */
    private static List<Long> contributors(JsonObject show) {
        List<Long> ids = new ArrayList<>();
        for (String key : show.getAsJsonObject("rewards").keySet()) {
            ids.add(Long.parseLong(key));
        }
        List<Long> ordered = new ArrayList<>(ids);
        Collections.sort(ordered, (a, b) -> {
            int byReward = Double.compare(reward(show, b), reward(show, a));
            return byReward != 0 ? byReward : Integer.compare(ids.indexOf(a), ids.indexOf(b));
        });
        return ordered;
    }

    /** Place in the contribution ranking, 1 for the first; 0 for who gave nothing. */
    private static int ranking(JsonObject show, long userId) {
        return contributors(show).indexOf(userId) + 1;
    }

    private static JsonArray onlineRanked(BackendState state, JsonObject show) {
        List<Long> online = new ArrayList<>();
        for (JsonElement e : show.getAsJsonArray("online")) {
            online.add(e.getAsLong());
        }
        List<Long> ordered = new ArrayList<>(online);
        Collections.sort(ordered, (a, b) -> {
            int byReward = Double.compare(reward(show, b), reward(show, a));
            return byReward != 0 ? byReward : Integer.compare(online.indexOf(a), online.indexOf(b));
        });
        JsonArray list = new JsonArray();
        for (long userId : ordered) {
            list.add(viewerEntry(state, show, userId));
        }
        return list;
    }

    private static JsonObject viewerEntry(BackendState state, JsonObject show, long userId) {
        JsonObject account = state.accountById(String.valueOf(userId));
        JsonObject entry = new JsonObject();
        entry.addProperty("userId", userId);
        entry.addProperty("ranking", ranking(show, userId));
        entry.addProperty("totalRewardAmount", reward(show, userId));
        entry.add("userInfo", box(account == null ? new JsonObject() : BackendState.info(account),
                num(show, "isAnonymous") == 1 && num(show, "hostUserId") != userId));
        return entry;
    }

    /** A user as the module shows one (UserBoxResponseBean, MyInfoBean, TargetInfoBean). */
    static JsonObject box(JsonObject info, boolean anonymous) {
        JsonObject box = new JsonObject();
        box.addProperty("id", userId(info));
        box.addProperty("nickname", str(info, "nickname"));
        box.addProperty("avatar", str(info, "avatar") == null ? "" : str(info, "avatar"));
        box.addProperty("gender", num(info, "sex"));
        box.addProperty("level", num(info, "level"));
        box.addProperty("isAnonymous", anonymous ? 1 : 0);
        box.addProperty("fansCount", 0);
        String ip = str(info, "ipLocationName");
        box.addProperty("ipLocation", ip == null ? "未知" : ip);
        return box;
    }

    /** The sender as a chat group message carries it (message_userinfo). */
    private static JsonObject chatUser(JsonObject show, JsonObject info) {
        long userId = userId(info);
        JsonObject user = new JsonObject();
        user.addProperty("id", userId);
        user.addProperty("nickname", str(info, "nickname"));
        user.addProperty("avatar", str(info, "avatar") == null ? "" : str(info, "avatar"));
        user.addProperty("gender", num(info, "sex"));
        user.addProperty("level", num(info, "level"));
        user.addProperty("is_anonymous", num(show, "isAnonymous") == 1 && num(show, "hostUserId") != userId ? 1 : 0);
        return user;
    }

    static double balance(JsonObject info) {
        JsonElement value = info.get("assetDiamond");
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return value.getAsDouble();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Takes diamonds from the caller's balance (the same balance the rest of the app shows). */
    private static void pay(JsonObject info, long amount) {
        double balance = balance(info);
        if (balance < amount) {
            throw new ApiError("钻石余额不足，请充值");
        }
        double left = balance - amount;
        info.add("assetDiamond", left == Math.rint(left) ? new JsonPrimitive((long) left) : new JsonPrimitive(left));
    }

    private static JsonObject groupMessage(String type) {
        JsonObject message = new JsonObject();
        message.addProperty("in_live_group", 1);
        if (type != null) {
            message.addProperty("message_type", type);
        }
        return message;
    }

    private static void send(String from, JsonObject show, JsonObject message) {
        IMServer.sendGroup(from, str(show, "liveGroupId"), message.toString().getBytes(StandardCharsets.UTF_8));
    }
}
