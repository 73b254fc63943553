/*
 * Keeps event records in an in-memory JSON array and writes the whole array to preferences under
 * one key after each record. load() replaces the in-memory array with the saved one. Every other
 * entry point funnels into the three-argument record, which shares the object lock with load.
 */
package main;

import com.daltelix.chat.AdapterMessage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.PreferencesHelper;

/**
 * 本地事件记录：通话开始/结束、弹窗展示、呼叫失败、发出的消息等，按时间顺序保存在本地，
 * 最多保留最近 MAX_EVENTS 条。
 */
public class ChatMessageSender {
    private static final String KEY = "localEvents";
    private static final int MAX_EVENTS = 200;

    private JSONArray events = new JSONArray();

    /**
     * 读取已保存的事件记录
     */
    public synchronized void load() {
        String saved = PreferencesHelper.getString(KEY);
        if (saved == null || saved.length() == 0) {
            return;
        }
        try {
            events = new JSONArray(saved);
        } catch (JSONException e) {
            // Saved text that cannot be parsed is dropped; the next record overwrites it in
            // preferences.
            events = new JSONArray();
        }
    }

    public void record(String event, String value) {
        record(event, value, null);
    }

    public synchronized void record(String event, String value, Object extra) {
        JSONObject item = new JSONObject();
        try {
            item.put("event", event);
            item.put("value", value == null ? JSONObject.NULL : value);
            item.put("extra", extra == null ? JSONObject.NULL : String.valueOf(extra));
            item.put("time", System.currentTimeMillis());
        } catch (JSONException e) {
            return;
        }
        events.put(item);
        // Oldest entries go first: with 200 already kept, adding one removes index 0 once.
        while (events.length() > MAX_EVENTS) {
            events.remove(0);
        }
        PreferencesHelper.putString(KEY, events.toString());
    }

    public void trackEvent(String event, String value) {
        record(event, value);
    }

    public void put(String event, String value) {
        record(event, value);
    }

    /**
     * 记录一条发出的消息及其来源
     */
    public void onMessageSent(String userId, String content, AdapterMessage message, String messageContent, int fromType) {
        // userId, fromType and messageContent are joined with colons into the extra field; the
        // AdapterMessage itself is not stored.
        record("messageSent", content, userId + ":" + fromType + ":" + messageContent);
    }

    public void recordMessageSent(long userId, String content, AdapterMessage message, String messageContent, long fromType) {
        // Narrows fromType to int, so values outside int range wrap.
        onMessageSent(String.valueOf(userId), content, message, messageContent, (int) fromType);
    }
}
