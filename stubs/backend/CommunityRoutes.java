// Backend stand-in (the app's REST server, see BackendServer): the community, home, call square,
// video square, games and face card areas.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Tables: "topics" {topicId, title, content, summonType, heat}; "posts" (the app's DynamicData:
 * dynamicId, userId, content, photo ("null" when none), contentType, type, topicId ("0" when none),
 * topicTitle, likeCount, commentCount, rewardCount, receiveDiamond, gmtCreate, topTimestamp, plus
 * "likers" and "rewarders", the user ids kept by the server); "comments" {commentId, dynamicId,
 * parentId (a reply's comment), userId, content, photo, contentType, commentType}; "interacts"
 * (the InteractData an author reads in GET dynamicDetails: a like is type 1, a reward 2, a
 * comment 4, a reply 5);
 * "shares" {userId, dynamicId}; "games" (also read by CallRoutes). A user's face card is kept on
 * the account as "face", the skill status as "skillCheck" (both answered by GET users/v6 too).
 * A woman's chat skills (of the seed's skillTabs) are her userInfo "chatSkillIds", their prices
 * "chatSkillPrices" {chatSkillId: diamonds a minute}.
 */
public class CommunityRoutes implements Routes {
    /** Diamonds one reward of a post costs ("打赏消耗2钻"). */
    static final int REWARD_DIAMONDS = 2;
    static final int PAGE_SIZE = 10;

    @Override
    public void register(Router r) {
        r.get("users", this::users);
        r.get("topics/bySex", this::topicsBySex);
        r.get("topics", this::topics);
        r.get("dynamics/index", this::posts);
        r.get("dynamics/top", req -> new JsonArray());
        r.get("dynamics/v6", this::post);
        r.post("dynamics/v2", this::publish);
        r.delete("dynamics", this::deletePost);
        r.put("dynamics", this::pinPost);
        r.post("likes", req -> like(req, true));
        r.post("dynamics/updateLike", req -> like(req, req.intParam("isLike", 1) == 1));
        r.post("rewards/v4", this::reward);
        r.get("comments", this::comments);
        r.post("comments/v2", this::comment);
        r.delete("comments", this::deleteComment);
        r.get("dynamicDetails", this::interacts);
        r.get("users/gameRank", this::gameRank);
        r.get("voices/voiceGirls", req -> voiceUsers(req, false));
        r.get("voices/voiceChampions", req -> voiceUsers(req, true));
        r.get("chatskills/listInVoicePlaza", req -> seedArray(req, "skillTabs"));
        r.get("chatskills/girlsWithChatSkill", this::skillUsers);
        r.get("chatskills/list", this::chatSkills);
        r.post("chatskills/update", this::updateChatSkill);
        r.get("skillChecks", this::skillStatus);
        r.get("skillTemplates", req -> seedArray(req, "skillTemplates"));
        r.post("skillTemplates", req -> shelf(req, true));
        r.delete("skillTemplates", req -> shelf(req, false));
        r.get("videoorders/videoGirls", this::videoUsers);
        r.post("shares", this::share);
        r.get("games/list", req -> req.state.table("games"));
        r.get("games/getGameHouseInfo", this::gameHouse);
        r.get("beauties", this::faceCard);
        r.post("beauties", this::uploadFaceCard);
        r.get("faces", this::matchFace);
    }

    // ---- home ----

    /**
     * GET users: with uniqueCode the user who has it; with summonType the women who answer
     * summons; otherwise the home recommendation (type "0") or the newest members (type "1"):
     * everyone of the other sex, each with the media its card shows.
     */
    private Object users(Request req) {
        JsonObject me = req.requireUser();
        if (req.param("uniqueCode") != null) {
            for (JsonObject account : req.state.accounts) {
                JsonObject info = BackendState.info(account);
                if (req.param("uniqueCode").equals(BackendState.text(info, "uniqueCode"))) {
                    return card(info);
                }
            }
            throw new ApiError("用户不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            boolean otherSex = intOf(info, "sex") != intOf(me, "sex");
            boolean summoned = req.param("summonType") == null || intOf(info, "sex") == 2;
            if (otherSex && summoned && !same(info, me)) {
                list.add(ClubRoutes.withClubFlags(req, BackendState.text(me, "userId"), card(info)));
            }
        }
        if ("1".equals(req.param("type"))) {
            JsonArray newest = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newest.add(list.get(i));
            }
            return newest;
        }
        return list;
    }

    /** Another user as a card shows them: the face card media (else the avatar) and the city. */
    private static JsonObject card(JsonObject info) {
        JsonObject user = BackendState.publicInfo(info);
        String avatar = BackendState.text(info, "avatar");
        if (!user.has("beautyVideo")) {
            user.addProperty("beautyVideo", avatar == null || avatar.isEmpty() ? "null" : avatar);
        }
        if (!user.has("cityName")) {
            user.addProperty("cityName", "");
        }
        return user;
    }

    // ---- topics ----

    private Object topicsBySex(Request req) {
        req.requireUser();
        return req.state.table("topics");
    }

    /** GET topics: with topicId it counts one visit to that topic; otherwise the hot topics first. */
    private Object topics(Request req) {
        String topicId = req.param("topicId");
        if (topicId != null) {
            JsonObject topic = WalletRoutes.find(req.state.table("topics"), "topicId", topicId);
            if (topic == null) {
                throw new ApiError("话题不存在");
            }
            topic.addProperty("heat", intOf(topic, "heat") + 1);
            return null;
        }
        return req.state.table("topics");
    }

    // ---- posts ----

    /** GET dynamics/index: one page of posts, newest first, of one topic when topicId is given. */
    private Object posts(Request req) {
        JsonObject me = req.requireUser();
        String topicId = req.param("topicId");
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray posts = req.state.table("posts");
        JsonArray all = new JsonArray();
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if (topicId == null || topicId.equals(BackendState.text(post, "topicId"))) {
                all.add(post);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(view(req.state, all.get(i).getAsJsonObject(), me, false));
        }
        return list;
    }

    /** GET dynamics/v6: one post with its first page of comments. */
    private Object post(Request req) {
        JsonObject me = req.requireUser();
        return view(req.state, requirePost(req.state, req.param("dynamicId")), me, true);
    }

    /**
     * POST dynamics/v2: a summon (it has dynamicType; it costs SummonRoutes.SUMMON_PRICE diamonds, the
     * publish page's 6钻) answers its SummonDetail; a post with
     * content or photo is stored and answers its id. Both need some text or media.
     */
    private Object publish(Request req) {
        JsonObject me = req.requireUser();
        String content = req.param("content");
        String photo = req.param("photo");
        if (req.param("dynamicType") != null) {
            if (content == null) {
                throw new ApiError("请输入召唤内容");
            }
            WalletRoutes.charge(req.state, me, SummonRoutes.SUMMON_PRICE, "召唤小姐姐");
            JsonObject summon = new JsonObject();
            summon.addProperty("dynamicId", String.valueOf(req.state.nextId()));
            summon.addProperty("content", content);
            summon.addProperty("topicId", req.param("topicId", "0"));
            summon.addProperty("userId", BackendState.text(me, "userId"));
            summon.addProperty("expireTime", System.currentTimeMillis() + 30 * 60 * 1000L);
            summon.addProperty("commentCount", 0);
            req.state.table("summons").add(summon);
            return summon;
        }
        if (content == null && photo == null) {
            throw new ApiError("请输入动态内容");
        }
        JsonObject post = new JsonObject();
        String dynamicId = String.valueOf(req.state.nextId());
        post.addProperty("dynamicId", dynamicId);
        post.addProperty("userId", BackendState.text(me, "userId"));
        post.addProperty("content", content == null ? "" : content);
        post.addProperty("photo", photo == null ? "null" : photo);
        post.addProperty("contentType", req.intParam("contentType", 1));
        post.addProperty("type", 1);
        String topicId = req.param("topicId");
        JsonObject topic = topicId == null ? null : WalletRoutes.find(req.state.table("topics"), "topicId", topicId);
        post.addProperty("topicId", topic == null ? "0" : topicId);
        post.addProperty("topicTitle", topic == null ? "" : BackendState.text(topic, "title"));
        post.addProperty("likeCount", 0);
        post.addProperty("commentCount", 0);
        post.addProperty("rewardCount", 0);
        post.addProperty("receiveDiamond", "0");
        post.addProperty("gmtCreate", now());
        post.addProperty("topTimestamp", "0");
        post.add("likers", new JsonArray());
        post.add("rewarders", new JsonArray());
        req.state.table("posts").add(post);
        JsonObject data = new JsonObject();
        data.addProperty("dynamicId", dynamicId);
        return data;
    }

    private Object deletePost(Request req) {
        JsonObject me = req.requireUser();
        JsonObject post = requirePost(req.state, req.param("dynamicId"));
        if (!same(post, me)) {
            throw new ApiError("只能删除自己的动态");
        }
        req.state.table("posts").remove(post);
        return null;
    }

    /** PUT dynamics: pins the caller's post, or unpins it when pinned ("9..." top timestamps). */
    private Object pinPost(Request req) {
        JsonObject me = req.requireUser();
        JsonObject post = requirePost(req.state, req.param("dynamicId"));
        if (!same(post, me)) {
            throw new ApiError("只能置顶自己的动态");
        }
        boolean pinned = BackendState.text(post, "topTimestamp").startsWith("9");
        post.addProperty("topTimestamp", pinned ? "0" : "9" + System.currentTimeMillis());
        return null;
    }

    /** A like (or, for dynamics/updateLike with isLike 0, taking it back). Liking one's own post is refused. */
    private Object like(Request req, boolean like) {
        JsonObject me = req.requireUser();
        JsonObject post = requirePost(req.state, req.param("dynamicId"));
        if (same(post, me)) {
            throw new ApiError("不能对自己点赞");
        }
        JsonArray likers = post.getAsJsonArray("likers");
        JsonElement myId = me.get("userId");
        if (like && !likers.contains(myId)) {
            likers.add(myId);
            interact(req.state, post, me, 1, null);
        } else if (!like) {
            likers.remove(myId);
        }
        post.addProperty("likeCount", likers.size());
        return null;
    }

    /** POST rewards/v4: the caller pays REWARD_DIAMONDS to the post's author. */
    private Object reward(Request req) {
        JsonObject me = req.requireUser();
        JsonObject post = requirePost(req.state, req.param("targetId"));
        if (same(post, me)) {
            throw new ApiError("不能对自己打赏");
        }
        BigDecimal price = BigDecimal.valueOf(REWARD_DIAMONDS);
        BigDecimal balance = WalletRoutes.decimal(me, "assetDiamond");
        if (balance.compareTo(price) < 0) {
            throw new ApiError("余额不足");
        }
        me.addProperty("assetDiamond", balance.subtract(price).stripTrailingZeros().toPlainString());
        JsonObject author = req.state.accountById(BackendState.text(post, "userId"));
        if (author != null) {
            JsonObject info = BackendState.info(author);
            info.addProperty("assetDiamond", WalletRoutes.decimal(info, "assetDiamond").add(price).stripTrailingZeros().toPlainString());
        }
        post.getAsJsonArray("rewarders").add(me.get("userId"));
        post.addProperty("rewardCount", intOf(post, "rewardCount") + 1);
        post.addProperty("receiveDiamond", WalletRoutes.decimal(post, "receiveDiamond").add(price).stripTrailingZeros().toPlainString());
        interact(req.state, post, me, 2, null);
        return null;
    }

    // ---- comments ----

    /** GET comments: the top-level comments of a post, newest first, a page at a time. */
    private Object comments(Request req) {
        req.requireUser();
        JsonObject post = requirePost(req.state, req.param("dynamicId"));
        return commentPage(req.state, post, Math.max(1, req.intParam("page", 1)));
    }

    /**
     * POST comments/v2: type 1 comments on the post targetId, type 2 replies to the comment
     * targetId. The text (or a voice address, contentType 2) is needed; answers the GrabData with
     * the new comment.
     */
    private Object comment(Request req) {
        JsonObject me = req.requireUser();
        String content = req.param("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("请输入评论内容");
        }
        JsonObject post;
        JsonObject parent = null;
        if (req.intParam("type", 1) == 2) {
            parent = WalletRoutes.find(req.state.table("comments"), "commentId", req.param("targetId"));
            if (parent == null) {
                throw new ApiError("评论不存在");
            }
            post = requirePost(req.state, BackendState.text(parent, "dynamicId"));
        } else {
            post = requirePost(req.state, req.param("targetId"));
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(req.state.nextId()));
        comment.addProperty("dynamicId", BackendState.text(post, "dynamicId"));
        if (parent != null) {
            comment.addProperty("parentId", BackendState.text(parent, "commentId"));
        }
        comment.addProperty("userId", BackendState.text(me, "userId"));
        comment.addProperty("content", content);
        comment.addProperty("photo", req.param("photo", "null"));
        comment.addProperty("contentType", req.intParam("contentType", 1));
        // an ordinary comment (2, 3 and 5 are the ones left with a like, a reward or a gift)
        comment.addProperty("commentType", 1);
        comment.addProperty("receiveDiamond", "0");
        comment.addProperty("gmtCreate", now());
        req.state.table("comments").add(comment);
        post.addProperty("commentCount", intOf(post, "commentCount") + 1);
        interact(req.state, parent != null ? parent : post, me, parent != null ? 5 : 4, comment);
        JsonObject grab = new JsonObject();
        grab.add("commentData", commentView(req.state, comment));
        return grab;
    }

    private Object deleteComment(Request req) {
        JsonObject me = req.requireUser();
        JsonObject comment = WalletRoutes.find(req.state.table("comments"), "commentId", req.param("commentId"));
        if (comment == null) {
            throw new ApiError("评论不存在");
        }
        JsonObject post = requirePost(req.state, BackendState.text(comment, "dynamicId"));
        if (!same(comment, me) && !same(post, me)) {
            throw new ApiError("不能删除别人的评论");
        }
        req.state.table("comments").remove(comment);
        post.addProperty("commentCount", Math.max(0, intOf(post, "commentCount") - 1));
        return null;
    }

    // ---- interactions ----

    /** GET dynamicDetails: what others did on the caller's posts and comments, newest first. */
    private Object interacts(Request req) {
        JsonObject me = req.requireUser();
        int page = Math.max(1, req.intParam("page", 1));
        JsonArray mine = new JsonArray();
        JsonArray all = req.state.table("interacts");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject row = all.get(i).getAsJsonObject();
            if (BackendState.text(me, "userId").equals(BackendState.text(row, "ownerId"))) {
                mine.add(row);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) {
            JsonObject row = mine.get(i).getAsJsonObject().deepCopy();
            JsonObject actor = req.state.accountById(BackendState.text(row, "userId"));
            row.add("userBox", actor == null ? new JsonObject() : card(BackendState.info(actor)));
            list.add(row);
        }
        return list;
    }

    /**
     * Records an interaction for the owner of target (a post or a comment): the remark carries
     * the comment text and the post's text and photo, as the app's InteractData remark does.
     */
    private static void interact(BackendState st, JsonObject target, JsonObject actor, int type, JsonObject comment) {
        String ownerId = BackendState.text(target, "userId");
        if (ownerId == null || ownerId.equals(BackendState.text(actor, "userId"))) {
            return;
        }
        JsonObject post = target.has("commentId") ? WalletRoutes.find(st.table("posts"), "dynamicId", BackendState.text(target, "dynamicId")) : target;
        JsonObject remark = new JsonObject();
        if (comment != null) {
            remark.addProperty("commentContent", BackendState.text(comment, "content"));
            remark.addProperty("contentType", intOf(comment, "contentType"));
        }
        if (post != null) {
            remark.addProperty("dynamicContent", BackendState.text(post, "content"));
            remark.addProperty("dynamicPhoto", BackendState.text(post, "photo"));
        }
        interactRow(st, ownerId, BackendState.text(actor, "userId"), type, post == null ? null : BackendState.text(post, "dynamicId"),
                comment != null ? BackendState.text(comment, "commentId") : null,
                target.has("commentId") ? BackendState.text(target, "commentId") : null, remark);
    }

    /** Adds a row of "interacts" for its owner (a post's or a song order's, see WalletRoutes). */
    static void interactRow(BackendState st, String ownerId, String actorId, int type, String dynamicId, String selfId, String targetId, JsonObject remark) {
        JsonObject row = new JsonObject();
        row.addProperty("id", String.valueOf(st.nextId()));
        row.addProperty("ownerId", ownerId);
        row.addProperty("userId", actorId);
        row.addProperty("type", type);
        row.addProperty("dynamicId", dynamicId);
        row.addProperty("selfId", selfId);
        row.addProperty("targetId", targetId);
        row.addProperty("remark", remark.toString());
        row.addProperty("gmtCreate", now());
        st.table("interacts").add(row);
    }

    // ---- activity ranking ----

    /** GET users/gameRank: women ranked by their game income ("gameIncome" on userInfo), highest first. */
    private Object gameRank(Request req) {
        java.util.List<JsonObject> ranked = new java.util.ArrayList<>();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            if (info.has("gameIncome")) {
                ranked.add(info);
            }
        }
        ranked.sort((a, b) -> WalletRoutes.decimal(b, "gameIncome").compareTo(WalletRoutes.decimal(a, "gameIncome")));
        JsonArray list = new JsonArray();
        for (JsonObject info : ranked) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", BackendState.text(info, "userId"));
            row.addProperty("avatar", BackendState.text(info, "avatar"));
            row.addProperty("nickname", BackendState.text(info, "nickname"));
            row.addProperty("gameIncome", BackendState.text(info, "gameIncome"));
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("gameRankList", list);
        return data;
    }

    // ---- call square and skills ----

    /** The women who take voice calls (isAvi 1); champions are those marked isVoiceChampion. */
    private Object voiceUsers(Request req, boolean champions) {
        JsonObject me = req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            if (intOf(info, "sex") == 2 && intOf(info, "isAvi") == 1 && !same(info, me)
                    && (!champions || intOf(info, "isVoiceChampion") == 1)) {
                list.add(voiceUser(info));
            }
        }
        return page(list, Math.max(1, req.intParam("page", 1)));
    }

    /** GET chatskills/girlsWithChatSkill: the women who have the skill chatSkillId on shelf, at their price of it. */
    private Object skillUsers(Request req) {
        JsonObject me = req.requireUser();
        long skillId = req.longParam("chatSkillId", -1);
        JsonArray list = new JsonArray();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            JsonArray skills = info.has("chatSkillIds") ? info.getAsJsonArray("chatSkillIds") : new JsonArray();
            boolean has = false;
            for (JsonElement e : skills) {
                has |= e.getAsLong() == skillId;
            }
            if (has && intOf(info, "sex") == 2 && !same(info, me)) {
                JsonObject user = voiceUser(info);
                user.addProperty("voicePrice", skillPrice(info, skillId));
                list.add(user);
            }
        }
        return page(list, Math.max(1, req.intParam("page", 1)));
    }

    /**
     * GET chatskills/list: targetUserId's chat skills (the seed's skillTabs), each with her price
     * and the prices she may set; her own list holds every skill with isEnabled, another user's
     * only the ones she has turned on (userInfo chatSkillIds).
     */
    private Object chatSkills(Request req) {
        JsonObject me = req.requireUser();
        JsonObject target = req.state.accountById(req.param("targetUserId"));
        if (target == null) {
            throw new ApiError("用户不存在");
        }
        JsonObject info = BackendState.info(target);
        JsonArray list = new JsonArray();
        for (JsonElement e : seedArray(req, "skillTabs")) {
            JsonObject tab = e.getAsJsonObject();
            long id = tab.get("chatSkillId").getAsLong();
            boolean enabled = skillIds(info).contains(new JsonPrimitive(id));
            if (enabled || same(info, me)) {
                JsonObject skill = new JsonObject();
                skill.addProperty("chatSkillId", id);
                skill.addProperty("chatSkillName", BackendState.text(tab, "title"));
                skill.addProperty("isEnabled", enabled ? 1 : 0);
                skill.addProperty("voicePrice", new BigDecimal(skillPrice(info, id)));
                skill.add("allowedVoicePrices", allowedPrices(req, info));
                list.add(skill);
            }
        }
        return list;
    }

    /**
     * POST chatskills/update: the caller turns a skill of skillTabs on (isEnabled 1) or off and
     * sets its price, one of the prices her charm allows.
     */
    private Object updateChatSkill(Request req) {
        JsonObject me = req.requireUser();
        long id = req.longParam("chatSkillId", -1);
        if (WalletRoutes.find(seedArray(req, "skillTabs"), "chatSkillId", String.valueOf(id)) == null) {
            throw new ApiError("技能不存在");
        }
        long price = req.longParam("voicePrice", -1);
        if (!allowedPrices(req, me).contains(new JsonPrimitive(price))) {
            throw new ApiError("该连麦价格不可选");
        }
        JsonArray ids = skillIds(me);
        ids.remove(new JsonPrimitive(id));
        if (req.intParam("isEnabled", 0) == 1) {
            ids.add(id);
        }
        me.add("chatSkillIds", ids);
        if (!me.has("chatSkillPrices") || !me.get("chatSkillPrices").isJsonObject()) {
            me.add("chatSkillPrices", new JsonObject());
        }
        me.getAsJsonObject("chatSkillPrices").addProperty(String.valueOf(id), price);
        return null;
    }

    private static JsonArray skillIds(JsonObject info) {
        return info.has("chatSkillIds") && info.get("chatSkillIds").isJsonArray() ? info.getAsJsonArray("chatSkillIds") : new JsonArray();
    }

    /** Her price a minute of a skill call: the one she set (userInfo chatSkillPrices), else her voice price. */
    static String skillPrice(JsonObject info, long chatSkillId) {
        JsonObject prices = info.has("chatSkillPrices") && info.get("chatSkillPrices").isJsonObject()
                ? info.getAsJsonObject("chatSkillPrices") : new JsonObject();
        String price = BackendState.text(prices, String.valueOf(chatSkillId));
        return price != null ? price : CallRoutes.price(info, "voice").toPlainString();
    }

    /** The voice prices of the seed's incomePercents tiers her charm value reaches. */
    private static JsonArray allowedPrices(Request req, JsonObject info) {
        JsonArray prices = new JsonArray();
        for (JsonElement e : seedArray(req, "incomePercents")) {
            JsonObject tier = e.getAsJsonObject();
            JsonPrimitive price = new JsonPrimitive(Long.parseLong(BackendState.text(tier, "voicePrice")));
            if (intOf(tier, "charmValue") <= intOf(info, "charmValue") && !prices.contains(price)) {
                prices.add(price);
            }
        }
        return prices;
    }

    private static JsonObject voiceUser(JsonObject info) {
        JsonObject user = new JsonObject();
        user.addProperty("userId", intOf(info, "userId"));
        user.addProperty("uniqueCode", BackendState.text(info, "uniqueCode"));
        user.addProperty("nickname", BackendState.text(info, "nickname"));
        user.addProperty("avatar", BackendState.text(info, "avatar"));
        user.addProperty("charmLevel", intOf(info, "charmLevel"));
        user.addProperty("voicePrice", info.has("voicePrice") ? BackendState.text(info, "voicePrice") : CallRoutes.DEFAULT_VOICE_PRICE);
        user.addProperty("voiceIntroduce", BackendState.text(info, "voiceIntroduce"));
        user.addProperty("voiceStatus", intOf(info, "voiceStatus"));
        user.addProperty("isVoiceChampion", intOf(info, "isVoiceChampion"));
        return user;
    }

    /** GET skillChecks: the caller's skill application and the skills on shelf. */
    private Object skillStatus(Request req) {
        return skillCheck(req.requireAccount());
    }

    private static JsonObject skillCheck(JsonObject account) {
        if (!account.has("skillCheck") || !account.get("skillCheck").isJsonObject()) {
            JsonObject check = new JsonObject();
            check.addProperty("skillCheckStatus", 0);
            account.add("skillCheck", check);
        }
        JsonObject check = account.getAsJsonObject("skillCheck");
        if (!check.has("summonTypeListOnShelves")) {
            check.add("summonTypeListOnShelves", new JsonArray());
        }
        return check;
    }

    /**
     * POST skillTemplates puts a skill on shelf, DELETE takes it off; only a passed applicant
     * (skillCheckStatus 3) may.
     */
    private Object shelf(Request req, boolean open) {
        JsonObject check = skillCheck(req.requireAccount());
        if (intOf(check, "skillCheckStatus") != 3) {
            throw new ApiError("达人审核通过后才能开启技能");
        }
        JsonObject template = WalletRoutes.find(seedArray(req, "skillTemplates"), "skillTemplateId", req.param("skillTemplateId"));
        if (template == null) {
            throw new ApiError("技能不存在");
        }
        JsonElement type = JsonParser.parseString(BackendState.text(template, "summonType"));
        JsonArray shelves = check.getAsJsonArray("summonTypeListOnShelves");
        shelves.remove(type);
        if (open) {
            shelves.add(type);
        }
        return null;
    }

    // ---- videos ----

    /** GET videoorders/videoGirls: the women who take video calls (isAcceptVideoChat 1) and have a video avatar. */
    private Object videoUsers(Request req) {
        JsonObject me = req.requireUser();
        JsonArray list = new JsonArray();
        for (JsonObject account : req.state.accounts) {
            JsonObject info = BackendState.info(account);
            if (intOf(info, "sex") == 2 && intOf(info, "isAcceptVideoChat") == 1 && info.has("videoAvatar") && !same(info, me)) {
                JsonObject user = new JsonObject();
                user.addProperty("userId", intOf(info, "userId"));
                user.addProperty("uniqueCode", BackendState.text(info, "uniqueCode"));
                user.addProperty("nickname", BackendState.text(info, "nickname"));
                user.addProperty("avatar", BackendState.text(info, "avatar"));
                user.addProperty("charmLevel", intOf(info, "charmLevel"));
                user.addProperty("videoAvatar", BackendState.text(info, "videoAvatar"));
                user.addProperty("videoAvatarCover", BackendState.text(info, "videoAvatarCover"));
                user.addProperty("videoPrice", info.has("videoPrice") ? BackendState.text(info, "videoPrice") : CallRoutes.DEFAULT_VIDEO_PRICE);
                user.addProperty("videoStatus", intOf(info, "videoStatus"));
                list.add(user);
            }
        }
        return list;
    }

    /** POST shares: a video (dynamicId) shared once per user. */
    private Object share(Request req) {
        JsonObject me = req.requireUser();
        String dynamicId = req.param("dynamicId");
        if (dynamicId == null) {
            throw new ApiError("分享失败");
        }
        for (JsonElement e : req.state.table("shares")) {
            JsonObject row = e.getAsJsonObject();
            if (dynamicId.equals(BackendState.text(row, "dynamicId")) && same(row, me)) {
                throw new ApiError("您已分享过该视频");
            }
        }
        JsonObject row = new JsonObject();
        row.addProperty("userId", BackendState.text(me, "userId"));
        row.addProperty("dynamicId", dynamicId);
        row.addProperty("type", req.param("type"));
        req.state.table("shares").add(row);
        return null;
    }

    // ---- games ----

    /** GET games/getGameHouseInfo: the game marked "house" (the heart house page), else the first. */
    private Object gameHouse(Request req) {
        JsonArray games = req.state.table("games");
        for (JsonElement e : games) {
            if (e.getAsJsonObject().has("house")) {
                return e;
            }
        }
        if (games.size() == 0) {
            throw new ApiError("游戏不存在");
        }
        return games.get(0);
    }

    // ---- face card ----

    /**
     * GET beauties: the caller's face card; without one (or with only the face of a face check)
     * its status is 0 and its media "null".
     */
    private Object faceCard(Request req) {
        JsonObject account = req.requireAccount();
        if (!account.has("face") || !account.getAsJsonObject("face").has("beautyVideo")) {
            JsonObject face = new JsonObject();
            face.addProperty("status", 0);
            face.addProperty("beautyVideo", "null");
            return face;
        }
        return account.get("face");
    }

    /** POST beauties: a new face card (a photo, or a video with its cover), under review (status 1). */
    private Object uploadFaceCard(Request req) {
        JsonObject account = req.requireAccount();
        String video = req.param("beautyVideo");
        if (video == null) {
            throw new ApiError("请上传颜值卡");
        }
        JsonObject face = new JsonObject();
        face.addProperty("status", 1);
        face.addProperty("beautyVideo", video);
        face.addProperty("beautyCover", req.param("beautyCover"));
        account.add("face", face);
        JsonObject info = BackendState.info(account);
        info.addProperty("beautyVideo", video);
        if (req.param("beautyCover") != null) {
            info.addProperty("beautyCover", req.param("beautyCover"));
        }
        return null;
    }

    /**
     * GET faces: compares a photo with the face kept for the mobile (POST faces); the stand-in
     * can't see faces, so a user who has a face on record matches.
     */
    private Object matchFace(Request req) {
        String mobile = req.param("mobile");
        for (JsonElement e : req.state.table("faces")) {
            if (mobile != null && mobile.equals(BackendState.text(e.getAsJsonObject(), "mobile"))) {
                return "1";
            }
        }
        throw new ApiError("真人头像对比失败");
    }

    // ---- helpers ----

    /** A post as the caller sees it: the author's card, the caller's like and reward marks, and with comments the first page. */
    static JsonObject view(BackendState st, JsonObject post, JsonObject me, boolean withComments) {
        JsonObject data = post.deepCopy();
        data.remove("likers");
        data.remove("rewarders");
        JsonElement myId = me.get("userId");
        data.addProperty("isLike", post.getAsJsonArray("likers").contains(myId) ? 1 : 0);
        data.addProperty("isReward", post.getAsJsonArray("rewarders").contains(myId) ? 1 : 0);
        JsonObject author = st.accountById(BackendState.text(post, "userId"));
        JsonObject authorInfo = author == null ? new JsonObject() : BackendState.info(author);
        data.add("userBox", card(authorInfo));
        data.addProperty("sex", intOf(authorInfo, "sex"));
        data.addProperty("vip", intOf(authorInfo, "vip"));
        data.add("hotCommentList", new JsonArray());
        data.add("commentList", withComments ? commentPage(st, post, 1) : new JsonArray());
        return data;
    }

    private static JsonArray commentPage(BackendState st, JsonObject post, int page) {
        JsonArray all = new JsonArray();
        JsonArray comments = st.table("comments");
        for (int i = comments.size() - 1; i >= 0; i--) {
            JsonObject comment = comments.get(i).getAsJsonObject();
            if (BackendState.text(post, "dynamicId").equals(BackendState.text(comment, "dynamicId")) && !comment.has("parentId")) {
                all.add(comment);
            }
        }
        return page(map(st, all), page);
    }

    private static JsonArray map(BackendState st, JsonArray comments) {
        JsonArray list = new JsonArray();
        for (JsonElement e : comments) {
            list.add(commentView(st, e.getAsJsonObject()));
        }
        return list;
    }

    /** The post (targetType 2) or the comment (3) that a gift is given on; null for a gift to a user. */
    static JsonObject giftedItem(BackendState st, int targetType, String targetId) {
        if (targetType == 2) {
            return requirePost(st, targetId);
        }
        return targetType == 3 ? WalletRoutes.find(st.table("comments"), "commentId", targetId) : null;
    }

    /**
     * The gift's comment (commentType 5, naming the receiver) on the gifted post, or under the
     * gifted comment; the diamonds count on the gifted item. Answers the comment as the app shows it.
     */
    static JsonObject giftComment(BackendState st, JsonObject item, JsonObject sender, JsonObject receiver, String gift, long diamonds) {
        JsonObject post = requirePost(st, BackendState.text(item, "dynamicId"));
        JsonObject comment = new JsonObject();
        comment.addProperty("commentId", String.valueOf(st.nextId()));
        comment.addProperty("dynamicId", BackendState.text(post, "dynamicId"));
        if (item.has("commentId")) {
            comment.addProperty("parentId", BackendState.text(item, "commentId"));
        }
        comment.addProperty("userId", BackendState.text(sender, "userId"));
        comment.addProperty("targetNickname", BackendState.text(receiver, "nickname"));
        comment.addProperty("content", gift);
        comment.addProperty("photo", "null");
        comment.addProperty("contentType", 1);
        comment.addProperty("commentType", 5);
        comment.addProperty("receiveDiamond", "0");
        comment.addProperty("gmtCreate", now());
        st.table("comments").add(comment);
        post.addProperty("commentCount", intOf(post, "commentCount") + 1);
        item.addProperty("receiveDiamond", WalletRoutes.decimal(item, "receiveDiamond").add(BigDecimal.valueOf(diamonds)).stripTrailingZeros().toPlainString());
        return commentView(st, comment);
    }

    /** A comment with its author's card and its replies (each naming the comment's author as targetNickname). */
    private static JsonObject commentView(BackendState st, JsonObject comment) {
        JsonObject data = comment.deepCopy();
        JsonObject author = st.accountById(BackendState.text(comment, "userId"));
        JsonObject info = author == null ? new JsonObject() : BackendState.info(author);
        data.add("userBox", card(info));
        data.addProperty("sex", intOf(info, "sex"));
        data.addProperty("vip", intOf(info, "vip"));
        JsonArray replies = new JsonArray();
        for (JsonElement e : st.table("comments")) {
            JsonObject reply = e.getAsJsonObject();
            if (BackendState.text(comment, "commentId").equals(BackendState.text(reply, "parentId"))) {
                JsonObject replyData = reply.deepCopy();
                JsonObject replyAuthor = st.accountById(BackendState.text(reply, "userId"));
                replyData.add("userBox", replyAuthor == null ? new JsonObject() : card(BackendState.info(replyAuthor)));
                // the reply answers this comment's author
                replyData.addProperty("targetNickname", BackendState.text(info, "nickname"));
                replies.add(replyData);
            }
        }
        data.add("secondCommentList", replies);
        return data;
    }

    private static JsonArray page(JsonArray all, int page) {
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            list.add(all.get(i));
        }
        return list;
    }

    private static JsonObject requirePost(BackendState st, String dynamicId) {
        JsonObject post = WalletRoutes.find(st.table("posts"), "dynamicId", dynamicId);
        if (post == null) {
            throw new ApiError("动态不存在");
        }
        return post;
    }

    private static JsonArray seedArray(Request req, String name) {
        return req.state.seed.has(name) ? req.state.seed.getAsJsonArray(name) : new JsonArray();
    }

    /** The row belongs to the user (same userId). */
    private static boolean same(JsonObject row, JsonObject user) {
        String id = BackendState.text(row, "userId");
        return id != null && id.equals(BackendState.text(user, "userId"));
    }

    private static int intOf(JsonObject object, String field) {
        JsonElement value = object.get(field);
        if (value == null || value.isJsonNull()) {
            return 0;
        }
        try {
            return value.getAsInt();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
