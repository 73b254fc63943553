// Backend stand-in (the app's REST server, see BackendServer): one request as a handler sees it.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class Request {

    /** A file part of a multipart body, stored by the server and served at url. */
    public static class Upload {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;
        public String url;

        Upload(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    /** The Retrofit path, e.g. "users/v6". */
    public final String path;
    /** Query, form and multipart text parameters, merged (a body value replaces a query value). */
    public final Map<String, String> params;
    /** The JSON body (a Retrofit @Body), or null. */
    public final JsonElement json;
    /** The stored file parts by part name. */
    public final Map<String, Upload> files;
    public final BackendState state;
    private final String tokenHeader;

    Request(String method, String path, Map<String, String> params, JsonElement json,
            Map<String, Upload> files, String tokenHeader, BackendState state) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.json = json;
        this.files = files;
        this.tokenHeader = tokenHeader;
        this.state = state;
    }

    /** The parameter, or null when absent or empty. */
    public String param(String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? null : value;
    }

    public String param(String name, String def) {
        String value = param(name);
        return value == null ? def : value;
    }

    public long longParam(String name, long def) {
        String value = param(name);
        try {
            return value == null ? def : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    public int intParam(String name, int def) {
        return (int) longParam(name, def);
    }

    /**
     * The caller's account (UserData shape), found by the "token" parameter (or header), else by
     * "userId" (or "user_id"), else the account that signed in or sent a token last: many of the
     * app's calls carry no identity. A token that matches no account gives null.
     */
    public JsonObject account() {
        String token = param("token", tokenHeader);
        if (token != null && !token.isEmpty()) {
            JsonObject account = state.accountByToken(token);
            if (account != null) {
                state.current = account;
            }
            return account;
        }
        String userId = param("userId", param("user_id"));
        if (userId != null) {
            return state.accountById(userId);
        }
        return state.current;
    }

    /** The caller's userInfo, or null. */
    public JsonObject user() {
        JsonObject account = account();
        return account == null ? null : BackendState.info(account);
    }

    /** The caller's userInfo; without one the app's expired-login answer. */
    public JsonObject requireUser() {
        return BackendState.info(requireAccount());
    }

    public JsonObject requireAccount() {
        JsonObject account = account();
        if (account == null) {
            throw new ApiError("token验证失败");
        }
        return account;
    }
}
