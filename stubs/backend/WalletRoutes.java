// Backend stand-in (the app's REST server, see BackendServer): wallet and withdrawal, income pages
// and ranks, the dress-up mall, the shop and its orders, the gift wall, guards, the message-agent
// privilege, invites and song orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Balances are userInfo.assetDiamond. Every charge and credit made here is written to table
 * "diamondDetails" ({userId, avatar, remark, status 1 credit / 2 debit, diamond, gmtCreate, time,
 * platform}), which GET diamondDetails pages; other areas may add rows of the same shape.
 * <ul>
 * <li>Withdrawal: 10 diamonds are 1 yuan and a withdrawal is a whole multiple of MIN_WITHDRAW_YUAN;
 * it needs the real-name certification and a bound Alipay account (UserData.certification) and
 * never more than the balance. Records in table "withdraws" (status 1 审核中, 2 已通过, 3 失败).
 * Changing a bound account (POST certifications, MeRoutes, asks changeAlipay) needs a code check
 * of type 3 in the last ten minutes (StartRoutes marks the account), and pending withdrawals follow
 * the new account.</li>
 * <li>Income pages and ranks read what the areas record: call orders (table "callOrders", see
 * CallRoutes), gifts (table "gifts": {fromUserId, targetUserId, giftTemplateId, count, diamond,
 * totalDiamond, income, time}; a lucky bag's are the gifts it drew, see ClubRoutes.openLuckyBag)
 * and table "incomes" ({userId, title, income, time}).</li>
 * <li>Dress-up: the store is tables "avatarFrames" and "messageDecorations" (seed); owned items
 * are tables "ownedFrames" / "ownedDecorations" ({userId, id, expiredTime}); the worn one is
 * userInfo.avatarFrameId / avatarFrame (image) and messageDecorationId / messageDecoration. Id 0
 * takes the worn one off. Buying an owned item extends it.</li>
 * <li>Shop: table "shopProducts" (seed, with skuList and stock), "shopAddresses" and
 * "shopOrders". Order status: 10 a gift waiting for the receiver's address (24 hours, then 12 and
 * the giver is refunded), 11 refused (refunded), 20 待发货, 30 待收货 (ship() below stands in for
 * the merchant), 100 完成.</li>
 * <li>Gift wall: table "giftTemplates" (seed; "collection" groups the templates) and "gifts"; a
 * custom gift request (table "customGifts") is the reward for lighting every template. Each luck
 * gift (isLuck 1) sent draws once from its pond (table "luckPonds", see drawLuck).</li>
 * <li>Guards: table "guards" ({userId guardian, targetUserId, guardValue, totalGuardDays,
 * isAnonymous}); a gift of the "守护" collection to a user whose isGuardOpen is 1 adds to it.</li>
 * <li>Message agent: the account's "messageForward" ({status 0 / 2 open / 3 closed, platforms,
 * conflicts, conflictResolveResult, conflictResolveDeadline}); sub-platforms are table
 * "forwardPlatforms" (seed). A closed privilege cannot be opened again.</li>
 * <li>Recharges: table "orders" (ClubRoutes, POST orders/v2: {orderNo, userId, money, status
 * "unpaid" / "paid", ...}). The user's own info answers totalPayMoney, the money of her paid
 * orders, and nextVipNeedMoney, the total recharge that the level after her vip takes: the sum of
 * the app's tiers (ClubUtil.getTierAmount) up to it.</li>
 * <li>Invites: the accounts whose usedInviteCode is the caller's inviteCode; table
 * "inviteIncomes" ({inviterId, inviteeId, income, time}).</li>
 * <li>Song orders: table "songOrders"; the price (the singer card's songOrderPrice, see MeRoutes,
 * else DEFAULT_SONG_PRICE) is paid when the order is made, goes to the singer (SHARING of it) when the
 * recording is handed in, and back to the requester when the singer refuses or 24 hours pass.
 * A recorded order (status 2) is the singer's to show: its detail, its "likers" (user ids) and its
 * comments (table "songOrderComments" {commentId, songOrderId, parentId (a reply's comment),
 * targetUserId (whom a reply answers), userId, content, contentType, photo}); a comment writes the
 * 互动 row 10 for the singer, a reply the row 11 for the author it answers (table "interacts", see CommunityRoutes). The singer can
 * hide it ("hidden").</li>
 * </ul>
 */
public class WalletRoutes implements Routes {
    static final int DIAMONDS_PER_YUAN = 10;
    static final int MIN_WITHDRAW_YUAN = 10;
    static final int DEFAULT_SONG_PRICE = 100;
    static final BigDecimal SHARING = new BigDecimal("0.6");
    static final long DAY = 24L * 3600 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Router r) {
        // wallet
        r.get("diamondDetails", this::diamondDetails);
        r.get("withdraws/getWithdrawInfo", this::withdrawInfo);
        r.post("withdraws", this::withdraw);
        r.get("withdraws", this::withdrawList);
        // income
        r.get("users/incomeSummary", this::incomeSummary);
        r.get("ranks/rankByType", req -> rank(req, false));
        r.get("ranks/weeklyRankByType", req -> rank(req, true));
        r.get("ranks/giftCollectionRank", this::collectionRank);
        // dress-up
        r.get("decorations/avatarFrameStore", req -> store(req, "avatarFrames"));
        r.get("messageDecoration/messageDecorationsStore", req -> store(req, "messageDecorations"));
        r.get("decorations/myAvatarFrame", req -> owned(req, "avatarFrames"));
        r.get("messageDecoration/myMessageDecoration", req -> owned(req, "messageDecorations"));
        r.post("decorations/buyAvatarFrame", req -> buy(req, "avatarFrames", req.longParam("avatarFrameId", 0), null));
        r.post("messageDecoration/buyMessageDecoration", req -> buy(req, "messageDecorations", req.longParam("messageDecorationId", 0), null));
        r.post("decorations/sendAvatarFrame", req -> buy(req, "avatarFrames", req.longParam("avatarFrameId", 0), req.param("targetUserId")));
        r.post("messageDecoration/sendMessageDecoration", req -> buy(req, "messageDecorations", req.longParam("messageDecorationId", 0), req.param("targetUserId")));
        r.post("decorations/useAvatarFrame", req -> use(req, "avatarFrames", req.longParam("avatarFrameId", 0)));
        r.post("messageDecoration/useMessageDecoration", req -> use(req, "messageDecorations", req.longParam("messageDecorationId", 0)));
        // shop
        r.get("shopProduct/getProductListByPage", this::products);
        r.get("shopProduct/getProductDetail", this::productDetail);
        r.get("shopUserAddress/getUserAddressList", this::addresses);
        r.get("shopUserAddress/getOrderAddress", this::orderAddress);
        r.post("shopUserAddress/addUserAddress", req -> saveAddress(req, null));
        r.post("shopUserAddress/updateUserAddress", req -> saveAddress(req, req.param("shopUserAddressId")));
        r.post("shopUserAddress/deleteUserAddress", this::deleteAddress);
        r.post("shopOrder/submitShopOrder", this::submitOrder);
        r.get("shopOrder/getOrderList", this::orderList);
        r.get("shopOrder/getOrderDetail", this::orderDetail);
        r.post("shopOrder/updateOrderStatus", this::updateOrderStatus);
        r.post("shopOrder/orderAddReceiverAddress", this::orderReceiverAddress);
        r.get("shopOrder/getOrderCourier", this::courier);
        // gift wall
        r.post("giftTemplates/v6", this::sendGift);
        r.post("giftTemplates/pub", this::sendGift); // the gift panel of a pub chat order
        r.get("giftDetails/board", this::giftBoard);
        r.get("giftDetails/collection", this::giftCollection);
        r.post("giftDetails/askGiftForCollection", this::askGift);
        r.get("giftDetails/collectionRewards", this::collectionRewards);
        r.post("giftDetails/submitGiftCustom", this::submitCustomGift);
        // guards
        r.get("guards/getGuardMeUserList", req -> guards(req, "targetUserId", "userId"));
        r.get("guards/getMyGuardUserList", req -> guards(req, "userId", "targetUserId"));
        r.post("guards/updateGuardIsAnonymous", this::guardAnonymous);
        r.post("guards/deleteGuard", this::deleteGuard);
        r.post("guards/updateGuardOpenSetting", this::guardOpenSetting);
        // message agent
        r.get("messageForward/status", this::forwardStatus);
        r.post("messageForward/applyAsReceiver", this::openForward);
        r.post("messageForward/closeAsReceiver", this::closeForward);
        r.get("messageForward/accountConflicts", this::forwardConflicts);
        r.post("messageForward/resolveAccountConflicts", this::resolveConflicts);
        // invites
        r.get("invites/summary", this::inviteSummary);
        r.get("invites/search", this::inviteSearch);
        // song orders
        r.post("songorders/pub", this::pubSongOrder);
        r.get("songorders/receivedOrders", req -> songOrders(req, "singerUserId"));
        r.get("songorders/pubedOrders", req -> songOrders(req, "userId"));
        r.post("songorders/accept", this::acceptSongOrder);
        r.post("songorders/reject", this::rejectSongOrder);
        r.get("songorders/detail", this::songOrderDetail);
        r.post("songorders/hide", this::hideSongOrder);
        r.get("songordercomments/list", this::songOrderComments);
        r.post("songordercomments/pubComment", this::songOrderComment);
        r.post("songordercomments/delete", this::deleteSongOrderComment);
        r.post("redpoints/reset", this::resetRedPoint);
    }

    // ================= wallet =================

    private Object diamondDetails(Request req) {
        String me = id(req.requireUser());
        String platform = req.param("platform");
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : req.state.table("diamondDetails")) {
            JsonObject row = e.getAsJsonObject();
            if (me.equals(text(row, "userId")) && same(platform, text(row, "platform"))) {
                mine.add(row);
            }
        }
        mine.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "time")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject row : page(mine, req.intParam("page", 1), req.intParam("rows", 20))) {
            JsonObject item = new JsonObject();
            item.addProperty("avatar", text(row, "avatar"));
            item.addProperty("remark", text(row, "remark"));
            item.addProperty("status", integer(row, "status"));
            item.addProperty("diamond", text(row, "diamond"));
            item.addProperty("gmtCreate", text(row, "gmtCreate"));
            page.add(item);
        }
        return page;
    }

    /** The balance a withdrawal for this platform draws on: the wallet, or a sub-platform's. */
    private static JsonObject withdrawSource(JsonObject account, String platform) {
        if (platform == null) {
            return BackendState.info(account);
        }
        for (JsonElement e : forward(account).getAsJsonArray("platforms")) {
            if (platform.equals(text(e.getAsJsonObject(), "platformId"))) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("未开通该平台");
    }

    private Object withdrawInfo(Request req) {
        JsonObject account = req.requireAccount();
        String platform = req.param("platform");
        BigDecimal balance = decimal(withdrawSource(account, platform), "assetDiamond");
        long step = (long) MIN_WITHDRAW_YUAN * DIAMONDS_PER_YUAN;
        long withdrawable = balance.longValue() / step * step;
        JsonObject info = new JsonObject();
        info.addProperty("assetDiamond", plain(balance));
        info.addProperty("exchangeToOneYuanDiamond", String.valueOf(DIAMONDS_PER_YUAN));
        info.addProperty("minWithdrawAmount", MIN_WITHDRAW_YUAN);
        info.addProperty("withdrawableDiamond", String.valueOf(withdrawable));
        info.addProperty("withdrawableMoney", String.valueOf(withdrawable / DIAMONDS_PER_YUAN));
        info.addProperty("hasFirstWithdrawPrivilege", mine(req.state.table("withdraws"), "userId", id(BackendState.info(account))).isEmpty());
        return info;
    }

    private Object withdraw(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject user = BackendState.info(account);
        String platform = req.param("platform");
        JsonObject certification = certification(account);
        if (isBlank(text(certification, "cardNo"))) {
            throw new ApiError("请先完成实名认证");
        }
        if (isBlank(text(certification, "alipayAccount"))) {
            throw new ApiError("请先绑定支付宝账号");
        }
        long diamonds = req.longParam("withdrawDiamond", 0);
        long step = (long) MIN_WITHDRAW_YUAN * DIAMONDS_PER_YUAN;
        if (diamonds <= 0 || diamonds % step != 0) {
            throw new ApiError("提现金额须为" + MIN_WITHDRAW_YUAN + "元的整数倍");
        }
        JsonObject source = withdrawSource(account, platform);
        BigDecimal balance = decimal(source, "assetDiamond");
        if (BigDecimal.valueOf(diamonds).compareTo(balance) > 0) {
            throw new ApiError("提现钻石数超过可提现余额");
        }
        source.addProperty("assetDiamond", number(balance.subtract(BigDecimal.valueOf(diamonds))));
        JsonObject record = new JsonObject();
        record.addProperty("withdrawId", req.state.nextId());
        record.addProperty("userId", id(user));
        record.addProperty("withdrawDiamond", diamonds);
        record.addProperty("withdrawMoney", String.valueOf(diamonds / DIAMONDS_PER_YUAN));
        record.addProperty("alipayAccount", text(certification, "alipayAccount"));
        record.addProperty("platform", platform);
        record.addProperty("status", 1);
        record.addProperty("time", System.currentTimeMillis());
        record.addProperty("gmtCreate", now());
        req.state.table("withdraws").add(record);
        ledger(req.state, id(user), "提现", diamonds, false, platform);
        JsonObject result = new JsonObject();
        result.addProperty("assetDiamond", plain(decimal(source, "assetDiamond")));
        return result;
    }

    private Object withdrawList(Request req) {
        List<JsonObject> mine = mine(req.state.table("withdraws"), "userId", id(req.requireUser()));
        mine.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "time")).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject row : page(mine, req.intParam("page", 1), 20)) {
            JsonObject item = new JsonObject();
            item.addProperty("status", integer(row, "status"));
            item.addProperty("gmtCreate", text(row, "gmtCreate"));
            item.addProperty("withdrawMoney", text(row, "withdrawMoney"));
            list.add(item);
        }
        return list;
    }

    /**
     * Called by POST certifications (MeRoutes) before it binds an Alipay account: replacing a bound
     * account needs a code check of type 3 in the last ten minutes, and the withdrawals still
     * waiting (status 1) follow the new account.
     */
    static void changeAlipay(BackendState st, JsonObject account, String alipay) {
        String old = text(certification(account), "alipayAccount");
        if (isBlank(old) || old.equals(alipay)) {
            return;
        }
        boolean checked = integer(account, "codeVerifiedType") == 3
                && System.currentTimeMillis() - lng(account, "codeVerifiedAt") <= 10 * 60 * 1000L;
        if (!checked) {
            throw new ApiError("请先验证手机号");
        }
        account.remove("codeVerifiedType");
        for (JsonObject w : mine(st.table("withdraws"), "userId", id(BackendState.info(account)))) {
            if (integer(w, "status") == 1) {
                w.addProperty("alipayAccount", alipay);
            }
        }
    }

    // ================= income =================

    /** One earning of a user: what it was, how much, when. */
    private static final class Earning {
        final String userId;
        final String title;
        final BigDecimal income;
        final long time;
        final int rankType;

        Earning(String userId, String title, BigDecimal income, long time, int rankType) {
            this.userId = userId;
            this.title = title;
            this.income = income;
            this.time = time;
            this.rankType = rankType;
        }
    }

    /** The earnings the areas recorded; rankType 1 voice, 2 gift, 3 video chat, 4 game, 0 other. */
    private static List<Earning> earnings(BackendState st) {
        List<Earning> list = new ArrayList<>();
        for (JsonElement e : st.table("callOrders")) {
            JsonObject o = e.getAsJsonObject();
            boolean video = "video".equals(text(o, "kind"));
            boolean game = lng(o, "gameId") > 0;
            list.add(new Earning(text(o, "earnerId"), video ? "视频通话收入" : game ? "游戏陪玩收入" : "语音通话收入",
                    decimal(o, "income"), lng(o, "startTime"), video ? 3 : game ? 4 : 1));
        }
        for (JsonElement e : st.table("gifts")) {
            JsonObject g = e.getAsJsonObject();
            list.add(new Earning(text(g, "targetUserId"), "礼物收入", decimal(g, "income"), lng(g, "time"), 2));
        }
        for (JsonElement e : st.table("incomes")) {
            JsonObject i = e.getAsJsonObject();
            list.add(new Earning(text(i, "userId"), text(i, "title"), decimal(i, "income"), lng(i, "time"), 0));
        }
        for (JsonElement e : st.table("inviteIncomes")) {
            JsonObject i = e.getAsJsonObject();
            list.add(new Earning(text(i, "inviterId"), "邀请收入", decimal(i, "income"), lng(i, "time"), 0));
        }
        return list;
    }

    private Object incomeSummary(Request req) {
        String me = id(req.requireUser());
        boolean today = req.intParam("type", 1) == 1;
        long from = today ? startOfDay(0) : 0;
        Map<String, BigDecimal> byTitle = new java.util.LinkedHashMap<>();
        for (String title : new String[]{"语音通话收入", "视频通话收入", "礼物收入", "点唱收入"}) {
            byTitle.put(title, BigDecimal.ZERO);
        }
        BigDecimal total = BigDecimal.ZERO;
        if (req.param("platform") == null) {
            for (Earning e : earnings(req.state)) {
                if (me.equals(e.userId) && e.time >= from) {
                    byTitle.merge(e.title, e.income, BigDecimal::add);
                    total = total.add(e.income);
                }
            }
        }
        JsonObject bean = new JsonObject();
        bean.addProperty("totalIncome", plain(total));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> entry : byTitle.entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("title", entry.getKey());
            item.addProperty("income", plain(entry.getValue()));
            list.add(item);
        }
        bean.add("incomeList", list);
        return bean;
    }

    /** Today's (or this week's) board of a type: the users by what they earned, highest first. */
    private Object rank(Request req, boolean weekly) {
        String me = id(req.requireUser());
        int type = req.intParam("type", 1);
        long from = weekly ? startOfWeek() : startOfDay(0);
        Map<String, BigDecimal> values = new HashMap<>();
        for (Earning e : earnings(req.state)) {
            if (e.rankType == type && e.time >= from && e.userId != null) {
                values.merge(e.userId, e.income, BigDecimal::add);
            }
        }
        List<Map.Entry<String, BigDecimal>> sorted = new ArrayList<>(values.entrySet());
        sorted.sort((a, b) -> b.getValue().compareTo(a.getValue()));
        JsonArray list = new JsonArray();
        for (Map.Entry<String, BigDecimal> entry : sorted) {
            JsonObject account = req.state.accountById(entry.getKey());
            if (account != null && list.size() < 20 && entry.getValue().signum() > 0) {
                list.add(rankItem(account, plain(entry.getValue())));
            }
        }
        JsonObject bean = new JsonObject();
        bean.add(weekly ? "weekRankList" : "todayRankList", list);
        bean.addProperty(weekly ? "weekUserValue" : "todayUserValue", plain(values.getOrDefault(me, BigDecimal.ZERO)));
        return bean;
    }

    private static JsonObject rankItem(JsonObject account, String value) {
        JsonObject item = new JsonObject();
        item.add("user", BackendState.publicInfo(BackendState.info(account)));
        item.addProperty("value", value);
        return item;
    }

    /** Users by the number of gift templates they have received; the podium always has 3 places. */
    private Object collectionRank(Request req) {
        String me = id(req.requireUser());
        List<JsonObject> users = new ArrayList<>();
        for (JsonObject account : req.state.accounts) {
            if (litTemplates(req.state, id(BackendState.info(account))).size() > 0) {
                users.add(account);
            }
        }
        users.sort((a, b) -> litTemplates(req.state, id(BackendState.info(b))).size()
                - litTemplates(req.state, id(BackendState.info(a))).size());
        JsonArray list = new JsonArray();
        for (JsonObject account : users) {
            if (list.size() < 50) {
                list.add(rankItem(account, String.valueOf(litTemplates(req.state, id(BackendState.info(account))).size())));
            }
        }
        while (list.size() < 3) {
            list.add(JsonNull.INSTANCE);
        }
        JsonObject bean = new JsonObject();
        bean.add("todayRankList", list);
        bean.addProperty("todayUserValue", String.valueOf(litTemplates(req.state, me).size()));
        return bean;
    }

    // ================= dress-up =================

    private static String idField(String table) {
        return "avatarFrames".equals(table) ? "avatarFrameId" : "messageDecorationId";
    }

    private static String ownedTable(String table) {
        return "avatarFrames".equals(table) ? "ownedFrames" : "ownedDecorations";
    }

    private static String kindName(String table) {
        return "avatarFrames".equals(table) ? "头像框" : "聊天气泡";
    }

    private Object store(Request req, String table) {
        req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table(table)) {
            list.add(e.deepCopy());
        }
        return list;
    }

    private static JsonObject ownership(BackendState st, String table, String userId, long itemId) {
        for (JsonElement e : st.table(ownedTable(table))) {
            JsonObject o = e.getAsJsonObject();
            if (userId.equals(text(o, "userId")) && lng(o, "id") == itemId) {
                return o;
            }
        }
        return null;
    }

    private Object owned(Request req, String table) {
        JsonObject user = req.requireUser();
        String idField = idField(table);
        long now = System.currentTimeMillis();
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table(table)) {
            JsonObject item = e.getAsJsonObject();
            long itemId = lng(item, idField);
            JsonObject owned = ownership(req.state, table, id(user), itemId);
            if (owned != null && lng(owned, "expiredTime") > now) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("ownedExpiredTime", lng(owned, "expiredTime"));
                copy.addProperty("using", lng(user, idField) == itemId ? 1 : 0);
                list.add(copy);
            }
        }
        return list;
    }

    /** Buys an item for the caller, or for targetUserId when one is given (a gift to a friend). */
    private Object buy(Request req, String table, long itemId, String targetUserId) {
        JsonObject user = req.requireUser();
        JsonObject item = find(req.state.table(table), idField(table), String.valueOf(itemId));
        if (item == null) {
            throw new ApiError("装扮不存在");
        }
        if (integer(item, "type") != 1) {
            throw new ApiError("该装扮不可购买");
        }
        String ownerId = id(user);
        if (targetUserId != null) {
            if (targetUserId.equals(id(user))) {
                throw new ApiError("不能赠送给自己");
            }
            if (req.state.accountById(targetUserId) == null) {
                throw new ApiError("用户不存在");
            }
            ownerId = targetUserId;
        }
        long price = lng(item, "diamond");
        String remark = (targetUserId == null ? "购买" : "赠送") + kindName(table) + "【" + text(item, "name") + "】";
        charge(req.state, user, price, remark);
        JsonObject owned = ownership(req.state, table, ownerId, itemId);
        long now = System.currentTimeMillis();
        long days = lng(item, "expireDays") * DAY;
        if (owned == null) {
            owned = new JsonObject();
            owned.addProperty("userId", ownerId);
            owned.addProperty("id", itemId);
            owned.addProperty("expiredTime", now + days);
            req.state.table(ownedTable(table)).add(owned);
        } else {
            owned.addProperty("expiredTime", Math.max(now, lng(owned, "expiredTime")) + days);
        }
        return null;
    }

    private Object use(Request req, String table, long itemId) {
        JsonObject user = req.requireUser();
        String idField = idField(table);
        String imageField = "avatarFrames".equals(table) ? "avatarFrame" : "messageDecoration";
        if (itemId == 0) {
            user.addProperty(idField, 0);
            user.addProperty(imageField, "");
            return null;
        }
        JsonObject owned = ownership(req.state, table, id(user), itemId);
        if (owned == null || lng(owned, "expiredTime") <= System.currentTimeMillis()) {
            throw new ApiError("您还没有该装扮");
        }
        JsonObject item = find(req.state.table(table), idField, String.valueOf(itemId));
        user.addProperty(idField, itemId);
        user.addProperty(imageField, item == null ? "" : text(item, "image"));
        return null;
    }

    // ================= shop =================

    private Object products(Request req) {
        req.requireUser();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : req.state.table("shopProducts")) {
            all.add(e.getAsJsonObject());
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : page(all, req.intParam("page", 1), 10)) {
            long min = 0;
            for (JsonElement s : p.getAsJsonArray("skuList")) {
                long price = lng(s.getAsJsonObject(), "saleDiamond");
                min = min == 0 || price < min ? price : min;
            }
            JsonObject bean = new JsonObject();
            bean.addProperty("shopProductId", lng(p, "shopProductId"));
            bean.addProperty("productName", text(p, "productName"));
            bean.addProperty("mainImageUrl", text(p, "mainImageUrl"));
            bean.addProperty("saleDiamond", String.valueOf(min));
            list.add(bean);
        }
        return list;
    }

    private Object productDetail(Request req) {
        req.requireUser();
        JsonObject p = find(req.state.table("shopProducts"), "shopProductId", req.param("shopProductId"));
        if (p == null) {
            throw new ApiError("商品不存在");
        }
        return p.deepCopy();
    }

    private static JsonObject sku(BackendState st, long skuId) {
        JsonObject product = productOfSku(st, skuId);
        if (product == null) {
            return null;
        }
        for (JsonElement s : product.getAsJsonArray("skuList")) {
            if (lng(s.getAsJsonObject(), "shopProductSkuId") == skuId) {
                return s.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject productOfSku(BackendState st, long skuId) {
        for (JsonElement e : st.table("shopProducts")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skuList")) {
                if (lng(s.getAsJsonObject(), "shopProductSkuId") == skuId) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private List<JsonObject> myAddresses(Request req) {
        List<JsonObject> mine = mine(req.state.table("shopAddresses"), "userId", id(req.requireUser()));
        mine.sort(Comparator.comparingInt((JsonObject a) -> integer(a, "isDefault")).reversed()
                .thenComparing(Comparator.comparingLong((JsonObject a) -> lng(a, "shopUserAddressId")).reversed()));
        return mine;
    }

    private Object addresses(Request req) {
        JsonArray list = new JsonArray();
        for (JsonObject a : myAddresses(req)) {
            list.add(a.deepCopy());
        }
        return list;
    }

    /** The address an order starts with: the default one, else the newest; none gives no data. */
    private Object orderAddress(Request req) {
        List<JsonObject> mine = myAddresses(req);
        return mine.isEmpty() ? null : mine.get(0).deepCopy();
    }

    private JsonObject myAddress(Request req, String addressId) {
        JsonObject address = find(req.state.table("shopAddresses"), "shopUserAddressId", addressId);
        if (address == null || !id(req.requireUser()).equals(text(address, "userId"))) {
            throw new ApiError("地址不存在");
        }
        return address;
    }

    private Object saveAddress(Request req, String addressId) {
        JsonObject user = req.requireUser();
        for (String field : new String[]{"receiverName", "receiverMobile", "province", "detailAddress"}) {
            if (req.param(field) == null) {
                throw new ApiError("请填写完整信息");
            }
        }
        if (!req.param("receiverMobile").trim().matches("1\\d{10}")) {
            throw new ApiError("请输入正确的手机号");
        }
        JsonObject address = addressId == null ? new JsonObject() : myAddress(req, addressId);
        if (addressId == null) {
            address.addProperty("shopUserAddressId", req.state.nextId());
            address.addProperty("userId", id(user));
            req.state.table("shopAddresses").add(address);
        }
        for (String field : new String[]{"province", "city", "area", "street", "detailAddress", "receiverName", "receiverMobile"}) {
            address.addProperty(field, req.param(field, ""));
        }
        int isDefault = req.intParam("isDefault", 0) == 1 ? 1 : 0;
        if (isDefault == 1) {
            for (JsonObject other : mine(req.state.table("shopAddresses"), "userId", id(user))) {
                other.addProperty("isDefault", 0);
            }
        }
        address.addProperty("isDefault", isDefault);
        return null;
    }

    private Object deleteAddress(Request req) {
        JsonObject address = myAddress(req, req.param("shopUserAddressId"));
        req.state.table("shopAddresses").remove(address);
        return null;
    }

    private Object submitOrder(Request req) {
        JsonObject user = req.requireUser();
        JsonObject sku = sku(req.state, req.longParam("shopProductSkuId", 0));
        if (sku == null) {
            throw new ApiError("商品不存在");
        }
        long count = req.longParam("productNumber", 0);
        if (count < 1 || count > 10) {
            throw new ApiError("单笔订单最多限制10单");
        }
        if (lng(sku, "stockNumber") < count) {
            throw new ApiError("库存不足");
        }
        boolean gift = req.longParam("orderType", 1) == 2;
        String receiverId = id(user);
        JsonObject address = null;
        if (gift) {
            receiverId = req.param("targetUserId");
            if (receiverId == null || req.state.accountById(receiverId) == null) {
                throw new ApiError("用户不存在");
            }
            if (receiverId.equals(id(user))) {
                throw new ApiError("不能赠送给自己");
            }
        } else {
            address = find(req.state.table("shopAddresses"), "shopUserAddressId", req.param("shopUserAddressId"));
            if (address == null || !id(user).equals(text(address, "userId"))) {
                throw new ApiError("请先选择收货地址");
            }
        }
        String productName = text(productOfSku(req.state, lng(sku, "shopProductSkuId")), "productName");
        long goods = lng(sku, "saleDiamond") * count;
        long pay = goods + lng(sku, "carriageDiamond");
        charge(req.state, user, pay, (gift ? "赠送商品【" : "购买商品【") + productName + "】");
        sku.addProperty("stockNumber", lng(sku, "stockNumber") - count);
        JsonObject order = new JsonObject();
        long orderId = req.state.nextId();
        order.addProperty("shopOrderId", orderId);
        order.addProperty("orderNo", "SO" + orderId);
        order.addProperty("orderType", gift ? 2 : 1);
        order.addProperty("buyerId", id(user));
        order.addProperty("receiverId", receiverId);
        if (gift) {
            order.addProperty("giverName", text(user, "nickname"));
        }
        order.addProperty("shopProductSkuId", lng(sku, "shopProductSkuId"));
        order.addProperty("shopProductName", productName);
        order.addProperty("shopProductImageUrl", text(sku, "skuImageUrl"));
        order.addProperty("skuName", text(sku, "skuName"));
        order.addProperty("productNumber", String.valueOf(count));
        order.addProperty("orderDiamond", String.valueOf(goods));
        order.addProperty("carriageDiamond", String.valueOf(lng(sku, "carriageDiamond")));
        order.addProperty("payDiamond", String.valueOf(pay));
        order.addProperty("orderStatus", gift ? 10 : 20);
        order.addProperty("time", System.currentTimeMillis());
        order.addProperty("gmtCreate", now());
        if (address != null) {
            copyAddress(address, order);
        }
        req.state.table("shopOrders").add(order);
        JsonObject result = new JsonObject();
        result.addProperty("shopOrderId", orderId);
        result.addProperty("orderNo", "SO" + orderId);
        return result;
    }

    private static void copyAddress(JsonObject address, JsonObject order) {
        order.addProperty("shopUserAddressId", lng(address, "shopUserAddressId"));
        order.addProperty("provinceCityDistrict", text(address, "province") + text(address, "city") + text(address, "area") + text(address, "street"));
        order.addProperty("receiverDetailAddress", text(address, "detailAddress"));
        order.addProperty("receiverName", text(address, "receiverName"));
        order.addProperty("receiverMobile", text(address, "receiverMobile"));
        order.addProperty("addressIsDefault", integer(address, "isDefault"));
    }

    /** A gift the receiver left for 24 hours is refused by itself and the giver gets the diamonds back. */
    private static void expireGiftOrders(BackendState st) {
        long now = System.currentTimeMillis();
        for (JsonElement e : st.table("shopOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (integer(order, "orderStatus") == 10 && now - lng(order, "time") >= DAY) {
                refundOrder(st, order, 12, "赠送商品超时退回");
            }
        }
    }

    private static void refundOrder(BackendState st, JsonObject order, int status, String remark) {
        order.addProperty("orderStatus", status);
        JsonObject buyer = st.accountById(text(order, "buyerId"));
        if (buyer != null) {
            credit(st, BackendState.info(buyer), lng(order, "payDiamond"), remark);
        }
        JsonObject sku = sku(st, lng(order, "shopProductSkuId"));
        if (sku != null) {
            sku.addProperty("stockNumber", lng(sku, "stockNumber") + Long.parseLong(text(order, "productNumber")));
        }
    }

    private Object orderList(Request req) {
        String me = id(req.requireUser());
        expireGiftOrders(req.state);
        boolean received = req.longParam("orderType", 0) == 2;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.state.table("shopOrders")) {
            JsonObject order = e.getAsJsonObject();
            int status = integer(order, "orderStatus");
            if (!me.equals(text(order, "receiverId"))) {
                continue;
            }
            if (received ? integer(order, "orderType") == 2 : status >= 20) {
                list.add(order);
            }
        }
        list.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "time")).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject order : page(list, req.intParam("page", 1), 10)) {
            JsonObject bean = new JsonObject();
            for (String field : new String[]{"shopOrderId", "courierCompanyName", "courierNumber", "receiverMobile", "orderNo",
                    "giverName", "shopProductName", "shopProductImageUrl", "skuName", "productNumber", "orderDiamond",
                    "orderStatus", "gmtCreate"}) {
                if (order.has(field)) {
                    bean.add(field, order.get(field));
                }
            }
            page.add(bean);
        }
        return page;
    }

    /** An order of the caller's: one they receive or one they paid for. */
    private JsonObject myOrder(Request req, String orderId) {
        String me = id(req.requireUser());
        JsonObject order = find(req.state.table("shopOrders"), "shopOrderId", orderId);
        if (order == null || !(me.equals(text(order, "receiverId")) || me.equals(text(order, "buyerId")))) {
            throw new ApiError("订单不存在");
        }
        return order;
    }

    private Object orderDetail(Request req) {
        expireGiftOrders(req.state);
        JsonObject order = myOrder(req, req.param("shopOrderId"));
        JsonObject bean = order.deepCopy();
        bean.remove("logistics");
        return bean;
    }

    private Object updateOrderStatus(Request req) {
        expireGiftOrders(req.state);
        JsonObject order = myOrder(req, req.param("shopOrderId"));
        if (!id(req.requireUser()).equals(text(order, "receiverId"))) {
            throw new ApiError("订单状态错误");
        }
        int status = integer(order, "orderStatus");
        String target = req.param("orderStatus", "");
        if ("100".equals(target) && status == 30) {
            order.addProperty("orderStatus", 100);
        } else if ("11".equals(target) && status == 10) {
            refundOrder(req.state, order, 11, "赠送商品被拒绝退回");
        } else if ("20".equals(target) && status == 10) {
            if (!order.has("shopUserAddressId")) {
                throw new ApiError("请先选择收货地址");
            }
            order.addProperty("orderStatus", 20);
        } else {
            throw new ApiError("订单状态错误");
        }
        return null;
    }

    private Object orderReceiverAddress(Request req) {
        expireGiftOrders(req.state);
        JsonObject order = myOrder(req, req.param("shopOrderId"));
        int status = integer(order, "orderStatus");
        if (!id(req.requireUser()).equals(text(order, "receiverId")) || (status != 10 && status != 20)) {
            throw new ApiError("订单状态错误");
        }
        copyAddress(myAddress(req, req.param("shopUserAddressId")), order);
        return null;
    }

    /**
     * The merchant ships an order (a sale waiting for shipment, 20): it gets a courier and its
     * first tracking step, and the receiver sees 待收货.
     */
    public static void ship(BackendState st, long shopOrderId, String company, String number) {
        JsonObject order = find(st.table("shopOrders"), "shopOrderId", String.valueOf(shopOrderId));
        if (order == null || integer(order, "orderStatus") != 20) {
            throw new IllegalStateException("no order waiting for shipment: " + shopOrderId);
        }
        order.addProperty("orderStatus", 30);
        order.addProperty("courierCompanyName", company);
        order.addProperty("courierNumber", number);
        JsonArray logistics = new JsonArray();
        JsonObject step = new JsonObject();
        step.addProperty("time", now());
        step.addProperty("context", "商家已发货，快件已揽收");
        logistics.add(step);
        order.add("logistics", logistics);
    }

    private Object courier(Request req) {
        req.requireUser();
        String number = req.param("courierNumber");
        for (JsonElement e : req.state.table("shopOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (number != null && number.equals(text(order, "courierNumber"))
                    && same(req.param("receiverMobile"), text(order, "receiverMobile"))) {
                JsonObject bean = new JsonObject();
                bean.addProperty("courierCompanyName", text(order, "courierCompanyName"));
                bean.addProperty("courierNumber", number);
                JsonArray steps = new JsonArray();
                JsonArray logistics = order.has("logistics") ? order.getAsJsonArray("logistics") : new JsonArray();
                for (int i = logistics.size() - 1; i >= 0; i--) {
                    steps.add(logistics.get(i).deepCopy());
                }
                bean.add("logistList", steps);
                return bean;
            }
        }
        throw new ApiError("暂无物流信息");
    }

    // ================= gift wall =================

    /** Sends count of a gift template: the sender pays its price, the receiver earns SHARING of it. */
    private Object sendGift(Request req) {
        JsonObject sender = req.requireUser();
        JsonObject template = find(req.state.table("giftTemplates"), "giftTemplateId", req.param("giftTemplateId"));
        if (template == null) {
            throw new ApiError("礼物不存在");
        }
        // a gift on a post (targetType 2) or a comment (3) goes to its writer
        JsonObject gifted = CommunityRoutes.giftedItem(req.state, req.intParam("targetType", 1), req.param("targetId"));
        String targetId = gifted != null ? text(gifted, "userId") : req.param("targetId");
        JsonObject target = targetId == null ? null : req.state.accountById(targetId);
        if (target == null) {
            throw new ApiError("用户不存在");
        }
        if (targetId.equals(id(sender))) {
            throw new ApiError("不能对自己送礼");
        }
        long count = Math.max(1, req.longParam("count", 1));
        long total = lng(template, "diamond") * count;
        charge(req.state, sender, total, "送出礼物【" + text(template, "name") + "】x" + count);
        BigDecimal income = BigDecimal.valueOf(total).multiply(SHARING).setScale(2, RoundingMode.HALF_UP);
        JsonObject targetInfo = BackendState.info(target);
        credit(req.state, targetInfo, income, "收到礼物【" + text(template, "name") + "】x" + count);
        if ("守护".equals(text(template, "collection")) && integer(targetInfo, "isGuardOpen") == 1) {
            addGuard(req.state, id(sender), targetId, total);
        }
        JsonObject gift = new JsonObject();
        gift.addProperty("fromUserId", id(sender));
        gift.addProperty("targetUserId", targetId);
        gift.addProperty("giftTemplateId", lng(template, "giftTemplateId"));
        gift.addProperty("count", count);
        gift.addProperty("diamond", lng(template, "diamond"));
        gift.addProperty("totalDiamond", total);
        gift.addProperty("income", plain(income));
        gift.addProperty("targetType", req.intParam("targetType", 1));
        gift.addProperty("sourceType", req.intParam("sourceType", 0));
        gift.addProperty("time", System.currentTimeMillis());
        if (integer(template, "giftType") != 1) {
            req.state.table("gifts").add(gift);
        }
        double intimacy = ChatRoutes.addIntimacy(req.state, id(sender), targetId, total);
        JsonObject data = new JsonObject();
        if (integer(template, "isLuck") == 1) {
            data.add("luckGiftPondAwardList", drawLuck(req.state, sender, template, count));
        }
        data.addProperty("assetDiamond", plain(decimal(sender, "assetDiamond")));
        data.addProperty("intimacy", intimacy);
        data.add("targetUserInfo", BackendState.publicInfo(targetInfo));
        if (gifted != null) {
            data.add("comment", CommunityRoutes.giftComment(req.state, gifted, sender, targetInfo,
                    text(template, "name") + "x" + count, total));
        }
        if (integer(template, "giftType") == 1) {
            // a lucky bag: she receives the gifts it opens into instead of the bag
            ClubRoutes.openLuckyBag(req, gift, data);
        }
        return data;
    }

    /**
     * Draws count times from the luck gift's pond (table "luckPonds": {giftTemplateId, awards:
     * [{diamond, chance}]}, the chances summing to 1). Each draw that wins diamonds is listed as a
     * string and the sum is credited to the sender; a draw of 0 wins nothing and is not listed (an
     * empty list is 未中奖 to the app).
     */
    private static JsonArray drawLuck(BackendState st, JsonObject sender, JsonObject template, long count) {
        JsonObject pond = find(st.table("luckPonds"), "giftTemplateId", text(template, "giftTemplateId"));
        JsonArray won = new JsonArray();
        long sum = 0;
        for (long i = 0; pond != null && i < count; i++) {
            double roll = RANDOM.nextDouble();
            for (JsonElement e : pond.getAsJsonArray("awards")) {
                roll -= e.getAsJsonObject().get("chance").getAsDouble();
                if (roll < 0) {
                    long diamond = lng(e.getAsJsonObject(), "diamond");
                    if (diamond > 0) {
                        won.add(String.valueOf(diamond));
                        sum += diamond;
                    }
                    break;
                }
            }
        }
        if (sum > 0) {
            credit(st, sender, sum, "幸运礼物【" + text(template, "name") + "】中奖");
        }
        return won;
    }

    /** Received count of each gift template the user has received (the gifts a lucky bag drew count for the bag too). */
    private static Map<Long, Long> litTemplates(BackendState st, String userId) {
        Map<Long, Long> lit = new HashMap<>();
        for (JsonElement e : st.table("gifts")) {
            JsonObject g = e.getAsJsonObject();
            if (userId.equals(text(g, "targetUserId"))) {
                lit.merge(lng(g, "giftTemplateId"), Math.max(1, lng(g, "count")), Long::sum);
                if (g.has("bagTemplateId")) {
                    lit.merge(lng(g, "bagTemplateId"), Math.max(1, lng(g, "count")), Long::sum);
                }
            }
        }
        lit.keySet().retainAll(templateIds(st));
        return lit;
    }

    private static Set<Long> templateIds(BackendState st) {
        Set<Long> ids = new HashSet<>();
        for (JsonElement e : st.table("giftTemplates")) {
            ids.add(lng(e.getAsJsonObject(), "giftTemplateId"));
        }
        return ids;
    }

    static JsonObject targetAccount(Request req) {
        JsonObject account = req.state.accountById(req.param("targetUserId"));
        if (account == null) {
            throw new ApiError("用户不存在");
        }
        return account;
    }

    private Object giftBoard(Request req) {
        req.requireUser();
        String target = id(BackendState.info(targetAccount(req)));
        long sent = 0;
        long received = 0;
        for (JsonElement e : req.state.table("gifts")) {
            JsonObject g = e.getAsJsonObject();
            sent += target.equals(text(g, "fromUserId")) ? Math.max(1, lng(g, "count")) : 0;
            received += target.equals(text(g, "targetUserId")) ? Math.max(1, lng(g, "count")) : 0;
        }
        int lit = litTemplates(req.state, target).size();
        int rank = 0;
        if (lit > 0) {
            rank = 1;
            for (JsonObject account : req.state.accounts) {
                if (litTemplates(req.state, id(BackendState.info(account))).size() > lit) {
                    rank++;
                }
            }
        }
        JsonObject board = new JsonObject();
        board.addProperty("unlockedGiftTemplateCount", String.valueOf(lit));
        board.addProperty("totalGiftTemplateCount", req.state.table("giftTemplates").size());
        board.addProperty("sentGiftCount", sent);
        board.addProperty("receivedGiftCount", received);
        board.addProperty("giftCollectionRank", rank);
        return board;
    }

    /** The templates grouped by their collection, each split into lit (received) and not yet lit. */
    private Object giftCollection(Request req) {
        req.requireUser();
        Map<Long, Long> lit = litTemplates(req.state, id(BackendState.info(targetAccount(req))));
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonElement e : req.state.table("giftTemplates")) {
            JsonObject t = e.getAsJsonObject();
            String name = isBlank(text(t, "collection")) ? "礼物图鉴" : text(t, "collection");
            JsonObject group = groups.get(name);
            if (group == null) {
                group = new JsonObject();
                group.addProperty("collectionName", name);
                group.add("unlockedList", new JsonArray());
                group.add("lockedList", new JsonArray());
                groups.put(name, group);
            }
            long templateId = lng(t, "giftTemplateId");
            JsonObject detail = new JsonObject();
            detail.addProperty("giftTemplateId", templateId);
            detail.addProperty("name", text(t, "name"));
            detail.addProperty("logo", text(t, "logo"));
            detail.addProperty("shadowLogo", text(t, "shadowLogo"));
            detail.addProperty("diamond", String.valueOf(lng(t, "diamond")));
            detail.addProperty("canAskForCollection", integer(t, "isLuck") == 1 ? 0 : 1);
            detail.addProperty("count", lit.getOrDefault(templateId, 0L));
            group.getAsJsonArray(lit.containsKey(templateId) ? "unlockedList" : "lockedList").add(detail);
        }
        JsonArray list = new JsonArray();
        for (JsonObject group : groups.values()) {
            int unlocked = group.getAsJsonArray("unlockedList").size();
            group.addProperty("unlockedCount", String.valueOf(unlocked));
            group.addProperty("totalCount", unlocked + group.getAsJsonArray("lockedList").size());
            group.addProperty("showUnlock", unlocked > 0);
            list.add(group);
        }
        return list;
    }

    /** Asks a friend to light a gift on the caller's wall. */
    private Object askGift(Request req) {
        JsonObject me = req.requireUser();
        JsonObject target = targetAccount(req);
        if (id(me).equals(id(BackendState.info(target)))) {
            throw new ApiError("不能向自己求礼物");
        }
        if (find(req.state.table("giftTemplates"), "giftTemplateId", req.param("giftTemplateId")) == null) {
            throw new ApiError("礼物不存在");
        }
        JsonObject ask = new JsonObject();
        ask.addProperty("userId", id(me));
        ask.addProperty("targetUserId", id(BackendState.info(target)));
        ask.addProperty("giftTemplateId", req.longParam("giftTemplateId", 0));
        ask.addProperty("time", System.currentTimeMillis());
        req.state.table("giftAsks").add(ask);
        return null;
    }

    /** 1 not reached yet, 2 can be claimed, 3 claimed. */
    private static int rewardStatus(BackendState st, String userId) {
        if (!mine(st.table("customGifts"), "userId", userId).isEmpty()) {
            return 3;
        }
        int total = st.table("giftTemplates").size();
        return total > 0 && litTemplates(st, userId).size() >= total ? 2 : 1;
    }

    private Object collectionRewards(Request req) {
        req.requireUser();
        String target = id(BackendState.info(targetAccount(req)));
        int total = req.state.table("giftTemplates").size();
        JsonObject reward = new JsonObject();
        reward.addProperty("rewardDesc", "点亮全部礼物，获得<font color='#FF6699'>定制专属礼物</font>");
        reward.addProperty("receiveStatus", rewardStatus(req.state, target));
        JsonArray rules = new JsonArray();
        JsonObject rule = new JsonObject();
        rule.addProperty("title", "点亮图鉴中的全部礼物");
        rule.addProperty("subTitle", "已点亮 " + litTemplates(req.state, target).size() + "/" + total);
        rules.add(rule);
        reward.add("rules", rules);
        JsonArray list = new JsonArray();
        list.add(reward);
        return list;
    }

    private Object submitCustomGift(Request req) {
        String me = id(req.requireUser());
        int status = rewardStatus(req.state, me);
        if (status == 3) {
            throw new ApiError("奖励已领取");
        }
        if (status != 2) {
            throw new ApiError("未达到领取条件");
        }
        JsonObject body = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
        if (isBlank(text(body, "customGiftName")) || isBlank(text(body, "customGiftDesc"))) {
            throw new ApiError("请填写礼物名称和描述");
        }
        JsonObject custom = body.deepCopy();
        custom.addProperty("userId", me);
        custom.addProperty("status", "审核中");
        custom.addProperty("time", System.currentTimeMillis());
        req.state.table("customGifts").add(custom);
        return null;
    }

    // ================= guards =================

    /** The guard rows where field is the caller; each shows the user in the other field. */
    private Object guards(Request req, String mineField, String otherField) {
        String me = id(req.requireUser());
        List<JsonObject> rows = mine(req.state.table("guards"), mineField, me);
        rows.sort(Comparator.comparingDouble((JsonObject g) -> decimal(g, "guardValue").doubleValue()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject g : page(rows, req.intParam("page", 1), 20)) {
            JsonObject other = req.state.accountById(text(g, otherField));
            if (other == null) {
                continue;
            }
            JsonObject info = BackendState.info(other);
            boolean hidden = "userId".equals(otherField) && integer(g, "isAnonymous") == 1;
            JsonObject item = new JsonObject();
            item.addProperty("userId", id(info));
            item.addProperty("nickname", hidden ? "神秘人" : text(info, "nickname"));
            item.addProperty("avatar", hidden ? "" : text(info, "avatar"));
            item.addProperty("vip", integer(info, "vip"));
            item.addProperty("charmLevel", integer(info, "charmLevel"));
            item.addProperty("guardValue", plain(decimal(g, "guardValue")));
            item.addProperty("totalGuardDays", String.valueOf(lng(g, "totalGuardDays")));
            item.addProperty("isAnonymous", integer(g, "isAnonymous"));
            item.addProperty("showGuard", 1);
            list.add(item);
        }
        return list;
    }

    /** A gift of the guard scene adds its value to the sender's guard of the receiver. */
    private static void addGuard(BackendState st, String userId, String targetId, long value) {
        JsonObject guard = guardOf(st, userId, targetId);
        if (guard == null) {
            guard = new JsonObject();
            guard.addProperty("userId", userId);
            guard.addProperty("targetUserId", targetId);
            guard.addProperty("totalGuardDays", 1);
            guard.addProperty("isAnonymous", 0);
            st.table("guards").add(guard);
        }
        guard.addProperty("guardValue", lng(guard, "guardValue") + value);
    }

    /** userId's guard of targetId, or null. */
    private static JsonObject guardOf(BackendState st, String userId, String targetId) {
        for (JsonObject g : mine(st.table("guards"), "userId", userId)) {
            if (targetId != null && targetId.equals(text(g, "targetUserId"))) {
                return g;
            }
        }
        return null;
    }

    private JsonObject myGuard(Request req) {
        JsonObject guard = guardOf(req.state, id(req.requireUser()), req.param("targetUserId"));
        if (guard == null) {
            throw new ApiError("守护关系不存在");
        }
        return guard;
    }

    private Object guardAnonymous(Request req) {
        myGuard(req).addProperty("isAnonymous", req.intParam("isAnonymous", 0) == 1 ? 1 : 0);
        return null;
    }

    private Object deleteGuard(Request req) {
        req.state.table("guards").remove(myGuard(req));
        return null;
    }

    private Object guardOpenSetting(Request req) {
        req.requireUser().addProperty("isGuardOpen", req.intParam("isGuardOpen", 0) == 1 ? 1 : 0);
        return null;
    }

    // ================= message agent =================

    private static JsonObject forward(JsonObject account) {
        if (!account.has("messageForward") || !account.get("messageForward").isJsonObject()) {
            JsonObject forward = new JsonObject();
            forward.addProperty("status", 0);
            forward.addProperty("conflictResolveResult", 0);
            forward.add("platforms", new JsonArray());
            forward.add("conflicts", new JsonArray());
            account.add("messageForward", forward);
        }
        return account.getAsJsonObject("messageForward");
    }

    private Object forwardStatus(Request req) {
        JsonObject forward = forward(req.requireAccount());
        JsonObject data = new JsonObject();
        data.addProperty("status", integer(forward, "status"));
        data.addProperty("conflictResolveResult", integer(forward, "conflictResolveResult"));
        JsonArray platforms = new JsonArray();
        for (JsonElement e : forward.getAsJsonArray("platforms")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.remove("assetDiamond");
            platforms.add(p);
        }
        data.add("platforms", platforms);
        return data;
    }

    private Object openForward(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject forward = forward(account);
        int status = integer(forward, "status");
        if (status == 2) {
            throw new ApiError("您已开通代收消息特权");
        }
        if (status == 3) {
            throw new ApiError("代收消息特权关闭后无法再次开启");
        }
        JsonObject user = BackendState.info(account);
        JsonArray platforms = new JsonArray();
        for (JsonElement e : req.state.table("forwardPlatforms")) {
            JsonObject p = e.getAsJsonObject().deepCopy();
            p.addProperty("loginMobile", text(user, "mobile"));
            p.addProperty("loginCode", String.format("%06d", RANDOM.nextInt(1000000)));
            p.addProperty("longIdBase", lng(p, "platformId") + id(user));
            p.addProperty("status", 2);
            p.addProperty("assetDiamond", 0);
            platforms.add(p);
        }
        forward.add("platforms", platforms);
        forward.addProperty("status", 2);
        return null;
    }

    private Object closeForward(Request req) {
        JsonObject forward = forward(req.requireAccount());
        if (integer(forward, "status") != 2) {
            throw new ApiError("您未开通代收消息特权");
        }
        forward.addProperty("status", 3);
        forward.add("platforms", new JsonArray());
        return null;
    }

    private Object forwardConflicts(Request req) {
        JsonObject forward = forward(req.requireAccount());
        JsonObject data = new JsonObject();
        data.addProperty("conflictResolveDeadline", lng(forward, "conflictResolveDeadline"));
        JsonArray list = new JsonArray();
        for (JsonElement e : forward.getAsJsonArray("conflicts")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("selectedPos", -1);
            list.add(c);
        }
        data.add("list", list);
        return data;
    }

    /** Every conflicting platform needs one choice, which keeps one of its two accounts. */
    private Object resolveConflicts(Request req) {
        JsonObject forward = forward(req.requireAccount());
        JsonArray items = req.json != null && req.json.isJsonObject() && req.json.getAsJsonObject().has("items")
                ? req.json.getAsJsonObject().getAsJsonArray("items") : new JsonArray();
        JsonArray conflicts = forward.getAsJsonArray("conflicts");
        if (conflicts.size() == 0) {
            throw new ApiError("没有需要处理的账号冲突");
        }
        for (JsonElement e : conflicts) {
            JsonObject c = e.getAsJsonObject();
            JsonObject choice = null;
            for (JsonElement i : items) {
                if (lng(i.getAsJsonObject(), "platformId") == lng(c, "platformId")) {
                    choice = i.getAsJsonObject();
                }
            }
            if (choice == null) {
                throw new ApiError("请为每个平台选择一个方案");
            }
            long keep = lng(choice, "keepUserId");
            if (keep != lng(c, "forwardUserId") && keep != lng(c, "conflictUserId")) {
                throw new ApiError("所选账号无效");
            }
        }
        JsonArray resolved = forward.has("resolved") ? forward.getAsJsonArray("resolved") : new JsonArray();
        for (JsonElement i : items) {
            resolved.add(i.deepCopy());
        }
        forward.add("resolved", resolved);
        forward.add("conflicts", new JsonArray());
        forward.addProperty("conflictResolveResult", 0);
        return null;
    }

    // ================= invites =================

    private static List<JsonObject> invitees(BackendState st, JsonObject me) {
        List<JsonObject> list = new ArrayList<>();
        String code = text(me, "inviteCode");
        for (JsonObject account : st.accounts) {
            if (code != null && code.equals(text(account, "usedInviteCode"))) {
                list.add(account);
            }
        }
        return list;
    }

    private static JsonObject inviteItem(BackendState st, String inviterId, JsonObject account, long from, long to) {
        JsonObject info = BackendState.info(account);
        BigDecimal income = BigDecimal.ZERO;
        for (JsonElement e : st.table("inviteIncomes")) {
            JsonObject i = e.getAsJsonObject();
            long time = lng(i, "time");
            if (inviterId.equals(text(i, "inviterId")) && id(info).equals(text(i, "inviteeId")) && time >= from && time < to) {
                income = income.add(decimal(i, "income"));
            }
        }
        boolean done = integer(info, "sex") == 1 ? integer(account, "isSucPay") == 1
                : !isBlank(text(certification(account), "cardNo"));
        JsonObject item = new JsonObject();
        item.addProperty("userId", Integer.parseInt(id(info)));
        item.addProperty("nickname", text(info, "nickname"));
        item.addProperty("avatar", text(info, "avatar"));
        item.addProperty("sex", integer(info, "sex"));
        item.addProperty("vip", integer(info, "vip"));
        item.addProperty("charmLevel", integer(info, "charmLevel"));
        item.addProperty("rechargeOrVerified", done ? 1 : 0);
        item.addProperty("inviteTime", text(info, "gmtCreate") == null ? "" : text(info, "gmtCreate"));
        item.addProperty("inviteIncome", plain(income));
        return item;
    }

    /** Writes the user's recharge total and the total her next VIP level takes into her info. */
    static void payTotals(BackendState st, JsonObject info) {
        BigDecimal paid = BigDecimal.ZERO;
        for (JsonObject order : mine(st.table("orders"), "userId", id(info))) {
            if ("paid".equals(text(order, "status"))) {
                paid = paid.add(decimal(order, "money"));
            }
        }
        int next = 0;
        for (int level = 1; level <= integer(info, "vip") + 1; level++) {
            next += level == 1 ? 1 : level < 11 ? 1000 : level < 21 ? 2000 : level < 31 ? 3000 : 5000;
        }
        info.addProperty("totalPayMoney", plain(paid));
        info.addProperty("nextVipNeedMoney", next);
    }

    /** Type 1: yesterday's invite income; type 2: the invite count and all the income. */
    private Object inviteSummary(Request req) {
        JsonObject me = req.requireUser();
        boolean yesterday = req.intParam("type", 1) == 1;
        long from = yesterday ? startOfDay(-1) : 0;
        long to = yesterday ? startOfDay(0) : Long.MAX_VALUE;
        List<JsonObject> all = invitees(req.state, me);
        BigDecimal total = BigDecimal.ZERO;
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject account : all) {
            JsonObject item = inviteItem(req.state, id(me), account, from, to);
            total = total.add(new BigDecimal(text(item, "inviteIncome")));
            items.add(item);
        }
        JsonArray list = new JsonArray();
        for (JsonObject item : page(items, req.intParam("page", 1), 20)) {
            list.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("inviteUserCount", String.valueOf(all.size()));
        data.addProperty("inviteTotalIncome", plain(total));
        data.add("list", list);
        return data;
    }

    private Object inviteSearch(Request req) {
        JsonObject me = req.requireUser();
        String key = req.param("search", "");
        JsonArray list = new JsonArray();
        for (JsonObject account : invitees(req.state, me)) {
            JsonObject info = BackendState.info(account);
            String nickname = text(info, "nickname");
            if (id(info).equals(key) || (nickname != null && nickname.contains(key))) {
                list.add(inviteItem(req.state, id(me), account, 0, Long.MAX_VALUE));
            }
        }
        return list;
    }

    // ================= song orders =================

    private Object pubSongOrder(Request req) {
        JsonObject me = req.requireUser();
        String singerId = req.param("targetUserId");
        JsonObject singer = singerId == null ? null : req.state.accountById(singerId);
        if (singer == null) {
            throw new ApiError("用户不存在");
        }
        if (singerId.equals(id(me))) {
            throw new ApiError("不能自己点唱");
        }
        String songName = req.param("songName");
        if (isBlank(songName)) {
            throw new ApiError("请选择歌曲");
        }
        JsonObject singerInfo = BackendState.info(singer);
        JsonObject card = singer.has("singer") && singer.get("singer").isJsonObject() ? singer.getAsJsonObject("singer") : singerInfo;
        long price = card.has("songOrderPrice") ? lng(card, "songOrderPrice") : DEFAULT_SONG_PRICE;
        charge(req.state, me, price, "点唱【" + songName + "】");
        long now = System.currentTimeMillis();
        JsonObject order = new JsonObject();
        order.addProperty("songOrderId", req.state.nextId());
        order.addProperty("userId", id(me));
        order.addProperty("singerUserId", singerId);
        order.addProperty("songName", songName);
        order.addProperty("price", price);
        order.addProperty("status", 1);
        order.addProperty("time", now);
        order.addProperty("gmtCreate", format(now));
        order.addProperty("acceptEndMillis", now + DAY);
        order.addProperty("acceptEndTime", format(now + DAY));
        req.state.table("songOrders").add(order);
        return money(me);
    }

    /** An order the singer left for 24 hours is cancelled and the requester gets the price back. */
    private static void expireSongOrders(BackendState st) {
        long now = System.currentTimeMillis();
        for (JsonElement e : st.table("songOrders")) {
            JsonObject order = e.getAsJsonObject();
            if (integer(order, "status") == 1 && now >= lng(order, "acceptEndMillis")) {
                refundSong(st, order, "点唱超时退回");
            }
        }
    }

    private static void refundSong(BackendState st, JsonObject order, String remark) {
        order.addProperty("status", 3);
        JsonObject requester = st.accountById(text(order, "userId"));
        if (requester != null) {
            credit(st, BackendState.info(requester), lng(order, "price"), remark);
        }
    }

    private Object songOrders(Request req, String mineField) {
        String me = id(req.requireUser());
        expireSongOrders(req.state);
        int status = req.intParam("status", 1);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject order : mine(req.state.table("songOrders"), mineField, me)) {
            if (integer(order, "status") == status) {
                rows.add(order);
            }
        }
        rows.sort(Comparator.comparingLong((JsonObject o) -> lng(o, "time")).reversed());
        boolean received = "singerUserId".equals(mineField);
        JsonArray list = new JsonArray();
        for (JsonObject order : page(rows, req.intParam("page", 1), 10)) {
            JsonObject other = req.state.accountById(text(order, received ? "userId" : "singerUserId"));
            JsonObject info = other == null ? new JsonObject() : BackendState.info(other);
            String prefix = received ? "" : "singer";
            JsonObject bean = new JsonObject();
            bean.addProperty(received ? "nickname" : "singerNickname", text(info, "nickname"));
            bean.addProperty(received ? "avatar" : "singerAvatar", text(info, "avatar"));
            bean.addProperty(prefix.isEmpty() ? "sex" : "singerSex", integer(info, "sex"));
            bean.addProperty(prefix.isEmpty() ? "vip" : "singerVip", integer(info, "vip"));
            bean.addProperty(prefix.isEmpty() ? "charmLevel" : "singerCharmLevel", integer(info, "charmLevel"));
            if (received) {
                bean.addProperty("songOrderId", lng(order, "songOrderId"));
                bean.addProperty("userId", lng(order, "userId"));
            } else {
                bean.addProperty("singerLevel", integer(info, "singerLevel"));
                bean.addProperty("singerUserId", lng(order, "singerUserId"));
            }
            bean.addProperty("songName", text(order, "songName"));
            bean.addProperty("gmtCreate", text(order, "gmtCreate"));
            bean.addProperty("acceptEndTime", text(order, "acceptEndTime"));
            if (order.has("songRecording")) {
                bean.addProperty("songRecording", text(order, "songRecording"));
            }
            list.add(bean);
        }
        return list;
    }

    private JsonObject mySongOrder(Request req) {
        JsonObject me = req.requireUser();
        expireSongOrders(req.state);
        JsonObject order = find(req.state.table("songOrders"), "songOrderId", req.param("songOrderId"));
        if (order == null || !id(me).equals(text(order, "singerUserId"))) {
            throw new ApiError("订单不存在");
        }
        if (integer(order, "status") != 1) {
            throw new ApiError("订单已结束");
        }
        return order;
    }

    private Object acceptSongOrder(Request req) {
        JsonObject me = req.requireUser();
        JsonObject order = mySongOrder(req);
        String recording = req.param("songRecording");
        if (isBlank(recording)) {
            throw new ApiError("请先录制歌曲");
        }
        order.addProperty("status", 2);
        order.addProperty("songRecording", recording);
        BigDecimal income = BigDecimal.valueOf(lng(order, "price")).multiply(SHARING).setScale(2, RoundingMode.HALF_UP);
        credit(req.state, me, income, "点唱收入【" + text(order, "songName") + "】");
        JsonObject row = new JsonObject();
        row.addProperty("userId", id(me));
        row.addProperty("title", "点唱收入");
        row.addProperty("income", plain(income));
        row.addProperty("time", System.currentTimeMillis());
        req.state.table("incomes").add(row);
        return money(me);
    }

    private Object rejectSongOrder(Request req) {
        JsonObject me = req.requireUser();
        refundSong(req.state, mySongOrder(req), "点唱被拒绝退回");
        return money(me);
    }

    /** A recorded order the singer still shows. */
    private static JsonObject shownSongOrder(BackendState st, String songOrderId) {
        JsonObject order = find(st.table("songOrders"), "songOrderId", songOrderId);
        if (order == null || integer(order, "status") != 2 || order.has("hidden")) {
            throw new ApiError("点唱不存在");
        }
        return order;
    }

    private Object songOrderDetail(Request req) {
        req.requireUser();
        JsonObject order = shownSongOrder(req.state, req.param("songOrderId"));
        JsonObject singer = req.state.accountById(text(order, "singerUserId"));
        JsonObject info = singer == null ? new JsonObject() : BackendState.info(singer);
        JsonObject requester = req.state.accountById(text(order, "userId"));
        JsonObject data = new JsonObject();
        data.addProperty("songOrderId", lng(order, "songOrderId"));
        data.addProperty("userId", text(order, "singerUserId"));
        data.addProperty("nickname", text(info, "nickname"));
        data.addProperty("avatar", text(info, "avatar"));
        data.addProperty("sex", integer(info, "sex"));
        data.addProperty("songName", text(order, "songName"));
        data.addProperty("songRecording", text(order, "songRecording"));
        data.addProperty("orderUserId", text(order, "userId"));
        data.addProperty("orderNickname", requester == null ? "" : text(BackendState.info(requester), "nickname"));
        data.addProperty("likeCount", order.has("likers") ? order.getAsJsonArray("likers").size() : 0);
        return data;
    }

    private Object hideSongOrder(Request req) {
        JsonObject me = req.requireUser();
        JsonObject order = shownSongOrder(req.state, req.param("songOrderId"));
        if (!id(me).equals(text(order, "singerUserId"))) {
            throw new ApiError("不能删除别人的点唱");
        }
        order.addProperty("hidden", true);
        return null;
    }

    /** The order's comments, newest first, ten a page, each with its replies. */
    private Object songOrderComments(Request req) {
        req.requireUser();
        JsonObject order = shownSongOrder(req.state, req.param("songOrderId"));
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject comment : mine(req.state.table("songOrderComments"), "songOrderId", text(order, "songOrderId"))) {
            if (!comment.has("parentId")) {
                top.add(0, comment);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject comment : page(top, req.intParam("page", 1), 10)) {
            JsonObject data = songOrderCommentView(req.state, comment, null);
            JsonArray replies = new JsonArray();
            for (JsonObject reply : mine(req.state.table("songOrderComments"), "parentId", text(comment, "commentId"))) {
                JsonObject target = req.state.accountById(text(reply, "targetUserId"));
                replies.add(songOrderCommentView(req.state, reply, target == null ? "" : text(BackendState.info(target), "nickname")));
            }
            data.add("secondLevelComments", replies);
            list.add(data);
        }
        return list;
    }

    private static JsonObject songOrderCommentView(BackendState st, JsonObject comment, String targetNickname) {
        JsonObject data = comment.deepCopy();
        JsonObject author = st.accountById(text(comment, "userId"));
        data.add("userBox", author == null ? new JsonObject() : BackendState.publicInfo(BackendState.info(author)));
        data.addProperty("commentType", 1);
        data.addProperty("receiveDiamond", "0");
        data.addProperty("isSendGift", 0);
        if (targetNickname != null) {
            data.addProperty("targetNickname", targetNickname);
        }
        return data;
    }

    /** A comment on the order (targetCommentId 0) or a reply to one of its comments. */
    private Object songOrderComment(Request req) {
        JsonObject me = req.requireUser();
        String content = req.param("content");
        if (isBlank(content)) {
            throw new ApiError("请输入评论内容");
        }
        JsonObject order = shownSongOrder(req.state, req.param("songOrderId"));
        JsonObject parent = null;
        if (req.longParam("targetCommentId", 0) != 0) {
            parent = find(req.state.table("songOrderComments"), "commentId", req.param("targetCommentId"));
            if (parent == null || !text(order, "songOrderId").equals(text(parent, "songOrderId"))) {
                throw new ApiError("评论不存在");
            }
        }
        // a reply to a reply goes under the same comment, addressed to that reply's author
        String ownerId = parent != null ? text(parent, "userId") : text(order, "singerUserId");
        if (parent != null && parent.has("parentId")) {
            parent = find(req.state.table("songOrderComments"), "commentId", text(parent, "parentId"));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(req.state.nextId()));
        comment.addProperty("songOrderId", text(order, "songOrderId"));
        if (parent != null) {
            comment.addProperty("parentId", text(parent, "commentId"));
            comment.addProperty("targetUserId", ownerId);
        }
        comment.addProperty("userId", id(me));
        comment.addProperty("content", content);
        comment.addProperty("contentType", req.intParam("contentType", 1));
        comment.addProperty("photo", req.param("photo", ""));
        comment.addProperty("gmtCreate", now());
        req.state.table("songOrderComments").add(comment);
        if (!id(me).equals(ownerId)) {
            JsonObject remark = new JsonObject();
            remark.addProperty("commentContent", content);
            remark.addProperty("contentType", req.intParam("contentType", 1));
            remark.addProperty("dynamicContent", "点唱《" + text(order, "songName") + "》");
            remark.addProperty("dynamicPhoto", "null");
            CommunityRoutes.interactRow(req.state, ownerId, id(me), parent != null ? 11 : 10, text(order, "songOrderId"),
                    text(comment, "commentId"), parent != null ? text(parent, "commentId") : null, remark);
        }
        return songOrderCommentView(req.state, comment, null);
    }

    /** Its author or the singer deletes a comment, with its replies. */
    private Object deleteSongOrderComment(Request req) {
        JsonObject me = req.requireUser();
        JsonObject comment = find(req.state.table("songOrderComments"), "commentId", req.param("commentId"));
        JsonObject order = comment == null ? null : find(req.state.table("songOrders"), "songOrderId", text(comment, "songOrderId"));
        if (order == null) {
            throw new ApiError("评论不存在");
        }
        if (!id(me).equals(text(comment, "userId")) && !id(me).equals(text(order, "singerUserId"))) {
            throw new ApiError("不能删除别人的评论");
        }
        JsonArray comments = req.state.table("songOrderComments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject row = comments.get(i).getAsJsonObject();
            if (row == comment || text(comment, "commentId").equals(text(row, "parentId"))) {
                comments.remove(i);
            }
        }
        return null;
    }

    private Object resetRedPoint(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject point = new JsonObject();
        point.addProperty("type", req.param("type"));
        point.addProperty("count", 0);
        JsonObject points = account.has("redPoints") ? account.getAsJsonObject("redPoints") : new JsonObject();
        points.addProperty(req.param("type", ""), 0);
        account.add("redPoints", points);
        return point;
    }

    private static JsonObject money(JsonObject user) {
        JsonObject money = new JsonObject();
        money.addProperty("assetDiamond", plain(decimal(user, "assetDiamond")));
        return money;
    }

    // ================= helpers =================

    /** Takes amount diamonds from the user's balance; too few answers the app's "余额不足". */
    static void charge(BackendState st, JsonObject user, long amount, String remark) {
        BigDecimal balance = decimal(user, "assetDiamond");
        if (balance.compareTo(BigDecimal.valueOf(amount)) < 0) {
            throw new ApiError("余额不足");
        }
        user.addProperty("assetDiamond", number(balance.subtract(BigDecimal.valueOf(amount))));
        ledger(st, id(user), remark, amount, false, null);
    }

    static void credit(BackendState st, JsonObject user, Object amount, String remark) {
        BigDecimal value = new BigDecimal(String.valueOf(amount));
        user.addProperty("assetDiamond", number(decimal(user, "assetDiamond").add(value)));
        ledger(st, id(user), remark, value, true, null);
    }

    static void ledger(BackendState st, String userId, String remark, Object amount, boolean credit, String platform) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("avatar", "diamond");
        row.addProperty("remark", remark);
        row.addProperty("status", credit ? 1 : 2);
        row.addProperty("diamond", plain(new BigDecimal(String.valueOf(amount))));
        row.addProperty("time", System.currentTimeMillis());
        row.addProperty("gmtCreate", now());
        row.addProperty("platform", platform);
        st.table("diamondDetails").add(row);
    }

    private static JsonObject certification(JsonObject account) {
        return MeRoutes.object(account, "certification");
    }

    private static String id(JsonObject info) {
        return text(info, "userId");
    }

    private static String text(JsonObject o, String field) {
        return BackendState.text(o, field);
    }

    private static long lng(JsonObject o, String field) {
        String value = text(o, field);
        try {
            return value == null || value.isEmpty() ? 0 : new BigDecimal(value).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int integer(JsonObject o, String field) {
        return (int) lng(o, field);
    }

    static BigDecimal decimal(JsonObject o, String field) {
        String value = text(o, field);
        try {
            return value == null || value.isEmpty() ? BigDecimal.ZERO : new BigDecimal(value);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    static JsonObject find(JsonArray table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonElement e : table) {
            if (e.isJsonObject() && value.equals(text(e.getAsJsonObject(), field))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static List<JsonObject> mine(JsonArray table, String field, String value) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : table) {
            if (e.isJsonObject() && value != null && value.equals(text(e.getAsJsonObject(), field))) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int rows) {
        int from = Math.max(0, (page - 1) * rows);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + rows)));
    }

    static String plain(BigDecimal value) {
        return value.stripTrailingZeros().toPlainString();
    }

    /** A whole amount as a long, else as a double, the way the seed writes numbers. */
    static Number number(BigDecimal value) {
        BigDecimal stripped = value.stripTrailingZeros();
        return stripped.scale() <= 0 ? (Number) stripped.longValueExact() : (Number) stripped.doubleValue();
    }

    static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /** Midnight of today plus days (-1: yesterday). */
    static long startOfDay(int days) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    private static long startOfWeek() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(0));
        int shift = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        c.add(Calendar.DAY_OF_MONTH, -shift);
        return c.getTimeInMillis();
    }
}
