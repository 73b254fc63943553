// Backend stand-in (the app's REST server, see BackendServer): the "me" area — profile edits,
// tags, voice introduction and voice check, real-name certification, blacklist list, minors'
// refunds, video-host and video-avatar applications, singer application and workbench, call
// settings, levels' income table, a user's posts and the account deletion.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * State kept on the caller's account (the UserData shape, so GET users/v6 answers it back):
 * "skillCheck" {skillCheckStatus}, "certification" {cardNo, realName, alipayAccount},
 * "face" (set by StartRoutes' POST faces), "ext" (the UserExtInfo of GET users/getExtInfo: singerStatus, videoCheckStatus,
 * videoAvatarStatus, ...), "videoCheck" (the ApplyVideoGirlResultBean), "singer" (the
 * MySingerInfoBean), "refund" (the RefundResultBean) and "nicknameFreeLeft". Tag choices come
 * from the seed's "tagTemplates" section. Posts are read from table "posts".
 */
public class MeRoutes implements Routes {
    /** Free nickname changes a user starts with; later changes cost diamonds. */
    static final int FREE_NICKNAME_CHANGES = 3;
    static final int NICKNAME_DIAMONDS = 100;

    @Override
    public void register(Router r) {
        r.put("users", this::updateUser);
        r.post("users/modifyNickname", this::modifyNickname);
        r.get("users/profileModifyConfig", this::profileModifyConfig);
        r.post("users/modifyVoiceIntroduce", req -> setText(req, "voiceIntroduce"));
        r.post("skillChecks", this::skillCheck);
        r.get("tagTemplates", req -> seedSection(req, "clubMusicTags", new JsonObject()));
        r.get("tagTemplates/self", req -> seedSection(req, "selfTags", new JsonArray()));
        r.get("tagTemplates/interest", req -> seedSection(req, "interestTags", new JsonArray()));
        r.post("certifications", this::certify);
        r.get("talkblacklist/list", this::blacklist);
        r.put("users/delete", this::deleteAccount);
        r.get("underagerefunds/result", req -> refund(req.requireAccount()));
        r.post("underagerefunds/submitStep1", this::refundStep1);
        r.post("underagerefunds/submitStep2", this::refundStep2);
        r.get("users/getExtInfo", req -> ext(req.requireAccount()));
        r.get("videochecks/status", req -> videoCheck(req.requireAccount()));
        r.post("videochecks/submit", this::submitVideoCheck);
        r.post("videochecks/submitVideoAvatar", this::submitVideoAvatar);
        r.post("videochecks/updateVideoOpenStatus", this::videoOpenStatus);
        r.post("videochecks/updateVideoPrice", req -> setText(req, "videoPrice"));
        r.post("games/updateAcceptGameStatus", this::gameStatus);
        r.get("incomePercents/list", req -> seedSection(req, "incomePercents", new JsonArray()));
        r.post("singers/apply", this::applySinger);
        r.get("singers/info", req -> singer(req.requireAccount()));
        r.get("singers/targetSingerInfo", this::targetSinger);
        r.post("singers/updateSongOrderPrice", req -> setSinger(req, "songOrderPrice"));
        r.post("singers/updateIsSongOrder", req -> setSinger(req, "isSongOrder"));
        r.post("singers/updateSongList", req -> setSinger(req, "songList"));
        r.post("singers/updateSongRecording", this::updateSongRecording);
        r.get("dynamics/byTime", this::userPosts);
    }

    // ---- profile ----

    /**
     * PUT users: every given parameter but userId and token is stored in userInfo; the tag ids
     * also set the tag lists, so the next profile read carries them.
     */
    private Object updateUser(Request req) {
        JsonObject info = req.requireUser();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("token") && !e.getValue().isEmpty()) {
                info.addProperty(e.getKey(), e.getValue());
            }
        }
        if (req.param("selfTagIds") != null) {
            info.add("selfTagList", tags(req.state, "selfTags", req.param("selfTagIds")));
        }
        if (req.param("interestTagIds") != null) {
            info.add("interestTagList", tags(req.state, "interestTags", req.param("interestTagIds")));
        }
        return null;
    }

    /** The tags of a seed section whose template ids are in the comma-separated list. */
    private static JsonArray tags(BackendState st, String section, String ids) {
        JsonArray chosen = new JsonArray();
        JsonArray all = st.seed.has("tagTemplates") && st.seed.getAsJsonObject("tagTemplates").has(section)
                ? st.seed.getAsJsonObject("tagTemplates").getAsJsonArray(section) : new JsonArray();
        for (String id : ids.split(",")) {
            for (JsonElement e : all) {
                if (id.trim().equals(BackendState.text(e.getAsJsonObject(), "tagTemplateId"))) {
                    chosen.add(e.deepCopy());
                }
            }
        }
        return chosen;
    }

    /** A free change while any are left, else one that costs NICKNAME_DIAMONDS. */
    private Object modifyNickname(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject info = BackendState.info(account);
        String nickname = req.param("nickname");
        if (nickname == null) {
            throw new ApiError("昵称不能为空");
        }
        int free = freeLeft(account);
        if (free > 0) {
            account.addProperty("nicknameFreeLeft", free - 1);
        } else {
            long diamonds = info.has("assetDiamond") ? info.get("assetDiamond").getAsLong() : 0;
            if (diamonds < NICKNAME_DIAMONDS) {
                throw new ApiError("钻石余额不足");
            }
            info.addProperty("assetDiamond", diamonds - NICKNAME_DIAMONDS);
        }
        info.addProperty("nickname", nickname);
        return nickname;
    }

    private static int freeLeft(JsonObject account) {
        return account.has("nicknameFreeLeft") ? account.get("nicknameFreeLeft").getAsInt() : FREE_NICKNAME_CHANGES;
    }

    private Object profileModifyConfig(Request req) {
        JsonObject config = new JsonObject();
        config.addProperty("freeModifyNicknameTimesLeft", freeLeft(req.requireAccount()));
        config.addProperty("modifyNicknameDiamonds", String.valueOf(NICKNAME_DIAMONDS));
        return config;
    }

    private Object setText(Request req, String field) {
        String value = req.param(field);
        if (value == null) {
            throw new ApiError("内容不能为空");
        }
        req.requireUser().addProperty(field, value);
        return value;
    }

    /** POST skillChecks: the voice check goes under review (status 2). */
    private Object skillCheck(Request req) {
        JsonObject account = req.requireAccount();
        if (req.param("videoUrl") == null) {
            throw new ApiError("请先录制语音");
        }
        JsonObject skill = object(account, "skillCheck");
        skill.addProperty("skillCheckStatus", 2);
        skill.addProperty("voiceUrl", req.param("videoUrl"));
        return null;
    }

    private static Object seedSection(Request req, String name, JsonElement empty) {
        JsonObject sections = req.state.seed.has("tagTemplates") ? req.state.seed.getAsJsonObject("tagTemplates") : null;
        if (sections != null && sections.has(name)) {
            return sections.get(name).deepCopy();
        }
        return req.state.seed.has(name) ? req.state.seed.get(name).deepCopy() : empty;
    }

    // ---- certification ----

    /**
     * POST certifications: an Alipay account is bound to a certified user; a card number and real
     * name certify the caller, unless another account holds the number already.
     */
    private Object certify(Request req) {
        JsonObject account = req.requireAccount();
        JsonObject certification = object(account, "certification");
        String alipay = req.param("alipayAccount");
        if (alipay != null) {
            if (BackendState.text(certification, "cardNo") == null) {
                throw new ApiError("请先完成实名认证");
            }
            WalletRoutes.changeAlipay(req.state, account, alipay);
            certification.addProperty("alipayAccount", alipay);
            return null;
        }
        String cardNo = req.param("cardNo");
        String realName = req.param("realName");
        JsonObject result = new JsonObject();
        if (cardNo == null || realName == null || cardNo.length() != 18) {
            result.addProperty("isok", false);
            result.addProperty("reason", "身份证号码或姓名有误");
            return result;
        }
        for (JsonObject other : req.state.accounts) {
            if (other != account && other.has("certification")
                    && cardNo.equalsIgnoreCase(BackendState.text(other.getAsJsonObject("certification"), "cardNo"))) {
                result.addProperty("isok", false);
                result.addProperty("reason", "该身份证已被其他账号认证");
                return result;
            }
        }
        certification.addProperty("cardNo", cardNo);
        certification.addProperty("realName", realName);
        BackendState.info(account).addProperty("isIdCardCertification", 1);
        result.addProperty("isok", true);
        result.addProperty("reason", "");
        return result;
    }

    // ---- blacklist (rows are written by ChatRoutes) ----

    private Object blacklist(Request req) {
        String myId = BackendState.text(req.requireUser(), "userId");
        JsonArray list = new JsonArray();
        if (req.intParam("page", 1) > 1) {
            return list;
        }
        for (JsonElement e : req.state.table("blacklist")) {
            JsonObject row = e.getAsJsonObject();
            if (!myId.equals(BackendState.text(row, "userId"))) {
                continue;
            }
            JsonObject target = req.state.accountById(BackendState.text(row, "targetUserId"));
            if (target == null) {
                continue;
            }
            JsonObject info = BackendState.info(target);
            JsonObject item = new JsonObject();
            for (String field : new String[]{"userId", "nickname", "avatar", "sex", "vip", "charmLevel"}) {
                if (info.has(field)) {
                    item.add(field, info.get(field));
                }
            }
            list.add(item);
        }
        return list;
    }

    /** PUT users/delete: the account is gone; its mobile can register again. */
    private Object deleteAccount(Request req) {
        JsonObject account = req.requireAccount();
        req.state.accounts.remove(account);
        if (req.state.current == account) {
            req.state.current = null;
        }
        return null;
    }

    // ---- minors' refunds ----

    private static JsonObject refund(JsonObject account) {
        if (!account.has("refund")) {
            JsonObject refund = new JsonObject();
            refund.addProperty("refundStatus", 0);
            refund.add("refusedRecords", new JsonArray());
            account.add("refund", refund);
        }
        return account.getAsJsonObject("refund");
    }

    /** Step 1: the guardian form; the application is made in step 2. */
    private Object refundStep1(Request req) {
        JsonObject refund = refund(req.requireAccount());
        int status = refund.get("refundStatus").getAsInt();
        if (status == 1 || status == 2) {
            throw new ApiError("已申请");
        }
        JsonObject form = req.json != null && req.json.isJsonObject() ? req.json.getAsJsonObject() : new JsonObject();
        for (String field : new String[]{"guardianName", "guardianIdcard", "guardianRelation", "guardianPhone",
                "guardianIdcardInhand", "childName", "childIdcard"}) {
            if (BackendState.text(form, field) == null || BackendState.text(form, field).trim().isEmpty()) {
                throw new ApiError("请完整填写监护信息");
            }
        }
        refund.add("submitData", form.deepCopy());
        return null;
    }

    /** Step 2: the application goes under review (status 1). */
    private Object refundStep2(Request req) {
        JsonObject refund = refund(req.requireAccount());
        if (!refund.has("submitData")) {
            throw new ApiError("请先填写监护信息");
        }
        int status = refund.get("refundStatus").getAsInt();
        if (status == 1 || status == 2) {
            throw new ApiError("已申请");
        }
        refund.addProperty("refundStatus", 1);
        return null;
    }

    // ---- video host and video avatar ----

    private static JsonObject ext(JsonObject account) {
        JsonObject ext = object(account, "ext");
        for (String field : new String[]{"singerStatus", "isSongOrder", "videoCheckStatus", "videoAvatarStatus", "levelUpCardStatus"}) {
            if (!ext.has(field)) {
                ext.addProperty(field, 0);
            }
        }
        return ext;
    }

    private static JsonObject videoCheck(JsonObject account) {
        JsonObject check = object(account, "videoCheck");
        JsonObject ext = ext(account);
        check.addProperty("status", ext.get("videoCheckStatus").getAsInt());
        check.addProperty("videoAvatarStatus", ext.get("videoAvatarStatus").getAsInt());
        return check;
    }

    /** POST videochecks/submit: a video-host application goes under review (status 1). */
    private Object submitVideoCheck(Request req) {
        JsonObject account = req.requireAccount();
        String video = req.param("video");
        if (video == null) {
            throw new ApiError("请先录制视频");
        }
        int status = ext(account).get("videoCheckStatus").getAsInt();
        if (status == 1 || status == 2) {
            throw new ApiError("已提交申请");
        }
        ext(account).addProperty("videoCheckStatus", 1);
        object(account, "videoCheck").addProperty("video", video);
        return null;
    }

    /** A video avatar needs an approved video host; it goes under review (status 1). */
    private Object submitVideoAvatar(Request req) {
        JsonObject account = req.requireAccount();
        String videoAvatar = req.param("videoAvatar");
        if (videoAvatar == null) {
            throw new ApiError("请先上传视频形象");
        }
        if (ext(account).get("videoCheckStatus").getAsInt() != 2) {
            throw new ApiError("请先通过视频认证");
        }
        ext(account).addProperty("videoAvatarStatus", 1);
        object(account, "videoCheck").addProperty("videoAvatar", videoAvatar);
        return null;
    }

    private Object videoOpenStatus(Request req) {
        JsonObject info = req.requireUser();
        info.addProperty("isAcceptVideoChat", req.intParam("isAcceptVideoChat", 0));
        info.addProperty("isAcceptVideoOrder", req.intParam("isAcceptVideoOrder", 0));
        info.addProperty("isVideoAvatarOpen", req.intParam("isVideoAvatarOpen", 0));
        return null;
    }

    private Object gameStatus(Request req) {
        JsonObject info = req.requireUser();
        info.addProperty("isAcceptGameChat", req.intParam("isAcceptGameChat", 0));
        info.addProperty("isAcceptGameMatch", req.intParam("isAcceptGameMatch", 0));
        return null;
    }

    // ---- singer ----

    private static JsonObject singer(JsonObject account) {
        JsonObject singer = object(account, "singer");
        JsonObject ext = ext(account);
        singer.addProperty("singerStatus", ext.get("singerStatus").getAsInt());
        singer.addProperty("isSongOrder", ext.get("isSongOrder").getAsInt());
        return singer;
    }

    /** POST singers/apply: the recording goes under review (singer status 1). */
    private Object applySinger(Request req) {
        JsonObject account = req.requireAccount();
        String songName = req.param("songName");
        String recording = req.param("songRecording");
        if (songName == null || recording == null) {
            throw new ApiError("请填写歌名并录制歌曲");
        }
        int status = ext(account).get("singerStatus").getAsInt();
        if (status == 1 || status == 2) {
            throw new ApiError("已提交申请");
        }
        JsonObject singer = object(account, "singer");
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("token")) {
                singer.addProperty(e.getKey(), e.getValue());
            }
        }
        singer.remove("failReason");
        ext(account).addProperty("singerStatus", 1);
        return null;
    }

    private Object setSinger(Request req, String field) {
        JsonObject account = req.requireAccount();
        if (ext(account).get("singerStatus").getAsInt() != 2) {
            throw new ApiError("请先通过歌手认证");
        }
        String value = req.param(field);
        if (value == null) {
            throw new ApiError("内容不能为空");
        }
        if (field.equals("isSongOrder")) {
            ext(account).addProperty("isSongOrder", Integer.parseInt(value));
        } else {
            object(account, "singer").addProperty(field, value);
        }
        return null;
    }

    private Object updateSongRecording(Request req) {
        JsonObject account = req.requireAccount();
        if (ext(account).get("singerStatus").getAsInt() != 2) {
            throw new ApiError("请先通过歌手认证");
        }
        JsonObject singer = object(account, "singer");
        singer.addProperty("songName", req.param("songName", BackendState.text(singer, "songName")));
        singer.addProperty("songRecording", req.param("songRecording", BackendState.text(singer, "songRecording")));
        return null;
    }

    /** Another user's singer card, or null when they are no approved singer. */
    private Object targetSinger(Request req) {
        req.requireUser();
        JsonObject target = req.state.accountById(req.param("targetUserId"));
        if (target == null || ext(target).get("singerStatus").getAsInt() != 2) {
            return null;
        }
        JsonObject card = singer(target).deepCopy();
        JsonObject info = BackendState.info(target);
        for (String field : new String[]{"nickname", "avatar", "sex", "vip", "charmLevel", "ipLocationName"}) {
            if (info.has(field)) {
                card.add(field, info.get(field));
            }
        }
        if (card.has("songOrderPrice")) {
            card.addProperty("songOrderPrice", card.get("songOrderPrice").getAsInt());
        }
        return card;
    }

    // ---- posts ----

    /**
     * GET dynamics/byTime: a user's posts from table "posts" (kept by CommunityRoutes, shown as it
     * shows them), newest first; isVideo 1 keeps videos (content type 2).
     */
    private Object userPosts(Request req) {
        JsonObject me = req.requireUser();
        String target = req.param("targetUserId");
        boolean video = req.intParam("isVideo", 0) == 1;
        JsonArray list = new JsonArray();
        JsonArray posts = req.state.table("posts");
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject post = posts.get(i).getAsJsonObject();
            if (target != null && target.equals(BackendState.text(post, "userId"))
                    && (!video || (post.has("contentType") && post.get("contentType").getAsInt() == 2))) {
                list.add(CommunityRoutes.view(req.state, post, me, false));
            }
        }
        return list;
    }

    /**
     * A profile as GET users/v6 answers it: the shown name (realNickName) is the nickname; another
     * user's copy carries none of the owner's certification, refund and applications.
     */
    static JsonObject profile(JsonObject copy, boolean own) {
        JsonObject info = BackendState.info(copy);
        if (info.has("nickname")) {
            info.add("realNickName", info.get("nickname"));
        }
        if (!own) {
            for (String name : new String[]{"certification", "refund", "ext", "videoCheck", "singer", "nicknameFreeLeft", "skillCheck"}) {
                copy.remove(name);
            }
        }
        return copy;
    }

    static JsonObject object(JsonObject parent, String name) {
        if (!parent.has(name) || !parent.get(name).isJsonObject()) {
            parent.add(name, new JsonObject());
        }
        return parent.getAsJsonObject(name);
    }
}
