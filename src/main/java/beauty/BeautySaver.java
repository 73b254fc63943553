/*
 * Reads the five current intensities from FaceBeauty into settings, then writes them to storage.
 * The userId overload stores them under that user, or under guest when it is null.
 */
package beauty;

import com.faceunity.core.model.facebeauty.FaceBeauty;

/**
 * 保存美颜面板当前的设置
 */
public class BeautySaver {

    public static void save(BeautySettings settings, FaceBeauty faceBeauty, BeautyStorage storage) {
        settings.readFrom(faceBeauty);
        storage.save(settings);
    }

    /** 保存到 userId 这个用户名下 */
    public static void save(BeautySettings settings, FaceBeauty faceBeauty, String userId) {
        save(settings, faceBeauty, BeautyStorage.forUser(userId));
    }
}
