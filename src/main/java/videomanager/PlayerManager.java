/*
 * Keeps one PlayerManager per key in a static map, creating it on first request, so every caller
 * using the same key shares one mute flag. Entries stay in the map for the life of the class.
 */
package videomanager;

import java.util.HashMap;
import java.util.Map;

/**
 * 按播放器 key 保存的播放状态（如静音），供同一页面上的多个播放器各自使用。
 */
public class PlayerManager {

    private static final Map<String, PlayerManager> MANAGERS = new HashMap<>();

    private boolean needMute;

    public static synchronized PlayerManager getManager(String key) {
        PlayerManager manager = MANAGERS.get(key);
        if (manager == null) {
            manager = new PlayerManager();
            MANAGERS.put(key, manager);
        }
        return manager;
    }

    public void setNeedMute(boolean needMute) {
        this.needMute = needMute;
    }

    public boolean isNeedMute() {
        return needMute;
    }
}
