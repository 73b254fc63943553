// Backend stand-in (the app's REST server, see BackendServer): start, sign-in, registration,
// version and the caller's own user info.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Sign-in: GET verfications sends a code (kept in state.codes); POST verfications signs in with it.
 * A known mobile gets its account (UserData) with a fresh token and isUserExist "1"; an unknown one
 * gets isUserExist "0" with registerMobile and registerCode, the mobile and code that
 * PerfectInformationActivity registers with (POST users/register/v3).
 */
public class StartRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.get("version", this::version);
        r.get("verfications", this::sendCode);
        r.post("verfications", this::signInWithCode);
        r.post("verfications/clickLogin", this::signInWithClick);
        r.post("verfications/verifyCode", this::verifyCode);
        r.post("users/register/v3", this::registerUser);
        r.get("users/verifyInviteCode", req -> checkData(req.state.accountByInviteCode(req.param("inviteCode")) != null));
        r.get("users/verifyNickname", this::verifyNickname);
        r.get("invites/byInviteCode", this::inviter);
        r.post("faces", this::face);
        r.get("users/v6", this::userDetail);
        r.get("users/basicInfo", Request::requireUser);
        r.get("users/asset", Request::requireUser);
        r.put("users", this::updateUser);
        r.post("users/modifyNickname", req -> set(req, "nickname"));
        r.post("users/modifyAvatar", req -> set(req, "avatar"));
    }

    private Object version(Request req) {
        if (req.state.versionFails) {
            throw new ApiError("获取版本信息失败");
        }
        JsonObject version = req.state.version.deepCopy();
        // VersionData decrypts the OSS settings (DES/ECB/PKCS5, Base64) with the app's key text
        if (req.state.seed.has("oss")) {
            for (Map.Entry<String, JsonElement> e : req.state.seed.getAsJsonObject("oss").entrySet()) {
                version.addProperty(e.getKey(), encryptDes(e.getValue().getAsString()));
            }
        }
        return version;
    }

    private static String encryptDes(String clearText) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec("DES_KEY_PLACEHOLDER".getBytes(StandardCharsets.UTF_8))));
            return Base64.getEncoder().encodeToString(cipher.doFinal(clearText.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private Object sendCode(Request req) {
        String mobile = req.param("mobile");
        // Type 3 (the check before the Alipay account changes) names the user by id: the code goes
        // to that user's mobile.
        JsonObject byId = req.intParam("type", 0) == 3 ? req.state.accountById(mobile) : null;
        if (byId != null) {
            mobile = BackendState.text(BackendState.info(byId), "mobile");
        }
        if (mobile == null) {
            throw new ApiError("请输入手机号");
        }
        req.state.sendCode(mobile);
        return null;
    }

    private Object signInWithCode(Request req) {
        String mobile = req.param("mobile");
        String code = req.param("vercode");
        if (!req.state.checkCode(mobile, code)) {
            throw new ApiError("验证码错误");
        }
        return signIn(req, mobile, code);
    }

    /** One-click sign-in: the sign-in service's stand-in hands over the mobile with its token. */
    private Object signInWithClick(Request req) {
        String mobile = req.param("mobile");
        if (mobile == null || req.param("clickToken") == null) {
            throw new ApiError("一键登录失败，请使用验证码登录");
        }
        return signIn(req, mobile, req.state.sendCode(mobile));
    }

    private Object signIn(Request req, String mobile, String code) {
        JsonObject account = req.state.accountByMobile(mobile);
        if (account == null) {
            JsonObject pending = new JsonObject();
            pending.addProperty("isUserExist", "0");
            pending.addProperty("registerMobile", mobile);
            pending.addProperty("registerCode", code);
            return pending;
        }
        req.state.codes.remove(mobile);
        BackendState.info(account).addProperty("token", req.state.newToken());
        req.state.current = account;
        return ClubRoutes.withClub(req, own(req.state, account));
    }

    private Object verifyCode(Request req) {
        JsonObject account = req.requireAccount();
        String mobile = BackendState.text(BackendState.info(account), "mobile");
        if (!req.state.checkCode(mobile, req.param("vercode"))) {
            throw new ApiError("验证码错误");
        }
        req.state.codes.remove(mobile);
        // What was checked and when: the Alipay account change (type 3) asks for it (WalletRoutes).
        account.addProperty("codeVerifiedType", req.intParam("type", 0));
        account.addProperty("codeVerifiedAt", System.currentTimeMillis());
        return null;
    }

    private Object registerUser(Request req) {
        BackendState st = req.state;
        String mobile = req.param("mobile");
        if (!st.checkCode(mobile, req.param("vercode"))) {
            throw new ApiError("验证码错误");
        }
        if (st.accountByMobile(mobile) != null) {
            throw new ApiError("该手机号已注册");
        }
        String sex = req.param("sex");
        if (!"1".equals(sex) && !"2".equals(sex)) {
            throw new ApiError("请选择性别");
        }
        String inviteCode = req.param("inviteCode");
        if (inviteCode != null && st.accountByInviteCode(inviteCode) == null) {
            throw new ApiError("邀请码有误");
        }
        JsonObject account = st.newUser.deepCopy();
        JsonObject info = BackendState.info(account);
        String userId = String.valueOf(st.nextId());
        info.addProperty("userId", userId);
        info.addProperty("uniqueCode", userId);
        info.addProperty("mobile", mobile);
        info.addProperty("sex", Integer.parseInt(sex));
        info.addProperty("nickname", req.param("nickname", "用户" + userId));
        if (req.param("avatar") != null) {
            info.addProperty("avatar", req.param("avatar"));
        }
        info.addProperty("token", st.newToken());
        info.addProperty("userSig", "sig-" + userId + "-" + st.newToken().substring(0, 8));
        info.addProperty("inviteCode", "IV" + userId);
        info.addProperty("type", 1);
        info.addProperty("gmtCreate", WalletRoutes.now());
        account.addProperty("registerMobile", mobile);
        account.addProperty("usedInviteCode", inviteCode);
        // the face posted for this mobile before registering (a woman's face check) is hers
        String faceUrl = null;
        for (JsonElement e : st.table("faces")) {
            if (mobile.equals(BackendState.text(e.getAsJsonObject(), "mobile"))) {
                faceUrl = BackendState.text(e.getAsJsonObject(), "faceUrl");
            }
        }
        if (faceUrl != null) {
            account.add("face", faceData(faceUrl));
        }
        st.accounts.add(account);
        st.codes.remove(mobile);
        st.current = account;
        return own(st, account);
    }

    private Object verifyNickname(Request req) {
        String nickname = req.param("nickname");
        for (JsonObject account : req.state.accounts) {
            if (nickname != null && nickname.equals(BackendState.text(BackendState.info(account), "nickname"))) {
                return checkData(true);
            }
        }
        return checkData(false);
    }

    private Object inviter(Request req) {
        JsonObject account = req.state.accountByInviteCode(req.param("inviteCode"));
        if (account == null) {
            throw new ApiError("邀请码不存在");
        }
        return BackendState.publicInfo(BackendState.info(account));
    }

    /**
     * A face photo for a mobile (registration's face certification), kept in table "faces": an
     * existing account gets it now, a new one when it registers (registerUser).
     */
    private Object face(Request req) {
        String mobile = req.param("mobile");
        JsonObject face = new JsonObject();
        face.addProperty("mobile", mobile);
        face.addProperty("faceUrl", req.param("faceUrl"));
        req.state.table("faces").add(face);
        JsonObject account = req.state.accountByMobile(mobile);
        if (account != null) {
            account.add("face", faceData(req.param("faceUrl")));
        }
        return account == null ? new JsonObject() : own(req.state, account);
    }

    /** An account's face (UserData.face): the photo, status 1. */
    private static JsonObject faceData(String faceUrl) {
        JsonObject faceData = new JsonObject();
        faceData.addProperty("faceUrl", faceUrl);
        faceData.addProperty("status", 1);
        return faceData;
    }

    /** GET users/v6: the caller's own account, or another user's without the private fields. */
    private Object userDetail(Request req) {
        JsonObject self = req.requireAccount();
        String targetId = req.param("targetUserId");
        JsonObject target = targetId == null ? self : req.state.accountById(targetId);
        if (target == null) {
            throw new ApiError("用户不存在");
        }
        if (target == self) {
            return MeRoutes.profile(ClubRoutes.withClub(req, own(req.state, self)), true);
        }
        JsonObject copy = target.deepCopy();
        copy.add("userInfo", BackendState.publicInfo(BackendState.info(target)));
        ChatRoutes.decorate(req.state, self, copy);
        return MeRoutes.profile(copy, false);
    }

    /** PUT users: every given parameter but the caller's userId and token is stored in userInfo. */
    private Object updateUser(Request req) {
        JsonObject info = req.requireUser();
        for (Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getKey().equals("userId") && !e.getKey().equals("token") && !e.getValue().isEmpty()) {
                info.addProperty(e.getKey(), e.getValue());
            }
        }
        return null;
    }

    private Object set(Request req, String field) {
        String value = req.param(field);
        if (value == null) {
            throw new ApiError("内容不能为空");
        }
        req.requireUser().addProperty(field, value);
        return value;
    }

    /** The caller's own account as sign-in and the user info answer it. */
    public static JsonObject own(BackendState st, JsonObject account) {
        JsonObject copy = account.deepCopy();
        copy.addProperty("isUserExist", "1");
        WalletRoutes.payTotals(st, BackendState.info(copy));
        return copy;
    }

    private static JsonObject checkData(boolean exists) {
        JsonObject data = new JsonObject();
        data.addProperty("isExist", exists ? 1 : 0);
        return data;
    }
}
