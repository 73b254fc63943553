/*
 * Keeps one JSON entry per user in the beauty_settings preferences file, keyed by user id, with
 * guest used when no user is known.
 */
package beauty;

import android.content.Context;
import android.content.SharedPreferences;

import com.norviza.clubprogram.application.MyApplication;
import com.norviza.clubprogram.entiy.login.UserInfo;

/**
 * 美颜设置的本地存储，按当前登录用户分开保存
 */
public class BeautyStorage {
    private static final String PREFS = "beauty_settings";

    private final String userKey;

    private BeautyStorage(String userKey) {
        this.userKey = userKey;
    }

    /** 当前登录用户的存储 */
    public static BeautyStorage getInstance() {
        MyApplication app = MyApplication.getInstance();
        // Falls back to guest when there is no application, nobody is logged in, or the user's id
        // is null.
        UserInfo user = app != null && app.isLoggedIn() ? app.getUserInfo() : null;
        return forUser(user == null ? null : user.getUserId());
    }

    /** 某个用户的存储 */
    public static BeautyStorage forUser(String userId) {
        return new BeautyStorage(userId == null ? "guest" : userId);
    }

    void save(BeautySettings settings) {
        // The entry is written with apply, so it is saved asynchronously.
        prefs().edit().putString(userKey, settings.toJson()).apply();
    }

    public BeautySettings load() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return null;
        }
        String saved = prefs.getString(userKey, null);
        // Returns null when there is no context, nothing is saved under this key, or the JSON does
        // not parse.
        return saved == null ? null : BeautySettings.fromJson(saved);
    }

    private SharedPreferences prefs() {
        // Reads MyApplication.appContext, so storage works only once that context has been set.
        Context context = MyApplication.appContext;
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
