package h9;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 聊天设置：新消息提示音、震动、扬声器、语音输入模式，保存在 SharedPreferences
 */
public class ChatSettings {
    private static final String PREFS = "chat_settings";
    private static ChatSettings instance;

    private final SharedPreferences prefs;

    private ChatSettings(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ChatSettings(context);
        }
    }

    public static ChatSettings getInstance() {
        return instance;
    }

    public Boolean getDefaultPlayTone() {
        return prefs.getBoolean("playTone", true);
    }

    public Boolean getDefaultVibrate() {
        return prefs.getBoolean("vibrate", true);
    }

    public boolean isSpeakerOn() {
        return prefs.getBoolean("speaker", true);
    }

    public boolean isVoiceMode() {
        return prefs.getBoolean("voiceMode", false);
    }

    public void setPlayTone(boolean on) {
        prefs.edit().putBoolean("playTone", on).apply();
    }

    public void setVibrate(boolean on) {
        prefs.edit().putBoolean("vibrate", on).apply();
    }

    public void setSpeaker(boolean on) {
        prefs.edit().putBoolean("speaker", on).apply();
    }

    public void setStringSetting(String value) {
        prefs.edit().putString("stringSetting", value).apply();
    }
}
