/*
 * Routes the chat screens' data reads and writes to a new ChatDataStore built on the stored
 * context. Tone, vibrate, speaker, voice-mode and string settings go to the ChatSettings singleton
 * instead. The tone and vibrate flags are also kept in an in-memory map, so repeated reads skip
 * ChatSettings, and their setters write to both places.
 */
package app.chat;

import android.content.Context;

import com.norviza.clubprogram.entiy.LocalConversationBean;
import com.norviza.clubprogram.entiy.club.MemberData;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import f9.ChatDataStore;
import h9.ChatSettings;

public class ChatFacade {
    protected Context context = null;

    /**
     * Caches boolean setting values by key. A missing or null entry means the value is read again
     * from ChatSettings.
     */
    protected Map<SettingKey, Object> settingCache = new HashMap<>();
    ChatDataStore dataStore = null;

    public ChatFacade(Context ctx) {
        context = ctx;
        // Runs before any getter or setter here calls ChatSettings.getInstance().
        ChatSettings.init(context);
    }

    /** 清空聊天记录 */
    public void clearHistory(String conversationId){
        // Every ChatDataStore-backed method in this class builds a new store per call, so no store
        // object is kept between calls.
        new ChatDataStore(context).clearHistory(conversationId);
    }
    /** 添加到黑名单 */
    public void addToBlacklist(String id){
        new ChatDataStore(context).addToBlacklist(id);
    }
    /** 从黑名单里移除 */
    public void removeFromBlacklist(String id){
        new ChatDataStore(context).removeFromBlacklist(id);
    }
    /** 得到会话列表 */
    public List<LocalConversationBean> getConversations(){
        return new ChatDataStore(context).getConversations();
    }
    /** 得到设置项 */
    public HashMap<String, String> getStringSettings(){
        return new ChatDataStore(context).getStringSettings();
    }
    /** 获取用户信息map */
    public Map<String, MemberData> getMemberMap(){
        return new ChatDataStore(context).getMemberMap();
    }
    /** 得到设置项 */
    public String getStringValue(String key){
        return new ChatDataStore(context).getStringValue(key);
    }

    public boolean isPlayToneOn() {
        Object o = settingCache.get(SettingKey.PlayToneOn);
        // For example, the first call finds no entry, reads false from ChatSettings and caches it,
        // so later calls return false without asking again. If ChatSettings gives null, null is
        // stored, the next call misses again, and the method returns true.
        if (o == null) {
            o = ChatSettings.getInstance().getDefaultPlayTone();
            settingCache.put(SettingKey.PlayToneOn, o);
        }
        return o == null ? true : (Boolean) o;
    }

    public boolean isVibrateOn() {
        // Same lookup as isPlayToneOn, under the VibrateOn key; it returns true when no value is
        // available.
        Object o = settingCache.get(SettingKey.VibrateOn);
        if (o == null) {
            o = ChatSettings.getInstance().getDefaultVibrate();
            settingCache.put(SettingKey.VibrateOn, o);
        }
        return o == null ? true : (Boolean) o;
    }

    public boolean isSpeakerOn() {
        // Speaker and voice-mode flags are not cached; each call reads ChatSettings directly.
        return ChatSettings.getInstance().isSpeakerOn();
    }

    public boolean isVoiceMode() {
        return ChatSettings.getInstance().isVoiceMode();
    }


    /** 保存设置选项 */
    public void saveStringSettings(HashMap<String, String> map){
        new ChatDataStore(context).saveStringSettings(map);
    }
    /** 保存用户信息 */
    public void saveMember(MemberData member){
        new ChatDataStore(context).saveMember(member);
    }
    /** 添加备注 */
    public void saveMemberNote(MemberData member, String note){
        new ChatDataStore(context).saveMemberNote(member, note);
    }
    /** 添加自定义标签备注 */
    public void saveMemberNoteWithType(MemberData member, String note, int noteType){
        new ChatDataStore(context).saveMemberNoteWithType(member, note, noteType);
    }
    /** 保存配置 */
    public void saveConfig(String key, String value){
        new ChatDataStore(context).saveConfig(key, value);
    }
    /** 保存数据对 */
    public void saveStringPair(String key, String value){
        new ChatDataStore(context).saveStringPair(key, value);
    }
    /** 保存消息通知 */
    public void setPlayToneOn(boolean on) {
        ChatSettings.getInstance().setPlayTone(on);
        // Updating the cache too keeps isPlayToneOn from returning the value it cached before this
        // change.
        settingCache.put(SettingKey.PlayToneOn, on);
    }
    /** 保存震动 */
    public void setVibrateOn(boolean on) {
        ChatSettings.getInstance().setVibrate(on);
        settingCache.put(SettingKey.VibrateOn, on);
    }

    public void setStringSetting(String s) {
        ChatSettings.getInstance().setStringSetting(s);
    }
    /** 保存扬声器 */
    public void setSpeakerOn(boolean on) {
        ChatSettings.getInstance().setSpeaker(on);
    }

    /** 保存会话框 */
    public void saveConversation(LocalConversationBean bean, boolean modifyName){
        new ChatDataStore(context).saveConversation(bean, modifyName);
    }

    /**
     * Keys for settingCache entries.
     */
    enum SettingKey {
        VibrateAndPlayToneOn,
        VibrateOn,
        PlayToneOn,
        SpakerOn,
        DisabledGroups,
        DisabledIds
    }

}
