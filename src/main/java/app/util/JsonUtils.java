/*
 * Null-tolerant wrappers around the org.json getters that return a caller-supplied default when
 * the object is null or when the key is missing or cannot be converted. optJsonArray returns null
 * instead of a default on any failure.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析json
 */
public class JsonUtils {


    /**
     * 解析json
     */
    public static JSONArray optJsonArray(JSONObject obj, String key) {
        JSONArray jsonArray = null;
        try {
            // obj is not null-checked, but the NullPointerException from a null obj is caught
            // here, so the result is null.
            jsonArray = obj.getJSONArray(key);
        } catch (Exception e) {
        }
        return jsonArray;
    }


    /**
     * 解析json
     */
    public static long optLong(JSONObject obj, String key, long defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        long result = defaultValue;
        try {
            // getLong coerces numbers and numeric strings, so "42" yields 42 and 3.9 yields 3;
            // anything else leaves defaultValue.
            result = obj.getLong(key);
        } catch (JSONException e) {
        }
        return result;
    }

    /**
     * 解析json
     */
    public static int optInt(JSONObject obj, String key, int defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        int result = defaultValue;
        try {
            result = obj.getInt(key);
        } catch (JSONException e) {
        }
        return result;
    }

    public static String optString(JSONObject obj, String key, String defaultValue) {
        if (obj == null) {
            return defaultValue;
        }
        String result = defaultValue;
        try {
            // getString turns non-string values into text, so a number 5 gives "5"; only a missing
            // key keeps defaultValue.
            result = obj.getString(key);
        } catch (JSONException e) {
        }
        return result;
    }

    public static String getString(JSONObject obj, String key, String defaultValue) {
        // Both aliases delegate unchanged to optString.
        return optString(obj, key, defaultValue);
    }

    public static String optStringOr(JSONObject obj, String key, String defaultValue) {
        return optString(obj, key, defaultValue);
    }
}
