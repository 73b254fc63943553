// Backend stand-in (the app's REST server, see BackendServer): clubs, club games and red packets, parties, account records, bag, lucky bags, guard details.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * Clubs (table "clubs", owned by their userId) and their members (table "clubMembers": type 1
 * owner, 2 secretary, 3 member, 4 visitor of an open day). Applications and invites (table
 * "applies": type 1 friend, 2 an application to a club, decided by its owner, 3 an invite, decided
 * by the invitee; status 1 waiting, 2 passed) wait three days. A club's open day (table "opens")
 * lasts a day and lets visitors in.
 * <p>
 * Red packets (table "redPackets": type 1 common, 2 truth, 3 dare) take their diamonds from the
 * sender at once and are split into random shares of at least one diamond; each member grabs one
 * share, within a day. A game's packet is shared by up to six members besides the sender.
 * <p>
 * Parties (table "parties", at a bar of seed "cities") take userCount times the per-member
 * diamond from the host; applicants (table "partyApplies") are agreed by the host, one party a
 * day each; a met applicant is paid the per-member diamond, a missed one's goes back to the host.
 * <p>
 * Every diamond that moves is recorded in table "diamondDetails" (status 1 in, 2 out), which
 * WalletRoutes pages as the account's records.
 */
public class ClubRoutes implements Routes {
    static final long DAY = 24L * 60 * 60 * 1000;
    static final long APPLY_VALID = 3 * DAY;
    static final int OWNER = 1;
    static final int SECRETARY = 2;
    static final int MEMBER = 3;
    static final int VISITOR = 4;
    /** Per-member amount of each daily red packet template (diamondType 1 to 6); the day's total is 12 shares. */
    static final int[] DAILY_AMOUNTS = {5, 10, 15, 20, 25, 30};
    static final int GAME_MAX_GRABBERS = 6;

    private final Random random = new Random();

    @Override
    public void register(Router r) {
        // clubs
        r.get("clubs", this::clubsByCity);
        r.get("clubs/open", this::openClubs);
        r.get("clubs/basicInfo", req -> clubData(req, club(req, req.intParam("clubId", 0)), me(req), false));
        r.get("clubs/random", this::randomClub);
        r.get("clubs/my", this::myClubs);
        r.put("clubs/open", this::renameClub);
        r.put("clubs", this::updateClub);
        r.post("opens", this::openDay);
        // applications and invites
        r.post("applies/open", this::applyOpen);
        r.post("applies", this::apply);
        r.get("applies", this::applies);
        r.put("applies/open", this::confirmApply);
        r.get("giftTemplates", req -> seed(req, "giftTemplates")); // the invite's gift panel
        r.get("talks/friend", this::friends);
        // members
        r.post("clubUsers/visitor", this::visit);
        r.put("clubUsers/open", this::setSecretary);
        r.put("clubUsers/cancelSecretary/open", this::cancelSecretary);
        r.delete("clubUsers/open", this::removeMembers);
        r.put("clubUsers", this::whiteList);
        r.get("taskSubmits/dayTaskTemplate", req -> seed(req, "clubTaskTemplates"));
        // games and red packets
        r.get("punishmentTemplates", this::gameTemplates);
        r.post("redPackets/punishment", this::createGame);
        r.post("redPackets", this::createGameWithCount);
        r.post("redPackets/common", this::createCommon);
        r.get("redPackets", this::redPacket);
        r.get("redPackets/grab/punishment", this::grab);
        r.get("redPackets/grabCommonRedPacket", this::grab);
        // the paid join
        r.post("orders/v2", this::order);
        // parties
        r.get("cities", req -> seed(req, "cities"));
        r.post("parties", this::holdOrApplyParty);
        r.get("parties", this::partiesOrDetail);
        r.put("parties", this::cancelParty);
        r.get("partyApplies", this::myPartyApplies);
        r.delete("partyApplies", this::cancelPartyApply);
        r.put("partyApplies", this::agreeOrArrive);
        r.put("partyApplies/verifyArrive", req -> verify(req, true));
        r.put("partyApplies/verifyUnArrive", req -> verify(req, false));
        r.put("partyApplies/invite", this::acceptInvite);
        // account, bag, lucky bags, report templates, guard
        r.get("cards/getCardList", this::bagCards);
        r.get("giftTemplates/bagDetail", this::bagDetail);
        r.get("giftTemplates/userBagDetail", this::userBagDetail);
        r.get("fragmentsShop", this::fragmentShop);
        r.get("exchangeDetail/getExchangeRewardTips", this::exchangeTips);
        r.post("exchangeDetail/exchangeReward", this::exchange);
        r.get("reportTemplates", req -> seed(req, "reportTemplates"));
        r.get("guards/guardInfo", this::guardInfo);
    }

    // ---- common ----

    private static String me(Request req) {
        return BackendState.text(req.requireUser(), "userId");
    }

    private static JsonArray seed(Request req, String name) {
        return req.state.table(name);
    }

    private static int intOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static long longOf(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }

    private static JsonObject findBy(JsonArray table, String field, long value) {
        for (JsonElement e : table) {
            if (longOf(e.getAsJsonObject(), field) == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject info(Request req, String userId) {
        JsonObject account = req.state.accountById(userId);
        return account == null ? null : BackendState.info(account);
    }

    private static long balance(JsonObject info) {
        String diamond = BackendState.text(info, "assetDiamond");
        return diamond == null ? 0 : (long) Double.parseDouble(diamond);
    }

    /** Moves diamonds in (delta above 0) or out of a user's balance and records it. */
    static void moveDiamonds(Request req, String userId, long delta, String remark) {
        JsonObject info = info(req, userId);
        if (info == null) {
            return;
        }
        if (delta < 0 && balance(info) < -delta) {
            throw new ApiError("余额不足");
        }
        info.addProperty("assetDiamond", String.valueOf(balance(info) + delta));
        WalletRoutes.ledger(req.state, userId, remark, Math.abs(delta), delta >= 0, null);
    }

    /** A user as the lists show them (MemberData / ApplyData fields). */
    private static void addUser(Request req, JsonObject target, String userId) {
        JsonObject info = info(req, userId);
        target.addProperty("userId", userId);
        if (info == null) {
            return;
        }
        for (String field : new String[]{"nickname", "avatar", "sex", "vip", "charmValue", "charmLevel", "age"}) {
            if (info.has(field)) {
                target.add(field, info.get(field));
            }
        }
    }

    // ---- clubs ----

    private static JsonObject club(Request req, long clubId) {
        JsonObject club = findBy(req.state.table("clubs"), "clubId", clubId);
        if (club == null) {
            throw new ApiError("俱乐部不存在");
        }
        return club;
    }

    private static JsonObject membership(Request req, long clubId, String userId) {
        for (JsonElement e : req.state.table("clubMembers")) {
            JsonObject row = e.getAsJsonObject();
            if (longOf(row, "clubId") == clubId && userId.equals(BackendState.text(row, "userId"))) {
                return row;
            }
        }
        return null;
    }

    private static List<JsonObject> members(Request req, long clubId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : req.state.table("clubMembers")) {
            JsonObject row = e.getAsJsonObject();
            if (longOf(row, "clubId") == clubId) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static void join(Request req, long clubId, String userId, int type) {
        JsonObject row = membership(req, clubId, userId);
        if (row == null) {
            row = new JsonObject();
            row.addProperty("clubId", clubId);
            row.addProperty("userId", userId);
            row.addProperty("isWhite", 0);
            row.addProperty("gmtCreate", WalletRoutes.now());
            req.state.table("clubMembers").add(row);
        }
        row.addProperty("type", type);
    }

    private static JsonObject memberData(Request req, JsonObject row) {
        JsonObject member = new JsonObject();
        addUser(req, member, BackendState.text(row, "userId"));
        member.addProperty("type", intOf(row, "type"));
        member.addProperty("isWhite", intOf(row, "isWhite"));
        member.addProperty("gmtCreate", BackendState.text(row, "gmtCreate"));
        return member;
    }

    /** The owner, and members other than visitors, in joining order. */
    private static boolean isMember(JsonObject row) {
        return row != null && intOf(row, "type") != VISITOR;
    }

    private static JsonObject openOf(Request req, long clubId) {
        JsonObject open = findBy(req.state.table("opens"), "clubId", clubId);
        return open != null && longOf(open, "endTime") > System.currentTimeMillis() ? open : null;
    }

    /** The caller's latest application or invite about this club. */
    private static JsonObject applyOf(Request req, long clubId, String userId, int type) {
        JsonObject found = null;
        for (JsonElement e : req.state.table("applies")) {
            JsonObject row = e.getAsJsonObject();
            String who = type == 3 ? BackendState.text(row, "targetUserId") : BackendState.text(row, "userId");
            if (longOf(row, "clubId") == clubId && intOf(row, "type") == type && userId.equals(who)) {
                found = row;
            }
        }
        return found;
    }

    private static JsonObject clubData(Request req, JsonObject club, String myId, boolean withMembers) {
        long clubId = longOf(club, "clubId");
        JsonObject data = club.deepCopy();
        JsonObject mine = membership(req, clubId, myId);
        data.add("clubUser", mine == null ? JsonNull.INSTANCE : memberData(req, mine));
        data.addProperty("clubUserType", mine == null ? 0 : intOf(mine, "type"));
        data.addProperty("isJoin", isMember(mine) ? 1 : 0);
        JsonObject open = openOf(req, clubId);
        data.add("open", open == null ? JsonNull.INSTANCE : open.deepCopy());
        JsonObject apply = applyOf(req, clubId, myId, 2);
        data.add("apply", apply == null ? JsonNull.INSTANCE : apply.deepCopy());
        data.addProperty("isApply", apply != null && intOf(apply, "status") == 1
                && longOf(apply, "expireTime") > System.currentTimeMillis() ? 1 : 0);
        JsonObject invite = applyOf(req, clubId, myId, 3);
        boolean invited = invite != null && intOf(invite, "status") == 1;
        data.addProperty("isInvite", invited ? 1 : 0);
        data.addProperty("clubInviteId", invited ? String.valueOf(longOf(invite, "applyId")) : null);
        data.addProperty("isFirstJoinClub", apply == null && mine == null ? 1 : 0);
        JsonArray memberList = new JsonArray();
        if (withMembers) {
            for (JsonObject row : members(req, clubId)) {
                if (isMember(row)) {
                    memberList.add(memberData(req, row));
                }
            }
        }
        data.add("memberList", memberList);
        JsonObject owner = info(req, BackendState.text(club, "userId"));
        if (owner != null && !data.has("avatar")) {
            data.add("avatar", owner.get("avatar"));
        }
        if (owner != null) {
            data.add("nickname", owner.get("nickname"));
        }
        data.add("randGirlList", new JsonArray());
        data.add("randVideoList", new JsonArray());
        return data;
    }

    /** The account's club as UserData holds it ("club"): the one it owns, else the first it is a member of. */
    static JsonObject withClub(Request req, JsonObject account) {
        String userId = BackendState.text(BackendState.info(account), "userId");
        JsonObject found = null;
        for (JsonElement e : req.state.table("clubs")) {
            JsonObject row = membership(req, longOf(e.getAsJsonObject(), "clubId"), userId);
            if (isMember(row) && (found == null || intOf(row, "type") == OWNER)) {
                found = e.getAsJsonObject();
            }
        }
        account.add("club", found == null ? JsonNull.INSTANCE : clubData(req, found, userId, false));
        return account;
    }

    /** A home card as the owner of a club sees it: a member, her waiting application (its id), his waiting invite. */
    static JsonObject withClubFlags(Request req, String ownerId, JsonObject card) {
        String userId = BackendState.text(card, "userId");
        for (JsonElement e : req.state.table("clubs")) {
            long clubId = longOf(e.getAsJsonObject(), "clubId");
            if (ownerId.equals(BackendState.text(e.getAsJsonObject(), "userId"))) {
                JsonObject apply = applyOf(req, clubId, userId, 2);
                JsonObject invite = applyOf(req, clubId, userId, 3);
                card.addProperty("isJoinClub", isMember(membership(req, clubId, userId)) ? 1 : 0);
                card.addProperty("isApplyClub", waiting(apply) ? 1 : 0);
                card.addProperty("clubApplyId", waiting(apply) ? String.valueOf(longOf(apply, "applyId")) : null);
                card.addProperty("isInviteClub", waiting(invite) && ownerId.equals(BackendState.text(invite, "userId")) ? 1 : 0);
            }
        }
        return card;
    }

    private static boolean waiting(JsonObject apply) {
        return apply != null && intOf(apply, "status") == 1 && longOf(apply, "expireTime") > System.currentTimeMillis();
    }

    /** Clubs whose city is one of cityCodes (comma separated): type 1 newest first, 2 richest, 3 highest VIP. */
    private Object clubsByCity(Request req) {
        String myId = me(req);
        Set<String> cities = new HashSet<>(Arrays.asList(req.param("cityCodes", "").split(",")));
        List<JsonObject> clubs = new ArrayList<>();
        for (JsonElement e : req.state.table("clubs")) {
            JsonObject club = e.getAsJsonObject();
            if (cities.contains(BackendState.text(club, "cityCode"))) {
                clubs.add(club);
            }
        }
        int type = req.intParam("type", 1);
        String order = type == 2 ? "totalDiamond" : type == 3 ? "vip" : "clubId";
        clubs.sort((a, b) -> Long.compare(longOf(b, order), longOf(a, order)));
        JsonArray list = new JsonArray();
        for (JsonObject club : clubs) {
            list.add(clubData(req, club, myId, false));
        }
        return list;
    }

    /** With clubId or easemobGroupId a club's page, else a page of 20 clubs. */
    private Object openClubs(Request req) {
        String myId = me(req);
        String groupId = req.param("easemobGroupId");
        if (req.param("clubId") != null || groupId != null) {
            JsonObject club = null;
            for (JsonElement e : req.state.table("clubs")) {
                JsonObject row = e.getAsJsonObject();
                if (longOf(row, "clubId") == req.longParam("clubId", -1) || (groupId != null && groupId.equals(BackendState.text(row, "easemobGroupId")))) {
                    club = row;
                }
            }
            if (club == null) {
                throw new ApiError("俱乐部不存在");
            }
            return clubData(req, club, myId, true);
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray all = req.state.table("clubs");
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(all.size(), page * 20); i++) {
            list.add(clubData(req, all.get(i).getAsJsonObject(), myId, false));
        }
        return list;
    }

    private Object randomClub(Request req) {
        JsonArray all = req.state.table("clubs");
        if (all.size() == 0) {
            return null;
        }
        JsonObject user = req.user();
        String myId = user == null ? "" : BackendState.text(user, "userId");
        return clubData(req, all.get(random.nextInt(all.size())).getAsJsonObject(), myId, false);
    }

    private Object myClubs(Request req) {
        String myId = me(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("clubs")) {
            JsonObject club = e.getAsJsonObject();
            if (isMember(membership(req, longOf(club, "clubId"), myId))) {
                list.add(clubData(req, club, myId, false));
            }
        }
        return list;
    }

    private static JsonObject ownedClub(Request req) {
        JsonObject club = club(req, req.intParam("clubId", 0));
        if (!me(req).equals(BackendState.text(club, "userId"))) {
            throw new ApiError("只有群主可以设置");
        }
        return club;
    }

    private Object renameClub(Request req) {
        JsonObject club = ownedClub(req);
        String name = req.param("name");
        String introduce = req.param("introduce");
        if (name != null) {
            if (name.trim().isEmpty() || name.length() > 10) {
                throw new ApiError("俱乐部名称为1到10个字");
            }
            club.addProperty("name", name);
        }
        if (introduce != null) {
            if (introduce.length() > 30) {
                throw new ApiError("俱乐部介绍不能超过30个字");
            }
            club.addProperty("introduce", introduce);
        }
        return null;
    }

    /** The owner's settings: the daily task, the daily red packet, hiding members, photo applications. */
    private Object updateClub(Request req) {
        JsonObject club = ownedClub(req);
        if (req.param("todayTask") != null) {
            club.addProperty("todayTask", req.param("todayTask"));
            club.addProperty("taskTemplateId", req.intParam("taskTemplateId", 0));
        }
        if (req.param("diamondType") != null) {
            int type = req.intParam("diamondType", 0);
            if (type < 1 || type > DAILY_AMOUNTS.length) {
                throw new ApiError("请选择红包金额");
            }
            int hour = req.intParam("diamondSendHour", -1);
            if (hour < 0 || hour > 23) {
                throw new ApiError("请选择发放时间");
            }
            club.addProperty("dayDiamond", DAILY_AMOUNTS[type - 1] * 12);
            club.addProperty("diamondSendHour", hour);
        }
        if (req.param("isHide") != null) {
            club.addProperty("isHide", req.intParam("isHide", 0));
        }
        if (req.param("isRealphoto") != null) {
            club.addProperty("isRealphoto", req.intParam("isRealphoto", 0));
        }
        return null;
    }

    private Object openDay(Request req) {
        JsonObject club = ownedClub(req);
        long clubId = longOf(club, "clubId");
        if (openOf(req, clubId) != null) {
            throw new ApiError("开放日已开启");
        }
        JsonObject open = findBy(req.state.table("opens"), "clubId", clubId);
        if (open == null) {
            open = new JsonObject();
            open.addProperty("clubId", clubId);
            req.state.table("opens").add(open);
        }
        long now = System.currentTimeMillis();
        open.addProperty("readyTime", now);
        open.addProperty("endTime", now + DAY);
        return null;
    }

    // ---- applications and invites ----

    private JsonObject newApply(Request req, int type, long clubId, String from, String to) {
        JsonObject row = new JsonObject();
        row.addProperty("applyId", req.state.nextId());
        row.addProperty("type", type);
        row.addProperty("clubId", clubId);
        row.addProperty("userId", from);
        row.addProperty("targetUserId", to);
        row.addProperty("status", 1);
        row.addProperty("expireTime", System.currentTimeMillis() + APPLY_VALID);
        row.addProperty("gmtCreate", WalletRoutes.now());
        row.addProperty("diamond", "0");
        row.addProperty("giftTemplateName", "null");
        row.addProperty("photo", "null");
        req.state.table("applies").add(row);
        return row;
    }

    /** An application to join a club, with a message (or the photo it needs). */
    private JsonObject applyToClub(Request req, String content, String photo) {
        String myId = me(req);
        JsonObject club = club(req, req.intParam("clubId", 0));
        long clubId = longOf(club, "clubId");
        if (isMember(membership(req, clubId, myId))) {
            throw new ApiError("你已经是俱乐部成员");
        }
        JsonObject waiting = applyOf(req, clubId, myId, 2);
        if (waiting != null && intOf(waiting, "status") == 1 && longOf(waiting, "expireTime") > System.currentTimeMillis()) {
            throw new ApiError("已申请，请等待通过");
        }
        if (intOf(club, "isRealphoto") == 1 && photo == null) {
            throw new ApiError("该俱乐部需要拍照申请");
        }
        JsonObject row = newApply(req, 2, clubId, myId, BackendState.text(club, "userId"));
        row.addProperty("content", content);
        // the server writes a missing photo as the text "null", which the inbox reads so
        row.addProperty("photo", String.valueOf(photo));
        return row;
    }

    /** With type (the list's application) the data is none; without it, the application made. */
    private Object applyOpen(Request req) {
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("请输入申请语");
        }
        JsonObject row = applyToClub(req, content, null);
        if (req.param("type") != null) {
            return null;
        }
        JsonObject data = row.deepCopy();
        addUser(req, data, BackendState.text(row, "userId"));
        return data;
    }

    /** Type 2 with a photo, type 3 an invite from a member, type 1 a friend request. */
    private Object apply(Request req) {
        int type = req.intParam("type", 0);
        String myId = me(req);
        if (type == 2) {
            String photo = req.param("photo");
            if (photo == null) {
                throw new ApiError("请先拍照");
            }
            applyToClub(req, "拍照申请", photo);
            return null;
        }
        String target = req.param("targetUserId");
        if (target == null || req.state.accountById(target) == null) {
            throw new ApiError("用户不存在");
        }
        if (type == 3) {
            JsonObject club = club(req, req.intParam("clubId", 0));
            long clubId = longOf(club, "clubId");
            if (!isMember(membership(req, clubId, myId))) {
                throw new ApiError("你不是俱乐部成员");
            }
            if (isMember(membership(req, clubId, target))) {
                throw new ApiError("对方已经是俱乐部成员");
            }
            // an invite with a gift (the home card's) takes the gift's diamonds from the sender
            JsonObject gift = findBy(req.state.table("giftTemplates"), "giftTemplateId", req.intParam("giftTemplateId", 0));
            if (gift != null) {
                moveDiamonds(req, myId, -longOf(gift, "diamond"), "邀请加入俱乐部");
            }
            JsonObject invite = newApply(req, 3, clubId, myId, target);
            invite.addProperty("content", "邀请你加入" + BackendState.text(club, "name"));
            if (gift != null) {
                invite.addProperty("diamond", String.valueOf(longOf(gift, "diamond")));
                invite.addProperty("giftTemplateName", BackendState.text(gift, "name"));
            }
            return null;
        }
        newApply(req, 1, 0, myId, target).addProperty("giftTemplateId", req.intParam("giftTemplateId", 0));
        return null;
    }

    /** What waits for the caller's decision, newest first, 20 a page. */
    private Object applies(Request req) {
        String myId = me(req);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : req.state.table("applies")) {
            JsonObject row = e.getAsJsonObject();
            if (myId.equals(BackendState.text(row, "targetUserId"))) {
                mine.add(0, row);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            JsonObject data = mine.get(i).deepCopy();
            addUser(req, data, BackendState.text(mine.get(i), "userId"));
            list.add(data);
        }
        return list;
    }

    /** The owner passes an application, an invitee takes an invite. */
    private Object confirmApply(Request req) {
        String myId = me(req);
        JsonObject row = findBy(req.state.table("applies"), "applyId", req.longParam("applyId", -1));
        if (row == null || !myId.equals(BackendState.text(row, "targetUserId"))) {
            throw new ApiError("申请不存在");
        }
        if (intOf(row, "status") != 1) {
            throw new ApiError("已处理过");
        }
        if (longOf(row, "expireTime") < System.currentTimeMillis()) {
            throw new ApiError("申请已过期");
        }
        int type = intOf(row, "type");
        if (type == 2) {
            join(req, longOf(row, "clubId"), BackendState.text(row, "userId"), MEMBER);
        } else if (type == 3) {
            join(req, longOf(row, "clubId"), myId, MEMBER);
        }
        row.addProperty("status", 2);
        return null;
    }

    /** The caller's friends (a relation in the chat's table "intimacy"), as members. */
    private Object friends(Request req) {
        String myId = me(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("intimacy")) {
            JsonObject pair = e.getAsJsonObject();
            if (intOf(pair, "relation") != 1) {
                continue;
            }
            String a = BackendState.text(pair, "a");
            String b = BackendState.text(pair, "b");
            String other = myId.equals(a) ? b : myId.equals(b) ? a : null;
            if (other != null) {
                JsonObject member = new JsonObject();
                addUser(req, member, other);
                list.add(member);
            }
        }
        return list;
    }

    // ---- members ----

    private Object visit(Request req) {
        String myId = me(req);
        long clubId = longOf(club(req, req.intParam("clubId", 0)), "clubId");
        if (openOf(req, clubId) == null) {
            throw new ApiError("请在开放日尝试");
        }
        if (membership(req, clubId, myId) == null) {
            join(req, clubId, myId, VISITOR);
        }
        return null;
    }

    private Object setSecretary(Request req) {
        JsonObject club = ownedClub(req);
        long clubId = longOf(club, "clubId");
        JsonObject target = membership(req, clubId, req.param("secretaryUserId", ""));
        if (!isMember(target) || intOf(target, "type") == OWNER) {
            throw new ApiError("请选择俱乐部成员");
        }
        for (JsonObject row : members(req, clubId)) {
            if (intOf(row, "type") == SECRETARY) {
                row.addProperty("type", MEMBER);
            }
        }
        target.addProperty("type", SECRETARY);
        return null;
    }

    private Object cancelSecretary(Request req) {
        JsonObject club = ownedClub(req);
        for (JsonObject row : members(req, longOf(club, "clubId"))) {
            if (intOf(row, "type") == SECRETARY) {
                row.addProperty("type", MEMBER);
            }
        }
        return null;
    }

    /** With userIds the owner (or secretary) removes members; without, the caller leaves. */
    private Object removeMembers(Request req) {
        String myId = me(req);
        JsonObject club = club(req, req.intParam("clubId", 0));
        long clubId = longOf(club, "clubId");
        JsonObject mine = membership(req, clubId, myId);
        String userIds = req.param("userIds");
        if (userIds == null) {
            if (mine == null) {
                throw new ApiError("你不是俱乐部成员");
            }
            if (intOf(mine, "type") == OWNER) {
                throw new ApiError("群主不能退出俱乐部");
            }
            req.state.table("clubMembers").remove(mine);
            return null;
        }
        if (mine == null || (intOf(mine, "type") != OWNER && intOf(mine, "type") != SECRETARY)) {
            throw new ApiError("没有权限");
        }
        for (String userId : userIds.split(",")) {
            JsonObject row = membership(req, clubId, userId.trim());
            if (row != null && intOf(row, "type") != OWNER) {
                req.state.table("clubMembers").remove(row);
            }
        }
        return null;
    }

    private Object whiteList(Request req) {
        JsonObject club = ownedClub(req);
        JsonObject row = membership(req, longOf(club, "clubId"), req.param("targetUserId", ""));
        if (!isMember(row)) {
            throw new ApiError("请选择俱乐部成员");
        }
        row.addProperty("isWhite", req.intParam("isWhite", 0));
        return null;
    }

    // ---- games and red packets ----

    private Object gameTemplates(Request req) {
        JsonObject data = new JsonObject();
        data.add("trueWordsTagTemplateList", new JsonArray());
        data.add("crazyAdventureTagTemplateList", new JsonArray());
        for (JsonElement e : req.state.table("punishmentTemplates")) {
            JsonObject template = e.getAsJsonObject();
            data.getAsJsonArray(intOf(template, "type") == 2 ? "trueWordsTagTemplateList" : "crazyAdventureTagTemplateList").add(template);
        }
        return data;
    }

    private JsonObject newPacket(Request req, long clubId, int type, long diamond, int count) {
        String myId = me(req);
        if (!isMember(membership(req, clubId, myId))) {
            throw new ApiError("你不是俱乐部成员");
        }
        if (count < 1) {
            throw new ApiError("请输入人数");
        }
        if (diamond < count) {
            throw new ApiError("钻石个数不能小于人数");
        }
        moveDiamonds(req, myId, -diamond, type == 1 ? "发红包" : "发起游戏");
        // count random shares of at least one diamond that add up to diamond
        long[] shares = new long[count];
        long left = diamond - count;
        for (int i = 0; i < count; i++) {
            long extra = i == count - 1 ? left : (long) (random.nextDouble() * left * 2 / (count - i));
            extra = Math.min(extra, left);
            shares[i] = 1 + extra;
            left -= extra;
        }
        JsonObject packet = new JsonObject();
        packet.addProperty("redpacketId", req.state.nextId());
        packet.addProperty("clubId", clubId);
        packet.addProperty("userId", myId);
        packet.addProperty("type", type);
        packet.addProperty("count", count);
        packet.addProperty("totalDiamond", String.valueOf(diamond));
        packet.addProperty("expireTime", System.currentTimeMillis() + DAY);
        packet.addProperty("gmtCreate", WalletRoutes.now());
        JsonArray shareList = new JsonArray();
        for (long share : shares) {
            shareList.add(share);
        }
        packet.add("shares", shareList);
        packet.add("grabs", new JsonArray());
        req.state.table("redPackets").add(packet);
        return packet;
    }

    /** A truth (type 2) or dare (type 3) packet with a template's or the sender's own punishment. */
    private Object createGame(Request req) {
        long clubId = longOf(club(req, req.intParam("clubId", 0)), "clubId");
        int type = req.intParam("type", 0);
        if (type != 2 && type != 3) {
            throw new ApiError("请选择游戏");
        }
        String diamondText = req.param("redpacketDiamond");
        long diamond = diamondText == null ? 0 : (long) Double.parseDouble(diamondText);
        int others = 0;
        for (JsonObject row : members(req, clubId)) {
            if (isMember(row) && !me(req).equals(BackendState.text(row, "userId"))) {
                others++;
            }
        }
        JsonObject packet = newPacket(req, clubId, type, diamond, Math.max(1, Math.min(others, GAME_MAX_GRABBERS)));
        gamePunishment(req, packet);
        return String.valueOf(longOf(packet, "redpacketId"));
    }

    /** The game screen's form: count grabbers, punishmentCount of them punished. */
    private Object createGameWithCount(Request req) {
        long clubId = longOf(club(req, req.intParam("clubId", 0)), "clubId");
        int type = req.intParam("type", 0);
        if (type != 2 && type != 3) {
            throw new ApiError("请选择游戏");
        }
        String diamondText = req.param("diamond");
        long diamond = diamondText == null ? 0 : (long) Double.parseDouble(diamondText);
        JsonObject packet = newPacket(req, clubId, type, diamond, req.intParam("count", 0));
        packet.addProperty("punishmentCount", req.intParam("punishmentCount", 1));
        gamePunishment(req, packet);
        return String.valueOf(longOf(packet, "redpacketId"));
    }

    private static void gamePunishment(Request req, JsonObject packet) {
        int isCustom = req.intParam("isCustom", 0);
        packet.addProperty("isCustom", isCustom);
        if (isCustom == 1) {
            String content = req.param("punishmentContent");
            if (content == null || content.trim().isEmpty()) {
                throw new ApiError("请输入自定义内容");
            }
            packet.addProperty("punishmentContent", content);
            // a custom punishment waits for the owner's check
            packet.addProperty("isCheck", 0);
            return;
        }
        JsonObject template = findBy(req.state.table("punishmentTemplates"), "punishmentTemplateId", req.longParam("punishmentTemplateId", -1));
        packet.addProperty("punishmentContent", template == null ? "" : BackendState.text(template, "name"));
        packet.addProperty("isCheck", 1);
    }

    private Object createCommon(Request req) {
        long clubId = longOf(club(req, req.intParam("clubId", 0)), "clubId");
        String diamondText = req.param("redpacketDiamond");
        if (diamondText == null) {
            throw new ApiError("请输入钻石个数");
        }
        JsonObject packet = newPacket(req, clubId, 1, (long) Double.parseDouble(diamondText), req.intParam("count", 0));
        return String.valueOf(longOf(packet, "redpacketId"));
    }

    private static JsonObject packet(Request req) {
        JsonObject packet = findBy(req.state.table("redPackets"), "redpacketId", req.longParam("redpacketId", -1));
        if (packet == null) {
            throw new ApiError("红包不存在");
        }
        return packet;
    }

    /** RedpacketData: the packet (CheckGameData), who grabbed what, and whether the caller did. */
    private Object redPacket(Request req) {
        String myId = me(req);
        JsonObject packet = packet(req);
        JsonObject detail = new JsonObject();
        detail.addProperty("redpacketId", String.valueOf(longOf(packet, "redpacketId")));
        detail.addProperty("type", intOf(packet, "type"));
        detail.addProperty("totalDiamond", BackendState.text(packet, "totalDiamond"));
        detail.addProperty("count", intOf(packet, "count"));
        detail.addProperty("punishmentContent", BackendState.text(packet, "punishmentContent"));
        detail.addProperty("expireTime", longOf(packet, "expireTime"));
        JsonObject sender = info(req, BackendState.text(packet, "userId"));
        if (sender != null) {
            detail.add("nickname", sender.get("nickname"));
            detail.add("avatar", sender.get("avatar"));
        }
        JsonArray grabList = new JsonArray();
        boolean grabbed = false;
        for (JsonElement e : packet.getAsJsonArray("grabs")) {
            JsonObject grab = e.getAsJsonObject().deepCopy();
            addUser(req, grab, BackendState.text(grab, "userId"));
            grabList.add(grab);
            grabbed |= myId.equals(BackendState.text(grab, "userId"));
        }
        JsonObject data = new JsonObject();
        data.add("redpacket", detail);
        data.add("grabList", grabList);
        data.addProperty("isGrab", grabbed ? 1 : 0);
        return data;
    }

    private Object grab(Request req) {
        String myId = me(req);
        JsonObject packet = packet(req);
        if (!isMember(membership(req, longOf(packet, "clubId"), myId))) {
            throw new ApiError("你不是俱乐部成员");
        }
        JsonArray grabs = packet.getAsJsonArray("grabs");
        for (JsonElement e : grabs) {
            if (myId.equals(BackendState.text(e.getAsJsonObject(), "userId"))) {
                throw new ApiError("你已经领过这个红包");
            }
        }
        JsonArray shares = packet.getAsJsonArray("shares");
        if (shares.size() == 0) {
            throw new ApiError("红包已领完");
        }
        if (longOf(packet, "expireTime") < System.currentTimeMillis()) {
            throw new ApiError("红包已过期");
        }
        long share = shares.remove(0).getAsLong();
        JsonObject grab = new JsonObject();
        grab.addProperty("userId", myId);
        grab.addProperty("singleDiamond", String.valueOf(share));
        grab.addProperty("assignTimestamp", WalletRoutes.now());
        grabs.add(grab);
        moveDiamonds(req, myId, share, "领取红包");
        return new JsonObject();
    }

    // ---- the paid join: an order the payment service is asked to pay ----

    private Object order(Request req) {
        String myId = me(req);
        String payType = req.param("payType", "1");
        JsonObject order = new JsonObject();
        long orderNo = req.state.nextId();
        order.addProperty("orderNo", String.valueOf(orderNo));
        order.addProperty("userId", myId);
        order.addProperty("diamond", req.param("diamond"));
        order.addProperty("payTemplateId", req.param("payTemplateId"));
        order.addProperty("clubId", req.param("clubId"));
        order.addProperty("payType", payType);
        // its price in yuan: the recharge template's, or for a paid join the yuan ApplyClubDialog
        // asks for its diamonds (11 a yuan)
        order.addProperty("money", req.param("payTemplateId") != null ? SummonRoutes.rechargeMoney(req.param("payTemplateId"))
                : String.valueOf(Integer.parseInt(req.param("diamond", "0")) / 11));
        order.addProperty("status", "unpaid");
        req.state.table("orders").add(order);
        JsonObject data = new JsonObject();
        // The Alipay order string is only the order number and the diamonds, with no app id,
        // method or signature, whereas the Alipay app SDK expects an order string signed by the
        // merchant's server, so this one cannot start a real payment.
        data.addProperty("aliPayOrderStr", "order_no=" + orderNo + "&total_diamond=" + req.param("diamond", ""));
        // The WeChat Pay fields are constants or are built from the order number: no prepay id
        // comes from WeChat and the sign is fixed. WeChat's app payment, by contrast, needs a
        // prepayId that WeChat issued and a signature computed over these fields.
        data.addProperty("appId", "wx-local");
        data.addProperty("partnerId", "local");
        data.addProperty("prepayId", "prepay" + orderNo);
        data.addProperty("packageValue", "Sign=WXPay");
        data.addProperty("nonceStr", "n" + orderNo);
        data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
        data.addProperty("sign", "local");
        return data;
    }

    // ---- parties ----

    private static JsonObject bar(Request req, long barId) {
        for (JsonElement p : req.state.table("cities")) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("cityList")) {
                for (JsonElement b : c.getAsJsonObject().getAsJsonArray("barList")) {
                    if (longOf(b.getAsJsonObject(), "barId") == barId) {
                        return b.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    private static JsonObject party(Request req, long partyId) {
        JsonObject party = findBy(req.state.table("parties"), "partyId", partyId);
        if (party == null) {
            throw new ApiError("聚会不存在");
        }
        return party;
    }

    private static int today() {
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd").format(new Date()));
    }

    private static boolean finished(JsonObject party) {
        return longOf(party, "cancelTime") > 0 || intOf(party, "day") < today();
    }

    /** With partyId the caller applies to that party; else the caller holds a party. */
    private Object holdOrApplyParty(Request req) {
        String myId = me(req);
        if (req.param("partyId") != null) {
            JsonObject party = party(req, req.longParam("partyId", -1));
            if (finished(party)) {
                throw new ApiError("聚会已结束");
            }
            if (myId.equals(BackendState.text(party, "userId"))) {
                throw new ApiError("不能报名自己的聚会");
            }
            for (JsonObject apply : appliesOf(req, party)) {
                if (myId.equals(BackendState.text(apply, "userId")) && intOf(apply, "isCancel") == 0) {
                    throw new ApiError("你已报名该聚会");
                }
            }
            newPartyApply(req, party, myId, 1);
            return null;
        }
        JsonObject bar = bar(req, req.longParam("barId", -1));
        if (bar == null) {
            throw new ApiError("请选择聚会地址");
        }
        int day = req.intParam("day", 0);
        if (day < today()) {
            throw new ApiError("聚会日期不能早于今天");
        }
        int type = req.intParam("type", 0);
        String target = req.param("targetUserId");
        int userCount = type == 1 ? 1 : req.intParam("userCount", 0);
        if (userCount < 1) {
            throw new ApiError("请选择人数");
        }
        long diamond = req.longParam("diamond", 0);
        moveDiamonds(req, myId, -diamond * userCount, "发布聚会");
        JsonObject party = new JsonObject();
        party.addProperty("partyId", req.state.nextId());
        party.addProperty("userId", myId);
        party.addProperty("barId", longOf(bar, "barId"));
        party.addProperty("barName", BackendState.text(bar, "name"));
        party.addProperty("barLogo", BackendState.text(bar, "logo"));
        party.addProperty("day", day);
        party.addProperty("userCount", userCount);
        party.addProperty("diamond", diamond);
        party.addProperty("type", type);
        party.addProperty("status", 1);
        party.addProperty("cancelTime", 0);
        party.addProperty("gmtCreate", WalletRoutes.now());
        req.state.table("parties").add(party);
        if (type == 1 && target != null) {
            // a private party invites its one guest
            newPartyApply(req, party, target, 2);
        }
        return party.deepCopy();
    }

    private JsonObject newPartyApply(Request req, JsonObject party, String userId, int type) {
        JsonObject apply = new JsonObject();
        apply.addProperty("partyApplyId", req.state.nextId());
        apply.addProperty("partyId", longOf(party, "partyId"));
        apply.addProperty("userId", Long.parseLong(userId));
        apply.addProperty("type", type);
        apply.addProperty("applyStatus", 1);
        apply.addProperty("isCancel", 0);
        // verifyArrive: 0 applied, 1 agreed and waiting to meet, 2 met, 3 not met
        apply.addProperty("verifyArrive", 0);
        apply.addProperty("isArrive", 0);
        apply.addProperty("gmtCreate", WalletRoutes.now());
        req.state.table("partyApplies").add(apply);
        return apply;
    }

    private static List<JsonObject> appliesOf(Request req, JsonObject party) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : req.state.table("partyApplies")) {
            if (longOf(e.getAsJsonObject(), "partyId") == longOf(party, "partyId")) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    /** Whether the user reported this application as missed (a report of type 1 about it). */
    private static int reported(Request req, JsonObject apply, String reporter) {
        for (JsonElement e : req.state.table("reports")) {
            JsonObject report = e.getAsJsonObject();
            if (intOf(report, "type") == 1 && reporter.equals(BackendState.text(report, "userId"))
                    && String.valueOf(longOf(apply, "partyApplyId")).equals(BackendState.text(report, "targetId"))) {
                return 1;
            }
        }
        return 0;
    }

    private static int agreedCount(Request req, JsonObject party) {
        int count = 0;
        for (JsonObject apply : appliesOf(req, party)) {
            if (intOf(apply, "applyStatus") == 2 && intOf(apply, "isCancel") == 0) {
                count++;
            }
        }
        return count;
    }

    /** With partyId one party's details (PartyDetail); else the caller's parties, 20 a page. */
    private Object partiesOrDetail(Request req) {
        String myId = me(req);
        if (req.param("partyId") != null) {
            JsonObject party = party(req, req.longParam("partyId", -1));
            JsonObject detail = party.deepCopy();
            detail.addProperty("diamond", String.valueOf(longOf(party, "diamond")));
            int dayIsApply = 0;
            for (JsonElement e : req.state.table("partyApplies")) {
                JsonObject apply = e.getAsJsonObject();
                JsonObject other = findBy(req.state.table("parties"), "partyId", longOf(apply, "partyId"));
                if (myId.equals(String.valueOf(longOf(apply, "userId"))) && other != null && other != party
                        && intOf(other, "day") == intOf(party, "day") && intOf(apply, "isCancel") == 0) {
                    dayIsApply = 1;
                }
            }
            detail.addProperty("dayIsApply", dayIsApply);
            return detail;
        }
        int isFinish = req.intParam("isFinish", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : req.state.table("parties")) {
            JsonObject party = e.getAsJsonObject();
            if (myId.equals(BackendState.text(party, "userId")) && (finished(party) ? 1 : 0) == isFinish) {
                mine.add(0, party);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            JsonObject party = mine.get(i);
            JsonObject data = party.deepCopy();
            data.addProperty("isFinish", finished(party) ? 1 : 0);
            data.addProperty("isFull", agreedCount(req, party) >= intOf(party, "userCount") ? 1 : 0);
            JsonArray applies = new JsonArray();
            for (JsonObject apply : appliesOf(req, party)) {
                if (intOf(apply, "isCancel") == 1) {
                    continue;
                }
                JsonObject row = apply.deepCopy();
                addUser(req, row, String.valueOf(longOf(apply, "userId")));
                row.addProperty("userId", longOf(apply, "userId"));
                row.addProperty("boyIsReport", reported(req, apply, myId));
                applies.add(row);
            }
            data.add("partyApplyList", applies);
            list.add(data);
        }
        return list;
    }

    private Object cancelParty(Request req) {
        String myId = me(req);
        JsonObject party = party(req, req.longParam("partyId", -1));
        if (!myId.equals(BackendState.text(party, "userId"))) {
            throw new ApiError("只能撤回自己的聚会");
        }
        if (finished(party)) {
            throw new ApiError("聚会已结束");
        }
        for (JsonObject apply : appliesOf(req, party)) {
            if (intOf(apply, "applyStatus") == 2 && intOf(apply, "isCancel") == 0) {
                throw new ApiError("已有报名通过，不能撤回");
            }
        }
        party.addProperty("cancelTime", System.currentTimeMillis());
        party.addProperty("status", 2);
        moveDiamonds(req, myId, longOf(party, "diamond") * intOf(party, "userCount"), "撤回聚会");
        return null;
    }

    /** The caller's applications with their party's details, 20 a page. */
    private Object myPartyApplies(Request req) {
        String myId = me(req);
        int isFinish = req.intParam("isFinish", 0);
        List<JsonObject> mine = new ArrayList<>();
        for (JsonElement e : req.state.table("partyApplies")) {
            JsonObject apply = e.getAsJsonObject();
            JsonObject party = findBy(req.state.table("parties"), "partyId", longOf(apply, "partyId"));
            boolean done = party == null || finished(party) || intOf(apply, "isCancel") == 1 || intOf(apply, "verifyArrive") > 1;
            if (myId.equals(String.valueOf(longOf(apply, "userId"))) && (done ? 1 : 0) == isFinish) {
                mine.add(0, apply);
            }
        }
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * 20; i < Math.min(mine.size(), page * 20); i++) {
            JsonObject apply = mine.get(i);
            JsonObject party = findBy(req.state.table("parties"), "partyId", longOf(apply, "partyId"));
            JsonObject data = new JsonObject();
            if (party != null) {
                for (String field : new String[]{"barId", "barName", "barLogo", "day", "userCount", "diamond", "status", "cancelTime"}) {
                    data.add(field, party.get(field));
                }
                JsonObject host = info(req, BackendState.text(party, "userId"));
                if (host != null) {
                    data.add("nickname", host.get("nickname"));
                    data.add("avatar", host.get("avatar"));
                    data.add("vip", host.get("vip"));
                }
                data.addProperty("isFinish", finished(party) ? 1 : 0);
            }
            for (java.util.Map.Entry<String, JsonElement> f : apply.entrySet()) {
                data.add(f.getKey(), f.getValue());
            }
            if (party != null) {
                // the row names the host: userId goes with the host's nickname and avatar
                data.addProperty("userId", Long.parseLong(BackendState.text(party, "userId")));
            }
            data.addProperty("girlIsReport", reported(req, apply, myId));
            list.add(data);
        }
        return list;
    }

    private static JsonObject partyApply(Request req) {
        JsonObject apply = findBy(req.state.table("partyApplies"), "partyApplyId", req.longParam("partyApplyId", -1));
        if (apply == null) {
            throw new ApiError("报名不存在");
        }
        return apply;
    }

    private Object cancelPartyApply(Request req) {
        JsonObject apply = partyApply(req);
        if (!me(req).equals(String.valueOf(longOf(apply, "userId")))) {
            throw new ApiError("只能取消自己的报名");
        }
        if (intOf(apply, "applyStatus") == 2) {
            throw new ApiError("报名已通过，不能取消");
        }
        apply.addProperty("isCancel", 1);
        apply.addProperty("applyCancelTime", System.currentTimeMillis());
        return null;
    }

    /** With lng and lat the applicant checks in at the bar; else the host agrees to the application. */
    private Object agreeOrArrive(Request req) {
        String myId = me(req);
        JsonObject apply = partyApply(req);
        JsonObject party = party(req, longOf(apply, "partyId"));
        if (req.param("lng") != null) {
            if (!myId.equals(String.valueOf(longOf(apply, "userId"))) || intOf(apply, "applyStatus") != 2) {
                throw new ApiError("报名未通过");
            }
            apply.addProperty("isArrive", 1);
            apply.addProperty("arriveTime", System.currentTimeMillis());
            return null;
        }
        if (!myId.equals(BackendState.text(party, "userId"))) {
            throw new ApiError("只有发起人可以同意");
        }
        if (intOf(apply, "isCancel") == 1) {
            throw new ApiError("对方已取消报名");
        }
        if (agreedCount(req, party) >= intOf(party, "userCount")) {
            throw new ApiError("聚会人数已满");
        }
        for (JsonElement e : req.state.table("partyApplies")) {
            JsonObject other = e.getAsJsonObject();
            JsonObject otherParty = findBy(req.state.table("parties"), "partyId", longOf(other, "partyId"));
            if (other != apply && longOf(other, "userId") == longOf(apply, "userId") && intOf(other, "applyStatus") == 2
                    && intOf(other, "isCancel") == 0 && otherParty != null && longOf(otherParty, "cancelTime") == 0
                    && intOf(otherParty, "day") == intOf(party, "day")) {
                throw new ApiError("该成员已参加其他聚会");
            }
        }
        apply.addProperty("applyStatus", 2);
        apply.addProperty("verifyArrive", 1);
        apply.addProperty("checkTime", System.currentTimeMillis());
        return null;
    }

    /** The host tells whether the applicant came: a met applicant is paid the per-member diamond. */
    private Object verify(Request req, boolean met) {
        String myId = me(req);
        JsonObject apply = partyApply(req);
        JsonObject party = party(req, longOf(apply, "partyId"));
        if (!myId.equals(BackendState.text(party, "userId"))) {
            throw new ApiError("只有发起人可以确认");
        }
        if (intOf(apply, "applyStatus") != 2) {
            throw new ApiError("报名未通过");
        }
        if (intOf(apply, "verifyArrive") != 1) {
            throw new ApiError("已确认过");
        }
        apply.addProperty("verifyTime", System.currentTimeMillis());
        if (met) {
            apply.addProperty("verifyArrive", 2);
            moveDiamonds(req, String.valueOf(longOf(apply, "userId")), longOf(party, "diamond"), "聚会红包");
        } else {
            apply.addProperty("verifyArrive", 3);
            apply.addProperty("sendbackReason", req.intParam("sendbackReason", 0));
            moveDiamonds(req, myId, longOf(party, "diamond"), "聚会红包退回");
        }
        return null;
    }

    /** The guest of a private party takes the invite. */
    private Object acceptInvite(Request req) {
        JsonObject apply = partyApply(req);
        if (!me(req).equals(String.valueOf(longOf(apply, "userId")))) {
            throw new ApiError("邀请不存在");
        }
        apply.addProperty("applyStatus", 2);
        apply.addProperty("verifyArrive", 1);
        apply.addProperty("checkTime", System.currentTimeMillis());
        return null;
    }

    // ---- account records, bag, lucky bags, guard ----

    private Object bagCards(Request req) {
        String myId = me(req);
        JsonArray list = new JsonArray();
        for (JsonElement e : req.state.table("bagCards")) {
            JsonObject card = e.getAsJsonObject();
            if (myId.equals(BackendState.text(card, "userId")) && longOf(card, "expireTimestamp") > System.currentTimeMillis()) {
                list.add(card);
            }
        }
        return list;
    }

    private static JsonObject luckyBag(Request req, long bagTemplateId) {
        JsonObject bag = findBy(req.state.table("luckyBags"), "giftTemplateId", bagTemplateId);
        if (bag == null) {
            throw new ApiError("福袋不存在");
        }
        return bag;
    }

    /**
     * A user's heart fragments of a bag (table "userFragments"; "gifts" names the gifts drawn that
     * brought them, "times" when each was drawn).
     */
    private static JsonObject fragments(Request req, long bagTemplateId, String userId) {
        for (JsonElement e : req.state.table("userFragments")) {
            JsonObject row = e.getAsJsonObject();
            if (longOf(row, "bagTemplateId") == bagTemplateId && userId.equals(BackendState.text(row, "userId"))) {
                return row;
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("bagTemplateId", bagTemplateId);
        row.addProperty("userId", userId);
        row.addProperty("count", 0);
        row.add("gifts", new JsonArray());
        row.add("times", new JsonArray());
        req.state.table("userFragments").add(row);
        return row;
    }

    /** Fragments a user gets the first time every gift of a bag is lit in her 我的图鉴 (the bag's detail page says 20). */
    static final int ALL_LIT_FRAGMENTS = 20;

    /**
     * Opens the bag the caller sent (WalletRoutes.sendGift; bagRow is the row table "gifts" would
     * hold for the bag): each of its count draws one gift of the bag by its winningPrecent (a
     * fraction, 0.6 for 60%, as the bag's detail shows it; drawn in proportion to the bag's sum).
     * As the bag's detail page says, both the sender and the receiver get the gift's fragments (and
     * its name in the gifts that brought them theirs), and the receiver gets the gifts drawn, not
     * the bag: a row of table "gifts" per gift drawn (the template of its name, marked with the
     * bagTemplateId), at the bag's price and her share of it as before. The first time she has been
     * given every gift of the bag (her 我的图鉴 all lit), she gets ALL_LIT_FRAGMENTS more.
     */
    static void openLuckyBag(Request req, JsonObject bagRow, JsonObject data) {
        long bagTemplateId = longOf(bagRow, "giftTemplateId");
        String targetId = BackendState.text(bagRow, "targetUserId");
        JsonArray contents = luckyBag(req, bagTemplateId).getAsJsonArray("giftBagDetailList");
        JsonObject mine = fragments(req, bagTemplateId, me(req));
        JsonObject hers = fragments(req, bagTemplateId, targetId);
        double sum = 0;
        for (JsonElement e : contents) {
            sum += e.getAsJsonObject().get("winningPrecent").getAsDouble();
        }
        JsonArray drawn = new JsonArray();
        int got = 0;
        String now = WalletRoutes.now();
        for (long i = 0; i < longOf(bagRow, "count"); i++) {
            double roll = Math.random() * sum;
            JsonObject gift = null;
            for (JsonElement e : contents) {
                gift = e.getAsJsonObject();
                roll -= gift.get("winningPrecent").getAsDouble();
                if (roll < 0) {
                    break;
                }
            }
            JsonObject item = WalletRoutes.find(drawn, "name", BackendState.text(gift, "name"));
            if (item == null) {
                item = gift.deepCopy();
                drawn.add(item);
            }
            item.addProperty("count", longOf(item, "count") + 1);
            got += intOf(gift, "fragmentsCount");
            mine.getAsJsonArray("gifts").add(BackendState.text(gift, "name"));
            hers.getAsJsonArray("gifts").add(BackendState.text(gift, "name"));
            mine.getAsJsonArray("times").add(now);
            hers.getAsJsonArray("times").add(now);
        }
        mine.addProperty("count", intOf(mine, "count") + got);
        hers.addProperty("count", intOf(hers, "count") + got);
        for (JsonElement e : drawn) {
            JsonObject item = e.getAsJsonObject();
            JsonObject template = WalletRoutes.find(req.state.table("giftTemplates"), "name", BackendState.text(item, "name"));
            BigDecimal total = BigDecimal.valueOf(longOf(bagRow, "diamond") * longOf(item, "count"));
            JsonObject row = bagRow.deepCopy();
            row.addProperty("giftTemplateId", longOf(template, "giftTemplateId"));
            row.addProperty("bagTemplateId", bagTemplateId);
            row.addProperty("count", longOf(item, "count"));
            row.addProperty("totalDiamond", total.longValue());
            row.addProperty("income", WalletRoutes.plain(total.multiply(WalletRoutes.SHARING).setScale(2, RoundingMode.HALF_UP)));
            req.state.table("gifts").add(row);
        }
        if (!hers.has("allLitTime") && litNames(req, bagTemplateId, targetId).size() == contents.size()) {
            hers.addProperty("count", intOf(hers, "count") + ALL_LIT_FRAGMENTS);
            hers.addProperty("allLitTime", now);
        }
        data.add("bagGiftInfoList", drawn);
        data.addProperty("totalFragmentsCount", got);
    }

    /** The names of the bag's gifts the user was given from it (openLuckyBag's rows of table "gifts"): her lit 图鉴. */
    private static Set<String> litNames(Request req, long bagTemplateId, String userId) {
        Set<String> names = new HashSet<>();
        for (JsonElement e : req.state.table("gifts")) {
            JsonObject row = e.getAsJsonObject();
            if (longOf(row, "bagTemplateId") == bagTemplateId && userId.equals(BackendState.text(row, "targetUserId"))) {
                names.add(BackendState.text(findBy(req.state.table("giftTemplates"), "giftTemplateId", longOf(row, "giftTemplateId")), "name"));
            }
        }
        return names;
    }

    private Object bagDetail(Request req) {
        JsonObject bag = luckyBag(req, req.longParam("giftTemplateId", -1)).deepCopy();
        bag.remove("shopInfoList");
        return bag;
    }

    /** The bag's gifts, each marked isGet 1 once the caller was given it (litNames). */
    private Object userBagDetail(Request req) {
        JsonObject bag = luckyBag(req, req.longParam("giftTemplateId", -1));
        Set<String> got = litNames(req, longOf(bag, "giftTemplateId"), me(req));
        JsonArray list = new JsonArray();
        for (JsonElement e : bag.getAsJsonArray("giftBagDetailList")) {
            JsonObject gift = e.getAsJsonObject().deepCopy();
            gift.addProperty("isGet", got.contains(BackendState.text(gift, "name")) ? 1 : 0);
            list.add(gift);
        }
        JsonObject data = new JsonObject();
        data.add("bagUserDetailList", list);
        return data;
    }

    private Object fragmentShop(Request req) {
        JsonObject bag = luckyBag(req, req.longParam("bagTemplateId", -1));
        JsonObject data = new JsonObject();
        data.add("shopInfoList", bag.getAsJsonArray("shopInfoList"));
        data.addProperty("userFragmentsCount", String.valueOf(intOf(fragments(req, longOf(bag, "giftTemplateId"), me(req)), "count")));
        return data;
    }

    private static JsonObject shopItem(Request req, long shopId) {
        for (JsonElement b : req.state.table("luckyBags")) {
            for (JsonElement e : b.getAsJsonObject().getAsJsonArray("shopInfoList")) {
                if (longOf(e.getAsJsonObject(), "giftFragmentsShopId") == shopId) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new ApiError("兑换项不存在");
    }

    private Object exchangeTips(Request req) {
        JsonObject item = shopItem(req, req.longParam("giftFragmentsShopId", -1));
        return String.format("确定用%d个心动碎片兑换%s吗？", intOf(item, "fragmentsCount"), BackendState.text(item, "remark"));
    }

    private Object exchange(Request req) {
        JsonObject bag = luckyBag(req, req.longParam("bagTemplateId", -1));
        JsonObject item = shopItem(req, req.longParam("giftFragmentsShopId", -1));
        JsonObject mine = fragments(req, longOf(bag, "giftTemplateId"), me(req));
        int cost = intOf(item, "fragmentsCount");
        if (intOf(mine, "count") < cost) {
            throw new ApiError("心动碎片不足");
        }
        mine.addProperty("count", intOf(mine, "count") - cost);
        JsonObject record = new JsonObject();
        record.addProperty("userId", me(req));
        record.addProperty("giftFragmentsShopId", longOf(item, "giftFragmentsShopId"));
        record.addProperty("remark", BackendState.text(item, "remark"));
        record.addProperty("gmtCreate", WalletRoutes.now());
        req.state.table("fragmentExchanges").add(record);
        return null;
    }

    /** The target's top guardian, and what the caller has given them (WalletRoutes' table "guards"). */
    private Object guardInfo(Request req) {
        String myId = me(req);
        String target = req.param("targetUserId");
        if (target == null || req.state.accountById(target) == null) {
            throw new ApiError("用户不存在");
        }
        JsonObject top = null;
        JsonObject mine = null;
        for (JsonElement e : req.state.table("guards")) {
            JsonObject row = e.getAsJsonObject();
            if (!target.equals(BackendState.text(row, "targetUserId"))) {
                continue;
            }
            if (top == null || longOf(row, "guardValue") > longOf(top, "guardValue")) {
                top = row;
            }
            if (myId.equals(BackendState.text(row, "userId"))) {
                mine = row;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("becomeGuardianValue", String.valueOf(top == null ? 1000 : longOf(top, "guardValue") + 1));
        data.addProperty("showGuard", intOf(info(req, target), "isGuardOpen"));
        if (top != null) {
            addUser(req, data, BackendState.text(top, "userId"));
            data.addProperty("isAnonymous", intOf(top, "isAnonymous"));
            data.addProperty("totalGuardDays", String.valueOf(intOf(top, "totalGuardDays")));
            data.addProperty("guardValue", String.valueOf(longOf(top, "guardValue")));
        }
        data.addProperty("selfIsGuardian", mine != null && mine == top ? 1 : 0);
        data.addProperty("selfTotalGuardDays", String.valueOf(mine == null ? 0 : intOf(mine, "totalGuardDays")));
        data.addProperty("selfGuardValue", String.valueOf(mine == null ? 0 : longOf(mine, "guardValue")));
        return data;
    }
}
