/*
 * Reads and writes single values in one private SharedPreferences file named by prefsName, fetched
 * from the application instance on every call. When a key is absent, the getters return false, 0,
 * 0 or an empty string. Each write or removal opens an editor and commits it synchronously, and
 * the save* methods forward to the matching put*.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.norviza.clubprogram.application.MyApplication;

/**
 * SharedPreferences保存数据
 */

public class PreferencesHelper {

    /**
     * Changing this name points every method at a different file; values saved under the old name
     * stay there.
     */
    private static String prefsName = "Constant";

    public static boolean getBoolean(String key) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // A key stored under a different type makes the typed getter throw ClassCastException.
        return settings.getBoolean(key, false);
    }

    public static int getInt(String key) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getInt(key, 0);
    }

    public static long getLong(String key) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getLong(key, 0);
    }

    public static String getString(String key) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return settings.getString(key, "");
    }

    public static void remove(String key) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        // commit writes on the calling thread; its success result is ignored.
        editor.commit();
    }

    public static void putInt(String key, int val) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, val);
        editor.commit();
    }

    public static void putLong(String key, long val) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong(key, val);
        editor.commit();
    }

    public static void putString(String key, String val) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // A null val removes the key, so a later getString returns the empty string.
        editor.putString(key, val);
        editor.commit();
    }

    public static void putBoolean(String key, boolean val) {
        SharedPreferences settings = MyApplication.getInstance().
                getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }

    /**
     * Forwards to putInt.
     */
    public static void saveInt(String key, int val) {
        putInt(key, val);
    }

    public static void saveLong(String key, long val) {
        putLong(key, val);
    }

    public static void saveString(String key, String val) {
        putString(key, val);
    }

    public static void saveboolean(String key, boolean val) {
        putBoolean(key, val);
    }
}
