package testsupport;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import backend.BackendState;

/**
 * The backend stand-in for a test: started once per JVM on a free port of 127.0.0.1 (the app's
 * base URLs follow it through system properties), and put back to its seed on every call.
 */
public final class Backend {

    private Backend() {
    }

    /** Starts the stand-in if needed, resets it to the seed and answers its state. */
    public static BackendState start() {
        BackendServer.start(0);
        BackendServer.reset();
        return BackendServer.state();
    }

    /** The user's info as the backend holds it now (changes to it are the backend's). */
    public static JsonObject user(String userId) {
        BackendState backend = BackendServer.state();
        synchronized (backend) {
            return BackendState.info(backend.accountById(userId));
        }
    }

    /** The user's diamonds as the backend holds them now. */
    public static long balance(String userId) {
        return (long) Double.parseDouble(BackendState.text(user(userId), "assetDiamond"));
    }

    /** The rows of a table as the backend holds them (they follow its later changes). */
    public static List<JsonObject> rows(String table) {
        BackendState backend = BackendServer.state();
        synchronized (backend) {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : backend.table(table)) {
                rows.add(e.getAsJsonObject());
            }
            return rows;
        }
    }
}
