/*
 * Reads a string field from JSON and falls back to the given default when the object is null or
 * the key is missing.
 */
package app.common;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static String optStringOr(JSONObject json, String key, String defaultValue) {
        if (json == null) {
            return defaultValue;
        }
        try {
            // getString throws JSONException for a missing key, which is turned into the default.
            return json.getString(key);
        } catch (JSONException e) {
            return defaultValue;
        }
    }
}
