/*
 * Keeps chat data in static collections that all instances share. The first constructor loads them
 * from one preferences file as JSON, and later instances reuse what is already loaded. Each change
 * runs under the class lock, edits a collection in memory, then serialises that whole collection
 * back. Readers get copies of the conversation list and settings, while getMemberMap hands out the
 * live map. Two string maps answer getStringValue, and pairs is checked before settings.
 */
package f9;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 本地聊天数据：会话列表、用户信息、备注、黑名单和键值配置。
 * 数据在进程内共用一份，每次修改后写入 SharedPreferences，下次启动时读回。
 */
public class ChatDataStore {
    private static final String PREFS = "chat_data_store";

    /**
     * These stay null until the first constructor runs. members doubles as the flag that shows
     * whether loading has already happened.
     */
    private static Map<String, MemberData> members;
    private static List<LocalConversationBean> conversations;
    private static Map<String, String> pairs;
    private static Map<String, String> settings;
    private static Set<String> blacklist;

    private static final Gson gson = new Gson();
    /**
     * Each instance holds its own reference, but all open the same named file through the
     * application context, so a write from any instance goes to one file.
     */
    private final SharedPreferences prefs;

    public ChatDataStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Only members is tested, so all five collections load together on the first call and
        // later constructors skip the reads. This is the same lock the other methods take.
        synchronized (ChatDataStore.class) {
            if (members == null) {
                members = read("members", new TypeToken<HashMap<String, MemberData>>() {
                }, new HashMap<String, MemberData>());
                conversations = read("conversations", new TypeToken<ArrayList<LocalConversationBean>>() {
                }, new ArrayList<LocalConversationBean>());
                pairs = read("pairs", new TypeToken<HashMap<String, String>>() {
                }, new HashMap<String, String>());
                settings = read("settings", new TypeToken<HashMap<String, String>>() {
                }, new HashMap<String, String>());
                blacklist = read("blacklist", new TypeToken<HashSet<String>>() {
                }, new HashSet<String>());
            }
        }
    }

    /**
     * Returns the supplied empty value when the key is missing, when the JSON parses to null, or
     * when parsing throws, for example on corrupted text. Stored text that fails to parse stays in
     * the file until that key is written again.
     */
    private <T> T read(String key, TypeToken<T> type, T empty) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return empty;
        }
        try {
            T value = gson.fromJson(json, type.getType());
            return value == null ? empty : value;
        } catch (Exception e) {
            return empty;
        }
    }

    private void write(String key, Object value) {
        // apply saves in the background. The whole collection is serialised on every change, so
        // the cost of each write grows with the collection's size.
        prefs.edit().putString(key, gson.toJson(value)).apply();
    }

    /** 清空会话的本地记录 */
    public void clearHistory(String conversationId) {
        synchronized (ChatDataStore.class) {
            removeConversation(conversationId);
        }
    }

    public void addToBlacklist(String id) {
        synchronized (ChatDataStore.class) {
            blacklist.add(id);
            write("blacklist", blacklist);
        }
    }

    public void removeFromBlacklist(String id) {
        synchronized (ChatDataStore.class) {
            blacklist.remove(id);
            write("blacklist", blacklist);
        }
    }

    public List<LocalConversationBean> getConversations() {
        synchronized (ChatDataStore.class) {
            // Returns a shallow copy. Callers may add or remove items without touching the store,
            // but the beans inside are the same objects.
            return new ArrayList<>(conversations);
        }
    }

    public void saveConversation(LocalConversationBean bean, boolean modifyName) {
        synchronized (ChatDataStore.class) {
            for (int i = 0; i < conversations.size(); i++) {
                LocalConversationBean old = conversations.get(i);
                // Matches on conversation id. A match is replaced in place and keeps its position,
                // while a bean with no match is appended. A bean with a null id never matches, so
                // it is always appended.
                if (old.getConversationId() != null && old.getConversationId().equals(bean.getConversationId())) {
                    conversations.set(i, bean);
                    write("conversations", conversations);
                    return;
                }
            }
            conversations.add(bean);
            write("conversations", conversations);
        }
    }

    public void removeConversation(String conversationId) {
        synchronized (ChatDataStore.class) {
            Iterator<LocalConversationBean> it = conversations.iterator();
            while (it.hasNext()) {
                String id = it.next().getConversationId();
                // Drops every entry whose id equals the argument or the argument with the co.user.
                // prefix, so passing 42 removes both 42 and co.user.42. The list is written even
                // when nothing matched.
                if (id != null && (id.equals(conversationId) || id.equals("co.user." + conversationId))) {
                    it.remove();
                }
            }
            write("conversations", conversations);
        }
    }

    public HashMap<String, String> getStringSettings() {
        synchronized (ChatDataStore.class) {
            return new HashMap<>(settings);
        }
    }

    public void saveStringSettings(HashMap<String, String> map) {
        synchronized (ChatDataStore.class) {
            // Merges into the stored settings: keys in map overwrite existing ones, and all other
            // stored settings are kept.
            settings.putAll(map);
            write("settings", settings);
        }
    }

    /** 用户信息表，修改后需调用 saveMember 保存 */
    public Map<String, MemberData> getMemberMap() {
        // Returned without a copy or the lock. Edits show in memory at once but reach storage only
        // when saveMember, removeMember or clearMembers writes the whole map.
        return members;
    }

    public void saveMember(MemberData member) {
        // The user id is the map key, so a member without one is skipped and nothing is written.
        if (member == null || member.getUserId() == null) {
            return;
        }
        synchronized (ChatDataStore.class) {
            members.put(member.getUserId(), member);
            write("members", members);
        }
    }

    public void removeMember(String userId) {
        synchronized (ChatDataStore.class) {
            members.remove(userId);
            write("members", members);
        }
    }

    public void clearMembers() {
        synchronized (ChatDataStore.class) {
            members.clear();
            write("members", members);
        }
    }

    public void saveMemberNote(MemberData member, String note) {
        // Notes live in pairs under note_ plus the user id, for example note_1001. A null note
        // removes that key.
        saveStringPair("note_" + member.getUserId(), note);
    }

    public void saveMemberNoteWithType(MemberData member, String note, int noteType) {
        saveStringPair("note_" + member.getUserId(), note);
        // The type is stored as text, so 2 is saved as "2". The two keys are written in two
        // separate locked steps, not in one.
        saveStringPair("noteType_" + member.getUserId(), String.valueOf(noteType));
    }

    public String getStringValue(String key) {
        synchronized (ChatDataStore.class) {
            String value = pairs.get(key);
            // If both maps hold the key, the value in pairs wins. The result is null when neither
            // map has the key.
            return value != null ? value : settings.get(key);
        }
    }

    public void saveConfig(String key, String value) {
        synchronized (ChatDataStore.class) {
            // Only the settings map is written. In memory a null value stays as an entry rather
            // than removing the key, unlike saveStringPair.
            settings.put(key, value);
            write("settings", settings);
        }
    }

    public void saveStringPair(String key, String value) {
        synchronized (ChatDataStore.class) {
            // Saving null deletes the key, which is how a note is cleared.
            if (value == null) {
                pairs.remove(key);
            } else {
                pairs.put(key, value);
            }
            write("pairs", pairs);
        }
    }
}
