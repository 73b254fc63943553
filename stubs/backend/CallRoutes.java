// Backend stand-in (the app's REST server, see BackendServer): voice, video and game voice calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import com.tencent.imsdk.v2.IMServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Calls: the caller asks for an RTC token (the server opens a call in table "calls" and sends the
 * invite the app hands over, naming the call's channel, to the callee over IM, as it sends forwarded call signals), the paying
 * side (the app's sex-1 user) then charges one minute at connect and one each further minute (PUT voices, PUT videoorders/update): the first charge opens
 * an order in table "callOrders", each charge moves the callee's per-minute price from the payer's
 * assetDiamond to the earner's income (price times voiceIncomeSharing). A payer that cannot pay
 * the next minute gets "余额不足" and the order ends. The earning side polls the order in process
 * (GET voices/inProcess, videoorders/inProcess); either side ends it (PUT voices/over,
 * videoorders/over), which fixes its duration; GET voices/summary answers duration and cost.
 * Prices are the callee's userInfo voicePrice / videoPrice (default 10 / 20 diamonds a minute),
 * a skill call's (chatSkillId) her price of that skill (CommunityRoutes.skillPrice).
 * A game voice call also reads its game (table "games", whose package the server makes and serves)
 * and the women it can match.
 */
public class CallRoutes implements Routes {
    static final String DEFAULT_VOICE_PRICE = "10";
    static final String DEFAULT_VIDEO_PRICE = "20";
    static final String DEFAULT_SHARING = "0.6";
    static final String USER_PREFIX = "co.user.";

    @Override
    public void register(Router r) {
        r.get("voices/buildTokenWithUserAccount", req -> token(req, "voice"));
        r.get("videoorders/buildToken", req -> token(req, "video"));
        r.put("voices", req -> charge(req, "voice"));
        r.put("videoorders/update", req -> charge(req, "video"));
        r.get("voices/inProcess", req -> inProcess(req, "voice"));
        r.get("videoorders/inProcess", req -> inProcess(req, "video"));
        r.put("voices/over", req -> over(req, "voice"));
        r.put("videoorders/over", req -> over(req, "video"));
        r.get("voices/summary", this::summary);
        r.post("voices/uploadCallNoAnswer", this::noAnswer);
        r.post("messageForward/rtcCallWithAgora", this::forwardSignal);
        r.get("games/detail", this::gameDetail);
        r.get("games/gameMatchGirls", this::gameMatchGirls);
    }

    /** The RTC token of a call the caller starts or the callee joins (channelName then set). */
    private Object token(Request req, String kind) {
        JsonObject me = req.requireUser();
        JsonObject target = WalletRoutes.targetAccount(req);
        JsonObject targetInfo = BackendState.info(target);
        if (intOf(me, "sex") == 1 && balance(me).compareTo(price(targetInfo, kind)) < 0) {
            throw new ApiError("余额不足");
        }
        String channelName = req.param("channelName");
        if (channelName == null) {
            channelName = "ch" + req.state.nextId();
        }
        JsonObject call = findCall(req.state, channelName);
        if (call == null) {
            call = new JsonObject();
            call.addProperty("channelName", channelName);
            call.addProperty("callerId", BackendState.text(me, "userId"));
            call.addProperty("targetId", BackendState.text(targetInfo, "userId"));
            call.addProperty("kind", kind);
            call.addProperty("type", req.intParam("type", 1));
            call.addProperty("gameId", req.longParam("gameId", 0));
            String invite = withChannel(req.param("easemobContent", ""), channelName);
            call.addProperty("invite", invite);
            call.addProperty("createdAt", System.currentTimeMillis());
            req.state.table("calls").add(call);
            deliver(BackendState.text(me, "userId"), BackendState.text(targetInfo, "userId"), invite);
        }
        JsonObject agora = new JsonObject();
        agora.addProperty("token", "rtc-" + req.state.newToken());
        agora.addProperty("uid", Integer.parseInt(BackendState.text(me, "userId")));
        agora.addProperty("channelName", channelName);
        return agora;
    }

    /** The caller's invite as the callee gets it: its message_content names the channel the call has. */
    private static String withChannel(String invite, String channelName) {
        if (invite.isEmpty()) {
            return invite;
        }
        JsonObject message = JsonParser.parseString(invite).getAsJsonObject();
        message.getAsJsonObject("message_content").addProperty("channelName", channelName);
        return message.toString();
    }

    /** One minute's charge; without orderNum the call's order opens. */
    private Object charge(Request req, String kind) {
        JsonObject payerAccount = req.requireAccount();
        JsonObject payer = BackendState.info(payerAccount);
        JsonObject earnerAccount = WalletRoutes.targetAccount(req);
        JsonObject earner = BackendState.info(earnerAccount);
        String orderNum = req.param("orderNum");
        JsonObject order;
        if (orderNum == null) {
            order = new JsonObject();
            long id = req.state.nextId();
            order.addProperty("orderNum", (kind.equals("voice") ? "V" : "VD") + id);
            order.addProperty("id", String.valueOf(id));
            order.addProperty("kind", kind);
            order.addProperty("payerId", BackendState.text(payer, "userId"));
            order.addProperty("earnerId", BackendState.text(earner, "userId"));
            order.addProperty("channelName", req.param("channelName", ""));
            order.addProperty("type", req.intParam("type", 1));
            order.addProperty("sourceType", req.intParam("sourceType", 0));
            order.addProperty("gameId", req.longParam("gameId", 0));
            order.addProperty("chatSkillId", req.longParam("chatSkillId", 0));
            order.addProperty("chatOrderId", req.longParam("chatOrderId", 0));
            long skillId = req.longParam("chatSkillId", 0);
            order.addProperty("price", skillId != 0 && kind.equals("voice") ? CommunityRoutes.skillPrice(earner, skillId) : price(earner, kind).toPlainString());
            order.addProperty("minutes", 0);
            order.addProperty("cost", "0");
            order.addProperty("income", "0");
            order.addProperty("startTime", System.currentTimeMillis());
            order.addProperty("status", "inProcess");
        } else {
            order = findOrder(req.state, "orderNum", orderNum);
            if (order == null || !kind.equals(BackendState.text(order, "kind"))) {
                throw new ApiError("订单不存在");
            }
            if (!"inProcess".equals(BackendState.text(order, "status"))) {
                throw new ApiError("通话已结束");
            }
        }
        BigDecimal price = new BigDecimal(BackendState.text(order, "price"));
        BigDecimal balance = balance(payer);
        if (balance.compareTo(price) < 0) {
            if (orderNum != null) {
                close(order);
            }
            throw new ApiError("余额不足");
        }
        BigDecimal income = price.multiply(sharing(earner)).setScale(2, RoundingMode.HALF_UP);
        payer.addProperty("assetDiamond", WalletRoutes.number(balance.subtract(price)));
        earner.addProperty("income", WalletRoutes.number(decimalOf(earner, "income").add(income)));
        order.addProperty("minutes", order.get("minutes").getAsInt() + 1);
        order.addProperty("cost", WalletRoutes.plain(new BigDecimal(BackendState.text(order, "cost")).add(price)));
        order.addProperty("income", WalletRoutes.plain(new BigDecimal(BackendState.text(order, "income")).add(income)));
        if (orderNum == null) {
            req.state.table("callOrders").add(order);
        }
        return orderBean(order);
    }

    /** The order in process between the caller and targetUserId, or an empty answer. */
    private Object inProcess(Request req, String kind) {
        JsonObject me = req.requireUser();
        String myId = BackendState.text(me, "userId");
        String otherId = req.param("targetUserId");
        JsonObject answer = new JsonObject();
        for (JsonElement e : req.state.table("callOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (kind.equals(BackendState.text(order, "kind")) && "inProcess".equals(BackendState.text(order, "status"))
                    && isBetween(order, myId, otherId)) {
                answer.add(kind.equals("voice") ? "voiceOrder" : "videoOrder", orderBean(order));
                break;
            }
        }
        return answer;
    }

    private Object over(Request req, String kind) {
        req.requireUser();
        JsonObject order = findOrder(req.state, "orderNum", req.param("orderNum"));
        if (order == null || !kind.equals(BackendState.text(order, "kind"))) {
            throw new ApiError("订单不存在");
        }
        if (!"inProcess".equals(BackendState.text(order, "status"))) {
            throw new ApiError("通话已结束");
        }
        close(order);
        return null;
    }

    /** Duration, billed minutes, cost and income of the order with this voice/video id. */
    private Object summary(Request req) {
        req.requireUser();
        JsonObject order = findOrder(req.state, "id", req.param("id"));
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("payerId", BackendState.text(order, "payerId"));
        long duration = order.has("duration") ? order.get("duration").getAsLong()
                : (System.currentTimeMillis() - order.get("startTime").getAsLong()) / 1000;
        summary.addProperty("duration", duration);
        summary.addProperty("minutes", order.get("minutes").getAsInt());
        summary.addProperty("cost", BackendState.text(order, "cost"));
        summary.addProperty("income", BackendState.text(order, "income"));
        return summary;
    }

    private Object noAnswer(Request req) {
        JsonObject me = req.requireUser();
        JsonObject missed = new JsonObject();
        missed.addProperty("callerId", BackendState.text(me, "userId"));
        missed.addProperty("targetUserId", req.param("targetUserId"));
        missed.addProperty("type", req.intParam("type", 0));
        missed.addProperty("time", System.currentTimeMillis());
        req.state.table("missedCalls").add(missed);
        return null;
    }

    /** A call signal the app forwards to the other user through the server. */
    private Object forwardSignal(Request req) {
        if (req.state.accountById(req.param("targetUserId")) == null) {
            throw new ApiError("用户不存在");
        }
        JsonObject signal = new JsonObject();
        signal.addProperty("targetUserId", req.param("targetUserId"));
        JsonObject me = req.user();
        if (me != null) {
            signal.addProperty("fromUserId", BackendState.text(me, "userId"));
        }
        signal.add("body", req.json != null ? req.json.deepCopy() : new JsonObject());
        signal.addProperty("time", System.currentTimeMillis());
        req.state.table("callSignals").add(signal);
        if (me != null && req.json != null) {
            deliver(BackendState.text(me, "userId"), req.param("targetUserId"), req.json.toString());
        }
        return null;
    }

    /** Hands a call message to the other user over IM, as the server sends it in the caller's name. */
    private static void deliver(String fromUserId, String toUserId, String content) {
        if (content == null || content.isEmpty() || fromUserId == null || toUserId == null) {
            return;
        }
        IMServer.sendC2C(USER_PREFIX + fromUserId, USER_PREFIX + toUserId, content.getBytes(StandardCharsets.UTF_8));
    }

    /** A game of table "games" (the H5 game a game voice call plays). */
    private Object gameDetail(Request req) {
        String gameId = req.param("gameId");
        for (JsonElement e : req.state.table("games")) {
            if (e.getAsJsonObject().has("gameId") && BackendState.text(e.getAsJsonObject(), "gameId").equals(gameId)) {
                return e;
            }
        }
        throw new ApiError("游戏不存在");
    }

    /**
     * The packages of table "games": a game's seed packageUrl names the file this server serves it
     * as (e.g. "games/1/game.zip"); the package, a zip of an index.html that shows the game's name,
     * is made at start and the game answers its URL and md5.
     */
    static void packGames(BackendState state) {
        for (JsonElement e : state.table("games")) {
            JsonObject game = e.getAsJsonObject();
            String key = BackendState.text(game, "packageUrl");
            if (key == null || key.isEmpty()) {
                continue;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("index.html"));
                zip.write(("<html><body>" + BackendState.text(game, "name") + "</body></html>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException ex) {
                throw new UncheckedIOException(ex);
            }
            Request.Upload pack = state.store(key, new Request.Upload("file", key, "application/zip", bytes.toByteArray()));
            game.addProperty("packageUrl", pack.url);
            game.addProperty("packageMd5", md5(pack.bytes));
        }
    }

    private static String md5(byte[] bytes) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /** Women who take game matching (isAcceptGameMatch 1, 游戏匹配 on), for the caller to be matched with. */
    private Object gameMatchGirls(Request req) {
        JsonObject me = req.requireUser();
        JsonArray girls = new JsonArray();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            if (intOf(info, "sex") == 2 && intOf(info, "isAcceptGameMatch") == 1
                    && !BackendState.text(info, "userId").equals(BackendState.text(me, "userId"))) {
                girls.add(BackendState.publicInfo(info));
            }
        }
        return girls;
    }

    // ================= helpers =================

    private static JsonObject findCall(BackendState state, String channelName) {
        for (JsonElement e : state.table("calls")) {
            if (channelName.equals(BackendState.text(e.getAsJsonObject(), "channelName"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject findOrder(BackendState state, String field, String value) {
        return WalletRoutes.find(state.table("callOrders"), field, value);
    }

    private static boolean isBetween(JsonObject order, String a, String b) {
        String payer = BackendState.text(order, "payerId");
        String earner = BackendState.text(order, "earnerId");
        return (a.equals(payer) && b != null && b.equals(earner)) || (a.equals(earner) && b != null && b.equals(payer));
    }

    private static void close(JsonObject order) {
        long end = System.currentTimeMillis();
        order.addProperty("status", "over");
        order.addProperty("endTime", end);
        order.addProperty("duration", (end - order.get("startTime").getAsLong()) / 1000);
    }

    /** The app's VoiceData / VideoOrderBean: the order number and the voice (video) id. */
    private static JsonObject orderBean(JsonObject order) {
        JsonObject bean = new JsonObject();
        bean.addProperty("orderNum", BackendState.text(order, "orderNum"));
        bean.addProperty("voice".equals(BackendState.text(order, "kind")) ? "voiceId" : "videoId", BackendState.text(order, "id"));
        return bean;
    }

    static BigDecimal price(JsonObject info, String kind) {
        String field = "video".equals(kind) ? "videoPrice" : "voicePrice";
        String value = BackendState.text(info, field);
        return new BigDecimal(value == null || value.isEmpty() ? ("video".equals(kind) ? DEFAULT_VIDEO_PRICE : DEFAULT_VOICE_PRICE) : value);
    }

    private static BigDecimal sharing(JsonObject info) {
        String value = BackendState.text(info, "voiceIncomeSharing");
        return new BigDecimal(value == null || value.isEmpty() ? DEFAULT_SHARING : value);
    }

    private static BigDecimal balance(JsonObject info) {
        return decimalOf(info, "assetDiamond");
    }

    private static BigDecimal decimalOf(JsonObject info, String field) {
        String value = BackendState.text(info, field);
        return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
    }

    private static int intOf(JsonObject info, String field) {
        String value = BackendState.text(info, field);
        return value == null ? 0 : Integer.parseInt(value);
    }
}
