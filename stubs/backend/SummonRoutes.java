// Backend stand-in (the app's REST server, see BackendServer): summons and chat orders, greetings
// (accosts), the gift panel's scenes, recharge templates, daily sign-in, heartbeat challenges,
// limited-benefit tasks, the level-up card, wish lists and lucky-bag fragments.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.IMServer;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Tables:
 * <ul>
 * <li>"chatOrders" {chatOrderId, userId (the summoner), type (0 text summon, 1 pub, 2 voice),
 * chatTypeId, chatTypeName (a text summon's: its chatTypeId's in CHAT_TYPES), chatTopicName,
 * endTime, replyCount, takers [user ids], ignoredBy [user ids]}. A summon costs SUMMON_PRICE
 * diamonds (a valid card of the kind, type 2 text / 3 voice / 4 pub, on the account's "cardList"
 * pays instead) and runs ORDER_MINUTES. A woman's order list
 * holds the running orders of others she has neither taken nor skipped; taking one counts against
 * her daily reply count of its kind (UserData todayRemainReply*OrderCount).</li>
 * <li>"chatReplys" {chatOrderId, userId, content, contentType, photo, time}: the answer to a taken
 * order, paid REPLY_INCOME diamonds (table "incomes", read by users/todayIncome).</li>
 * <li>"accostTemplates" {accostTemplateId, userId, contentType 1 text / 2 audio / 3 picture,
 * content, status 2 (usable), successRate, sendTimes}; "accosts" {userId, targetUserId,
 * accostTemplateId, photo, time}. An accost spends one of the account's todayRemainAccostCount and
 * reaches the target as an IM message in the sender's name ("#搭讪#" and the text, or the voice,
 * and the picture chosen, one of the seed's "accostPhotos" that GET accosts/recommendPhotos serves).</li>
 * <li>"pms" {userId, targetUserId, content, sourceType, time}: messages sent through the server
 * (心动语音's greeting); "blinkBoxes" {userId, targetUserId, time}: 心动盲盒 sent.</li>
 * <li>"signs" {userId, day, signShopId}: one sign-in a day picks a random reward of SIGN_SHOP.</li>
 * <li>"wishes" {wishlistId, userId, giftTemplateId, giftCount, completeCount, waysToThank}; a gift
 * of the wished template to its owner counts towards it (see WalletRoutes' sendGift).</li>
 * <li>"benefitTasks" per user, seeded from BENEFIT_TASKS on first read, with her deadline
 * "benefitsEndTime": her registration time (userInfo.gmtCreate) plus the seed's benefitDays.</li>
 * </ul>
 */
public class SummonRoutes implements Routes {
    static final int SUMMON_PRICE = 6;
    static final int CHALLENGE_PRICE = 3;
    static final long ORDER_MINUTES = 30;
    static final int REPLY_INCOME = 2;
    static final int LEVEL_UP_HOURS = 72;
    private static final Random RANDOM = new Random();

    /** The gift panel's order of scenes; a template's "collection" names its scene. */
    private static final String[][] RECHARGE = {
            // payTemplateId, diamond, plusDiamond, money
            {"1", "60", "0", "6"}, {"2", "300", "30", "30"}, {"3", "980", "120", "98"},
            {"4", "1980", "300", "198"}, {"5", "3880", "700", "388"}, {"6", "6480", "1500", "648"},
    };
    private static final String[] SIGN_SHOP = {"10钻石", "私聊卡", "20钻石", "文字召唤卡", "50钻石", "语音召唤卡", "5钻石", "头像框", "100钻石"};
    private static final String[] CHALLENGES = {"唱一首歌", "讲一个笑话", "夸夸对方", "学猫叫", "分享一张自拍", "说一句情话", "真心话", "模仿一个明星", "晚安语音"};
    private static final String[] THANKS = {"语音感谢", "私聊一小时", "专属称呼", "唱一首歌"};
    /** The text summon's types (chatTypeId, chatTypeName): 1 the plain one, 3 to 6 the tile of four (entry 9). */
    private static final String[][] CHAT_TYPES = {{"1", "文字召唤"}, {"3", "情感倾诉"}, {"4", "深夜陪聊"}, {"5", "游戏开黑"}, {"6", "唱歌听歌"}};
    private static final String[][] BENEFIT_TASKS = {
            // taskId, name, reward
            {"1", "完成1次文字接单", "10钻石"}, {"2", "完成3次语音接单", "30钻石"}, {"3", "收到5个礼物", "50钻石"},
    };

    @Override
    public void register(Router r) {
        // gift panel and recharge
        r.get("giftTemplates/listByScene", this::giftScenes);
        r.get("payTemplates/summary", this::rechargeSummary);
        // summons and orders
        r.get("chatTypes/homeLayout", this::homeLayout);
        r.post("chatOrders", this::createOrder);
        r.get("chatOrders/ongoing", this::ongoing);
        r.get("chatOrders", this::openOrders);
        r.post("chatOrders/accept", this::acceptOrder);
        r.post("chatOrders/ignore", this::ignoreOrder);
        r.post("chatReplys", this::reply);
        r.get("users/todayIncome", this::todayIncome);
        // greetings
        r.get("accosttemplates/list", this::accostTemplates);
        r.post("accosttemplates/add", this::addAccostTemplate);
        r.post("accosttemplates/delete", this::deleteAccostTemplate);
        r.get("accosts/recommendPhotos", this::recommendPhotos);
        r.get("accosts/quickAccostInfo", this::quickAccostInfo);
        r.post("pms/accostWithTemplate", this::accost);
        r.post("pms/accostQuicklyWithTemplate", this::accostMany);
        r.get("users/heartVoiceSearch", this::voiceSearch);
        r.post("pms/pmAndEasemob", this::privateMessage);
        r.post("users/openHeartBlinkBox", this::openBlinkBox);
        // rewards
        r.get("signShop/getSignShopList", this::signInfo);
        r.post("signShop/sign", this::sign);
        r.get("signUser/getUserRewardList", this::signRewards);
        r.get("heartbeatChallenge/list", this::challenges);
        r.post("heartbeatChallenge/doChallenge", this::doChallenge);
        r.get("userBenefitsTask/getUserBenefitsTaskList", this::benefitTasks);
        r.post("userBenefitsTask/claimPower", this::claimBenefit);
        r.post("users/useLevelUpCard", this::useLevelUpCard);
        r.get("wishlists/getList", this::wishes);
        r.get("wishlists/thanksWays", req -> strings(THANKS));
        r.post("wishlists/add", this::addWish);
        r.post("wishlists/deleteWishlist", this::deleteWish);
        r.get("userFragmentsDetail", this::ownedFragments);
        r.get("exchangeDetail", this::exchangeRecords);
    }

    // ---- gift panel and recharge ----

    private Object giftScenes(Request req) {
        Map<String, JsonArray> scenes = new LinkedHashMap<>();
        for (JsonElement e : req.state.table("giftTemplates")) {
            JsonObject template = e.getAsJsonObject();
            String scene = text(template, "collection", "礼物");
            scenes.computeIfAbsent(scene, k -> new JsonArray()).add(template);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> scene : scenes.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("collectionName", scene.getKey());
            item.add("list", scene.getValue());
            data.add(item);
        }
        return data;
    }

    static String rechargeMoney(String payTemplateId) {
        for (String[] t : RECHARGE) {
            if (t[0].equals(payTemplateId)) {
                return t[3];
            }
        }
        throw new ApiError("充值模板不存在");
    }

    private Object rechargeSummary(Request req) {
        JsonArray list = new JsonArray();
        for (String[] t : RECHARGE) {
            JsonObject template = new JsonObject();
            template.addProperty("payTemplateId", t[0]);
            template.addProperty("diamond", Integer.parseInt(t[1]));
            template.addProperty("plusDiamond", Integer.parseInt(t[2]));
            template.addProperty("money", t[3]);
            template.addProperty("underlinedPrice", t[3]);
            list.add(template);
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return data;
    }

    // ---- summons and orders ----

    private Object homeLayout(Request req) {
        JsonArray layouts = new JsonArray();
        // layoutType 7 shows three tiles in a row, 8 four (the tab's rows share its height with the call pages)
        layouts.add(layout(req, "召唤", 7, entry(1, "1", "文字召唤"), entry(2, "2", "语音召唤"), typesEntry()));
        layouts.add(layout(req, "玩法", 8, entry(3, null, "小酒馆"), entry(5, null, "心动盲盒"), entry(4, null, "心动语音"), entry(8, null, "小游戏")));
        return layouts;
    }

    /** A row of tiles, each tile's picture ("background") the file the seed's "tiles" names for its entry. */
    private static JsonObject layout(Request req, String title, int layoutType, JsonObject... entries) {
        JsonObject layout = new JsonObject();
        layout.addProperty("title", title);
        layout.addProperty("layoutType", layoutType);
        JsonArray list = new JsonArray();
        JsonObject tiles = req.state.seed.getAsJsonObject("tiles");
        for (JsonObject e : entries) {
            String file = tiles.get(e.get("chatTypeName").getAsString()).getAsString();
            e.addProperty("background", req.state.picture("tiles/" + new File(file).getName(), file).url);
            list.add(e);
        }
        layout.add("entries", list);
        return layout;
    }

    private static JsonObject entry(int entryType, String chatTypeId, String name) {
        JsonObject entry = new JsonObject();
        entry.addProperty("entryType", entryType);
        entry.addProperty("background", "");
        entry.addProperty("chatTypeId", chatTypeId);
        entry.addProperty("chatTypeName", name);
        return entry;
    }

    /** Entry 9: the summon types of CHAT_TYPES after the plain one, each composed as a text summon (entry 1). */
    private static JsonObject typesEntry() {
        JsonObject tile = entry(9, null, "主题召唤");
        JsonArray types = new JsonArray();
        for (int i = 1; i < CHAT_TYPES.length; i++) {
            types.add(entry(1, CHAT_TYPES[i][0], CHAT_TYPES[i][1]));
        }
        tile.add("homeChatTypeList", types);
        return tile;
    }

    private static String chatTypeName(String chatTypeId) {
        for (String[] t : CHAT_TYPES) {
            if (t[0].equals(chatTypeId)) {
                return t[1];
            }
        }
        return CHAT_TYPES[0][1];
    }

    /** POST chatOrders: a running order of this type per user; a free card of the kind pays, else diamonds. */
    private Object createOrder(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject user = BackendState.info(account);
        int type = req.intParam("type", 0);
        String topic = req.param("chatTopicName");
        if (topic == null) {
            throw new ApiError("请输入文字哦！");
        }
        if (ongoingOrder(req.state, id(user), type) != null) {
            throw new ApiError("召唤进行中，请稍后再试");
        }
        if (!useCard(account, req.param("cardId"))) {
            WalletRoutes.charge(req.state, user, SUMMON_PRICE, type == 1 ? "小酒馆发布" : "发起召唤");
        }
        JsonObject order = new JsonObject();
        order.addProperty("chatOrderId", String.valueOf(req.state.nextId()));
        order.addProperty("userId", id(user));
        order.addProperty("type", type);
        order.addProperty("chatTypeId", req.param("chatTypeId"));
        order.addProperty("chatTypeName", type == 1 ? "小酒馆" : type == 2 ? "语音召唤" : chatTypeName(req.param("chatTypeId")));
        order.addProperty("chatTopicName", topic);
        order.addProperty("endTime", System.currentTimeMillis() + ORDER_MINUTES * 60 * 1000);
        order.addProperty("replyCount", 0);
        order.add("takers", new JsonArray());
        order.add("ignoredBy", new JsonArray());
        req.state.table("chatOrders").add(order);
        return order;
    }

    /** A card on the account's cardList with this id, not expired: it is used up. */
    private static boolean useCard(JsonObject account, String cardId) {
        if (cardId == null || !account.has("cardList")) {
            return false;
        }
        JsonArray cards = account.getAsJsonArray("cardList");
        for (int i = 0; i < cards.size(); i++) {
            JsonObject card = cards.get(i).getAsJsonObject();
            if (cardId.equals(BackendState.text(card, "cardId")) && lng(card, "expireTimestamp") > System.currentTimeMillis()) {
                cards.remove(i);
                return true;
            }
        }
        return false;
    }

    static JsonObject ongoingOrder(BackendState st, String userId, int type) {
        for (JsonElement e : st.table("chatOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (userId.equals(BackendState.text(order, "userId")) && lng(order, "type") == type && running(order)) {
                return order;
            }
        }
        return null;
    }

    private static boolean running(JsonObject order) {
        return lng(order, "endTime") > System.currentTimeMillis() && lng(order, "replyCount") < 5;
    }

    private Object ongoing(Request req) {
        return ongoingOrder(req.state, id(req.requireUser()), req.intParam("type", 0));
    }

    /** GET chatOrders: a woman's list, the running orders of others she has neither taken nor skipped. */
    private Object openOrders(Request req) {
        String me = id(req.requireUser());
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("chatOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (!me.equals(BackendState.text(order, "userId")) && running(order)
                    && !contains(order.getAsJsonArray("takers"), me) && !contains(order.getAsJsonArray("ignoredBy"), me)) {
                list.add(order);
            }
        }
        return list;
    }

    private static boolean contains(JsonArray ids, String id) {
        for (JsonElement e : ids) {
            if (id.equals(e.getAsString())) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject order(Request req) {
        JsonObject order = WalletRoutes.find(req.state.table("chatOrders"), "chatOrderId", req.param("chatOrderId"));
        if (order == null) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    private static String countField(JsonObject order) {
        long type = lng(order, "type");
        return type == 1 ? "todayRemainReplyPubOrderCount" : type == 2 ? "todayRemainReplyVoiceOrderCount" : "todayRemainReplyChatOrderCount";
    }

    /** POST chatOrders/accept: a running order not taken yet by her, while her daily count of its kind lasts. */
    private Object acceptOrder(Request req) {
        JsonObject account = req.requireAccount();
        String me = id(BackendState.info(account));
        JsonObject order = order(req);
        if (!running(order)) {
            throw new ApiError("来晚了，单子被抢走啦~");
        }
        if (me.equals(BackendState.text(order, "userId")) || contains(order.getAsJsonArray("takers"), me)) {
            throw new ApiError("不能重复接单");
        }
        String field = countField(order);
        long left = lng(account, field);
        if (left <= 0) {
            throw new ApiError("今日接单次数已用完");
        }
        account.addProperty(field, left - 1);
        order.getAsJsonArray("takers").add(me);
        return null;
    }

    private Object ignoreOrder(Request req) {
        String me = id(req.requireUser());
        JsonObject order = order(req);
        if (!contains(order.getAsJsonArray("ignoredBy"), me)) {
            order.getAsJsonArray("ignoredBy").add(me);
        }
        return order;
    }

    /** POST chatReplys: the answer to an order she took; it counts on the order and pays her. */
    private Object reply(Request req) {
        JsonObject user = req.requireUser();
        String me = id(user);
        JsonObject order = order(req);
        if (!contains(order.getAsJsonArray("takers"), me)) {
            throw new ApiError("请先接单");
        }
        if (WalletRoutes.find(req.state.table("chatReplys"), "key", order.get("chatOrderId").getAsString() + "/" + me) != null) {
            throw new ApiError("已回复过该订单");
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("key", order.get("chatOrderId").getAsString() + "/" + me);
        reply.addProperty("chatOrderId", order.get("chatOrderId").getAsString());
        reply.addProperty("userId", me);
        reply.addProperty("content", req.param("content"));
        reply.addProperty("contentType", req.intParam("contentType", 1));
        reply.addProperty("photo", req.param("photo"));
        reply.addProperty("time", System.currentTimeMillis());
        req.state.table("chatReplys").add(reply);
        order.addProperty("replyCount", lng(order, "replyCount") + 1);
        income(req.state, user, REPLY_INCOME, "回复召唤");
        // the IM service tells the summoner in her name which order she answered (a command the
        // app counts on his summons tab and keeps out of the chat; her app sends the reply itself)
        JsonObject payload = new JsonObject();
        payload.addProperty("im_type", "tim");
        payload.addProperty("message_type", "cmd");
        payload.addProperty("chat_order_type", String.valueOf(lng(order, "type")));
        payload.addProperty("chat_order_content", text(order, "chatTopicName", ""));
        payload.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        IMServer.sendC2C("co.user." + me, "co.user." + BackendState.text(order, "userId"), payload.toString().getBytes(StandardCharsets.UTF_8));
        return null;
    }

    static void income(BackendState st, JsonObject user, long amount, String title) {
        WalletRoutes.credit(st, user, amount, title);
        JsonObject income = new JsonObject();
        income.addProperty("userId", id(user));
        income.addProperty("title", title);
        income.addProperty("income", amount);
        income.addProperty("time", System.currentTimeMillis());
        st.table("incomes").add(income);
    }

    /** GET users/todayIncome: what the table "incomes" and received gifts credited her since midnight. */
    private Object todayIncome(Request req) {
        String me = id(req.requireUser());
        long since = WalletRoutes.startOfDay(0);
        double total = 0;
        for (JsonElement e : req.state.table("incomes")) {
            JsonObject row = e.getAsJsonObject();
            if (me.equals(BackendState.text(row, "userId")) && lng(row, "time") >= since) {
                total += row.get("income").getAsDouble();
            }
        }
        for (JsonElement e : req.state.table("gifts")) {
            JsonObject row = e.getAsJsonObject();
            if (me.equals(BackendState.text(row, "targetUserId")) && lng(row, "time") >= since) {
                total += Double.parseDouble(BackendState.text(row, "income"));
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("todayIncome", total == Math.rint(total) ? String.valueOf((long) total) : String.valueOf(total));
        return data;
    }

    // ---- greetings ----

    private Object accostTemplates(Request req) {
        String me = id(req.requireUser());
        JsonObject data = new JsonObject();
        JsonArray text = new JsonArray();
        JsonArray audio = new JsonArray();
        JsonArray image = new JsonArray();
        for (JsonElement e : req.state.table("accostTemplates")) {
            JsonObject t = e.getAsJsonObject();
            if (me.equals(BackendState.text(t, "userId"))) {
                long type = lng(t, "contentType");
                (type == 1 ? text : type == 2 ? audio : image).add(t);
            }
        }
        data.add("text", text);
        data.add("audio", audio);
        data.add("image", image);
        return data;
    }

    private Object addAccostTemplate(Request req) {
        String me = id(req.requireUser());
        String content = req.param("content");
        int type = req.intParam("contentType", 1);
        if (content == null || type < 1 || type > 3) {
            throw new ApiError("请输入搭讪语");
        }
        JsonObject t = new JsonObject();
        t.addProperty("accostTemplateId", req.state.nextId());
        t.addProperty("userId", me);
        t.addProperty("contentType", type);
        t.addProperty("content", content);
        t.addProperty("status", 2);
        t.addProperty("successRate", "0");
        t.addProperty("sendTimes", "0");
        req.state.table("accostTemplates").add(t);
        return null;
    }

    private Object deleteAccostTemplate(Request req) {
        String me = id(req.requireUser());
        JsonArray table = req.state.table("accostTemplates");
        JsonObject t = WalletRoutes.find(table, "accostTemplateId", req.param("accostTemplateId"));
        if (t == null || !me.equals(BackendState.text(t, "userId"))) {
            throw new ApiError("搭讪语不存在");
        }
        table.remove(t);
        return null;
    }

    /**
     * GET accosts/recommendPhotos: the default accost pictures, the picture files the seed's
     * "accostPhotos" names (read once into the server's files), each URL with its size as the app
     * reads it (?width=&height=, from the PNG header).
     */
    private Object recommendPhotos(Request req) {
        req.requireUser();
        JsonArray urls = new JsonArray();
        for (JsonElement e : req.state.seed.getAsJsonArray("accostPhotos")) {
            String file = e.getAsString();
            Request.Upload photo = req.state.picture("accost/" + new File(file).getName(), file);
            ByteBuffer header = ByteBuffer.wrap(photo.bytes);
            urls.add(photo.url + "?width=" + header.getInt(16) + "&height=" + header.getInt(20));
        }
        return urls;
    }

    /** The users a one-click accost reaches: the other sex, not accosted by the caller today. */
    private static JsonArray quickTargets(Request req, JsonObject user) {
        JsonArray targets = new JsonArray();
        long since = WalletRoutes.startOfDay(0);
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            if (lng(info, "sex") == lng(user, "sex") || accostedToday(req.state, id(user), id(info), since)) {
                continue;
            }
            targets.add(info);
        }
        return targets;
    }

    private static boolean accostedToday(BackendState st, String from, String to, long since) {
        return sentSince(st, "accosts", from, to, since);
    }

    /** Whether a row of this table ({userId, targetUserId, time}) went from one user to the other since then. */
    private static boolean sentSince(BackendState st, String table, String from, String to, long since) {
        for (JsonElement e : st.table(table)) {
            JsonObject a = e.getAsJsonObject();
            if (from.equals(BackendState.text(a, "userId")) && to.equals(BackendState.text(a, "targetUserId")) && lng(a, "time") >= since) {
                return true;
            }
        }
        return false;
    }

    private Object quickAccostInfo(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject user = BackendState.info(account);
        JsonArray avatars = new JsonArray();
        for (JsonElement e : quickTargets(req, user)) {
            avatars.add(text(e.getAsJsonObject(), "avatar", ""));
        }
        JsonObject data = new JsonObject();
        if (lng(account, "todayRemainAccostCount") <= 0) {
            data.addProperty("cannotUseMessage", "今日搭讪次数已用完，明天再来吧");
        } else if (avatars.size() == 0) {
            data.addProperty("cannotUseMessage", "暂时没有可以搭讪的人");
        }
        data.add("userAvatars", avatars);
        return data;
    }

    private static JsonObject accostTemplate(Request req, String me) {
        JsonObject t = WalletRoutes.find(req.state.table("accostTemplates"), "accostTemplateId", req.param("accostTemplateId"));
        if (t == null || !me.equals(BackendState.text(t, "userId")) || lng(t, "status") != 2) {
            throw new ApiError("请先添加至少一条搭讪语");
        }
        return t;
    }

    private static JsonObject recordAccost(Request req, JsonObject account, JsonObject template, String targetId) {
        long left = lng(account, "todayRemainAccostCount");
        if (left <= 0) {
            throw new ApiError("今日搭讪次数已用完");
        }
        account.addProperty("todayRemainAccostCount", left - 1);
        template.addProperty("sendTimes", String.valueOf(Long.parseLong(text(template, "sendTimes", "0")) + 1));
        JsonObject accost = new JsonObject();
        accost.addProperty("userId", id(BackendState.info(account)));
        accost.addProperty("targetUserId", targetId);
        accost.addProperty("accostTemplateId", lng(template, "accostTemplateId"));
        accost.addProperty("photo", req.param("photo"));
        accost.addProperty("time", System.currentTimeMillis());
        req.state.table("accosts").add(accost);
        JsonObject from = BackendState.info(account);
        JsonObject content = new JsonObject();
        if (lng(template, "contentType") == 2) {
            content.addProperty("url", text(template, "content", ""));
            deliver(from, targetId, "voice", content);
        } else {
            content.addProperty("text", "#搭讪#" + text(template, "content", ""));
            deliver(from, targetId, "text", content);
        }
        if (req.param("photo") != null) {
            JsonObject photo = new JsonObject();
            photo.addProperty("url", req.param("photo"));
            photo.addProperty("online", "0");
            deliver(from, targetId, "image", photo);
        }
        JsonObject result = new JsonObject();
        result.addProperty("userId", targetId);
        return result;
    }

    /** POST pms/accostWithTemplate: one user accosted (or an accost answered) with one of the caller's templates. */
    private Object accost(Request req) {
        JsonObject account = req.requireAccount();
        String me = id(BackendState.info(account));
        String target = req.param("targetUserId");
        if (target == null || req.state.accountById(target) == null || target.equals(me)) {
            throw new ApiError("用户不存在");
        }
        return recordAccost(req, account, accostTemplate(req, me), target);
    }

    private Object accostMany(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject user = BackendState.info(account);
        JsonObject template = accostTemplate(req, id(user));
        JsonArray results = new JsonArray();
        for (JsonElement e : quickTargets(req, user)) {
            if (lng(account, "todayRemainAccostCount") <= 0) {
                break;
            }
            results.add(recordAccost(req, account, template, id(e.getAsJsonObject())));
        }
        if (results.size() == 0) {
            throw new ApiError("暂时没有可以搭讪的人");
        }
        return results;
    }

    /** GET users/heartVoiceSearch (心动语音): the users of the other sex with a voice intro, and whether the caller greeted each today. */
    private Object voiceSearch(Request req) {
        JsonObject user = req.requireUser();
        long since = WalletRoutes.startOfDay(0);
        JsonArray list = new JsonArray();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            String voice = BackendState.text(info, "voiceIntroduce");
            if (lng(info, "sex") == lng(user, "sex") || voice == null || voice.isEmpty() || "null".equals(voice)) {
                continue;
            }
            boolean greeted = accostedToday(req.state, id(user), id(info), since) || sentSince(req.state, "pms", id(user), id(info), since);
            JsonObject item = new JsonObject();
            item.addProperty("userId", id(info));
            item.addProperty("nickname", text(info, "nickname", ""));
            item.addProperty("avatar", text(info, "avatar", ""));
            item.addProperty("sex", lng(info, "sex"));
            item.addProperty("voiceIntroduce", voice);
            item.addProperty("hasAccostToday", greeted ? 1 : 0);
            list.add(item);
        }
        return list;
    }

    /**
     * POST pms/pmAndEasemob: a message sent through the server ("pms" {userId, targetUserId, content,
     * sourceType, time}); easemobContent, the app's message as it builds it (with its sender's
     * message_userinfo), reaches the target over IM in the sender's name.
     */
    private Object privateMessage(Request req) {
        String me = id(req.requireUser());
        String target = req.param("targetUserId");
        String payload = req.param("easemobContent");
        if (target == null || req.state.accountById(target) == null || target.equals(me)) {
            throw new ApiError("用户不存在");
        }
        if (payload == null) {
            throw new ApiError("发送失败");
        }
        JsonObject pm = new JsonObject();
        pm.addProperty("userId", me);
        pm.addProperty("targetUserId", target);
        pm.addProperty("content", req.param("content"));
        pm.addProperty("sourceType", req.intParam("sourceType", 0));
        pm.addProperty("time", System.currentTimeMillis());
        req.state.table("pms").add(pm);
        IMServer.sendC2C("co.user." + me, "co.user." + target, payload.getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("useAccost", 0);
        return data;
    }

    private static boolean blacklisted(BackendState st, String a, String b) {
        return ChatRoutes.find(st.table("blacklist"), a, b) != null || ChatRoutes.find(st.table("blacklist"), b, a) != null;
    }

    /**
     * POST users/openHeartBlinkBox (心动盲盒): one user of the other sex, picked at random from those
     * neither side has blacklisted, gets the box over IM in the caller's name ("blinkBoxes"
     * {userId, targetUserId, time}).
     */
    private Object openBlinkBox(Request req) {
        JsonObject user = req.requireUser();
        String me = id(user);
        List<String> candidates = new ArrayList<>();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            if (lng(info, "sex") != lng(user, "sex") && !me.equals(id(info)) && !blacklisted(req.state, me, id(info))) {
                candidates.add(id(info));
            }
        }
        if (candidates.isEmpty()) {
            throw new ApiError("暂时没有可以送达的人");
        }
        String target = candidates.get(RANDOM.nextInt(candidates.size()));
        JsonObject box = new JsonObject();
        box.addProperty("userId", me);
        box.addProperty("targetUserId", target);
        box.addProperty("time", System.currentTimeMillis());
        req.state.table("blinkBoxes").add(box);
        JsonObject content = new JsonObject();
        content.addProperty("text", "#心动盲盒#打开盲盒，遇见心动的你");
        deliver(user, target, "text", content);
        return new JsonObject();
    }

    /**
     * The server hands an accost to the target over IM in the sender's name, as the app's own
     * messages look: message_userinfo the sender's profile as text (EaseUser's fields).
     */
    private static void deliver(JsonObject from, String toUserId, String type, JsonObject content) {
        String fromUserId = id(from);
        JsonObject sender = new JsonObject();
        sender.addProperty("userId", fromUserId);
        sender.addProperty("nickname", text(from, "nickname", ""));
        sender.addProperty("sex", text(from, "sex", "0"));
        sender.addProperty("avatar", text(from, "avatar", ""));
        sender.addProperty("vip", text(from, "vip", "0"));
        sender.addProperty("charmLevel", text(from, "charmLevel", "0"));
        sender.addProperty("isHideIdentity", "0");
        JsonObject payload = new JsonObject();
        payload.addProperty("im_type", "tim");
        payload.addProperty("message_type", type);
        payload.add("message_content", content);
        payload.addProperty("message_userinfo", sender.toString());
        payload.addProperty("send_type", "2");
        payload.addProperty("send_time", String.valueOf(System.currentTimeMillis()));
        IMServer.sendC2C("co.user." + fromUserId, "co.user." + toUserId, payload.toString().getBytes(StandardCharsets.UTF_8));
    }

    // ---- daily sign-in ----

    private static JsonObject lastSign(BackendState st, String userId) {
        JsonObject last = null;
        for (JsonElement e : st.table("signs")) {
            JsonObject sign = e.getAsJsonObject();
            if (userId.equals(BackendState.text(sign, "userId"))) {
                last = sign;
            }
        }
        return last;
    }

    private static JsonArray signShop() {
        JsonArray shop = new JsonArray();
        for (int i = 0; i < SIGN_SHOP.length; i++) {
            JsonObject item = new JsonObject();
            item.addProperty("signShopId", i + 1);
            item.addProperty("goodsName", SIGN_SHOP[i]);
            item.addProperty("iconUrl", "");
            item.addProperty("labelUrl", "");
            shop.add(item);
        }
        return shop;
    }

    /** The days signed in a row up to today (or up to yesterday when today is not signed yet). */
    private static int continuousDays(BackendState st, String userId) {
        JsonObject last = lastSign(st, userId);
        if (last == null) {
            return 0;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        String lastDay = BackendState.text(last, "day");
        if (!today().equals(lastDay) && !day.format(yesterday.getTime()).equals(lastDay)) {
            return 0;
        }
        return (int) lng(last, "continuousDays");
    }

    private Object signInfo(Request req) {
        String me = id(req.requireUser());
        JsonObject last = lastSign(req.state, me);
        JsonObject data = new JsonObject();
        data.addProperty("continuousSignDays", continuousDays(req.state, me));
        data.addProperty("todaySigned", last != null && today().equals(BackendState.text(last, "day")) ? 1 : 0);
        data.add("shopList", signShop());
        return data;
    }

    /** POST signShop/sign: once a day; answers the reward drawn from the nine cells. */
    private Object sign(Request req) {
        JsonObject user = req.requireUser();
        String me = id(user);
        JsonObject last = lastSign(req.state, me);
        if (last != null && today().equals(BackendState.text(last, "day"))) {
            throw new ApiError("今日已签到！");
        }
        int days = continuousDays(req.state, me) + 1;
        JsonObject reward = signShop().get(RANDOM.nextInt(SIGN_SHOP.length)).getAsJsonObject();
        JsonObject sign = new JsonObject();
        sign.addProperty("userId", me);
        sign.addProperty("day", today());
        sign.addProperty("continuousDays", days);
        sign.addProperty("signShopId", lng(reward, "signShopId"));
        sign.addProperty("goodsName", text(reward, "goodsName", ""));
        sign.addProperty("iconUrl", "");
        sign.addProperty("gmtCreate", WalletRoutes.now());
        req.state.table("signs").add(sign);
        String name = text(reward, "goodsName", "");
        if (name.endsWith("钻石")) {
            WalletRoutes.credit(req.state, user, Long.parseLong(name.substring(0, name.length() - 2)), "签到奖励");
        }
        return reward;
    }

    private Object signRewards(Request req) {
        String me = id(req.requireUser());
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("signs")) {
            if (me.equals(BackendState.text(e.getAsJsonObject(), "userId"))) {
                list.add(e);
            }
        }
        return list;
    }

    // ---- heartbeat challenge ----

    private static JsonArray challengeList() {
        JsonArray list = new JsonArray();
        for (int i = 0; i < CHALLENGES.length; i++) {
            JsonObject c = new JsonObject();
            c.addProperty("challengeTypeId", i + 1);
            c.addProperty("name", CHALLENGES[i]);
            c.addProperty("icon", "");
            list.add(c);
        }
        return list;
    }

    private Object challenges(Request req) {
        req.requireUser();
        return challengeList();
    }

    /** POST heartbeatChallenge/doChallenge: a man pays CHALLENGE_PRICE diamonds a draw, a woman draws free. */
    private Object doChallenge(Request req) {
        JsonObject user = req.requireUser();
        String target = req.param("targetUserId");
        if (target == null || req.state.accountById(target) == null) {
            throw new ApiError("用户不存在");
        }
        if (lng(user, "sex") == 1) {
            WalletRoutes.charge(req.state, user, CHALLENGE_PRICE, "心动挑战");
        }
        return challengeList().get(RANDOM.nextInt(CHALLENGES.length));
    }

    // ---- limited-benefit tasks ----

    private static JsonArray benefitTasks(BackendState st, JsonObject account) {
        if (!account.has("benefitTasks")) {
            JsonArray tasks = new JsonArray();
            for (String[] t : BENEFIT_TASKS) {
                JsonObject task = new JsonObject();
                task.addProperty("taskId", Long.parseLong(t[0]));
                task.addProperty("taskType", Long.parseLong(t[0]));
                task.addProperty("taskName", t[1]);
                task.addProperty("rewardDiamond", Integer.parseInt(t[2].replace("钻石", "")));
                task.addProperty("claimed", false);
                tasks.add(task);
            }
            account.add("benefitTasks", tasks);
            account.addProperty("benefitsEndTime", benefitsEndTime(st, BackendState.info(account)));
        }
        return account.getAsJsonArray("benefitTasks");
    }

    private static String benefitsEndTime(BackendState st, JsonObject user) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(format.parse(BackendState.text(user, "gmtCreate")));
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
        c.add(Calendar.DAY_OF_MONTH, st.seed.get("benefitDays").getAsInt());
        return format.format(c.getTime());
    }

    /** Progress of a task from what the user did since the tasks began. */
    private static long progress(BackendState st, String me, long taskType) {
        long count = 0;
        if (taskType == 3) {
            for (JsonElement e : st.table("gifts")) {
                if (me.equals(BackendState.text(e.getAsJsonObject(), "targetUserId"))) {
                    count++;
                }
            }
            return count;
        }
        for (JsonElement e : st.table("chatReplys")) {
            JsonObject reply = e.getAsJsonObject();
            JsonObject order = WalletRoutes.find(st.table("chatOrders"), "chatOrderId", BackendState.text(reply, "chatOrderId"));
            boolean voice = order != null && lng(order, "type") == 2;
            if (me.equals(BackendState.text(reply, "userId")) && voice == (taskType == 2)) {
                count++;
            }
        }
        return count;
    }

    private static long total(long taskType) {
        return taskType == 1 ? 1 : taskType == 2 ? 3 : 5;
    }

    private Object benefitTasks(Request req) {
        JsonObject account = req.requireAccount();
        String me = id(BackendState.info(account));
        JsonArray list = new JsonArray();
        boolean allClaimed = true;
        int claimed = 0;
        for (JsonElement e : benefitTasks(req.state, account)) {
            JsonObject task = e.getAsJsonObject();
            long type = lng(task, "taskType");
            long done = Math.min(progress(req.state, me, type), total(type));
            JsonObject item = task.deepCopy();
            item.remove("claimed");
            item.addProperty("complateNumber", done);
            item.addProperty("totalNumber", total(type));
            item.addProperty("complateProgressStr", done + "/" + total(type));
            item.addProperty("taskStatus", task.get("claimed").getAsBoolean() ? 3 : done >= total(type) ? 2 : 1);
            allClaimed &= task.get("claimed").getAsBoolean();
            claimed += task.get("claimed").getAsBoolean() ? 1 : 0;
            list.add(item);
        }
        JsonObject info = new JsonObject();
        info.addProperty("taskId", 0);
        info.addProperty("taskType", 0);
        info.addProperty("taskName", "限时福利");
        info.addProperty("rewardDiamond", 100);
        info.addProperty("complateNumber", claimed);
        info.addProperty("totalNumber", list.size());
        info.addProperty("complateProgressStr", claimed + "/" + list.size());
        boolean mainClaimed = account.has("benefitClaimed");
        info.addProperty("taskStatus", mainClaimed ? 3 : allClaimed ? 2 : 1);
        info.addProperty("advancedBenefitsEndTime", BackendState.text(account, "benefitsEndTime"));
        JsonObject data = new JsonObject();
        data.add("taskInfo", info);
        data.add("taskDtoList", list);
        data.addProperty("maxId", 0);
        return data;
    }

    /** POST userBenefitsTask/claimPower: a finished task's reward, once; task 0 is the whole set. */
    private Object claimBenefit(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject user = BackendState.info(account);
        long taskId = req.longParam("taskId", -1);
        JsonArray tasks = benefitTasks(req.state, account);
        if (taskId == 0) {
            for (JsonElement e : tasks) {
                if (!e.getAsJsonObject().get("claimed").getAsBoolean()) {
                    throw new ApiError("请先完成全部任务");
                }
            }
            if (account.has("benefitClaimed")) {
                throw new ApiError("已领取");
            }
            account.addProperty("benefitClaimed", true);
            WalletRoutes.credit(req.state, user, 100, "限时福利");
            return null;
        }
        JsonObject task = WalletRoutes.find(tasks, "taskId", String.valueOf(taskId));
        if (task == null) {
            throw new ApiError("任务不存在");
        }
        long type = lng(task, "taskType");
        if (task.get("claimed").getAsBoolean() || progress(req.state, id(user), type) < total(type)) {
            throw new ApiError("任务未完成");
        }
        task.addProperty("claimed", true);
        WalletRoutes.credit(req.state, user, lng(task, "rewardDiamond"), "限时福利：" + text(task, "taskName", ""));
        return null;
    }

    // ---- level-up card ----

    /** POST users/useLevelUpCard: an unused card (ext levelUpCardStatus 1) works LEVEL_UP_HOURS. */
    private Object useLevelUpCard(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject ext = account.has("ext") ? account.getAsJsonObject("ext") : null;
        if (ext == null || lng(ext, "levelUpCardStatus") != 1) {
            throw new ApiError("暂无可用的2级体验卡");
        }
        ext.addProperty("levelUpCardStatus", 2);
        ext.addProperty("levelUpCardExpiredAt", System.currentTimeMillis() + LEVEL_UP_HOURS * 3600L * 1000);
        return null;
    }

    // ---- wish list ----

    /** GET wishlists/getList: the wishes of the woman of the chat, the caller or the target. */
    private Object wishes(Request req) {
        JsonObject user = req.requireUser();
        String owner = lng(user, "sex") == 2 ? id(user) : req.param("targetUserId", id(user));
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("wishes")) {
            JsonObject wish = e.getAsJsonObject();
            if (owner.equals(BackendState.text(wish, "userId"))) {
                JsonObject item = wish.deepCopy();
                item.add("giftTemplate", WalletRoutes.find(req.state.table("giftTemplates"), "giftTemplateId", BackendState.text(wish, "giftTemplateId")));
                item.addProperty("completeCount", completed(req.state, wish));
                list.add(item);
            }
        }
        return list;
    }

    /** Gifts of the wished template its owner received since the wish was made. */
    private static long completed(BackendState st, JsonObject wish) {
        long count = 0;
        for (JsonElement e : st.table("gifts")) {
            JsonObject gift = e.getAsJsonObject();
            if (BackendState.text(wish, "userId").equals(BackendState.text(gift, "targetUserId"))
                    && BackendState.text(wish, "giftTemplateId").equals(BackendState.text(gift, "giftTemplateId"))
                    && lng(gift, "time") >= lng(wish, "time")) {
                count += Math.max(1, lng(gift, "count"));
            }
        }
        return Math.min(count, lng(wish, "giftCount"));
    }

    private Object addWish(Request req) {
        String me = id(req.requireUser());
        String template = req.param("giftTemplateId");
        long count = req.longParam("giftCount", 0);
        if (template == null || WalletRoutes.find(req.state.table("giftTemplates"), "giftTemplateId", template) == null) {
            throw new ApiError("请选择礼物");
        }
        if (count <= 0) {
            throw new ApiError("请选择数量");
        }
        if (req.param("waysToThank") == null) {
            throw new ApiError("请选择答谢方式");
        }
        JsonObject wish = new JsonObject();
        wish.addProperty("wishlistId", String.valueOf(req.state.nextId()));
        wish.addProperty("userId", me);
        wish.addProperty("giftTemplateId", Long.parseLong(template));
        wish.addProperty("giftCount", count);
        wish.addProperty("waysToThank", req.param("waysToThank"));
        wish.addProperty("time", System.currentTimeMillis());
        req.state.table("wishes").add(wish);
        return null;
    }

    private Object deleteWish(Request req) {
        String me = id(req.requireUser());
        JsonArray table = req.state.table("wishes");
        JsonObject wish = WalletRoutes.find(table, "wishlistId", req.param("wishlistId"));
        if (wish == null || !me.equals(BackendState.text(wish, "userId"))) {
            throw new ApiError("心愿不存在");
        }
        table.remove(wish);
        return null;
    }

    // ---- lucky-bag fragments ----

    private static JsonObject bag(Request req) {
        JsonObject bag = WalletRoutes.find(req.state.table("luckyBags"), "giftTemplateId", req.param("bagTemplateId"));
        if (bag == null) {
            throw new ApiError("福袋不存在");
        }
        return bag;
    }

    /**
     * GET userFragmentsDetail: the fragments each gift drawn from the bag (sent or received) brought
     * the caller, and those for lighting all of its gifts (ClubRoutes' "userFragments").
     */
    private Object ownedFragments(Request req) {
        String me = id(req.requireUser());
        JsonObject bag = bag(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("userFragments")) {
            JsonObject row = e.getAsJsonObject();
            if (!me.equals(BackendState.text(row, "userId")) || !BackendState.text(bag, "giftTemplateId").equals(BackendState.text(row, "bagTemplateId"))) {
                continue;
            }
            JsonArray gifts = row.getAsJsonArray("gifts");
            for (int i = 0; i < gifts.size(); i++) {
                JsonElement name = gifts.get(i);
                JsonObject gift = WalletRoutes.find(bag.getAsJsonArray("giftBagDetailList"), "name", name.getAsString());
                JsonObject item = new JsonObject();
                item.addProperty("giftName", name.getAsString());
                item.addProperty("fragmentsCount", gift == null ? "0" : BackendState.text(gift, "fragmentsCount"));
                item.addProperty("gmtCreate", row.getAsJsonArray("times").get(i).getAsString());
                list.add(item);
            }
            if (row.has("allLitTime")) {
                JsonObject item = new JsonObject();
                item.addProperty("giftName", "点亮所有礼物图鉴");
                item.addProperty("fragmentsCount", String.valueOf(ClubRoutes.ALL_LIT_FRAGMENTS));
                item.addProperty("gmtCreate", BackendState.text(row, "allLitTime"));
                list.add(item);
            }
        }
        return list;
    }

    /** GET exchangeDetail: what the caller exchanged in this bag's shop (ClubRoutes' "fragmentExchanges"). */
    private Object exchangeRecords(Request req) {
        String me = id(req.requireUser());
        JsonArray shop = bag(req).getAsJsonArray("shopInfoList");
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("fragmentExchanges")) {
            JsonObject x = e.getAsJsonObject();
            if (me.equals(BackendState.text(x, "userId")) && WalletRoutes.find(shop, "giftFragmentsShopId", BackendState.text(x, "giftFragmentsShopId")) != null) {
                JsonObject item = new JsonObject();
                item.addProperty("rewardName", BackendState.text(x, "remark"));
                item.addProperty("gmtCreate", BackendState.text(x, "gmtCreate"));
                list.add(item);
            }
        }
        return list;
    }

    // ---- helpers ----

    static String text(JsonObject o, String field, String def) {
        String value = BackendState.text(o, field);
        return value == null ? def : value;
    }

    static long lng(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsLong() : 0;
    }

    static String id(JsonObject user) {
        return BackendState.text(user, "userId");
    }

    static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            array.add(v);
        }
        return array;
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
