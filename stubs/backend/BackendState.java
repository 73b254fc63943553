// Backend stand-in (the app's REST server, see BackendServer): the in-memory data, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's data. Handlers run one at a time while holding this object's lock; a test that
 * changes the state while the app runs can synchronize on it too.
 */
public class BackendState {
    /** The seed file as read: areas may keep their own sections in it. */
    public final JsonObject seed;
    /** Accounts in the app's UserData shape: {userInfo: {userId, token, mobile, sex, ...}, ...}. */
    public final List<JsonObject> accounts = new ArrayList<>();
    /** Verification code last sent to each mobile. */
    public final Map<String, String> codes = new HashMap<>();
    /** Stored uploads by key, served at base + "files/" + key. */
    public final Map<String, Request.Upload> files = new HashMap<>();
    /** Named collections the areas fill: clubs, posts, comments, gifts, orders, follows, ... */
    public final Map<String, JsonArray> tables = new HashMap<>();
    /** The code every sent SMS carries (seed "fixedCode"); null sends random six digits. */
    public volatile String fixedCode;
    /** The app's VersionData. */
    public volatile JsonObject version;
    /** Makes the version check answer a failure. */
    public volatile boolean versionFails;
    /** The account a new registration starts from (seed "newUser"). */
    public JsonObject newUser;
    /** The account that signed in, registered or sent a valid token last. */
    public volatile JsonObject current;
    /** The server's base URL, e.g. "http://127.0.0.1:40123/". */
    public final String base;
    private long nextId;
    /** Where the seed's gift pictures lie (a path under the working directory). */
    private static final String GIFT_PICTURES = "stubs/backend/gifts/";
    private final SecureRandom random = new SecureRandom();

    BackendState(JsonObject seed, String base) {
        this.seed = seed;
        this.base = base;
        fixedCode = seed.has("fixedCode") && !seed.get("fixedCode").isJsonNull() ? seed.get("fixedCode").getAsString() : null;
        version = seed.has("version") ? seed.getAsJsonObject("version").deepCopy() : new JsonObject();
        newUser = seed.has("newUser") ? seed.getAsJsonObject("newUser").deepCopy() : new JsonObject();
        nextId = seed.has("nextId") ? seed.get("nextId").getAsLong() : 100000;
        if (seed.has("users")) {
            for (JsonElement user : seed.getAsJsonArray("users")) {
                accounts.add(user.getAsJsonObject().deepCopy());
            }
        }
        if (seed.has("tables")) {
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet()) {
                tables.put(e.getKey(), e.getValue().getAsJsonArray().deepCopy());
            }
        }
        for (JsonArray table : tables.values()) {
            servePictures(table);
        }
        CallRoutes.packGames(this);
    }

    /**
     * A seed value naming a picture of stubs/backend/gifts (the gift templates' logos) becomes the
     * URL of that file on this server, read once into the files.
     */
    private void servePictures(JsonElement element) {
        if (element.isJsonArray()) {
            JsonArray array = element.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) {
                if (isPicture(array.get(i))) {
                    array.set(i, new JsonPrimitive(giftPicture(array.get(i).getAsString())));
                } else {
                    servePictures(array.get(i));
                }
            }
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : element.getAsJsonObject().entrySet()) {
                if (isPicture(e.getValue())) {
                    e.setValue(new JsonPrimitive(giftPicture(e.getValue().getAsString())));
                } else {
                    servePictures(e.getValue());
                }
            }
        }
    }

    private static boolean isPicture(JsonElement value) {
        return value.isJsonPrimitive() && value.getAsString().startsWith(GIFT_PICTURES);
    }

    private String giftPicture(String file) {
        return picture("gifts/" + new File(file).getName(), file).url;
    }

    /** The PNG file the seed names, read once into the server's files under this key. */
    Request.Upload picture(String key, String file) {
        Request.Upload stored = files.get(key);
        if (stored == null) {
            try {
                stored = store(key, new Request.Upload("file", key, "image/png", Files.readAllBytes(new File(file).toPath())));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return stored;
    }

    /**
     * Reads the seed: system property club.backend.seed (a file path), else the class path
     * resource /backend/seed.json, else stubs/backend/seed.json under the working directory.
     */
    static BackendState load(String base) {
        try {
            String path = System.getProperty("club.backend.seed");
            InputStream in = path == null ? BackendState.class.getResourceAsStream("/backend/seed.json") : null;
            if (in == null) {
                File file = new File(path != null ? path : "stubs/backend/seed.json");
                in = Files.newInputStream(file.toPath());
            }
            try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new BackendState(JsonParser.parseReader(reader).getAsJsonObject(), base);
            }
        } catch (IOException e) {
            throw new IllegalStateException("backend seed not found", e);
        }
    }

    public synchronized long nextId() {
        return ++nextId;
    }

    public JsonArray table(String name) {
        JsonArray table = tables.get(name);
        if (table == null) {
            table = new JsonArray();
            tables.put(name, table);
        }
        return table;
    }

    public static JsonObject info(JsonObject account) {
        if (!account.has("userInfo") || !account.get("userInfo").isJsonObject()) {
            account.add("userInfo", new JsonObject());
        }
        return account.getAsJsonObject("userInfo");
    }

    /** A field as text, or null. */
    public static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private JsonObject accountBy(String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject account : accounts) {
            if (value.equals(text(info(account), field))) {
                return account;
            }
        }
        return null;
    }

    public JsonObject accountById(String userId) {
        return accountBy("userId", userId);
    }

    public JsonObject accountByMobile(String mobile) {
        return accountBy("mobile", mobile);
    }

    public JsonObject accountByToken(String token) {
        return accountBy("token", token);
    }

    public JsonObject accountByInviteCode(String inviteCode) {
        return accountBy("inviteCode", inviteCode);
    }

    /** The userInfo of another user, as the app shows it: without token, userSig and mobile. */
    public static JsonObject publicInfo(JsonObject info) {
        JsonObject copy = info.deepCopy();
        copy.remove("token");
        copy.remove("userSig");
        copy.remove("mobile");
        return copy;
    }

    /** Stores and answers the code for this mobile. */
    public synchronized String sendCode(String mobile) {
        String code = fixedCode != null ? fixedCode : String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        return code;
    }

    public synchronized boolean checkCode(String mobile, String code) {
        return mobile != null && code != null && code.equals(codes.get(mobile));
    }

    public String newToken() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            sb.append(Character.forDigit(random.nextInt(16), 16));
        }
        return sb.toString();
    }

    /** Stores a file and sets its URL, served by the same server. */
    public synchronized Request.Upload store(String key, Request.Upload upload) {
        upload.url = base + BackendServer.FILES_PATH + key;
        files.put(key, upload);
        return upload;
    }
}
